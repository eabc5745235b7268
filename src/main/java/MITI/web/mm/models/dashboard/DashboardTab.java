/*
 * One tab of a tab container: an optional title and a single widget, which may itself be a column
 * container.
 */
package MITI.web.mm.models.dashboard;

public class DashboardTab {
	
	private String title;
	
	private DashboardWidget widget;
	
	public String getType() {
		return "tab"; //$NON-NLS-1$
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public DashboardWidget getWidget() {
		return widget;
	}

	public void setWidget(DashboardWidget child) {
		this.widget = child;
	}
	
}
