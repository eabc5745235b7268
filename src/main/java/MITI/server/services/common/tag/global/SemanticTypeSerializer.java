/*
 * Converts SemanticType objects to and from a single XML element. Its attributes carry the scalar
 * fields, and its child elements carry the enum values, the composite names and an optional term
 * reference. toXml writes one element. The public fromXml variants parse either one element or
 * every SemanticType child of a wrapper, and both go through the private element reader.
 */
package MITI.server.services.common.tag.global;

import MITI.sdk.util.HashUtil;
import MITI.server.services.common.ids.ContentIdentifier;
import MITI.server.services.common.ids.HashId;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Element;

public class SemanticTypeSerializer
{
	private static final String SEMANTIC_TYPE = "SemanticType";

	private static final String ID = "id";
	private static final String NAME = "name";
	private static final String DESCRIPTION = "description";
	private static final String PERSONAL = "personal";
	private static final String TYPE = "type";
	private static final String REGEXP = "regexp";
	private static final String ENUM = "Enum";
	private static final String VAL = "value";
	private static final String TERM = "Term";
	private static final String CONTENT = "content";
	private static final String HASH = "hash";

	/**
	 * Writes only the part that matches the data type. REGEXP gets a regexp attribute; ENUM and
	 * COMPOSITE both get one Enum child with a value attribute for each entry.
	 */
	public static String toXml(SemanticType semanticType)
	{
		Element element = XmlUtil.parseString("<" + SEMANTIC_TYPE + "></" + SEMANTIC_TYPE + ">");
		element.setAttribute(PERSONAL, String.valueOf(semanticType.isPersonal()));
		element.setAttribute(ID, String.valueOf(semanticType.getId()));
		element.setAttribute(NAME, semanticType.getName());
		element.setAttribute(DESCRIPTION, semanticType.getDescription());
		element.setAttribute(TYPE, semanticType.getDataType().toString());
		switch (semanticType.getDataType())
		{
			case REGEXP:
			{
				element.setAttribute(REGEXP, semanticType.getRegularExpression());
				break;
			}
			case ENUM:
			{
				for (String val : semanticType.getPossibleValues())
				{
					Element child = XmlUtil.appendNewElement(element, ENUM);
					child.setAttribute(VAL, val);
				}
				break;
			}
			case COMPOSITE:
			{
				for (String val : semanticType.getCompositeTypes())
				{
					Element child = XmlUtil.appendNewElement(element, ENUM);
					child.setAttribute(VAL, val);
				}
				break;
			}
		}
		
		// Only the object id of the content identifier is written, with the hash as hex; the model
		// id is not stored.
		if (semanticType.getTermId() != null)
		{
			Element child = XmlUtil.appendNewElement(element, TERM);
			child.setAttribute(CONTENT, String.valueOf(semanticType.getTermId().getContentId().getObjectId()));
			child.setAttribute(HASH, HashUtil.toHexString(semanticType.getTermId().getHashId().getHash()));
		}
		
		StringBuffer sb = new StringBuffer();
		XmlUtil.printXml(element, sb, null, false);
		return sb.toString();
	}

	public static SemanticType fromXml(int id, String xml)
	{
		return fromXml(id, XmlUtil.parseString(xml));
	}
	
	/**
	 * Each child is read with id 0, so its own id attribute is used.
	 */
	public static Collection<SemanticType> fromXml(String xml)
	{
		ArrayList<SemanticType> collection = new ArrayList<SemanticType>();
		Element parent = XmlUtil.parseString(xml);
		if (parent != null)
		{
			for (Element child : XmlUtil.getChildElements(parent, SEMANTIC_TYPE))
			{
				collection.add(fromXml(0, child));
			}
		}
		return collection;
	}

	/**
	 * Returns null for a null element. A non-zero id argument takes precedence over the id
	 * attribute. With 0, an id attribute that is missing or not a number leaves the id at 0.
	 */
	private static SemanticType fromXml(int id, Element element)
	{
		SemanticType semanticType = null;
		if (element != null)
		{
			if (id == 0)
			{
				try
				{
					id = Integer.parseInt(element.getAttribute(ID));
				}
				catch (NumberFormatException ex)
				{
				}
			}
			semanticType = new SemanticType(id);
			// DOM getAttribute returns an empty string for a missing attribute, so an absent
			// personal attribute reads as false and an absent name or description reads as empty.
			semanticType.setPersonal(Boolean.parseBoolean(element.getAttribute(PERSONAL)));
			semanticType.setName(element.getAttribute(NAME));
			semanticType.setDescription(element.getAttribute(DESCRIPTION));
			// An unknown or missing type makes fromString return null, which setDataType ignores,
			// leaving REGEXP.
			semanticType.setDataType(SemanticType.DataType.fromString(element.getAttribute(TYPE)));
			switch (semanticType.getDataType())
			{
				case REGEXP:
				{
					semanticType.setRegularExpression(element.getAttribute(REGEXP));
					break;
				}
				case ENUM:
				{
					for (Element child : XmlUtil.getChildElements(element, ENUM))
					{
						semanticType.addPossibleValue(child.getAttribute(VAL));
					}
					break;
				}
				case COMPOSITE:
				{
					for (Element child : XmlUtil.getChildElements(element, ENUM))
					{
						semanticType.addCompositeType(child.getAttribute(VAL));
					}
					break;
				}
			}
			// The term is restored only when content parses to a non-zero number and the hash
			// decodes to non-null. The model id is set to -1 because toXml does not write one.
			Element child = XmlUtil.getFirstElement(element, TERM);
			if (child != null)
			{
				int rawId = 0;
				try
				{
					rawId = Integer.parseInt(child.getAttribute(CONTENT));
				}
				catch (NumberFormatException ex)
				{
				}
				byte[] hash = HashUtil.fromHexString(child.getAttribute(HASH));
				if (rawId != 0 && hash != null)
				{
					semanticType.setTermId(new ContentIdentifier(new ObjectIdentifier(-1, rawId), new HashId(HashId.HashType.OBJECT_ID, hash)));
				}
			}
		}
		return semanticType;
	}
}
