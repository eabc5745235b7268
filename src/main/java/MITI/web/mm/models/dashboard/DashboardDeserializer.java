/*
 * Turns a dashboard JSON string into a DashboardModel by descending from the root container
 * through tabs, columns and widgets, with one private method per level. Column containers can
 * appear as the root, as a tab's widget or inside a column's widget list, so
 * deserializeColumnContainer and deserializeColumn recurse into each other. Missing fields fall
 * back to fixed defaults, and an empty tab or column list gets one blank entry. Widget keys
 * outside a fixed known set are kept as generic name/value properties.
 */
package MITI.web.mm.models.dashboard;

import java.io.StringReader;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonNumber;
import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

public class DashboardDeserializer {
	
	/**
	 * Null or empty input returns a fresh model whose root is the constructor's column container
	 * with no columns. Malformed JSON, or a top level that is not an object, makes the reader
	 * throw.
	 */
	public static DashboardModel deserialize(String source) {
		DashboardModel model = new DashboardModel();
		
		if (source == null || source.isEmpty()) {
			// No source, return a default empty dashboard
			return model;
		}
		
		JsonObject data = Json.createReader(new StringReader(source)).readObject();
		
		// A missing or non-numeric version falls back to CURRENT_VERSION.
		model.setVersion(data.getInt("version", DashboardModel.CURRENT_VERSION));
		
		JsonObject rootContainer = data.getJsonObject("rootContainer");
		if (rootContainer != null) {
			// getString without a default throws if type is absent or not a string; an
			// unrecognized type leaves the model's existing root in place.
			String type = rootContainer.getString("type");
			
			if ("column_container".equals(type)) { //$NON-NLS-1$
				model.setRootContainer(deserializeColumnContainer(rootContainer));
			}
			else if ("tab_container".equals(type)) { //$NON-NLS-1$
				model.setRootContainer(deserializeTabContainer(rootContainer));
			}
		}
		
		// Always make sure there are minimum containers
		if (model.getRootContainer() == null) {
			DashboardColumnContainer defaultContainer = new DashboardColumnContainer();
			defaultContainer.getColumns().add(new DashboardColumn());
			model.setRootContainer(defaultContainer);
		}

		return model;
	}
	
	/**
	 * Builds each tab in array order; a missing or empty tabs array yields exactly one default
	 * tab, so the container is never left without tabs.
	 */
	private static DashboardTabContainer deserializeTabContainer(JsonObject data) {
		DashboardTabContainer tabContainer = new DashboardTabContainer();
		
		JsonArray tabs = data.getJsonArray("tabs"); //$NON-NLS-1$
		if (tabs != null && !tabs.isEmpty()) {
			for (int i = 0; i < tabs.size(); i++) {
				JsonObject tabData = tabs.getJsonObject(i);
				tabContainer.getTabs().add(deserializeTab(tabData));
			}
		}
		else {
			// Always make sure there is minimum tabs
			tabContainer.getTabs().add(new DashboardTab());
		}
		
		return tabContainer;
	}
	
	/**
	 * Reads the title and the single child widget; a column_container child is parsed as a
	 * container, any other typed object as a generic widget.
	 */
	private static DashboardTab deserializeTab(JsonObject data) {
		DashboardTab tab = new DashboardTab();

		tab.setTitle(data.getString("title", null)); //$NON-NLS-1$
		
		JsonObject subData = data.getJsonObject("widget"); //$NON-NLS-1$
		if (subData != null) {
			String type = subData.getString("type");
			if ("column_container".equals(type)) { //$NON-NLS-1$
				tab.setWidget(deserializeColumnContainer(subData));
			}
			else if (type != null) {
				tab.setWidget(deserializeWidget(subData));
			}
		}
		
		// Always make sure the tab has a widget
		if (tab.getWidget() == null) {
			// With no widget object, the tab gets a column container holding one default column.
			DashboardColumnContainer columnContainer = new DashboardColumnContainer();
			columnContainer.getColumns().add(new DashboardColumn());
			tab.setWidget(columnContainer);
		}

		return tab;
	}
	
