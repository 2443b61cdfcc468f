package SolraRex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A criterion of the pushdown: the condition on a field (its SQL) and the alternatives of keys
 * it compares, one group of keys (RowGroup) each. A key filter (AbstractKeyFilter) reads the
 * ranges and conditions of the alternatives; a join (JoinedRecordList) the key of each.
 */
public class Criterion implements Iterable<RowGroup> {
    private final String fieldName;
    private final String sql;
    private final List<RowGroup> groups = new ArrayList<RowGroup>();

    /**
     * @param sql the condition as SQL text, or null for the condition of the keys alone
     */
    public Criterion(String fieldName, String sql) {
        this.fieldName = fieldName;
        this.sql = sql;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Criterion add(RowGroup group) {
        groups.add(group);
        return this;
    }

    @Override
    public Iterator<RowGroup> iterator() {
        return groups.iterator();
    }

    /**
     * True when the criterion can match nothing: it has neither a condition nor an alternative.
     */
    public boolean isEmpty() {
        // A criterion with SQL but no alternatives is not empty; its condition still applies.
        return sql == null && groups.isEmpty();
    }

    /**
     * The condition as SQL text: the given one, or, for the keys alone, the key columns of the
     * first alternative (col or (col1, col2)).
     */
    public String toSql() {
        // Given SQL is returned as it is. With neither SQL nor alternatives, the result is null.
        if (sql != null || groups.isEmpty()) {
            return sql;
        }
        List<Expression> columns = new ArrayList<Expression>();
        // Only the first alternative names the columns; the other alternatives do not appear in
        // the text.
        for (KeyPart part : groups.get(0)) {
            columns.add(part.getRef().getRange().toCondition());
        }
        // One key gives its column alone; several give a parenthesized list such as (col1, col2).
        return columns.size() == 1 ? SqlFormatter.getInstance().format(columns.get(0))
                : SqlFormatter.getInstance().format(new SqlExprList(columns.toArray(new Expression[0])));
    }

    /**
     * The alternatives, each a criterion of one group of keys with the same condition.
     */
    public List<Criterion> getAlternatives(CriteriaContext context) {
        List<Criterion> alternatives = new ArrayList<Criterion>();
        for (RowGroup group : groups) {
            // Each alternative keeps the field and the SQL but holds one group only, so it can be
            // handled on its own.
            alternatives.add(new Criterion(fieldName, sql).add(group));
        }
        return alternatives;
    }

    /**
     * The key ranges of each alternative, or null when there is none.
     */
    public List<KeyRange[]> getKeyRanges(LogSink log, boolean includeOpen) {
        // No alternatives gives null, not an empty list.
        if (groups.isEmpty()) {
            return null;
        }
        List<KeyRange[]> ranges = new ArrayList<KeyRange[]>();
        for (RowGroup group : groups) {
            List<KeyRange> keys = new ArrayList<KeyRange>();
            for (KeyPart part : group) {
                KeyRange range = part.getRef().getRange();
                // Open ranges are dropped unless includeOpen is set. An alternative may then have
                // an empty array, but it stays in the list, so positions still match the groups.
                if (includeOpen || !range.isOpen()) {
                    keys.add(range);
                }
            }
            ranges.add(keys.toArray(new KeyRange[0]));
        }
        return ranges;
    }

    /**
     * The key columns of each alternative as conditions (KeyRange.toCondition), or null when
     * there is none.
     */
    public List<Expression[]> getExpressions(LogSink log, boolean includeOpen) {
        List<KeyRange[]> ranges = getKeyRanges(log, includeOpen);
        if (ranges == null) {
            return null;
        }
        List<Expression[]> expressions = new ArrayList<Expression[]>();
        for (KeyRange[] keys : ranges) {
            Expression[] conditions = new Expression[keys.length];
            for (int i = 0; i < keys.length; i++) {
                conditions[i] = keys[i].toCondition();
            }
            expressions.add(conditions);
        }
        return expressions;
    }

    @Override
    public String toString() {
        // May be null, as toSql is for a criterion with neither SQL nor alternatives.
        return toSql();
    }
}
