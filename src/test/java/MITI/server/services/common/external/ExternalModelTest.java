/*
 * Tests the external model classes: how Entity finds attributes by type and kind and converts
 * their values, how Attribute lists sort by position and by type, how CustomAttribute copies and
 * scopes behave, and how system type ids map to AttributeSystemType and to entity display names.
 */
package MITI.server.services.common.external;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ExternalModelTest
{
	/**
	 * Changes the display name of the type passed in, so each call needs its own AttributeType.
	 */
	private static Attribute attribute(AttributeType type, String name, String value, int position)
	{
		type.setDisplayName(name);
		Attribute attribute = new Attribute(type, value);
		attribute.setPosition(position);
		return attribute;
	}

	private static List<String> values(List<Attribute> attributes)
	{
		List<String> values = new ArrayList<String>();
		for (Attribute attribute : attributes)
			values.add(attribute.getValue());
		return values;
	}

	@Test
	public void entityFindsAttributesByKindAndReadsTypedValues()
	{
		Entity entity = new Entity();
		// Id 5 is both a UDP and a custom attribute; the getStringValue checks below show lookups
		// tell them apart by kind.
		entity.addAttribute(new Attribute(new AttributeType(5, AttributeType.UDP), "udp5"));
		entity.addAttribute(new Attribute(new AttributeType(6, AttributeType.UDP), "udp6"));
		entity.addAttribute(new Attribute(new AttributeType(5, AttributeType.CUSTOM_ATTRIBUTE), "custom5"));
		entity.addAttribute(new Attribute(new AttributeType(0, AttributeSystemType.DESCRIPTION), "true"));
		// Attributes built from a bare id; the date text reads here as 2 seconds after the epoch,
		// so getTime gives 2000.
		entity.addAttribute(new Attribute(42, "1970-01-01 00:00:02"));
		entity.addAttribute(new Attribute(43, "17"));

		assertEquals("udp6", entity.getStringValue(new AttributeType(6, AttributeType.UDP)));
		assertEquals("custom5", entity.getStringValue(new AttributeType(5, AttributeType.CUSTOM_ATTRIBUTE)));
		assertTrue(entity.getBooleanValue(AttributeSystemType.DESCRIPTION));
		assertEquals(2000L, entity.getDateValue(new AttributeType(42)).getTime());
		assertEquals(17, entity.getIntValue(new AttributeType(43)));
		// A missing attribute gives a default rather than null: an empty string or a non-null
		// date.
		assertEquals("", entity.getStringValue(AttributeSystemType.NAME));
		assertNotNull(entity.getDateValue(AttributeSystemType.NAME));
		// A value that is not a number, here the date text under 42, reads as int 0.
		assertEquals(0, entity.getIntValue(new AttributeType(42)));

		Attribute multi = new Attribute();
		multi.setValues(new String[] { "a", "b" });
		assertEquals(Arrays.asList("a", "b"), Arrays.asList(multi.getValues()));
	}

	@Test
	public void attributesSortByPositionAndByType()
	{
		List<Attribute> byPosition = new ArrayList<Attribute>(Arrays.asList(
				attribute(new AttributeType(1), "b", "b", -1), attribute(new AttributeType(2), "x", "2", 2),
				attribute(new AttributeType(3), "A", "A", -1), attribute(new AttributeType(4), "y", "0", 0)));
		// Positioned attributes sort ascending (0, then 2) and come before those at -1, which end
		// here A then b.
		byPosition.sort(Attribute.ByPosition);
		assertEquals(Arrays.asList("0", "2", "A", "b"), values(byPosition));

		List<Attribute> byType = new ArrayList<Attribute>(Arrays.asList(
				attribute(new AttributeType(1, AttributeType.CUSTOM_ATTRIBUTE), "c", "custom", 0),
				attribute(new AttributeType(2, AttributeType.UDP), "u", "udp", 0),
				attribute(new AttributeType(9), "i9", "id9", 0),
				attribute(new AttributeType(3, AttributeType.DESCRIPTION), "d", "description", 0),
				attribute(new AttributeType(4, AttributeType.NAME), "n", "name", 0),
				attribute(new AttributeType(8, AttributeType.LABEL), "l", "label", 0)));
		byType.sort(Attribute.ByType);
		// ByType order: name, description, label, then plain ids, then UDPs, and custom attributes
		// last.
		assertEquals(Arrays.asList("name", "description", "label", "id9", "udp", "custom"), values(byType));
	}

	@Test
	public void customAttributesAndSystemTypes()
	{
		CustomAttribute source = new CustomAttribute(3);
		source.setName("system.owner");
		source.addScope(new EntityType(7, EntityType.CLASSIFIER));
		source.addPossibleValue("a");
		// The copy has its own scopes: renaming the copy's scope and adding one leave the source
		// unchanged, as the checks below show.
		CustomAttribute copy = new CustomAttribute(source);
		copy.getScopes()[0].setDisplayName("changed");
		copy.addScope(new EntityType(8, 0));
		assertTrue(copy.system());
		assertTrue(copy.appliesTo(8));
		assertFalse(source.appliesTo(8));
		assertNull(source.getScopes()[0].getDisplayName());
		// fromString matches the display text "Multivalued Enum".
		assertEquals(CustomAttribute.DataType.MULTI_ENUM, CustomAttribute.DataType.fromString("Multivalued Enum"));

		CustomAttribute other = new CustomAttribute(4);
		other.setName("Alpha");
		CustomAttributeValue first = new CustomAttributeValue();
		first.setUdp(source);
		CustomAttributeValue second = new CustomAttributeValue();
		second.setUdp(other);
		List<CustomAttributeValue> udps = new ArrayList<CustomAttributeValue>(Arrays.asList(first, second));
		// ByName sorts by the UDP's name, so Alpha comes before system.owner.
		udps.sort(CustomAttributeValue.ByName);
		assertEquals(other, udps.get(0).getUdp());

		assertEquals(AttributeSystemType.DESCRIPTION, AttributeSystemType.get(AttributeType.DESCRIPTION));
		// get also takes a raw id such as -1003, and returns null for OTHERS.
		assertEquals(AttributeSystemType.LAST_MODIFIED_DATE, AttributeSystemType.get(-1003));
		assertNull(AttributeSystemType.get(AttributeType.OTHERS));
		assertEquals("Synonym", EntityType.getSystemDisplayName(EntityType.SYNONYM));
		assertEquals("Entity Group", EntityType.getSystemDisplayName(EntityType.ENTITY_GROUP));
		// JOIN has no system display name, so null comes back.
		assertNull(EntityType.getSystemDisplayName(EntityType.JOIN));
	}
}
