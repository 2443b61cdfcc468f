package SolraRex;

/**
 * Options of a metadata cache: the table types it keeps entries for.
 */
public class MetadataOptions {
    public final TableTypeSet tableTypes;

    public MetadataOptions(TableTypeSet tableTypes) {
        this.tableTypes = tableTypes;
    }
}
