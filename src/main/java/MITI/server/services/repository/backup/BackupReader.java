package MITI.server.services.repository.backup;

import MITI.sdk.util.HashUtil;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * MIMB XML backup reader.
 *
 * @param <T> Type of exceptions that are raised by the implementation.
 */
public abstract class BackupReader<T extends Exception>
{
    /**
     * Model ID.
     */
    private int modelId;

    /**
     * XML file.
     */
    private File file;

    /**
     * Constructor.
     *
     * @param modelId Source model ID.
     * @param file XML backup file.
     */
    public BackupReader(int modelId, File file)
    {
        this.modelId = modelId;
        this.file = file;
    }

    /**
     * Get the count of the model objects which are saved in the backup file.
     */
    protected int getObjectCount()
    {
        int objectCount = 0;
        try(FileInputStream stream = new FileInputStream(file))
        {
            // Each call builds its own factory and reader; the file stream is closed on return.
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // DTDs and external entities are turned off so that the parser never fetches or
            // expands content from outside the backup file.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader reader = factory.createXMLStreamReader(stream);
            while(reader.hasNext())
            {
                reader.next();
                if(reader.isStartElement())
                {
                    // A model element returns its object count attribute straight away and the
                    // rest of the file is not scanned. The writer emits the model element first,
                    // so the count is normally known after a single element.
                    if(BackupXml.MODEL.equals(reader.getLocalName()))
                    {
                        // getInt throws NumberFormatException on a value that is not numeric. That
                        // exception is not caught here, so it propagates to the caller.
                        Integer count = getInt(reader, BackupXml.OBJECT_ID);
                        if(count != null) {reader.close(); return count;}
                    }
                    else if(BackupXml.ENTITY.equals(reader.getLocalName()))
                    {
                        Integer count = getInt(reader, BackupXml.OBJECT_ID);
                        if(count != null && count > objectCount) {objectCount = count;}
                    }
                }
            }
            reader.close();
        }
        catch(IOException | XMLStreamException e)
        {
            throw new IllegalStateException(e);
        }
        return objectCount;
    }
    
