package MITI.server.constants;

import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.repository.database.DbEntity;
import MITI.server.services.repository.database.DbType;

/**
 * Utility class to provide constants for Disco entities, identified by their
 * system ids. The constants provide access to ids, external, and repository
 * representations of the entity.
 *
 */
public final class EntityConstant {

	/** External model representation of the entity. */
	private EntityType entityType;

	/** Repository model representation of the entity */
	private DbType dbType;

    /**
     * Builds a new entity.
     *
     * @param profileId Id of the Disco profile
     * @param instanceId Profile based instance id of the entity
     * @param systemId Optional system id of the entity
     * @param name Display name of the entity
     * @return The created entity
     */
    protected static EntityConstant build(final int profileId, final int instanceId, final Integer systemId, final String name) {
        // The entity id is derived from the profile and the instance id, and the DbType is built
        // from the same id.
        final int id = MIRProfileId.getId(profileId, instanceId);

        EntityConstant e = new EntityConstant();
        // A null systemId becomes 0 in the external type but is passed to DbType as null.
        e.entityType = new EntityType(id, systemId != null ? systemId : 0);
        e.entityType.setDisplayName(name);
        e.dbType = new DbType(id, systemId);
        return e;
    }

    /**
     * Private constructor.
     */
    private EntityConstant() {
        super();
    }

    /**
     * Gets the id of the entity.
     *
     * @return The id of the entity.
     */
    public int getId() {
        // This returns the combined profile-based id, not the instance id.
        return entityType.getId();
    }

	/**
	 * Returns the external model representation of the entity.
	 *
	 * @return The entity type (external model)
	 */
	public EntityType getEntityType() {
		return entityType;
	}

	/**
	 * Returns the repository model representation of the entity, for the
	 * identification in the database.
	 *
	 * @return The repository type
	 */
	public DbType getDbType() {
		return dbType;
	}

	/**
	 * Builds and returns a database entity from this entity.
	 *
	 * @param name Actual database entity name
	 * @return The created database entity
	 */
	public DbEntity build(final String name) {
		// Each call creates a new database entity with the given name and this constant's shared
		// DbType.
		return new DbEntity(name, dbType);
	}

}
