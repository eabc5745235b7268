/*
 * Tests PathUtil's text forms of an entity path: the display string, a serialized form of type id
 * and name per segment, each ended by U+2028, and parsing that form back, including input that
 * must be refused.
 */
package MITI.sdk.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;

public class PathUtilTest
{
	private static Entity entity(int typeId, int systemType, String name)
	{
		Entity entity = new Entity();
		entity.setEntityType(new EntityType(typeId, systemType));
		entity.setName(name);
		return entity;
	}

	@Test
	public void writesAndReadsEntityPaths()
	{
		Entity[] path = { entity(5, EntityType.MODEL, "Sales"), entity(7, EntityType.ENTITY_GROUP, "Folder"),
				entity(8, EntityType.FEATURE, "Total, net") };
		// The entity group segment is left out of the display string, and the comma inside a name
		// is kept as is.
		assertEquals("/Sales/Total, net", PathUtil.toDisplayString(path));

		// With true the Folder group segment is dropped, leaving two segments; with false all
		// three are written, as the check below shows.
		String text = PathUtil.serializeEntityPathToString(path, true);
		assertEquals("5,Sales\u20288,Total, net\u2028", text);
		Entity[] read = PathUtil.deserializeEntityPathFromString(text);
		assertEquals(2, read.length);
		assertEquals(8, read[1].getEntityType().getId());
		assertEquals("Total, net", read[1].getName());
		assertEquals(3, PathUtil.deserializeEntityPathFromString(PathUtil.serializeEntityPathToString(path, false)).length);

		// Without U+2028 separators, a line with no leading type id continues the previous name,
		// so "line" joins "first".
		Entity[] lines = PathUtil.deserializeEntityPathFromString("3,first\nline\n5,second");
		assertEquals("first\nline", lines[0].getName());
		assertEquals(5, lines[1].getEntityType().getId());
		assertEquals("second", lines[1].getName());
	}

	@Test
	public void refusesSegmentsWithoutANumericType()
	{
		// One segment with an empty or non-numeric type makes the whole parse return null, not a
		// partial path.
		assertNull(PathUtil.deserializeEntityPathFromString("5,Sales\u2028,Orders\u2028"));
		assertNull(PathUtil.deserializeEntityPathFromString("x,Sales\u2028"));
	}
}
