/*
 * Checks the XML that QueryMappingWriter builds from a query mapping: target table, source tables,
 * column mappings, joins, groupings, ordering and filter, with ref and ctrRef child elements.
 * Table ids are replaced through the source and target maps where an entry exists and kept as they
 * are otherwise. The helpers build identifiers in model 1 and fetch named child elements.
 */
package MITI.server.services.mapping.query;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.Pair;
import MITI.util.XmlUtil;

class QueryMappingWriterTest
{
	static ObjectIdentifier oid(int model, int object)
	{
		return new ObjectIdentifier(model, object);
	}

	/**
	 * A column identifier pairs a table with a column, both in model 1.
	 */
	static QueryId col(int table, int column)
	{
		return new QueryId(oid(1, table), oid(1, column));
	}

	static List<Element> kids(Element parent, String name)
	{
		return XmlUtil.getChildElements(parent, name);
	}

	@Test
	void writesEverySectionWithMappedTables()
	{
		QueryMapping mapping = new QueryMapping(new QueryId(oid(2, 100)));
		mapping.setSourceTables(List.of(new QueryId(oid(1, 10)), new QueryId(oid(1, 20))));
		mapping.setFeatureMappings(List.of(new QueryColumnMap(new QueryId(oid(2, 100), oid(2, 101)), "a<b & \"c\"", true, false,
				new QueryExpression("SUM(x)", List.of(col(10, 11)), List.of(col(20, 21))))));
		mapping.setJoins(List.of(new QueryJoin(QueryJoin.JoinType.LEFT_OUTER, new QueryId(oid(1, 10)), new QueryId(oid(1, 20)),
				List.of(new Pair<>(col(10, 11), col(20, 21)), new Pair<>(col(10, 12), col(20, 22))))));
		mapping.setGroupByExpressions(List.of(new QueryExpression("g", List.of(col(10, 12)), List.of(col(20, 22)))));
		mapping.setOrderBy(List.of(new QueryOrderedColumn(new QueryExpression("o", List.of(col(20, 22), col(10, 11)), List.of()), OrderType.DESCENDING),
				new QueryOrderedColumn(new QueryExpression("1", List.of(), List.of()), OrderType.ASCENDING)));
		mapping.setFilterExpression(new QueryExpression("x > 0", List.of(col(10, 11)), List.of(col(20, 21))));
		// Only source table 10 is mapped, to 5:50, and only target 100, to 6:60. Table 20 stays
		// unmapped, so the test exercises both paths.
		Map<ObjectIdentifier, ObjectIdentifier> sources = new HashMap<>();
		sources.put(oid(1, 10), oid(5, 50));
		Map<ObjectIdentifier, ObjectIdentifier> targets = Map.of(oid(2, 100), oid(6, 60));

		Element root = XmlUtil.parseString(QueryMappingWriter.write(mapping, sources, targets));
		// The root element carries version 1.
		assertEquals("1", root.getAttribute("version"));
		assertEquals("6:60", XmlUtil.getFirstElement(root, "tgtTable").getAttribute("table"));
		List<Element> refs = kids(XmlUtil.getFirstElement(root, "srcTables"), "ref");
		assertEquals("5:50", refs.get(0).getAttribute("table"));
		// An unmapped source keeps its own id, and a table reference has no column attribute.
		assertEquals("1:20", refs.get(1).getAttribute("table"));
		assertFalse(refs.get(1).hasAttribute("column"));

		Element map = kids(XmlUtil.getFirstElement(root, "mappings"), "mapping").get(0);
		// The attributes hold the mapped target table, the column under its own id, the
		// description with its markup characters, the two flags and the expression.
		assertEquals("6:60 2:101 a<b & \"c\" true false SUM(x)", String.join(" ", map.getAttribute("table"), map.getAttribute("column"),
				map.getAttribute("desc"), map.getAttribute("aggr"), map.getAttribute("simple"), map.getAttribute("expr")));
		// The expression's first column list becomes ref elements and its second becomes ctrRef
		// elements, each giving a table and a column.
		assertEquals("5:50 1:11", kids(map, "ref").get(0).getAttribute("table") + " " + kids(map, "ref").get(0).getAttribute("column"));
		assertEquals("1:20 1:21", kids(map, "ctrRef").get(0).getAttribute("table") + " " + kids(map, "ctrRef").get(0).getAttribute("column"));

		Element join = kids(XmlUtil.getFirstElement(root, "joins"), "join").get(0);
		// LEFT_OUTER is written as type 1. The left table is mapped and the right table is kept.
		assertEquals("1 5:50 1:20", join.getAttribute("type") + " " + join.getAttribute("leftTable") + " " + join.getAttribute("rightTable"));
		List<Element> pairs = kids(join, "expr");
		assertEquals(2, pairs.size());
		Element pair = pairs.get(1);
		// The second join pair follows the same rule: only the table of the mapped source changes,
		// and column ids stay as given.
		assertEquals("5:50 1:12 1:20 1:22", String.join(" ", pair.getAttribute("leftTable"), pair.getAttribute("leftColumn"),
				pair.getAttribute("rightTable"), pair.getAttribute("rightColumn")));

		Element grouping = kids(XmlUtil.getFirstElement(root, "groupings"), "grouping").get(0);
		assertEquals("g 1:12 1:22", grouping.getAttribute("expr") + " " + kids(grouping, "ref").get(0).getAttribute("column")
				+ " " + kids(grouping, "ctrRef").get(0).getAttribute("column"));

		// There is one ref per ordered column, and it uses that column's first entry. For the
		// first ordered column this is 1:22, with DESCENDING written as 1, plus the expression.
		List<Element> order = kids(XmlUtil.getFirstElement(root, "ordering"), "ref");
		assertEquals("1:22 1 o", order.get(0).getAttribute("column") + " " + order.get(0).getAttribute("type") + " " + order.get(0).getAttribute("expr"));
		// An ordered column with no columns gets a ref without a table, and ASCENDING is written
		// as 0.
		assertFalse(order.get(1).hasAttribute("table"));
		assertEquals("0", order.get(1).getAttribute("type"));

		Element filter = XmlUtil.getFirstElement(root, "filter");
		assertEquals("x > 0", filter.getAttribute("expr"));
		assertEquals("5:50", kids(filter, "ref").get(0).getAttribute("table"));
		// The filter writes ref elements only, and its second column list produces no ctrRef here.
		assertTrue(kids(filter, "ctrRef").isEmpty());
	}

	@Test
	void writesOnlyTargetTableAndRefusesNullMaps()
	{
		// A mapping with only a target table writes a single child, and with empty maps its id
		// stays 2:100.
		QueryMapping mapping = new QueryMapping(new QueryId(oid(2, 100)));
		Element root = XmlUtil.parseString(QueryMappingWriter.write(mapping, Map.of(), Map.of()));
		assertEquals(1, root.getChildNodes().getLength());
		assertEquals("2:100", XmlUtil.getFirstElement(root, "tgtTable").getAttribute("table"));

		// A null source map or target map is refused with IllegalArgumentException, while empty
		// maps are accepted.
		assertThrows(IllegalArgumentException.class, () -> QueryMappingWriter.write(mapping, null, Map.of()));
		assertThrows(IllegalArgumentException.class, () -> QueryMappingWriter.write(mapping, Map.of(), null));
	}
}
