/*
 * Loads both profile sets on start, then reloads them whenever files under conf/MIRProfiles in the
 * home directory change. start and stop are synchronized: start does nothing while a watcher
 * exists, and stop clears it so start can run again.
 */
package MITI.server.services.repository.profiles;

import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.util.config.MimbConfiguration;
import MITI.util.file.FilesWatcher;

import java.io.File;
import java.util.Collection;

public class ProfilesWatcher {
	
	private static FilesWatcher watcher;
	
	public static synchronized void start() {
		if(watcher == null) {
			MIRProfiler.loadProfiles();
			RepositoryProfiles.loadProfiles();
			watcher = new FilesWatcher(new File(MimbConfiguration.getMimbHome(),"conf/MIRProfiles"), true) {
				
				@Override
				protected void updateFiles(Collection<File> files) {
					MIRProfiler.loadProfiles();
					RepositoryProfiles.loadProfiles();
				}
			};
			watcher.start();
		}
	}
	
	public static synchronized void stop() {
		if(watcher != null) {
			watcher.stop();
			watcher = null;
		}
	}

}
