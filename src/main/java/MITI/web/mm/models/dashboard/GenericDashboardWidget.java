/*
 * Leaf widget whose type is a free string read from JSON, carrying display flags and a list of
 * extra name/value properties for keys the deserializer does not model.
 */
package MITI.web.mm.models.dashboard;

import java.util.ArrayList;
import java.util.List;

public class GenericDashboardWidget extends DashboardWidget {
	private String type;
	
	private boolean hideEmptyWidget = true;
	
	private int autoRefresh = 0;
	
	private List<DashboardWidgetProperty> properties = new ArrayList<>();
	
	@Override
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public boolean isHideEmptyWidget() {
		return hideEmptyWidget;
	}

	public void setHideEmptyWidget(boolean hideEmptyWidget) {
		this.hideEmptyWidget = hideEmptyWidget;
	}

	public int getAutoRefresh() {
		return autoRefresh;
	}
	
	public void setAutoRefresh(int autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	/**
	 * Returns the live list; the deserializer fills it by adding to it directly.
	 */
	public List<DashboardWidgetProperty> getProperties() {
		return this.properties;
	}
}
