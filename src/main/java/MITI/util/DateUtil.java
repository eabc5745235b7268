package MITI.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates as simple text: UTC for stored values, the local zone for display.
 */
public class DateUtil
{
	private static final String SIMPLE_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	
	private static SimpleDateFormat getFormat(boolean utc)
	{
		// A new format each call, since SimpleDateFormat holds state while parsing and formatting
		// and must not be shared across threads.
		SimpleDateFormat format = new SimpleDateFormat(SIMPLE_DATE_PATTERN);
		format.setTimeZone(utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
		return format;
	}
	
	/**
	 * @return the date, or null when the text does not parse
	 */
	public static Date parseSimpleDate(String text, boolean utc)
	{
		if (text == null)
			return null;
		try
		{
			// Parsing is lenient and stops after the pattern, so trailing text is ignored.
			return getFormat(utc).parse(text);
		}
		catch (ParseException e)
		{
			return null;
		}
	}
	
	public static String formatSimpleDate(long time, boolean utc)
	{
		return getFormat(utc).format(new Date(time));
	}
}
