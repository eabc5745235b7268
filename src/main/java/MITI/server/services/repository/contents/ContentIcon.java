/*
 * Maps bridges and repository content types to icon names, and icon names to icon file paths.
 * getBridgeIcon and the int overload of getContentIcon each return either one of the class's
 * string constants or an element-type name from MIRElementType. The (short, String) overload then
 * turns such a name into a path, so the constants' text doubles as icon file base names and
 * changing one changes the file looked up.
 */
package MITI.server.services.repository.contents;

import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.sdk.MIRElementType;
import MITI.util.text.BridgeSpecificationLiteral;

public class ContentIcon {
	
	/**
	 * getContentIcon(short, String) treats all of these constants except CONNECTION as icon names.
	 */
	public static final String MM_DATA_INTEGRATION = "Data Integration";
	public static final String MM_BUSINESS_INTELLIGENCE = "Business Intelligence";
	public static final String MM_DATA_MODELING = "Data Modeling Repository";
	public static final String DATA_MODELING = "Data Modeling";
	public static final String STORE_RELATIONAL = "Relational Store";
	public static final String STORE_OLAP = "OLAP Store";
	public static final String STORE_FILE = "File Store";
	public static final String STORE_REPORT = "Report Store";
	public static final String DATA_DOCUMENTER = "Data Documenter";
	public static final String CONNECTION = "Store Connection";
	public static final String LOGICAL_DATA_MODEL = "Logical Data Model";
	public static final String BUSINESS_APPLICATION = "Business Application";
	public static final String API_MODEL = "API Model";

	
	/**
	 * Looks up the bridge specification by name and maps its tool category to an icon name, with
	 * several categories sharing one icon: "NoSQL Database" yields STORE_RELATIONAL and "Object
	 * Modeling" yields DATA_MODELING.
	 */
	public static String getBridgeIcon(String bridgeName) {
		BridgeSpecificationLiteral bridgeSpec = MBLST.getBridgeSpecification(bridgeName,false);
		if (bridgeSpec != null) {
			
			// Specific check using MetaIntegration categories
			if(bridgeSpec.getMethodology_ToolCategory().equals("Business Application")) {
				return BUSINESS_APPLICATION;	
			} else if(bridgeSpec.getMethodology_ToolCategory().equals("Business Intelligence")) {
				return MM_BUSINESS_INTELLIGENCE;
			} else if(bridgeSpec.getMethodology_ToolCategory().equals("Data Integration")) {
				return MM_DATA_INTEGRATION;
			} else if(bridgeSpec.getMethodology_ToolCategory().equals("Metadata Management")) {
				// "Metadata Management" gets the repository icon MM_DATA_MODELING, not
				// DATA_MODELING.
				return MM_DATA_MODELING;
			} else if(bridgeSpec.getMethodology_ToolCategory().equals("Relational Database") || bridgeSpec.getMethodology_ToolCategory().equals("NoSQL Database")) {
				return STORE_RELATIONAL;
			} else if(bridgeSpec.getMethodology_ToolCategory().equals("File System") || bridgeSpec.getMethodology_ToolCategory().equals("XML Modeling")) {
				return STORE_FILE;
			} else if(bridgeSpec.getMethodology_ToolCategory().equals("Data Modeling") || bridgeSpec.getMethodology_ToolCategory().equals("Object Modeling")) {
				return DATA_MODELING;
			} else if(bridgeSpec.getMethodology_ToolCategory().equals("API")) {
				return API_MODEL;
			}
		}
		// Reached for an unknown bridge or an unlisted category, so callers get null rather than a
		// default icon.
		return null;
	}

	
	/**
	 * Unmatched content types, ContentType.DATA_SET_MODEL among them, fall to the default.
	 */
	public static String getContentIcon(int contentType) {
		String result;
		// Six cases return the MIRElementType name of a fixed code instead of a constant.
		// ContentType.fromElementType maps each of these codes back to the same content type (338
		// to PHYSICAL_MAPPING, for example), so the two switches must stay aligned.
		switch (contentType) {
		case ContentType.PHYSICAL_MAPPING:
			result = MIRElementType.toString((short) 338);
			break;
		case ContentType.RELATIONAL_MODEL:
		case ContentType.LOGICAL_MODEL:
			result = DATA_MODELING;
			break;
		case ContentType.REPORT_MODEL:
			result = STORE_REPORT;
			break;
		case ContentType.OLAP_MODEL:
			result = STORE_OLAP;
			break;
		case ContentType.FILE_MODEL:
		case ContentType.FILE_SYSTEM:
			result = STORE_FILE;
			break;
		case ContentType.DATABASE_MODEL:
		case ContentType.DB_STRUCTURE:
			result = STORE_RELATIONAL;
			break;
		case ContentType.LOGICAL_DATA_MODEL:
			result = LOGICAL_DATA_MODEL;
			break;
		case ContentType.SEMANTIC_MAPPING:
			result = MIRElementType.toString((short) 212);
			break;
		case ContentType.ETL_STRUCTURE:
			result = MM_DATA_INTEGRATION;
			break;
		case ContentType.BI_STRUCTURE:
			result = MM_BUSINESS_INTELLIGENCE;
			break;
		case ContentType.REPO_STRUCTURE:
			result = MM_DATA_MODELING;
			break;
		case ContentType.LOGICAL_MAPPING:
			result = MIRElementType.toString((short) 310);
			break;
		case ContentType.DOCUMENTABLE_MODEL:
			result = DATA_DOCUMENTER;
			break;
		case ContentType.CONFIGURATION:
			result = MIRElementType.toString((short) 168);
			break;		
		case ContentType.GLOSSARY:
			result = MIRElementType.toString((short) 199);
			break;
		case ContentType.REPOSITORY:
			result = MIRElementType.toString((short) 156);
			break;
		case ContentType.API_MODEL:	
			result = API_MODEL;
			break;
		default:
			// Also reached by SUMMARY, STITCHING, DESIGN_MAPPING, RUNTIME_MAPPING, DATA_MAPPING
			// and the 0 that ContentType's from* helpers return.
			result = MIRElementType.toString((short) 308);
		}
		return result;
	}
	

	/**
	 * When contentName equals one of the recognized constants, that name becomes the file name;
	 * otherwise the element type's name is used. For example, contentName "OLAP Store" gives the
	 * folder prefix followed by "OLAP Store.png", whatever elementType is.
	 */
	public static String getContentIcon(short elementType, String contentName) {
		String iconPath = "";
		if (MM_DATA_INTEGRATION.equals(contentName) 
			|| MM_BUSINESS_INTELLIGENCE.equals(contentName)
			|| MM_DATA_MODELING.equals(contentName)
			|| BUSINESS_APPLICATION.equals(contentName)
			|| DATA_MODELING.equals(contentName)
			|| DATA_DOCUMENTER.equals(contentName)
			|| LOGICAL_DATA_MODEL.equals(contentName)
			|| STORE_RELATIONAL.equals(contentName)
			|| STORE_OLAP.equals(contentName)
			|| STORE_FILE.equals(contentName)
			|| STORE_REPORT.equals(contentName)
			|| API_MODEL.equals(contentName)) {
			iconPath = "Meta Integration/" + contentName + ".png"; 
		} else {
			// A null contentName lands here too, because each equality test is called on the
			// constant.
			iconPath = "Meta Integration/" + MIRElementType.toString(elementType) + ".png";
		}
		return iconPath;
	}

}
