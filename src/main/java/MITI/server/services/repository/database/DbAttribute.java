package MITI.server.services.repository.database;

/**
 * This class represents a database attribute value of a type, owned by an entity.
 */
public class DbAttribute extends DbType {
	
	private int entityId;
	private String value;
	
	/**
	 * Built on an existing type; entityId names the entity that owns this value.
	 */
	public DbAttribute(DbType type, int entityId, String value) {
		super(type);
		this.entityId = entityId;
		this.value = value;
	}

	public int getEntityId() {
		return entityId;
	}

	public String getValue() {
		return value;
	}
	
}
