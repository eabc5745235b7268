/*
 * Holds one column mapping of a query: the target column, its expression over the source columns,
 * a description and two flags, all fixed at construction.
 */
package MITI.server.services.mapping.query;

/**
 * Maps one target column from an expression over the source columns.
 */
public class QueryColumnMap
{
	private QueryId targetColumn;
	private String description;
	private boolean aggregation;
	private boolean simple;
	private QueryExpression expression;
	
	/**
	 * The expression is stored as given, so the caller and this map share the same object and its
	 * lists.
	 */
	public QueryColumnMap( QueryId targetColumn, String description, boolean aggregation, boolean simple, QueryExpression expression )
	{
		this.targetColumn = targetColumn;
		this.description = description;
		this.aggregation = aggregation;
		this.simple = simple;
		this.expression = expression;
	}
	
	public QueryId getTargetColumn()
	{
		return targetColumn;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public boolean isAggregation()
	{
		return aggregation;
	}
	
	public boolean isSimple()
	{
		return simple;
	}
	
	public QueryExpression getExpression()
	{
		return expression;
	}
}
