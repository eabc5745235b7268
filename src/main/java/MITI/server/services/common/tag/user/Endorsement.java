package MITI.server.services.common.tag.user;

import MITI.server.services.common.external.AttributeType;

/**
 * Approval tag whose type id is fixed at -7; the copy constructor keeps the copied tag's type.
 */
public class Endorsement extends Approval {
	/**
	 * Builds an endorsement tag with a certain id
	 * @param id tag id
	 */
	public Endorsement(int id) {
		super(id, AttributeType.ENDORSEMENT);
	}
	/**
	 * Can be used to build a tag from its clone
	 * @param id tag id
	 * @param endorsement the tag to be cloned
	 */
	public Endorsement(int id, Endorsement endorsement) {
		super(id, endorsement);
	}
}
