package MITI.server.services.common.tag.user;

import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Represents a worksheet
 */
public class Worksheet extends ShareableTag {
	/**
	 * Worksheet display modes
	 */
	public enum DisplayMode {
		/**
		 * Grid display mode
		 */
		GRID,
		/**
		 * List display mode
		 */
		LIST;
	}

	/**
	 * Worksheet's scope
	 */
	public static class Scope implements Comparable<Scope> {
		private int entityId;
		private int groupId;
		private int groupType;
		/**
		 * Builds a scope
		 * @param entityId scope's entity id
		 * @param groupId scope's entity group id
		 * @param groupType scope's entity group type id
		 */
		public Scope(int entityId, int groupId, int groupType) {
			this.entityId = entityId;
			this.groupId = groupId;
			this.groupType = groupType;
		}
		/**
		 * Returns scope entity id
		 * @return scope entity id
		 */
		public int getEntityId() {
			return entityId;
		}
		/**
		 * Returns scope entity group id
		 * @return scope entity group id
		 */
		public int getGroupId() {
			return groupId;
		}
		/**
		 * Returns scope group type id
		 * @return scope group type id
		 */
		public int getGroupType() {
			return groupType;
		}
		@Override
		public int compareTo(Scope o) {
			// Compares entity id, then group id, then group type. Subtraction can overflow on
			// extreme values and invert the order.
			int result = this.entityId - o.entityId;
			if (result == 0) {
				result = this.groupId - o.groupId;
				if (result == 0) {
					result = this.groupType - o.groupType;
				}
			}
			return result;
		}
		@Override
		public String toString() {
			// Written as entity_group_type, for example 5_3_2; setText splits on "_" and expects
			// three parts, so a negative value still parses but any field holding an underscore
			// would not.
			return String.valueOf(entityId) + "_" + String.valueOf(groupId) + "_" + String.valueOf(groupType);
		}
	}

	/**
	 * Select and filter lists keep order and duplicates, and are never null; the setters copy into
	 * them.
	 */
	private ArrayList<String> select;
	private String where;
	private String orderby;
	/**
	 * Starts as LIST. setDisplayMode accepts null, but getText would then throw on name().
	 */
	private DisplayMode displayMode;
	private ArrayList<String> filterFieldNames;
	private boolean custom;
	private Scope scope;
	
