package MITI.sdk;

/**
 * A model of a MIR tree; a model nested in another (such as a directory structure) has that one
 * as its parent.
 */
public class MIRModel extends MIRObject {

	/**
	 * Each subclass passes its own element type number, e.g. 2 for store models.
	 */
	public MIRModel(short elementType) {
		super(elementType);
	}
}
