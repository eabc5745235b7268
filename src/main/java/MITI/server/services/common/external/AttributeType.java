/*
 * Describes an attribute type by an id, an integer system type code and a display name. Positive
 * codes 1 to 25 are standard attributes, small negative codes are non-standard ones, codes from
 * -1000 down are virtual, and -99 marks UI attributes. A system type of 0 means none is set, which
 * Entity.getAttribute treats as "match by id". Instances are mutable, unlike the
 * AttributeSystemType constants.
 */
package MITI.server.services.common.external;

import java.util.Comparator;

public class AttributeType
{
	public static final int UI_ATTRIBUTE = -99;

	//standard attributes
	public static final int NAME = 1;
	public static final int PHYSICAL_NAME = 2;
	public static final int UDP = 3;
	public static final int NATIVE_ID = 4;
	public static final int POSITION = 5;
	public static final int EXTERNAL_ID = 6;
	public static final int DESCRIPTION = 7;
	public static final int OPERATION = 8;
	public static final int STORE_TYPE = 9;
	public static final int CONNECTION_USAGE = 10;
	public static final int TYPE_NAME = 11;
	public static final int TYPE_LENGTH = 12;
	public static final int TYPE_SCALE = 13;
	public static final int CUSTOM_ATTRIBUTE = 14;
	public static final int CASE_SENSITIVITY = 15;
	public static final int DATA_STORE_TYPE = 16;
	public static final int MODEL_ORIGIN = 17;
	public static final int DATA_PROFILING = 18;
	public static final int DATA_SAMPLING = 19;
	public static final int TERM_ID = 20;
	public static final int DOMAIN_ID = 21;
	public static final int BUSINESS_NAME = 22;
	public static final int BUSINESS_DESCRIPTION = 23;
	public static final int TYPE_DATATYPE = 24;
	public static final int DATA_HIDE = 25;

	//non-standard attributes
	public static final int LABEL = -3;
	public static final int COMMENT = -4;
	/**
	 * OTHERS and the favorite codes have no AttributeSystemType constant.
	 */
	public static final int OTHERS = -5;
	public static final int SEMANTIC_TYPE = -6;
	public static final int ENDORSEMENT = -7;
	public static final int WARNING = -8;
	public static final int CERTIFICATION = -9;
	public static final int COLLECTION = -10;
	public static final int WORKSHEET = -11;
	public static final int FAVORITE_COLLECTION = -12;
	public static final int FAVORITE_WORKSHEET = -13;
	public static final int DASHBOARD = -14;
	public static final int FAVORITE_DASHBOARD = -15;

	//virtual attributes
	public static final int LINEAGE_FLAGS = -1000;
	public static final int HAS_SEMANTIC_USAGE = -1001;
	public static final int HAS_SEMANTIC_DEFINITION = -1002;
	public static final int LAST_MODIFIED_DATE = -1003;

	private int id;
	/**
	 * The single-argument constructor leaves this at 0, so lookups with such a type fall back to
	 * comparing ids.
	 */
	private int systemType;
	private String displayName;

	public AttributeType()
	{
	}

	public AttributeType(final int id)
	{
		this.id = id;
	}

	public AttributeType(final int id, final int systemType)
	{
		this.id = id;
		this.systemType = systemType;
	}

	public AttributeType(final int id, final AttributeSystemType systemType)
	{
		this.id = id;
		// A null system type leaves the code at 0 rather than failing.
		if(systemType != null)
		{
			this.systemType = systemType.getSystemType();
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
		// Prints the id, not the system type; for example, id 14 with the name Region prints
		// "14:Region".
		return String.valueOf(this.id) + ":" + this.displayName;
	}

	public static final Comparator<AttributeType> BySystemType = new Comparator<AttributeType>()
	{
		@Override
		public int compare(final AttributeType type1, final AttributeType type2)
		{
			// Plain subtraction gives ascending order of codes, so virtual codes come first and
			// standard ones last; for example, -1000 against 1 yields -1001.
			return type1.getSystemType() - type2.getSystemType();
		}
	};
}
