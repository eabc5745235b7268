package MITI.server.services.repository.backup;

/**
 * MIR XML schema definition.
 *
 * <pre>
 * <code>
 * "Backup" : root element used to keep the MIR model definition.
 * "M" : element used to keep the model definition.
 * "C" : element used to keep the definition of the model used during stitching.
 * "E" : element used to keep and object (schema,entity,...) definition.
 * "A" : element used to keep an attribute definition.
 * "CA" : element used to keep a sub-definition definition.
 * "R" : element used to keep a relationship definition.
 * "ER" : element used to keep an external relationship definition. (A link to an object of another model is a short external relationship).
 * "T" : element used to keep a defined tag definition.
 * "UT" : element used to keep a user tag definition.
 * "S" : element used to keep a stitching link definition.
 * "D" : element used to keep a diagram and diagram model definition.
 * "F" : element used to keep an attachment link definition.
 * "DPL" : element used to keep a data-packaging link definition.
 * "LL" : element used to keep a lineage link definition.
 * "SL" : element used to keep a semantic link definition.
 * "W" : element used to keep a steward definition.
 *
 * Model:
 *      "o" : Count of the model objects.
 *      "mt" : Model type.
 *      "tp" : Technical profile of the model.
 *      "bp" : Business profile of the model.
 *
 * Content:
 *      "m" : model ID used to identify models during import.
 *      "n" : model name.
 *      "ni" : native ID. The canonical model name.
 *      "id" : Import date.
 *      "mk" : Model STID (standard ID).
 *
 * Entity:
 *      "o" : ID used to identify objects.
 *      "st" : System type of the entity.
 *      "bt" : Business type of the entity.
 *      "et" : Type of the entity.
 *      "n" : Name of the entity.
 *
 * Attribute:
 *      "o" : ID of the attributes owner object.
 *      "st" : System type of the attribute.
 *      "bt" : Business type of the attribute.
 *      "at" : Type of the attribute.
 *      "p" : Position of the attribute.
 *      "v" : Value of the attribute.
 *
 * Sub-definition:
 *      "o" : ID used to identify objects.
 *      "n" : Mapped definition name.
 *
 * Relationship:
 *      "s" : ID of the source object.
 *      "d" : ID of the destination object.
 *      "st" : System type of the relationship.
 *      "bt" : Business type of the relationship.
 *      "rt" : Type of the relationship.
 *      "gt" : Group type of the relationship.
 *      "p" : Position of the relationship.
 *
 * External relationship:
 *      "s" : ID of the source object.
 *      "m" : ID of the model of the destination object.
 *      "d" : ID of the destination object.
 *      "st" : System type of the relationship.
 *      "bt" : Business type of the relationship.
 *      "rt" : Type of the relationship.
 *      "gt" : Group type of the relationship.
 *      "p" : Position of the relationship.
 *
 * Tag:
 *      "o" : ID of a local object.
 *      "t" : ID of the defined tags.
 *      "tt" : Tag type.
 *      "ts" : Tag status.
 *
 * Stitching link:
 *      "o" : ID of the stitching link.
 *      "s" : ID of the source object.
 *      "d" : ID of the destination object.
 *      "n" : Used stitching name.
 *      "mr" : Used matching rule.
 *      "sr" : Used stitching rule.
 *      "v" : 0, 1 or 2, computed from the source and destination flags.
 *
 * Diagram:
 *      "o" : ID of the diagram object.
 *      "f" : Diagram flags.
 *      "v" : Diagram value.
 *
 * Data-packaging-link:
 *      "s" : ID of the source object.
 *      "d" : ID of the destination object.
 *      "lt" : Type of the data-packaging link.
 *      "f" : Flags of the link.
 *
 * Lineage link:
 *      "s" : ID of the source object.
 *      "d" : ID of the destination object.
 *      "o" : ID of the object using the link.
 *      "lt" : Type of the lineage link.
 *
 * Semantic link (old format):
 *      "s_m" / "d_m" : Source / destination model ID of the semantic link.
 *      "s_o" / "d_o" : Source / destination object ID of the semantic link.
 *      "s_v" / "d_v" : Value of the source / destination object of the semantic link.
 *      "s_ni" / "d_ni" : Native ID of the source / destination object.
 *      "s_mk" / "d_mk" : Model key of the source / destination object.
 *
 * Semantic link:
 *      "sm" : Source model ID of the semantic link.
 *      "dm" : Destination model ID of the semantic link.
 *      "sov" : Source object value of the semantic link.
 *      "soh" : Source object hash of the semantic link.
 *      "sot" : Source object type of the semantic link.
 *      "smv" : Source model value of the semantic link.
 *      "smh" : Source model hash of the semantic link.
 *      "dov" : Destination object value of the semantic link.
 *      "doh" : Destination object hash of the semantic link.
 *      "dot" : Destination object type of the semantic link.
 *      "dmv" : Destination model value of the semantic link.
 *      "dmh" : Destination model hash of the semantic link.
 *
 * Steward:
 *      "o" : ID of the object assigned to the steward.
 *      "u" : ID of the steward.
 *      "t" : Type of the stewardship.
 * </code>
 * </pre>
 *
 */
