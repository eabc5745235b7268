package MITI.util.log;

/**
 * Writes messages to standard error. Levels are numbers: the lower, the more severe; 6 and above
 * is debug. A message is written when its level is within the global one, read from the
 * miti.log.level system property.
 */
public class MIRLogger
{
	public static final int ERROR = 1;
	public static final int INFO = 3;
	
	public static int getGlobalLevel()
	{
		// Read on every call. An absent or non-numeric property gives INFO.
		return Integer.getInteger("miti.log.level", INFO);
	}
	
	public static void log(int level, String message)
	{
		if (level <= getGlobalLevel())
			System.err.println(message);
	}
}
