package MITI.server.constants;

import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.repository.database.DbAttribute;
import MITI.server.services.repository.database.DbType;

/**
 * Utility class to provide constants for Disco attributes, identified by their
 * system ids. The constants provide access to ids, external, and repository
 * representations of the attribute.
 *
 */
public final class AttributeConstant {

	/** External model representation of the attribute. */
	private AttributeType attributeType;

	/** Repository model representation of the attribute */
	private DbType dbType;

    /**
     * Builds a new attribute.
     *
     * @param profileId Id of the Disco profile
     * @param instanceId Profile based instance id of the attribute
     * @param systemId Optional system id
     * @param name Display name of the attribute
     * @return The created attribute
     */
    public static AttributeConstant build(final int profileId, final int instanceId, final Integer systemId, final String name) {
        // The public id combines the profile and the instance id, and both representations below
        // share it.
        final int id = MIRProfileId.getId(profileId, instanceId);

        AttributeConstant a = new AttributeConstant();
        // A null systemId gives the external type system type 0, while the DbType receives the
        // null unchanged.
        a.attributeType = new AttributeType(id, systemId != null ? systemId : 0);
        a.attributeType.setDisplayName(name);
        a.dbType = new DbType(id, systemId);
        return a;
    }

    /**
     * Builds a new built-in system attribute.
     *
     * @param attributeType the built-in type
     * @return The created attribute
     */
    public static AttributeConstant build(final AttributeSystemType attributeType) {
        AttributeConstant a = new AttributeConstant();
        a.attributeType = attributeType;
        // Built-in system attributes have no profile id, so the DbType is keyed by system type
        // alone.
        a.dbType = new DbType(null, attributeType.getSystemType());
        return a;
    }

    /**
     * Private constructor.
     */
    private AttributeConstant() {
        super();
    }

    /**
     * Gets the id of the attribute.
     *
     * @return Id of the attribute
     */
    public int getId() {
        return attributeType.getId();
    }

	/**
	 * Returns the external model representation of the attribute.
	 *
	 * @return The attribute type (external model)
	 */
    public AttributeType getAttributeType() {
        return attributeType;
    }

	/**
	 * Returns the repository model representation of the attribute, for the
	 * identification in the database.
	 *
	 * @return The repository type
	 */
	public DbType getDbType() {
		return dbType;
	}

	/**
	 * Builds and returns a database attribute from this attribute.
	 *
	 * @param value Actual attribute value
	 * @param entityId Id of the entity that owns the attribute
	 * @return The created database attribute
	 */
	public DbAttribute build(String value, int entityId) {
		// This overload stores the value unchanged as a string.
		return new DbAttribute(dbType, entityId, value);
	}

	/**
	 * Builds and returns a database attribute from this attribute.
	 *
	 * @param value Actual attribute value
	 * @param entityId Id of the entity that owns the attribute
	 * @return The created database attribute
	 */
	public DbAttribute build(int value, int entityId) {
		// Numbers are stored as decimal text, so 12 becomes "12".
		return new DbAttribute(dbType, entityId, String.valueOf(value));
	}

	/**
	 * Builds and returns a database attribute from this attribute.
	 *
	 * @param value Actual attribute value
	 * @param entityId Id of the entity that owns the attribute
	 * @return The created database attribute
	 */
	public DbAttribute build(boolean value, int entityId) {
		// Booleans are stored as "true" or "false".
		return new DbAttribute(dbType, entityId, String.valueOf(value));
	}

}
