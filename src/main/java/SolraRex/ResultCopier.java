package SolraRex;

/**
 * Copies records.
 */
final class ResultCopier {
    private ResultCopier() {
    }

    /**
     * A new record with the names and values of the record (every value of each name); null for
     * null.
     */
    static SearchResult copy(SearchResult record) {
        if (record == null) {
            return null;
        }
        SearchResult copy = new SearchResult();
        for (String name : record.getNames()) {
            // Every value of a name is copied in order, so a name with several values keeps all of
            // them and their order.
            for (int i = 0; i < record.count(name); i++) {
                copy.add(name, record.getAt(name, i));
            }
        }
        return copy;
    }
}
