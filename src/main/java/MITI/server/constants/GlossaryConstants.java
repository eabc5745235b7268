package MITI.server.constants;

import MITI.bridges.profiles.ProfileIds;
import MITI.server.services.repository.database.DbType;

import java.util.TreeMap;

/**
 * Profile specific constants for Disco <b>Glossary</b>.
 *
 */
public class GlossaryConstants {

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
	 * The entities map above must be declared before these fields, because static initializers run
	 * top to bottom.
	 */
	public static final EntityConstant GLOSSARY = buildEntity(ProfileIds.META_INTEGRATION__GLOSSARY, 1, 9, "Glossary");
	public static final EntityConstant CATEGORY = buildEntity(ProfileIds.META_INTEGRATION__GLOSSARY, 2, 10, "Category");
	public static final EntityConstant TERM = buildEntity(ProfileIds.META_INTEGRATION__GLOSSARY, 3, 1, "Term");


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

	// Glossary Attributes
	public static final AttributeConstant NAME = buildAttribute(ProfileIds.META_INTEGRATION__GLOSSARY, 1, 1, "Name");
	public static final AttributeConstant DEFINITION = buildAttribute(ProfileIds.META_INTEGRATION__GLOSSARY, 2, 7, "Definition");
	/**
	 * A null system id gives the external type system type 0 and the DbType no system type.
	 */
	public static final AttributeConstant STATUS = buildAttribute(ProfileIds.META_INTEGRATION__GLOSSARY, 3, null, "Status");
	public static final AttributeConstant TYPE = buildAttribute(ProfileIds.META_INTEGRATION__GLOSSARY, 4, null, "Type");

	/**
	 * MIRSearchConstants.ALL_ATTRIBUTES reads the ids of this attribute, the next one and
	 * DOCUMENTATION.
	 */
	public static final AttributeConstant ABBREVIATION = buildAttribute(ProfileIds.META_INTEGRATION__GLOSSARY, 5, null, "Abbreviation");
	public static final AttributeConstant ALTERNATIVE_ABBREVIATION = buildAttribute(ProfileIds.META_INTEGRATION__GLOSSARY, 6, null, "Alternative Abbreviation");

	// business term specific attributes
	public static final AttributeConstant DOCUMENTATION = buildAttribute(ProfileIds.META_INTEGRATION__GLOSSARY, 10, null, "Documentation");
	public static final AttributeConstant DATA_TYPE = buildAttribute(ProfileIds.META_INTEGRATION__GLOSSARY, 11, null, "Data Type");
	public static final AttributeConstant STATE = buildAttribute(ProfileIds.META_INTEGRATION__GLOSSARY, 12, null, "State");




}
