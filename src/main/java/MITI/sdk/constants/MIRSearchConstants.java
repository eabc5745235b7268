/*
 * Holds three profile codes and integer attribute id lists that nest inside one another.
 */
package MITI.sdk.constants;

import MITI.server.constants.GlossaryConstants;

public class MIRSearchConstants {

	public static final int NO_PROFILE = 0;
	public static final int DEFAUlT_PROFILE = 1;
	public static final int SIMPLE_PROFILE = 2;

	// All supported attributes
	public static final int[] ALL_ATTRIBUTES = {
		1, 22, 2, 7, 23, 3, -4, 14, -5,
		GlossaryConstants.ABBREVIATION.getId(), GlossaryConstants.ALTERNATIVE_ABBREVIATION.getId(),
		GlossaryConstants.DOCUMENTATION.getId()
	};
	/**
	 * NAMES_ONLY is the first three entries of NAME_AND_DESCRIPTION, which is the first five of
	 * ALL_ATTRIBUTES.
	 */
	public static final int[] NAMES_ONLY = {
		1, 22, 2
	};
	public static final int[] NAME_AND_DESCRIPTION = {
		1, 22, 2, 7, 23
	};
	/**
	 * ALL_ATTRIBUTES is NAME_AND_DESCRIPTION, then these four, then three glossary ids computed at
	 * class load.
	 */
	public static final int[] OTHER_ATTRIBUTES = {
		3, -4, 14, -5
	};
}
