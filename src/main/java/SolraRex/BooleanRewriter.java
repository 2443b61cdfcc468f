package SolraRex;

/**
 * Rewrites NOT of a boolean literal into the other literal: an entry NOT TRUE becomes FALSE and
 * NOT FALSE becomes TRUE, under the entry's name.
 */
final class BooleanRewriter implements QueryRewriter {

    @Override
    public boolean matches(Clause clause) {
        if (!(clause instanceof NamedCondition) || !(((NamedCondition) clause).getExpression() instanceof GroupNode)) {
            return false;
        }
        Expression operand = ((GroupNode) ((NamedCondition) clause).getExpression()).getCondition();
        // Only a non-parameter BOOLEAN literal is rewritten. Parameters and null values stay as
        // they are.
        return operand instanceof SqlValue && !((SqlValue) operand).isParameter() && operand.getValue() != null
                && operand.getValue().getType() == SqlType.BOOLEAN;
    }

    @Override
    public Expression rewrite(Clause clause) throws Exception {
        SqlLiteral operand = ((GroupNode) ((NamedCondition) clause).getExpression()).getCondition().getValue();
        // The literal's value is flipped: a true operand gives "false", anything else "true".
        SqlValue value = new SqlValue(SqlType.BOOLEAN, operand.asBoolean(false) ? "false" : "true");
        // Keeps the entry's name and alias flag, so the output column stays the same.
        return new NamedCondition(clause.getName(), value, clause.hasAlias());
    }
}
