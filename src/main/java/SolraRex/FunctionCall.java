/*
 * Holds a parsed call's argument list and modifiers and writes the call back as SQL. toString
 * chooses the form by name: CASE and CAST are rebuilt from their positional arguments, and any
 * other call becomes name(args) followed by the modifier text.
 */
package SolraRex;

/**
 * A function call: name(arguments). CAST(x AS type(n, m)) has the arguments x, 'type' [, n [, m]];
 * CASE has the case operand (null for a searched CASE), then WHEN/THEN pairs, then the ELSE value
 * when there is one.
 */
public class FunctionCall extends Clause {
    private final ExpressionList<Expression> arguments;
    private final FunctionModifiers modifiers;

    public FunctionCall(String name, ExpressionList<Expression> arguments) {
        this(name, null, arguments, null);
    }

    public FunctionCall(String name, String alias, ExpressionList<Expression> arguments) {
        this(name, alias, arguments, null);
    }

    public FunctionCall(String name, String alias, ExpressionList<Expression> arguments, FunctionModifiers modifiers) {
        super(name, alias);
        // Null lists become empty ones here, so getArguments, getModifiers, clone and toString
        // never meet null.
        this.arguments = arguments == null ? new ExpressionList<Expression>() : arguments;
        this.modifiers = modifiers == null ? new FunctionModifiers() : modifiers;
    }

    public ExpressionList<Expression> getArguments() {
        return arguments;
    }

    /**
     * DISTINCT, IGNORE NULLS and the OVER window of the call.
     */
    public FunctionModifiers getModifiers() {
        return modifiers;
    }

    @Override
    public FunctionCall clone() {
        // The modifiers go through FunctionModifiers.clone, which builds new partition and order
        // lists, so the copy does not share them with this call.
        return copyNames(new FunctionCall(name, null, ExpressionList.copyOf(arguments), modifiers.clone()));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if ("CASE".equalsIgnoreCase(name)) {
            sb.append("CASE");
            if (arguments.size() > 0 && arguments.get(0) != null) {
                sb.append(' ').append(arguments.get(0));
            }
            // Pairs start at index 1. For arguments [x, w1, t1, e] the loop writes WHEN w1 THEN t1
            // and stops at i = 3, and the leftover e becomes the ELSE value.
            int i = 1;
            for (; i + 1 < arguments.size(); i += 2) {
                sb.append(" WHEN ").append(arguments.get(i)).append(" THEN ").append(arguments.get(i + 1));
            }
            if (i < arguments.size()) {
                sb.append(" ELSE ").append(arguments.get(i));
            }
            sb.append(" END");
        } else if ("CAST".equalsIgnoreCase(name) && arguments.size() >= 2 && arguments.get(1).isLiteral()) {
            sb.append("CAST(").append(arguments.get(0)).append(" AS ").append(arguments.get(1).getValue().getString());
            if (arguments.size() > 2) {
                sb.append('(').append(ExpressionList.join(arguments.subList(2, arguments.size()))).append(')');
            }
            sb.append(')');
        } else {
            sb.append(name).append('(').append(modifiers.isDistinct() ? "DISTINCT " : "")
                    .append(ExpressionList.join(arguments)).append(')').append(modifiers);
        }
        return withAlias(sb.toString());
    }
}
