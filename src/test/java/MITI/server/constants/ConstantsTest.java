/*
 * Checks the profile constant classes: each entity and attribute constant is found again by its
 * id, ids pack a profile id with a short id, and build makes repository DbEntity and DbAttribute
 * records with name or value, technical, business and system types. Also checks that some glossary
 * attributes are searchable, and how null system ids and built-in attributes are typed.
 */
package MITI.server.constants;

import static org.junit.jupiter.api.Assertions.*;

import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.constants.MIRSearchConstants;
import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.repository.database.DbAttribute;
import MITI.server.services.repository.database.DbEntity;
import MITI.server.services.repository.database.DbType;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ConstantsTest {

	@Test
	void constantsFoundByIdAndBuilt() {
		// assertSame: a lookup must return the constant instance itself, not an equal copy.
		assertSame(GlossaryConstants.TERM, GlossaryConstants.getEntity(GlossaryConstants.TERM.getId()));
		assertSame(GlossaryConstants.DEFINITION, GlossaryConstants.getAttribute(GlossaryConstants.DEFINITION.getId()));
		assertSame(DatasetModelConstants.DATASET, DatasetModelConstants.getEntity(DatasetModelConstants.DATASET.getId()));
		assertSame(DatasetModelConstants.QUERY, DatasetModelConstants.getAttribute(DatasetModelConstants.QUERY.getId()));
		assertSame(LogicalDataModelConstants.ENTITY, LogicalDataModelConstants.getEntity(LogicalDataModelConstants.ENTITY.getId()));
		assertSame(LogicalDataModelConstants.DESCRIPTION.getDbType(), LogicalDataModelConstants.getAttributeDbType(LogicalDataModelConstants.DESCRIPTION.getId()));
		assertSame(PhysicalDataModelConstants.COLUMN, PhysicalDataModelConstants.getEntity(PhysicalDataModelConstants.COLUMN.getId()));
		assertSame(PhysicalDataModelConstants.SCALE, PhysicalDataModelConstants.getAttribute(PhysicalDataModelConstants.SCALE.getId()));

		// The table id is packed, and MIRProfileId recovers both the physical data model profile
		// and short id 26 from it.
		int table = PhysicalDataModelConstants.TABLE.getId();
		assertEquals(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, MIRProfileId.getProfileId(table));
		assertEquals(26, MIRProfileId.getShortId(table));
		assertEquals("Table", PhysicalDataModelConstants.TABLE.getEntityType().getDisplayName());
		assertEquals(1, PhysicalDataModelConstants.TABLE.getEntityType().getSystemType());
		DbType tableType = PhysicalDataModelConstants.getEntityDbType(table);
		DbEntity entity = PhysicalDataModelConstants.TABLE.build("CUSTOMER");
		assertEquals("CUSTOMER", entity.getName());
		// The built entity's technical type is the packed id itself, and its business type comes
		// from the entity's db type.
		assertEquals(Integer.valueOf(table), entity.getTechnicalType());
		assertEquals(tableType.getBusinessType(), entity.getBusinessType());
		assertEquals(Integer.valueOf(1), entity.getSystemType());

		AttributeConstant length = PhysicalDataModelConstants.LENGTH;
		// The first argument is stored as the attribute value and the second as the owning entity
		// id.
		DbAttribute attribute = length.build("CUSTOMER", 42);
		assertEquals("CUSTOMER", attribute.getValue());
		assertEquals(42, attribute.getEntityId());
		assertEquals(Integer.valueOf(length.getId()), attribute.getTechnicalType());
		assertEquals(Integer.valueOf(12), attribute.getSystemType());
		// Values that are not strings are stored in their string form: 12 becomes "12", false
		// becomes "false".
		assertEquals("12", length.build(12, 42).getValue());
		assertEquals("false", length.build(false, 42).getValue());

		// Each of these glossary attribute ids must appear in the search attribute list.
		for (AttributeConstant a : new AttributeConstant[] { GlossaryConstants.ABBREVIATION,
				GlossaryConstants.ALTERNATIVE_ABBREVIATION, GlossaryConstants.DOCUMENTATION })
			assertTrue(Arrays.stream(MIRSearchConstants.ALL_ATTRIBUTES).anyMatch(id -> id == a.getId()));
	}

	@Test
	void idsAndSystemTypes() {
		// The same instance id in two profiles gives two ids.
		assertNotEquals(GlossaryConstants.NAME.getId(), DatasetModelConstants.NAME.getId());
		// A null system id: 0 in the external type, null in the repository type.
		EntityConstant schema = PhysicalDataModelConstants.EXTERNAL_SCHEMA;
		assertEquals(0, schema.getEntityType().getSystemType());
		assertNull(schema.getDbType().getSystemType());
		// A null system type still leaves the packed id as technical type.
		assertEquals(Integer.valueOf(schema.getId()), schema.getDbType().getTechnicalType());
		// Built-in attributes have no profile id.
		AttributeConstant name = AttributeConstant.build(AttributeSystemType.NAME);
		// A built-in attribute has no technical type; its system type 1 alone identifies it.
		assertNull(name.getDbType().getTechnicalType());
		assertEquals(Integer.valueOf(1), name.getDbType().getSystemType());
		// Instance id 0 is not packed; profile 0 ids are their own short ids.
		assertEquals(0, Constants.getId(ProfileIds.META_INTEGRATION__GLOSSARY, 0));
		// Short id 3 in the glossary profile rebuilds TERM's id, so getId packs ids the way the
		// constants do.
		assertEquals(GlossaryConstants.TERM.getId(), Constants.getId(ProfileIds.META_INTEGRATION__GLOSSARY, 3));
	}
}
