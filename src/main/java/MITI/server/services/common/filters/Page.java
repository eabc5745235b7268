package MITI.server.services.common.filters;

/**
 * Allows for paging the query results.
 * <p>
 * This is a data object class.
 *
 */
public class Page {
    // sort order ascending
    public static final int ASCENDING = 0;
    // sort order descending
    public static final int DESCENDING = 1;

    // the static instance returning all the results
    public static final Page ALL = new Page(Integer.MAX_VALUE, 0, ASCENDING);
    // the static instance returning the first result
    public static final Page FIRST = new Page(1, 0, ASCENDING);
    /**
     * The ALL and FIRST constants are shared, mutable instances, so calling a setter on either one
     * changes it for every user.
     */
    private int pageSize;
    private int pageNumber;
    private int sortOrder;

    // default Page object with a page size of zero
    public Page() {
    }

    /**
     * Constructs a Page object with the specified parameters.
     *
     * @param pageSize    the number of the results per page
     * @param pageNumber  the page number to go to [0..Integer.MAX_VALUE]
     * @param sortOrder   sort order
     */
    public Page(int pageSize, int pageNumber, int sortOrder) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
    }

    /**
     * Returns a Page object that gives the first "size" entries.
     * 
     * @param size the maximum number of objects to return
     * @return a new Page instance
     */
    public static Page first( int size ) {
        return new Page(size, 0, ASCENDING);
    }

    ///////////////////////////////////////////////////////////////////////////////
    // ACCESSORS

    /**
     * Returns the page size.
     * <p>
     * @return the page size
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Sets the page size.
     * <p>
     * @param ppageSize the page size
     */
    public void setPageSize( int ppageSize ) {
        pageSize = ppageSize;
    }

    /**
     * Returns the page number.
     * <p>
     * @return the page number
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Sets the page number.
     * <p>
     * @param ppageNumber the page number
     */
    public void setPageNumber( int ppageNumber ) {
        pageNumber = ppageNumber;
    }

    /**
     * Returns the sort order.
     * <p>
     * @return the sort order
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the sort order.
     * <p>
     * @param psortOrder the sort order
     */
    public void setSortOrder( int psortOrder ) {
        sortOrder = psortOrder;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // UTILITIES

    public int startOffset() {
   		// Treating MAX_VALUE as "no paging" means the product below is never computed for it,
   		// since that product would overflow int.
   		if( pageSize == Integer.MAX_VALUE )
    		return 1;
        // Offsets are 1-based and inclusive. For example, pageSize 10 and pageNumber 2 give
        // offsets 21 to 30.
        return 1 + (pageNumber * pageSize);
    }

    public int endOffset() {
   		if( pageSize == Integer.MAX_VALUE )
    		return Integer.MAX_VALUE;
        // This product is not checked for overflow when pageSize is large but below MAX_VALUE.
        return (1 + pageNumber) * pageSize;
    }

    public String sort() {
        // Any value other than DESCENDING, including unknown ones, sorts ascending.
        return (sortOrder == DESCENDING) ? "DESC" : "ASC";
    }
}
