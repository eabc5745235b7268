/*
 * Declares the error messages of this module as static MessageLiteral constants, each pairing a
 * code of the form MMCORE_E000n with text from MMCoreLiterals and the ERROR level, while prefix()
 * gives the module name "MMCore" alongside them.
 */
package MITI.messages.MMCore;

import MITI.literals.MMCoreLiterals;
import MITI.util.text.MessageLiteral;

public class MMCORE {

	private static final String PREFIX = "MMCore";

	public static String prefix() {
		return PREFIX;
	}

	/**
	 * Codes are unique and numbered in declaration order, from E0001 through E0006.
	 */
	public static final MessageLiteral ERR_INVALID_FILTER = new MessageLiteral("MMCORE_E0001",
			MMCoreLiterals.ERR_INVALID_FILTER, MessageLiteral.MessageLevel.ERROR);

	public static final MessageLiteral ERR_INVALID_CONFIGURATION_UNSPECIFIED_PROFILE_NAME_FOR_ENTITY = new MessageLiteral(
			"MMCORE_E0002",
			MMCoreLiterals.ERR_INVALID_CONFIGURATION_UNSPECIFIED_PROFILE_NAME_FOR_ENTITY, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_INVALID_CONFIGURATION_INVALID_PROFILE_NAME_FOR_ENTITY = new MessageLiteral(
			"MMCORE_E0003",
			MMCoreLiterals.ERR_INVALID_CONFIGURATION_INVALID_PROFILE_NAME_FOR_ENTITY, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_INVALID_CONFIGURATION_PROFILE_ENTITY_NAME_CANNOT_BE_EMPTY = new MessageLiteral(
			"MMCORE_E0004",
			MMCoreLiterals.ERR_INVALID_CONFIGURATION_PROFILE_ENTITY_NAME_CANNOT_BE_EMPTY, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_INVALID_CONFIGURATION_UNKNOWN_PROFILE_ENTITY_NAME = new MessageLiteral(
			"MMCORE_E0005",
			MMCoreLiterals.ERR_INVALID_CONFIGURATION_UNKNOWN_PROFILE_ENTITY_NAME, MessageLiteral.MessageLevel.ERROR);

	/**
	 * PathUtil.getEntity raises this one, passing the malformed path segment to getMessage.
	 */
	public static final MessageLiteral ERR_INVALID_ENTITY_DEFINITION = new MessageLiteral("MMCORE_E0006",
			MMCoreLiterals.ERR_INVALID_ENTITY_DEFINITION, MessageLiteral.MessageLevel.ERROR);

}
