package MITI.server.services.repository.database;

/**
 * This class represents a named database entity of a type.
 */
public class DbEntity extends DbType {
	
	private String name;
	
	/**
	 * The name comes first here, unlike DbAttribute, where the type leads.
	 */
	public DbEntity(String name, DbType type) {
		super(type);
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
}
