/*
 * Describes a relationship between two content items: its own identifier, a source and a
 * destination identifier, an integer type code and a string value. All five are fixed in the
 * constructor and read through getters; the type code is stored as given without being checked
 * here.
 */
package MITI.server.services.repository;

import MITI.server.services.common.ids.ContentIdentifier;

public class ContentRelationship 
{
	private ContentIdentifier id;
	private ContentIdentifier srcId;
	private ContentIdentifier dstId;
	private int type;
	private String val;
	
	public ContentRelationship( ContentIdentifier id, ContentIdentifier srcId, ContentIdentifier dstId, int type, String val  ) 
	{
		this.id = id;
		this.srcId = srcId;
		this.dstId = dstId;
		this.type = type;
		this.val = val;
	}

	public ContentIdentifier getId() {
		return id;
	}

	public ContentIdentifier getSrcId() {
		return srcId;
	}

	public ContentIdentifier getDstId() {
		return dstId;
	}

	public int getType() {
		return type;
	}

	public String getVal() {
		return val;
	}
}
