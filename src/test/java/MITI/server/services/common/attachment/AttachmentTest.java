/*
 * Checks that attachments hash a file and a byte array alike, and that metadata text written by
 * one attachment reads back into another, including a date text for the time.
 */
package MITI.server.services.common.attachment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AttachmentTest
{
	@Test
	public void fileAndBytesHashAlikeAndMetadataReadsBack(@TempDir Path folder) throws IOException
	{
		byte[] data = "abc".getBytes("UTF-8");
		File file = Files.write(folder.resolve("orders.png"), data).toFile();

		// The name comes from the file name, while a bare Image is named "image".
		FileAttachment attachment = new FileAttachment("", file);
		Image image = new Image(data);
		assertEquals("orders.png", attachment.getName());
		assertEquals("image", image.getName());
		assertEquals(image.getHash(), attachment.getHash());
		// The lowercase hex SHA-256 of the three bytes "abc".
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", attachment.getHash());

		// Location, hash, size and file time all come back from the metadata string.
		Attachment read = new Attachment(4, Attachment.Type.FILE, "Orders", attachment.getMetadata());
		assertEquals("orders.png", read.getLocation());
		assertEquals(attachment.getHash(), read.getHash());
		assertEquals(data.length, read.getSize());
		assertEquals(file.lastModified(), read.getTime());
		assertEquals(read.getHash(), new Image(read, file).getHash());
	}

	@Test
	public void metadataTimeMayBeADateText()
	{
		// Fields are location, hash, size and time, each ended by U+2028; the date text reads here
		// as one day and one second after the epoch, 86,400,000 + 1,000 ms.
		Attachment dated = new Attachment(1, Attachment.Type.IMAGE, "a", "x.png\u2028ab\u20283\u20281970-01-02 00:00:01");
		assertEquals(86401000L, dated.getTime());
		// With only two fields, location is null and time 0, even though the first field holds a
		// name.
		Attachment partial = new Attachment(1, Attachment.Type.IMAGE, "a", "x.png\u2028ab");
		assertNull(partial.getLocation());
		assertEquals(0, partial.getTime());
	}
}
