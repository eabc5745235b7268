/*
 * Checks how MMCORE message literals fill their placeholders and log to standard error, and which
 * debug switches MMDebug reports from the settings.
 */
package MITI.messages.MMCore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import MITI.server.services.common.MMDebug;

public class MessagesTest
{
	@Test
	public void messagesFillTheirPlaceholdersAndLog()
	{
		// The two arguments fill the literal's two placeholders in order.
		assertEquals("MMCORE_E0005: Invalid Explorer configuration XML format: Unknown profile entity name: Table for profile Glossary",
				MMCORE.ERR_INVALID_CONFIGURATION_UNKNOWN_PROFILE_ENTITY_NAME.getMessage("Table", "Glossary"));
		// With one argument {1} has no value, so it stays as written.
		assertEquals("MMCORE_E0001: Invalid filter: {1}", MMCORE.ERR_INVALID_FILTER.getMessage("filter"));
		// Inserted text is not scanned again: the "{1}" passed for {0} stays literal, while the
		// literal's own {1} takes x.
		assertEquals("MMCORE_E0001: Invalid {1}: x", MMCORE.ERR_INVALID_FILTER.getMessage("{1}", "x"));

		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// log writes to System.err, so the stream is swapped for a buffer and restored in finally
		// even if logging throws.
		System.setErr(new PrintStream(captured, true));
		try
		{
			MMCORE.ERR_INVALID_ENTITY_DEFINITION.log("7;x");
		}
		finally
		{
			System.setErr(err);
		}
		// The error level 1 is within the default global level 3, so the message is printed.
		assertEquals("MMCORE_E0006: Invalid entity definition: 7;x", captured.toString().trim());
	}

	@Test
	public void debugSwitchesFollowTheSettings()
	{
		// Surefire starts the tests with -Dmiti.debug=lineage,search (pom.xml).
		assertTrue(MMDebug.isDebug());
		// Lineage and search are named in the setting, ui is not.
		assertTrue(MMDebug.isDebugLineage());
		assertTrue(MMDebug.isDebugSearch());
		assertFalse(MMDebug.isDebugUi());
	}
}
