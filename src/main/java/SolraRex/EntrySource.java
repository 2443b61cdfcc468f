package SolraRex;

/**
 * A source whose state a CacheEntryInfo keeps: its timestamp, kind and flags. (The driver's
 * DataSource, the temporary tables of a connection, is another thing.)
 */
interface EntrySource {
    long getTimestamp();

    int getKind();

    boolean isReadOnly();

    boolean isHidden();
}
