/*
 * Image attachment holding either a File or raw bytes, whichever constructor supplied it; the
 * accessor for the other returns null, and every image uses id 1 whatever the source attachment's
 * id.
 */
package MITI.server.services.common.attachment;

import java.io.File;

/**
 * Attached image
 *
 */
public class Image extends Attachment
{
	private File file;
	private byte[] data;

	public Image(File file)
	{
		super(1, Type.IMAGE, "image", file);
		this.file = file;
	}

	public Image(Attachment attachment, File file)
	{
		super(1, Type.IMAGE, attachment.getName(), attachment.getMetadata());
		this.file = file;
	}
	
	public Image(byte[] data)
	{
		super(1, Type.IMAGE, "image", data);
		this.data = data;
	}
	
	@Override
	public File getFile()
	{
		return file;
	}
	
	@Override
	public byte[] getData()
	{
		return data;
	}
}
