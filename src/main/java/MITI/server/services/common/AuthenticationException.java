package MITI.server.services.common;

/**
 * This exception is thrown when a session cannot be authenticated.
 */
public class AuthenticationException extends ServiceException
{
	private static final long serialVersionUID = 1L;

	/**
	 * A ServiceException, so handlers catching that also catch authentication failures.
	 */
	public AuthenticationException(String s)
	{
		super(s);
	}
}
