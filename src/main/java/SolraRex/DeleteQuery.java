package SolraRex;

/**
 * DELETE FROM table [WHERE condition].
 */
public class DeleteQuery extends Query {

    public DeleteQuery(ParseContext context) {
        super(context);
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.DELETE;
    }

    @Override
    public Object clone() {
        DeleteQuery copy = new DeleteQuery(null);
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public String toString() {
        return "DELETE FROM " + table + whereText();
    }
}
