/*
 * Pairs a custom attribute definition with an entity's string value for it. setValue never stores
 * null. ByName sorts by the definition's name, case-sensitively, and needs udp set on both values.
 */
package MITI.server.services.common.external;

import java.util.Comparator;

public class CustomAttributeValue
{
	private CustomAttribute udp;
	private String value = "";

	public CustomAttribute getUdp()
	{
		return this.udp;
	}

	public void setUdp(final CustomAttribute udp)
	{
		this.udp = udp;
	}

	public String getValue()
	{
		return this.value;
	}

	public void setValue(final String value)
	{
		this.value = value == null ? "" : value;
	}

	public static final Comparator<CustomAttributeValue> ByName = new Comparator<CustomAttributeValue>()
	{
		@Override
		public int compare(final CustomAttributeValue attr1, final CustomAttributeValue attr2)
		{
			return attr1.getUdp().getName().compareTo(attr2.getUdp().getName());
		}
	};
}
