package MITI.server.services.common;

/**
 * Checked exception thrown by the services.
 */
public class ServiceException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ServiceException(String s)
	{
		super(s);
	}

	/**
	 * Keeps the throwable as the cause so its stack trace is not lost.
	 */
	public ServiceException(String s, Throwable throwable)
	{
		super(s, throwable);
	}
}
