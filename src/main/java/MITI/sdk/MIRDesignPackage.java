package MITI.sdk;

/**
 * A design package of a store model (element type 3), with a name and a native type such as
 * "Editable Object"; design packages sort by name.
 */
public class MIRDesignPackage extends MIRObject implements Comparable<MIRDesignPackage> {

	private final String name;
	private final String nativeType;

	public MIRDesignPackage(String name, String nativeType) {
		super((short) 3);
		this.name = name;
		this.nativeType = nativeType;
	}

	public String getNativeType() {
		return nativeType;
	}

	@Override
	public int compareTo(MIRDesignPackage other) {
		return name.compareTo(other.name);
	}
}
