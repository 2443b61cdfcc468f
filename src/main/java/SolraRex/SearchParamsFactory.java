package SolraRex;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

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
        // A null string yields an empty table rather than an error.
        if (connectionString == null) {
            return pairs;
        }
        int i = 0;
        int n = connectionString.length();
        while (i < n) {
            int eq = connectionString.indexOf('=', i);
            int semi = connectionString.indexOf(';', i);
            // A ';' before the next '=' closes an empty entry. Only whitespace may stand there, so
            // "A=1;;B=2" and a trailing ';' pass, but "x;A=1" is refused.
            if (semi >= 0 && (eq < 0 || semi < eq)) {
                if (connectionString.substring(i, semi).trim().length() > 0) {
                    throw new OperationException("ConnectionString", "Expected Name=Value in the connection string at: " + connectionString.substring(i, semi).trim());
                }
                i = semi + 1;
                continue;
            }
            // No '=' remains. Whitespace ends the parse; any other text is refused.
            if (eq < 0) {
                if (connectionString.substring(i).trim().length() > 0) {
                    throw new OperationException("ConnectionString", "Expected Name=Value in the connection string at: " + connectionString.substring(i).trim());
                }
                break;
            }
            String name = connectionString.substring(i, eq).trim();
            i = eq + 1;
            // Skipped so that a quote after "Name = " still opens a quoted value.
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
                        // A doubled quote is one literal quote: 'it''s' gives it's.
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
                // Text between the closing quote and the next ';' is dropped, and parsing resumes
                // after that ';'.
                int next = connectionString.indexOf(';', i);
                i = next < 0 ? n : next + 1;
            } else {
                int next = connectionString.indexOf(';', i);
                int end = next < 0 ? n : next;
                // An unquoted value runs to the next ';' and may hold '='. "Key=a=b" gives Key ->
                // "a=b".
                value.append(connectionString.substring(i, end).trim());
                // This may pass n when the value ends the string; the loop then stops.
                i = end + 1;
            }
            // An entry with an empty name ("=x") is dropped. A repeated name keeps its last value,
            // and names are case-sensitive keys here. For example, "User=joe; Pwd='a;b'" gives
            // User -> joe and Pwd -> a;b.
            if (name.length() > 0) {
                pairs.put(name, value.toString());
            }
        }
        return pairs;
    }

    /**
     * Copies the connection settings every call uses into the request parameters: timeout (the
     * Timeout property, in seconds) and the proxy (proxyserver, proxyport, proxyuser,
     * proxypassword from ProxyServer, ProxyPort, ProxyUser, ProxyPassword). Settings that are not
     * given are left out.
     */
    public static void applyCommon(SearchResult params, Configuration connection) {
        copy(params, "timeout", connection, "Timeout");
        copy(params, "proxyserver", connection, "ProxyServer");
        copy(params, "proxyport", connection, "ProxyPort");
        copy(params, "proxyuser", connection, "ProxyUser");
        copy(params, "proxypassword", connection, "ProxyPassword");
    }

    private static void copy(SearchResult params, String param, Configuration connection, String property) {
        String value = connection.getProperty(property);
        // An empty property counts as not given, so no empty parameter is sent.
        if (!StringUtil.isNullOrEmpty(value)) {
            params.set(param, value);
        }
    }

    /**
     * Refuses a connection property that is not set.
     */
    public static void requireProperty(Configuration connection, String name) throws OperationException {
        // Null and empty are both refused.
        if (StringUtil.isNullOrEmpty(connection.getProperty(name))) {
            throw ErrorFactory.createMessageException(327683, "Specify a value for {0}", ErrorCategory.DATA_SOURCE, name);
        }
    }

    /**
     * The options of the connection's session store: locktimeout, how long in seconds to wait for
     * the store's lock (the Timeout property; 0 waits as long as it takes).
     */
    public static SearchResult getStoreOptions(Configuration connection) {
        SearchResult options = new SearchResult();
        // 300 is the fallback handed to getIntProperty for an unset Timeout.
        options.set("locktimeout", String.valueOf(connection.getIntProperty("Timeout", 300)));
        return options;
    }

    /**
     * The columns of a table of the connection's catalog (the request's "connection").
     */
    public static Column[] getColumns(ConnectorRequest request, String tableName) throws OperationException {
        return getColumns((Configuration) request.getAttribute("connection"), tableName);
    }

    /**
     * The columns of the named tables of the catalog of the request's "connection", table after
     * table.
     */
    public static Column[] create(ConnectorRequest request, String[] tableNames) throws OperationException {
        // Columns keep the order of tableNames. A table named twice contributes its columns twice.
        ArrayList<Column> columns = new ArrayList<Column>();
        for (String tableName : tableNames) {
            for (Column column : getColumns(request, tableName)) {
                columns.add(column);
            }
        }
        return columns.toArray(new Column[0]);
    }

    /**
     * The size attributes of a column of a schema file (.rsd) of a java.sql.Types type:
     * columnsize, precision and scale, each written only when it is known (0 or more).
     */
    public static String buildAttrs(int sqlType, int length, int precision, int scale) {
        // A negative size means unknown and is left out. A space goes only between written
        // attributes: (t, -1, 10, 2) gives precision="10" scale="2".
        StringBuilder attrs = new StringBuilder();
        if (length >= 0) {
            attrs.append("columnsize=\"").append(length).append('"');
        }
        if (precision >= 0) {
            attrs.append(attrs.length() > 0 ? " " : "").append("precision=\"").append(precision).append('"');
        }
        if (scale >= 0) {
            attrs.append(attrs.length() > 0 ? " " : "").append("scale=\"").append(scale).append('"');
        }
        return attrs.toString();
    }

    /**
     * The definition of a table of the connection's catalog: its columns by name.
     */
    public static RecordDefinition getTable(Configuration connection, String tableName) throws OperationException {
        return new RecordDefinition(tableName, getColumns(connection, tableName));
    }

    /**
     * The definition of a table of the catalog of the request's "connection".
     */
    public static RecordDefinition getRecordDefinition(ConnectorRequest request, String tableName) throws OperationException {
        return getTable((Configuration) request.getAttribute("connection"), tableName);
    }

    /**
     * What one side of a comparison is as a search criterion takes it: a column, a value or the
     * values of an IN list.
     */
    public enum OperandType {
        COLUMN,
        STRING,
        LIST
    }

    /**
     * Makes operand the value: a STRING with the text of the literal (or of the value bound to the
     * parameter); null for NULL and for a parameter without a value. Booleans are written true or
     * false.
     */
    public static SearchOperand convertValue(SqlValue value, SearchOperand operand) {
        SqlLiteral literal = value.getValue();
        operand.type = OperandType.STRING;
        operand.value = literal == null ? null : literal.getString();
        // This runs only with a non-null text, so literal is non-null here. "TRUE" becomes "true".
        if (operand.value != null && literal.getType() == SqlType.BOOLEAN) {
            operand.value = operand.value.toLowerCase();
        }
        return operand;
    }

    /**
     * Makes operand the values of an IN list: a LIST of their texts as convertValue gives them. A
     * list with an entry that is no value (a column, a call) is refused.
     */
    public static SearchOperand convertList(SqlExprList values, SearchOperand operand) throws OperationException {
        List<String> list = new ArrayList<String>();
        for (Expression value : values.getValues()) {
            // Only literals and bound parameters are allowed; a column or call in the list stops
            // the whole conversion.
            if (!(value instanceof SqlValue)) {
                throw ErrorFactory.createMessageException(393220, "Invalid Query. The IN list holds {0}, which is no value.", ErrorCategory.SQL, String.valueOf(value));
            }
            // A NULL entry becomes a null element of the list.
            list.add(convertValue((SqlValue) value, new SearchOperand()).value);
        }
        operand.type = OperandType.LIST;
        operand.list = list;
        return operand;
    }

    /**
     * The names under which the calls of the named function (any case) in the select list come
     * out: their alias, else their SQL text.
     */
    public static List<String> findColumnsByFunction(String functionName, Query query) {
        List<String> names = new ArrayList<String>();
        for (Clause entry : query.getColumnEntries()) {
            // Only function calls count. A column whose name matches functionName is not picked
            // up.
            if (entry instanceof FunctionCall && entry.getName().equalsIgnoreCase(functionName)) {
                names.add(entry.hasAlias() ? entry.getAlias() : entry.toString());
            }
        }
        return names;
    }

    /**
     * Sets each of the named values of the row to value.
     */
    public static void setColumnValues(List<String> names, String value, SearchResult row) {
        for (String name : names) {
            row.set(name, value);
        }
    }

    private static Column[] getColumns(Configuration connection, String tableName) throws OperationException {
        try {
            return connection.getColumns(connection.getSchemaName(), tableName, tableName);
        } catch (OperationException e) {
            throw e;
        } catch (Exception e) {
            throw ConnectorException.wrap(e, ErrorCategory.METADATA);
        }
    }

    /**
     * Whether the request can list the SuiteTalk catalog: it carries its connection (attribute
     * "connection", a Configuration) and the connection's Schema is SuiteTalk (the default).
     */
    public static boolean isValid(ConnectorRequest request) {
        Object connection = request.getAttribute("connection");
        if (!(connection instanceof Configuration)) {
            return false;
        }
        String schema = ((Configuration) connection).getSchemaName();
        // A missing or empty Schema counts as SuiteTalk; case is ignored.
        return StringUtil.isNullOrEmpty(schema) || schema.equalsIgnoreCase("SuiteTalk");
    }

    /**
     * The metadata of a table of the connection's own catalog and schema, its name compared
     * without regard to case; null when there is none, unless mustExist refuses it.
     */
    public static RecordMetadata lookup(Configuration connection, String tableName, boolean mustExist) throws OperationException {
        return getRecordMetadata(connection, null, null, tableName, mustExist, true);
    }

    /**
     * The metadata of a table of the connection's catalog. A null catalog or schema stands for the
     * connection's own. The name is compared without regard to case when ignoreCase is set, else
     * exactly. A table the catalog does not know is refused when mustExist is set, else null.
     */
    public static RecordMetadata getRecordMetadata(Configuration connection, String catalog, String schema, String tableName, boolean mustExist, boolean ignoreCase) throws OperationException {
        RecordMetadata found = null;
        // A null name finds nothing; it is refused only when mustExist is set.
        if (tableName != null) {
            StringBuilder pattern = new StringBuilder();
            for (int i = 0; i < tableName.length(); i++) {
                char c = tableName.charAt(i);
                // '%', '_' and '\' are escaped so getTables matches the name literally: "my_tab"
                // becomes "my\_tab", and '_' no longer matches any character.
                if (c == '%' || c == '_' || c == '\\') {
                    pattern.append('\\');
                }
                pattern.append(c);
            }
            for (RecordMetadata table : connection.getDataConnection().getTables(catalog, schema, pattern.toString(), null)) {
                // The pattern may return several tables. The first one that passes the chosen case
                // rule is taken.
                if (ignoreCase ? table.getName().equalsIgnoreCase(tableName) : table.getName().equals(tableName)) {
                    found = table;
                    break;
                }
            }
        }
        if (found == null && mustExist) {
            throw ErrorFactory.createMessageException(0, "A table could not be found that matches {0}.", ErrorCategory.SQL, tableName);
        }
        return found;
    }

    /**
     * The value the condition gives the named column: the literal of a "column = value" (or
     * "value = column") comparison in the condition or in one of the conditions it joins with AND.
     * The column name is compared without regard to case; null when there is no such comparison.
     */
    public static String getConditionValue(Expression condition, String columnName) {
        if (condition instanceof ListNode) {
            ListNode list = (ListNode) condition;
            // An OR, or any other operator, does not pin the column to one value, so the search
            // stops with null.
            if (list.getOperator() != BooleanOperator.And) {
                return null;
            }
            String value = getConditionValue(list.getLeft(), columnName);
            // The left branch wins: "A=1 AND A=2" gives "1".
            return value != null ? value : getConditionValue(list.getRight(), columnName);
        }
        if (condition instanceof ComparisonCondition) {
            ComparisonCondition comparison = (ComparisonCondition) condition;
            if (comparison.getOperator() != ComparisonOperator.EQUAL) {
                return null;
            }
            Expression left = comparison.getLeft();
            Expression right = comparison.getRight();
            // The sides are swapped so the column stands on the left; "5 = Id" reads like "Id =
            // 5".
            if (right instanceof ColumnRef2) {
                left = comparison.getRight();
                right = comparison.getLeft();
            }
            if (left instanceof ColumnRef2 && ((ColumnRef2) left).getName().equalsIgnoreCase(columnName)
                    && right != null && right.getValue() != null) {
                return right.getValue().getString();
            }
        }
        return null;
    }

    /**
     * The JSON format for values of the named type ("string", "date", "number", "boolean", "array"
     * or "object"), otherwise as format writes them.
     */
    public static JsonFormat create(String type, JsonFormat format) throws OperationException {
        return format.forType(type);
    }

    /**
     * Sets the request cookie name=value in the parameters (cookiename/cookievalue pairs), in
     * place of a cookie of that name already there.
     */
    public static void setParam(SearchResult params, String name, String value) {
        // cookiename and cookievalue are parallel lists matched by index. Names match ignoring
        // case, and name and value are trimmed.
        String cookie = name.trim();
        for (int i = 0; i < params.count("cookiename"); i++) {
            if (cookie.equalsIgnoreCase(params.getAt("cookiename", i))) {
                // Only the first cookie of that name is replaced.
                params.setAt("cookievalue", value.trim(), i);
                return;
            }
        }
        params.add("cookiename", cookie);
        params.add("cookievalue", value.trim());
    }
}
