package MITI.util;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * DOM helpers: parse, build, find children and print.
 */
public class XmlUtil
{
	public static String escapeXml(String text)
	{
		// Null text throws a NullPointerException.
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray())
		{
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// Escaping both quote marks lets the result sit in an attribute quoted either way.
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException
	{
		// A new factory per call; by default it is not namespace aware and does not validate.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		return factory.newDocumentBuilder();
	}
	
	/**
	 * @return the root element of the text, or null when the text does not parse
	 */
	public static Element parseString(String xml)
	{
		try
		{
			DocumentBuilder builder = getDocumentBuilder();
			builder.setErrorHandler(null);
			// Null text throws inside the try and so also gives null, like text that does not
			// parse.
			return builder.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public static Element appendNewElement(Element parent, String name)
	{
		Element child = parent.getOwnerDocument().createElement(name);
		// Appended last, after any existing children.
		parent.appendChild(child);
		return child;
	}
	
	/**
	 * @return the direct children of the element with that name
	 */
	public static ArrayList<Element> getChildElements(Element parent, String name)
	{
		ArrayList<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			// Compares the node name as written, prefix included, and looks at direct children
			// only.
			if (node instanceof Element && node.getNodeName().equals(name))
				children.add((Element) node);
		}
		return children;
	}
	
	/**
	 * @return the first direct child of the element with that name, or null
	 */
	public static Element getFirstElement(Element parent, String name)
	{
		ArrayList<Element> children = getChildElements(parent, name);
		return children.isEmpty() ? null : children.get(0);
	}
	
	public static String getString(Element element)
	{
		StringBuffer sb = new StringBuffer();
		// No indentation; the encoding argument is unused.
		printXml(element, sb, null, false);
		return sb.toString();
	}
	
	/**
	 * Appends the element as XML text, with no declaration, indented when indent is true. The
	 * encoding argument is not used: the text is appended as characters.
	 */
	public static void printXml(Element element, StringBuffer sb, String encoding, boolean indent)
	{
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(element), new StreamResult(writer));
			sb.append(writer.toString());
		}
		catch (TransformerException e)
		{
			// Wrapped as unchecked, so callers need not declare TransformerException.
			throw new IllegalStateException(e);
		}
	}
}
