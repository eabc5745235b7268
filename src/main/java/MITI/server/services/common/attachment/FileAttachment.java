/*
 * File-typed attachment that keeps the File itself; a new file gets id 0, while a rebuilt one
 * keeps the source attachment's id and metadata.
 */
package MITI.server.services.common.attachment;

import java.io.File;

/**
 * File attachment
 *
 */
public class FileAttachment extends Attachment
{
	private File file;

	public FileAttachment(String name, File file)
	{
		super(0, Type.FILE, name, file);
		this.file = file;
	}

	public FileAttachment(Attachment attachment, File file)
	{
		super(attachment.getId(), Type.FILE, attachment.getName(), attachment.getMetadata());
		this.file = file;
	}
	
	@Override
	public File getFile()
	{
		return file;
	}
	
}
