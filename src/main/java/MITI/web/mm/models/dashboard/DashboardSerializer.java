/*
 * Writes a DashboardModel back to the JSON layout that DashboardDeserializer reads, walking the
 * root container, tabs, columns and widgets with one private method per level. Column containers
 * nested in columns or tabs recurse through serializeColumnContainer and serializeColumn. Null
 * text fields are omitted, and enum fields become the same lowercase strings the deserializer
 * matches. Widget properties are appended after the fixed widget fields.
 */
package MITI.web.mm.models.dashboard;

import java.io.StringWriter;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonWriter;

public class DashboardSerializer {
	
	public static String serialize(DashboardModel dashboardModel) {
		StringWriter sw = new StringWriter();
        JsonWriter jw = Json.createWriter(sw);
		
		JsonObjectBuilder builder = Json.createObjectBuilder();
		// The version field carries CURRENT_VERSION, not the model's own version value.
		builder.add("version", DashboardModel.CURRENT_VERSION); //$NON-NLS-1$
		
		// A root that is neither container type produces no rootContainer key, and the reader then
		// keeps its default root.
		if (dashboardModel.getRootContainer() instanceof DashboardColumnContainer) {
			builder.add("rootContainer", serializeColumnContainer((DashboardColumnContainer)dashboardModel.getRootContainer())); //$NON-NLS-1$
		}
		if (dashboardModel.getRootContainer() instanceof DashboardTabContainer) {
			builder.add("rootContainer", serializeTabContainer((DashboardTabContainer)dashboardModel.getRootContainer())); //$NON-NLS-1$
		}
		
		// The built object is written into the StringWriter, whose text is the result.
		jw.writeObject(builder.build());
		return sw.toString();
	}
	
	/**
	 * Columns are written in list order; an empty list gives an empty columns array, which the
	 * deserializer replaces with one default column.
	 */
	private static JsonObject serializeColumnContainer(DashboardColumnContainer dashboardColumnContainer) {
		JsonObjectBuilder builder = Json.createObjectBuilder();
		builder.add("type", "column_container"); //$NON-NLS-1$ //$NON-NLS-2$
		
		JsonArrayBuilder columns = Json.createArrayBuilder(); 
		for (DashboardColumn dashboardColumn : dashboardColumnContainer.getColumns()) {
			columns.add(serializeColumn(dashboardColumn));
		}
		builder.add("columns", columns); //$NON-NLS-1$
		return builder.build();
	}
	
	private static JsonObject serializeColumn(DashboardColumn dashboardColumn) {
		JsonObjectBuilder builder = Json.createObjectBuilder();
		if (dashboardColumn.getTitle() != null) {
			builder.add("title", dashboardColumn.getTitle()); //$NON-NLS-1$
		}
		builder.add("weight", dashboardColumn.getWeight()); //$NON-NLS-1$
		builder.add("width", dashboardColumn.getWidth()); //$NON-NLS-1$
		builder.add("childrenWidth", dashboardColumn.getChildrenWidth()); //$NON-NLS-1$
		builder.add("responsive", dashboardColumn.isResponsive()); //$NON-NLS-1$
		builder.add("highlight", dashboardColumn.isHighlight()); //$NON-NLS-1$
		
		// A null alignment is written as left, matching the deserializer's default.
		String childrenAlignment = "left"; //$NON-NLS-1$
		if (dashboardColumn.getChildrenAlignment() != null) {
			switch (dashboardColumn.getChildrenAlignment()) {
			case CENTER: childrenAlignment = "center"; //$NON-NLS-1$
				break;
			case FILL: childrenAlignment = "fill"; //$NON-NLS-1$
				break;
			case LEFT: childrenAlignment = "left"; //$NON-NLS-1$
				break;
			case RIGHT: childrenAlignment = "right"; //$NON-NLS-1$
				break;
			case SPACE_AROUND: childrenAlignment = "space-around"; //$NON-NLS-1$
				break;
			case SPACE_BETWEEN: childrenAlignment = "space-between"; //$NON-NLS-1$
				break;
			case SPACE_EVENLY: childrenAlignment = "space-evenly"; //$NON-NLS-1$
				break;
			default:
				break;
			}
		}
		builder.add("childrenAlignment", childrenAlignment); //$NON-NLS-1$
		
		// A null sizing mode is written as weight.
		String sizingMode = "weight"; //$NON-NLS-1$
		if (dashboardColumn.getSizingMode() != null) {
			switch (dashboardColumn.getSizingMode()) {
			case WEIGHT:
				sizingMode = "weight"; //$NON-NLS-1$
				break;
			case WIDTH:
				sizingMode = "width"; //$NON-NLS-1$
				break;
			default:
				break;
			}
		}
		builder.add("sizingMode", sizingMode); //$NON-NLS-1$
		
		JsonArrayBuilder widgets = Json.createArrayBuilder(); 
		// Widgets of any other DashboardWidget subtype are not written.
		for (DashboardWidget widget : dashboardColumn.getWidgets()) {
			if (widget instanceof DashboardColumnContainer) {
				widgets.add(serializeColumnContainer((DashboardColumnContainer)widget));
			}
			else if (widget instanceof GenericDashboardWidget) {
				widgets.add(serializeGenericWidget((GenericDashboardWidget)widget));
			}
		}
		
		builder.add("widgets", widgets); //$NON-NLS-1$
		return builder.build();
	}
	
