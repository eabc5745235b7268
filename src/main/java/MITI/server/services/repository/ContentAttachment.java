/*
 * Pairs a content identifier with an attachment; both values are fixed at construction and read
 * through getters, with no setters and no null checks.
 */
package MITI.server.services.repository;

import MITI.server.services.common.attachment.Attachment;
import MITI.server.services.common.ids.ContentIdentifier;

public class ContentAttachment 
{
	private ContentIdentifier id;
	private Attachment attachment;
	
	public ContentAttachment( ContentIdentifier id, Attachment attachment )
	{
		this.id = id;
		this.attachment = attachment;
	}

	public ContentIdentifier getId() {
		return id;
	}

	public Attachment getAttachment() {
		return attachment;
	}


}
