/*
 * An abstract base holding the settings every dashboard widget shares: title, title colour,
 * description, whether the description shows as a tooltip, and a maximum height. Each subclass
 * names its kind through getType.
 */
package MITI.web.mm.models.dashboard;

/**
 * Anything a column or a tab can hold: generic widgets and column containers.
 */
public abstract class DashboardWidget {
	private String title;
	
	private String titleColor;
	
	private String description;
	
	/**
	 * On by default, unlike a column's boolean flags, which start false.
	 */
	private boolean showDescriptionAsTooltip = true;
	
	/**
	 * Starts at 0, and setMaxHeight stores any value without a range check.
	 */
	private int maxHeight = 0;
	
	public abstract String getType();
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitleColor() {
		return titleColor;
	}
	
	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public boolean isShowDescriptionAsTooltip() {
		return showDescriptionAsTooltip;
	}
	
	public void setShowDescriptionAsTooltip(boolean showDescriptionAsTooltip) {
		this.showDescriptionAsTooltip = showDescriptionAsTooltip;
	}
	
	public int getMaxHeight() {
		return maxHeight;
	}
	
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
}
