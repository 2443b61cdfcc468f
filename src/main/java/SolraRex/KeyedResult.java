package SolraRex;

/**
 * A record with the key it is sorted by.
 */
public class KeyedResult implements NamedItem {
    private String key;
    public SearchResult result;

    public KeyedResult(String key, SearchResult result) {
        this.key = key;
        this.result = result;
    }

    @Override
    public String getName() {
        return key;
    }

    /**
     * Renaming changes the key it is sorted by.
     */
    @Override
    public void setName(String name) {
        this.key = name;
    }
}
