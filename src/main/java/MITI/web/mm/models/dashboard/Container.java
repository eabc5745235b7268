/*
 * Top-level dashboard holder that can list every generic widget inside it, however deeply nested.
 */
package MITI.web.mm.models.dashboard;

import java.util.List;

public interface Container {
	public List<GenericDashboardWidget> getAllWidgets();
}
