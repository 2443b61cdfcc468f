package SolraRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The error records of one failure, with named properties about it. ErrorRecordException carries
 * them into a JDBC SQLException.
 */
public class ErrorRecords {
    private final List<ErrorBuilder> records;
    private final Map<String, String> properties;

    public ErrorRecords(List<ErrorBuilder> records, Map<String, String> properties) {
        // Both are copied, so later changes to the caller's list or map do not show here. null
        // gives an empty list or map.
        this.records = records == null ? new ArrayList<>() : new ArrayList<>(records);
        this.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
    }

    public List<ErrorBuilder> getRecords() {
        // A read-only view, so callers cannot add records.
        return Collections.unmodifiableList(records);
    }

    /**
     * The property's value, or null if it is not set.
     */
    public String findProperty(String name) {
        return properties.get(name);
    }

    /**
     * One line per record: the message, led by the category and code when detailed.
     */
    public String format(boolean detailed) {
        StringBuilder text = new StringBuilder();
        for (ErrorBuilder record : records) {
            // A newline goes only between records. With no records the text is empty.
            if (text.length() > 0) {
                text.append('\n');
            }
            if (detailed) {
                text.append('[');
                if (record.getCategory() != null) {
                    // A record without a category shows only its code: "[SQL 5] text" with a
                    // category, "[5] text" without.
                    text.append(record.getCategory()).append(' ');
                }
                text.append(record.getCode()).append("] ");
            }
            // Uses the record's toString, which turns a null message into an empty line.
            text.append(record);
        }
        return text.toString();
    }

    /**
     * Hands each record to the visitor, in order.
     */
    public void accept(ErrorRecordVisitor visitor) throws Exception {
        for (ErrorBuilder record : records) {
            visitor.visit(record);
        }
    }

    @Override
    public String toString() {
        return format(false);
    }
}