public class BackupXml
{
    /**
     * These names are the stored file format. Renaming any of them makes existing backups
     * unreadable to BackupReader.
     */
    public static final String BACKUP = "Backup";
    public static final String VERSION = "version";
    public static final String SCOPE = "scope";

    /**
     * Element names are matched exactly and with case, so "M" and "m" are different.
     */
    public static final String MODEL = "M";
    public static final String CONTENT = "C";
    public static final String ENTITY = "E";
    public static final String ATTRIBUTE = "A";
    public static final String CUSTOM_ATTRIBUTE = "CA";
    public static final String RELATIONSHIP = "R";
    public static final String EXTERNAL_RELATIONSHIP = "ER";
    public static final String TAG = "T";
    public static final String USER_TAG = "UT";
    public static final String STITCHING = "S";
    public static final String DIAGRAM = "D";
    public static final String DATA_PACKAGING_LINK = "DPL";
    public static final String LINEAGE_LINK = "LL";
    public static final String SEMANTIC_LINK = "SL";
    public static final String STEWARD = "W";
    public static final String ATTACHMENT = "F";

    /**
     * "m" is the model ID on content and external relationship elements. It is unrelated to the
     * element name "M".
     */
    public static final String MODEL_ID = "m";
    /**
     * "o" is also the model element's object count, not only an object ID.
     */
    public static final String OBJECT_ID = "o";
    public static final String SRC_OBJECT_ID = "s";
    public static final String DST_OBJECT_ID = "d";
    public static final String TAG_ID = "t";
    public static final String USER_ID = "u";
    public static final String ATTACHMENT_ID = "f";

    public static final String ATTRIBUTE_TYPE = "at";
    public static final String BUSINESS_TYPE = "bt";
    public static final String ENTITY_TYPE = "et";
    public static final String GROUP_TYPE = "gt";
    public static final String LINK_TYPE = "lt";
    public static final String MODEL_TYPE = "mt";
    public static final String RELATIONSHIP_TYPE = "rt";
    public static final String SYSTEM_TYPE = "st";
    public static final String TAG_TYPE = "tt";

    public static final String TECHNICAL_PROFILE ="tp";
    public static final String BUSINESS_PROFILE ="bp";

    public static final String NAME = "n";
    public static final String VALUE = "v";
    public static final String POSITION = "p";
    /**
     * "f" is shared by FLAGS and ATTACHMENT_ID, and the element names make them distinct.
     */
    public static final String FLAGS = "f";
    public static final String NATIVE_ID = "ni";
    /**
     * "id" holds the import date, not an identifier.
     */
    public static final String IMPORT_DATE = "id";
    public static final String MODEL_KEY = "mk";
    public static final String MATCHING_RULE = "mr";
    public static final String STITCHING_RULE = "sr";
    public static final String HASH = "h";
    /**
     * TYPE and TAG_ID are both "t", so the element decides which one is meant. The reader takes
     * "t" on steward elements as TYPE.
     */
    public static final String TYPE = "t";
    public static final String TAG_STATUS = "ts";
    public static final String CREATION_DATE = "cd";
    public static final String MODIFICATION_DATE = "md";
}
