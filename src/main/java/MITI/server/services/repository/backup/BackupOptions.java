package MITI.server.services.repository.backup;

/**
 * Backup options. This classes is used in import/export process to manage the data are imported or exported.
 *
 */
public class BackupOptions
{
    /**
     * Backup the main information of the model.
     */
    public static final BackupOptions SMALL = new BackupOptions(false, false, false, false);
    /**
     * Backup the model information, the data packaging links and the lineage links.
     */
    public static final BackupOptions LINEAGE = new BackupOptions(true, true, false, false);
    /**
     * Backup in addition to {@link #LINEAGE}, the mapping cache.
     */
    public static final BackupOptions METADATA = new BackupOptions(true, true, true, false);
    /**
     * Backup in addition to {@link #METADATA}, the attributes deemed as data-specific.
     */
    public static final BackupOptions FULL = new BackupOptions(true, true, true, true);

    /**
     * Backup data packaging links.
     */
    private boolean dataPackaging;
    /**
     * Backup lineage links.
     */
    private boolean lineage;
    /**
     * Backup the model caches containing the mapping between work and final semantic links.
     */
    private boolean cache;
    /**
     * Backup data-specific attributes, Max Value and Min Value.
     */
    private boolean data;

    /**
     * Constructor.
     *
     * @param dataPackaging Backup data packaging links.
     * @param lineage Backup lineage links.
     * @param cache Backup the model caches.
     * @param data Backup data-specific attributes, Max Value and Min Value.
     */
    public BackupOptions(boolean dataPackaging, boolean lineage, boolean cache, boolean data)
    {
        // The four flags are never changed after construction, so shared constants such as FULL
        // can be handed to several writers at once.
        this.dataPackaging = dataPackaging;
        this.lineage = lineage;
        this.cache = cache;
        this.data = data;
    }

    /**
     * Backup data packaging links.
     *
     * @return True, data packaging links should be backup.
     */
    public boolean backupDataPackaging()
    {
        return dataPackaging;
    }

    /**
     * Backup lineage links.
     *
     * @return True, lineage links should be backup.
     */
    public boolean backupLineage()
    {
        return lineage;
    }

    /**
     * Backup the model caches containing the mapping between work and final semantic links.
     *
     * @return True, the caches should be backup.
     */
    public boolean backupCache()
    {
        return cache;
    }

    /**
     * Backup data-specific attributes, Max Value and Min Value.
     *
     * @return True, the data-specific attributes should be backup.
     */
    public boolean backupData()
    {
        return data;
    }

    /**
     * Converts the options of the backup in string containing 4 characters.
     */
    @Override
    public String toString()
    {
        // Produces one character per flag, in the order dataPackaging, lineage, cache, data. FULL
        // gives "1111", METADATA "1110", LINEAGE "1100" and SMALL "0000". The writer stores this
        // string as the scope of the backup root, so changing the order changes how existing files
        // read.
        return (dataPackaging ? "1" : "0") +
                (lineage ? "1" : "0") +
                (cache ? "1" : "0") +
                (data ? "1" : "0");
    }
}
