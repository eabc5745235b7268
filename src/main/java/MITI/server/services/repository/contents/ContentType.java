/*
 * Defines integer content-type codes grouped by hundreds (1xx models, 2xx multi-models, 3xx views,
 * 4xx mappings) and classifies them. computeType derives a code from a repository object: store
 * models by store type, directory structures by their structure type, nested models by climbing to
 * their parent, and anything else by element type. The from* helpers return 0 for unmapped input.
 * No constant has that value, so getContentTypeName labels it "Model" and every is* predicate
 * returns false for it.
 */
package MITI.server.services.repository.contents;

import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;

public class ContentType {
	
	// MODEL
	public static final int RELATIONAL_MODEL = 101;
	public static final int LOGICAL_MODEL = 102;
	public static final int OLAP_MODEL = 103;
	public static final int REPORT_MODEL = 104;
	public static final int FILE_MODEL = 105;
	public static final int DOCUMENTABLE_MODEL = 106;
	public static final int DATABASE_MODEL = 107;
	public static final int LOGICAL_DATA_MODEL = 108;
	public static final int DATA_SET_MODEL = 109;
	public static final int API_MODEL = 110;
	
	// Multi-model
	public static final int ETL_STRUCTURE = 201;
	public static final int BI_STRUCTURE = 202;
	public static final int REPO_STRUCTURE = 203;
	public static final int FILE_SYSTEM = 204;
	public static final int DB_STRUCTURE = 205;

	
	// VIEW 
	public static final int SUMMARY = 301;
	public static final int CONFIGURATION = 302;
	public static final int GLOSSARY = 303;
	public static final int STITCHING = 304;
	public static final int REPOSITORY = 305;
	
	// MAPPING
	public static final int LOGICAL_MAPPING = 401;
	public static final int PHYSICAL_MAPPING = 402;
	public static final int SEMANTIC_MAPPING = 403;
	/**
	 * The mapping codes are not contiguous: 404, 407 and 408 are not defined.
	 */
	public static final int DESIGN_MAPPING = 405;
	public static final int RUNTIME_MAPPING = 406;
	public static final int DATA_MAPPING = 409;

	
	/**
	 * DOCUMENTABLE_MODEL is labelled "Physical Data Model" and REPO_STRUCTURE plain "Multi Model".
	 * Any code without a case, including 0, falls to "Model".
	 */
	public static String getContentTypeName(int contentType) {
		switch(contentType) {
		// MODEL
			case RELATIONAL_MODEL: return "Relational Model";
			case LOGICAL_MODEL: 	return "Logical Model";
			case OLAP_MODEL: 		return "OLAP Model";
			case REPORT_MODEL: 		return "Report Model";
			case FILE_MODEL: 		return "File Model";
			case DOCUMENTABLE_MODEL: 		return "Physical Data Model";
			case DATABASE_MODEL: 	return "Database Model";
			case LOGICAL_DATA_MODEL: 	return "Logical Data Model";
			case DATA_SET_MODEL: 	return "Data Set Model";
			case API_MODEL: 		return "API Model";
		// Multi-model
			case ETL_STRUCTURE: 		return "ETL Multi Model";
			case BI_STRUCTURE: 			return "BI Multi Model";
			case REPO_STRUCTURE: 		return "Multi Model";
			case FILE_SYSTEM: 			return "File System";
			case DB_STRUCTURE: 			return "DB Multi Model";
				
			// VIEW
			case SUMMARY: 		return "Summary";	
			case CONFIGURATION: return "Configuration";
			case GLOSSARY: 		return "Glossary";
			case STITCHING: 		return "Stitching";	
			case REPOSITORY: 		return "Repository";
				// MAPPING
			case LOGICAL_MAPPING: 	 	return "Logical Mapping";	
			case PHYSICAL_MAPPING: 		return "Physical Mapping";
			case SEMANTIC_MAPPING: 		return "Semantic Mapping";	
			case DESIGN_MAPPING: 	 	return "Design Mapping";
			case RUNTIME_MAPPING: 		return "Runtime Mapping";	
			case DATA_MAPPING: 	 		return "Data Mapping";			
			default:
				return "Model";
		}
	}
	
	/**
	 * Covers the model and mapping types listed plus the CONFIGURATION and GLOSSARY views.
	 * DESIGN_MAPPING and RUNTIME_MAPPING are not editable.
	 */
	public static boolean isEditableModel(int contentType) {
		return (contentType == DOCUMENTABLE_MODEL 
				|| contentType == LOGICAL_DATA_MODEL
				|| contentType == DATA_SET_MODEL 
				|| contentType == CONFIGURATION
				|| contentType == GLOSSARY
				|| contentType == DATA_MAPPING 	
				|| contentType == LOGICAL_MAPPING 	
				|| contentType == PHYSICAL_MAPPING 	
				|| contentType == SEMANTIC_MAPPING
				);
	}
	
