package MITI.server.services.mapping.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

/**
 * Appends XML elements to a StringBuilder for the mapping writers. Attribute values are escaped;
 * an attribute whose value is null is left out.
 */
public final class MappingIoUtil
{
	static final String TABLE  = "table";
	static final String COLUMN = "column";
	
	private MappingIoUtil() {}
	
	public static void writeStartElement( StringBuilder builder, String name )
	{
		writeStartElement( builder, name, null );
	}
	
	public static void writeStartElement( StringBuilder builder, String name, String[][] attributes )
	{
		// Null attributes give a bare "<name>".
		writeElement( builder, name, attributes );
		builder.append( '>' );
	}
	
	public static void writeEmptyElement( StringBuilder builder, String name, String[][] attributes )
	{
		writeElement( builder, name, attributes );
		// Self-closing form; no writeEndElement must follow.
		builder.append( "/>" );
	}
	
	public static void writeEndElement( StringBuilder builder, String name )
	{
		// The name is written unescaped and must match the start element's.
		builder.append( "</" ).append( name ).append( '>' );
	}
	
	/**
	 * @return the attributes naming the id: its table, written as the map's value for it when the
	 * map holds one, and its column if any; the names are led by the prefix (e.g. "leftTable").
	 * None for a null id.
	 */
	public static String[][] getIdAttributes( String prefix, QueryId id, Map<ObjectIdentifier,ObjectIdentifier> tables )
	{
		List<String[]> attributes = new ArrayList<String[]>();
		if ( id != null )
		{
			// The map can swap the id's table for another; without an entry the id's own table is
			// written.
			ObjectIdentifier table = tables.get( id.getTableId() );
			if ( table == null )
			{
				table = id.getTableId();
			}
			attributes.add( new String[]{ getName( prefix, TABLE ), table.toString() } );
			if ( id.getColumnId() != null )
			{
				attributes.add( new String[]{ getName( prefix, COLUMN ), id.getColumnId().toString() } );
			}
		}
		return attributes.toArray( new String[attributes.size()][] );
	}
	
	private static String getName( String prefix, String name )
	{
		// "left" and "table" give "leftTable"; an empty prefix gives "table" alone. The prefix
		// must not be null.
		return prefix.isEmpty() ? name : prefix + Character.toUpperCase( name.charAt( 0 ) ) + name.substring( 1 );
	}
	
	private static void writeElement( StringBuilder builder, String name, String[][] attributes )
	{
		builder.append( '<' ).append( name );
		if ( attributes != null )
		{
			for ( String[] attribute : attributes )
			{
				if ( attribute[1] != null )
				{
					// Names are written unescaped; only values go through escapeXml.
					builder.append( ' ' ).append( attribute[0] ).append( "=\"" ).append( XmlUtil.escapeXml( attribute[1] ) ).append( '"' );
				}
			}
		}
	}
}
