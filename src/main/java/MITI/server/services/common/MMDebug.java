/*
 * Exposes debug switches read once from the miti.debug system property when the class loads. Any
 * value turns on general debug, and each area flag needs its keyword as a substring, so
 * -Dmiti.debug=lineage,ui enables lineage and UI but not search.
 */
package MITI.server.services.common;

import MITI.util.log.MIRLogger;

public class MMDebug
{
	private static final boolean isDebug = System.getProperty("miti.debug") != null;
	private static final boolean isDebugLineage = isDebug && System.getProperty("miti.debug").contains("lineage");
	private static final boolean isDebugSearch = isDebug && System.getProperty("miti.debug").contains("search");
	private static final boolean isDebugUi = isDebug && System.getProperty("miti.debug").contains("ui");
	
	public static final boolean isDebug()
	{
		// Unlike the area flags, this also checks the logger's current global level on every call.
		return isDebug || MIRLogger.getGlobalLevel() >= 6;
	}
	
	public static final boolean isDebugLineage()
	{
		return isDebugLineage;
	}
	
	public static final boolean isDebugSearch()
	{
		return isDebugSearch;
	}
	
	public static final boolean isDebugUi()
	{
		return isDebugUi;
	}
}
