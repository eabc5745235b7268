/*
 * Adds a group type, a position and lineage details to the three type codes inherited from DbType.
 * The position-taking constructor copies every field of another relationship except position,
 * which it replaces, giving a repositioned copy.
 */
package MITI.server.services.repository.database;

/**
 * This class represents a database relationship.
 */
public class DbRelationship extends DbType {
	
	private int groupType;
	private int position;
	private Byte lineageType;
	private int lineageFlags;
	
	/**
	 * Lineage flags default to 0, and position stays 0 until set or given through the copy
	 * constructor. lineageType is a boxed Byte and may be null.
	 */
	public DbRelationship(DbType type, int groupType, Byte lineageType) {
		this(type, groupType, lineageType, 0);
	}
	
	public DbRelationship(DbType type, int groupType, Byte lineageType, int lineageFlags) {
		super(type);
		this.groupType = groupType;
		this.lineageType = lineageType;
		this.lineageFlags = lineageFlags;
	}

	public DbRelationship(DbRelationship relationship, int position) {
		super(relationship);
		this.groupType = relationship.groupType;
		this.position = position;
		this.lineageType = relationship.lineageType;
		this.lineageFlags = relationship.lineageFlags;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public Byte getLineageType() {
		return lineageType;
	}

	public void setLineageType(Byte lineageType) {
		this.lineageType = lineageType;
	}

	public int getLineageFlags() {
		return lineageFlags;
	}

	public void setLineageFlags(int lineageFlags) {
		this.lineageFlags = lineageFlags;
	}
	
}
