/*
 * Routes session checks to one process-wide SessionValidator installed through setValidator; until
 * one is installed, verifySessionId passes without checking and isSessionExpired reports every
 * session as expired.
 */
package MITI.server.services.common;

public class AuthenticationValidator
{
	private static SessionValidator sessionValidator = null;

	public static final void setValidator(SessionValidator validator)
	{
		sessionValidator = validator;
	}

	public static final void verifySessionId(SessionHandle sessionhandle) throws AuthenticationException
	{
		if (sessionValidator != null)
		{
			sessionValidator.verifySessionId(sessionhandle);
		}
	}

	public static final boolean isSessionExpired(SessionHandle sessionhandle) throws AuthenticationException
	{
		if (sessionValidator != null)
		{
			return sessionValidator.isSessionExpired(sessionhandle);
		}
		else
		{
			// With no validator installed, the session is reported as expired rather than valid.
			return true;
		}
	}
}
