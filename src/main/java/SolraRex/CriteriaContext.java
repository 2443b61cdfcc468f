package SolraRex;

/**
 * What the pushdown classes (criteria chunks and groups, key filters, the join index of
 * JoinedRecordList) see while they decide what goes to NetSuite: the connection, with its
 * properties and log, and the metadata of the tables searched. (Not the QueryContext of a
 * statement.)
 */
public class CriteriaContext {
    private final Configuration connection;
    private final MetadataProvider metadata;

    /**
     * @param metadata the metadata of the tables searched, or null when no key filter runs
     */
    public CriteriaContext(Configuration connection, MetadataProvider metadata) {
        this.connection = connection;
        // May be null; only a context that runs a key filter needs it.
        this.metadata = metadata;
    }

    /**
     * The connection: its properties and its log (LoggerProvider).
     */
    public Configuration getConfig() {
        return connection;
    }

    public MetadataProvider getMetadata() {
        return metadata;
    }

    /**
     * The formatter of SQL text: with quoted, values are written as SQL literals; without, as
     * their plain text.
     */
    public SqlFormatter formatter(boolean quoted) {
        // quoted picks the literal-writing formatter; otherwise PLAIN writes the values' plain
        // text.
        return quoted ? SqlFormatter.getInstance() : SqlFormatter.PLAIN;
    }
}
