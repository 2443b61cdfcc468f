package SolraRex;

import java.math.BigInteger;

/**
 * Folds an entry that is arithmetic (+, -, *) on whole-number literals into the literal of its
 * value, under the entry's name: SELECT 1 + 2 * 3 AS n becomes SELECT 7 AS n (and SET x = 1 + 2,
 * SET x = 3). A value that does not fit a BIGINT is left as written.
 */
final class ConstantFoldingRewriter implements QueryRewriter {

    @Override
    public boolean matches(Clause clause) {
        // fold runs here and again in rewrite. Call rewrite only after matches returned true,
        // because fold is non-null only then.
        return clause instanceof NamedCondition && ((NamedCondition) clause).getExpression() instanceof BinaryExpression
                && fold(((NamedCondition) clause).getExpression()) != null;
    }

    @Override
    public Expression rewrite(Clause clause) throws Exception {
        // The folded value is written as decimal text, so 1 + 2 * 3 becomes the NUMBER literal
        // "7".
        SqlValue value = new SqlValue(SqlType.NUMBER, fold(((NamedCondition) clause).getExpression()).toString());
        // The entry keeps its name and whether it has an alias; only its expression is replaced.
        return new NamedCondition(clause.getName(), value, clause.hasAlias());
    }

    /**
     * The value of the expression when it is a whole-number literal or +, - or * on such
     * expressions and fits a BIGINT; null otherwise.
     */
    private static BigInteger fold(Expression expression) {
        // A parameter is not folded, because its value is not known until the statement runs.
        if (expression instanceof SqlValue && !((SqlValue) expression).isParameter()) {
            SqlLiteral literal = ((SqlValue) expression).getValue();
            if (literal == null || literal.getType() != SqlType.NUMBER) {
                return null;
            }
            try {
                // The text is trimmed. A number such as "1.5" throws NumberFormatException, so the
                // literal is not folded.
                return new BigInteger(literal.getString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (!(expression instanceof BinaryExpression)) {
            return null;
        }
        BinaryExpression binary = (BinaryExpression) expression;
        BigInteger left = fold(binary.getLeft());
        // The right side is not folded when the left cannot be.
        BigInteger right = left == null ? null : fold(binary.getRight());
        if (right == null) {
            return null;
        }
        BigInteger result;
        switch (binary.getOperator()) {
            case ADD:
                result = left.add(right);
                break;
            case SUBTRACT:
                result = left.subtract(right);
                break;
            case MULTIPLY:
                result = left.multiply(right);
                break;
            default:
                // Division and any other operator are left as written, so 7 / 2 stays as it is.
                return null;
        }
        // bitLength < 64 keeps values from -2^63 to 2^63 - 1. Each nested result is checked too,
        // so (9223372036854775807 + 1) - 1 is left as written.
        return result.bitLength() < 64 ? result : null;
    }
}
