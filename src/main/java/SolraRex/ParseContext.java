package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * What a parse shares among the statements it builds: the SQL text and the parameters found.
 */
public class ParseContext {
    private final String text;
    private final List<SqlValue> parameters = new ArrayList<SqlValue>();

    public ParseContext(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public List<SqlValue> getParameters() {
        return parameters;
    }

    /**
     * Makes the next parameter of the statement: "?" or "@name".
     */
    public SqlValue addParameter(String name) {
        // Parameters are numbered from 1 in order of appearance: the third one found gets 3.
        SqlValue parameter = SqlValue.parameter(name, parameters.size() + 1);
        parameters.add(parameter);
        return parameter;
    }
}
