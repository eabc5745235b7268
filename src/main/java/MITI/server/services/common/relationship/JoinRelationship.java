/*
 * Mutable holder for a relationship between two entities, with its kind, naming and context fields
 * and the ordered column pairs that make up the join. The kind defaults to JOIN and can never
 * become null, because Type.lookup falls back to JOIN and setType keeps the previous value when
 * given null.
 */
package MITI.server.services.common.relationship;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class JoinRelationship
{
	public enum Type
	{
		KEY,
		JOIN,
		INFERRED;

		/**
		 * Filled once from the constant names, so lookup matches only the exact upper-case name.
		 */
		private static HashMap<String, Type> values = new HashMap<String, Type>(Type.values().length);
		static
		{
			for (Type value : Type.values())
			{
				values.put(value.name(), value);
			}
		}
		
		/**
		 * Unknown text, a different case such as "key", or null all yield JOIN rather than null.
		 */
		public static Type lookup(String value)
		{
			Type type = values.get(value);
			return (type != null) ? type : JOIN; 
		}
	}

	private ObjectIdentifier id;
	private Type type = Type.JOIN;
	private ObjectIdentifier fromEntityId;
	private ObjectIdentifier toEntityId;
	private String name;
	private String description;
	private String nativeId;
	private ArrayList<ColumnPair> columns = new ArrayList<ColumnPair>();
	private ObjectIdentifier contextId;
	private String context;

	public ObjectIdentifier getId()
	{
		return id;
	}

	public void setId(ObjectIdentifier id)
	{
		this.id = id;
	}

	public Type getType()
	{
		return type;
	}

	public void setType(Type type)
	{
		// A null type is ignored, so the previous kind (JOIN by default) stays.
		if (type != null)
		{
			this.type = type;
		}
	}

	public ObjectIdentifier getFromEntityId()
	{
		return fromEntityId;
	}

	public void setFromEntityId(ObjectIdentifier fromEntityId)
	{
		this.fromEntityId = fromEntityId;
	}

	public ObjectIdentifier getToEntityId()
	{
		return toEntityId;
	}

	public void setToEntityId(ObjectIdentifier toEntityId)
	{
		this.toEntityId = toEntityId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getNativeId()
	{
		return nativeId;
	}

	public void setNativeId(String nativeId)
	{
		this.nativeId = nativeId;
	}

	/**
	 * Returns the internal list itself, so changes made through it alter this relationship.
	 */
	public Collection<ColumnPair> getColumns()
	{
		return columns;
	}

	/**
	 * Replaces the current pairs and keeps the iteration order of the given collection.
	 */
	public void setColumns(Collection<ColumnPair> columns)
	{
		this.columns.clear();
		for (ColumnPair column : columns)
		{
			addColumn(column);
		}
	}

	public void addColumn(ColumnPair column)
	{
		this.columns.add(column);
	}

	public ObjectIdentifier getContextId()
	{
		return contextId;
	}

	public void setContextId(ObjectIdentifier contextId)
	{
		this.contextId = contextId;
	}

	public String getContext()
	{
		return context;
	}

	public void setContext(String context)
	{
		this.context = context;
	}
}
