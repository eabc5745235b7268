/*
 * Turns a profile instance id into a full id, returning zero unchanged.
 */
package MITI.server.constants;

import MITI.sdk.profiles.impl.MIRProfileId;

public final class Constants {

	static int getId(int profile, int instanceId) {
		return instanceId != 0 ? MIRProfileId.getId(profile, instanceId) : instanceId;
	}
}
