/*
 * Tests the content type rules: computeType classifies store models by their type byte and design
 * packages, directory structure models by their byte, and other models by element type or by an
 * ancestor. It also covers fromElementType, the display names and predicates, and the icon lookups
 * in ContentIcon. A result of 0 stands for "no specific content type" and is checked at the edge
 * of each table.
 */
package MITI.server.services.repository.contents;

import static MITI.server.services.repository.contents.ContentType.*;
import static org.junit.jupiter.api.Assertions.*;

import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;

import org.junit.jupiter.api.Test;

class ContentTypeTest {

	@Test
	void computeTypeOverModelTrees() {
		// A bare store of type 0 is a DATABASE_MODEL. Packages named "Editable Object" and
		// "Internal Object" leave that unchanged, and adding an "Imported" package turns it into
		// RELATIONAL_MODEL.
		MIRStoreModel store = new MIRStoreModel((byte) 0);
		assertEquals(DATABASE_MODEL, computeType(store));
		store.addDesignPackage(new MIRDesignPackage("a", "Editable Object"));
		store.addDesignPackage(new MIRDesignPackage("b", "Internal Object"));
		assertEquals(DATABASE_MODEL, computeType(store));
		MIRDesignPackage imported = new MIRDesignPackage("c", "Imported");
		store.addDesignPackage(imported);
		assertEquals(RELATIONAL_MODEL, computeType(store));
		// a design package is no model: typed by its own element type, not by its store
		assertEquals(0, computeType(imported));
		// The array is indexed by the type byte, and the loop starts at 1, so slot 0 is never
		// read. For example t = 1 expects OLAP_MODEL, t = 4 expects REPORT_MODEL, and t = 5
		// expects 0.
		int[] stores = {RELATIONAL_MODEL, OLAP_MODEL, FILE_MODEL, LOGICAL_MODEL, REPORT_MODEL, 0};
		for (byte t = 1; t < 6; t++)
			assertEquals(stores[t], computeType(new MIRStoreModel(t)));
		// Here every slot is used: byte 0 expects ETL_STRUCTURE, byte 4 expects DB_STRUCTURE and
		// byte 5 expects 0.
		int[] structures = {ETL_STRUCTURE, BI_STRUCTURE, REPO_STRUCTURE, FILE_SYSTEM, DB_STRUCTURE, 0};
		for (byte t = 0; t < 6; t++)
			assertEquals(structures[t], computeType(new MIRDirectoryStructureModel(t)));
		MIRModel model = new MIRModel((short) 168);
		assertEquals(CONFIGURATION, computeType(model));
		// On its own, the parent model gives CONFIGURATION. Once its parent is a directory
		// structure of byte 1, the nested model is expected to resolve to BI_STRUCTURE, the
		// structure two levels up. Both parents are set before the call.
		MIRModel nested = new MIRModel((short) 343);
		nested.setParent(model);
		model.setParent(new MIRDirectoryStructureModel((byte) 1));
		assertEquals(BI_STRUCTURE, computeType(nested));
		assertEquals(SEMANTIC_MAPPING, fromElementType((short) 210));
		// An element type with no mapping gives 0 rather than failing.
		assertEquals(0, fromElementType((short) 2));
	}

	@Test
	void namesAndPredicates() {
		assertEquals("Physical Data Model", getContentTypeName(DOCUMENTABLE_MODEL));
		assertEquals("DB Multi Model", getContentTypeName(DB_STRUCTURE));
		assertEquals("Data Mapping", getContentTypeName(DATA_MAPPING));
		// A type with no name of its own falls back to the generic "Model".
		assertEquals("Model", getContentTypeName(0));
		// Each predicate is checked against one type it accepts and one it rejects.
		assertTrue(isEditableModel(GLOSSARY) && !isEditableModel(DATABASE_MODEL));
		assertTrue(isStoreModel(API_MODEL) && !isStoreModel(FILE_SYSTEM));
		assertTrue(isMultiModel(FILE_SYSTEM) && !isMultiModel(REPOSITORY));
		assertTrue(isMappingModel(SUMMARY) && isMappingModel(RUNTIME_MAPPING) && !isMappingModel(STITCHING));
	}

	@Test
	void icons() {
		// Each row pairs a bridge name with the icon it should give. An unknown bridge gives null,
		// and the bridge name is used as the assertion message.
		String[][] bridges = {{"JDBC Database", "Relational Store"}, {"Unknown", null}};
		for (String[] bridge : bridges)
			assertEquals(bridge[1], ContentIcon.getBridgeIcon(bridge[0]), bridge[0]);
		assertEquals("PhysicalMapping", ContentIcon.getContentIcon(PHYSICAL_MAPPING));
		assertEquals("SemanticMapping", ContentIcon.getContentIcon(SEMANTIC_MAPPING));
		assertEquals("LogicalMapping", ContentIcon.getContentIcon(LOGICAL_MAPPING));
		assertEquals("Configuration", ContentIcon.getContentIcon(CONFIGURATION));
		assertEquals("Glossary", ContentIcon.getContentIcon(GLOSSARY));
		assertEquals("Repository", ContentIcon.getContentIcon(REPOSITORY));
		assertEquals("Data Modeling", ContentIcon.getContentIcon(LOGICAL_MODEL));
		assertEquals("Relational Store", ContentIcon.getContentIcon(DB_STRUCTURE));
		assertEquals("File Store", ContentIcon.getContentIcon(FILE_SYSTEM));
		assertEquals("Data Documenter", ContentIcon.getContentIcon(DOCUMENTABLE_MODEL));
		assertEquals("Model", ContentIcon.getContentIcon(DATA_SET_MODEL));
		// With element type 2, a name that matches a known store gives an icon file named after
		// it, while any other name falls back to the StoreModel icon. A null name is accepted too.
		assertEquals("Meta Integration/OLAP Store.png", ContentIcon.getContentIcon((short) 2, "OLAP Store"));
		assertEquals("Meta Integration/StoreModel.png", ContentIcon.getContentIcon((short) 2, "Sales"));
		assertEquals("Meta Integration/DirectoryStructureModel.png", ContentIcon.getContentIcon((short) 286, null));
	}
}
