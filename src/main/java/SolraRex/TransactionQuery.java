package SolraRex;

/**
 * A SELECT on transactions that only reads the main line of each transaction: its search gets
 * the criterion mainLine = true and takes no join criteria.
 */
public class TransactionQuery extends SelectQuery {

    public TransactionQuery(ParseContext context) {
        super(context);
    }

    @Override
    public Object clone() {
        // The copy starts with a null context, then takes this query's state through copyFrom.
        TransactionQuery copy = new TransactionQuery(null);
        copy.copyFrom(this);
        return copy;
    }
}
