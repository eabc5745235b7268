package MITI.server.services.common.ids;

import MITI.sdk.util.HashUtil;

import java.util.Arrays;

/**
 * Hash identifier: identification using a hash
 */
public class HashId {
	public enum HashType { TECHNICAL_PATH, BUSINESS_PATH, NATIVE_ID, OBJECT_ID };
	
	private HashType type;
	private byte[] hash;

	public HashId( HashType t, byte[] h ) {
		this.type = t;
		this.hash = h;
	}
	
	public HashType getType() {
		return this.type;
	}

	public byte[] getHash() {
		return this.hash;
	}
	
	/**
	 * Returns a string that describes this identifier: the type ordinal and the hash in hex.
	 *
	 * @return the identifier in string format
	 */
	public String serialize() {
		// Uses the enum ordinal, so reordering HashType changes both serialized strings and how
		// they parse back.
		return String.valueOf(this.type.ordinal()) + ':' + HashUtil.toHexString( hash );
	}

	/**
	 * Parses a string and constructs a hash identifier object.
	 *
	 * @param v string to parse
	 * @return the constructed object or null if the string cannot be parsed
	 */
	public static HashId deserialize(final String v) {
		if (v != null) {
			final String[] values = v.split(":");
			if (values.length == 2) {
				try {
					// A negative or out-of-range ordinal throws ArrayIndexOutOfBoundsException,
					// which is caught below and leads to a null return.
					final HashType type = HashType.values()[ Integer.parseInt(values[0]) ];
					final byte[] hash = HashUtil.fromHexString( values[1] );
					if (type != null && hash != null) {
						return new HashId( type, hash );
					}
				} catch (final ArrayIndexOutOfBoundsException | NumberFormatException ex) {
					// invalid type ordinal: not parseable
				}
			}
		}
		return null;
	}
	
	/**
	 * Hash value for this object.
	 *
	 * @return the hash value
	 */
	@Override
	public int hashCode() {
		// The hash is based on the byte contents only, so two ids with equal bytes but different
		// types still collide.
		return Arrays.hashCode( hash );
	}

	/**
	 * Checks if two identifiers are equal.
	 *
	 * @param obj the object to compare with
	 * @return true if objects are equal, false otherwise
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof HashId ) {
			HashId hid= (HashId) obj;
			return type == hid.type && Arrays.equals( hash, hid.hash );
		}
		return false;
	}
}
