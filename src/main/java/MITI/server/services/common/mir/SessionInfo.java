package MITI.server.services.common.mir;

import MITI.util.DateUtil;

/**
 * Information about a session.
 * <p>
 * This is a data object class.
 *
 */
public class SessionInfo {
	private int sessionId = 0;
	private ObjectIdentifier mainObjectId = null;
	private long startTime = 0;
	private long endTime = 0;
	private short status = 0;
	/**
	 * A null type is printed as "null" by toString.
	 */
	private String type = null;
	private int userId = 0;
	
	public SessionInfo() {
	}

	/**
     * Checks if two sessions are equal.
     *
     * @param obj the object to compare with
     * @return true if objects are equal, false otherwise
     */
	@Override
	public boolean equals( Object obj ) {
		// Identity is based on sessionId alone, so two different objects with the same id are
		// equal even if their other fields differ.
		if (obj instanceof SessionInfo) {
			return sessionId == ((SessionInfo)obj).sessionId;
		}
		return false;
	}

    /**
     * Hash value for this object.
     *
     * @return the hash value
     */
    @Override
    public int hashCode() {
        // Uses sessionId directly, consistent with equals.
        return sessionId;
    }

    /**
     * Returns a string describing the session.
     *
     * @return the object in a string format
     */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		if( mainObjectId != null )
			buf.append( mainObjectId ).append( ' ');
		buf.append( "operationId=" ).append( sessionId ).append( " userId=" ).append( userId ).append( " type=" ).append( type ).append( ' ' );
		buf.append( DateUtil.formatSimpleDate(startTime, false) ).append( " - " );
		// An endTime of 0 means the session is still running, so it is printed as in progress.
		if( endTime == 0 )
			buf.append( "in progress..." );
		else
			buf.append( DateUtil.formatSimpleDate(endTime, false) );
		// The short status is cast to int so it prints as a number.
		buf.append( " status=" ).append( (int)status );
		return buf.toString();
	}

	///////////////////////////////////////////////////////////////////////////////
	// ACCESSORS
	
	public ObjectIdentifier getMainObjectId() {
		return mainObjectId;
	}

	public void setMainObjectId( ObjectIdentifier mainObjectId ) {
		this.mainObjectId = mainObjectId;
	}

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime( long pendTime ) {
    	endTime = pendTime;
    }
    
    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId( int psessionId ) {
        sessionId = psessionId;
    }

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public short getStatus() {
		return status;
	}

	public void setStatus(short status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
