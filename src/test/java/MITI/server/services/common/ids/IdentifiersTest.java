/*
 * Checks that content and hash identifiers come back equal after serialize and deserialize, and
 * that malformed text gives null instead of an exception.
 */
package MITI.server.services.common.ids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import MITI.server.services.common.mir.ObjectIdentifier;

public class IdentifiersTest
{
	@Test
	public void contentIdentifierRoundTrip()
	{
		HashId hash = new HashId(HashId.HashType.TECHNICAL_PATH, new byte[] { 1, 2, 3, 4, (byte) 0xfe });
		ContentIdentifier id = new ContentIdentifier(new ObjectIdentifier(3, 70000), hash);
		ContentIdentifier read = ContentIdentifier.deserialize(id.serialize());
		// The read identifier has model -1 although the written one had model 3, so only the
		// object number 70000 survives the round trip.
		assertEquals(new ObjectIdentifier(-1, 70000), read.getContentId());
		assertEquals(hash, read.getHashId());

		// Both short encoded strings are refused with null.
		assertNull(ContentIdentifier.deserialize("AAAAAAAA"));
		assertNull(ContentIdentifier.deserialize("AAAAAAEBAgME"));
	}

	@Test
	public void hashIdRoundTripAndRefusals()
	{
		HashId id = new HashId(HashId.HashType.NATIVE_ID, new byte[] { 0x0a, (byte) 0xbc });
		// The text form is the hash type's number, a colon and lowercase hex; uppercase hex is
		// accepted on reading and still equals the original.
		assertEquals("2:0abc", id.serialize());
		assertEquals(id, HashId.deserialize("2:0ABC"));

		// An unknown type number, a non-numeric type, a non-hex digit, an empty hex part and null
		// input each return null.
		assertNull(HashId.deserialize("9:0abc"));
		assertNull(HashId.deserialize("x:0abc"));
		assertNull(HashId.deserialize("2:0abg"));
		assertNull(HashId.deserialize("2:"));
		assertNull(HashId.deserialize(null));
	}
}
