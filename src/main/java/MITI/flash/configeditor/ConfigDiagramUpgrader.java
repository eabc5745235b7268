/*
 * Converts an old flat diagram string into an XML ArchitectureDiagram document. getString splits
 * the input on the line separator character and parses each "type:..." line. From each line it
 * appends Content elements, Connection elements with BendPoint children, and Annotation elements
 * to one shared StringBuilder through the start/close/end/writeAttribute helpers. Content ids pass
 * through idMap when a mapping exists, and annotations are Java-serialized Annotation objects in
 * Base64. Because sb is never cleared, a second getString call on the same instance appends a
 * second diagram to the first.
 */
package MITI.flash.configeditor;

import MITI.util.Base64;
import MITI.util.Pair;
import MITI.util.XmlUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigDiagramUpgrader {

	public static final String DIAGRAM_VERSION = "v";
	
	public static final String ELEMENT_DIAGRAM = "ArchitectureDiagram";
	public static final String ELEMENT_ANNOTATION = "Annotation";
	public static final String ELEMENT_CONTENT = "Content";
	public static final String ELEMENT_CONNECTION = "Connection";
	public static final String ELEMENT_BEND_POINT = "BendPoint";
	
	public static final String ATTR_CONFIG_CONTENT_ID = "configContentId";
	public static final String ATTR_X = "x";
	public static final String ATTR_Y = "y";
	public static final String ATTR_WIDTH = "width";
	public static final String ATTR_HEIGHT = "height";
	public static final String ATTR_TEXT = "text";
	public static final String ATTR_FILL_COLOR = "fillColor";
	public static final String ATTR_BORDER_SIZE = "borderSize";
	public static final String ATTR_BORDER_COLOR = "borderColor";
	public static final String ATTR_FONT_COLOR = "fontColor";
	public static final String ATTR_FONT_NAME = "fontName";
	public static final String ATTR_FONT_SIZE = "fontSize";
	public static final String ATTR_FONT_BOLD = "fontBold";
	public static final String ATTR_FONT_ITALIC = "fontItalic";
	public static final String ATTR_FONT_STRIKEOUT = "fontStrikeOut";
	public static final String ATTR_FONT_UNDERLINED = "fontUnderlined";
	public static final String ATTR_CLIENT_CONTENT_ID = "clientContentId";
	public static final String ATTR_SUPPLIER_CONTENT_ID = "supplierContentId";
	
	public static final String SEPARATOR = "\u2028";
	public static final String ANNOTATION_DELIMITER = ":xxx:";
	
	private String oldDiagramString;
	/**
	 * Optional mapping from old content ids to new ones; it may be null.
	 */
	private Map<Integer, Integer> idMap;
	
	/**
	 * Accumulates the whole output; every helper below appends to it in call order.
	 */
	private StringBuilder sb = new StringBuilder();
	
	public ConfigDiagramUpgrader(final String oldDiagramString, final Map<Integer, Integer> idMap) {
		this.oldDiagramString = oldDiagramString;
		this.idMap = idMap;
	}

	public String getString()
	{

		startElement(ELEMENT_DIAGRAM);
		writeAttribute(DIAGRAM_VERSION, 1);
		closeElement(false);
		// Lines without a colon are skipped.
		for (String line: oldDiagramString.split(SEPARATOR))
		{
			int pos = line.indexOf(':');
			if (pos == -1)
				continue;
			// A prefix that is not an integer throws NumberFormatException out of getString.
			Integer itemtype = Integer.parseInt(line.substring(0, pos));
			// Drops the colon, the character after it, and the final character; for example
			// "2:(abc)" has pos 1 and gives substring(3, 6) = "abc".
			String itemText = line.substring(pos+2, line.length()-1);
			
			// item type 1 holds serialized annotations; any other type holds a content followed by its connections
			if (itemtype != 1){
				// The first tuple is the content ("id->x:y:w:h"), and each later tuple is a
				// connection from it ("supplierId->x,y:x,y").
				String[] tuples = itemText.split("&&");
			    // Stays 0 when the first tuple is not "a->b", so the connections that follow then
			    // use client id 0.
			    int clientId = 0;
			    for (int i = 0; i < tuples.length; i++)
			    {
			    	String tuple = tuples[i];
			    	
			    	if (i == 0)
			    	{
			    		// The limit -1 keeps a trailing empty value, so "7->" still gives two
			    		// parts and the content gets the default layout.
			    		String[] parts = tuple.split("->", -1);
			    		if (parts.length == 2)
			    		{
			    			clientId = getId(Integer.parseInt(parts[0]));
			    			double x = 0;
			    			double y = 0;
			    			double width = 100;
			    			double height = 80;

			    			String value = parts[1];
			    			if((value!=null)&&(value.length()>0))
			    			{
			    				String[] pointList = value.split(":");
			    				// Only NumberFormatException is caught, so fields parsed before a
			    				// bad one are kept; for example "10:q:5:5" leaves x=10, y=0,
			    				// width=100, height=80. Fewer than four fields throws
			    				// ArrayIndexOutOfBoundsException.
			    				try{
			    					x = Double.parseDouble(pointList[0]);
			    					y = Double.parseDouble(pointList[1]);
			    					width = Double.parseDouble(pointList[2]);
			    					height = Double.parseDouble(pointList[3]);
			    				}catch(NumberFormatException e){
			    					e.printStackTrace();
			    				}
			    			}
			    			startElement(ELEMENT_CONTENT);
			    			writeAttribute(ATTR_CONFIG_CONTENT_ID, clientId);
			    			writeAttribute(ATTR_X, x);
			    			writeAttribute(ATTR_Y, y);
			    			writeAttribute(ATTR_WIDTH, width);
			    			writeAttribute(ATTR_HEIGHT, height);
			    			// Passing true writes a self-closing "<Content .../>".
			    			closeElement(true);
			    		}
			    	}
			    	else
			    	{
			    		String[] parts = tuple.split("->", -1);
			    		if (parts.length == 2)
			    		{
			    			int supplierId = getId(Integer.parseInt(parts[0]));
			    			// Each Pair holds boxed Double x and y, which the casts below rely on.
			    			List<Pair> bendPoints = new ArrayList<Pair>();
			    			String value = parts[1];
			    			if((value!=null)&&(value.length()>0))
			    			{
			    				String[] pointList = value.split(":");
			    				for(String s:pointList)
			    				{
			    					String[] point = s.split(",");
			    					// A point without exactly one comma is ignored; for example
			    					// "3,4:5" yields one bend point (3, 4).
			    					if(point.length==2)
			    					{
			    						bendPoints.add(new Pair(Double.parseDouble(point[0]), Double.parseDouble(point[1])));
			    					}
			    				}
			    			}
			    			startElement(ELEMENT_CONNECTION);
			    			writeAttribute(ATTR_CLIENT_CONTENT_ID, clientId);
			    			writeAttribute(ATTR_SUPPLIER_CONTENT_ID, supplierId);
			    			// The connection is left open so that its bend points become children
			    			// before endElement closes it.
			    			closeElement(false);
			    			for(Pair point : bendPoints){
			    				startElement(ELEMENT_BEND_POINT);
			    				writeAttribute(ATTR_X, (Double)point.obj1);
			    				writeAttribute(ATTR_Y, (Double)point.obj2);
			    				closeElement(true);
			    			}
			    			endElement(ELEMENT_CONNECTION);
			    		}	    		
			    	}
			    }			    		    	
			}
			else
			{
				// An empty piece, such as one produced by a leading delimiter, is skipped.
				String[] tuples = itemText.split(ANNOTATION_DELIMITER);
				for (String t: tuples)
				{
					if(t.length()==0)
						continue;
					// Stays null when decoding fails or the Base64 text decodes to null, and the
					// annotation is then skipped.
					Object obj = null;
					try {
						obj = fromBase64String(t);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if(obj!=null){
						// The cast holds because fromBase64String rejects any other class.
						Annotation annotation = (Annotation)obj;
						double x = 0;
						double y = 0;
						double width = 100;
						double height = 80;
						
						String value = annotation.annLayout;
		    			if((value!=null)&&(value.length()>0))
		    			{
		    				String[] pointList = value.split(":");
			    			try{
			    				x = Double.parseDouble(pointList[0]);
			    				y = Double.parseDouble(pointList[1]);
			    				width = Double.parseDouble(pointList[2]);
			    				height = Double.parseDouble(pointList[3]);
			    			}catch(NumberFormatException e){
			    				e.printStackTrace();
			    			}
		    			}
						
		    			startElement(ELEMENT_ANNOTATION);
		    			writeAttribute(ATTR_X, x);
		    			writeAttribute(ATTR_Y, y);
		    			writeAttribute(ATTR_WIDTH, width);
		    			writeAttribute(ATTR_HEIGHT, height);
		    			// A null string value makes writeAttribute omit the attribute entirely.
		    			writeAttribute(ATTR_TEXT, annotation.annName);
		    			writeAttribute(ATTR_FILL_COLOR, normalizeColor(annotation.backgroundColor));
		    			writeAttribute(ATTR_BORDER_SIZE, annotation.lineWidth);
		    			writeAttribute(ATTR_BORDER_COLOR, normalizeColor(annotation.lineColor));
		    			writeAttribute(ATTR_FONT_COLOR, normalizeColor(annotation.fontColor));
		    			writeAttribute(ATTR_FONT_NAME, annotation.fontName);
		    			writeAttribute(ATTR_FONT_SIZE, annotation.fontSize);
		    			writeAttribute(ATTR_FONT_BOLD, annotation.fontBold);
		    			writeAttribute(ATTR_FONT_ITALIC, annotation.fontItalic);
		    			writeAttribute(ATTR_FONT_UNDERLINED, annotation.fontUnderline);
		    			writeAttribute(ATTR_FONT_STRIKEOUT, annotation.fontStrike);
		    			closeElement(true);
					}
				}
			}
		}
		// Closes the root element that was opened before the loop with closeElement(false).
		endElement(ELEMENT_DIAGRAM);
		return sb.toString();
	}

	/**
	 * Ids missing from the map, or any id when the map is null, are returned unchanged.
	 */
	private int getId(final int id){
		if (idMap != null && idMap.containsKey(id))
    		return idMap.get(id);
		return id;
	}	
	
	/**
	 * Turns "0x" hex notation into "#" form; for example "0xFFFFFF" gives "#FFFFFF" and "FF00FF"
	 * gives "#FF00FF". Null stays null, which later suppresses the attribute.
	 */
	private static String normalizeColor(String color) {
		if (color != null) {
			color = color.replace("0x", "#");
			if (!color.startsWith("#")) {
				color = "#" + color;
			}
		}
		return color;
	}
	
	/**
	 * Leaves the tag open so that attributes can follow, and closeElement must come after them.
	 */
	private void startElement(final String elementName)
	{
		sb.append("<").append(elementName);
	}
	
	/**
	 * Passing true ends the tag as "/>"; passing false leaves it open for children and a later
	 * endElement.
	 */
	private void closeElement(final boolean empty)
	{
		if (empty)
			sb.append("/");
		sb.append(">");
	}
	
	private void endElement(final String elementName)
	{
		sb.append("</").append(elementName).append(">");
	}
	
	/**
	 * Attribute values are wrapped in single quotes.
	 */
	private void writeAttribute(final String attributeName, final int value)
	{
		sb.append(" ").append(attributeName).append("='").append(value).append("'");
	}
	
	/**
	 * Uses Java's default double text, so a width of 100 is written as "100.0".
	 */
	private void writeAttribute(final String attributeName, final double value)
	{
		sb.append(" ").append(attributeName).append("='").append(value).append("'");
	}

	private void writeAttribute(final String attributeName, final boolean value)
	{
		sb.append(" ").append(attributeName).append("='").append(value).append("'");
	}
	
	/**
	 * Only string values go through XML escaping; numbers and booleans need none.
	 */
	private void writeAttribute(final String attributeName, String value)
	{
		if (value != null)
		{
			sb.append(" ").append(attributeName).append("='").append(XmlUtil.escapeXml(value)).append("'");
		}
	}
	
	/**
	 * Decodes Base64 into bytes and reads one serialized object from them, returning null when the
	 * decode yields null.
	 */
	private static Object fromBase64String(final String str) throws IOException, ClassNotFoundException
    {
		byte[] bytes = Base64.decode(str);
        if (bytes == null)
        	return null;
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            protected Class<?> resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                // Any class descriptor other than Annotation makes deserialization fail with
                // InvalidClassException before that class is loaded.
                if (!Annotation.class.getName().equals(desc.getName()))
                    throw new InvalidClassException(desc.getName(), "Unexpected class in annotation data");
                return super.resolveClass(desc);
            }
        };
        Object value = ois.readObject();
        ois.close();
        return value;
    }

}