	/**
	 * Every 1xx code counts as a store model, so editable ones such as DATA_SET_MODEL satisfy both
	 * this and isEditableModel.
	 */
	public static boolean isStoreModel(int contentType) {
		return (contentType == RELATIONAL_MODEL 
				|| contentType == LOGICAL_MODEL
				|| contentType == OLAP_MODEL 
				|| contentType == REPORT_MODEL
				|| contentType == FILE_MODEL
				|| contentType == DOCUMENTABLE_MODEL 
				|| contentType == DATABASE_MODEL 
				|| contentType == LOGICAL_DATA_MODEL 
				|| contentType == DATA_SET_MODEL 
				|| contentType == API_MODEL 
				);
	}
	
	public static boolean isMultiModel(int contentType) {
		return (contentType == BI_STRUCTURE 
				|| contentType == ETL_STRUCTURE
				|| contentType == REPO_STRUCTURE 
				|| contentType == FILE_SYSTEM
				|| contentType == DB_STRUCTURE
				);
	}
	
	/**
	 * SUMMARY, though declared among the views, counts as a mapping here. STITCHING and REPOSITORY
	 * belong to none of the four predicates.
	 */
	public static boolean isMappingModel(int contentType) {
		return (contentType == SEMANTIC_MAPPING
				|| contentType == LOGICAL_MAPPING
				|| contentType == PHYSICAL_MAPPING
				|| contentType == DATA_MAPPING
				|| contentType == DESIGN_MAPPING
				|| contentType == RUNTIME_MAPPING
				|| contentType == SUMMARY
				);
	}

	/**
	 * Store types 0 to 4 map to model codes and anything else gives 0. computeType reaches this
	 * only for nonzero store types, since it resolves type 0 itself.
	 */
	public static final int fromStoreType(byte type) {
		switch (type) {
		case 0:
			return RELATIONAL_MODEL;
		case 1:
			return OLAP_MODEL;
		case 2:
			return FILE_MODEL;
		case 3:
			return LOGICAL_MODEL;
		case 4:
			return REPORT_MODEL;
		}
		return 0;
	}
	
	/**
	 * Directory-structure types 0 to 4 map to the multi-model codes; other values give 0.
	 */
	public static final int fromDirectoryStructureType(byte type) {
		switch (type) {
		case 0:
			return ETL_STRUCTURE;
		case 1:
			return BI_STRUCTURE;
		case 2:
			return REPO_STRUCTURE;
		case 3:
			return FILE_SYSTEM;
		case 4:
			return DB_STRUCTURE;
		}
		return 0;
	}

	/**
	 * Several codes share a result (168 and 274 both give CONFIGURATION, 210 and 212 both give
	 * SEMANTIC_MAPPING). Unlisted codes give 0.
	 */
	public static final int fromElementType(short type) {
		switch (type) {
		
		// View
		case 156:
			return REPOSITORY;
		case 168:
		case 274:
			return CONFIGURATION;
		case 199:
		case 266:
			return GLOSSARY;
		case 343:
			return SUMMARY;
			
		// MAPPING
		case 278:
			return DESIGN_MAPPING;		
		case 283:
			return RUNTIME_MAPPING;		
		case 352:
			return DATA_MAPPING;
		case 310:
			return LOGICAL_MAPPING;
		case 338:
			return PHYSICAL_MAPPING;
		case 210:
		case 212:
			return SEMANTIC_MAPPING;
		
		// MODEL
		case 347:
			return LOGICAL_DATA_MODEL;
		case 353:
			return DATA_SET_MODEL;
		case 350:
			return DOCUMENTABLE_MODEL;
		}
		return 0;
	}

	/**
	 * Recursive: the walk stops at a store (element type 2), a directory structure (286), a model
	 * without a parent, or an object that is not a MIRModel.
	 */
	public static final int computeType(MIRObject root) {
		switch (root.getElementType()) {
		case 2:
			MIRStoreModel store = (MIRStoreModel)root;
			// Only store type 0 is refined by its design packages; it ends as DATABASE_MODEL when
			// no package qualifies, including when the store has none.
			if((store.getStoreType() == 0)) {
				// any design package other than editable/internal ones marks an imported relational model
				for (MIRDesignPackage designPackage : store.getDesignPackages()) {
					String nativeType = designPackage.getNativeType();
					if (!nativeType.equals("Editable Object") && !nativeType.equals("Internal Object"))
						return RELATIONAL_MODEL;
				}
				return DATABASE_MODEL;
			} else {
				return fromStoreType(store.getStoreType());
			}
			
		case 286:
			// The structure's type byte picks the multi-model code, and an unknown byte gives 0.
			return fromDirectoryStructureType(((MIRDirectoryStructureModel) root).getType());
			
		default:
			// A nested model takes its container's type: a model whose parent is a store of store
			// type 1 yields OLAP_MODEL. A non-model object is classified by its own element type
			// even when it has a parent.
			if (root instanceof MIRModel && root.getParent() != null)
				return computeType(root.getParent());
			else
				return fromElementType(root.getElementType());
		}
	}
	
}
