package MITI.server.services.mapping.query;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * Names a table, or a column of a table, of a query mapping. The column is null when the id names
 * the table itself.
 */
public class QueryId
{
	private ObjectIdentifier tableId;
	private ObjectIdentifier columnId;
	
	public QueryId( ObjectIdentifier tableId )
	{
		// A table-only id: getColumnId returns null and the writers leave the column attribute
		// out.
		this( tableId, null );
	}
	
	public QueryId( ObjectIdentifier tableId, ObjectIdentifier columnId )
	{
		this.tableId = tableId;
		this.columnId = columnId;
	}
	
	public ObjectIdentifier getTableId()
	{
		return tableId;
	}
	
	public ObjectIdentifier getColumnId()
	{
		return columnId;
	}
}
