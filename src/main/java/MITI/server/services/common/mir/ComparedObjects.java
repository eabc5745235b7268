package MITI.server.services.common.mir;

import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;

/**
 * This class is used for the result returned by the compare logic.
 * A compared object represents the comparison result of a source and a destination object.
 * The result is a recursive definition so all compared objects together represent
 * the entire hierarchy of objects found in both source and destination lists.
 * <p>
 * This is a data object class.
 * 
 */
public class ComparedObjects {
	private ComparedObjects owner = null;
	private ComparedObjects[] childObjects = null;

	private Entity srcObject = null;
	private Entity dstObject = null;
	
	private AttributeType[] differentAttributes = null;
	private boolean dataLineageChanged = false;
	private boolean controlLineageChanged = false;

	/**
	 * Returns a string description of the compared objects (recursively including all children).
	 * 
	 * @return the string representation of this object
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		toString( buffer );
		return buffer.toString();
	}

	/**
	 * Each ancestor in the owner chain adds 4 spaces of indentation, so owner links must not form
	 * a cycle.
	 */
	private void toString(StringBuffer buffer) {
		// indentation grows with the depth in the owner chain
		StringBuffer tab = new StringBuffer();
		ComparedObjects current = owner;
		while( current != null ) {
			current = current.owner;
			tab.append( "    " );
		}
		
		buffer.append( tab );
		// A missing source is shown as "New:". A missing destination is shown as "Missing:". When
		// neither exists it prints "null".
		if( srcObject == null ) {
			if( dstObject == null ) {
				buffer.append( "null" );
			} else {
				buffer.append( "New: " );
				buffer.append( dstObject.toString() );
			}
		} else {
			if( dstObject == null ) {
				buffer.append( "Missing: " );
				buffer.append( srcObject.toString() );
			} else {
				buffer.append( srcObject.toString() );
			}
		}
		
		if( dataLineageChanged ) {
			buffer.append( '\n' ).append( tab ).append( "* " );
			buffer.append( "Data lineage is different." );
		}
		if( controlLineageChanged ) {
			buffer.append( '\n' ).append( tab ).append( "* " );
			buffer.append( "Control lineage is different." );
		}
		
		if( differentAttributes != null ) {
			for( AttributeType at : differentAttributes ) {
				buffer.append( '\n' ).append( tab ).append( "* " );
				buffer.append( at.toString() ).append( ": '" );
				// This assumes both objects exist and have the attribute, which holds only when
				// differentAttributes is set for a pair where both sides are present.
				buffer.append( srcObject.getAttribute( at ).getValue() );
				buffer.append( "' != '" );
				buffer.append( dstObject.getAttribute( at ).getValue() );
				buffer.append( "'" );
			}
		}
		
		if( childObjects != null ) {
			for( ComparedObjects comparedChildObj : childObjects ) {
				buffer.append( '\n' );
				// Each child starts on a new line and computes its own indentation from its owner
				// chain.
				comparedChildObj.toString( buffer );
			}
		}
	}
	
	public boolean hasDifference() {
		// An object that exists on only one side always counts as different. An empty attribute
		// array counts as no attribute difference.
		return ( srcObject == null || dstObject == null || 
			( differentAttributes != null && differentAttributes.length > 0 ) || 
			dataLineageChanged || controlLineageChanged );
	}

	///////////////////////////////////////////////////////////////////////////////
	// ACCESSORS

	public ComparedObjects getOwner() {
		return owner;
	}

	public void setOwner(ComparedObjects owner) {
		this.owner = owner;
	}

	public ComparedObjects[] getChildObjects() {
		return childObjects;
	}

	public void setChildObjects(ComparedObjects[] childObjects) {
		this.childObjects = childObjects;
	}

	public Entity getSrcObject() {
		return srcObject;
	}

	public void setSrcObject(Entity srcObject) {
		this.srcObject = srcObject;
	}

	public Entity getDstObject() {
		return dstObject;
	}

	public void setDstObject(Entity dstObject) {
		this.dstObject = dstObject;
	}

	public AttributeType[] getDifferentAttributes() {
		return differentAttributes;
	}

	public void setDifferentAttributes(AttributeType[] differentAttributes) {
		this.differentAttributes = differentAttributes;
	}

	public boolean isDataLineageChanged() {
		return dataLineageChanged;
	}

	public void setDataLineageChanged(boolean dataLineageChanged) {
		this.dataLineageChanged = dataLineageChanged;
	}

	public boolean isControlLineageChanged() {
		return controlLineageChanged;
	}

	public void setControlLineageChanged(boolean controlLineageChanged) {
		this.controlLineageChanged = controlLineageChanged;
	}
}
