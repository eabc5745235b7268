package MITI.web.mm.models.dashboard;

/**
 * A widget key the model does not know, with its value (String, Boolean, Long, Double, an array or
 * null).
 */
public class DashboardWidgetProperty {
	private String name;
	
	private Object value;
	
	/**
	 * Nothing checks that the value is one of the listed kinds.
	 */
	public DashboardWidgetProperty(String name, Object value) {
		this.name = name;
		this.value = value;
	}
	
	public String getName() {
		return name;
	}
	
	public Object getValue() {
		return value;
	}
}
