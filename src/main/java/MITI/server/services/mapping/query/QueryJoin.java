package MITI.server.services.mapping.query;

import java.util.List;

import MITI.util.Pair;

/**
 * A join of two source tables on pairs of their columns (left, right).
 */
public class QueryJoin
{
	/**
	 * Written by its ordinal, so the order of the constants is part of the format.
	 */
	public enum JoinType
	{
		/**
		 * INNER is 0, LEFT_OUTER 1, RIGHT_OUTER 2, FULL_OUTER 3; append new kinds after these.
		 */
		INNER,
		LEFT_OUTER,
		RIGHT_OUTER,
		FULL_OUTER
	}
	
	private JoinType type;
	private QueryId leftTable;
	private QueryId rightTable;
	/**
	 * In each pair obj1 is a left-table column and obj2 a right-table column.
	 */
	private List<Pair<QueryId,QueryId>> columnPairs;
	
	public QueryJoin( JoinType type, QueryId leftTable, QueryId rightTable, List<Pair<QueryId,QueryId>> columnPairs )
	{
		this.type = type;
		this.leftTable = leftTable;
		this.rightTable = rightTable;
		this.columnPairs = columnPairs;
	}
	
	public JoinType getType()
	{
		return type;
	}
	
	public QueryId getLeftTable()
	{
		return leftTable;
	}
	
	public QueryId getRightTable()
	{
		return rightTable;
	}
	
	public List<Pair<QueryId,QueryId>> getColumnPairs()
	{
		return columnPairs;
	}
}
