/*
 * Covers user and global tags. Dashboards, collections and worksheets are written with getText and
 * restored with setText into fresh instances. Semantic types are round-tripped through XML for
 * each data type. Further checks cover tag sort order and equality, status lookup and the
 * favorite-tag builders. Several targets already hold stale state before setText, which shows
 * which fields the text replaces and which it leaves alone.
 */
package MITI.server.services.common.tag;

import static org.junit.jupiter.api.Assertions.*;

import MITI.sdk.util.HashUtil;
import MITI.server.services.common.ids.ContentIdentifier;
import MITI.server.services.common.ids.HashId;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.tag.global.Label;
import MITI.server.services.common.tag.global.SemanticType;
import MITI.server.services.common.tag.global.SemanticType.DataType;
import MITI.server.services.common.tag.global.SemanticTypeSerializer;
import MITI.server.services.common.tag.user.*;

import java.util.*;

import org.junit.jupiter.api.Test;

class TagsTest
{
	@Test
	void shareableTagsRoundTripThroughText()
	{
		Dashboard dashboard = new Dashboard(1);
		dashboard.setName("Sales");
		// Markup characters and quotes in the description must survive the text form unchanged.
		dashboard.setDescription("a <b> & \"c\"");
		dashboard.setBlob("{\"x\":1}");
		dashboard.addHiddenTab("t1", "t2");
		dashboard.addSharedWithGranteeId(new ObjectIdentifier(-1, 7));
		dashboard.setScope(-5);
		// The reading dashboard starts with its own hidden tab and grantee. After setText both are
		// replaced by the stored values rather than merged with them.
		Dashboard readDashboard = new Dashboard(2);
		readDashboard.addHiddenTab("stale");
		readDashboard.addSharedWithGranteeId(new ObjectIdentifier(-1, 8));
		readDashboard.setText(dashboard.getText());
		assertEquals("Sales", readDashboard.getName());
		assertEquals("a <b> & \"c\"", readDashboard.getDescription());
		assertEquals("{\"x\":1}", readDashboard.getBlob());
		assertEquals(Set.of("t1", "t2"), readDashboard.getHiddenTabs());
		assertEquals(List.of(new ObjectIdentifier(-1, 7)), new ArrayList<>(readDashboard.getSharedWithGranteeIds()));
		// A negative scope comes back as the scope's entity id.
		assertEquals(-5, readDashboard.getScope().getEntityId());

		UserCollection collection = new UserCollection(3);
		collection.setName("Mine");
		// The null business-name setting stays null after the round trip, and the other settings
		// keep their values.
		collection.setRefreshSettings(new UserCollection.RefreshSettings("name like 'a%'", true, 50, null, Boolean.TRUE));
		// The grantee set beforehand does not make the restored collection public; the stored
		// collection had no grantees.
		UserCollection readCollection = new UserCollection(4);
		readCollection.addSharedWithGranteeId(new ObjectIdentifier(-1, 9));
		readCollection.setText(collection.getText());
		UserCollection.RefreshSettings settings = readCollection.getRefreshSetting();
		assertEquals("Mine", readCollection.getName());
		assertFalse(readCollection.isPublic());
		assertEquals("name like 'a%'", settings.getWhere());
		assertTrue(settings.isOverride());
		assertEquals(50, settings.getMaxSize());
		assertNull(settings.getBusinessName());
		assertEquals(Boolean.TRUE, settings.getBusinessDescription());
		UserCollection plain = new UserCollection(5);
		plain.setDescription("kept");
		// Text that is not in the structured form is taken as a plain name, cut at the
		// line-separator character, and the XML after it is ignored. The existing description is
		// kept.
		plain.setText("Plain\u2028<Collection name=\"no\"/>");
		assertEquals("Plain", plain.getName());
		assertEquals("kept", plain.getDescription());

		Worksheet worksheet = new Worksheet(6);
		worksheet.setName("W");
		// The select list keeps its order and its duplicates.
		worksheet.setSelect(List.of("b", "a", "b"));
		worksheet.setWhere("x > 1");
		worksheet.setOrderby("a");
		worksheet.setDisplayMode(Worksheet.DisplayMode.GRID);
		worksheet.setCustom(true);
		worksheet.setFilterFieldNames(List.of("f"));
		// The three scope parts are printed joined by underscores.
		worksheet.setScope(3, -2, 1);
		worksheet.addSharedWithGranteeId(new ObjectIdentifier(-1, 4));
		Worksheet readWorksheet = new Worksheet(7);
		readWorksheet.setText(worksheet.getText());
		assertEquals("W", readWorksheet.getName());
		assertEquals(List.of("b", "a", "b"), readWorksheet.getSelect());
		assertEquals("x > 1", readWorksheet.getWhere());
		assertEquals("a", readWorksheet.getOrderby());
		assertEquals(Worksheet.DisplayMode.GRID, readWorksheet.getDisplayMode());
		assertTrue(readWorksheet.isCustom());
		assertEquals(List.of("f"), readWorksheet.getFilterFieldNames());
		assertEquals("3_-2_1", readWorksheet.getScope().toString());
		// The written worksheet had a grantee, and the restored copy reports itself public.
		assertTrue(readWorksheet.isPublic());
	}

