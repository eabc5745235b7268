package MITI.server.constants;

import MITI.bridges.profiles.ProfileIds;
import MITI.server.services.repository.database.DbType;

import java.util.TreeMap;

/**
 * Profile specific constants for Disco <b>Dataset Model</b>.
 *
 */
public class DatasetModelConstants {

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
		// The entity is registered under its combined id, so a second entity with the same id
		// replaces the first one in the map.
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
		// This returns null for an id that has no registered entity.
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
		// This returns null, not an exception, for an unknown id.
		return cc != null ? cc.getDbType() : null;
	}

	// allocation of disco repository IDs
	public static final EntityConstant MODEL = buildEntity(ProfileIds.META_INTEGRATION__DATASET_MODEL, 1, 9, "Model");
	/**
	 * Instance ids must stay distinct within this profile, because the combined id is the map key.
	 */
	public static final EntityConstant SUBJECT_AREA = buildEntity(ProfileIds.META_INTEGRATION__DATASET_MODEL, 2, 10, "Subject Area");
	public static final EntityConstant CONNECTION = buildEntity(ProfileIds.META_INTEGRATION__DATASET_MODEL, 3, 4, "Connection");
	public static final EntityConstant ATTRIBUTE = buildEntity(ProfileIds.META_INTEGRATION__DATASET_MODEL, 4, 2, "Attribute");
	public static final EntityConstant DATASET = buildEntity(ProfileIds.META_INTEGRATION__DATASET_MODEL, 5, 1, "Dataset");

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
		// The attribute is registered under its combined id, so a duplicate instance id replaces
		// the earlier entry.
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
		// This returns null for an unregistered id.
		return attributes.get(id);
	}

	/**
	 * Retrieves the Disco Attribute Database Type with the given attribute id.
	 * 
	 * @param id Attribute id
	 * @return matching attribute
	 */
	public static final DbType getAttributeDbType(final int id) {
		// This returns null, not an exception, for an unknown id.
		AttributeConstant ac = attributes.get(id);
		return ac != null ? ac.getDbType() : null;
	}

	// allocation of disco repository IDs
	// Dataset Model Entity Attributes
	public static final AttributeConstant NAME = buildAttribute(ProfileIds.META_INTEGRATION__DATASET_MODEL, 1, 1, "Name");
	public static final AttributeConstant PHYSICAL_NAME = buildAttribute(ProfileIds.META_INTEGRATION__DATASET_MODEL, 2, 2, "Physical Name");
	public static final AttributeConstant DESCRIPTION = buildAttribute(ProfileIds.META_INTEGRATION__DATASET_MODEL, 3, 7, "Description");
	public static final AttributeConstant POSITION = buildAttribute(ProfileIds.META_INTEGRATION__DATASET_MODEL, 4, 5, "Position");
	public static final AttributeConstant DATA_TYPE = buildAttribute(ProfileIds.META_INTEGRATION__DATASET_MODEL, 5, 11, "Data Type");
	public static final AttributeConstant LENGTH = buildAttribute(ProfileIds.META_INTEGRATION__DATASET_MODEL, 6, 12, "Length");
	public static final AttributeConstant SCALE = buildAttribute(ProfileIds.META_INTEGRATION__DATASET_MODEL, 7, 13, "Scale");
	/**
	 * The second argument is the instance id and the third is the system type, and the two differ
	 * here (8, 8 for Query is a coincidence of values).
	 */
	public static final AttributeConstant QUERY = buildAttribute(ProfileIds.META_INTEGRATION__DATASET_MODEL, 8, 8, "Query");
}
