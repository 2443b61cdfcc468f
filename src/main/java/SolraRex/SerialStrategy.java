package SolraRex;

import java.util.HashSet;

/**
 * Decides which parts of a statement pass its checks, rejecting temporary or derived columns, CASE
 * functions and CONCAT across tables.
 */
public class SerialStrategy extends SqlVisitorBase {
    private HashSet<String> m_FromTables;
    private FunctionResolver2 m_Functions = null;

    public SerialStrategy() {
        m_FromTables = new HashSet<>();
    }

    @Override
    public QueryPlan createPlan(StatementContext context) throws Exception {
        // The resolver depends on the connection's dialect, so it has to be set before the base
        // plan is built.
        m_Functions = settings.resolverFor(context.getStatement().getConnection().getDialect());
        converter = IntArgConverter.class;
        return super.createPlan(context);
    }

    @Override
    protected boolean canVisit(Expression expr) {
        return true;
    }

    /**
     * Checks the integer value of the expression against the configured
     * page size, which is clamped to 1..1000.
     *
     * @param op the expression to check
     * @return false if the value cannot be read, else the result of {@link #isNotPrime(int, int)}
     */
    @Override
    protected boolean checkPaging(Expression op) {
        int pageSize = -1;
        try {
            pageSize = StringUtil.toInt(
                    settings.getValue("Pagesize"),
                    -1);
        } catch (OperationException e) {
            // Ignore
        }
        // A missing, unparsable, zero, negative or oversized page size becomes 1000, so the value
        // is always within 1..1000.
        if (pageSize <= 0 || pageSize > 1000) {
            pageSize = 1000;
        }

        int queryCost;
        try {
            // An unreadable value gives -1, which is below every page size and so passes.
            queryCost = op.getValue().toInt(-1);
        } catch (Exception e) {
            return false;
        }

        return isNotPrime(queryCost, pageSize);
    }

    @Override
    protected boolean checkCondition(FilterCondition cond, FunctionResolver2 ref) {
        // Conditions on temporary or derived columns, or using a comma operator, never pass.
        if (cond.getTable().isTemporary()
                || cond.getTable().isDerived()) {
            return false;
        } else if (cond.getOperator() == TokenType.COMMA) {
            return false;
        }

        return true;
    }

