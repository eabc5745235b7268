/*
 * Holds a model object's identifier, type, name and an ordered list of its attributes. Every typed
 * getter goes through getAttribute, which returns the first matching attribute in insertion order.
 * The getter then converts that attribute's string, or returns a fixed default when nothing
 * matches.
 */
package MITI.server.services.common.external;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class Entity implements Comparable<Entity>
{
	private ObjectIdentifier id;
	private EntityType entityType;
	private String name;
	private ArrayList<Attribute> attributes = new ArrayList<Attribute>();

	public ObjectIdentifier getId()
	{
		return this.id;
	}

	public void setId(final ObjectIdentifier id)
	{
		this.id = id;
	}

	public EntityType getEntityType()
	{
		return this.entityType;
	}

	public void setEntityType(final EntityType entityType)
	{
		this.entityType = entityType;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public void addAttribute(final Attribute attribute)
	{
		this.attributes.add(attribute);
	}

	public Attribute getAttribute(final AttributeType attributeType)
	{
		for(final Attribute attribute : this.attributes)
		{
			// Custom attributes and UDPs share a system type, so the id is also needed to tell
			// them apart. For example, a type with id 42 and system type 14 matches only an
			// attribute whose type also has id 42 and system type 14.
			if(attributeType.getSystemType() == AttributeType.CUSTOM_ATTRIBUTE || attributeType.getSystemType() == AttributeType.UDP)
			{
				if(attributeType.getSystemType() == attribute.getType().getSystemType() && attributeType.getId() == attribute.getType().getId())
				{
					return attribute;
				}
			}
			else if(attributeType.getSystemType() != 0)
			{
				// Any other non-zero system type matches on the code alone and ignores the id; for
				// example, a query for system type 7 returns the first attribute coded as a
				// description.
				if(attributeType.getSystemType() == attribute.getType().getSystemType())
				{
					return attribute;
				}
			}
			else if(attributeType.getId() == attribute.getType().getId())
			{
				// A system type of 0 means none was given, so the id decides the match.
				return attribute;
			}
		}
		return null;
	}

	public boolean getBooleanValue(final AttributeType attributeType)
	{
		final Attribute attribute = this.getAttribute(attributeType);
		if(attribute != null)
		{
			return attribute.toBoolean();
		}
		return false;
	}

	public Date getDateValue(final AttributeType attributeType)
	{
		final Attribute attribute = this.getAttribute(attributeType);
		if(attribute != null)
		{
			return attribute.toDate();
		}
		// A missing attribute yields the current time, not null.
		return new Date();
	}

	public int getIntValue(final AttributeType attributeType)
	{
		final Attribute attribute = this.getAttribute(attributeType);
		if(attribute != null)
		{
			return attribute.toInt();
		}
		return 0;
	}

	public String getStringValue(final AttributeType attributeType)
	{
		final Attribute attribute = this.getAttribute(attributeType);
		if(attribute != null)
		{
			return attribute.getValue();
		}
		return "";
	}

	public Attribute[] getAttributes()
	{
		return this.attributes.toArray(new Attribute[this.attributes.size()]);
	}

	public void setAttributes(final Attribute[] attributes)
	{
		this.attributes.clear();
		// Replaces the whole list; passing null leaves it empty.
		if(attributes != null)
		{
			for(final Attribute attribute : attributes)
			{
				this.addAttribute(attribute);
			}
		}
	}

	public void setAttributes(final Collection<Attribute> attributes)
	{
		this.attributes.clear();
		if(attributes != null)
		{
			for(final Attribute attribute : attributes)
			{
				this.addAttribute(attribute);
			}
		}
	}

	@Override
	public String toString()
	{
		// Requires id and entityType to be set.
		return this.id.toString() + " " + this.name + " [" + this.entityType.toString() + "]";
	}

	@Override
	public int compareTo(final Entity entity)
	{
		// Ordering follows ObjectIdentifier's comparison; the name and attributes play no part.
		return this.id.compareTo(entity.id);
	}
}
