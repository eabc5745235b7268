package MITI.server.services.repository.backup;

import MITI.sdk.util.HashUtil;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.ModelInfo;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * Print the definitions of the MIMB model in a stream in XML format.
 *
 * @param <T> Type of exceptions that are raised during backup.
 */
public abstract class BackupWriter<T extends Exception>
{
    /**
     * Backup file.
     */
    private File file = null;

    /**
     * Writer.
     */
    private PrintWriter writer = null;

    /**
     * Model 2 backup.
     */
    protected ModelInfo model;

    /**
     * Backup options.
     */
    private BackupOptions options;

    /**
     * Constructor.
     *
     * @param model Model 2 backup.
     * @param file Model backup file.
     * @param options Backup options.
     */
    public BackupWriter(ModelInfo model, File file, BackupOptions options)
    {
        this.model = model;
        this.file = file;
        this.options = options;
    }

    /**
     * Backup the model information, header, metadata, objects, relationships, tags, diagrams, links and stewards.
     */
    public void backupModel()
    {
        try
        {
            // The sections are written in a fixed order, with the model header first.
            // BackupReader.getObjectCount relies on the model element coming first for its early
            // return.
            open();
            printModel();
            printCustomAttributes();
            printEntities();
            printAttributes();
            printRelationships();
            printExternalRelationships();
            printTags();
            printDiagrams();
            // Data-packaging and lineage links are the only sections controlled by options. Cache
            // has no check in this class, and the data flag is applied per attribute in
            // printAttribute.
            if(options.backupDataPackaging()) {printDataPackagingLinks();}
            if(options.backupLineage()) {printLineageLinks();}
            printSemanticLinks();
            printStewards();
        }
        catch(Exception e) {throw new IllegalStateException(e);}
        finally {close();}
    }

    /**
     * Backup the multi-model export.
     *
     * @return Object identifiers into the XML.
     */
    public ObjectIdentifier[] backupMultiModel()
    {
        ObjectIdentifier[] identifiers;
        try
        {
            open();
            //print in the backup internal models and links between
            identifiers = printContents();
            printStitchings();
        }
        catch(Exception e) {throw new IllegalStateException(e);}
        finally {close();}
        return identifiers;
    }

