package SolraRex;

import java.util.Hashtable;

/**
 * Static helpers that turn connection text into properties and request parameters.
 */
public class SearchParamsFactory {

    /**
     * Parses a connection string of Name=Value pairs separated by ';'. A value may be quoted with
     * ' or "; inside quotes ';' and '=' are plain text and a doubled quote stands for one quote.
     * Names and values are trimmed; a pair without '=' is refused.
     */
    public static Hashtable parseConnectionString(String connectionString) throws OperationException {
        Hashtable pairs = new Hashtable();
        if (connectionString == null) {
            return pairs;
        }
        int i = 0;
        int n = connectionString.length();
        while (i < n) {
            int eq = connectionString.indexOf('=', i);
            int semi = connectionString.indexOf(';', i);
            if (semi >= 0 && (eq < 0 || semi < eq)) {
                if (connectionString.substring(i, semi).trim().length() > 0) {
                    throw new OperationException("ConnectionString", "Expected Name=Value in the connection string at: " + connectionString.substring(i, semi).trim());
                }
                i = semi + 1;
                continue;
            }
            if (eq < 0) {
                if (connectionString.substring(i).trim().length() > 0) {
                    throw new OperationException("ConnectionString", "Expected Name=Value in the connection string at: " + connectionString.substring(i).trim());
                }
                break;
            }
            String name = connectionString.substring(i, eq).trim();
            i = eq + 1;
            while (i < n && Character.isWhitespace(connectionString.charAt(i))) {
                i++;
            }
            StringBuilder value = new StringBuilder();
            if (i < n && (connectionString.charAt(i) == '"' || connectionString.charAt(i) == '\'')) {
                char quote = connectionString.charAt(i++);
                boolean closed = false;
                while (i < n) {
                    char c = connectionString.charAt(i++);
                    if (c == quote) {
                        if (i < n && connectionString.charAt(i) == quote) {
                            value.append(quote);
                            i++;
                        } else {
                            closed = true;
                            break;
                        }
                    } else {
                        value.append(c);
                    }
                }
                if (!closed) {
                    throw new OperationException("ConnectionString", "Unterminated quoted value for " + name + " in the connection string.");
                }
                int next = connectionString.indexOf(';', i);
                i = next < 0 ? n : next + 1;
            } else {
                int next = connectionString.indexOf(';', i);
                int end = next < 0 ? n : next;
                value.append(connectionString.substring(i, end).trim());
                i = end + 1;
            }
            if (name.length() > 0) {
                pairs.put(name, value.toString());
            }
        }
        return pairs;
    }
}
