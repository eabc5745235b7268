/*
 * Tests the dashboard JSON round trip between DashboardSerializer and DashboardDeserializer. The
 * first test builds a tab container holding nested column containers and widgets with typed
 * properties, serialises it, reads it back, and checks every field. It then checks that
 * re-serialising gives the same JSON apart from the array property, which is not read back. The
 * second test checks the defaults filled in for null or empty input, for missing keys and for
 * empty containers. The helpers build widgets and columns and flatten a column's settings into one
 * string.
 */
package MITI.web.mm.models.dashboard;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DashboardSerializerTest
{
	private static GenericDashboardWidget widget(String type)
	{
		GenericDashboardWidget widget = new GenericDashboardWidget();
		widget.setType(type);
		return widget;
	}

	private static DashboardColumn column(DashboardWidget... widgets)
	{
		DashboardColumn column = new DashboardColumn();
		column.getWidgets().addAll(Arrays.asList(widgets));
		return column;
	}

	private static String describe(DashboardColumn column)
	{
		// The eight column settings are joined with "|" so that one string assertion compares them
		// all. Primitives and enums are turned into strings with "" +, and a null title appears as
		// "null".
		return String.join("|", column.getTitle(), "" + column.getWeight(), "" + column.getWidth(), "" + column.getChildrenWidth(), "" + column.isResponsive(),
				"" + column.isHighlight(), "" + column.getChildrenAlignment(), "" + column.getSizingMode());
	}

	@Test
	void tabLayoutRoundTrips()
	{
		GenericDashboardWidget chart = widget("chart");
		chart.setTitle("Sales");
		chart.setTitleColor("#f00");
		chart.setDescription("per month");
		chart.setShowDescriptionAsTooltip(false);
		chart.setMaxHeight(400);
		chart.setHideEmptyWidget(false);
		chart.setAutoRefresh(30);
		// The values cover a string, a boolean, null, an int, a long, a double and a String array.
		// Each becomes a property named p0 to p6.
		Object[] values = { "s", true, null, 5, 6L, 2.5, new String[] { "a", "b" } };
		for (int i = 0; i < values.length; i++) chart.getProperties().add(new DashboardWidgetProperty("p" + i, values[i]));
		GenericDashboardWidget nested = widget("list");
		GenericDashboardWidget alone = widget("text");
		DashboardColumnContainer inner = new DashboardColumnContainer();
		inner.getColumns().add(column(nested));
		DashboardColumn outerColumn = column(chart, inner);
		outerColumn.setTitle("Left");
		outerColumn.setWeight(2);
		outerColumn.setWidth(250);
		outerColumn.setChildrenWidth(100);
		outerColumn.setResponsive(true);
		outerColumn.setHighlight(true);
		outerColumn.setChildrenAlignment(ChildrenAlignment.SPACE_EVENLY);
		outerColumn.setSizingMode(ColumnSizingMode.WIDTH);
		DashboardColumnContainer outer = new DashboardColumnContainer();
		outer.getColumns().add(outerColumn);
		DashboardTabContainer tabs = new DashboardTabContainer();
		for (DashboardWidget content : new DashboardWidget[] { outer, alone })
		{
			DashboardTab tab = new DashboardTab();
			// Titles come from the tab count before each add, giving T0 and T1.
			tab.setTitle("T" + tabs.getTabs().size());
			tab.setWidget(content);
			tabs.getTabs().add(tab);
		}
		DashboardModel model = new DashboardModel();
		model.setRootContainer(tabs);
		// getAllWidgets flattens the tree in order and leaves out the containers themselves. Chart
		// and the nested list come from the first tab's columns, and the text widget from the
		// second tab.
		assertEquals(List.of(chart, nested, alone), tabs.getAllWidgets());
		assertEquals(List.of(chart, nested), outer.getAllWidgets());

		String json = DashboardSerializer.serialize(model);
		DashboardModel read = DashboardDeserializer.deserialize(json);
		DashboardTabContainer readTabs = (DashboardTabContainer) read.getRootContainer();
		assertEquals("T1", readTabs.getTabs().get(1).getTitle());
		List<GenericDashboardWidget> widgets = readTabs.getAllWidgets();
		assertEquals(3, widgets.size());
		GenericDashboardWidget readChart = widgets.get(0);
		assertEquals("chart|Sales|#f00|per month|false|400|false|30", String.join("|", readChart.getType(), readChart.getTitle(), readChart.getTitleColor(), readChart.getDescription(),
				"" + readChart.isShowDescriptionAsTooltip(), "" + readChart.getMaxHeight(), "" + readChart.isHideEmptyWidget(), "" + readChart.getAutoRefresh()));
		Object[] readValues = readChart.getProperties().stream().map(DashboardWidgetProperty::getValue).toArray();
		// integral numbers come back as Long; arrays are not read back
		assertArrayEquals(new Object[] { "s", true, null, 5L, 6L, 2.5, null }, readValues);
		assertEquals("list", widgets.get(1).getType());
		assertEquals("text", widgets.get(2).getType());
		DashboardColumn readColumn = ((DashboardColumnContainer) readTabs.getTabs().get(0).getWidget()).getColumns().get(0);
		assertEquals("Left|2|250|100|true|true|SPACE_EVENLY|WIDTH", describe(readColumn));
		// Re-serialising what was read gives the original JSON with the array replaced by null.
		// This shows that every other field survives the round trip unchanged.
		assertEquals(json.replace("[\"a\",\"b\"]", "null"), DashboardSerializer.serialize(read));
	}

	@Test
	void missingKeysAndEmptyInputGiveDefaults()
	{
		// Both null and an empty string give the current version and a column container with no
		// columns.
		for (String empty : new String[] { null, "" })
		{
			DashboardModel model = DashboardDeserializer.deserialize(empty);
			assertEquals(DashboardModel.CURRENT_VERSION, model.getVersion());
			assertTrue(((DashboardColumnContainer) model.getRootContainer()).getColumns().isEmpty());
		}

		// "middle" and "auto" are expected to read as LEFT and WEIGHT. The other missing column
		// keys default to a null title, weight 1, and widths of 300.
		DashboardModel model = DashboardDeserializer.deserialize("{\"version\":7,\"rootContainer\":{\"type\":\"column_container\",\"columns\":[{\"childrenAlignment\":\"middle\","
				+ "\"sizingMode\":\"auto\",\"widgets\":[{\"type\":\"chart\"},{\"type\":\"column_container\"}]}]}}");
		assertEquals(7, model.getVersion());
		DashboardColumn column = ((DashboardColumnContainer) model.getRootContainer()).getColumns().get(0);
		assertEquals("null|1|300|300|false|false|LEFT|WEIGHT", describe(column));
		GenericDashboardWidget widget = (GenericDashboardWidget) column.getWidgets().get(0);
		assertNull(widget.getTitle());
		// When their keys are absent, both widget flags default to true.
		assertTrue(widget.isShowDescriptionAsTooltip());
		assertTrue(widget.isHideEmptyWidget());
		assertEquals(0, widget.getMaxHeight() + widget.getAutoRefresh() + widget.getProperties().size());
		// a container without columns gets one column with the same defaults
		List<DashboardColumn> defaultColumns = ((DashboardColumnContainer) column.getWidgets().get(1)).getColumns();
		assertEquals(1, defaultColumns.size());
		assertEquals(describe(column), describe(defaultColumns.get(0)));
		// A version of 7 is read back as 7, yet the serialised output is expected to start with
		// version 1.
		assertTrue(DashboardSerializer.serialize(model).startsWith("{\"version\":1,"));

		for (String tabs : new String[] { "[]", "[{}]" })
		{
			// Each case wraps the tab list in a minimal tab_container root and inspects the first
			// tab that comes back.
			DashboardTab tab = ((DashboardTabContainer) DashboardDeserializer.deserialize("{\"rootContainer\":{\"type\":\"tab_container\",\"tabs\":" + tabs + "}}").getRootContainer()).getTabs().get(0);
			// an empty tab list gets a bare tab; a tab without widget gets a container with one column
			assertEquals(tabs.equals("[]") ? 0 : 1, tab.getWidget() == null ? 0 : ((DashboardColumnContainer) tab.getWidget()).getColumns().size());
		}
	}
}
