/*
 * Identifies an object by a model id and an object id within that model. It orders by model first,
 * then by object, and its equality and hash use both numbers, so it can serve as a map or set key.
 */
package MITI.server.services.common.mir;

/**
 * Names one object of one model: the model id and the object id within that model.
 */
public class ObjectIdentifier implements Comparable<ObjectIdentifier>
{
	private int modelId;
	private int objectId;
	
	/**
	 * Leaves both ids at 0.
	 */
	public ObjectIdentifier()
	{
	}
	
	public ObjectIdentifier(int modelId, int objectId)
	{
		this.modelId = modelId;
		this.objectId = objectId;
	}
	
	public ObjectIdentifier(ObjectIdentifier clone)
	{
		this(clone.modelId, clone.objectId);
	}
	
	public int getModelId()
	{
		return modelId;
	}
	
	public int getObjectId()
	{
		return objectId;
	}
	
	@Override
	public int compareTo(ObjectIdentifier other)
	{
		// The model id decides first, so 1:9 sorts before 2:0; the object id breaks ties only
		// within one model.
		int result = Integer.compare(modelId, other.modelId);
		return result != 0 ? result : Integer.compare(objectId, other.objectId);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ObjectIdentifier))
			return false;
		ObjectIdentifier other = (ObjectIdentifier) obj;
		return modelId == other.modelId && objectId == other.objectId;
	}
	
	@Override
	public int hashCode()
	{
		// Consistent with equals; for example 2:5 hashes to 31*2+5 = 67.
		return 31 * modelId + objectId;
	}
	
	@Override
	public String toString()
	{
		// The "model:object" text MappingIoUtil writes into table and column attributes.
		return modelId + ":" + objectId;
	}
}
