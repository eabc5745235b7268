package MITI.sdk.profiles.impl;

/**
 * Packs a profile id and a short id (an id within the profile) into one id. A short id of profile
 * 0 is its own full id.
 */
public class MIRProfileId
{
	private static final int PROFILE_FACTOR = 0x10000;
	
	public static int getId(int profileId, int shortId)
	{
		// E.g. (3, 7) gives 196615, which splits back into 3 and 7; short ids must stay within 0
		// to 0xFFFF.
		return profileId * PROFILE_FACTOR + shortId;
	}
	
	public static int getProfileId(int id)
	{
		return id / PROFILE_FACTOR;
	}
	
	public static int getShortId(int id)
	{
		return id % PROFILE_FACTOR;
	}
}
