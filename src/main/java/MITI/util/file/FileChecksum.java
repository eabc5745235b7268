package MITI.util.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import MITI.util.StringDigest;

public class FileChecksum
{
	/**
	 * @return the lowercase hex SHA-256 of the file's bytes, or null when the file cannot be read
	 */
	public static String getSha256(File file)
	{
		try
		{
			// The whole file is read into memory before hashing.
			return StringDigest.getSha256().update(Files.readAllBytes(file.toPath())).toString();
		}
		catch (IOException e)
		{
			// A missing or unreadable file gives null, not an exception, so callers must check
			// before comparing.
			return null;
		}
	}
}