	@Test
	void semanticTypesRoundTripThroughXml()
	{
		// One shared term, an object-id hash of 99, is attached to every type and must come back
		// equal.
		ContentIdentifier term = new ContentIdentifier(new ObjectIdentifier(-1, 42), new HashId(HashId.HashType.OBJECT_ID, HashUtil.hash(99)));
		StringBuilder all = new StringBuilder("<SemanticTypes>");
		// Every data type writes all of its settings, but reading keeps only the one that fits the
		// type: the expression for REGEXP, the values for ENUM and the composite names for
		// COMPOSITE. The others read back empty.
		for (DataType dataType : DataType.values())
		{
			SemanticType type = new SemanticType(10 + dataType.ordinal());
			type.setName(dataType.name());
			type.setDescription("d");
			type.setPersonal(true);
			type.setDataType(dataType);
			type.setRegularExpression("[0-9]+");
			type.setPossibleValues(new String[] { "x", "y" });
			type.setCompositeTypes(List.of("A", "B"));
			type.setTermId(term);
			// The id passed to fromXml, here 1, becomes the read type's id, whatever id the
			// written type had.
			SemanticType read = SemanticTypeSerializer.fromXml(1, type.getText());
			assertEquals(1, read.getId());
			assertEquals(dataType.name(), read.getName());
			assertEquals("d", read.getDescription());
			assertTrue(read.isPersonal());
			assertEquals(dataType, read.getDataType());
			assertEquals(dataType == DataType.REGEXP ? "[0-9]+" : "", read.getRegularExpression());
			assertArrayEquals(dataType == DataType.ENUM ? new String[] { "x", "y" } : new String[0], read.getPossibleValues());
			assertEquals(dataType == DataType.COMPOSITE ? Set.of("A", "B") : Set.of(), new HashSet<>(read.getCompositeTypes()));
			assertEquals(term, read.getTermId());
			all.append(type.getText());
		}
		// The list form keeps the ids written in the text. There are three types, with ids 10, 11
		// and 12, and the third one, id 12, is COMPOSITE.
		List<SemanticType> read = new ArrayList<>(SemanticTypeSerializer.fromXml(all.append("</SemanticTypes>").toString()));
		assertEquals(3, read.size());
		assertEquals(12, read.get(2).getId());
		assertEquals(DataType.COMPOSITE, read.get(2).getDataType());

		// unknown type stays REGEXP, a term whose id or hash does not parse is dropped
		SemanticType bad = SemanticTypeSerializer.fromXml(5, "<SemanticType type=\"Enumeration\" regexp=\"r\"><Term content=\"x\" hash=\"0a\"/></SemanticType>");
		assertEquals(DataType.REGEXP, bad.getDataType());
		assertEquals("r", bad.getRegularExpression());
		assertNull(bad.getTermId());
		assertNull(SemanticTypeSerializer.fromXml(5, "<SemanticType type=\"ENUM\"><Term content=\"3\" hash=\"zz\"/></SemanticType>").getTermId());
	}

	@Test
	void approvalsOrderAndFavorites()
	{
		// Tags sort by type code from -3 down to -14 and then by id, so the two type -3 tags come
		// out with id 2 before id 5.
		List<Tag> tags = new ArrayList<>(List.of(new Dashboard(1), new Certification(1), new SemanticType(1), new Label(5), new Warning(3), new Endorsement(2), new Label(2)));
		Collections.sort(tags);
		StringBuilder order = new StringBuilder();
		for (Tag tag : tags) order.append(tag.getType()).append(':').append(tag.getId()).append(' ');
		assertEquals("-3:2 -3:5 -6:1 -7:2 -8:3 -9:1 -14:1 ", order.toString());
		// Equality depends on type and id only: a label with a different name still equals
		// Label(2), and the same id under a different tag type is not equal.
		assertEquals(new Label(2), new Label(2, "other"));
		assertNotEquals(new Label(1), new SemanticType(1));
		// Status id 2 is REJECTED, and the unknown id 3 gives null.
		assertEquals(TagStatus.REJECTED, TagStatus.fromId(2));
		assertNull(TagStatus.fromId(3));

		// Each builder uses its first argument as the favorite's id and its second as the user,
		// under model -1. The types are -12, -13 and -15 for collection, worksheet and dashboard.
		FavoriteUserTag[] favorites = { FavoriteUserTag.buildCollection(4, 6), FavoriteUserTag.buildWorksheet(4, 6), FavoriteUserTag.buildDashboard(4, 6) };
		int[] types = { -12, -13, -15 };
		for (int i = 0; i < favorites.length; i++)
		{
			assertEquals(4, favorites[i].getId());
			assertEquals(types[i], favorites[i].getType());
			assertEquals(new ObjectIdentifier(-1, 6), favorites[i].getUserId());
			assertFalse(favorites[i].isSystem());
		}
		// User id -2 marks the favorite as a system one, while user 6 does not.
		assertTrue(FavoriteUserTag.buildDashboard(1, -2).isSystem());
	}
}
