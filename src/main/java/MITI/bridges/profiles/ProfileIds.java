package MITI.bridges.profiles;

/**
 * Ids of the profiles shipped in conf/MIRProfiles, each equal to the id of its profile file.
 */
public class ProfileIds
{
	/**
	 * Each value must match the id attribute of its profile file, which MIRProfiler reads when
	 * loading.
	 */
	public static final int META_INTEGRATION__GLOSSARY = 1;
	public static final int META_INTEGRATION__DATASET_MODEL = 2;
	public static final int META_INTEGRATION__LOGICAL_DATA_MODEL = 3;
	public static final int META_INTEGRATION__PHYSICAL_DATA_MODEL = 4;
	public static final int FILE_SYSTEM__FILE = 5;
	public static final int FILE_SYSTEM__DIRECTORY = 6;
}
