package MITI.server.services.repository;

import static org.junit.jupiter.api.Assertions.*;

import MITI.server.services.common.attachment.Attachment;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.ids.ContentIdentifier;
import MITI.server.services.common.ids.HashId;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.tag.TagStatus;
import MITI.server.services.common.tag.global.Label;
import MITI.server.services.repository.database.DbRelationship;
import MITI.server.services.repository.database.DbType;

import java.util.List;

import org.junit.jupiter.api.Test;

class RecordsTest {

	@Test
	void relationshipCopiesAndContentRecords() {
		DbType type = new DbType(5, 9);
		type.setBusinessType(6);
		DbRelationship relationship = new DbRelationship(new DbType(type), 2, (byte) 3, 4);
		relationship.setPosition(1);
		DbRelationship copy = new DbRelationship(relationship, 7);
		assertEquals(List.of(5, 6, 9, 2, 7, (byte) 3, 4), List.of(copy.getTechnicalType(), copy.getBusinessType(),
				copy.getSystemType(), copy.getGroupType(), copy.getPosition(), copy.getLineageType(), copy.getLineageFlags()));
		DbRelationship plain = new DbRelationship(new DbType(5, 9), 2, null);
		assertEquals(5, plain.getBusinessType());
		assertNull(new DbRelationship(plain, 1).getLineageType());
		assertEquals(0, plain.getLineageFlags());

		ContentIdentifier src = new ContentIdentifier(new ObjectIdentifier(3, 1), new HashId(HashId.HashType.OBJECT_ID, new byte[] {1}));
		ContentIdentifier dst = new ContentIdentifier(new ObjectIdentifier(4, 1), new HashId(HashId.HashType.OBJECT_ID, new byte[] {2}));
		ContentRelationship link = new ContentRelationship(null, src, dst, 8, "v");
		assertSame(src, link.getSrcId());
		assertSame(dst, link.getDstId());
		AttributeType attributeType = new AttributeType(AttributeType.DESCRIPTION);
		assertSame(attributeType, new ContentAttribute(src, attributeType, "text").getType());
		assertEquals(TagStatus.PROPOSED, new ContentTag(src, new Label(1, "l"), TagStatus.PROPOSED).getStatus());
		Attachment attachment = new Attachment(1, Attachment.Type.FILE, "a.txt", "");
		assertSame(attachment, new ContentAttachment(dst, attachment).getAttachment());
		assertSame(dst, new ConnectionFeature(new ObjectIdentifier(4, 2), dst).getContentId());
	}
}
