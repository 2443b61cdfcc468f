/*
 * Holds a list of criteria chunks that are treated as alternatives, and combines sets with AND, OR
 * and negation by working on pairs of chunks. andWith and orWith return new sets, and simplify
 * folds the negated chunks into a single one. finalizeCriteria must run, directly or through
 * toString, before isConstantTrue or isConstantFalse, because it sets finalCriterion by folding
 * every chunk with orWith.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class CriteriaSet {
    private List<CriteriaChunk> criteria;
    private CriteriaChunk finalCriterion;
    private final CriteriaContext context;
    private final boolean orMode;

    public CriteriaSet(List<CriteriaChunk> chunks, boolean orCombined, CriteriaContext queryContext) {
        // Keeps the given list itself, so later changes to it, or to the list returned by
        // getCriteria, alter this set.
        this.criteria = chunks;
        this.orMode = orCombined;
        this.context = queryContext;
    }

    public CriteriaSet(boolean usePackedSearch, String context, Boolean optional, CriteriaGroup formatter, CriteriaContext queryContext) {
        // Same as the six-argument form, with orCombined set to false.
        this(usePackedSearch, context, optional, formatter, false, queryContext);
    }

    public CriteriaSet(boolean isUnknownExpr, String field, Boolean isNull, CriteriaGroup operator, boolean orCombined, CriteriaContext queryContext) {
        // Builds a one-chunk set; the fourth CriteriaChunk argument is always false here.
        this(new CriteriaChunk(isUnknownExpr, field, isNull, false, operator), orCombined, queryContext);
    }

    private CriteriaSet(CriteriaChunk src, boolean orCombined, CriteriaContext queryContext) {
        CriteriaChunk baseChunk = src;
        this.criteria = new ArrayList();
        this.criteria.add(baseChunk);
        this.orMode = orCombined;
        this.context = queryContext;
    }

    public boolean isOrMode() {
        return this.orMode;
    }

    /**
     * Forms the cross product: each chunk of this set is ANDed with each chunk of other, and
     * appendAnd adds its results to mergeResult, so 2 chunks by 3 make 6 appendAnd calls. The
     * result is in OR mode if either input was.
     */
    public CriteriaSet andWith(CriteriaSet other) throws Exception {
        ArrayList mergeResult = new ArrayList();
        for (CriteriaChunk current : this.criteria) {
            for (CriteriaChunk incoming : other.criteria) {
                current.appendAnd(incoming, mergeResult, this.context);
            }
        }

        return new CriteriaSet(mergeResult, this.orMode || other.orMode, this.context);
    }

    public CriteriaSet orWith(CriteriaSet other) throws Exception {
        HashSet mergeSet = new HashSet();
        for (CriteriaChunk current : this.criteria) {
            for (CriteriaChunk incoming : other.criteria) {
                CriteriaChunk result = current.orWith(incoming, false, this.context);
                // When two chunks cannot be merged, both are kept as separate alternatives.
                if (result == null) {
                    mergeSet.add(current);
                    mergeSet.add(incoming);
                    continue;
                }
                mergeSet.add(result);
            }
        }

        // The HashSet drops duplicate chunks, so the order of the merged list is not defined.
        ArrayList merged = new ArrayList();
        for (CriteriaChunk next : (HashSet<CriteriaChunk>) mergeSet) {
            merged.add(next);
        }
        // The union is always in OR mode, whatever modes the inputs had.
        return new CriteriaSet(merged, true, this.context);
    }

    public CriteriaSet simplify() throws Exception {
        // Negates the first chunk and ANDs each further negated chunk into it, keeping only the
        // first result appendAnd produces; an empty criteria list throws on get(0).
        CriteriaChunk current = this.criteria.get(0).negate(this.context);
        ArrayList buffer = new ArrayList();
        for (int i = 1; i < this.criteria.size(); ++i) {
            CriteriaChunk next = this.criteria.get(i);
            current.appendAnd(next.negate(this.context), buffer, this.context);
            current = (CriteriaChunk) buffer.get(0);
            buffer.clear();
        }

        return new CriteriaSet(current, this.orMode, this.context);
    }

    public void finalizeCriteria() throws Exception {
        CriteriaChunk current = this.criteria.get(0);
        boolean hasFalse = current.isFalse();
        // Folds all chunks into one with orWith in its true mode, while noting whether any chunk
        // is false.
        for (int i = 1; i < this.criteria.size(); ++i) {
            CriteriaChunk next = this.criteria.get(i);
            hasFalse = hasFalse || next.isFalse();
            current = current.orWith(next, true, this.context);
        }

        // False chunks are dropped from the list, but finalCriterion still keeps the fold over all
        // of them.
        if (hasFalse) {
            ArrayList filtered = new ArrayList();
            for (CriteriaChunk chunk : this.criteria) {
                if (!chunk.isFalse()) {
                    filtered.add(chunk);
                }
            }

            this.criteria = filtered;
        }

        this.finalCriterion = current;
    }

    public boolean isConstantTrue() {
        return this.finalCriterion.isUnknown();
    }

    public boolean isConstantFalse() {
        return this.finalCriterion.isFalse();
    }

    public boolean hasMultiple() {
        return this.criteria.size() > 1;
    }

    public List<CriteriaChunk> getCriteria() {
        return this.criteria;
    }

    @Override
    public String toString() {
        // Finalizes lazily on first use and rethrows any failure as an unchecked exception.
        if (this.finalCriterion == null) {
            try {
                this.finalizeCriteria();
            } catch (Exception e) {
                throw ConnectorException.toUnchecked(ConnectorException.wrap(e, new ErrorBuilder("Failed to finalize pushed criteria analysis.")));
            }
        }
        return this.finalCriterion.getWhereClause();
    }
}
