package SolraRex;

/**
 * Drops a cast that changes nothing: CAST(literal AS type), without a length, where the literal
 * already has the type (CAST('a' AS VARCHAR), CAST(5 AS INTEGER)) becomes the literal, with the
 * alias of the cast.
 */
final class TypeCastRewriter implements QueryRewriter {

    @Override
    public boolean matches(Clause clause) {
        if (!(clause instanceof FunctionCall) || !StringUtil.equalsIgnoreCase(clause.getName(), "CAST")) {
            return false;
        }
        ExpressionList<Expression> arguments = ((FunctionCall) clause).getArguments();
        // A parameter is left alone, since the test needs a known literal value.
        if (arguments.size() != 2 || !(arguments.get(0) instanceof SqlValue) || ((SqlValue) arguments.get(0)).isParameter()
                || !(arguments.get(1) instanceof SqlValue) || arguments.get(1).getValue() == null) {
            return false;
        }
        SqlLiteral value = arguments.get(0).getValue();
        String type = arguments.get(1).getValue().getString();
        // A NULL literal keeps its cast, so the NULL stays typed.
        return value != null && !value.isNull() && type != null
                && new CastFunction().resolveResultType(new Object[] {null, type}) == value.getTypeCode();
    }

    @Override
    public Expression rewrite(Clause clause) throws Exception {
        // Cloned so the result shares no node with the original call.
        SqlValue value = (SqlValue) ((FunctionCall) clause).getArguments().get(0).clone();
        value.setAlias(clause.getAlias());
        return value;
    }
}