	/**
	 * Writes the fixed fields first, then each property under its own name; values of types not
	 * checked below are not written.
	 */
	private static JsonObject serializeGenericWidget(GenericDashboardWidget genericWidget) {
		JsonObjectBuilder builder = Json.createObjectBuilder();
		if (genericWidget.getType() != null) {
			builder.add("type", genericWidget.getType()); //$NON-NLS-1$
		}
		if (genericWidget.getTitle() != null) {
			builder.add("title", genericWidget.getTitle()); //$NON-NLS-1$
		}
		if (genericWidget.getTitleColor() != null) {
			builder.add("titleColor", genericWidget.getTitleColor()); //$NON-NLS-1$
		}
		if (genericWidget.getDescription() != null) {
			builder.add("description", genericWidget.getDescription()); //$NON-NLS-1$
		}
		// Boolean and number fields are written even when they hold their default values.
		builder.add("showDescriptionAsTooltip", genericWidget.isShowDescriptionAsTooltip()); //$NON-NLS-1$
		builder.add("maxHeight", genericWidget.getMaxHeight()); //$NON-NLS-1$
		// Meta properties 
		builder.add("hideEmptyWidget", genericWidget.isHideEmptyWidget()); //$NON-NLS-1$
		builder.add("autoRefresh", genericWidget.getAutoRefresh()); //$NON-NLS-1$

		// Example: a property limit holding Long 5 becomes "limit":5, a null value becomes
		// "limit":null, and a String[] {"a","b"} becomes ["a","b"].
		for (DashboardWidgetProperty property : genericWidget.getProperties()) {
            Object value = property.getValue();

            if (value instanceof String) {
            	builder.add(property.getName(), (String)value);
            }
            else if (value instanceof Boolean) {
            	builder.add(property.getName(), (Boolean)value);
            }
            else if (value == null) {
            	// Null property values are kept as explicit JSON nulls rather than dropped.
            	builder.addNull(property.getName());
            }
            else if (value instanceof Integer) {
            	builder.add(property.getName(), (Integer)value);
            }
            else if (value instanceof Long) {
            	builder.add(property.getName(), (Long)value);
            }
            else if (value instanceof Double) {
            	builder.add(property.getName(), (Double)value);
            }
            else if (value != null && value.getClass().isArray()) {
            	builder.add(property.getName(), buildJsonArray(value));
            }
		}
		return builder.build();
	}
	
	/**
	 * Handles String, int, Integer, double and Double arrays; any other array type yields an empty
	 * JSON array.
	 */
	private static JsonArray buildJsonArray(Object value) {
		JsonArrayBuilder builder = Json.createArrayBuilder();
		if (value instanceof String[]) {
			for (String element : (String[])value) {
				builder.add(element);
			}
		}
		else if (value instanceof int[]) {
			for (int element : (int[])value) {
				builder.add(element);
			}
		}
		else if (value instanceof Integer[]) {
			for (Integer element : (Integer[])value) {
				builder.add(element);
			}
		}
		else if (value instanceof double[]) {
			for (double element : (double[])value) {
				builder.add(element);
			}
		}
		else if (value instanceof Double[]) {
			for (Double element : (Double[])value) {
				builder.add(element);
			}
		}
		return builder.build();
	}
	
	/**
	 * Tabs are written in list order under type tab_container.
	 */
	private static JsonObject serializeTabContainer(DashboardTabContainer dashboardTabContainer) {
		JsonObjectBuilder builder = Json.createObjectBuilder();
		builder.add("type", "tab_container"); //$NON-NLS-1$ //$NON-NLS-2$
		
		JsonArrayBuilder tabs = Json.createArrayBuilder(); 
		for (DashboardTab dashboardTab : dashboardTabContainer.getTabs()) {
			tabs.add(serializeTab(dashboardTab));
		}
		builder.add("tabs", tabs); //$NON-NLS-1$
		return builder.build();
	}
	
	/**
	 * A tab whose widget is null or of another type is written without a widget key, which the
	 * deserializer turns into a column container with one default column.
	 */
	private static JsonObject serializeTab(DashboardTab dashboardTab) {
		JsonObjectBuilder builder = Json.createObjectBuilder();
		if (dashboardTab.getTitle() != null) {
			builder.add("title", dashboardTab.getTitle()); //$NON-NLS-1$
		}
		
		if (dashboardTab.getWidget() instanceof DashboardColumnContainer) {
			builder.add("widget", serializeColumnContainer((DashboardColumnContainer)dashboardTab.getWidget())); //$NON-NLS-1$
		}
		else if (dashboardTab.getWidget() instanceof GenericDashboardWidget) {
			builder.add("widget", serializeGenericWidget((GenericDashboardWidget)dashboardTab.getWidget())); //$NON-NLS-1$
		}
		
		return builder.build();
	}
}
