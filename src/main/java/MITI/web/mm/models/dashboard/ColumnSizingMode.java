/*
 * Column sizing choice, stored in JSON as "weight" or "width".
 */
package MITI.web.mm.models.dashboard;

public enum ColumnSizingMode {
	WEIGHT,
	WIDTH; 
}
