package SolraRex;

/**
 * SELECT [DISTINCT] entries [FROM table joins] [WHERE] [GROUP BY] [HAVING] [ORDER BY]
 * [LIMIT/TOP] [OFFSET]. A SELECT without FROM has no table.
 */
public class SelectQuery extends Query {
    private boolean distinct;
    private ExpressionList<FilterCondition> joins = new ExpressionList<FilterCondition>();
    private ExpressionList<Expression> groupBy = new ExpressionList<Expression>();
    private LiteralNode having;
    private ExpressionList<SubqueryNode> orderBy = new ExpressionList<SubqueryNode>();
    private Expression limit;
    private Expression offset;

    public SelectQuery(ParseContext context) {
        super(context);
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.SELECT;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    /**
     * The tables of FROM that are not joined: the main table, or none for a SELECT without FROM
     * (tables after a comma are joins, see getJoins).
     */
    public ExpressionList<ColumnDef2> getSelectList() {
        // A new list is built on each call, so adding to it leaves the query's table unchanged.
        ExpressionList<ColumnDef2> tables = new ExpressionList<ColumnDef2>();
        if (table != null) {
            tables.add(table);
        }
        return tables;
    }

    /**
     * The tables joined to the main table, in the order written.
     */
    public ExpressionList<FilterCondition> getJoins() {
        return joins;
    }

    @Override
    public boolean hasJoins() {
        return !joins.isEmpty();
    }

    public ExpressionList<Expression> getGroupBy() {
        return groupBy;
    }

    public LiteralNode getHaving() {
        return having;
    }

    public void setHaving(LiteralNode having) {
        this.having = having;
    }

    public ExpressionList<SubqueryNode> getOrderBy() {
        return orderBy;
    }

    /**
     * The row limit (LIMIT n or TOP n) as a number, -1 when there is none or it is not known
     * yet (an unbound parameter).
     */
    public int getLimit() {
        // -1 also covers a value that toInt cannot turn into a number, so -1 means "no usable
        // limit", not only "no LIMIT".
        return limit == null || limit.getValue() == null ? -1 : limit.getValue().toInt(-1);
    }

    public Expression getLimitExpression() {
        return limit;
    }

    public void setLimit(Expression limit) {
        this.limit = limit;
    }

    /**
     * The number of rows skipped (OFFSET m), 0 when there is none; -1 while it is an unbound
     * parameter.
     */
    public int getOffset() {
        // An absent OFFSET gives 0, but a present one that is unbound or not a number gives -1;
        // callers must check for -1 before skipping rows.
        if (offset == null) {
            return 0;
        }
        return offset.getValue() == null ? -1 : offset.getValue().toInt(-1);
    }

    public Expression getOffsetExpression() {
        return offset;
    }

    public void setOffset(Expression offset) {
        this.offset = offset;
    }

    @Override
    public ColumnDef2 findTable(String qualifier) {
        ColumnDef2 found = super.findTable(qualifier);
        // The joins are searched only when the base lookup finds nothing and the qualifier is not
        // null. Alias and name match without regard to case, and the first join in written order
        // wins.
        for (int i = 0; found == null && qualifier != null && i < joins.size(); i++) {
            ColumnDef2 joined = joins.get(i).getTable();
            if (qualifier.equalsIgnoreCase(joined.getAlias()) || qualifier.equalsIgnoreCase(joined.getName())) {
                found = joined;
            }
        }
        return found;
    }

    protected void copyFrom(Query query) {
        super.copyFrom(query);
        // The select parts come only from another SelectQuery; from any other Query only the base
        // parts are taken over.
        if (query instanceof SelectQuery) {
            SelectQuery select = (SelectQuery) query;
            distinct = select.distinct;
            joins = ExpressionList.copyOf(select.joins);
            groupBy = ExpressionList.copyOf(select.groupBy);
            having = Expression.copy(select.having);
            orderBy = ExpressionList.copyOf(select.orderBy);
            limit = Expression.copy(select.limit);
            offset = Expression.copy(select.offset);
        }
    }

    @Override
    public Object clone() {
        // The constructor gets a null context; copyFrom then takes over the base and select parts
        // from this query.
        SelectQuery copy = new SelectQuery(null);
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SELECT ");
        sb.append(distinct ? "DISTINCT " : "").append(ExpressionList.join(getColumnEntries()));
        if (table != null) {
            sb.append(" FROM ").append(table);
            // Nothing is put between joins, so each join's own text must begin with its separator
            // and keyword. Joins are written only when there is a FROM table.
            for (FilterCondition join : joins) {
                sb.append(join);
            }
        }
        sb.append(whereText());
        if (!groupBy.isEmpty()) {
            sb.append(" GROUP BY ").append(ExpressionList.join(groupBy));
        }
        if (having != null) {
            sb.append(" HAVING ").append(having);
        }
        // ORDER BY, LIMIT and OFFSET always come after HAVING, in that order, through tailText.
        return sb.append(tailText()).toString();
    }

    /**
     * " ORDER BY ... LIMIT n OFFSET m", as far as present.
     */
    protected String tailText() {
        StringBuilder sb = new StringBuilder();
        if (!orderBy.isEmpty()) {
            sb.append(" ORDER BY ").append(ExpressionList.join(orderBy));
        }
        if (limit != null) {
            sb.append(" LIMIT ").append(limit);
        }
        if (offset != null) {
            sb.append(" OFFSET ").append(offset);
        }
        return sb.toString();
    }
}
