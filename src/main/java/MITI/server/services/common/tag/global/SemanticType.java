/*
 * Describes a named semantic type whose content is a regular expression, a list of possible values
 * or a set of composite type names, as chosen by dataType. getText delegates to
 * SemanticTypeSerializer, which writes only the fields matching dataType, so the other fields live
 * only in memory.
 */
package MITI.server.services.common.tag.global;

import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.ids.ContentIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public class SemanticType extends GlobalTag
{
	public enum DataType
	{
		REGEXP("Regular Expression"),
		ENUM("Enumeration"),
		COMPOSITE("Composite");
		
		private final String displayName;
		
		DataType(String displayName)
		{
			this.displayName = displayName;
		}
		
		public String getDisplayName()
		{
			return this.displayName;
		}
		
		/**
		 * Matches the constant name such as "ENUM", not the display name, and returns null for
		 * anything else.
		 */
		public static DataType fromString(String name)
		{
			for (DataType value : DataType.values())
			{
				if (value.toString().equals(name))
				{
					return value;
				}
			}
			return null;
		}
	}
	
	private boolean personal = false;
	private String description = "";
	/**
	 * Defaults to REGEXP, and setDataType refuses null, so this field is never null.
	 */
	private DataType dataType = DataType.REGEXP;
	private String regexp = "";
	/**
	 * Stored as a list, so order and duplicates are kept; compositeTypes is a set, which drops
	 * duplicates and has no fixed order.
	 */
	private ArrayList<String> possibleValues = new ArrayList<String>();
	private HashSet<String> compositeTypes = new HashSet<String>();
	private ContentIdentifier termId;
	
	public SemanticType(int id)
	{
		super(id, AttributeType.SEMANTIC_TYPE);
	}
	
	/**
	 * Copies into fresh containers, so later edits to either object's values or composite types do
	 * not affect the other; termId is assigned by reference.
	 */
	public SemanticType(int id, SemanticType semanticType)
	{
		super(id, semanticType);
		this.personal = semanticType.personal;
		this.description = semanticType.description;
		this.dataType = semanticType.dataType;
		this.regexp = semanticType.regexp;
		for (String value: semanticType.possibleValues)
		{
			this.addPossibleValue(value);
		}
		for (String value: semanticType.compositeTypes)
		{
			this.addCompositeType(value);
		}
		this.termId = semanticType.termId;
	}	

	@Override
	public String getText()
	{
		return SemanticTypeSerializer.toXml(this);
	}	
	
	public boolean isPersonal()
	{
		return this.personal;
	}
	
	public void setPersonal(boolean personal)
	{
		this.personal = personal;
	}	
	
	public String getDescription()
	{
		return this.description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public DataType getDataType()
	{
		return this.dataType;
	}
	
	public void setDataType(DataType dataType)
	{
		if (dataType != null)
		{
			this.dataType = dataType;
		}
	}
	
	public String getRegularExpression()
	{
		return this.regexp;
	}
	
	public void setRegularExpression(String regexp)
	{
		this.regexp = regexp;
	}	

	public void addPossibleValue(String value)
	{
		possibleValues.add(value);
	}
	
	/**
	 * Returns a new array, so changing it leaves this type unchanged.
	 */
	public String[] getPossibleValues()
	{
		return possibleValues.toArray(new String[possibleValues.size()]);
	}
	
	/**
	 * A null array just clears the values.
	 */
	public void setPossibleValues(String[] vals)
	{
		possibleValues.clear();
		if (vals != null)
		{
			for (String val: vals)
			{
				addPossibleValue(val);
			}
		}
	}	
	
	public void addCompositeType(String value)
	{
		compositeTypes.add(value);
	}
	
	public void removeCompositeType(String value)
	{
		compositeTypes.remove(value);
	}
	
	/**
	 * Read-only view that still reflects later changes to this type.
	 */
	public Collection<String> getCompositeTypes()
	{
		return Collections.unmodifiableCollection(compositeTypes);
	}
	
	public void setCompositeTypes(Collection<String> vals)
	{
		compositeTypes.clear();
		if (vals != null)
		{
			for (String val: vals)
			{
				addCompositeType(val);
			}
		}
	}

	public ContentIdentifier getTermId()
	{
		return termId;
	}

	public void setTermId(ContentIdentifier termId)
	{
		this.termId = termId;
	}
}
