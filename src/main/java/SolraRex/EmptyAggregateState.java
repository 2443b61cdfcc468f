package SolraRex;

/**
 * A state that starts empty and collects the values of a group; complete turns them into one
 * text: the texts of the values, in order, with the column's "Separator" property between them.
 */
public class EmptyAggregateState extends AggregateState {

    /**
     * Sets the value of the state to the values collected, joined.
     *
     * @param size the most characters the value may have, 0 or less for no limit
     * @param column the column of the value: its type and its "Separator" property ("" when it
     *        has none)
     */
    public void complete(int size, Column column) throws OperationException {
        String separator = column.getProperty("Separator");
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Attribute attribute : getValues()) {
            // NULLs are skipped entirely and add no separator: a, NULL, b with "," give "a,b".
            if (attribute == null || attribute.getValue() == null) {
                continue;
            }
            // A missing Separator property makes the texts run together.
            if (!first && separator != null) {
                sb.append(separator);
            }
            first = false;
            sb.append(IntArgConverter.toText(attribute.getValue(), ""));
        }
        // The limit applies to the whole joined text, separators included.
        if (size > 0 && sb.length() > size) {
            throw ConnectorException.create(new ErrorBuilder(393217, "The aggregated value of '" + column.getName()
                    + "' exceeds the limit of " + size + " characters."));
        }
        setValue(sb.toString());
        // The type is the column's, whatever the types of the values were.
        setType(column.getSqlType());
    }
}
