package MITI.sdk;

/**
 * A directory structure model (element type 286), a multi-model whose type tells ETL, BI,
 * repository, file system or database structures apart; nested models have it as their parent.
 */
public class MIRDirectoryStructureModel extends MIRModel {

	private final byte type;

	public MIRDirectoryStructureModel(byte type) {
		// 286 is the number MIRElementType names DirectoryStructureModel; the type byte is kept as
		// given.
		super((short) 286);
		this.type = type;
	}

	public byte getType() {
		return type;
	}
}
