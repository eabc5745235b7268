/*
 * A tag of type AttributeType.LABEL whose text is simply its name, which stays null unless one is
 * given or set.
 */
package MITI.server.services.common.tag.global;

import MITI.server.services.common.external.AttributeType;

public class Label extends GlobalTag
{
	public Label(int id)
	{
		super(id, AttributeType.LABEL);
	}
	
	public Label(int id, String name)
	{
		super(id, AttributeType.LABEL);
		setName(name);
	}

	@Override
	public String getText()
	{
		return getName();
	}
}
