/*
 * Associates a tag and its tag status with a content identifier; the three values are fixed at
 * construction and read only through getters.
 */
package MITI.server.services.repository;

import MITI.server.services.common.ids.ContentIdentifier;
import MITI.server.services.common.tag.Tag;
import MITI.server.services.common.tag.TagStatus;

public class ContentTag 
{
	private ContentIdentifier id;
	private Tag tag;
	private TagStatus status;
	
	public ContentTag( ContentIdentifier id, Tag tag, TagStatus status  )
	{
		this.id = id;
		this.tag = tag;
		this.status = status;
	}

	public ContentIdentifier getId() {
		return id;
	}

	public Tag getTag() {
		return tag;
	}

	public TagStatus getStatus() {
		return status;
	}
	
}