    @Override
    protected boolean checkClause(Clause oper, FunctionResolver2 ref) {
        if (oper instanceof ValueNode
                || oper instanceof FunctionNode) {
            return false;
        } else if (oper instanceof FunctionCall) {
            try {
                return checkSelect(
                        (FunctionCall) oper,
                        ref,
                        true);
            } catch (Exception e) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected boolean checkColumn(ColumnDef2 col) {
        if (col.isTemporary()
                || col.isDerived()) {
            return false;
        } else {
            return super.checkColumn(col);
        }
    }

    @Override
    protected boolean canPreEvaluate(Expression op, FunctionResolver2 ref) {
        if (op instanceof CaseNode) {
            // Only a reference node operand is looked at; any other or missing operand passes
            // here.
            Object operand = ((CaseNode) op).getOperand();
            if (operand instanceof ColumnRef2
                    && ((ColumnRef2) operand).getTable().getSubquery() != null) {
                markRejected(op);
                return false;
            }
            return true;
        } else if (op instanceof SubqueryExpression) {
            return true;
        }

        return super.canPreEvaluate(op, ref);
    }

    @Override
    protected boolean checkLiteral(LiteralNode op, FunctionResolver2 ref) {
        return true;
    }

    @Override
    protected boolean checkSubquery(SubqueryNode op, FunctionResolver2 ref) {
        try {
            return checkAllNodes(op.getCondition(), ref);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected boolean checkNestedExpression(Expression op, FunctionResolver2 ref) {
        if (op instanceof FunctionCall) {
            try {
                return checkSelect(
                        (FunctionCall) op,
                        ref,
                        true);
            } catch (Exception e) {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    protected boolean checkExpression(Expression op, FunctionResolver2 ref) {
        boolean retc = true;

        if (op instanceof ColumnRef2) {
            ColumnRef2 c = (ColumnRef2) op;
            if (c.getTable() != null
                    && !checkColumn(c.getTable())) {
                return false;
            }
        }

        if (op instanceof FunctionCall) {
            FunctionCall fn = (FunctionCall) op;
            // A function named CASE is rejected outright and marked, before its arguments are
            // looked at.
            if (StringUtil.equalsIgnoreCase(
                    fn.getName(), "CASE")) {
                markRejected(op);
                return false;
            }

            try {
                retc = checkSelect(
                        fn,
                        ref,
                        false);
            } catch (Exception e) {
                retc = false;
            }
        }

        return retc ? super.checkExpression(op, ref) : false;
    }

    /**
     * Checks a function and its arguments, or both sides of a binary node.
     *
     * @param op the node to check
     * @param ref the function resolver
     * @return false as soon as one part fails the check
     */
    private boolean checkAllNodes(Expression op, FunctionResolver2 ref) throws Exception {
        // Evaluation stops at the first failing part; for a binary node the right side runs only
        // if the left passes.
        boolean retc = true;
        if (op instanceof FunctionCall) {
            FunctionCall fn = (FunctionCall) op;
            retc = checkSelect(fn, ref, true);

            for (Expression child : fn.getArguments()) {
                if (!retc) {
                    break;
                }
                retc = checkAllNodes(child, ref);
            }
            return retc;
        } else if (op instanceof BinaryExpression) {
            retc = checkAllNodes(((BinaryExpression) op).getLeft(), ref);
            if (retc) {
                retc = checkAllNodes(((BinaryExpression) op).getRight(), ref);
            }
        }

        return retc;
    }

    /**
     * Clears the collected CONCAT tables and checks the function.
     *
     * @param op the function node
     * @param ref the function resolver
     * @param prechk when false, a failing node is marked as rejected
     * @return true if the function passes the check
     */
    private boolean checkSelect(FunctionCall op, FunctionResolver2 ref, boolean prechk) throws Exception {
        // The table set is shared by the whole nested check, so it is cleared once here and not
        // per recursion.
        m_FromTables.clear();
        return checkQueryBody(op, ref, prechk);
    }

    private boolean checkQueryBody(
            FunctionCall op,
            FunctionResolver2 ref,
            boolean prechk) throws Exception {
        boolean retc = true;

        // The resolver decides first whether the function is supported; the arguments are checked
        // only while the result stays true.
        retc = m_Functions.isSupported(op.getName(), op, retc);

        for (Expression n : op.getArguments()) {
            if (!retc) {
                break;
            }

            if (n instanceof ListNode
                    || n instanceof GroupNode
                    || n instanceof SubqueryExpression) {
                // A list, group or scalar argument can be overwritten by the checks below when it
                // also matches one of those types.
                retc = canPreEvaluate(n, ref);
            }

            if (n instanceof FunctionCall) {
                FunctionCall fn = (FunctionCall) n;
                // Nested functions are checked with prechk false, so a failing inner function is
                // always marked as rejected.
                retc = checkQueryBody(fn, ref, false);
            } else if (n instanceof LiteralNode) {
                retc = canPreEvaluate(n, ref);
            } else if (n instanceof ColumnRef2) {
                ColumnRef2 c = (ColumnRef2) n;
                if (c.getTable() != null) {
                    // An argument without a column leaves the previous result unchanged.
                    retc = !c.getTable().isTemporary();
                }

                // Collect the tables of CONCAT arguments
                if (StringUtil.equalsIgnoreCase(op.getName(), "CONCAT")) {
                    if (((ColumnRef2) n).getTable() != null) {
                        ColumnDef2 col = new ColumnExpression((ColumnRef2) n)
                                .bind(factory.create());
                        // Table names are normalised first, so the same table spelled differently
                        // counts once.
                        m_FromTables.add(StringUtil.lowerCase(col.getName()));
                    }
                }
            }
        }

        // CONCAT over more than one table fails the check
        if (m_FromTables.size() > 1) {
            retc = false;
        }

        if (!retc
                && !prechk) {
            markRejected(op);
        }

        return retc;
    }

    /**
     * @param test the value to check
     * @param max the largest divisor to try
     * @return true if test is below max or has a divisor between 2 and max
     */
    private boolean isNotPrime(int test, int max) {
        if (test < max) {
            return true;
        }

        // The first match scans downward, so it is the largest divisor no greater than max.
        for (int t = max; t >= 2; --t) {
            if (test % t == 0) {
                max = t;
                break;
            }
        }

        // With no divisor found, max keeps its starting value, which fails the test unless it
        // divides test itself.
        if (test % max == 0
                && max > 1) {
            return true;
        }

        return false;
    }
}
