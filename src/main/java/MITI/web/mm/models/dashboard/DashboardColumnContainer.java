/*
 * Holds an ordered list of columns and serves both as a root container and as a widget nested
 * inside another column. Collecting its widgets walks the columns in order and recurses into
 * nested column containers.
 */
package MITI.web.mm.models.dashboard;

import java.util.ArrayList;
import java.util.List;

public class DashboardColumnContainer extends DashboardWidget implements Container {
	
	private List<DashboardColumn> columns =  new ArrayList<>();

	@Override
	public String getType() {
		return "column_container"; //$NON-NLS-1$
	}

	public List<DashboardColumn> getColumns() {
		return this.columns;
	}
	
	@Override
	public List<GenericDashboardWidget> getAllWidgets() {
		List<GenericDashboardWidget> widgets = new ArrayList<>();
		
		fillAllWidgets(widgets, this);
		
		return widgets;
	}
	
	/**
	 * Depth-first: a nested container adds its own leaf widgets at its position in the walk, but
	 * is not itself added to the list.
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
