package MITI.server.services.common.ids;

import MITI.sdk.util.HashUtil;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Arrays;
import java.util.Base64;

/**
 * Content identifier: a content object identifier combined with a hash identifier.
 */
public class ContentIdentifier {
	private ObjectIdentifier contentId;
	private HashId hashId;
	
	public ContentIdentifier( ObjectIdentifier cid, HashId hid ) {
		this.contentId = cid;
		this.hashId = hid;
	}

	public ObjectIdentifier getContentId() {
		return this.contentId;
	}
	
	public HashId getHashId() {
		return this.hashId;
	}

	/**
	 * Checks if two identifiers are equal.
	 *
	 * @param obj the object to compare with
	 * @return true if objects are equal, false otherwise
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ContentIdentifier ) {
			ContentIdentifier cid = (ContentIdentifier) obj;
			return contentId.equals( cid.contentId ) && hashId.equals( cid.hashId );
		}
		return false;
	}

	/**
	 * Hash value for this object, based on the hash identifier.
	 *
	 * @return the hash value
	 */
	@Override
	public int hashCode() {
		// Only the hash is used here, which stays consistent with equals because equal objects
		// share an equal hashId.
		return hashId.hashCode();
	}

	/**
	 * Returns a URL-safe Base64 string that describes this identifier.
	 * @return the identifier in a string format
	 */
	public String serialize() {
		// Layout: 4 bytes from the object id hash, one zero marker byte at index 4, then the hash
		// bytes starting at index 5.
		byte bytes[] = new byte[ 5 + hashId.getHash().length ];
		// Only the first 4 bytes of the object id hash are kept, so deserialize can rebuild only
		// that int and not the original object identifier.
		System.arraycopy( HashUtil.hash( contentId.getObjectId() ), 0, bytes, 0, 4 );
		bytes[ 4 ] = (byte) 0;
		System.arraycopy( hashId.getHash(), 0, bytes, 5, hashId.getHash().length );
		return Base64.getUrlEncoder().withoutPadding().encodeToString( bytes );
	}

	/**
	 * Parses a string and constructs a content identifier object.
	 *
	 * @param s string to parse
	 * @return the constructed object or null if the decoded content is not a valid identifier
	 */
	public static ContentIdentifier deserialize(String s) {
		byte[] content = Base64.getUrlDecoder().decode( s );
		// At least 9 bytes means the 4-byte prefix, the marker byte and 4 or more hash bytes. The
		// marker byte must be zero.
		if ( content != null && content.length >= 9 && content[ 4 ] == (byte) 0 ) {
			// The result has -1 as its first argument and an int read from the first 4 bytes, so
			// it will not equal the identifier that was serialized.
			ObjectIdentifier cid = new ObjectIdentifier( -1, HashUtil.toInt(content) );
			// The hash type is always set to TECHNICAL_PATH, whatever type the serialized HashId
			// had.
			HashId hid = new HashId( HashId.HashType.TECHNICAL_PATH, Arrays.copyOfRange( content, 5, content.length ) );
			return new ContentIdentifier( cid, hid );
		}
		return null;
	}
}
