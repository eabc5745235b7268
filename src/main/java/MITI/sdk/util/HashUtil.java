package MITI.sdk.util;

/**
 * Hash bytes: ints as big-endian bytes, and bytes as lowercase hex.
 */
public class HashUtil
{
	private static final String HEX = "0123456789abcdef";
	
	public static byte[] hash(int value)
	{
		// Big-endian: 0x12345678 gives bytes 0x12, 0x34, 0x56, 0x78, and toInt turns them back.
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}
	
	public static int toInt(byte[] bytes)
	{
		// Reads only the first four bytes; a shorter array throws ArrayIndexOutOfBoundsException.
		return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
	}
	
	public static String toHexString(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
			sb.append(HEX.charAt((b >> 4) & 0xf)).append(HEX.charAt(b & 0xf));
		return sb.toString();
	}
	
	/**
	 * @return the bytes, or null for null, empty, odd-length or non-hex text
	 */
	public static byte[] fromHexString(String text)
	{
		if (text == null || text.isEmpty() || text.length() % 2 != 0)
			return null;
		byte[] bytes = new byte[text.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			// Character.digit also accepts upper-case hex, so "AB" and "ab" decode alike.
			int high = Character.digit(text.charAt(2 * i), 16);
			int low = Character.digit(text.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0)
				return null;
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}
}
