/*
 * Serializable record of one diagram annotation: its text, layout string, and colour, line-width
 * and font settings, with defaults used when none are set.
 */
package MITI.flash.configeditor;

import java.io.Serializable;

public class Annotation implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String annName;
	public String annId;
	public String annLayout;
	public String backgroundColor="0xFFFFFF";
	public int lineWidth=1;
	public String lineColor="0x333333";
	public String fontColor="0x555555";
	public String fontName="Tahoma";
	public int fontSize=10;
	public boolean fontBold=false;
	public boolean fontItalic=false;
	public boolean fontUnderline=false;
	public boolean fontStrike=false;
}
