package MITI.sdk;

/**
 * Names of the MIR element types, indexed by element type number; a number without a name gives
 * null.
 */
public class MIRElementType {

	/**
	 * Indexes 0 to 356; a new element type numbered higher needs a larger array.
	 */
	private static final String[] NAMES = new String[357];

	static {
		NAMES[2] = "StoreModel";
		NAMES[3] = "DesignPackage";
		NAMES[156] = "Repository";
		NAMES[168] = "Configuration";
		NAMES[199] = "Glossary";
		NAMES[210] = "SemanticMappingModel";
		NAMES[212] = "SemanticMapping";
		NAMES[266] = "GlossaryModel";
		NAMES[274] = "ConfigurationModel";
		NAMES[278] = "DesignMapping";
		NAMES[283] = "RuntimeMapping";
		NAMES[286] = "DirectoryStructureModel";
		NAMES[308] = "Model";
		NAMES[310] = "LogicalMapping";
		NAMES[338] = "PhysicalMapping";
		NAMES[343] = "Summary";
		NAMES[347] = "LogicalDataModel";
		NAMES[350] = "DocumentableModel";
		NAMES[352] = "DataMapping";
		NAMES[353] = "DataSetModel";
	}

	public static String toString(short elementType) {
		// Out-of-range numbers, negative ones included, give null instead of throwing.
		return elementType >= 0 && elementType < NAMES.length ? NAMES[elementType] : null;
	}

	/**
	 * Returns -1, which has no name, for an unknown name.
	 */
	public static short getByName(String name) {
		// Linear scan; a null name never matches and so gives -1. E.g. "DesignPackage" gives 3.
		for (short type = 0; type < NAMES.length; type++) {
			if (NAMES[type] != null && NAMES[type].equals(name))
				return type;
		}
		return -1;
	}
}