	/**
	 * Parses the columns array in order; when it is missing or empty, one default column is added
	 * so the container has at least one.
	 */
	private static DashboardColumnContainer deserializeColumnContainer(JsonObject data) {
		DashboardColumnContainer columnContainer = new DashboardColumnContainer();
		
		JsonArray columns = data.getJsonArray("columns"); //$NON-NLS-1$
		if (columns != null && !columns.isEmpty()) {
			for (int i = 0; i < columns.size(); i++) {
				JsonObject columnData = columns.getJsonObject(i);
				columnContainer.getColumns().add(deserializeColumn(columnData));
			}
		}
		else {
			// Always make sure there is minimum columns
			columnContainer.getColumns().add(new DashboardColumn());
		}
		
		return columnContainer;
	}
	
	/**
	 * Reads one column's layout settings, then its widgets. Example: an empty object gives weight
	 * 1, width 300, childrenWidth 300, sizing WEIGHT, alignment LEFT, not responsive, not
	 * highlighted, and no widgets added.
	 */
	private static DashboardColumn deserializeColumn(JsonObject data) {
		DashboardColumn column = new DashboardColumn();
		
		column.setTitle(data.getString("title", null)); //$NON-NLS-1$
		column.setWeight(data.getInt("weight", 1)); //$NON-NLS-1$
		column.setWidth(data.getInt("width", 300)); //$NON-NLS-1$
		column.setResponsive(data.getBoolean("responsive", false)); //$NON-NLS-1$
		column.setHighlight(data.getBoolean("highlight", false)); //$NON-NLS-1$
		column.setChildrenWidth(data.getInt("childrenWidth", 300)); //$NON-NLS-1$
		
		// Matching is exact and case-sensitive, so "Width" or any unknown string falls through to
		// WEIGHT.
		String sizingModeStr = data.getString("sizingMode", "weight"); //$NON-NLS-1$ //$NON-NLS-2$
		if ("weight".equals(sizingModeStr)) { //$NON-NLS-1$
			column.setSizingMode(ColumnSizingMode.WEIGHT);
		}
		else if ("width".equals(sizingModeStr)) { //$NON-NLS-1$
			column.setSizingMode(ColumnSizingMode.WIDTH);
		}
		else {
			// Default
			column.setSizingMode(ColumnSizingMode.WEIGHT);
		}
		
		// These strings mirror the ones DashboardSerializer writes; anything unrecognized, for
		// example "centre", becomes LEFT.
		String childrenAlignmentStr = data.getString("childrenAlignment", "left"); //$NON-NLS-1$ //$NON-NLS-2$
		if ("fill".equals(childrenAlignmentStr)) { //$NON-NLS-1$
			column.setChildrenAlignment(ChildrenAlignment.FILL);
		}
		else if ("left".equals(childrenAlignmentStr)) { //$NON-NLS-1$
			column.setChildrenAlignment(ChildrenAlignment.LEFT);
		}
		else if ("center".equals(childrenAlignmentStr)) { //$NON-NLS-1$
			column.setChildrenAlignment(ChildrenAlignment.CENTER);
		}
		else if ("right".equals(childrenAlignmentStr)) { //$NON-NLS-1$
			column.setChildrenAlignment(ChildrenAlignment.RIGHT);
		}
		else if ("space-between".equals(childrenAlignmentStr)) { //$NON-NLS-1$
			column.setChildrenAlignment(ChildrenAlignment.SPACE_BETWEEN);
		}
		else if ("space-around".equals(childrenAlignmentStr)) { //$NON-NLS-1$
			column.setChildrenAlignment(ChildrenAlignment.SPACE_AROUND);
		}
		else if ("space-evenly".equals(childrenAlignmentStr)) { //$NON-NLS-1$
			column.setChildrenAlignment(ChildrenAlignment.SPACE_EVENLY);
		}
		else {
			// Default
			column.setChildrenAlignment(ChildrenAlignment.LEFT);
		}
		
		// Each entry must be an object with a string type; column_container recurses, and every
		// other type becomes a generic widget. A missing array leaves the column without widgets.
		JsonArray widgets = data.getJsonArray("widgets"); //$NON-NLS-1$
		if (widgets != null && !widgets.isEmpty()) {
			for (int i = 0; i < widgets.size(); i++) {
				JsonObject widgetData = widgets.getJsonObject(i);
				
				String widgetType = widgetData.getString("type"); //$NON-NLS-1$
				if ("column_container".equals(widgetType)) { //$NON-NLS-1$
					column.getWidgets().add(deserializeColumnContainer(widgetData));
				}
				else {
					column.getWidgets().add(deserializeWidget(widgetData));
				}
			}
		}
		
		return column;
	}
	
