/*
 * Maps tag review states to fixed integer codes; fromId searches the constants in turn and returns
 * null for an unknown code.
 */
package MITI.server.services.common.tag;

public enum TagStatus
{
	APPROVED(0),
	PROPOSED(1),
	REJECTED(2);
	
	private int id;
	
	TagStatus(int id)
	{
		this.id = id;
	}
	
	public int getId()
	{
		return id;
	}
	
	public static TagStatus fromId(int id)
	{
		for (TagStatus status : TagStatus.values())
		{
			if (id == status.id) return status;
		}
		return null;
	}
}
