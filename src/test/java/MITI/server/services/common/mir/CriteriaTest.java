/*
 * Exercises small search and comparison value types: page offsets and sort order, search-text
 * criteria, the printed form of session info, compare-option identifiers and result filters, and
 * the printed difference tree of compared objects. The entity helper gives each entity a physical
 * name and a native id of the form N plus the object number, which the comparison tests use as
 * alternative identities.
 */
package MITI.server.services.common.mir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.filters.Page;
import MITI.util.DateUtil;

public class CriteriaTest
{
	private static Entity entity(int objectId, String name, String physicalName)
	{
		Entity entity = new Entity();
		entity.setId(new ObjectIdentifier(1, objectId));
		entity.setName(name);
		entity.setEntityType(new EntityType(3, EntityType.CLASSIFIER));
		entity.addAttribute(new Attribute(new AttributeType(0, AttributeSystemType.PHYSICAL_NAME), physicalName));
		entity.addAttribute(new Attribute(new AttributeType(0, AttributeSystemType.NATIVE_ID), "N" + objectId));
		return entity;
	}

	@Test
	public void pagesGiveOffsetsAndSort()
	{
		// Page size 10 and page index 2 give start 2*10+1 = 21 and end 30, so offsets are 1-based
		// and the page index is 0-based.
		Page page = new Page(10, 2, Page.DESCENDING);
		assertEquals(21, page.startOffset());
		assertEquals(30, page.endOffset());
		assertEquals("DESC", page.sort());
		assertEquals(1, Page.ALL.startOffset());
		assertEquals(Integer.MAX_VALUE, Page.ALL.endOffset());
		// A sort code other than DESCENDING, here 7, falls back to ascending.
		assertEquals("ASC", new Page(1, 0, 7).sort());
	}

	@Test
	public void searchTextKeepsCriteria()
	{
		// Of the complete-match inputs, only quoted non-empty strings are kept, with their quotes
		// stripped; the empty string, an empty quoted pair and null are dropped, and a lone quote
		// character is kept as is. The duplicated exact word "a" is stored once.
		SearchText text = new SearchText(new String[] { "\"ORDERS\"", "", "\"\"", null, "\"" }, new String[] { "a", "a" }, null, null);
		assertEquals(Arrays.asList("ORDERS", "\""), new ArrayList<String>(text.getCompleteMatches()));
		assertEquals(1, text.getExactWords().size());
		assertFalse(text.isEmpty());
		assertTrue(new SearchText().isEmpty());
		// A parent name alone makes the criteria non-empty, and clearing it makes them empty
		// again.
		SearchText parentOnly = new SearchText(null, "Sales", null, null, null);
		assertFalse(parentOnly.isEmpty());
		parentOnly.setParentName(null);
		assertTrue(parentOnly.isEmpty());
	}

	@Test
	public void sessionInfoPrintsItsState()
	{
		// Without an end time the string shows "in progress..." and without a main object it has
		// no identifier prefix. Once both are set, the main object id leads and the end date
		// replaces the placeholder. The expected dates come from the same formatter.
		SessionInfo info = new SessionInfo();
		info.setSessionId(4);
		info.setUserId(2);
		info.setStartTime(60000);
		info.setStatus((short) 3);
		String started = DateUtil.formatSimpleDate(60000, false);
		assertEquals("operationId=4 userId=2 type=null " + started + " - in progress... status=3", info.toString());
		info.setMainObjectId(new ObjectIdentifier(5, 6));
		info.setEndTime(120000);
		assertEquals("5:6 operationId=4 userId=2 type=null " + started + " - " + DateUtil.formatSimpleDate(120000, false) + " status=3",
				info.toString());
	}

	@Test
	public void compareOptionsIdentifyAndFilter()
	{
		Entity orders = entity(7, "Orders", "ORD");
		Entity unnamed = entity(8, "Items", "");
		// By default the identifier is the name followed by "@1". With physical-name matching, an
		// entity whose physical name is empty falls back to its name.
		CompareOptions options = new CompareOptions(new AttributeType[] { AttributeSystemType.DESCRIPTION });
		assertEquals("Orders@1", options.computeId(orders));
		options.setMatchType(CompareOptions.MATCH_BY_PHYSICAL_NAME);
		assertEquals("ORD", options.computeId(orders));
		assertEquals("Items", options.computeId(unnamed));
		// allAttributes puts the attribute used for matching first, ahead of the extra attributes
		// passed to the constructor.
		assertArrayEquals(new AttributeType[] { AttributeSystemType.PHYSICAL_NAME, AttributeSystemType.DESCRIPTION }, options.allAttributes());
		options.setMatchType(CompareOptions.MATCH_BY_NATIVE_ID);
		assertEquals("N7", options.computeId(orders));

		ComparedObjects same = new ComparedObjects();
		same.setSrcObject(orders);
		same.setDstObject(orders);
		ComparedObjects missing = new ComparedObjects();
		missing.setSrcObject(orders);
		// With the default result type, a pair that has no destination is included and an
		// identical pair is not; RETURN_MATCH_ONLY reverses this, and RETURN_ALL keeps both.
		assertTrue(options.include(missing));
		assertFalse(options.include(same));
		options.setResultType(CompareOptions.RETURN_MATCH_ONLY);
		assertTrue(options.include(same));
		assertFalse(options.include(missing));
		options.setResultType(CompareOptions.RETURN_ALL);
		assertTrue(options.include(same) && options.include(missing));
	}

	@Test
	public void comparedObjectsPrintTheirDifferences()
	{
		Entity source = entity(7, "Orders", "ORD");
		Entity destination = entity(7, "Orders", "ORDERS");
		// The root differs in physical name and owns one child that exists only on the destination
		// side and is flagged for changed lineage.
		ComparedObjects root = new ComparedObjects();
		root.setSrcObject(source);
		root.setDstObject(destination);
		root.setDifferentAttributes(new AttributeType[] { AttributeSystemType.PHYSICAL_NAME });
		ComparedObjects added = new ComparedObjects();
		added.setOwner(root);
		added.setDstObject(entity(9, "Lines", ""));
		added.setDataLineageChanged(true);
		root.setChildObjects(new ComparedObjects[] { added });

		assertTrue(root.hasDifference());
		// Each difference is printed on a line starting with "*". The child is indented four
		// spaces and prefixed "New:" because it has only a destination object.
		assertEquals("1:7 Orders [3:null]\n* 0:Physical Name: 'ORD' != 'ORDERS'\n"
				+ "    New: 1:9 Lines [3:null]\n    * Data lineage is different.", root.toString());
		// With an empty difference array the root reports no difference, even though its child is
		// new and has changed lineage.
		root.setDifferentAttributes(new AttributeType[0]);
		assertFalse(root.hasDifference());
	}
}
