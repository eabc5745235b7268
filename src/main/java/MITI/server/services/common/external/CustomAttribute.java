/*
 * Defines a user-created attribute: its id, name, description, value data type, default value,
 * list of allowed values, and the set of entity types it applies to. Scopes live in a TreeSet
 * ordered by EntityType.compareTo, which compares ids only. As a result, scopes are unique by id,
 * and appliesTo can probe the set with a placeholder system type. Instances order by id.
 */
package MITI.server.services.common.external;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.TreeSet;

public class CustomAttribute implements Comparable<CustomAttribute>
{
	public static final String SYSTEM_UDP = "system";

	public static enum DataType
	{
		STRING("String"),
		ENUM("Enum"),
		MULTI_ENUM("Multivalued Enum"),
		TEXT("Text"),
		HTML("HTML"),
		INTEGER("Integer"),
		DATE("Date"),
		DATETIME("DateTime");

	    private final String displayName;

	    private DataType(final String displayName)
	    {
	        this.displayName = displayName;
	    }

	    @Override
		public String toString()
	    {
	        return this.displayName;
	    }

	    /**
	     * Matches the exact display name, case-sensitively: "Multivalued Enum" gives MULTI_ENUM,
	     * while "MULTI_ENUM" or "enum" give null.
	     */
	    public static DataType fromString(final String text)
	    {
	        for(final DataType d : DataType.values())
	        {
	            if(d.displayName.equals(text))
	            {
	                return d;
	            }
	        }
	        return null;
	    }
	}

	private int id;
	private String name = "";
	private String description = "";
	/**
	 * Ordered and de-duplicated by EntityType id; adding a second scope with an id already present
	 * leaves the first one in place.
	 */
	private TreeSet<EntityType> scopes = new TreeSet<EntityType>();
	private DataType dataType = DataType.STRING;
	private String defaultValue = "";
	/**
	 * A list, so insertion order is kept and duplicates are allowed.
	 */
	private ArrayList<String> possibleValues = new ArrayList<String>();

	public CustomAttribute(final int id)
	{
		this.id = id;
	}

	public CustomAttribute(final CustomAttribute sourceAttribute)
	{
		this.id = sourceAttribute.id;
		this.name = sourceAttribute.name;
		this.description = sourceAttribute.description;
		for(final EntityType scope : sourceAttribute.scopes)
		{
			// Rebuilds each scope as a new EntityType, so later edits to the copy's scope objects
			// do not reach the source. Possible value strings are immutable and are reused as they
			// are.
			final EntityType copiedScope = new EntityType(scope.getId(), scope.getSystemType());
			copiedScope.setDisplayName(scope.getDisplayName());
			this.addScope(copiedScope);
		}
		this.dataType = sourceAttribute.dataType;
		this.defaultValue = sourceAttribute.defaultValue;
		for(final String possibleValue : sourceAttribute.possibleValues)
		{
			this.addPossibleValue(possibleValue);
		}
	}

	public int getId()
	{
		return this.id;
	}

	public void setId(final int id)
	{
		this.id = id;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}

	public boolean appliesTo(final int entityTypeId)
	{
		// TreeSet lookup looks only at the id here, so the system type 0 passed in is ignored.
		return this.scopes.contains(new EntityType(entityTypeId, 0));
	}

	public void addScope(final EntityType scope)
	{
		this.scopes.add(scope);
	}

	public EntityType[] getScopes()
	{
		return this.scopes.toArray(new EntityType[this.scopes.size()]);
	}

	public void setScopes(final EntityType[] scopes)
	{
		this.scopes.clear();
		// A null array simply clears the scopes.
		if(scopes != null)
		{
			for(final EntityType scope : scopes)
			{
				this.addScope(scope);
			}
		}
	}

	public DataType getDataType()
	{
		return this.dataType;
	}

	public void setDataType(final DataType dataType)
	{
		// Null is ignored and keeps the current type, which starts as STRING.
		if(dataType != null)
		{
			this.dataType = dataType;
		}
	}

	public String getDefaultValue()
	{
		return this.defaultValue;
	}

	public void setDefaultValue(final String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public void addPossibleValue(final String possibleValue)
	{
		this.possibleValues.add(possibleValue);
	}

	public String[] getPossibleValues()
	{
		return this.possibleValues.toArray(new String[this.possibleValues.size()]);
	}

	public void setPossibleValues(final String[] possibleValues)
	{
		this.possibleValues.clear();
		if(possibleValues != null)
		{
			for(final String possibleValue : possibleValues)
			{
				this.addPossibleValue(possibleValue);
			}
		}
	}

	@Deprecated
	public ObjectIdentifier getUserGroupId()
	{
		return null;
	}

	@Deprecated
	public void setUserGroupId(final ObjectIdentifier userGroupId)
	{
	}

	public boolean system()
	{
		// Tests for the "system." prefix on the name, so a name that is exactly "system" does not
		// count.
		return name.startsWith("system.");
	}

	@Override
	public int compareTo(final CustomAttribute other)
	{
		// Subtracts ids, giving ascending order by id.
		return this.id - other.id;
	}
}
