package SolraRex;

/**
 * An aggregation over all rows a plan runs on the rows of a source (QueryPlan.getOperation).
 */
public interface AggregateOperation {
}
