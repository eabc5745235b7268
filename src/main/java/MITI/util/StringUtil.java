package MITI.util;

public class StringUtil
{
	/**
	 * @return the values joined by the separator; "" for a null array
	 */
	public static String join(String[] values, String separator)
	{
		// Null elements within the array are written as "null".
		return values == null ? "" : String.join(separator, values);
	}
}
