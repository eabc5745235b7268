/*
 * Holds one attribute value of an entity as a string, paired with its AttributeType and a display
 * position. Several values are packed into that one string, separated by U+2028, so getValues and
 * setValues split and join on that character. The to* methods parse the string each time they are
 * called. The two comparators order attribute lists either by display position or by system type.
 */
package MITI.server.services.common.external;

import MITI.util.DateUtil;
import MITI.util.StringUtil;

import java.util.Comparator;
import java.util.Date;

public class Attribute
{
	private AttributeType type;
	/**
	 * Starts empty, so an attribute made by the default constructor reports no values. setValue
	 * keeps the field non-null, but the value constructors store whatever they are given, so
	 * getValues can still return null.
	 */
	private String value = "";
	private int position;

	public Attribute()
	{
	}

	public Attribute(final int typeId, final String value)
	{
		this.type = new AttributeType(typeId);
		this.value = value;
	}

	public Attribute(final AttributeType type, final String value)
	{
		this.type = type;
		this.value = value;
	}

	public AttributeType getType()
	{
		return this.type;
	}

	public void setType(final AttributeType type)
	{
		this.type = type;
	}

	public String getValue()
	{
		return this.value;
	}

	public String[] getValues()
	{
		// An empty value yields an empty array, not the one-element array holding "" that split
		// would return.
		if(this.value != null)
		{
			return this.value.isEmpty() ? new String[0] : this.value.split("\u2028");
		}
		return null;
	}

	public void setValue(final String value)
	{
		this.value = value == null ? "" : value;
	}

	public void setValues(final String[] values)
	{
		this.value = StringUtil.join(values, "\u2028");
	}

	public int getPosition()
	{
		return this.position;
	}

	public void setPosition(final int position)
	{
		this.position = position;
	}

	public boolean toBoolean()
	{
		try
		{
			return Boolean.parseBoolean(this.value);
		}
		catch(final NumberFormatException e)
		{
			return false;
		}
	}

	public Date toDate()
	{
		return DateUtil.parseSimpleDate(this.value, true);
	}

	public int toInt()
	{
		try
		{
			// Empty or non-numeric text falls back to 0; for example "12" gives 12 and "abc" gives
			// 0.
			return Integer.parseInt(this.value);
		}
		catch(final NumberFormatException e)
		{
			return 0;
		}
	}

	@Override
	public String toString()
	{
		// Requires the type to be set; the default constructor leaves it null.
		return this.type.toString() + "=" + this.value;
	}

	public static final Comparator<Attribute> ByPosition = new Comparator<Attribute>()
	{
		@Override
		public int compare(final Attribute attr1, final Attribute attr2)
		{
			// A negative position means the attribute is unplaced. Unplaced attributes sort after
			// every placed one and among themselves by display name, ignoring case. Placed ones
			// sort by ascending position.
			if(attr1.getPosition() < 0)
			{
				if(attr2.getPosition() < 0)
				{
					return attr1.getType().getDisplayName().compareToIgnoreCase(attr2.getType().getDisplayName());
				}
				return 1;
			}
			if(attr2.getPosition() < 0)
			{
				return -1;
			}
			return attr1.getPosition() - attr2.getPosition();
		}
	};

	public static final Comparator<Attribute> ByType = new Comparator<Attribute>()
	{
		@Override
		public int compare(final Attribute attr1, final Attribute attr2)
		{
			final int type1 = attr1.getType().getSystemType();
			final int type2 = attr2.getType().getSystemType();
			// Custom attributes and UDPs go last, with UDPs before custom attributes and each
			// group ordered by display name. Ahead of them, positive system types sort in
			// ascending order, then non-positive ones, which are ordered by type id.
			if(type1 == AttributeType.CUSTOM_ATTRIBUTE || type1 == AttributeType.UDP ||
			   type2 == AttributeType.CUSTOM_ATTRIBUTE || type2 == AttributeType.UDP)
			{
				if(type1 == type2)
				{
					return attr1.getType().getDisplayName().compareToIgnoreCase(attr2.getType().getDisplayName());
				}
				if(type1 == AttributeType.CUSTOM_ATTRIBUTE || type1 == AttributeType.UDP && type2 != AttributeType.CUSTOM_ATTRIBUTE)
				{
					return 1;
				}
				return -1;
			}
			if(type1 > 0)
			{
				if(type2 > 0)
				{
					return type1 - type2;
				}
				return -1;
			}
			if(type2 > 0)
			{
				return 1;
			}
			return attr1.getType().getId() - attr2.getType().getId();
		}
	};
}
