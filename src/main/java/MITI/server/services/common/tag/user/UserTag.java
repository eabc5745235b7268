package MITI.server.services.common.tag.user;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.tag.Tag;

/**
 * Base class for constructing user-defined tags
 */
public abstract class UserTag extends Tag {
	/**
	 * Null when no owner is set, and isSystem then returns false.
	 */
	private ObjectIdentifier userId;
	/**
	 * Both times are 0 until set; the copy constructor copies them from the source.
	 */
	private long creationTime;
	private long modificationTime;
	/**
	 * Builds an empty UserTag
	 * @param id tag id
	 * @param typeId tag type id
	 */
	protected UserTag(int id, int typeId) {
		super(id, typeId);
	}
	/**
	 * Can be used to build a tag from its clone
	 * @param id tag id
	 * @param userTag tag to be cloned
	 */
	protected UserTag(int id, UserTag userTag) {
		super(id, userTag);
		this.userId = userTag.userId;
		this.creationTime = userTag.creationTime;
		this.modificationTime = userTag.modificationTime;
	}
	/**
	 * Returns user id of the owner of the tagged object
	 * @return user id of the owner of the tagged object
	 */
	public ObjectIdentifier getUserId() {
		return this.userId;
	}
	/**
	 * Sets user id of the owner of the tagged object
	 * @param userId user id to be set
	 */
	public void setUserId(ObjectIdentifier userId) {
		this.userId = userId;
	}
	/**
	 * A tag is system if it belongs to "system" user
	 * @return true if this is a system tag
	 */
	public boolean isSystem() {
		// -2 as the owner's object id marks the system user.
		return (this.userId != null) && (this.userId.getObjectId() == -2);
	}
	/**
	 * Returns creation time
	 * @return creation time
	 */
	public long getCreationTime() {
		return this.creationTime;
	}
	/**
	 * Sets creation time
	 * @param creationTime time to be set
	 */
	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}
	/**
	 * Returns modification time
	 * @return modification time
	 */
	public long getModificationTime() {
		return this.modificationTime;
	}
	/**
	 * Sets modification time
	 * @param modificationTime modification time
	 */
	public void setModificationTime(long modificationTime) {
		this.modificationTime = modificationTime;
	}
	/**
	 * Sets tag contents from XML
	 * @param text XML text
	 */
	public abstract void setText(String text);
}
