package MITI.server.services.repository.profiles;

import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.util.config.MimbConfiguration;
import MITI.util.config.MitiLocale;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The repository profiles by id: the base MIR profile (id 0) and one per profile file under the
 * MIMB home's conf/MIRProfiles.
 */
public class RepositoryProfiles {

	private static volatile Map<Integer, RepositoryProfile> profiles = new HashMap<>();

	public static void loadProfiles() {
		Map<Integer, RepositoryProfile> loaded = new HashMap<>();
		// Put before the files are read, so a profile file with id 0 replaces this base entry.
		loaded.put(0, new RepositoryProfile(MIRProfiler.META_INTEGRATION, 0));
		// Null when the directory is missing or unreadable; then only the base profile is kept.
		File[] files = new File(MimbConfiguration.getMimbHome(), "conf/MIRProfiles").listFiles((dir, name) -> name.endsWith(".xml"));
		if (files != null) {
			for (File file : files) {
				try (InputStream inputStream = new FileInputStream(file)) {
					RepositoryProfile profile = RepositoryProfile.load(inputStream);
					loaded.put(profile.getProfileId(), profile);
				} catch (IOException e) {
					// Not readable
				}
			}
		}
		// Swapped in whole, so readers of the volatile map never see it half filled.
		profiles = loaded;
	}

	public static RepositoryProfile getProfile(int profileId) {
		return profiles.get(profileId);
	}

	/**
	 * @return the name of the entity in the profile its id names, or null when there is none
	 */
	public static String getEntityName(int entityId, MitiLocale locale) {
		RepositoryProfile profile = getProfile(MIRProfileId.getProfileId(entityId));
		return profile != null ? profile.getEntityName(entityId, locale) : null;
	}
}
