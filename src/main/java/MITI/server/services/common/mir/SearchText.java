package MITI.server.services.common.mir;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * This class is used for passing the search parameters to the technical model repository services.
 */
public class SearchText {
    // strings that must completely match the object name
	private LinkedHashSet<String> completeMatches = new LinkedHashSet<>();
	// name of the parent object
	private String parentName = "";
	// exact words search
	private LinkedHashSet<String> exactWords = new LinkedHashSet<>();
	// any words search
	private LinkedHashSet<String> anyWords = new LinkedHashSet<>();
	// words that must not be returned as matches
	private LinkedHashSet<String> notWords = new LinkedHashSet<>();

    /**
     * Constructs an empty SearchText object.
     */
	public SearchText() {
	}

    /**
     * Constructs a new SearchText object with a single exact word.
     * @param exactword		the exact word to search
     */
	public SearchText(String exactword) {
		addExactWord( exactword );
	}

    /**
     * Constructs a new SearchText object with the specified criteria.
     * <p>
     * @param completematch complete match strings
     * @param exactword exact words
     * @param anyword "any" words
     * @param notword "not" words
     */
    public SearchText(String[] completematch, String[] exactword, 
            String[] anyword, String[] notword) {
    	setCompleteMatches( completematch );
    	setExactWords( exactword );
    	setAnyWords( anyword );
    	setNotWords( notword );
    }

    /**
     * Constructs a new SearchText object with the specified criteria.
     * <p>
     * @param completematch complete match strings
     * @param parentName the parent object name
     * @param exactword exact words
     * @param anyword "any" words
     * @param notword "not" words
     */
    public SearchText( String[] completematch, String parentName, String[] exactword, 
            String[] anyword, String[] notword) {
    	setCompleteMatches( completematch );
    	setParentName( parentName );
    	setExactWords( exactword );
    	setAnyWords( anyword );
    	setNotWords( notword );
    }
    
    /**
     * Adds the specified complete match string to the set of strings that will be used as search criteria. 
     * @param completeMatch	string 
     * @return whether the string has been added
     */
    public boolean addCompleteMatch( String completeMatch ) {
    	return add( completeMatches, completeMatch );
    }
    
    public Collection<String> getCompleteMatches() {
    	// Returns the live internal set, so changes made through it bypass the quote and
    	// empty-value filtering in add.
    	return completeMatches;
    }

   /**
    * Sets the specified complete match strings to the set of strings that will be used as search criteria. 
    * <br><p><b>Note:</b> Replaces previously set values.
    * @param complemteMatches set of strings 
    */
    public void setCompleteMatches( String[] complemteMatches ) {
    	// The set is cleared before adding, so null input clears the criteria. Values still pass
    	// through add, which filters and strips quotes.
    	completeMatches.clear();
    	if( complemteMatches != null ) {
    		for( String value : complemteMatches ) {
		        addCompleteMatch( value );
    		}
    	}
    }

    /**
     * Returns the parent name.
     * <p>
     * @return the parent object name
     */
    public String getParentName()
    {
        return parentName;
    }

    /**
     * Sets the parent object name.
     * <p>
     * @param pparentName the parent object name
     */
    public void setParentName( String pparentName )
    {
    	// Null becomes an empty string, which keeps isEmpty and other callers safe from null.
    	parentName = pparentName != null ? pparentName : "";
    }

    /**
     * Adds the specified exact word string to the set of strings that will be used as search criteria. 
     * @param exactWord	string 
     * @return whether the string has been added
     */
    public boolean addExactWord( String exactWord ) {
    	return add( exactWords, exactWord );
    }

    public Collection<String> getExactWords() {
    	return exactWords;
    }

   /**
    * Sets the specified exact word strings to the set of strings that will be used as search criteria. 
    * <br><p><b>Note:</b> Replaces previously set values.
    * @param pexactWords set of strings 
    */
    public void setExactWords( String[] pexactWords ) {
    	exactWords.clear();
    	if( pexactWords != null ) {
    		for( String value : pexactWords ) {
		        addExactWord( value );
    		}
    	}
    }

    /**
     * Adds the specified "any" word string to the set of strings that will be used as search criteria. 
     * @param anyWord	string 
     * @return whether the string has been added
     */
    public boolean addAnyWord( String anyWord ) {
    	return add( anyWords, anyWord );
    }
    
    public Collection<String> getAnyWords() {
    	return anyWords;
    }

   /**
    * Sets the specified "any" word strings to the set of strings that will be used as search criteria. 
    * <br><p><b>Note:</b> Replaces previously set values.
    * @param anyWords set of strings 
    */
    public void setAnyWords( String[] anyWords ) {
    	this.anyWords.clear();
    	if( anyWords != null ) {
    		for( String value : anyWords ) {
		        addAnyWord( value );
    		}
    	}
    }

    /**
     * Adds the specified "not" word string to the set of strings that will be used as search criteria. 
     * @param notWord	string 
     * @return whether the string has been added
     */
    public boolean addNotWord( String notWord ) {
    	return add( notWords, notWord );
    }

    public Collection<String> getNotWords() {
    	return notWords;
    }

   /**
    * Sets the specified "not" word strings to the set of strings that will be used as search criteria. 
    * <br><p><b>Note:</b> Replaces previously set values.
    * @param notWords set of strings 
    */
    public void setNotWords( String[] notWords ) {
    	this.notWords.clear();
    	if( notWords != null ) {
    		for( String value : notWords ) {
		        addNotWord( value );
    		}
    	}
    }

    // adds a non-empty value, stripping surrounding double quotes
    private boolean add( Collection<String> s, String value ) {
    	// Null, empty and a bare pair of double quotes are rejected, returning false without
    	// changing the set.
    	if( value == null || value.isEmpty() || value.equals( "\"\"" ) )
    		return false;
    	else
    		return s.add( ( value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length()-1 ) : value) );
    }
    
    /**
     * Returns an empty string.
     * <p>
     * @return an empty string
     */
    @Override
    public String toString() {
    	// This always returns an empty string, and none of the criteria appear in it.
        return "";
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // UTILITIES
    
    public boolean isEmpty() {
    	// A parent name on its own is enough to make the search non-empty.
    	return completeMatches.isEmpty() && parentName.isEmpty() && exactWords.isEmpty() && anyWords.isEmpty() && notWords.isEmpty();
    }
}
