package MITI.util.text;

/**
 * The specification of a bridge, as MBLST finds it by the bridge's name: the tool category of
 * its methodology.
 */
public class BridgeSpecificationLiteral
{
	private final String toolCategory;
	
	public BridgeSpecificationLiteral(String toolCategory)
	{
		this.toolCategory = toolCategory;
	}
	
	/**
	 * Returns whatever was passed to the constructor, null included, with no check.
	 */
	public String getMethodology_ToolCategory()
	{
		return toolCategory;
	}
}
