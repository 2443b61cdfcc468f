package SolraRex;

import java.sql.Types;

/**
 * A row a QueryTreeReader builds from an input row: its value is its record.
 */
class ResultRow extends CellValue {
    private final Row source;

    ResultRow(Row source) {
        // No record at first; Types.OTHER because the value is a record that setRecord puts in.
        super(null, Types.OTHER);
        this.source = source;
    }

    public Attribute getRecord() {
        return (Attribute) getValue();
    }

    public void setRecord(Attribute record) {
        setValue(record);
    }
}
