package MITI.server.services.common.tag.user;

/**
 * Base class of approval tags (certifications, endorsements and warnings): a user tag that carries
 * a text
 */
public abstract class Approval extends UserTag {
	/**
	 * Never null; setText turns null into "".
	 */
	private String text;
	/**
	 * Builds an empty approval
	 * @param id tag id
	 * @param typeId tag type id
	 */
	protected Approval(int id, int typeId) {
		super(id, typeId);
		this.text = "";
	}
	/**
	 * Can be used to build a tag from its clone
	 * @param id tag id
	 * @param approval the tag to be cloned
	 */
	protected Approval(int id, Approval approval) {
		super(id, approval);
		// Copies the source's text, which is never null, so no "" fallback is needed here.
		this.text = approval.text;
	}
	@Override
	public String getText() {
		return this.text;
	}
	@Override
	public void setText(String text) {
		// Keeps the never-null rule for callers of getText.
		this.text = text != null ? text : "";
	}
}
