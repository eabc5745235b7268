package MITI.util;

/**
 * Base64 text of the old diagram files.
 */
public class Base64
{
	/**
	 * @return the bytes, or null for text that is not Base64
	 */
	public static byte[] decode(String text)
	{
		try
		{
			// The basic decoder rejects line breaks and URL-safe characters, giving null.
			return java.util.Base64.getDecoder().decode(text);
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}
}
