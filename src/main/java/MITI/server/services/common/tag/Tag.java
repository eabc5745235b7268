/*
 * Base for tags identified by an integer id and a type number. Equality uses both values, and
 * ordering puts higher types first, then sorts by ascending id.
 */
package MITI.server.services.common.tag;

public abstract class Tag implements Comparable<Tag>
{
	private int id;
	private int type;
	
	protected Tag(int id, int type)
	{
		this.id = id;
		this.type = type;
	}
	
	protected Tag(int id, Tag tag)
	{
		this.id = id;
		this.type = tag.type;
	}	
	
	public int getId()
	{
		return id;
	}
	
	public int getType()
	{
		return type;
	}
	
	public abstract String getText();
	
	@Override
	public boolean equals(Object object)
	{
		if (object instanceof Tag)
		{
			Tag tag = (Tag)object;
			return (id == tag.id && type == tag.type);
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Uses only the id, which stays consistent with equals because equal tags share the same id.
	 */
	@Override
	public int hashCode()
	{
		return id;
	}

	@Override
	public int compareTo(Tag tag)
	{
		int result = -(type - tag.type);
		if (result == 0)
		{
			result = id - tag.id;
		}
		return result;
	}	
}
