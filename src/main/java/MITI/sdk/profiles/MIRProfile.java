package MITI.sdk.profiles;

/**
 * A profile known to the profiler: its id and its name.
 */
public class MIRProfile
{
	private final int id;
	private final String name;
	
	/**
	 * Both fields are final, so a loaded profile never changes.
	 */
	public MIRProfile(int id, String name)
	{
		this.id = id;
		this.name = name;
	}
	
	public int getId()
	{
		return id;
	}
	
	public String getName()
	{
		return name;
	}
}
