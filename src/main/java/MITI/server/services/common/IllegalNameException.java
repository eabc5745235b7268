package MITI.server.services.common;

/**
 * This exception is thrown when a name is not legal.
 */
public class IllegalNameException extends ServiceException
{
    private static final long serialVersionUID = 1L;

	/**
	 * Takes the message describing the illegal name.
	 */
	public IllegalNameException(String s)
	{
		super(s);
	}

	public IllegalNameException(String s, Throwable throwable)
	{
		super(s, throwable);
	}
}
