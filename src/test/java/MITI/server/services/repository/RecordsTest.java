/*
 * Checks which fields DbRelationship takes from a DbType, and which it keeps when copied from
 * another relationship with a new position.
 */
package MITI.server.services.repository;

import static org.junit.jupiter.api.Assertions.*;

import MITI.server.services.repository.database.DbRelationship;
import MITI.server.services.repository.database.DbType;

import java.util.List;

import org.junit.jupiter.api.Test;

class RecordsTest {

	@Test
	void relationshipCopies() {
		DbType type = new DbType(5, 9);
		type.setBusinessType(6);
		DbRelationship relationship = new DbRelationship(new DbType(type), 2, (byte) 3, 4);
		relationship.setPosition(1);
		// The copy takes 7 as its position in place of 1 and keeps every other field.
		DbRelationship copy = new DbRelationship(relationship, 7);
		assertEquals(List.of(5, 6, 9, 2, 7, (byte) 3, 4), List.of(copy.getTechnicalType(), copy.getBusinessType(),
				copy.getSystemType(), copy.getGroupType(), copy.getPosition(), copy.getLineageType(), copy.getLineageFlags()));
		DbRelationship plain = new DbRelationship(new DbType(5, 9), 2, null);
		// With no business type set, the business type falls back to the technical type 5. A null
		// lineage type stays null in a copy, and lineage flags default to 0.
		assertEquals(5, plain.getBusinessType());
		assertNull(new DbRelationship(plain, 1).getLineageType());
		assertEquals(0, plain.getLineageFlags());
	}
}
