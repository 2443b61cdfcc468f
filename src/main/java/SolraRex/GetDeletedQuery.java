package SolraRex;

/**
 * GETDELETED FROM table [WHERE condition]: the records of the table deleted on the server.
 */
public class GetDeletedQuery extends Query {

    public GetDeletedQuery(ParseContext context) {
        super(context);
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.GETDELETED;
    }

    @Override
    public Object clone() {
        // The copy is made without a parse context, and copyFrom fills in the rest of its state.
        GetDeletedQuery copy = new GetDeletedQuery(null);
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public String toString() {
        // For example, "GETDELETED FROM Account", followed by the WHERE text of the query.
        return "GETDELETED FROM " + table + whereText();
    }
}
