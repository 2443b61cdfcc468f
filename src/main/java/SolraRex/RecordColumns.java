package SolraRex;

import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A record of a result row: its columns by their options, in the order they were added, over the
 * columns of the reader that built it.
 */
class RecordColumns extends CellValue {
    private final Column[] columns;

    RecordColumns(Column[] columns) {
        // A LinkedHashMap keeps the columns in the order they were first put, reported as
        // Types.OTHER.
        super(new LinkedHashMap<Options, RecordColumn>(), Types.OTHER);
        this.columns = columns;
    }

    @SuppressWarnings("unchecked")
    private Map<Options, RecordColumn> map() {
        return (Map<Options, RecordColumn>) getValue();
    }

    /**
     * The column of the options, or null.
     */
    public RecordColumn get(Options options) {
        return map().get(options);
    }

    public void put(Options options, RecordColumn column) {
        // Putting options already present replaces the column but keeps its first position.
        map().put(options, column);
    }

    /**
     * The number of columns of the record.
     */
    public int size() {
        return map().size();
    }
}
