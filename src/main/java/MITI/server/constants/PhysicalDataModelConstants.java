/*
 * Builds two static registries of physical data model metamodel constants, one for entities and
 * one for attributes, and offers lookups into them by id. Each public constant is made through a
 * private builder that also puts it into its map, so the maps fill in declaration order while the
 * class initializes. After that the getters only read. getEntity and getAttribute return the
 * registered constant or null. The DbType getters go one step further and return that constant's
 * DbType, or null.
 */
package MITI.server.constants;

import MITI.bridges.profiles.ProfileIds;
import MITI.server.services.repository.database.DbType;

import java.util.TreeMap;

/**
 * Physical Data Model Meta Model Constants
 *
 */
public class PhysicalDataModelConstants {
	/**
	 * Must stay declared above the first buildEntity call, because static initializers run top to
	 * bottom. If this field were moved below the constants, it would still be null when
	 * buildEntity runs, and class initialization would fail with a NullPointerException. Only the
	 * private builder writes to it, and only from field initializers.
	 */
	private static TreeMap<Integer,EntityConstant> entities = new TreeMap<Integer,EntityConstant>();
	
	/**
	 * Registers the new constant under its own id as a side effect, then returns it for the static
	 * field. The id must be unique among entities: a second constant with the same id replaces the
	 * first in the map. Both fields would still exist, but getEntity would return only the later
	 * one. A null systemId is accepted, as for EXTERNAL_SCHEMA.
	 */
	private static final EntityConstant buildEntity(int profileId, int instanceId, Integer systemId, String name)
	{
		EntityConstant e = EntityConstant.build(profileId, instanceId, systemId, name);
		// put returns any previous value for the key, and that value is dropped here, so a
		// duplicate id raises no error and the earlier constant silently leaves the map.
		entities.put(e.getId(), e);
		// The static field and the map entry end up holding the same object, so a constant found
		// by id is the same reference as the field.
		return e;
	}
	/**
	 * Returns the registered constant, or null for an id that was never built. The int is boxed to
	 * an Integer for the TreeMap lookup, which takes logarithmic time in the map size.
	 */
	public static final EntityConstant getEntity(int id)
	{
		return entities.get(id);
	}
	/**
	 * Returns null in two cases: when no entity has this id, and when the entity was built without
	 * a systemId. For example, ids 11 (EXTERNAL_SCHEMA) and 12 (unassigned) both give null.
	 * Callers cannot tell the two cases apart from the result.
	 */
	public static final DbType getEntityDbType(int id)
	{
		EntityConstant e = entities.get(id);
		// This null guard lets an unregistered id return null; without it, the lookup would throw
		// a NullPointerException.
		if(e!=null) return e.getDbType();
		else return null;
	}

