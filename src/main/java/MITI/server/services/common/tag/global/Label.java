package MITI.server.services.common.tag.global;

public class Label extends GlobalTag
{
	public Label(int id)
	{
		// Every Label has type -3.
		super(id, -3);
	}
	
	public Label(int id, String name)
	{
		super(id, -3);
		setName(name);
	}

	@Override
	public String getText()
	{
		return getName();
	}
}
