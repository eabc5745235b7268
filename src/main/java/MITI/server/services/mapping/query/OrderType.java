package MITI.server.services.mapping.query;

/**
 * Direction of an ordered column. Written by its ordinal, so the order of the constants is part of
 * the format.
 */
public enum OrderType
{
	/**
	 * ASCENDING is 0 and DESCENDING 1; add new constants only at the end.
	 */
	ASCENDING,
	DESCENDING
}
