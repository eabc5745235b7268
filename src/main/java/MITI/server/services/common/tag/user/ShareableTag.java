package MITI.server.services.common.tag.user;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Collection;
import java.util.TreeSet;

/**
 * Represents UserCollection, Worksheets and Dashboards
 */
public abstract class ShareableTag extends UserTag {
	/**
	 * Name and description are never null; the setters turn null into "".
	 */
	private String name;
	private String description;
	/**
	 * A TreeSet keeps grantees sorted and without duplicates by ObjectIdentifier's ordering, so
	 * its elements must be comparable and not null.
	 */
	private TreeSet<ObjectIdentifier> granteeIds;
	/**
	 * Builds an empty tag
	 * @param id tag id
	 * @param tagTypeId tag type id
	 */
	protected ShareableTag(int id, int tagTypeId) {
		super(id, tagTypeId);
		this.name = "";
		this.description = "";
		this.granteeIds = new TreeSet<ObjectIdentifier>();
	}
	/**
	 * Can be used to build a tag from its clone
	 * @param id tag id
	 * @param tag the tag to be cloned
	 */
	public ShareableTag(int id, ShareableTag tag) {
		super(id, tag);
		this.name = tag.name;
		this.description = tag.description;
		// A new set so the clone's grantees can change without touching the source.
		this.granteeIds = new TreeSet<ObjectIdentifier>();
		this.granteeIds.addAll(tag.granteeIds);
	}
	/**
	 * Returns tag name
	 * @return tag name
	 */
	public String getName() {
		return this.name;
	}
	/**
	 * Sets tag name
	 * @param name name to set
	 */
	public void setName(String name) {
		this.name = name != null ? name : "";
	}
	/**
	 * Returns tag description
	 * @return description
	 */
	public String getDescription() {
		return this.description;
	}
	/**
	 * Sets tag description
	 * @param description description to set
	 */
	public void setDescription(String description) {
		this.description = description != null ? description : "";
	}
	/**
	 * Returns a collection of grantee ids
	 * @return collection of grantee ids
	 */
	public Collection<ObjectIdentifier> getSharedWithGranteeIds() {
		// Returns the live set; callers that modify it modify this tag.
		return this.granteeIds;
	}
	/**
	 * Adds a grantee id to a collection
	 * @param granteeId grantee id to add
	 */
	public void addSharedWithGranteeId(ObjectIdentifier granteeId) {
		this.granteeIds.add(granteeId);
	}
	/**
	 * Sets a collection of grantee ids
	 * @param granteeIds collection of grantee ids
	 */
	public void setSharedWithGranteeIds(Collection<ObjectIdentifier> granteeIds) {
		// Clearing first makes null mean no grantees.
		this.granteeIds.clear();
		if (granteeIds != null) for (ObjectIdentifier granteeId : granteeIds) this.addSharedWithGranteeId(granteeId);
	}
	/**
	 * Returns true if the list of public grantees is not empty
	 * @return true if the list of public grantees is not empty
	 */
	public boolean isPublic() {
		// Public means shared with at least one grantee, whoever that grantee is.
		return !this.granteeIds.isEmpty();
	}
}
