/*
 * Provides predefined, read-only attribute types, one per system type code. Each instance
 * registers itself during class initialisation in a static map keyed by that code, so get can look
 * it up. The constants reuse the integer codes from AttributeType and fill in only systemType and
 * displayName; the id stays 0. Not every code has an instance: get returns null for codes with no
 * constant, such as OTHERS or the favorite codes.
 */
package MITI.server.services.common.external;

import java.util.TreeMap;

public class AttributeSystemType extends AttributeType
{
	/**
	 * Must stay declared before the constants. Static initialisers run in text order and each
	 * constructor puts itself into this map, so declaring the map later would leave it null while
	 * the constants register.
	 */
	private static final TreeMap<Integer,AttributeSystemType> attributes = new TreeMap<Integer,AttributeSystemType>();

	public static AttributeSystemType get(final int type)
	{
		// Returns null for any code with no registered constant, for example get(-5) or
		// get(UI_ATTRIBUTE).
		return attributes.get(type);
	}

	//standard attributes
	public static final AttributeSystemType NAME = new AttributeSystemType(1, "Name");
	/**
	 * Codes 1 to 25 match AttributeType's standard constants one for one, so get(AttributeType.X)
	 * returns the instance named X.
	 */
	public static final AttributeSystemType PHYSICAL_NAME = new AttributeSystemType(2, "Physical Name");
	public static final AttributeSystemType UDP = new AttributeSystemType(3, "User Defined Property");
	public static final AttributeSystemType NATIVE_ID = new AttributeSystemType(4, "Native Id");
	public static final AttributeSystemType POSITION = new AttributeSystemType(5, "Position");
	public static final AttributeSystemType EXTERNAL_ID = new AttributeSystemType(6, "External Id");
	public static final AttributeSystemType DESCRIPTION = new AttributeSystemType(7, "Description");
	public static final AttributeSystemType OPERATION = new AttributeSystemType(8, "Operation");
	public static final AttributeSystemType STORE_TYPE = new AttributeSystemType(9, "Store Type");
	public static final AttributeSystemType CONNECTION_USAGE = new AttributeSystemType(10, "Connection Usage");
	public static final AttributeSystemType TYPE_NAME = new AttributeSystemType(11, "Type Name");
	public static final AttributeSystemType TYPE_LENGTH = new AttributeSystemType(12, "Type Length");
	public static final AttributeSystemType TYPE_SCALE = new AttributeSystemType(13, "Type Scale");
	public static final AttributeSystemType CUSTOM_ATTRIBUTE = new AttributeSystemType(14, "Custom Attribute");
	public static final AttributeSystemType CASE_SENSITIVITY = new AttributeSystemType(15, "Case Sensitivity");
	public static final AttributeSystemType DATA_STORE_TYPE = new AttributeSystemType(16, "Data Store Type");
	public static final AttributeSystemType MODEL_ORIGIN = new AttributeSystemType(17, "Model Origin");
	public static final AttributeSystemType DATA_PROFILING = new AttributeSystemType(18, "Data Profiling");
	public static final AttributeSystemType DATA_SAMPLING = new AttributeSystemType(19, "Data Sampling");
	public static final AttributeSystemType TERM_ID = new AttributeSystemType(20, "Term");
	public static final AttributeSystemType DOMAIN_ID = new AttributeSystemType(21, "Domain");
	public static final AttributeSystemType BUSINESS_NAME = new AttributeSystemType(22, "Business Name");
	public static final AttributeSystemType BUSINESS_DESCRIPTION = new AttributeSystemType(23, "Business Description");
	public static final AttributeSystemType TYPE_DATATYPE = new AttributeSystemType(24, "Type Datatype");
	public static final AttributeSystemType DATA_HIDE = new AttributeSystemType(25, "Hide Data");

	//non-standard attributes
	public static final AttributeSystemType LABEL = new AttributeSystemType(AttributeType.LABEL, "Label");
	/**
	 * Negative codes are taken directly from AttributeType, so both classes share one value per
	 * code. OTHERS and the favorite codes get no instance here.
	 */
	public static final AttributeSystemType COMMENT = new AttributeSystemType(AttributeType.COMMENT, "Comment");
	public static final AttributeSystemType SEMANTIC_TYPE = new AttributeSystemType(AttributeType.SEMANTIC_TYPE, "Semantic Type");
	public static final AttributeSystemType ENDORSEMENT = new AttributeSystemType(AttributeType.ENDORSEMENT, "Endorsement");
	public static final AttributeSystemType WARNING = new AttributeSystemType(AttributeType.WARNING, "Warning");
	public static final AttributeSystemType CERTIFICATION = new AttributeSystemType(AttributeType.CERTIFICATION, "Certification");
	public static final AttributeSystemType COLLECTION = new AttributeSystemType(AttributeType.COLLECTION, "Collection");
	public static final AttributeSystemType WORKSHEET = new AttributeSystemType(AttributeType.WORKSHEET, "Worksheet");
	public static final AttributeSystemType DASHBOARD = new AttributeSystemType(AttributeType.DASHBOARD, "Dashboard");

	//virtual attributes
	public static final AttributeSystemType LINEAGE_FLAGS = new AttributeSystemType(AttributeType.LINEAGE_FLAGS, "Lineage Flags");
	/**
	 * Virtual codes run from -1000 downward; they register like the rest, so get resolves them
	 * too.
	 */
	public static final AttributeSystemType HAS_SEMANTIC_USAGE = new AttributeSystemType(AttributeType.HAS_SEMANTIC_USAGE, "Has Semantic Usage");
	public static final AttributeSystemType HAS_SEMANTIC_DEFINITION = new AttributeSystemType(AttributeType.HAS_SEMANTIC_DEFINITION, "Has Semantic Definition");
	public static final AttributeSystemType LAST_MODIFIED_DATE = new AttributeSystemType(AttributeType.LAST_MODIFIED_DATE, "Last Modified Date");

	//registers the instance under its system type
	private AttributeSystemType(final int type, final String displayName)
	{
		// Calls the superclass setters directly, because this class overrides them to throw. The
		// id is never set and keeps its default of 0, so toString shows, for example, "0:Name".
		super.setSystemType(type);
		super.setDisplayName(displayName);
		// Because registration happens in the constructor, a second instance with the same code
		// would replace the first in the map; each code appears once below.
		attributes.put(type, this);
	}

	//setters are blocked; the predefined instances are immutable
	@Override
	public void setId(final int id)
	{
		// Every call fails, including on the constants shared across the program. Code that needs
		// an editable type must build a plain AttributeType, for example new AttributeType(id,
		// AttributeSystemType.NAME).
		throw new UnsupportedOperationException();
	}

	@Override
	public void setSystemType(final int systemType)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void setDisplayName(final String displayName)
	{
		throw new UnsupportedOperationException();
	}
}
