/*
 * Collects named string parameters in a HashMap; adding an existing key replaces its value, an
 * unknown key reads as null, and allParameters returns the map's live entry set rather than a
 * copy.
 */
package MITI.server.services.operation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OperationParameters 
{
	private HashMap<String, String> parameters = new HashMap<String,String>();
	
	public void addParameter( String key, String value )
	{
		parameters.put( key, value );
	}
	
	public String getParameter( String key )
	{
		return parameters.get( key );
	}
	
	public Set<Map.Entry<String, String>> allParameters()
	{
		return parameters.entrySet();
	}
}
