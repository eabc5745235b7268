/*
 * Pairs an object identifier with a content identifier; both are set once in the constructor and
 * read through getters, with no setters and no null checks.
 */
package MITI.server.services.repository;

import MITI.server.services.common.ids.ContentIdentifier;
import MITI.server.services.common.mir.ObjectIdentifier;

public class ConnectionFeature 
{
	private ObjectIdentifier id;
	private ContentIdentifier contentId;
	
	public ConnectionFeature( ObjectIdentifier id, ContentIdentifier contentId  ) 
	{
		this.id = id;
		this.contentId = contentId;
	}

	public ObjectIdentifier getId() {
		return id;
	}

	public ContentIdentifier getContentId() {
		return contentId;
	}
}
