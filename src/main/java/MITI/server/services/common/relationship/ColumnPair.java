/*
 * Represents one join condition as a from/to pair of column identifiers. Converts lists of pairs
 * to and from text such as "12=7 AND 13=8", where the to-column id comes first.
 */
package MITI.server.services.common.relationship;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ColumnPair
{
	private ObjectIdentifier fromColumnId;
	private ObjectIdentifier toColumnId;

	public ColumnPair()
	{
	}

	public ColumnPair(ObjectIdentifier from, ObjectIdentifier to)
	{
		fromColumnId = from;
		toColumnId = to;
	}

	public ObjectIdentifier getFromColumnId()
	{
		return fromColumnId;
	}

	public ObjectIdentifier getToColumnId()
	{
		return toColumnId;
	}

	/**
	 * For "12=7 AND 13=8" this yields (from 7, to 12) and (from 8, to 13), with the model ids
	 * taken from from and to. A condition without exactly one "=", or with a side that is not a
	 * bare integer (even "12 = 7"), is silently dropped.
	 */
	public static Collection<ColumnPair> parseOperation(ObjectIdentifier from, ObjectIdentifier to, String operation)
	{
		List<ColumnPair> pairs = new ArrayList<ColumnPair>();

		String[] conditions = operation.split(" AND ");
		for (String condition : conditions)
		{
			String[] columns = condition.split("=");
			if (columns.length == 2)
			{
				try
				{
					ObjectIdentifier fromColumnId = new ObjectIdentifier(from.getModelId(), Integer.parseInt(columns[1]));
					ObjectIdentifier toColumnId = new ObjectIdentifier(to.getModelId(), Integer.parseInt(columns[0]));
					pairs.add(new ColumnPair(fromColumnId, toColumnId));
				}
				catch (NumberFormatException ex)
				{
				}
			}
		}
		return pairs;
	}
	
	/**
	 * Inverse of parseOperation; an empty collection gives "".
	 */
	public static String getOperation(Collection<ColumnPair> pairs)
	{
		StringBuilder sb = new StringBuilder();
		for (ColumnPair pair : pairs)
		{
			if (sb.length() > 0)
			{
				sb.append(" AND ");
			}
			sb.append(pair.getToColumnId().getObjectId()).append("=").append(pair.getFromColumnId().getObjectId());
		}
		return sb.toString();
	}	
}