  /**
   * Each entity is built with its metamodel id, then an optional systemId, then its display name.
   * All of them share the physical data model profile. Ids are not contiguous, and several
   * entities share a systemId. For example, TABLE, VIEW and PACKAGE all use 1.
   */
  public static final EntityConstant COLUMN = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 3, 2, "Column");
  public static final EntityConstant CONDITION = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 4, 2, "Condition");
  /**
   * No entity is built with instance ids 5 to 7, because the arguments jump from 4 here to 8.
   */
  public static final EntityConstant DATABASE = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 8, 9, "Database");
  public static final EntityConstant DIAGRAM = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 9, 3, "Diagram");
  public static final EntityConstant EXTERNAL_DATABASE = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 10, 4, "External Database");
  public static final EntityConstant EXTERNAL_SCHEMA = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 11, null, "External Schema");
  public static final EntityConstant IDENTITY = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 13, null, "Identity");
  public static final EntityConstant INDEX = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 14, null, "Index");
  public static final EntityConstant INDEX_MEMBER = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 15, null, "Index Member");
  /**
   * RELATIONSHIP, PRIMARY_KEY and CANDIDATE_KEY all pass systemId 11. The maps are keyed by id,
   * not by systemId, so this sharing causes no collision.
   */
  public static final EntityConstant RELATIONSHIP = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 16, 11, "Relationship");
  public static final EntityConstant PACKAGE = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 17, 1, "Package");
  public static final EntityConstant PARAMETER = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 18, null, "Parameter");
  public static final EntityConstant PRIMARY_KEY = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 19, 11, "Primary Key");
  /**
   * Six entities pass systemId 2: COLUMN, CONDITION, PRIMARY_KEY_COLUMN, VIEW_COLUMN,
   * PARAMETER_ATTRIBUTE and RESULT_ATTRIBUTE.
   */
  public static final EntityConstant PRIMARY_KEY_COLUMN = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 20, 2, "Primary Key Column");
  public static final EntityConstant SCHEMA = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 21, 5, "Schema");
  public static final EntityConstant SEQUENCE = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 22, null, "Sequence");
  public static final EntityConstant STORED_PROCEDURE = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 23, null, "Stored Procedure");
  public static final EntityConstant SUBJECT_AREA = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 24, 10, "Subject Area");
  public static final EntityConstant SYNONYM = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 25, 7, "Synonym");
  public static final EntityConstant TABLE = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 26, 1, "Table");
  public static final EntityConstant TRIGGER = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 27, null, "Trigger");
  /**
   * Instance id 28 is skipped between TRIGGER and VIEW.
   */
  public static final EntityConstant VIEW = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 29, 1, "View");
  public static final EntityConstant VIEW_COLUMN = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 30, 2, "View Column");
  /**
   * Instance id 31 is skipped between VIEW_COLUMN and EXTERNAL_FILE.
   */
  public static final EntityConstant EXTERNAL_FILE = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 32, null, "External File");
  public static final EntityConstant EXTERNAL_FOLDER = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 33, null, "External Folder");
  public static final EntityConstant FUNCTION = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 34, null, "Function");
  public static final EntityConstant PARAMETER_ATTRIBUTE = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 35, 2, "Parameter Attribute");
  public static final EntityConstant RESULT_ATTRIBUTE = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 36, 2, "Result Attribute");
  public static final EntityConstant CANDIDATE_KEY = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 37, 11, "Candidate Key");
  /**
   * PUBLIC_SYNONYM passes the same systemId 7 as SYNONYM.
   */
  public static final EntityConstant PUBLIC_SYNONYM = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 38, 7, "Public Synonym");
  public static final EntityConstant DOMAIN = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 39, 14, "Domain");
  /**
   * MEMBERSHIP is the last entity built. In all, 32 entity constants are created, each with a
   * different instance id, before attribute registration starts.
   */
  public static final EntityConstant MEMBERSHIP = buildEntity(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 40, null, "Membership");


	/**
	 * The same ordering rule applies as for entities: this map must be initialized before NAME
	 * calls buildAttribute. It is a separate map, so the same number can serve as both an entity
	 * id and an attribute id without clashing.
	 */
	private static TreeMap<Integer,AttributeConstant> attributes = new TreeMap<Integer,AttributeConstant>();
	
	/**
	 * Works like buildEntity. It registers the new constant under its getId value and returns it
	 * for the static field, a duplicate id overwrites the earlier entry, and a null systemId is
	 * accepted.
	 */
	private static final AttributeConstant buildAttribute(int profileId, int instanceId, Integer systemId, String name)
	{
		AttributeConstant a = AttributeConstant.build(profileId, instanceId, systemId, name);
		attributes.put(a.getId(), a);
		return a;
	}
	/**
	 * Returns null for any id with no registered attribute, in the same way as getEntity.
	 */
	public static final AttributeConstant getAttribute(int id)
	{
		return attributes.get(id);
	}
	/**
	 * Same null behaviour as getEntityDbType. Ids that are not registered, such as 4, 14 or 20,
	 * return null, and so do attributes built with a null systemId, such as COMMENT.
	 */
	public static final DbType getAttributeDbType(int id)
	{
		AttributeConstant a = attributes.get(id);
		// As in getEntityDbType, this guard turns an unregistered id into null instead of a
		// NullPointerException.
		if(a!=null) return a.getDbType();
		else return null;
	}

  /**
   * Attribute ids follow the same pattern as entity ids, with gaps. For example, ids 4 and 14 are
   * skipped. A null systemId leaves getAttributeDbType returning null for that attribute.
   */
  public static final AttributeConstant NAME = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 1, 1, "Name");
  /**
   * systemId 7 is also passed by the entities SYNONYM and PUBLIC_SYNONYM. Attributes and entities
   * live in separate maps, and lookups go by id, so the two never meet.
   */
  public static final AttributeConstant DESCRIPTION = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 2, 7, "Description");
  public static final AttributeConstant PHYSICAL_NAME = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 3, 2, "Physical Name");
  public static final AttributeConstant COMMENT = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 5, null, "Comment");
  public static final AttributeConstant POSITION = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 6, 5, "Position");
  /**
   * DATA_TYPE, LENGTH and SCALE take the consecutive systemIds 11, 12 and 13.
   */
  public static final AttributeConstant DATA_TYPE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 7, 11, "Data Type");
  public static final AttributeConstant LENGTH = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 8, 12, "Length");
  public static final AttributeConstant SCALE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 9, 13, "Scale");
  public static final AttributeConstant DEFAULT_VALUE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 10, null, "Default Value");
  public static final AttributeConstant NULLABLE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 11, null, "Nullable");
  public static final AttributeConstant CONSTRAINT = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 12, null, "Constraint");
  public static final AttributeConstant EXPRESSION = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 13, null, "Expression");
  /**
   * The three version attributes, with ids 15 to 17, all pass a null systemId, so
   * getAttributeDbType returns null for each of them.
   */
  public static final AttributeConstant SYSTEM_MAJOR_VERSION = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 15, null, "System Major Version");
  public static final AttributeConstant SYSTEM_MINOR_VERSION = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 16, null, "System Minor Version");
  public static final AttributeConstant SYSTEM_RELEASE_VERSION = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 17, null, "System Release Version");
  /**
   * SYSTEM_TYPE passes systemId 16, the highest systemId passed anywhere in this class.
   */
  public static final AttributeConstant SYSTEM_TYPE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 18, 16, "System Type");
  public static final AttributeConstant STORE_TYPE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 19, 9, "Store Type");
  /**
   * From CONNECTION down to CARDINALITY, every attribute passes a null systemId, so
   * getAttributeDbType gives null for all of them even though getAttribute finds them.
   */
  public static final AttributeConstant CONNECTION = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 21, null, "Connection");
  public static final AttributeConstant START_VALUE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 22, null, "Start Value");
  public static final AttributeConstant INCREMENT_VALUE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 23, null, "Increment Value");
  public static final AttributeConstant CYCLE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 24, null, "Cycle");
  public static final AttributeConstant MINIMUM_VALUE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 25, null, "Minimum Value");
  public static final AttributeConstant MAXIMUM_VALUE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 26, null, "Maximum Value");
  public static final AttributeConstant CLUSTERED = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 27, null, "Clustered");
  public static final AttributeConstant UNIQUE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 28, null, "Unique");
  public static final AttributeConstant SORT_ORDER = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 29, null, "Sort Order");
  public static final AttributeConstant SOURCE_ROLE_NAME = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 30, null, "Source Role Name");
  public static final AttributeConstant SOURCE_ROLE_CARDINALITY = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 31, null, "Source Role Cardinality");
  public static final AttributeConstant DESTINATION_ROLE_NAME = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 32, null, "Destination Role Name");
  public static final AttributeConstant DESTINATION_ROLE_CARDINALITY = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 33, null, "Destination Role Cardinality");
  public static final AttributeConstant KIND = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 34, null, "Kind");
  /**
   * Instance ids 35 to 39 are not built, because the arguments jump from 34 on KIND to 40 here.
   */
  public static final AttributeConstant CODE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 40, null, "Code");
  /**
   * Instance ids 41 and 42 are skipped.
   */
  public static final AttributeConstant TRIGGER_TYPE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 43, null, "Trigger Type");
  public static final AttributeConstant FIRE_ON_INSERT = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 44, null, "Fire On Insert");
  public static final AttributeConstant FIRE_ON_UPDATE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 45, null, "Fire On Update");
  public static final AttributeConstant FIRE_ON_DELETE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 46, null, "Fire On Delete");
  public static final AttributeConstant VIEW_STATEMENT = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 47, null, "View Statement");
  /**
   * Instance id 48 is skipped between VIEW_STATEMENT and ON_UPDATE_RULE.
   */
  public static final AttributeConstant ON_UPDATE_RULE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 49, null, "On Update Rule");
  public static final AttributeConstant ON_DELETE_RULE = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 50, null, "On Delete Rule");
  public static final AttributeConstant COLUMN_MAP = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 51, null, "Column Map");
  /**
   * CARDINALITY is the last attribute, after a skip of id 52. In all, 41 attribute constants are
   * built, each with a different instance id.
   */
  public static final AttributeConstant CARDINALITY = buildAttribute(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL, 53, null, "Cardinality");

}
