package MITI.server.services.common.external;

/**
 * A relationship (link) kind: an id and a display name.
 */
public class RelationshipType
{
	/**
	 * With no explicit constructor, id is 0 and displayName null until set.
	 */
	private int id;
	private String displayName;

	public int getId()
	{
		return this.id;
	}

	public void setId(final int id)
	{
		this.id = id;
	}

	public String getDisplayName()
	{
		return this.displayName;
	}

	public void setDisplayName(final String displayName)
	{
		this.displayName = displayName;
	}
}
