/*
 * Registers each bridge name with a specification built from its tool category, keeping the public
 * constants and a name-keyed map in step. Callers can then use a constant directly or look a
 * specification up by its bridge name.
 */
package MITI.messages.MIRBridgeConstants;

import MITI.util.text.BridgeSpecificationLiteral;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridges and their specifications, one bridge for each tool category the icons tell apart.
 */
public class MBLST {

	/**
	 * Must stay declared above the constants. Static fields initialize in text order and add runs
	 * while they do, so a map declared below them would still be null at that point.
	 */
	private static final Map<String, BridgeSpecificationLiteral> SPECIFICATIONS = new HashMap<>();

	public static final BridgeSpecificationLiteral ERP_APPLICATION = add("ERP Application", "Business Application");
	public static final BridgeSpecificationLiteral REPORT_SERVER = add("Report Server", "Business Intelligence");
	public static final BridgeSpecificationLiteral ETL_DESIGNER = add("ETL Designer", "Data Integration");
	public static final BridgeSpecificationLiteral METADATA_REPOSITORY = add("Metadata Repository", "Metadata Management");
	public static final BridgeSpecificationLiteral JDBC_DATABASE = add("JDBC Database", "Relational Database");
	public static final BridgeSpecificationLiteral DOCUMENT_DATABASE = add("Document Database", "NoSQL Database");
	public static final BridgeSpecificationLiteral FILE_SYSTEM = add("File System", "File System");
	public static final BridgeSpecificationLiteral XML_SCHEMA = add("XML Schema", "XML Modeling");
	public static final BridgeSpecificationLiteral DATA_MODELER = add("Data Modeler", "Data Modeling");
	public static final BridgeSpecificationLiteral UML_MODELER = add("UML Modeler", "Object Modeling");
	public static final BridgeSpecificationLiteral OPENAPI_SPECIFICATION = add("OpenAPI Specification", "API");

	/**
	 * Builds the specification, registers it under the bridge name and returns it, so each
	 * constant and the map hold the same object. A repeated bridge name would replace the earlier
	 * map entry but leave the earlier constant as it was.
	 */
	private static BridgeSpecificationLiteral add(String bridgeName, String toolCategory) {
		BridgeSpecificationLiteral specification = new BridgeSpecificationLiteral(toolCategory);
		SPECIFICATIONS.put(bridgeName, specification);
		return specification;
	}

	/**
	 * Returns the specification of the bridge of that name; an unknown name gives null, or
	 * throws an IllegalArgumentException when failIfUnknown is set.
	 */
	public static BridgeSpecificationLiteral getBridgeSpecification(String bridgeName, boolean failIfUnknown) {
		// HashMap lookup is exact and case-sensitive: "File System" gives FILE_SYSTEM, while "file
		// system" or null gives null, or the exception when failIfUnknown is true.
		BridgeSpecificationLiteral specification = SPECIFICATIONS.get(bridgeName);
		if (specification == null && failIfUnknown)
			throw new IllegalArgumentException("Unknown bridge: " + bridgeName);
		return specification;
	}
}
