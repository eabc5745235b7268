package MITI.server.services.common;

/**
 * Checks sessions; the server hands its implementation in through AuthenticationValidator.setValidator.
 */
public interface SessionValidator
{
	/**
	 * Throws when the session is not a valid one.
	 */
	public void verifySessionId(SessionHandle sessionhandle) throws AuthenticationException;

	/**
	 * May throw AuthenticationException rather than answer, so callers must handle both outcomes.
	 */
	public boolean isSessionExpired(SessionHandle sessionhandle) throws AuthenticationException;
}
