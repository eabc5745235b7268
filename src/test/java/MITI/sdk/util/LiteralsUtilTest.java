/*
 * Checks that LiteralsUtil.loadYaml registers a YAML file's keys as text literals under a prefix
 * taken from the file name, and that loading the same prefix again keeps the first texts.
 */
package MITI.sdk.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.util.config.MitiLocale;
import MITI.util.text.TextLiteralCollection;

public class LiteralsUtilTest
{
	@Test
	public void loadsAYamlFileOnce(@TempDir Path folder) throws IOException
	{
		File file = folder.resolve("JobLiterals.yaml").toFile();
		// The second value is quoted because it holds a colon, so it reads as one value.
		Files.writeString(file.toPath(), "greeting: Hello {0}\nfarewell: \"Bye: now\"\n");
		LiteralsUtil.loadYaml(file);
		// A locale and null read the same text, since each literal holds one text.
		assertEquals("Hello {0}", TextLiteralCollection.getLiteral("JobLiterals", "greeting").getText(new MitiLocale("en")));
		assertEquals("Bye: now", TextLiteralCollection.getLiteral("JobLiterals", "farewell").getText(null));
		assertNull(TextLiteralCollection.getLiteral("JobLiterals", "missing"));
		assertNull(TextLiteralCollection.getLiteral("NoSuchLiterals", "greeting"));

		Files.writeString(file.toPath(), "greeting: Hi\n");
		LiteralsUtil.loadYaml(file);
		// The file now says Hi, yet the first text is still returned.
		assertEquals("Hello {0}", TextLiteralCollection.getLiteral("JobLiterals", "greeting").getText(null));
	}
}
