/*
 * A mutable bean for one dashboard column: its title, size settings (weight, fixed width, width
 * for its children), display flags, child alignment, sizing mode and the widgets it holds. Each
 * property starts at a default and has a getter and setter, except the widget list, which can only
 * be read.
 */
package MITI.web.mm.models.dashboard;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of a column container; the defaults are those the deserializer uses for missing keys.
 */
public class DashboardColumn {
	/**
	 * Starts null, since no default title is given.
	 */
	private String title;
	
	/**
	 * Weight and the two widths are all stored whatever the sizing mode is; nothing in this class
	 * picks between them.
	 */
	private int weight = 1;
	
	private int width = 300;
	
	private int childrenWidth = 300;
	
	private boolean responsive = false;
	
	private boolean highlight = false;
	
	private ChildrenAlignment childrenAlignment = ChildrenAlignment.LEFT;
	
	private ColumnSizingMode sizingMode = ColumnSizingMode.WEIGHT;
	
	/**
	 * Created once per column and never replaced, since there is no setter; getWidgets hands out
	 * this same list, so callers fill the column by adding to it.
	 */
	private List<DashboardWidget> widgets = new ArrayList<>();
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getWeight() {
		return weight;
	}
	
	/**
	 * No range check: a zero or negative weight is stored as given, as are the widths below.
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getChildrenWidth() {
		return childrenWidth;
	}
	
	public void setChildrenWidth(int childrenWidth) {
		this.childrenWidth = childrenWidth;
	}
	
	public boolean isResponsive() {
		return responsive;
	}
	
	public void setResponsive(boolean responsive) {
		this.responsive = responsive;
	}
	
	public boolean isHighlight() {
		return highlight;
	}
	
	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}
	
	public ChildrenAlignment getChildrenAlignment() {
		return childrenAlignment;
	}
	
	public void setChildrenAlignment(ChildrenAlignment childrenAlignment) {
		this.childrenAlignment = childrenAlignment;
	}
	
	public ColumnSizingMode getSizingMode() {
		return sizingMode;
	}
	
	public void setSizingMode(ColumnSizingMode sizingMode) {
		this.sizingMode = sizingMode;
	}
	
	public List<DashboardWidget> getWidgets() {
		return this.widgets;
	}
}
