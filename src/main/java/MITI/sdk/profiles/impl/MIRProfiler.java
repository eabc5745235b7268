package MITI.sdk.profiles.impl;

import MITI.MIRException;
import MITI.sdk.profiles.MIRProfile;
import MITI.util.XmlUtil;
import MITI.util.config.MimbConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The profiles of the profile files under the MIMB home's conf/MIRProfiles, by name and by id.
 */
public class MIRProfiler
{
	/** Name of the base MIR profile, whose entities are the element types. */
	public static final String META_INTEGRATION = "Meta Integration";
	
	/**
	 * Volatile and replaced whole by loadProfiles, so readers see either the old map or a fully
	 * built new one.
	 */
	private static volatile Map<String,MIRProfile> profilesByName = new HashMap<>();
	private static volatile Map<Integer,MIRProfile> profilesById = new HashMap<>();
	
	/**
	 * Reads the name and id of each profile file; a file that does not parse is skipped.
	 */
	public static void loadProfiles()
	{
		Map<String,MIRProfile> byName = new HashMap<>();
		Map<Integer,MIRProfile> byId = new HashMap<>();
		// Null when the directory is missing or unreadable, which leaves both maps empty.
		File[] files = new File(MimbConfiguration.getMimbHome(), "conf/MIRProfiles").listFiles((dir, name) -> name.endsWith(".xml"));
		if (files != null)
		{
			for (File file : files)
			{
				try
				{
					Element root = XmlUtil.getDocumentBuilder().parse(file).getDocumentElement();
					// A missing or non-numeric id attribute fails parseInt, and the file is
					// skipped like a non-profile.
					MIRProfile profile = new MIRProfile(Integer.parseInt(root.getAttribute("id")), root.getAttribute("name"));
					// Files come in no set order, so with a repeated name or id the one read later
					// wins.
					byName.put(profile.getName(), profile);
					byId.put(profile.getId(), profile);
				}
				catch (Exception ex)
				{
					// Not a profile
				}
			}
		}
		profilesByName = byName;
		profilesById = byId;
	}
	
	public static boolean existsProfile(String name)
	{
		return profilesByName.containsKey(name);
	}
	
	public static int getProfileId(String name) throws MIRException
	{
		MIRProfile profile = profilesByName.get(name);
		if (profile == null)
			throw new MIRException("Unknown profile: " + name);
		return profile.getId();
	}
	
	/**
	 * @return the profile of that id, or null (0 is no profile)
	 */
	public static MIRProfile getProfile(int id)
	{
		return profilesById.get(id);
	}
	
	public static boolean isMetaIntegrationProfile(String name)
	{
		return META_INTEGRATION.equals(name);
	}
}
