/*
 * Ways to lay out a column's child widgets, stored in JSON as lowercase hyphenated strings.
 */
package MITI.web.mm.models.dashboard;

public enum ChildrenAlignment {
	FILL,
	LEFT,
	CENTER,
	RIGHT,
	SPACE_BETWEEN,
	SPACE_AROUND,
	SPACE_EVENLY;
}
