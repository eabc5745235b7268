package MITI.server.services.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Class MimbTransformationParameter models parameters defined within an mimb transformation description.
 */
public class MimbTransformationParameter
{
	private String bridgeId;
	/**
	 * The map is created once and kept; setParameters refills it, so references returned by
	 * getParameters stay current.
	 */
	private Map<String,String> parameters;

	public MimbTransformationParameter(String bridgeId)
	{
		this.bridgeId = bridgeId;
		this.parameters = new HashMap<String,String>();
	}

	/**
	 * Get the bridge ID of this parameter
	 * @return The bridge ID
	 */
	public String getBridgeId()
	{
		return bridgeId;
	}

	/**
	 * Get all parameters.
	 * @return a map of parameter names to values
	 */
	public Map<String,String> getParameters()
	{
		return parameters;
	}

	/**
	 * Replace all parameters with the given ones.
	 * @param parameters
	 */
	public void setParameters(Map<String, String> parameters)
	{
		// Clear first so names missing from the new map do not survive; passing this object's own
		// map would leave it empty.
		this.parameters.clear();
		this.parameters.putAll(parameters);
	}

	/**
	 * Add a parameter to the list.
	 * @param name The name of the parameter.
	 * @param value The value of the parameter
	 */
	public void addParameter(String name, String value)
	{
		this.parameters.put(name, value);
	}

	/**
	 * Return a printable string expression of this parameter.
	 * @return The parameter string.
	 */
	@Override
	public String toString()
	{
		StringBuffer s = new StringBuffer();
		s.append("Bridge ID: ").append(bridgeId).append('\n');
		// Entry order follows the HashMap and is not stable between runs.
		for (Map.Entry<String,String> e : parameters.entrySet())
		{
			s.append("    ").append(e.getKey()).append("=").append(e.getValue()).append('\n');
		}

		return s.toString();
	}
}
