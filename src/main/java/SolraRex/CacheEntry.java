package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The customizations of one account that ColumnMetadataLoader has read, by customization type
 * (such as entityCustomField): the rows CustomizationFetcher gave for that type.
 */
public class CacheEntry {
    /**
     * Hashtable takes no null keys or values, and each of its calls is synchronized.
     */
    public Hashtable<String, Vector<SearchResult>> entries = new Hashtable<String, Vector<SearchResult>>();
}
