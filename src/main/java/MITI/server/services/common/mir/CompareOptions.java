package MITI.server.services.common.mir;

import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;

import java.util.TreeSet;

/**
 * Configuration options for the MIR/MIX compare logic.
 * <p>
 * This is a data object class.
 */
public class CompareOptions {
    public static final int RETURN_MATCH_ONLY = 0;
    public static final int RETURN_DIFFERENCE_ONLY = 1;
    public static final int RETURN_ALL = 2;
    
    public static final int MATCH_BY_NAME = 0;
    public static final int MATCH_BY_PHYSICAL_NAME = 1;
    public static final int MATCH_BY_NATIVE_ID = 2;
    
    // what is returned: RETURN_MATCH_ONLY, RETURN_DIFFERENCE_ONLY or RETURN_ALL
    private int resultType = RETURN_DIFFERENCE_ONLY;
    
    // what type of matching to perform (by name, by physical name, or by native ID)
    private int matchType = MATCH_BY_NAME;
    
    // whether objects with an empty native ID are compared
    private boolean compareEmptyId = false;
    
    // whether data and control lineage is compared
    private boolean compareDataLineage = true;
    private boolean compareControlLineage = true;

    // attributes that are compared
    private TreeSet<AttributeType> compareAttributes = new TreeSet<>(AttributeType.BySystemType);
    
    // whether children are compared
    private boolean compareChildren = false;
    
    /**
     * Constructs a CompareOptions object with default settings ("Return differences only",
     * match by name, data and control lineages compared, children not compared).
     */
    public CompareOptions() {
    }

    /**
     * Constructs a CompareOptions object with the specified parameters. By default the child objects
     * are not compared, while both the data and control lineages are compared.
     * @param compareAttrs	compare objects by these attributes
     */
    public CompareOptions(AttributeType[] compareAttrs) {
    	setCompareAttributes( compareAttrs );
    }
    
    /**
     * Constructs a CompareOptions object with the specified parameters. 
     * @param compareAttrs	compare objects by these attributes
     * @param compareChildren	whether child objects are compared
     */
    public CompareOptions(AttributeType[] compareAttrs, boolean compareChildren) {
    	setCompareAttributes( compareAttrs );
    	this.compareChildren = compareChildren;
    }
    
    /**
     * Computes the Id for the specified object. The identification is based on the matchType value.
     * By default objects of same name but belonging to different entity types will not match.
     * If matchType is set to MATCH_BY_PHYSICAL_NAME then the objects are identified by the physical name if
     * it is not empty or simply by name otherwise. 
     * If matchType is set to MATCH_BY_NATIVE_ID then the objects are identified by their native Id.
     * 
     * @param entity the object to identify
     * @return the computed Id
     */
    public String computeId( Entity entity ) {
    	// Native ID matching ignores entity type, so objects of different types that share an id
    	// will match.
    	if( matchType == MATCH_BY_NATIVE_ID ) {
    		return entity.getStringValue( AttributeSystemType.NATIVE_ID );
    	} else if( matchType == MATCH_BY_PHYSICAL_NAME )  {
    		String physicalName = entity.getStringValue( AttributeSystemType.PHYSICAL_NAME );
    		// A non-empty physical name wins over the name. Neither path appends the entity type,
    		// unlike the default path.
    		return physicalName.isEmpty() ? entity.getName() : physicalName;
    	}
		// Default key is name plus "@" plus the entity system type, for example "ORDERS@" followed
		// by that type, so equal names with different types do not match.
		return entity.getName() + '@' + entity.getEntityType().getSystemType();
    }
    
    /**
     * Whether the specified compared objects should be included in the comparison result.
     * @param obj comparison result of a pair of source and destination objects (this definition is recursive)
     * @return whether to include the object in the comparison result set
     */
    public boolean include( ComparedObjects obj ) {
    	// RETURN_ALL includes every object. RETURN_MATCH_ONLY includes only objects without
    	// differences. RETURN_DIFFERENCE_ONLY includes only objects with differences.
    	return ( obj.hasDifference() && resultType != RETURN_MATCH_ONLY ) || ( !obj.hasDifference() && resultType != RETURN_DIFFERENCE_ONLY );
    }
    
    /**
     * Merges the attribute used for matching with the compared attributes.
     * @return all compared attributes
     */
    public AttributeType[] allAttributes() {
    	// Uses a fresh set, so the match attribute is merged without changing compareAttributes.
    	// The comparator drops duplicates.
    	TreeSet<AttributeType> allAttrs = new TreeSet<>( AttributeType.BySystemType );
    	if( matchType == MATCH_BY_NATIVE_ID ) {
    		allAttrs.add( AttributeSystemType.NATIVE_ID );
    	} else if( matchType == MATCH_BY_PHYSICAL_NAME ) {
    		allAttrs.add( AttributeSystemType.PHYSICAL_NAME );
    	}
    	// The match attribute comes first, then the compared attributes. The TreeSet comparator
    	// removes duplicates and sets the final order.
    	allAttrs.addAll( compareAttributes );
    	return allAttrs.toArray( new AttributeType[ allAttrs.size() ] );
    }

    ///////////////////////////////////////////////////////////////////////////////
    // ACCESSORS

	public int getResultType() {
		return resultType;
	}

	public void setResultType(int resultType) {
		this.resultType = resultType;
	}

	public int getMatchType() {
		return matchType;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public boolean isCompareEmptyId() {
		return compareEmptyId;
	}

	public void setCompareEmptyId(boolean compareEmptyId) {
		this.compareEmptyId = compareEmptyId;
	}

	public boolean isCompareDataLineage() {
		return compareDataLineage;
	}

	public void setCompareDataLineage(boolean compareDataLineage) {
		this.compareDataLineage = compareDataLineage;
	}

	public boolean isCompareControlLineage() {
		return compareControlLineage;
	}

	public void setCompareControlLineage(boolean compareControlLineage) {
		this.compareControlLineage = compareControlLineage;
	}

	public void addCompareAttribute( AttributeType at ) {
		compareAttributes.add( at );
	}
	
	public AttributeType[] getCompareAttributes() {
		// Returns a copy, so changing the returned array does not affect these options.
		return compareAttributes.toArray( new AttributeType[compareAttributes.size() ] );
	}

	public void setCompareAttributes(AttributeType[] compareAttributes) {
		// The set is cleared first, so a null argument leaves it empty.
		this.compareAttributes.clear();
		if( compareAttributes != null ) {
		    for( AttributeType at : compareAttributes ) {
		    	this.compareAttributes.add( at );
		    }
		}
	}

	public boolean isCompareChildren() {
		return compareChildren;
	}

	public void setCompareChildren(boolean compareChildren) {
		this.compareChildren = compareChildren;
	}
}
