package MITI.util.config;

import java.util.Locale;

/**
 * The locale a text is asked for.
 */
public class MitiLocale
{
	private final Locale locale;
	
	public MitiLocale(String languageTag)
	{
		// A null tag throws NullPointerException; an ill-formed tag does not throw.
		this.locale = Locale.forLanguageTag(languageTag);
	}
}