	private static final String WORKSHEET = "Worksheet";
	private static final String ID = "id";
	private static final String NAME = "name";
	private static final String DESCRIPTION = "description";
	private static final String SELECT = "select";
	private static final String WHERE = "where";
	private static final String ORDERBY = "orderby";
	private static final String DISPLAY_MODE = "displayMode";
	private static final String CUSTOM = "custom";
	private static final String FILTER_FIELDS = "FilterFields";
	private static final String FIELD = "Field";
	private static final String GRANTEE = "Grantee";
	private static final String SCOPE = "Scope";
	/**
	 * Builds an empty worksheet
	 * @param id tag id
	 */
	public Worksheet(int id) {
		super(id, AttributeType.WORKSHEET);
		this.select = new ArrayList<String>();
		this.where = "";
		this.orderby = "";
		this.displayMode = DisplayMode.LIST;
		this.filterFieldNames = new ArrayList<String>();
	}
	/**
	 * Can be used to build a tag from its clone
	 * @param id tag id
	 * @param worksheet the tag to be cloned
	 */
	public Worksheet(int id, Worksheet worksheet) {
		super(id, worksheet);
		this.select = new ArrayList<String>();
		this.select.addAll(worksheet.select);
		this.where = worksheet.where;
		this.orderby = worksheet.orderby;
		this.displayMode = worksheet.displayMode;
		this.filterFieldNames = new ArrayList<String>();
		this.filterFieldNames.addAll(worksheet.filterFieldNames);
		this.custom = worksheet.custom;
		// The scope is copied into a new instance, unlike Dashboard, which shares its Scope
		// object.
		if (worksheet.scope != null) this.scope = new Scope(worksheet.scope.entityId, worksheet.scope.groupId, worksheet.scope.groupType);
	}
	/**
	 * Returns a list of select field names
	 * @return list of select field names
	 */
	public List<String> getSelect() {
		// Returns the live list, so callers' changes alter the worksheet.
		return this.select;
	}
	/**
	 * Sets select field names
	 * @param select field names to be set
	 */
	public void setSelect(List<String> select) {
		this.select.clear();
		if (select != null) this.select.addAll(select);
	}
	/**
	 * Returns where statement
	 * @return where statement
	 */
	public String getWhere() {
		return this.where;
	}
	/**
	 * Sets where statement
	 * @param where where statement
	 */
	public void setWhere(String where) {
		this.where = where != null ? where : "";
	}
	/**
	 * Returns order by statement
	 * @return order by statement
	 */
	public String getOrderby() {
		return this.orderby;
	}
	/**
	 * Sets order by statement
	 * @param orderby order by statement
	 */
	public void setOrderby(String orderby) {
		this.orderby = orderby != null ? orderby : ""; 
	}
	/**
	 * Returns display mode
	 * @return display mode
	 */
	public DisplayMode getDisplayMode() {
		return this.displayMode;
	}
	/**
	 * Sets display mode
	 * @param displayMode type of display mode
	 */
	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
	}
	/**
	 * Returns a list of filter field names
	 * @return list of filter field names
	 */
	public List<String> getFilterFieldNames() {
		return this.filterFieldNames;
	}
	/**
	 * Sets filter field names
	 * @param filterFieldNames filter field names to be set
	 */
	public void setFilterFieldNames(List<String> filterFieldNames) {
		this.filterFieldNames.clear();
		if (filterFieldNames != null) this.filterFieldNames.addAll(filterFieldNames);
	}
	/**
	 * Returns true if this is a custom worksheet
	 * @return true if this is a custom worksheet
	 */
	public boolean isCustom() {
		return custom;
	}
	/**
	 * Sets custom worksheet flag
	 * @param custom custom worksheet flag
	 */
	public void setCustom(boolean custom) {
		this.custom = custom;
	}
	/**
	 * Returns worksheet's scope
	 * @return worksheet's scope
	 */
	public Scope getScope() {
		return this.scope;
	}
	/**
	 * Sets worksheet's scope
	 * @param entityId scope's entity id
	 * @param groupId scope's entity group id
	 * @param groupType scope's group type id
	 */
	public void setScope(int entityId, int groupId, int groupType) {
		this.scope = new Scope(entityId, groupId, groupType);
	}
	@Override
	public String getText() {
		Element worksheet = XmlUtil.parseString("<"+WORKSHEET+"></"+WORKSHEET+">");
		worksheet.setAttribute(NAME, getName());
		worksheet.setAttribute(DESCRIPTION, getDescription());
		// The select and FilterFields elements are always written, even when empty, so a read back
		// always replaces both lists.
		Element select = XmlUtil.appendNewElement(worksheet, SELECT);
		for (String field : this.getSelect()) {
			Element fieldElement = XmlUtil.appendNewElement(select, FIELD);
			fieldElement.setAttribute(NAME, field);
		}
		worksheet.setAttribute(WHERE, this.getWhere());
		worksheet.setAttribute(ORDERBY, this.getOrderby());
		worksheet.setAttribute(DISPLAY_MODE, this.getDisplayMode().name());
		// Written as "true" or "false"; setText treats anything other than the exact "true" as
		// false.
		worksheet.setAttribute(CUSTOM, String.valueOf(custom));
		Element filterFields = XmlUtil.appendNewElement(worksheet, FILTER_FIELDS);
		for (String field : this.getFilterFieldNames()) {
			Element fieldElement = XmlUtil.appendNewElement(filterFields, FIELD);
			fieldElement.setAttribute(NAME, field);
		}
		for (ObjectIdentifier id : getSharedWithGranteeIds()) {
			Element grantee = XmlUtil.appendNewElement(worksheet, GRANTEE);
			grantee.setAttribute(ID, String.valueOf(id.getObjectId()));
		}
		if (scope != null) {
			Element scopeElement = XmlUtil.appendNewElement(worksheet, SCOPE);
			scopeElement.setAttribute(ID, scope.toString());
		}
		return XmlUtil.getString(worksheet);
	}
	/**
	 * Attention! id attribute is not saved.
	 */
	@Override
	public void setText(String text) {
		// The id is not read back, and grantees are rebuilt with -1 as the first part of the
		// identifier.
		Element worksheet = XmlUtil.parseString(text);
		if (worksheet != null) {
			this.setName(worksheet.getAttribute(NAME));
			this.setDescription(worksheet.getAttribute(DESCRIPTION));
			Element select = XmlUtil.getFirstElement(worksheet, SELECT);
			// When select or FilterFields is missing, the current list is kept rather than
			// cleared.
			if (select != null) {
				ArrayList<String> value = new ArrayList<String>();
				for (Element field : XmlUtil.getChildElements(select, FIELD)) {
					String fieldName = field.getAttribute(NAME);
					if (fieldName != null) value.add(fieldName);
				}
				this.setSelect(value);
			}
			this.setWhere(worksheet.getAttribute(WHERE));
			this.setOrderby(worksheet.getAttribute(ORDERBY));
			// A missing or unknown displayMode makes valueOf throw IllegalArgumentException, and
			// the fields set before it are already changed.
			this.setDisplayMode(DisplayMode.valueOf(worksheet.getAttribute(DISPLAY_MODE)));
			this.setCustom(String.valueOf(true).equals(worksheet.getAttribute(CUSTOM)));
			Element filterFields = XmlUtil.getFirstElement(worksheet, FILTER_FIELDS);
			if (filterFields != null) {
				ArrayList<String> value = new ArrayList<String>();
				for (Element field : XmlUtil.getChildElements(filterFields, FIELD)) {
					String fieldName = field.getAttribute(NAME);
					if (fieldName != null) value.add(fieldName);
				}
				this.setFilterFieldNames(value);
			}
			this.setSharedWithGranteeIds(null);
			for (Element grantee : XmlUtil.getChildElements(worksheet, GRANTEE)) {
				// A grantee id that is not a number throws and stops parsing here.
				this.addSharedWithGranteeId(new ObjectIdentifier(-1, Integer.parseInt(grantee.getAttribute(ID))));
			}
			Element scopeElement = XmlUtil.getFirstElement(worksheet, SCOPE);
			if (scopeElement != null) {
				String scope = scopeElement.getAttribute(ID);
				String[] tokens = scope.split("_");
				// A scope id not made of exactly three numeric parts is ignored and the old scope
				// stays.
				if (tokens.length == 3) {
					try {
						setScope(Integer.parseInt(tokens[0]), Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]));
					} catch (NumberFormatException nfe) {
					}
				}
			}
		}
	}
}
