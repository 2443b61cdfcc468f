/*
 * Snapshot of an entry source's timestamp, kind and read-only and hidden flags, taken once at
 * construction, together with the entry's sequence index.
 */
package SolraRex;

class CacheEntryInfo
{
    private EntrySource source;
    long timestamp;
    long sequence;
    int kind;
    boolean hidden;
    boolean readOnly;

    public CacheEntryInfo(EntrySource src, long entryIndex)
    {
        source = src;
        timestamp = src.getTimestamp();
        sequence = entryIndex;
        kind = src.getKind();
        readOnly = src.isReadOnly();
        hidden = src.isHidden();
    }

    public boolean isFileSource() { return source instanceof FileSource; }
    public EntrySource getSource() { return source; }
}
