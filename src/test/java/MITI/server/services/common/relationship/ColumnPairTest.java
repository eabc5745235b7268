/*
 * Checks that a join operation string is parsed into column pairs and written back, and that join
 * relationship types are looked up by name.
 */
package MITI.server.services.common.relationship;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collection;

import org.junit.jupiter.api.Test;

import MITI.server.services.common.mir.ObjectIdentifier;

public class ColumnPairTest
{
	@Test
	public void parsesAndWritesJoinOperations()
	{
		// Each "a=b" term becomes a pair whose from-column is b in the first model and whose
		// to-column is a in the second. Terms with a non-numeric side or no "=" are skipped, so 2
		// of the 4 terms remain.
		Collection<ColumnPair> pairs = ColumnPair.parseOperation(new ObjectIdentifier(1, 100), new ObjectIdentifier(2, 200),
				"7=12 AND 8=13 AND x=14 AND 9");
		assertEquals(2, pairs.size());
		ColumnPair first = pairs.iterator().next();
		assertEquals(new ObjectIdentifier(1, 12), first.getFromColumnId());
		assertEquals(new ObjectIdentifier(2, 7), first.getToColumnId());
		assertEquals("7=12 AND 8=13", ColumnPair.getOperation(pairs));
		assertEquals("", ColumnPair.getOperation(new ArrayList<ColumnPair>()));

		assertEquals(JoinRelationship.Type.KEY, JoinRelationship.Type.lookup("KEY"));
		// Lookup is case-sensitive: lowercase "key" does not match KEY and gives JOIN instead.
		assertEquals(JoinRelationship.Type.JOIN, JoinRelationship.Type.lookup("key"));
	}
}
