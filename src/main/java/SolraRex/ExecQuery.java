package SolraRex;

/**
 * EXEC[UTE] procedure [[@]name = value, ...]. The table is the procedure; the entries are the
 * inputs (NamedCondition: the input name without "@", the value the expression; an input given
 * without a name has none).
 */
public class ExecQuery extends Query {

    public ExecQuery(ParseContext context) {
        super(context);
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.EXECUTE;
    }

    @Override
    public Object clone() {
        // The copy gets no parse context of its own; copyFrom takes the rest of its state from
        // this statement.
        ExecQuery copy = new ExecQuery(null);
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EXEC ").append(table);
        for (int i = 0; i < expressions.size(); i++) {
            Clause input = expressions.get(i);
            // The first input follows the procedure after a space and the rest after commas.
            // Inputs (a, 1) and (no name, 2) print as EXEC p, the quoted a, " = 1, 2".
            sb.append(i == 0 ? " " : ", ");
            if (input.getName() != null) {
                sb.append(SqlText.quoteName(input.getName())).append(" = ");
            }
            // Every input is cast to NamedCondition, so any other Clause in the list throws
            // ClassCastException here.
            sb.append(((NamedCondition) input).getExpression());
        }
        return sb.toString();
    }
}
