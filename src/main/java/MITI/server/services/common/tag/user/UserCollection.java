package MITI.server.services.common.tag.user;

import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * Represents a user collection
 */
public class UserCollection extends ShareableTag {
	/**
	 * Refresh collection with a search criteria with these settings
	 */
	public static class RefreshSettings {
		/**
		 * All values are fixed at construction; change them by building a new instance.
		 */
		private String where;
		private boolean override;
		private int maxSize;
		/**
		 * Both flags are nullable, and null means the attribute is left out of the XML.
		 */
		private Boolean businessName;
		private Boolean businessDescription;
		/**
		 * Builds a refresh settings instance
		 * @param where where statement for search
		 * @param override override or append new objects
		 * @param maxSize maximum number of objects in the scope
		 * @param businessName "search by business name" flag
		 * @param businessDescription "search by business description" flag
		 */
		public RefreshSettings(String where, boolean override, int maxSize, Boolean businessName, Boolean businessDescription) {
			this.where = where;
			this.override = override;
			this.maxSize = maxSize;
			this.businessName = businessName;
			this.businessDescription = businessDescription;
		}
		/**
		 * Override or append new objects
		 * @return true if override
		 */
		public boolean isOverride() {
			return this.override;
		}
		/**
		 * Maximum number of objects in the scope
		 * @return maximum number of objects in the scope
		 */
		public int getMaxSize() {
			return this.maxSize;
		}
		/**
		 * Returns search criteria
		 * @return search criteria
		 */
		public String getWhere() {
			return this.where;
		}
		/**
		 * "Search by business name" flag
		 * @return "search by business name" flag
		 */
		public Boolean getBusinessName() {
			return this.businessName;
		}
		/**
		 * "Search by business description" flag
		 * @return "search by business description" flag
		 */
		public Boolean getBusinessDescription() {
			return this.businessDescription;
		}
	}

	/**
	 * Null means no refresh settings; getText then writes no Settings element.
	 */
	private RefreshSettings settings;
	
	private static final String COLLECTION = "Collection";
	private static final String ID = "id";
	private static final String NAME = "name";
	private static final String DESCRIPTION = "description";
	private static final String GRANTEE = "Grantee";
	private static final String SETTINGS = "Settings";
	private static final String WHERE = "where";
	private static final String OVERRIDE = "override";
	private static final String SIZE = "size";
	
	/**
	 * Build an empty collection
	 * @param id collection id
	 */
	public UserCollection(int id) {
		super(id, AttributeType.COLLECTION);
	}
	/**
	 * Can be used to build a tag from its clone
	 * @param id tag id
	 * @param collection the tag to be cloned
	 */
	public UserCollection(int id, UserCollection collection) {
		super(id, collection);
		// Copies the settings values into a new instance instead of sharing the source's object.
		if (collection.settings != null) this.settings = new RefreshSettings(collection.settings.where, collection.settings.override, collection.settings.maxSize, collection.settings.businessName, collection.settings.businessDescription);
	}
	/**
	 * Returns refresh settings
	 * @return refresh settings
	 */
	public RefreshSettings getRefreshSetting() {
		return this.settings;
	}
	/**
	 * Sets refresh settings
	 * @param settings refresh settings to set
	 */
	public void setRefreshSettings(RefreshSettings settings) {
		this.settings = settings;
	}
	@Override
	public String getText() {
		Element collection = XmlUtil.parseString("<"+COLLECTION+"></"+COLLECTION+">");
		collection.setAttribute(NAME, getName());
		collection.setAttribute(DESCRIPTION, getDescription());
		for (ObjectIdentifier id : getSharedWithGranteeIds()) {
			Element grantee = XmlUtil.appendNewElement(collection, GRANTEE);
			grantee.setAttribute(ID, String.valueOf(id.getObjectId()));
		}
		if (getRefreshSetting() != null) {
			Element settingsElement = XmlUtil.appendNewElement(collection, SETTINGS);
			// Attribute values "name" and "description" on Settings hold the two business flags,
			// and live on a different element from the collection's own name and description.
			settingsElement.setAttribute(WHERE, getRefreshSetting().getWhere());
			settingsElement.setAttribute(OVERRIDE, String.valueOf(getRefreshSetting().isOverride()));
			settingsElement.setAttribute(SIZE, String.valueOf(getRefreshSetting().getMaxSize()));
			if (getRefreshSetting().getBusinessName() != null) {
				settingsElement.setAttribute("name", String.valueOf(getRefreshSetting().getBusinessName()));
			}
			if (getRefreshSetting().getBusinessDescription() != null) {
				settingsElement.setAttribute("description", String.valueOf(getRefreshSetting().getBusinessDescription()));
			}
		}
		return XmlUtil.getString(collection);
	}
	/**
	 * Attention! id attribute is not saved.
	 */
	@Override
	public void setText(String text) {
		// Text holding a line separator is plain text, not XML: only the part before the first
		// separator becomes the name, and all other fields stay as they were.
		if (text.contains("\u2028")) { //plain text form, name comes before the line separator
			setName(text.split("\u2028")[0]);
		} else {
			Element collection = XmlUtil.parseString(text);
			if (collection != null) {
				setName(collection.getAttribute(NAME));
				setDescription(collection.getAttribute(DESCRIPTION));
				// Grantees are reset before reading, so an XML without Grantee elements leaves the
				// collection not shared.
				setSharedWithGranteeIds(null);
				for (Element grantee : XmlUtil.getChildElements(collection, GRANTEE)) {
					// A grantee id that is not a number throws and stops parsing part way.
					addSharedWithGranteeId(new ObjectIdentifier(-1, Integer.parseInt(grantee.getAttribute(ID))));
				}
				Element settingsElement = XmlUtil.getFirstElement(collection, SETTINGS);
				if (settingsElement != null) {
					// A missing or non-numeric size throws NumberFormatException; a missing
					// override reads as false.
					setRefreshSettings(new RefreshSettings(settingsElement.getAttribute(WHERE),
							Boolean.parseBoolean(settingsElement.getAttribute(OVERRIDE)),
							Integer.parseInt(settingsElement.getAttribute(SIZE)),
							settingsElement.hasAttribute("name") ? Boolean.valueOf(settingsElement.getAttribute("name")) : null,
							settingsElement.hasAttribute("description") ? Boolean.valueOf(settingsElement.getAttribute("description")) : null));
				}
			}
		}
	}
}