	/**
	 * Keys read explicitly by deserializeWidget; every other key of a widget object is copied into
	 * its property list.
	 */
	private static Set<String> WIDGET_KNOWN_PROPERTY_NAMES = new TreeSet<>();
	static {
		WIDGET_KNOWN_PROPERTY_NAMES.add("type"); //$NON-NLS-1$
		WIDGET_KNOWN_PROPERTY_NAMES.add("title"); //$NON-NLS-1$
		WIDGET_KNOWN_PROPERTY_NAMES.add("titleColor"); //$NON-NLS-1$
		WIDGET_KNOWN_PROPERTY_NAMES.add("description"); //$NON-NLS-1$
		WIDGET_KNOWN_PROPERTY_NAMES.add("showDescriptionAsTooltip"); //$NON-NLS-1$
		WIDGET_KNOWN_PROPERTY_NAMES.add("hideEmptyWidget"); //$NON-NLS-1$
		WIDGET_KNOWN_PROPERTY_NAMES.add("maxHeight"); //$NON-NLS-1$
		WIDGET_KNOWN_PROPERTY_NAMES.add("autoRefresh"); //$NON-NLS-1$
	}
	
	/**
	 * Defaults when absent: description shown as tooltip and empty widget hidden (both true),
	 * maxHeight and autoRefresh 0, text fields null.
	 */
	private static DashboardWidget deserializeWidget(JsonObject data) {
		GenericDashboardWidget widget = new GenericDashboardWidget();
		
		widget.setType(data.getString("type", null));
		widget.setTitle(data.getString("title", null));
		widget.setTitleColor(data.getString("titleColor", null));
		widget.setDescription(data.getString("description", null));
		widget.setShowDescriptionAsTooltip(data.getBoolean("showDescriptionAsTooltip", true));
		widget.setHideEmptyWidget(data.getBoolean("hideEmptyWidget", true));
		widget.setMaxHeight(data.getInt("maxHeight", 0));
		widget.setAutoRefresh(data.getInt("autoRefresh", 0));
		
		// For each remaining properties (not known)
		for (Map.Entry<String, JsonValue> entry : data.entrySet()) {
			// Example: {"type":"chart","limit":5,"ratio":0.5,"opts":{"a":1}} yields properties
			// limit as Long 5, ratio as Double 0.5 and opts as the text {"a":1}.
			if (!WIDGET_KNOWN_PROPERTY_NAMES.contains(entry.getKey())) {

                Object value = null;
                
                JsonValue jsonValue = entry.getValue();

                switch (jsonValue.getValueType()) {
                case FALSE:
                    value = false;
                    break;

                case TRUE:
                    value = true;
                    break;

                case ARRAY:
                	// Arrays are not parsed, the value stays null
                    break;

                case NULL:
                    value = null;
                    break;

                // Integral numbers become Long and all others Double; the serializer writes both
                // back as JSON numbers.
                case NUMBER:
                    JsonNumber jsonNumber = (JsonNumber)jsonValue;
                    if (jsonNumber.isIntegral())
                    	value = jsonNumber.longValue();
                    else
                    	value = jsonNumber.doubleValue();
                    break;

                // A nested object is stored as its JSON text, a String, so the serializer writes
                // it back as a string value.
                case OBJECT:
                    value = jsonValue.asJsonObject().toString();
                    break;

                case STRING:
                    value = ((JsonString)jsonValue).getString();
                    break;

                default:
                    value = null;
                    break;
                }
				
				// Every unknown key yields a property, including those whose value ends up null,
				// such as arrays.
				widget.getProperties().add(new DashboardWidgetProperty(entry.getKey(), value));
			}
		}
		
		return widget;
	}

}
