package MITI.server.constants;

import MITI.bridges.profiles.ProfileIds;
import MITI.server.services.repository.database.DbType;

import java.util.TreeMap;

/**
 * Profile specific constants for Disco <b>Logical Data Model</b>.
 *
 */
public class LogicalDataModelConstants {

	/**
	 * Map of Disco Entities indexed by entity IDs.
	 */
	private static TreeMap<Integer, EntityConstant> entities = new TreeMap<Integer, EntityConstant>();

	/**
	 * Constructs and adds an entity to the list of Disco entities.
	 *
	 * @param profile Disco Bridge identity
	 * @param instanceId Profile based entity id to indentify the entity type, this is not the database Id but the internal disco id
	 * @param systemId Optional System ID to make the different types
	 * @param name Display name of the entity
	 * @return Constructed entity
	 */
	private static final EntityConstant buildEntity(final int profile, final int instanceId, final Integer systemId, final String name) {
		// The entity is stored under its combined id, and a repeated id replaces the earlier
		// entry.
		final EntityConstant entity = EntityConstant.build(profile, instanceId, systemId, name);
		entities.put(entity.getId(), entity);
		return entity;
    }

	/**
	 * Retrieves the Disco Entity with the given entity id.
	 *
	 * @param id Entity id
	 * @return matching entity
	 */
	public static final EntityConstant getEntity(final int id) {
		// This returns null when no entity has the id.
		return entities.get(id);
	}

	/**
	 * Retrieves the Disco Entity Database Type with the given entity id.
	 *
	 * @param id Entity id
	 * @return matching entity
	 */
	public static final DbType getEntityDbType(final int id) {
		EntityConstant cc = entities.get(id);
		// This returns null for an unknown id.
		return cc != null ? cc.getDbType() : null;
	}

	/**
	 * These initializers depend on the entities map declared above, because static fields
	 * initialize in source order.
	 */
	public static final EntityConstant ATTRIBUTE = buildEntity(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 1, 2, "Attribute");
	public static final EntityConstant CANDIDATE_KEY = buildEntity(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 2, 11, "Candidate Key");
	public static final EntityConstant DIAGRAM = buildEntity(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 3, 3, "Diagram");
	public static final EntityConstant ENTITY = buildEntity(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 4, 1, "Entity");
	/**
	 * Instance id 5 is not used among these entities. Any new entity needs an id not already
	 * taken.
	 */
	public static final EntityConstant MODEL = buildEntity(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 6, 9, "Model");
	/**
	 * With a null system id, Relationship gets external system type 0 and a DbType with no system
	 * type.
	 */
	public static final EntityConstant RELATIONSHIP = buildEntity(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 7, null, "Relationship");
	public static final EntityConstant SUBJECT_AREA = buildEntity(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 8, 10, "Subject Area");
	public static final EntityConstant DOMAIN = buildEntity(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 9, 14, "Domain");

	/**
	 * Map of Disco Attributes indexed by attribute IDs.
	 */
	private static TreeMap<Integer, AttributeConstant> attributes = new TreeMap<Integer, AttributeConstant>();

	/**
	 * Constructs and adds an attribute to the list of Disco attributes.
	 *
	 * @param profile Disco Bridge identity
	 * @param instanceId Profile based attribute id to indentify the attribute type, this is not the database Id but the internal disco id
	 * @param systemId Optional System ID to make the different types
	 * @param name Diplay name of the attribute
	 * @return Constructed attribute
	 */
	private static final AttributeConstant buildAttribute(final int profile, final int instanceId, final Integer systemId, final String name) {
		// The attribute is stored under its combined id, and a repeated id replaces the earlier
		// entry.
		final AttributeConstant attr = AttributeConstant.build(profile, instanceId, systemId, name);
		attributes.put(attr.getId(), attr);
		return attr;
	}

	/**
	 * Retrieves the Disco Attribute with the given entity id.
	 *
	 * @param id Attribute id
	 * @return matching attribute
	 */
	public static final AttributeConstant getAttribute(final int id) {
		// This returns null when no attribute has the id.
		return attributes.get(id);
	}

	/**
	 * Retrieves the Disco Attribute Database Type with the given attribute id.
	 *
	 * @param id Attribute id
	 * @return matching attribute
	 */
	public static final DbType getAttributeDbType(final int id) {
		AttributeConstant ac = attributes.get(id);
		// This returns null for an unknown id.
		return ac != null ? ac.getDbType() : null;
	}

	// Logical Data Model Entity Attributes
	public static final AttributeConstant NAME = buildAttribute(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 1, 1, "Name");
	public static final AttributeConstant DESCRIPTION = buildAttribute(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 2, 7, "Description");

	// Relationship properties
	public static final AttributeConstant SOURCE_ROLE_NAME = buildAttribute(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 3, null, "Source Role Name");
	public static final AttributeConstant SOURCE_ROLE_CARDINALITY = buildAttribute(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 4, null, "Source Role Cardinality");
	public static final AttributeConstant DESTINATION_ROLE_NAME = buildAttribute(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 5, null, "Destination Role Name");
	public static final AttributeConstant DESTINATION_ROLE_CARDINALITY = buildAttribute(ProfileIds.META_INTEGRATION__LOGICAL_DATA_MODEL, 6, null, "Destination Role Cardinality");

}