    /**
     * Read the file.
     *
     * @throws T Errors based on the used implementation.
     */
    protected void readFile() throws T
    {
        // Elements are handled in document order. Each start element is dispatched by its local
        // name, and unknown names, such as tags and stitching links, are skipped.
        try(FileInputStream stream = new FileInputStream(file))
        {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader reader = factory.createXMLStreamReader(stream);
            while(reader.hasNext())
            {
                reader.next();
                if(reader.isStartElement())
                {
                    if(BackupXml.MODEL.equals(reader.getLocalName()))
                    {
                        // The model itself always takes object ID 1 within modelId. Entity and
                        // other IDs read from the file are also placed under modelId, not under
                        // any model ID stored in the file.
                        processModel(new ObjectIdentifier(modelId,1), getInt(reader, BackupXml.MODEL_TYPE),
                                getInt(reader, BackupXml.TECHNICAL_PROFILE), getInt(reader, BackupXml.BUSINESS_PROFILE));
                    }
                    else if(BackupXml.CUSTOM_ATTRIBUTE.equals(reader.getLocalName()))
                    {
                        processCustomAttribute(getInt(reader, BackupXml.OBJECT_ID),
                                getString(reader, BackupXml.NAME));
                    }
                    else if(BackupXml.ENTITY.equals(reader.getLocalName()))
                    {
                        processEntity(getObjId(reader, BackupXml.OBJECT_ID),
                                getInt(reader, BackupXml.SYSTEM_TYPE),
                                getInt(reader, BackupXml.ENTITY_TYPE),
                                getInt(reader, BackupXml.BUSINESS_TYPE),
                                getString(reader, BackupXml.NAME));
                    }
                    else if(BackupXml.ATTRIBUTE.equals(reader.getLocalName()))
                    {
                        processAttribute(getObjId(reader, BackupXml.OBJECT_ID),
                                getInt(reader, BackupXml.SYSTEM_TYPE),
                                getInt(reader, BackupXml.ATTRIBUTE_TYPE),
                                getInt(reader, BackupXml.BUSINESS_TYPE),
                                getInt(reader, BackupXml.POSITION),
                                getString(reader, BackupXml.VALUE));
                    }
                    else if(BackupXml.RELATIONSHIP.equals(reader.getLocalName()))
                    {
                        processRelationship(getObjId(reader, BackupXml.SRC_OBJECT_ID), getObjId(reader, BackupXml.DST_OBJECT_ID),
                                getInt(reader, BackupXml.SYSTEM_TYPE),
                                getInt(reader, BackupXml.RELATIONSHIP_TYPE),
                                getInt(reader, BackupXml.BUSINESS_TYPE),
                                getInt(reader, BackupXml.GROUP_TYPE),
                                getInt(reader, BackupXml.POSITION));
                    }
                    else if(BackupXml.EXTERNAL_RELATIONSHIP.equals(reader.getLocalName()))
                    {
                        processExternalRelationship(getObjId(reader, BackupXml.SRC_OBJECT_ID),
                                new ObjectIdentifier(getInt(reader, BackupXml.MODEL_ID), 1),
                                getInt(reader, BackupXml.SYSTEM_TYPE),
                                getInt(reader, BackupXml.RELATIONSHIP_TYPE),
                                getInt(reader, BackupXml.BUSINESS_TYPE),
                                getInt(reader, BackupXml.GROUP_TYPE),
                                getInt(reader, BackupXml.POSITION));
                    }
                    else if(BackupXml.DIAGRAM.equals(reader.getLocalName()))
                    {
                        ObjectIdentifier objId = getObjId(reader, BackupXml.OBJECT_ID);
                        String value = getString(reader, BackupXml.VALUE);
                        // FLAGS is passed on as its raw string, even though the writer prints it
                        // as an integer.
                        processDiagram(objId, getString(reader, BackupXml.FLAGS),
                                value);
                    }
                    else if(BackupXml.DATA_PACKAGING_LINK.equals(reader.getLocalName()))
                    {
                        processDataPackagingLink(getObjId(reader, BackupXml.SRC_OBJECT_ID), getObjId(reader, BackupXml.DST_OBJECT_ID),
                                getInt(reader, BackupXml.LINK_TYPE), getInt(reader, BackupXml.FLAGS));
                    }
                    else if(BackupXml.LINEAGE_LINK.equals(reader.getLocalName()))
                    {
                        processLineageLink(getObjId(reader, BackupXml.SRC_OBJECT_ID), getObjId(reader, BackupXml.DST_OBJECT_ID),
                                getObjId(reader, BackupXml.OBJECT_ID), getInt(reader, BackupXml.LINK_TYPE));
                    }
                    else if(BackupXml.SEMANTIC_LINK.equals(reader.getLocalName()))
                    {
                        // Only the old format carries "s_m" or "d_m". When both are absent, the
                        // element is read as the hash-based format. If either one is present, the
                        // old-format attributes are read.
                        Integer sourceModelId = getInt(reader, "s_m");
                        Integer destModelId = getInt(reader, "d_m");
                        // The writer prints source and destination model IDs as "sm" and "dm", and
                        // this branch never reads them. The IDs of a link written by BackupWriter
                        // are therefore not passed on here.
                        if(sourceModelId == null && destModelId == null)
                        {
                            //hash-based format
                            String sourceObjectValue = getNullString(reader, "sov");
                            byte[] sourceObjectHash = getBytes(reader, "soh");
                            Integer sourceObjectType = getInt(reader, "sot");
                            String sourceModelValue = getNullString(reader, "smv");
                            byte[] sourceModelHash = getBytes(reader, "smh");
                            String destObjectValue = getNullString(reader, "dov");
                            byte[] destObjectHash = getBytes(reader, "doh");
                            Integer destObjectType = getInt(reader, "dot");
                            String destModelValue = getNullString(reader, "dmv");
                            byte[] destModelHash = getBytes(reader, "dmh");
                            processSemanticLink(modelId,
                                    sourceObjectValue, sourceObjectHash, sourceObjectType, sourceModelValue, sourceModelHash,
                                    destObjectValue, destObjectHash, destObjectType, destModelValue, destModelHash);
                        }
                        else
                        {
                            //old format
                            Integer sourceObjectId = getInt(reader, "s_o");
                            String sourceValue = getNullString(reader, "s_v");
                            String sourceNativeId = getNullString(reader, "s_ni");
                            String sourceModelKey = getNullString(reader, "s_mk");
                            Integer destObjectId = getInt(reader, "d_o");
                            String destValue = getNullString(reader, "d_v");
                            String destNativeId = getNullString(reader, "d_ni");
                            String destModelKey = getNullString(reader, "d_mk");
                            processOldSemanticLink(modelId,
                                    sourceModelId, sourceObjectId, sourceValue, sourceNativeId, sourceModelKey, 
                                    destModelId, destObjectId, destValue, destNativeId, destModelKey);
                        }
                    }
                    else if(BackupXml.STEWARD.equals(reader.getLocalName()))
                    {
                        // The steward's ID is read from USER_ID and its type from TYPE.
                        processSteward(getObjId(reader, BackupXml.OBJECT_ID), getInt(reader, BackupXml.USER_ID),
                                getString(reader, BackupXml.TYPE));
                    }
                    else if(BackupXml.CONTENT.equals(reader.getLocalName()))
                    {
                        // getString returns "" for a missing attribute, so name, native ID, import
                        // date and model key are never null.
                        processContent(new ObjectIdentifier(getInt(reader, BackupXml.MODEL_ID),1), getString(reader, BackupXml.NAME),
                                getString(reader, BackupXml.NATIVE_ID), getString(reader, BackupXml.IMPORT_DATE),
                                getString(reader, BackupXml.MODEL_KEY));
                    }
                }
            }
            reader.close();
        }
        catch(IOException | XMLStreamException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Process model header.
     *
     * @param object Model object.
     * @param type Model type.
     * @param technicalProfile Model technical profile.
     * @param businessProfile Model business profile.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processModel(ObjectIdentifier object, Integer type, Integer technicalProfile, Integer businessProfile) throws T;

    /**
     * Process a sub-definition (metadata) in the model.
     *
     * @param objectId Object ID.
     * @param name Sub-definition name.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processCustomAttribute(Integer objectId, String name) throws T;

    /**
     * Process an entity.
     *
     * @param entity entity.
     * @param systemType System type.
     * @param entityType Entity type.
     * @param businessType Business type.
     * @param name Name.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processEntity(ObjectIdentifier entity, Integer systemType, Integer entityType, Integer businessType, String name) throws T;

    /**
     * Process an attribute.
     *
     * @param object Object.
     * @param systemType System type.
     * @param attributeType Attribute type.
     * @param businessType Business type.
     * @param position Position.
     * @param value Value.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processAttribute(ObjectIdentifier object, Integer systemType, Integer attributeType, Integer businessType, Integer position, String value) throws T;

    /**
     * Process a relationship.
     *
     * @param source Source object (child).
     * @param destination Destination object (parent).
     * @param systemType System type.
     * @param relationshipType Relationship type.
     * @param businessType Business type.
     * @param groupType Group type.
     * @param position Position.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processRelationship(ObjectIdentifier source, ObjectIdentifier destination, Integer systemType, Integer relationshipType, Integer businessType, Integer groupType, Integer position) throws T;

    /**
     * Process an external relationship.
     *
     * @param source Source object.
     * @param model Destination model.
     * @param systemType System type.
     * @param relationshipType Relationship type.
     * @param businessType Business type.
     * @param groupType Group type.
     * @param position Position.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processExternalRelationship(ObjectIdentifier source, ObjectIdentifier model, Integer systemType, Integer relationshipType, Integer businessType, Integer groupType, Integer position) throws T;

    /**
     * Process a diagram.
     *
     * @param object Diagram identifier.
     * @param flags Diagram flags.
     * @param value Diagram value.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processDiagram(ObjectIdentifier object, String flags, String value) throws T;

    /**
     * Process a data-packaging link.
     *
     * @param source Source object.
     * @param destination Destination object.
     * @param linkType Link type.
     * @param flags Flags.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processDataPackagingLink(ObjectIdentifier source, ObjectIdentifier destination, Integer linkType, Integer flags) throws T;

    /**
     * Process a lineage link.
     *
     * @param source Source object.
     * @param destination Destination object.
     * @param model Virtual model.
     * @param linkType Link type.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processLineageLink(ObjectIdentifier source, ObjectIdentifier destination, ObjectIdentifier model, Integer linkType) throws T;

    /**
     * Process an old-format semantic link.
     *
     * @param modelId Model ID (of the source model, it is backup an xml has only a model).
     * @param sourceModelId Source model ID.
     * @param sourceObjectId Source object ID (work-object).
     * @param sourceValue Value of the source object.
     * @param sourceNativeId Source native-ID.
     * @param sourceModelKey Source standard-KEY.
     * @param destModelId Destination model ID.
     * @param destObjectId Destination object ID (conceptual/final object).
     * @param destValue Value of the destination object.
     * @param destNativeId Destination native-ID.
     * @param destModelKey Destination standard-KEY.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processOldSemanticLink(
            Integer modelId,
            Integer sourceModelId,
            Integer sourceObjectId,
            String sourceValue,
            String sourceNativeId,
            String sourceModelKey,
            Integer destModelId,
            Integer destObjectId,
            String destValue,
            String destNativeId,
            String destModelKey) throws T;

    /**
     * Process a semantic link.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processSemanticLink(
            Integer modelId,
            String sourceObjectValue, byte[] sourceObjectHash, Integer sourceObjectType,
            String sourceModelValue, byte[] sourceModelHash,
            String destObjectValue, byte[] destObjectHash, Integer destObjectType,
            String destModelValue, byte[] destModelHash) throws T;

    /**
     * Process a steward.
     *
     * @param object Object.
     * @param userId Steward ID.
     * @param type Steward type.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processSteward(ObjectIdentifier object, Integer userId, String type) throws T;

    /**
     * Process content.
     *
     * @param model Model.
     * @param name Content name.
     * @param nativeId Content native ID.
     * @param importDate Import date.
     * @param modelKey Model STID.
     * @throws T  Errors based on the used implementation.
     */
    protected abstract void processContent(ObjectIdentifier model, String name, String nativeId, String importDate, String modelKey) throws T;

    /**
     * Get object ID from an attribute.
     *
     * @param reader Reader.
     * @param attributeName Attribute name.
     * @return Object ID.
     */
    private ObjectIdentifier getObjId(XMLStreamReader reader, String attributeName) {return new ObjectIdentifier(modelId, getInt(reader, attributeName));}

    /**
     * Get an array of bytes from an attribute.
     *
     * @param reader Reader.
     * @param attributeName Attribute name.
     * @return Array of bytes.
     */
    private byte[] getBytes(XMLStreamReader reader, String attributeName)
    {
        String attributeValue = reader.getAttributeValue(null, attributeName);
        // A value that is not valid hex is handled by HashUtil.fromHexString.
        if(attributeValue != null && !attributeValue.isEmpty()) {return HashUtil.fromHexString(attributeValue);}
        return null;
    }

    /**
     * Get an integer from an attribute.
     *
     * @param reader Reader.
     * @param attributeName Attribute name.
     * @return Integer.
     */
    private Integer getInt(XMLStreamReader reader, String attributeName)
    {
        String attributeValue = reader.getAttributeValue(null, attributeName);
        // An empty or missing attribute gives null, not 0. A value that does not parse throws
        // NumberFormatException out of readFile.
        if(attributeValue != null && !attributeValue.isEmpty()) {return Integer.parseInt(attributeValue);}
        return null;
    }

    /**
     * Get a string from an attribute.
     *
     * @param reader Reader.
     * @param attributeName Attribute name.
     * @return String.
     */
    private String getString(XMLStreamReader reader, String attributeName)
    {
        String attributeValue = reader.getAttributeValue(null, attributeName);
        // A missing attribute and an empty one both become "", unlike getNullString.
        if(attributeValue == null) {attributeValue = "";}
        return attributeValue;
    }

    /**
     * Get a string from an attribute, the empty string is converted in null.
     *
     * @param reader Reader.
     * @param attributeName Attribute name.
     * @return String.
     */
    private String getNullString(XMLStreamReader reader, String attributeName)
    {
        String attributeValue = reader.getAttributeValue(null, attributeName);
        if(attributeValue != null && !attributeValue.isEmpty()) {return attributeValue;}
        return null;
    }
}
