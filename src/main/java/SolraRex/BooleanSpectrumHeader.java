package SolraRex;

import java.util.List;

/**
 * The key node of a range search (SearchCallback): the groups of keys the range is searched with,
 * kept unchanged between freeze and unfreeze.
 */
public interface BooleanSpectrumHeader {
    /**
     * Calls come in pairs: freeze before the key groups are read, unfreeze after.
     */
    void freeze();

    void unfreeze();

    /**
     * The key groups of a range search, with or without the groups of NULL keys.
     */
    List getRangeKeyGroups(boolean includeNull);

    /**
     * The key groups of a search by keys, with or without the groups of NULL keys.
     */
    List<KeyRange[]> getKeyGroups(boolean includeNull);
}
