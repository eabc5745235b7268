package MITI.sdk;

/**
 * An object of a MIR model tree: its element type (see MIRElementType) and its parent, null at the
 * root.
 */
public class MIRObject {

	private final short elementType;
	private MIRObject parent = null;

	public MIRObject(short elementType) {
		this.elementType = elementType;
	}

	public short getElementType() {
		return elementType;
	}

	public MIRObject getParent() {
		return parent;
	}

	/**
	 * Only the parent link is set; no child list of the parent is updated.
	 */
	public void setParent(MIRObject parent) {
		this.parent = parent;
	}
}
