/*
 * Holds one ordering entry of a query: an expression paired with its order type, both replaceable
 * through setters. QueryMappingWriter writes the type's ordinal and the expression's first
 * reference.
 */
package MITI.server.services.mapping.query;

public class QueryOrderedColumn 
{
	private QueryExpression expression;
	private OrderType type;
	
	public QueryOrderedColumn( QueryExpression expression, OrderType type  )
	{
		this.expression = expression;
		this.type = type;
	}

	public QueryExpression getExpression() {
		return expression;
	}

	public void setExpression(QueryExpression expression) {
		this.expression = expression;
	}

	public OrderType getType() {
		return type;
	}

	public void setType(OrderType type) {
		this.type = type;
	}
}
