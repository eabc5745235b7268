/*
 * Checks that ConfigDiagramUpgrader turns an old diagram string, whose sections are joined by its
 * SEPARATOR, into ArchitectureDiagram XML. A map renames content ids, and one assertion compares
 * the whole output.
 */
package MITI.flash.configeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class ConfigDiagramUpgraderTest
{
	/**
	 * Writes the value with Java object serialization and base64-encodes the bytes, the form the
	 * annotation section carries; the stream is closed before toByteArray so every buffered byte
	 * is included.
	 */
	private static String toBase64(Object value) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(value);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	@Test
	public void upgradesContentsConnectionsAndAnnotations() throws IOException
	{
		Annotation annotation = new Annotation();
		annotation.annName = "Sales & <Finance>";
		annotation.annLayout = "1:2:30:40";
		annotation.lineColor = "222222";
		annotation.fontBold = true;
		// Content 10 sits at 5,6 with size 120x90 and connects to 20 through bend points 1,2 and
		// 3,4 (then a "bad" part), and to 30 with none; 30 has no geometry. The annotation section
		// holds a real Annotation, an empty list and text that is not base64.
		String old = "2:[10->5:6:120:90&&20->1,2:3,4:bad&&30->]" + ConfigDiagramUpgrader.SEPARATOR
				+ "2:[20->7:8:9:10]" + ConfigDiagramUpgrader.SEPARATOR + "2:[30->]" + ConfigDiagramUpgrader.SEPARATOR
				+ "1:[" + toBase64(annotation) + ":xxx:" + toBase64(new ArrayList<String>()) + ":xxx:not base64!:xxx:]";

		String xml = new ConfigDiagramUpgrader(old, Map.of(10, 100)).getString();

		// Id 10 becomes 100 both as content and as connection client, and content 30 gets
		// 0,0,100,80. Only the Annotation object yields an element, and its text is XML-escaped.
		assertEquals("<ArchitectureDiagram v='1'>"
				+ "<Content configContentId='100' x='5.0' y='6.0' width='120.0' height='90.0'/>"
				+ "<Connection clientContentId='100' supplierContentId='20'>"
				+ "<BendPoint x='1.0' y='2.0'/><BendPoint x='3.0' y='4.0'/></Connection>"
				+ "<Connection clientContentId='100' supplierContentId='30'></Connection>"
				+ "<Content configContentId='20' x='7.0' y='8.0' width='9.0' height='10.0'/>"
				+ "<Content configContentId='30' x='0.0' y='0.0' width='100.0' height='80.0'/>"
				+ "<Annotation x='1.0' y='2.0' width='30.0' height='40.0' text='Sales &amp; &lt;Finance&gt;'"
				+ " fillColor='#FFFFFF' borderSize='1' borderColor='#222222' fontColor='#555555' fontName='Tahoma'"
				+ " fontSize='10' fontBold='true' fontItalic='false' fontUnderlined='false' fontStrikeOut='false'/>"
				+ "</ArchitectureDiagram>", xml);
	}
}
