package MITI.util.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import MITI.util.log.MIRLogger;

/**
 * A coded message: its code, a text literal with {0}, {1}... placeholders and a level.
 */
public class MessageLiteral
{
	public enum MessageLevel
	{
		ERROR(MIRLogger.ERROR);
		
		private final int logLevel;
		
		MessageLevel(int logLevel)
		{
			this.logLevel = logLevel;
		}
	}
	
	/**
	 * Indexes have no leading zeros and at most nine digits, so parseInt cannot overflow; {01}
	 * stays as literal text.
	 */
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{(0|[1-9]\\d{0,8})\\}");
	
	private final String code;
	private final TextLiteralCollection.TextLiteral literal;
	private final MessageLevel level;
	
	public MessageLiteral(String code, TextLiteralCollection.TextLiteral literal, MessageLevel level)
	{
		this.code = code;
		this.literal = literal;
		this.level = level;
	}
	
	/**
	 * @return the code, then the literal's text with each {i} of it replaced once by the i-th argument
	 */
	public String getMessage(Object... args)
	{
		// The text is the same for every locale, so null is passed.
		Matcher placeholder = PLACEHOLDER.matcher(literal.getText(null));
		StringBuilder text = new StringBuilder();
		while (placeholder.find())
		{
			int i = Integer.parseInt(placeholder.group(1));
			// quoteReplacement keeps $ and \ in arguments literal. An argument is not scanned
			// again, so an argument "{1}" stays as written. A placeholder beyond the arguments
			// also stays as written.
			placeholder.appendReplacement(text, Matcher.quoteReplacement(i < args.length ? String.valueOf(args[i]) : placeholder.group()));
		}
		placeholder.appendTail(text);
		return code + ": " + text;
	}
	
	public void log(Object... args)
	{
		MIRLogger.log(level.logLevel, getMessage(args));
	}
}