    /**
     * Write the preamble of the document.
     *
     * @throws FileNotFoundException File not found.
     */
    private void open() throws FileNotFoundException
    {
        // Autoflush is turned on, so every println flushes. Elements written with print are
        // flushed at their closing "/>".
        writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), FileUtil.UTF8), true);
        writer.println("<?xml version='1.0' encoding='utf-8'?>");
        // The version is always written as 1, and the scope is the four-character option string,
        // for example "1110" for METADATA.
        writer.println("<Backup " + BackupXml.VERSION + "='" + String.valueOf(1) + "' " + BackupXml.SCOPE + "='" + options.toString() + "' >");
    }

    /**
     * Close the document.
     */
    private void close()
    {
        // If open failed before the writer was created, nothing is written. close does not clear
        // the field, so a second backup on the same instance opens a new writer.
        if(writer != null)
        {
            writer.println("</Backup>");
            writer.flush();
            writer.close();
        }
    }

    /**
     * Print Model header.
     */
    private void printModel() throws T
    {
        startElement(BackupXml.MODEL);
        printIntValue(BackupXml.MODEL_TYPE, model.getType());
        printIntValue(BackupXml.TECHNICAL_PROFILE, model.getTechnicalProfileId());
        printIntValue(BackupXml.BUSINESS_PROFILE, model.getBusinessProfileId());
        // The object count is stored under the object ID attribute name "o". This is the same
        // attribute the reader takes as the count on the model element.
        printIntValue(BackupXml.OBJECT_ID, getObjectCount());
        endElement();
    }

    /**
     * Get object count.
     * 
     * @return Object count.
     * @throws T Error.
     */
    protected abstract Integer getObjectCount() throws T;

    /**
     * Print used models.
     *
     * @return Object ID associated to the XML elements.
     */
    protected abstract ObjectIdentifier[] printContents() throws T;

    /**
     * Print a content element that represents the model used for creating stitchings links.
     *
     * @param modelId Local ID.
     * @param name Content name.
     * @param nativeId Content native id.
     * @param importDate Content import date.
     * @param modelKey Content model STID (standard ID).
     */
    protected void printContent(Integer modelId, String name, String nativeId, String importDate, String modelKey)
    {
        startElement(BackupXml.CONTENT);
        printIntValue(BackupXml.MODEL_ID, modelId);
        printValue(BackupXml.NAME, name);
        printValue(BackupXml.NATIVE_ID, nativeId);
        printValue(BackupXml.IMPORT_DATE, importDate);
        printValue(BackupXml.MODEL_KEY, modelKey);
        endElement();
    }

    /**
     * Print user-defined metadata details.
     */
    protected abstract void printCustomAttributes() throws T;

    /**
     * Print a custom attribute.
     *
     * @param objectId Definition object ID.
     * @param name Definition details.
     */
    protected void printCustomAttribute(Integer objectId, String name)
    {
        startElement(BackupXml.CUSTOM_ATTRIBUTE);
        printIntValue(BackupXml.OBJECT_ID, objectId);
        printValue(BackupXml.NAME, name);
        endElement();
    }

    /**
     * Print entities.
     */
    protected abstract void printEntities() throws T;

    /**
     * Print an entity.
     *
     * @param objectId Entity object ID.
     * @param systemType Entity system type.
     * @param entityType Entity type.
     * @param businessType Entity business type.
     * @param name Entity name.
     */
    protected void printEntity(Integer objectId, Integer systemType, Integer entityType, Integer businessType, String name)
    {
        startElement(BackupXml.ENTITY);
        printIntValue(BackupXml.OBJECT_ID, objectId);
        printIntValue(BackupXml.SYSTEM_TYPE, systemType);
        printIntValue(BackupXml.ENTITY_TYPE, entityType);
        printIntValue(BackupXml.BUSINESS_TYPE, businessType);
        printValue(BackupXml.NAME, name);
        endElement();
    }

    /**
     * Print attributes.
     */
    protected abstract void printAttributes() throws T;

    /**
     * Print an attribute.
     *
     * @param objectId Attribute owner object ID.
     * @param systemType Attribute system type.
     * @param attributeType Attribute type.
     * @param businessType Attribute business type.
     * @param position Attribute position.
     * @param value Attribute value.
     */
    protected void printAttribute(Integer objectId, Integer systemType, Integer attributeType, Integer businessType, Integer position, String value)
    {
        //Backup all the attributes when data is backed up, otherwise skip the data-specific system types
        if(options.backupData() || systemType == null || (AttributeType.DATA_PROFILING != systemType && AttributeType.DATA_SAMPLING != systemType))
        {
            startElement(BackupXml.ATTRIBUTE);
            printIntValue(BackupXml.OBJECT_ID, objectId);
            printIntValue(BackupXml.SYSTEM_TYPE, systemType);
            printIntValue(BackupXml.ATTRIBUTE_TYPE, attributeType);
            printIntValue(BackupXml.BUSINESS_TYPE, businessType);
            printIntValue(BackupXml.POSITION, position);
            printValue(BackupXml.VALUE, value);
            endElement();
        }
    }

    /**
     * Print relationships.
     */
    protected abstract void printRelationships() throws T;

    /**
     * Print a relationship.
     *
     * @param source Source object ID.
     * @param destination Destination object ID.
     * @param systemType Relationship system type.
     * @param groupType Relationship group type.
     * @param relationshipType Relationship type.
     * @param businessType Relationship business type.
     * @param position Relationship position.
     */
    protected void printRelationship(Integer source, Integer destination, Integer systemType, Integer groupType, Integer relationshipType, Integer businessType, Integer position)
    {
        startElement(BackupXml.RELATIONSHIP);
        printIntValue(BackupXml.SRC_OBJECT_ID, source);
        printIntValue(BackupXml.DST_OBJECT_ID, destination);
        printIntValue(BackupXml.SYSTEM_TYPE, systemType);
        printIntValue(BackupXml.GROUP_TYPE, groupType);
        printIntValue(BackupXml.RELATIONSHIP_TYPE, relationshipType);
        printIntValue(BackupXml.BUSINESS_TYPE, businessType);
        printIntValue(BackupXml.POSITION, position);
        endElement();
    }

    /**
     * Print external relationships which exists between objects of the current model and objects of another model.
     */
    protected abstract void printExternalRelationships() throws T;

    /**
     * Print an external relationship.
     *
     * @param source Source object ID.
     * @param model Destination model ID.
     * @param destination Destination object ID.
     * @param systemType Relationship system type.
     * @param groupType Relationship group type.
     * @param relationshipType Relationship type.
     * @param businessType Relationship business type.
     * @param position Relationship position.
     */
    protected void printExternalRelationship(Integer source, Integer model, Integer destination, Integer systemType, Integer groupType, Integer relationshipType, Integer businessType, Integer position)
    {
        startElement(BackupXml.EXTERNAL_RELATIONSHIP);
        printIntValue(BackupXml.SRC_OBJECT_ID, source);
        printIntValue(BackupXml.MODEL_ID, model);
        printIntValue(BackupXml.DST_OBJECT_ID, destination);
        printIntValue(BackupXml.SYSTEM_TYPE, systemType);
        printIntValue(BackupXml.GROUP_TYPE, groupType);
        printIntValue(BackupXml.RELATIONSHIP_TYPE, relationshipType);
        printIntValue(BackupXml.BUSINESS_TYPE, businessType);
        printIntValue(BackupXml.POSITION, position);
        endElement();
    }

    /**
     * Print tags.
     */
    protected abstract void printTags() throws T;

    /**
     * Print a tag.
     *
     * @param objectId Tag owner object.
     * @param tagId Defined tag ID.
     * @param tagType Tag type.
     * @param tagStatus Tag status.
     */
    protected void printTags(Integer objectId, Integer tagId, Integer tagType, Integer tagStatus)
    {
        startElement(BackupXml.TAG);
        printIntValue(BackupXml.OBJECT_ID, objectId);
        printIntValue(BackupXml.TAG_ID, tagId);
        printIntValue(BackupXml.TAG_TYPE, tagType);
        printIntValue(BackupXml.TAG_STATUS, tagStatus);
        endElement();
    }

    /**
     * Print stitching links.
     */
    protected abstract void printStitchings() throws T;

    /**
     * Print a stitching link.
     *
     * @param objectId Stitching object ID.
     * @param sourceId Source object ID.
     * @param destinationId Destination object ID.
     * @param name Stitching name.
     * @param matchingRule Matching rule.
     * @param stitchingRule Stitching rule.
     * @param sourceFlag Source stitching link operation.
     * @param destinationFlag Destination stitching link operation.
     */
    protected void printStitching(Integer objectId, Integer sourceId, Integer destinationId, String name, Integer matchingRule, String stitchingRule, Integer sourceFlag, Integer destinationFlag)
    {
        startElement(BackupXml.STITCHING);
        printIntValue(BackupXml.OBJECT_ID, objectId);
        printIntValue(BackupXml.SRC_OBJECT_ID, sourceId);
        printIntValue(BackupXml.DST_OBJECT_ID, destinationId);
        printValue(BackupXml.NAME, name);
        printIntValue(BackupXml.MATCHING_RULE, matchingRule);
        printValue(BackupXml.STITCHING_RULE, stitchingRule);
        // The value is 2 when both flags are 1, 1 when only the destination flag is 1, and 0
        // otherwise. Both flags are unboxed here, so a null flag throws NullPointerException.
        if(destinationFlag == 1)
        {
            if(sourceFlag == 1)
            {
                printValue(BackupXml.VALUE, String.valueOf(2));
            }
            else
            {
                printValue(BackupXml.VALUE, String.valueOf(1));
            }
        }
        else
        {
            printValue(BackupXml.VALUE, String.valueOf(0));
        }
        endElement();
    }

    /**
     * Print diagrams.
     */
    protected abstract void printDiagrams() throws T;

    /**
     * Print a diagram.
     *
     * @param objectId Diagram object ID.
     * @param flags Diagram flags.
     * @param value Diagram value.
     */
    protected void printDiagram(Integer objectId, Integer flags, String value)
    {
        startElement(BackupXml.DIAGRAM);
        printIntValue(BackupXml.OBJECT_ID, objectId);
        printIntValue(BackupXml.FLAGS, flags);
        printValue(BackupXml.VALUE, value);
        endElement();
    }

    /**
     * Print data-packaging links.
     */
    protected abstract void printDataPackagingLinks() throws T;

    /**
     * Print a data-packaging link.
     *
     * @param source Source object ID.
     * @param destination Destination object ID.
     * @param linkType Link type.
     * @param flags Link flags.
     */
    protected void printDataPackagingLink(Integer source, Integer destination, Integer linkType, Integer flags)
    {
        startElement(BackupXml.DATA_PACKAGING_LINK);
        printIntValue(BackupXml.SRC_OBJECT_ID, source);
        printIntValue(BackupXml.DST_OBJECT_ID, destination);
        printIntValue(BackupXml.LINK_TYPE, linkType);
        printIntValue(BackupXml.FLAGS, flags);
        endElement();
    }

    /**
     * Print lineage links.
     */
    protected abstract void printLineageLinks() throws T;

    /**
     * Print a lineage link.
     *
     * @param source Source object ID.
     * @param destination Destination object ID.
     * @param objectId Object using the lineage link.
     * @param linkType Link type.
     */
    protected void printLineageLink(Integer source, Integer destination, Integer objectId, Integer linkType)
    {
        startElement(BackupXml.LINEAGE_LINK);
        printIntValue(BackupXml.SRC_OBJECT_ID, source);
        printIntValue(BackupXml.DST_OBJECT_ID, destination);
        printIntValue(BackupXml.OBJECT_ID, objectId);
        printIntValue(BackupXml.LINK_TYPE, linkType);
        endElement();
    }

    /**
     * Print semantic links.
     */
    protected abstract void printSemanticLinks() throws T;

    /**
     * Print a semantic link.
     *
     * @param sourceModelId Source model ID (local ID).
     * @param sourceObjectHash Source object hash (Native ID).
     * @param sourceObjectValue Source object value.
     * @param destModelId Destination model ID (local ID).
     * @param destObjectHash Destination object hash (Native ID).
     * @param destObjectValue Destination object value.
     */
    protected void printSemanticLink(Integer sourceModelId, byte[] sourceObjectHash, String sourceObjectValue, Integer destModelId, byte[] destObjectHash, String destObjectValue)
    {
        startElement(BackupXml.SEMANTIC_LINK);
        // The model IDs are written as "sm" and "dm", without the underscore. Because the reader
        // checks only "s_m" and "d_m", these links are read as the hash-based format.
        printIntValue("sm", sourceModelId);
        printByteValue("soh", sourceObjectHash);
        printValue("sov", sourceObjectValue);
        printIntValue("dm", destModelId);
        printByteValue("doh", destObjectHash);
        printValue("dov", destObjectValue);
        endElement();
    }

    /**
     * Print the object stewards.
     */
    protected abstract void printStewards() throws T;

    /**
     * Print an object steward.
     *
     * @param objectId Object ID.
     * @param userId User ID.
     */
    protected void printSteward(Integer objectId, Integer userId)
    {
        startElement(BackupXml.STEWARD);
        printIntValue(BackupXml.OBJECT_ID, objectId);
        // The steward's ID is written as "u" and no type is written.
        printIntValue(BackupXml.USER_ID, userId);
        endElement();
    }

    /**
     * Start writing an XML element.
     *
     * @param elementName Name of the XML element.
     */
    private void startElement(String elementName)
    {
        // An element stays open until endElement, and attributes are appended in between. Every
        // element is written as a single empty tag, with no nested children.
        writer.print("<");
        writer.print(elementName);
    }

    /**
     * Close the current XML element.
     */
    private void endElement()
    {
        writer.println("/>");
    }

    /**
     * Print an array of bytes as attribute in the current element. The bytes are printed using the hex string.
     *
     * @param name Name of the XML attribute.
     * @param bytes Array of bytes.
     */
    private void printByteValue(String name, byte[] bytes)
    {
        if(bytes != null) {printValue(name, HashUtil.toHexString(bytes));}
    }

    /**
     * Print the int as attribute in the current element. If the int is null the attribute is not serialized.
     *
     * @param name Name of the XML attribute.
     * @param value Attribute value.
     */
    private void printIntValue(String name, Integer value)
    {
        // A null Integer leaves the attribute out, which the reader's getInt turns back into null.
        if(value != null) {printValue(name, String.valueOf(value));}
    }

    /**
     * Print the String as attribute in the current element. If the string is null the attribute is serialized as empty.
     *
     * @param name Name of the XML attribute.
     * @param value Attribute value.
     */
    private void printValue(String name, String value)
    {
        writer.print(" ");
        writer.print(name);
        // Attributes use double quotes, while the root element uses single quotes. Values are
        // XML-escaped so that quotes and angle brackets cannot break the element.
        writer.print("=\"");
        // A null string is written as an empty attribute. The reader's getString gives "" for it,
        // and getNullString gives null.
        if(value != null) {writer.print(XmlUtil.escapeXml(value));}
        writer.print("\"");
    }
}
