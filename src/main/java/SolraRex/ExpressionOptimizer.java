package SolraRex;

/**
 * Rewrites the criteria of chunks joined with AND or OR, or negated, into fewer criteria. The
 * driver pushes criteria to NetSuite as SQL text and keeps no values of the keys they compare, so
 * no rewrite is found: each method gives null, and the chunks keep their clauses joined as
 * written (CriteriaChunk).
 */
final class ExpressionOptimizer {

    private ExpressionOptimizer() {
    }

    /**
     * Mode and settings are not read. The null result means the two groups were not merged.
     */
    public static CriteriaGroup and(CriteriaGroup first, CriteriaGroup second, OptimizationMode mode, Configuration settings) {
        return null;
    }

    public static CriteriaGroup or(CriteriaGroup first, CriteriaGroup second, OptimizationMode mode, Configuration settings) {
        return null;
    }

    static CriteriaGroup optimize(CriteriaGroup group, OptimizationMode mode, Configuration settings) {
        return null;
    }
}
