package MITI.server.services.common.tag.user;

import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.w3c.dom.Element;

/**
 * Tagged object represents a dashboard
 */
public class Dashboard extends ShareableTag {
	
	/**
	 * Dashboard's scope
	 */
	public static class Scope implements Comparable<Scope> {
		/**
		 * Compared and serialized by this number alone, so two scopes with the same entity id are
		 * treated as equal.
		 */
		private int entityId;
		/**
		 * Builds a scope
		 * @param entityId scope's entity id
		 */
		public Scope(int entityId) {
			this.entityId = entityId;
		}
		/**
		 * Returns scope entity id
		 * @return scope entity id
		 */
		public int getEntityId() {
			return entityId;
		}
		@Override
		public int compareTo(Scope o) {
			// Plain subtraction can overflow for ids of opposite sign far apart, for example
			// 2147483647 minus -1, which would invert the order.
			return this.entityId - o.entityId;
		}
		@Override
		public String toString() {
			// This form is what getText writes and setText parses back with Integer.parseInt.
			return String.valueOf(entityId);
		}
	}

	/**
	 * Null means no scope, and getText then writes no Scope element.
	 */
	private Scope scope;
	private HashSet<String> hiddenTabs;
	private String blob;
	
	private static final String DASHBOARD = "Dashboard";
	private static final String ID = "id";
	private static final String NAME = "name";
	private static final String DESCRIPTION = "description";
	private static final String BLOB = "blob";
	private static final String GRANTEE = "Grantee";
	private static final String SCOPE = "Scope";
	private static final String TAB = "Tab";
	/**
	 * Builds an empty dashboard
	 * @param id tag id
	 */
	public Dashboard(int id) {
		// Hidden tabs start empty and the blob starts as ""
		// rather than null.
		super(id, AttributeType.DASHBOARD);
		this.hiddenTabs = new HashSet<String>();
		this.blob = "";
	}
	/**
	 * Can be used to build a tag from its clone
	 * @param id tag id
	 * @param dashboard the tag to be cloned
	 */
	public Dashboard(int id, Dashboard dashboard) {
		super(id, dashboard);
		// The Scope object is shared with the source, not copied; setScope always replaces it, so
		// the two tags never change each other's scope.
		this.scope = dashboard.scope;
		// A fresh set keeps hidden tabs of the copy independent of the source.
		this.hiddenTabs = new HashSet<String>();
		this.hiddenTabs.addAll(dashboard.hiddenTabs);
		this.blob = dashboard.blob;
	}
	/**
	 * Returns dashboard's scope
	 * @return dashboard's scope
	 */
	public Scope getScope() {
		return this.scope;
	}
	/**
	 * Sets dashboard's scope
	 * @param entityId entity id of the scope
	 */
	public void setScope(int entityId) {
		this.scope = new Scope(entityId);
	}
	/**
	 * Returns a collection of hidden tab names
	 * @return collection of hidden tab names
	 */
	public Collection<String> getHiddenTabs() {
		// Returns the live set, so changes by the caller alter this dashboard.
		return this.hiddenTabs;
	}
	/**
	 * Adds tabs to the collection of hidden tab names
	 * @param tabName tab names to add
	 */
	public void addHiddenTab(String... tabName) {
		// A null array is ignored, but null names inside it are stored as they come.
		if (tabName != null) for (String name : tabName) this.hiddenTabs.add(name);
	}
	/**
	 * Sets a collection of hidden tab names
	 * @param hiddenTabs a collection of hidden tab names
	 */
	public void setHiddenTabs(Collection<String> hiddenTabs) {
		// Clearing first makes a null argument mean an empty set, which setText relies on.
		this.hiddenTabs.clear();
		if (hiddenTabs != null) this.hiddenTabs.addAll(hiddenTabs);
	}
	/**
	 * Sets a dashboard configuration blob
	 * @param blob a dashboard configuration blob
	 */
	public void setBlob(String blob) {
		this.blob = blob != null ? blob : "";
	}
	/**
	 * Returns a dashboard configuration blob
	 * @return dashboard configuration blob
	 */
	public String getBlob() {
		return this.blob;
	}
	@Override
	public String getText() {
		// Name, description and blob become attributes; each hidden tab, grantee and the scope
		// become a child element. Only the object id of a grantee is written.
		Element dashboard = XmlUtil.parseString("<"+DASHBOARD+"></"+DASHBOARD+">");
		dashboard.setAttribute(NAME, getName());
		dashboard.setAttribute(DESCRIPTION, getDescription());
		dashboard.setAttribute(BLOB, getBlob());
		for (String hiddenTab : this.hiddenTabs) {
			Element tab = XmlUtil.appendNewElement(dashboard, TAB);
			tab.setAttribute(ID, hiddenTab);
		}
		for (ObjectIdentifier id : getSharedWithGranteeIds()) {
			Element grantee = XmlUtil.appendNewElement(dashboard, GRANTEE);
			grantee.setAttribute(ID, String.valueOf(id.getObjectId()));
		}
		if (this.scope != null) {
			Element scope = XmlUtil.appendNewElement(dashboard, SCOPE);
			scope.setAttribute(ID, this.scope.toString());
		}
		return XmlUtil.getString(dashboard);
	}
	/**
	 * Attention! id attribute is not saved.
	 */
	@Override
	public void setText(String text) {
		// The tag id and the grantee type part of an identifier are not read; every grantee is
		// rebuilt with -1 in that place.
		Element dashboard = XmlUtil.parseString(text);
		if (dashboard != null) {
			setName(dashboard.getAttribute(NAME));
			setDescription(dashboard.getAttribute(DESCRIPTION));
			setBlob(dashboard.getAttribute(BLOB));
			// Tabs and grantees are reset before reading so that values from earlier state do not
			// linger.
			setHiddenTabs(null);
			for (Element tab : XmlUtil.getChildElements(dashboard, TAB)) {
				addHiddenTab(tab.getAttribute(ID));
			}
			setSharedWithGranteeIds(null);
			for (Element grantee : XmlUtil.getChildElements(dashboard, GRANTEE)) {
				// A grantee id that is not a number throws NumberFormatException and stops
				// parsing, with name, description, blob and tabs already changed.
				addSharedWithGranteeId(new ObjectIdentifier(-1, Integer.parseInt(grantee.getAttribute(ID))));
			}
			Element scopeElement = XmlUtil.getFirstElement(dashboard, SCOPE);
			if (scopeElement != null) {
				String scope = scopeElement.getAttribute(ID);
				try {
					// A scope id that is not a number is ignored and the previous scope is kept.
					setScope(Integer.parseInt(scope));
				} catch (NumberFormatException nfe) {
				}
			} else {
				this.scope = null;
			}
		}
	}
}
