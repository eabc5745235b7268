package MITI.server.services.common;

/**
 * Handle of a user session: holds the session id.
 */
public class SessionHandle
{
	private String sessionId;

	/**
	 * The id is held as given; no check is made here.
	 */
	public SessionHandle(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public String getSessionId()
	{
		return sessionId;
	}
}
