package MITI;

/**
 * The checked exception of the MIR layer: a model, a profile or a path that cannot be read.
 */
public class MIRException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Checked, so callers such as MIRProfiler.getProfileId must declare or catch it.
	 */
	public MIRException(String message)
	{
		super(message);
	}
}
