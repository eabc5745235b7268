/*
 * Gathers the parts of one query mapping: the target table, given at construction, and the source
 * tables, column maps, joins, group-by expressions, ordering and filter, set afterwards through
 * setters. Each part stays null until its setter runs, so readers must check for null before using
 * it.
 */
package MITI.server.services.mapping.query;

import java.util.List;

/**
 * A query that fills one target table from source tables: column mappings, joins, grouping,
 * ordering and a filter. A null list or filter is a section the query does not have.
 */
public class QueryMapping
{
	private QueryId targetTable;
	private List<QueryId> sourceTables;
	private List<QueryColumnMap> featureMappings;
	private List<QueryJoin> joins;
	private List<QueryExpression> groupByExpressions;
	private List<QueryOrderedColumn> orderBy;
	private QueryExpression filterExpression;
	
	/**
	 * Only the target is set here; a mapping that is never filled returns null from every other
	 * getter, which marks those sections as absent rather than empty.
	 */
	public QueryMapping( QueryId targetTable )
	{
		this.targetTable = targetTable;
	}
	
	public QueryId getTargetTable()
	{
		return targetTable;
	}
	
	public List<QueryId> getSourceTables()
	{
		return sourceTables;
	}
	
	/**
	 * Stores the list as given, so later changes to it show up in this mapping.
	 */
	public void setSourceTables( List<QueryId> sourceTables )
	{
		this.sourceTables = sourceTables;
	}
	
	public List<QueryColumnMap> getFeatureMappings()
	{
		return featureMappings;
	}
	
	public void setFeatureMappings( List<QueryColumnMap> featureMappings )
	{
		this.featureMappings = featureMappings;
	}
	
	public List<QueryJoin> getJoins()
	{
		return joins;
	}
	
	public void setJoins( List<QueryJoin> joins )
	{
		this.joins = joins;
	}
	
	public List<QueryExpression> getGroupByExpressions()
	{
		return groupByExpressions;
	}
	
	public void setGroupByExpressions( List<QueryExpression> groupByExpressions )
	{
		this.groupByExpressions = groupByExpressions;
	}
	
	public List<QueryOrderedColumn> getOrderBy()
	{
		return orderBy;
	}
	
	public void setOrderBy( List<QueryOrderedColumn> orderBy )
	{
		this.orderBy = orderBy;
	}
	
	public QueryExpression getFilterExpression()
	{
		return filterExpression;
	}
	
	/**
	 * Passing null removes the filter, so the query has none.
	 */
	public void setFilterExpression( QueryExpression filterExpression )
	{
		this.filterExpression = filterExpression;
	}
}
