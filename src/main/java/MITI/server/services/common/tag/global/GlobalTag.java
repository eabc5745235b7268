/*
 * Adds a mutable name to Tag; the copy constructor takes a new id while keeping the source's type
 * and name.
 */
package MITI.server.services.common.tag.global;

import MITI.server.services.common.tag.Tag;

public abstract class GlobalTag extends Tag
{
	private String name;
	
	protected GlobalTag(int id, int type)
	{
		super(id, type);
	}
	
	protected GlobalTag(int id, GlobalTag tag)
	{
		super(id, tag);
		this.name = tag.name;
	}	
	
	public String getName()
	{
		return this.name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
}
