/*
 * Describes an attachment built from a file, from in-memory bytes or from a stored metadata
 * string. getMetadata joins location, hash, size and time with U+2028 characters, the same format
 * the string constructor splits, so subclasses can rebuild an attachment from saved metadata.
 * getFile and getData return null here and are overridden by the subclasses that hold content.
 */
package MITI.server.services.common.attachment;

import MITI.util.DateUtil;
import MITI.util.StringDigest;
import MITI.util.file.FileChecksum;

import java.io.File;

/**
 * Base class for file/image attachment
 *
 */
public class Attachment
{
	/**
	 * Type of attachment
	 */
	public enum Type { FILE, IMAGE }
	
	private int id;
	private Type type;
	private String name;
	private String location;
	private String hash;
	private long size;
	private long time;
	
	protected Attachment(int id, Type type, String name, File file)
	{
		this.id = id;
		this.type = type;
		// A blank name falls back to the file name, and location keeps only the name, not the
		// directory path.
		this.name = (name == null || name.isEmpty()) ? file.getName() : name;
		this.location = file.getName();
		this.hash = FileChecksum.getSha256(file);
		this.size = file.length();
		this.time = file.lastModified();
	}
	
	protected Attachment(int id, Type type, String name, byte[] data)
	{
		this.id = id;
		this.type = type;
		// With no file, a blank name falls back to the type name, e.g. "IMAGE", and time is the
		// moment of creation.
		this.name = (name == null || name.isEmpty()) ? type.name() : name;
		this.location = "";
		this.hash = StringDigest.getSha256().update(data).toString();
		this.size = data.length;
		this.time = System.currentTimeMillis();
	}

	public Attachment(int id, Type type, String name, String metadata)
	{
		this.id = id;
		this.type = type;
		this.name = name;
		String[] attributes = metadata.split("\u2028");
		// Any other field count leaves location and hash null and size and time zero; a
		// non-numeric size throws NumberFormatException.
		if (attributes.length == 4)
		{
			this.location = attributes[0];
			this.hash = attributes[1];
			this.size = Long.parseLong(attributes[2]);
			try
			{
				// A time that is not a plain millisecond number is parsed as a date string
				// instead.
				this.time = Long.parseLong(attributes[3]);
			}
			catch (NumberFormatException e)
			{
				this.time = DateUtil.parseSimpleDate(attributes[3], true).getTime();
			}
		}
	}
	
	public int getId()
	{
		return id;
	}
	
	public Type getType()
	{
		return type;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getLocation()
	{
		return location;
	}
	
	public String getHash()
	{
		return hash;
	}
	
	public long getSize()
	{
		return size;
	}
	
	public long getTime()
	{
		return time;
	}

	public String getMetadata()
	{
		return location + "\u2028" + hash + "\u2028" + String.valueOf(size) + "\u2028" + String.valueOf(time);
	}
	
	public File getFile()
	{
		return null;
	}
	
	public byte[] getData()
	{
		return null;
	}
}
