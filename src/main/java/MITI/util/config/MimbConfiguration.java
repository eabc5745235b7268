package MITI.util.config;

import java.io.File;

/**
 * The MIMB home folder, from the mimb.home system property; the working directory when unset.
 */
public class MimbConfiguration
{
	public static File getMimbHome()
	{
		// Read on every call, so a change to mimb.home takes effect at once.
		return new File(System.getProperty("mimb.home", System.getProperty("user.dir")));
	}
}
