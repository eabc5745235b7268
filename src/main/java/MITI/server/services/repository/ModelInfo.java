package MITI.server.services.repository;

import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.contents.ContentType;

/**
 * An ObjectIdentifier carrying the model's content type, profile ids and state flags. The type
 * field drives the shorthand predicates below.
 */
public class ModelInfo extends ObjectIdentifier
{
	private int type;
	private int technicalProfileId;
	private int businessProfileId;
	private boolean archived;
	/**
	 * A new model counts as saved until it is marked otherwise. The other flags start out false.
	 */
	private boolean saved = true;
	private boolean cached;
	private boolean traceable;
	
	public ModelInfo()
	{
	}
	
	public ModelInfo( ObjectIdentifier obj )
	{
		// Only the identifier part is copied here. The type, the profiles and the flags keep their
		// defaults, so saved is true.
		super( obj );
	}
		
	/**
	 * Copies the identifier and every field, including the saved flag, so the copy keeps the
	 * source's state and not the default.
	 */
	public ModelInfo( ModelInfo clone )
	{
		super( clone );
		
		type = clone.type;
		technicalProfileId = clone.technicalProfileId;
		businessProfileId = clone.businessProfileId;
		archived = clone.archived;
		saved = clone.saved;
		cached = clone.cached;
		traceable = clone.traceable;
	}
	
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the technicalProfileId
	 */
	public int getTechnicalProfileId() {
		return technicalProfileId;
	}

	/**
	 * @param technicalProfileId the technicalProfileId to set
	 */
	public void setTechnicalProfileId(int technicalProfileId) {
		this.technicalProfileId = technicalProfileId;
	}
	
	/**
	 * @return the technical profile name
	 */
	public String technicalProfileName()
	{
		return profileName( this.technicalProfileId );
	}

	/**
	 * @return the businessProfileId
	 */
	public int getBusinessProfileId() {
		return businessProfileId;
	}

	/**
	 * @param businessProfileId the businessProfileId to set
	 */
	public void setBusinessProfileId(int businessProfileId) {
		this.businessProfileId = businessProfileId;
	}
	
	/**
	 * @return the business profile name
	 */
	public String businessProfileName()
	{
		return profileName( this.businessProfileId );
	}
	
	/**
	 * @param profileId the profile id
	 * @return the profile name for the corresponding id
	 */
	private String profileName( int profileId )
	{
		// Unknown ids, including an unset id of zero, give null when MIRProfiler has no matching
		// profile, so callers of both name methods must allow for null.
		MIRProfile profile = MIRProfiler.getProfile( profileId );
		
		if ( profile != null )
		{
			return profile.getName();
		}
		
		return null;
	}	

	/**
	 * @return the archived
	 */
	public boolean isArchived() {
		return archived;
	}

	/**
	 * @param archived the archived to set
	 */
	public void setArchived(boolean archived) {
		this.archived = archived;
	}

	/**
	 * @return the saved
	 */
	public boolean isSaved() {
		return saved;
	}

	/**
	 * @param saved the saved to set
	 */
	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	/**
	 * @return the cached
	 */
	public boolean isCached() {
		return cached;
	}

	/**
	 * @param cached the cached to set
	 */
	public void setCached(boolean cached) {
		this.cached = cached;
	}

	/**
	 * @return the traceable
	 */
	public boolean isTraceable() {
		return traceable;
	}

	/**
	 * @param traceable the traceable to set
	 */
	public void setTraceable(boolean traceable) {
		this.traceable = traceable;
	}
	
	/**
	 * Shorthand type accessors, ex model._isEditableModel()
	 */
	
	public boolean _isEditableModel()
	{
		// These predicates use only the int type, so they give meaningful answers only after
		// setType or the copy constructor has set it.
		return ContentType.isEditableModel( type );
	}

	public boolean _isMappingModel()
	{
		return ContentType.isMappingModel( type );
	}

	public boolean _isMultiModel()
	{
		return ContentType.isMultiModel( type );
	}

	public boolean _isStoreModel()
	{
		return ContentType.isStoreModel( type );
	}

}
