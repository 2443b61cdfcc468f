package SolraRex;

import java.util.EnumMap;

/**
 * The settings of one query-engine profile. A key set to null stays in the map with no value.
 */
public class OptionMap {
    private final EnumMap<OptionKey, Object> values = new EnumMap<OptionKey, Object>(OptionKey.class);

    public void set(OptionKey key, Object value) {
        // A null value is stored as it is, so contains reports the key while get returns null, the
        // same as for an unset key.
        values.put(key, value);
    }

    /**
     * The value of the key, or null when it is not set.
     */
    public Object get(OptionKey key) {
        return values.get(key);
    }

    /**
     * True when the key has been set, even to null.
     */
    public boolean contains(OptionKey key) {
        return values.containsKey(key);
    }
}
