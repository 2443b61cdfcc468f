package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of statement nodes: select-list entries, arguments, GROUP BY expressions,
 * ORDER BY items, joins. Entries may be null where a node says so (the CASE operand).
 */
public class ExpressionList<T> extends ArrayList<T> {

    public ExpressionList() {
    }

    /**
     * A list of deep copies of the entries.
     */
    @SuppressWarnings("unchecked")
    public static <T> ExpressionList<T> copyOf(List<T> list) {
        ExpressionList<T> copy = new ExpressionList<T>();
        for (T entry : list) {
            // Node entries are cloned. Anything else, including a null entry (null is no Node), is
            // put into the copy as the same reference.
            copy.add(entry instanceof Node ? (T) ((Node) entry).clone() : entry);
        }
        return copy;
    }

    /**
     * The entries as SQL text, separated by commas.
     */
    static String join(List<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // A null entry prints as "null". The list [a, b] gives "a, b", and an empty list gives
            // "".
            sb.append(i == 0 ? "" : ", ").append(list.get(i));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return join(this);
    }
}
