/*
 * Root container whose tabs each hold one widget. Listing widgets, in tab order, takes a tab's
 * widget directly when it is generic or walks a column container depth-first.
 */
package MITI.web.mm.models.dashboard;

import java.util.ArrayList;
import java.util.List;

public class DashboardTabContainer implements Container {
	
	private List<DashboardTab> tabs = new ArrayList<>();

	public String getType() {
		return "tab_container"; //$NON-NLS-1$
	}

	public List<DashboardTab> getTabs() {
		return this.tabs;
	}
	
	@Override
	public List<GenericDashboardWidget> getAllWidgets() {
		List<GenericDashboardWidget> widgets = new ArrayList<>();
		
		for (DashboardTab tab : tabs) {
			// A tab with a null widget fails both checks and contributes nothing.
			if (tab.getWidget() instanceof DashboardColumnContainer) {
				fillAllWidgets(widgets, (DashboardColumnContainer)tab.getWidget());
			}
			else if (tab.getWidget() instanceof GenericDashboardWidget) {
				widgets.add((GenericDashboardWidget)tab.getWidget());
			}
		}
		
		return widgets;		
	}
	
	/**
	 * Recurses into nested column containers and adds only leaf generic widgets, the same walk
	 * DashboardColumnContainer performs.
	 */
	private void fillAllWidgets(List<GenericDashboardWidget> widgets, DashboardColumnContainer container) {
		for (DashboardColumn column : container.getColumns()) {
			for (DashboardWidget widget : column.getWidgets()) {
				if (widget instanceof DashboardColumnContainer) {
					fillAllWidgets(widgets, (DashboardColumnContainer)widget);
				}
				else if (widget instanceof GenericDashboardWidget) {
					widgets.add((GenericDashboardWidget)widget);
				}
			}
		}
	}
}
