package MITI.server.services.mapping.query;

import java.util.List;

/**
 * An expression of a query mapping: its operation text, the columns or tables it reads (refs) and
 * those that only control it (control refs).
 */
public class QueryExpression
{
	private String operation;
	private List<QueryId> refs;
	private List<QueryId> controlRefs;
	
	/**
	 * The lists are stored as passed, not copied, so callers sharing them see each other's
	 * changes.
	 */
	public QueryExpression( String operation, List<QueryId> refs, List<QueryId> controlRefs )
	{
		this.operation = operation;
		this.refs = refs;
		this.controlRefs = controlRefs;
	}
	
	public String getOperation()
	{
		return operation;
	}
	
	public List<QueryId> getRefs()
	{
		return refs;
	}
	
	public List<QueryId> getControlRefs()
	{
		return controlRefs;
	}
}
