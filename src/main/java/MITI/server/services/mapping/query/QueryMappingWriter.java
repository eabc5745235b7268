/*
 * Serializes a QueryMapping into one markup string by appending nested elements to a single
 * StringBuilder through the MappingIoUtil start, empty and end element helpers. The root mapping
 * element carries a version attribute and holds a target-table reference, then optional sections
 * for source tables, feature mappings, joins, groupings, ordering and filter, in that fixed order.
 * Each section is skipped entirely when its collection or expression is null. Identifiers become
 * attributes through MappingIoUtil.getIdAttributes: the target table map resolves the target table
 * and target columns, and the source table map resolves every other reference.
 */
package MITI.server.services.mapping.query;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class QueryMappingWriter 
{    
	static final  String AGGRIGATION            = "aggr";
	static final  String DESCRIPTION            = "desc";
	static final  String EXPRESSION             = "expr";
	static final  String SIMPLE                 = "simple";
	static final  String FILTER                 = "filter";
	static final  String GROUPINGS              = "groupings";
	static final  String GROUPING               = "grouping";
	static final  String JOIN                   = "join";
	static final  String JOINS                  = "joins";
	static final  String MAPPING                = "mapping";
	static final  String MAPPINGS               = "mappings";
	static final  String ORDERING               = "ordering";
	static final  String PREFIX_LEFT            = "left";
	static final  String PREFIX_RIGHT           = "right";
	static final  String REFERENCE              = "ref";
	static final  String CONTROL_REFERENCE      = "ctrRef";
	static final  String SOURCE_TABLES          = "srcTables";
	static final  String TARGET_TABLE           = "tgtTable";
	static final  String TYPE                   = "type";
	static final  String VERSION                = "version";
	
	/**
	 * Written as the version attribute of the root mapping element.
	 */
	private static int CURR_VERSION = 1;
		
	/**
	 * Private so the class is used only through the static write method.
	 */
	private QueryMappingWriter() {}
	
	/**
	 * Returns the whole serialized document; query_mapping itself is not checked and is
	 * dereferenced at once, so a null mapping throws NullPointerException.
	 */
	public static String write( QueryMapping query_mapping,
			                    Map<ObjectIdentifier,ObjectIdentifier> source_table_map,
			                    Map<ObjectIdentifier,ObjectIdentifier> target_table_map ) 
	{   
		// Both maps are checked up front because every section resolves identifiers through one of
		// them.
		if ( source_table_map == null || target_table_map == null )
		{
			throw new IllegalArgumentException( "Parameters 'source_table_map' and 'target_table_map' cannot be null." );
		}
		
		StringBuilder builder = new StringBuilder();
		
        MappingIoUtil.writeStartElement( builder, MAPPING, new String[][] { { VERSION, String.valueOf( CURR_VERSION ) } } );
        // The empty prefix leaves the id attributes unprefixed; only the join sections below pass
        // a prefix.
        MappingIoUtil.writeEmptyElement( builder, TARGET_TABLE, MappingIoUtil.getIdAttributes( "", query_mapping.getTargetTable(), target_table_map ) );
        
        // write table references
        //
		if ( query_mapping.getSourceTables() != null )
		{
	        // A null list omits srcTables entirely, while an empty list still writes an empty
	        // srcTables start and end pair.
	        MappingIoUtil.writeStartElement( builder, SOURCE_TABLES );
			
	        for ( QueryId id : query_mapping.getSourceTables() )
	        {
	            MappingIoUtil.writeEmptyElement( builder, REFERENCE, MappingIoUtil.getIdAttributes( "", id, source_table_map ) );
	        }             
	        
	        MappingIoUtil.writeEndElement( builder, SOURCE_TABLES );
        }
			
        // write feature mappings
        //
        if ( query_mapping.getFeatureMappings() != null )
        {
            MappingIoUtil.writeStartElement( builder, MAPPINGS );
			
            for ( QueryColumnMap feature : query_mapping.getFeatureMappings() )
	        {
		        // A fresh list per feature holds the target column's id attributes first, then
		        // desc, aggr, simple and expr, in that order.
		        List<String[]> map_attributes = new ArrayList<String[]>();

		        // The target column is resolved through the target map, unlike the expression
		        // references below, which use the source map.
		        map_attributes.addAll( Arrays.asList( MappingIoUtil.getIdAttributes( "", feature.getTargetColumn(), target_table_map ) ) );  
		        
  		        map_attributes.add( new String[]{ DESCRIPTION, feature.getDescription() } );        
 		        // Booleans are written as the text true or false through String.valueOf.
 		        map_attributes.add( new String[]{ AGGRIGATION, String.valueOf( feature.isAggregation() ) } );          

 		        map_attributes.add( new String[]{ SIMPLE, String.valueOf( feature.isSimple() ) } );          
 		        // Only the expression's operation text goes into an attribute; its references are
 		        // written as child elements inside this nested mapping element.
 		        map_attributes.add( new String[]{ EXPRESSION, feature.getExpression().getOperation() } );          

	            MappingIoUtil.writeStartElement( builder, MAPPING, map_attributes.toArray(  new String[map_attributes.size()][] ) );

	            // Plain references are written as ref children first, then control references as
	            // ctrRef children.
	            for ( QueryId id : feature.getExpression().getRefs() )
	            {
	                MappingIoUtil.writeEmptyElement( builder, REFERENCE, MappingIoUtil.getIdAttributes( "", id, source_table_map ) );
	            }

	            for ( QueryId id : feature.getExpression().getControlRefs() )
	            {
	                MappingIoUtil.writeEmptyElement( builder, CONTROL_REFERENCE, MappingIoUtil.getIdAttributes( "", id, source_table_map ) );
	            }
            
	            MappingIoUtil.writeEndElement( builder, MAPPING );
	        }
            
            MappingIoUtil.writeEndElement( builder, MAPPINGS );
        }
		        
        // write joins
        //  
        if ( query_mapping.getJoins() != null )
        {
        	MappingIoUtil.writeStartElement( builder, JOINS );
            
            for ( QueryJoin join : query_mapping.getJoins() )
            {
            	List<String[]> join_attributes = new ArrayList<String[]>();
                       
                // The join type is stored as its enum ordinal, so reordering that enum's constants
                // changes how earlier output reads back; for example, the first constant is
                // written as 0.
                join_attributes.add( new String[]{ TYPE, String.valueOf( join.getType().ordinal() ) } );
                
                // The right table's attributes come before the left table's, and the two get
                // distinct prefixes right and left so they can share one element.
                join_attributes.addAll( Arrays.asList( MappingIoUtil.getIdAttributes( PREFIX_RIGHT, join.getRightTable(), source_table_map ) ) );
                
                join_attributes.addAll( Arrays.asList( MappingIoUtil.getIdAttributes( PREFIX_LEFT, join.getLeftTable(), source_table_map ) ) );
                
                MappingIoUtil.writeStartElement( builder, JOIN, join_attributes.toArray( new String[ join_attributes.size() ][] ) );
        		
                for ( Pair<QueryId,QueryId> pair : join.getColumnPairs() )
                {               
                    // The list can be reused because toArray has already copied the join element's
                    // attributes into a new array.
                    join_attributes.clear();
                    
                    // Each column pair becomes an empty expr element with obj1 under the left
                    // prefix and obj2 under the right prefix, left first here.
                    join_attributes.addAll( Arrays.asList( MappingIoUtil.getIdAttributes( PREFIX_LEFT, pair.obj1, source_table_map ) ) ); 
                    join_attributes.addAll( Arrays.asList( MappingIoUtil.getIdAttributes( PREFIX_RIGHT, pair.obj2, source_table_map ) ) ); 
                            
                	 MappingIoUtil.writeEmptyElement( builder, EXPRESSION, join_attributes.toArray( new String[join_attributes.size()][] ) );
                }
        		MappingIoUtil.writeEndElement( builder, JOIN );
            }
        	MappingIoUtil.writeEndElement( builder, JOINS );
        }

		// write groupings
		//
		
        if ( query_mapping.getGroupByExpressions() != null )
        {
        	MappingIoUtil.writeStartElement( builder, GROUPINGS );
        	
            for ( QueryExpression grouping : query_mapping.getGroupByExpressions() )
  	        {
	            // The grouping's operation text is the expr attribute; its refs and then control
	            // refs follow as children.
	            MappingIoUtil.writeStartElement( builder, GROUPING, new String[][] { { EXPRESSION, grouping.getOperation() } }  );
	    
	            for ( QueryId id : grouping.getRefs() )
	            {
	                MappingIoUtil.writeEmptyElement( builder, REFERENCE, MappingIoUtil.getIdAttributes( "", id, source_table_map ) );
	            }
	            
	            for ( QueryId id : grouping.getControlRefs() )
	            {
	                MappingIoUtil.writeEmptyElement( builder, CONTROL_REFERENCE, MappingIoUtil.getIdAttributes( "", id, source_table_map ) );
	            }
	            
	            MappingIoUtil.writeEndElement( builder, GROUPING );
  	        }
        	
        	MappingIoUtil.writeEndElement( builder, GROUPINGS );
        }
		
		// write ordering
		//    
		
        if ( query_mapping.getOrderBy() != null )
        {
    		MappingIoUtil.writeStartElement( builder, ORDERING );

        	for ( QueryOrderedColumn column : query_mapping.getOrderBy() )
            {
                // Only the first reference of an ordering expression is written; refs [a, b] write
                // a alone, and an expression with no refs passes null to getIdAttributes.
                QueryId id = column.getExpression().getRefs().size() > 0 ? column.getExpression().getRefs().get( 0 ) : null;
            	List<String[]> order_attributes = new ArrayList<String[]>();
                
            	order_attributes.addAll( Arrays.asList( MappingIoUtil.getIdAttributes( "", id, source_table_map ) ) );
                // The order type is written as its enum ordinal, like the join type.
                order_attributes.add( new String[]{ TYPE, String.valueOf( column.getType().ordinal() ) } );
                order_attributes.add( new String[]{ EXPRESSION, column.getExpression().getOperation() } );
                
                // Each ordering column is a single empty ref element carrying id, type and expr
                // attributes.
                MappingIoUtil.writeEmptyElement( builder, REFERENCE,  order_attributes.toArray( new String[order_attributes.size()][] ) );                     
            }
			
    		MappingIoUtil.writeEndElement( builder, ORDERING );
        }        
        
        // write filter
        //
		
        if ( query_mapping.getFilterExpression() != null )
        {		
	        // The filter element holds its operation as expr and only its plain references as ref
	        // children.
	        MappingIoUtil.writeStartElement( builder, FILTER, new String[][] { { EXPRESSION, query_mapping.getFilterExpression().getOperation() } } );

	        for ( QueryId id : query_mapping.getFilterExpression().getRefs() )
	        {
	            MappingIoUtil.writeEmptyElement( builder, REFERENCE, MappingIoUtil.getIdAttributes( "", id, source_table_map ) );
	        }
       
	        MappingIoUtil.writeEndElement( builder, FILTER );
        }
       
        // Closes the root element opened at the start of the method.
        MappingIoUtil.writeEndElement( builder, MAPPING );	   
        
		return builder.toString();
	}
	
}
