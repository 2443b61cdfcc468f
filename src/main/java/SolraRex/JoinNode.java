package SolraRex;

/**
 * The root of a plan's tree of sources when it joins them (QueryPlan.getRootNode): the SELECT it
 * stands for, the temporary tables it reads, its source and the key it partitions the rows by.
 */
public class JoinNode {
    private final SelectQuery query;
    /**
     * Starts empty. It is filled through getTempTables, which returns this list itself, so
     * additions there change the node.
     */
    private final ExpressionList<ColumnDef2> tempTables = new ExpressionList<ColumnDef2>();
    private final DataSource source;
    private final String partitionKey;

    /**
     * The query, source and partition key are kept exactly as given.
     */
    public JoinNode(SelectQuery query, DataSource source, String partitionKey) {
        this.query = query;
        this.source = source;
        this.partitionKey = partitionKey;
    }

    public SelectQuery getQuery() {
        return query;
    }

    public ExpressionList<ColumnDef2> getTempTables() {
        return tempTables;
    }

    public DataSource getSource() {
        return source;
    }

    /**
     * The name of the derived table a pushed-down query of the node gets.
     */
    public String getPartitionKey() {
        return partitionKey;
    }
}
