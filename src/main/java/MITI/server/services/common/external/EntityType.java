/*
 * Names a kind of model entity by an id, an integer system type code and a display name, and
 * defines the codes as constants. Ordering, and therefore equality inside sorted sets, uses the id
 * only; CustomAttribute relies on this for its scopes.
 */
package MITI.server.services.common.external;

public class EntityType implements Comparable<EntityType>
{
	public static final int ENTITY_GROUP = -1;
	public static final int RELATIONSHIP_GROUP = -2;
	public static final int CLASSIFIER = 1;
	public static final int FEATURE = 2;
	public static final int DIAGRAM = 3;
	public static final int CONNECTION = 4;
	public static final int SCHEMA = 5;
	public static final int CONTENT = 6;
	public static final int SYNONYM = 7;
	public static final int HIERARCHY = 8;
	public static final int MODEL = 9;
	public static final int NAMESPACE = 10;
	public static final int KEY = 11;
	public static final int CUSTOM_ATTRIBUTE = 12;
	public static final int OPERATION = 13;
	public static final int DOMAIN = 14;
	public static final int JOIN = 15;

	private int id;
	private int systemType;
	private String displayName;

	public EntityType()
	{
	}

	public EntityType(final int id, final int systemType)
	{
		// Neither constructor sets displayName, so it stays null until setDisplayName is called,
		// and toString then prints, for example, "5:null".
		this.id = id;
		this.systemType = systemType;
	}

	public int getId()
	{
		return this.id;
	}

	public void setId(final int id)
	{
		this.id = id;
	}

	public int getSystemType()
	{
		return this.systemType;
	}

	public void setSystemType(final int systemType)
	{
		this.systemType = systemType;
	}

	public String getDisplayName()
	{
		return this.displayName;
	}

	public void setDisplayName(final String displayName)
	{
		this.displayName = displayName;
	}

	@Override
	public String toString()
	{
		return String.valueOf(this.id) + ":" + this.displayName;
	}

	@Override
	public int compareTo(final EntityType type)
	{
		// Compares ids only, so two types with the same id but different system types count as
		// equal in a TreeSet.
		return this.id - type.id;
	}

	public static String getSystemDisplayName(final int systemType)
	{
		// Maps a system type code to a fixed English name. Codes with no case here, including
		// OPERATION, DOMAIN and JOIN, return null.
		switch(systemType)
		{
			case ENTITY_GROUP:		return "Entity Group";
			case RELATIONSHIP_GROUP:return "Relationship Group";
			case CLASSIFIER:		return "Classifier";
			case FEATURE:			return "Feature";
			case DIAGRAM:			return "Diagram";
			case CONNECTION:		return "Connection";
			case SCHEMA:			return "Schema";
			case CONTENT:			return "Content";
			case SYNONYM:			return "Synonym";
			case HIERARCHY:			return "Hierarchy";
			case MODEL:				return "Model";
			case NAMESPACE:			return "Namespace";
			case KEY:				return "Key";
			case CUSTOM_ATTRIBUTE:	return "Custom Attribute";
		}
		return null;
	}
}
