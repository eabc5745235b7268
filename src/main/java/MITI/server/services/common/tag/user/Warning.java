package MITI.server.services.common.tag.user;

import MITI.server.services.common.external.AttributeType;

/**
 * Approval tag whose type id is fixed at -8; the copy constructor keeps the copied tag's type.
 */
public class Warning extends Approval {
	/**
	 * Builds a warning tag with a certain id
	 * @param id tag id
	 */
	public Warning(int id) {
		super(id, AttributeType.WARNING);
	}
	/**
	 * Can be used to build a tag from its clone
	 * @param id tag id
	 * @param warning the tag to be cloned
	 */
	public Warning(int id, Warning warning) {
		super(id, warning);
	}
}
