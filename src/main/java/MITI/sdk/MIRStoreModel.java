package MITI.sdk;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A store model (element type 2): its store type and its design packages, sorted by name.
 */
public class MIRStoreModel extends MIRModel {

	private final byte storeType;
	private final SortedSet<MIRDesignPackage> designPackages = new TreeSet<>();

	public MIRStoreModel(byte storeType) {
		super((short) 2);
		this.storeType = storeType;
	}

	public byte getStoreType() {
		return storeType;
	}

	/**
	 * Returned live; packages added through it get no parent.
	 */
	public SortedSet<MIRDesignPackage> getDesignPackages() {
		return designPackages;
	}

	public void addDesignPackage(MIRDesignPackage designPackage) {
		// The parent is set even when a same-named package is already held and this one is not
		// added.
		designPackage.setParent(this);
		designPackages.add(designPackage);
	}
}
