/*
 * Top of the dashboard tree: a format version plus one root container, which starts as a column
 * container with no columns.
 */
package MITI.web.mm.models.dashboard;

public class DashboardModel {
	
	/**
	 * Also the version DashboardSerializer writes.
	 */
	public static int CURRENT_VERSION = 1;
	
	private int version = CURRENT_VERSION;
	
	private Container rootContainer;
	
	public DashboardModel() {
		this.rootContainer = new DashboardColumnContainer();
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public Container getRootContainer() {
		return rootContainer;
	}
	
	public void setRootContainer (Container rootContainer) {
		this.rootContainer = rootContainer;
	}
}
