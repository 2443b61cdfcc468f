package SolraRex;

import java.util.LinkedHashMap;

/**
 * The criteria of a condition by the key they are on, joined with AND or OR: the expression
 * behind a criteria chunk (CriteriaChunk), or the keys of a join (JoinedRecordList: each key of
 * the rows indexed, with the criterion whose first key is the matching key of the other table).
 */
public class CriteriaGroup extends LinkedHashMap<KeyRef, Criterion> {
    private static final long serialVersionUID = 1L;

    /**
     * With one entry, as built for a single field, the operator has no effect.
     */
    public enum Operator {
        AND,
        OR
    }

    private final Operator operator;
    private final CriteriaContext connection;

    /**
     * An empty group of criteria joined with the operator.
     */
    public CriteriaGroup(Operator operator, CriteriaContext connection) {
        this.operator = operator;
        this.connection = connection;
    }

    /**
     * The group of one criterion on a field.
     */
    public CriteriaGroup(String fieldName, Criterion criterion, CriteriaContext connection) {
        this(Operator.AND, connection);
        // The field becomes a key with no table, index -1 and no value.
        put(new KeyRef(new KeyRange(null, fieldName, -1, null)), criterion);
    }

    public Operator getOperator() {
        return operator;
    }

    public CriteriaContext getConnection() {
        return connection;
    }

    /**
     * The group rewritten by the optimizer, or null when it finds no rewrite (ExpressionOptimizer).
     */
    public CriteriaGroup optimize(OptimizationMode mode, Configuration settings) {
        // Null means no rewrite, and the caller then keeps this group as it is.
        return ExpressionOptimizer.optimize(this, mode, settings);
    }
}
