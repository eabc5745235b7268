package MITI.server.services.common.tag.user;

import MITI.server.services.common.external.AttributeType;

/**
 * Approval tag whose type id is fixed at -9; the copy constructor keeps the type of the copied
 * tag.
 */
public class Certification extends Approval {
	/**
	 * Builds a certification tag with a certain id
	 * @param id tag id
	 */
	public Certification(int id) {
		super(id, AttributeType.CERTIFICATION);
	}
	/**
	 * Can be used to build a tag from its clone
	 * @param id tag id
	 * @param certification the certification to be cloned
	 */
	public Certification(int id, Certification certification) {
		super(id, certification);
	}
}
