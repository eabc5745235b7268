/*
 * Holds one attribute of a content item: its content identifier, attribute type and string value,
 * all fixed at construction and exposed only through getters.
 */
package MITI.server.services.repository;

import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.ids.ContentIdentifier;

public class ContentAttribute 
{
	private ContentIdentifier id;
	private AttributeType type;
	private String val;
	
	public ContentAttribute( ContentIdentifier id, AttributeType type, String val  )
	{
		this.id = id;
		this.type = type;
		this.val = val;
	}

	public ContentIdentifier getId() {
		return id;
	}

	public AttributeType getType() {
		return type;
	}

	public String getVal() {
		return val;
	}
	
}
