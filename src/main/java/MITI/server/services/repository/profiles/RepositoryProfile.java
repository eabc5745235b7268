/*
 * Holds one profile's entities, properties, links and groups, keyed by short numeric id, and
 * answers name and id lookups in both directions. The public constructor fills only the entity map
 * from the element types. load instead parses an XML stream and fills all four maps from Entity,
 * Property, Link and Group elements. Ids returned to callers are full ids from getFullId, while
 * lookups by id first reduce the given id with MIRProfileId.getShortId. Lookups by name scan a map
 * and take the first exact match.
 */
package MITI.server.services.repository.profiles;

import MITI.sdk.MIRElementType;
import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.external.RelationshipType;
import MITI.util.config.MitiLocale;
import MITI.util.text.TextLiteralCollection;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RepositoryProfile {

	/**
	 * Non-static so it can read the enclosing profile's profileId and profileName. The element
	 * constructor therefore needs profileId already set, which loadProfile ensures before calling
	 * loadObjects.
	 */
	private class ProfileObjectId {

		private int id = 0;
		private String name = null;
		private TextLiteralCollection.TextLiteral literal = null;
		private String defaultIcon = null;
		private boolean isSearchable = false;

		/**
		 * For element types: the icon is the element name itself, there is no localized literal,
		 * and every such entity is searchable.
		 */
		ProfileObjectId(int id, String name) {
			this.id = id;
			this.name = name;
			defaultIcon = name; // used for MIRElementType icons
			isSearchable = true;
		}

		/**
		 * A non-numeric id attribute throws NumberFormatException, which escapes loadObjects and
		 * is caught in load. An Entity is searchable unless isSearchable is "false", a Property
		 * only when it is "true", and Link and Group objects stay unsearchable.
		 */
		ProfileObjectId(Element element) {
			id = Integer.parseInt(element.getAttribute("id"));
			name = element.getAttribute("name");
			// Keyed by profile and tag; for example, Entity id 12 in profile 5 uses key entity_12
			// in collection profile_5.
			literal = TextLiteralCollection.getLiteral("profile_" + profileId, element.getNodeName().toLowerCase() + "_" + id);
			defaultIcon = MIRElementType.toString(MIRElementType.getByName(element.getAttribute("defaultIcon")));
			if (element.getNodeName().equals("Entity")) {
				isSearchable = !element.getAttribute("isSearchable").equals("false");
			} else if(element.getNodeName().equals("Property")) {
				isSearchable = element.getAttribute("isSearchable").equals("true");
			}
		}

		public int getFullId() {
			// When MIRProfiler's check on the profile name holds, the short id is returned
			// unchanged; otherwise MIRProfileId.getId combines profileId with it.
			return	MIRProfiler.isMetaIntegrationProfile(profileName)?
											id : MIRProfileId.getId(profileId, id);
		}

		public String getName() {
			return name;
		}

		public int getId() {
			return id;
		}

		public String getDefaultIcon() {
			// A missing or empty defaultIcon is reported as null.
			return defaultIcon == null || defaultIcon.isEmpty() ? null : defaultIcon;
		}
		public boolean isSearchable() {
			return isSearchable;
		}
	}

	private String profileName = null;
	private String profilePath = null;
	private int profileId = -1;
	/**
	 * TreeMaps keep each map in ascending short-id order, which fixes the order of the get*Types
	 * lists. A later element with the same id replaces an earlier one.
	 */
	private Map<Integer, ProfileObjectId> entities = new TreeMap<>();
	private Map<Integer, ProfileObjectId> attributes = new TreeMap<>();
	private Map<Integer, ProfileObjectId> relationships = new TreeMap<>();
	private Map<Integer, ProfileObjectId> groups = new TreeMap<>();

	private RepositoryProfile() {
	}

	/**
	 * Adds one entity for each element-type code from 0 to 356 for which MIRElementType.toString
	 * gives a name. Attributes, links and groups stay empty, and profilePath stays null.
	 */
	public RepositoryProfile(String name, int id) {
		profileName = name;
		profileId = id;
		// load basic entities type
		for(short typeIndex = 0; typeIndex < 357; ++typeIndex) {
			String elementName = MIRElementType.toString(typeIndex);
			if(elementName != null) {
				ProfileObjectId profileObjectId = new ProfileObjectId(typeIndex, elementName);
				entities.put(profileObjectId.getId(), profileObjectId);
			}
		}
	}

	public String getProfileName() {
		return profileName;
	}

	public String getProfilePath() {
		return profilePath;
	}

	public int getProfileId() {
		return profileId;
	}

	public String getEntityName(int entityId) {
		return getObjectName(entities, entityId, null);
	}

	public String getEntityName(int entityId, MitiLocale locale) {
		return getObjectName(entities, entityId, locale);
	}

	/**
	 * Unknown element types are not searchable.
	 */
	public boolean canSearch(int elementType) {
		ProfileObjectId profileObjectId = getProfileObjectId(entities, elementType);
		if(profileObjectId != null) return profileObjectId.isSearchable();
		return false;
	}

	public String getDefaultIcon(int elementType) {
		ProfileObjectId profileObjectId = getProfileObjectId(entities, elementType);
		if(profileObjectId != null) return profileObjectId.getDefaultIcon();
		return null;
	}

	public String getAttributeName(int attributeId) {
		return getObjectName(attributes, attributeId, null);
	}

	public String getAttributeName(int attributeId, MitiLocale locale) {
		return getObjectName(attributes, attributeId, locale);
	}

	public String getRelationshipName(int relationshipId) {
		return getObjectName(relationships, relationshipId, null);
	}

	public String getRelationshipName(int relationshipId, MitiLocale locale) {
		return getObjectName(relationships, relationshipId, locale);
	}

	public String getGroupName(int groupId) {
		return getObjectName(groups, groupId, null);
	}

	public String getGroupName(int groupId, MitiLocale locale) {
		return getObjectName(groups, groupId, locale);
	}

	public int getEntityId(String entityName) {
		return getObjectId(entities, entityName);
	}

	/**
	 * The display name is the name just matched exactly, not a localized text.
	 */
	public EntityType getEntityType(String entityName) {
		ProfileObjectId profileObjectId = getProfileObjectId(entities, entityName);
		if(profileObjectId != null) {
			EntityType entityType = new EntityType();
			entityType.setDisplayName(entityName);
			entityType.setId(profileObjectId.getFullId());
			return entityType;
		}
		return null;
	}

	public AttributeType getAttributeType(String attributeName) {
		ProfileObjectId profileObjectId = getProfileObjectId(attributes, attributeName);
		if(profileObjectId != null) {
			AttributeType attributeType = new AttributeType();
			attributeType.setDisplayName(attributeName);
			attributeType.setId(profileObjectId.getFullId());
			return attributeType;
		}
		return null;
	}

	public List<EntityType> getEntityTypes() {
		List<EntityType> types = new ArrayList<>();
		for (ProfileObjectId profileEntity : entities.values()) {
			EntityType mitiEntity = new EntityType();
			mitiEntity.setId(profileEntity.getFullId());
			mitiEntity.setDisplayName(profileEntity.getName());
			types.add(mitiEntity);
		}
		return types;
	}

	public int getAttributeId(String attributeName) {
		return getObjectId(attributes, attributeName);
	}

	public List<AttributeType> getAttributeTypes() {
		List<AttributeType> types = new ArrayList<>();
		for (ProfileObjectId profileAttribute : attributes.values()) {
			AttributeType mitiAttribute = new AttributeType();
			mitiAttribute.setId(profileAttribute.getFullId());
			mitiAttribute.setDisplayName(profileAttribute.getName());
			types.add(mitiAttribute);
		}
		return types;
	}

	/**
	 * Returns full ids in ascending short-id order.
	 */
	public Collection<Integer> getSearchableAttributeIds() {
		List<Integer> ids = new ArrayList<>();
		for (ProfileObjectId profileAttribute : attributes.values()) {
			if(profileAttribute.isSearchable())
				ids.add(profileAttribute.getFullId());
		}
		return ids;
	}

	public boolean isAttributeTypeSearchable(int attributeId) {
		ProfileObjectId profileObjectId = getProfileObjectId(attributes, attributeId);
		if(profileObjectId != null) return profileObjectId.isSearchable();
		return false;
	}

	public int getLinkId(String linkName) {
		return getObjectId(relationships, linkName);
	}

	public List<RelationshipType> getLinkTypes() {
		List<RelationshipType> types = new ArrayList<>();
		for (ProfileObjectId profileLink : relationships.values()) {
			RelationshipType mitiLink = new RelationshipType();
			mitiLink.setId(profileLink.getFullId());
			mitiLink.setDisplayName(profileLink.getName());
			types.add(mitiLink);
		}
		return types;
	}

	public int getGroupId(String groupName) {
		return getObjectId(groups, groupName);
	}

	/*********************************************************************
	 * internal use
	 *********************************************************************/

	private String getObjectName(Map<Integer, ProfileObjectId> objects, int id, MitiLocale locale) {
		ProfileObjectId profileObjectId = getProfileObjectId(objects, id);
		// The localized literal is used only when a locale is given and the object has one, so
		// element-type entities always return their plain name. Unknown ids give null.
		if (profileObjectId != null)
			return locale != null && profileObjectId.literal != null ?
										  profileObjectId.literal.getText(locale) : profileObjectId.getName();
		return null;
	}

	private int getObjectId(Map<Integer, ProfileObjectId> objects, String name) {
		ProfileObjectId profileObjectId = getProfileObjectId(objects, name);
		// -1 marks a name that no object has.
		if(profileObjectId != null) return profileObjectId.getFullId();
		return -1;
	}

	private ProfileObjectId getProfileObjectId(Map<Integer, ProfileObjectId> objects, int id) {
		return objects.get(MIRProfileId.getShortId(id));
	}

	private ProfileObjectId getProfileObjectId(Map<Integer, ProfileObjectId> objects, String objectName) {
		// With duplicate names the lowest id wins, and a null objectName matches nothing.
		for(ProfileObjectId obj : objects.values()) {
			if(obj.getName().equals(objectName)) return obj;
		}
		return null;
	}

	/**
	 * Never throws: any failure is printed and the partly filled profile returned. An unparseable
	 * stream leaves name null and id -1. A bad id on a Property leaves entities loaded, attributes
	 * partly loaded, and links and groups empty.
	 */
	public static RepositoryProfile load(InputStream inputStream) {
		RepositoryProfile profile = new RepositoryProfile();
		try {
			Element rootElement = createXMLDocument(inputStream).getDocumentElement();
			profile.loadProfile(rootElement);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return profile;
	}

	private static Document createXMLDocument(InputStream inputStream) throws SAXException, IOException, ParserConfigurationException {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		return dBuilder.parse(inputStream);
	}

	private void loadProfile(Element element) {
		// Name and path are set before the id is parsed, so a profile whose id is not a number
		// keeps them but loads no objects and keeps id -1.
		profileName = element.getAttribute("name");
		// For example, the name "A (B)" gives the path "A/B".
		profilePath = profileName.replace(" (", "/").replace(")","");
		try {
			profileId = Integer.parseInt(element.getAttribute("id"));
		}
		catch (NumberFormatException e) {
			return; // not a valid profile
		}

		// profileId must be set before this point, since every ProfileObjectId built from an
		// element reads it for its literal key.
		loadObjects(element, "Entity", entities);
		loadObjects(element, "Property", attributes);
		loadObjects(element, "Link", relationships);
		loadObjects(element, "Group", groups);
	}

	private void loadObjects(Element rootElement, String tagName, Map<Integer, ProfileObjectId> objects) {
		// getElementsByTagName searches all descendants, so matching elements nested at any depth
		// under the root are loaded.
		NodeList nodeList = rootElement.getElementsByTagName(tagName);
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element element = (Element) nodeList.item(i);
			ProfileObjectId profileObjectId = new ProfileObjectId(element);
			objects.put(profileObjectId.getId(), profileObjectId);
		}
	}

	@Override
	public String toString() {
		// For example, "[5] Name"; a profile that failed to load shows -1 and null.
		return "["+profileId+"] "+profileName;
	}
}
