package SolraRex;

/**
 * Rewrites an operation written as a call, EXPR('op', a, b), into the operation a op b (op one of
 * + - * / % ||, ExprFunction.parseOperator), as SuiteQlTranslator writes it for SuiteQL: the
 * entry keeps its alias, or is named EXPR.
 */
final class OperatorRewriter implements QueryRewriter {

    @Override
    public boolean matches(Clause clause) {
        if (!(clause instanceof FunctionCall) || !StringUtil.equalsIgnoreCase(clause.getName(), "EXPR")) {
            return false;
        }
        ExpressionList<Expression> arguments = ((FunctionCall) clause).getArguments();
        // The operator must be a literal rather than a parameter, and parseOperator must know its
        // value. Any other call is left alone, so rewrite can rely on three arguments and a
        // non-null operator.
        return arguments.size() == 3 && arguments.get(0) instanceof SqlValue && !((SqlValue) arguments.get(0)).isParameter()
                && arguments.get(0).getValue() != null && ExprFunction.parseOperator(arguments.get(0).getValue().getString()) != null;
    }

    @Override
    public Expression rewrite(Clause clause) throws Exception {
        ExpressionList<Expression> arguments = ((FunctionCall) clause).getArguments();
        BinaryExpression operation = new BinaryExpression(ExprFunction.parseOperator(arguments.get(0).getValue().getString()),
                arguments.get(1), arguments.get(2));
        // With no alias, the entry is named after the call (EXPR) and is marked as having no
        // alias.
        return clause.hasAlias() ? new NamedCondition(clause.getAlias(), operation, true) : new NamedCondition(clause.getName(), operation, false);
    }
}
