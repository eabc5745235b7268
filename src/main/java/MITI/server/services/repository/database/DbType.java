/*
 * Holds three Integer type codes (technical, business and system), any of which may be null. The
 * copy constructor copies the three references.
 */
package MITI.server.services.repository.database;

/**
 * The class represents different types of data base object.
 */
public class DbType {
	
	private Integer technicalType;
	private Integer businessType;
	private Integer systemType;
	
	public DbType() {
	}
	
	public DbType(DbType type) {
		this.technicalType = type.technicalType;
		this.businessType = type.businessType;
		this.systemType = type.systemType;
	}
	
	/**
	 * The business type starts equal to the technical type; setBusinessType can later make them
	 * differ.
	 */
	public DbType(Integer technicalType, Integer systemType) {
		this.technicalType = technicalType;
		this.businessType = technicalType;
		this.systemType = systemType;
	}

	public Integer getTechnicalType() {
		return technicalType;
	}

	public void setTechnicalType(Integer technicalType) {
		this.technicalType = technicalType;
	}

	public Integer getBusinessType() {
		return businessType;
	}

	public void setBusinessType(Integer businessType) {
		this.businessType = businessType;
	}

	public Integer getSystemType() {
		return systemType;
	}

	public void setSystemType(Integer systemType) {
		this.systemType = systemType;
	}
	
}
