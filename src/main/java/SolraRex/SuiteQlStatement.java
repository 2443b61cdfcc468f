package SolraRex;

import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A SELECT on a table of the SuiteQL schema (Schema=SuiteQL): StatementDispatcher.execute hands it
 * to SuiteQlCustomizer, which translates it to SuiteQL and sends it to the REST query endpoint.
 */
public class SuiteQlStatement {

    /**
     * Whether the statement is a SELECT from a table on a connection whose schema is SuiteQL.
     */
    static boolean isSuiteQlSelect(Configuration connection, Query query) {
        return query instanceof SelectQuery && query.getTable() != null
                && StringUtil.equalsIgnoreCase(connection.getSchemaName(), "SuiteQL");
    }

    /**
     * Runs the SELECT through SuiteQlCustomizer (a ConnectorRequest with the attributes
     * "connection", "query", "statestore" and "pageprovider"; each page it queues comes back as the
     * input "rows@next"). The result has the columns of the SuiteQL answer, in the order they first
     * come, every one VARCHAR; an answer without rows has the names of the select list.
     */
    static ResultSet execute(Configuration connection, SelectQuery query, int maxRows) throws Exception {
        final Map<String, String> columns = new LinkedHashMap<String, String>();
        final List<SearchResult> rows = new ArrayList<SearchResult>();
        ConnectorOperation sink = row -> {
            for (String column : row.getNames()) {
                if (!columns.containsKey(column.toLowerCase())) {
                    columns.put(column.toLowerCase(), column);
                }
            }
            rows.add(row);
        };
        StatementDispatcher.runPages(connection, query, SuiteQlCustomizer::new, sink, () -> maxRows > 0 && rows.size() >= maxRows);

        if (rows.isEmpty()) {
            for (Clause entry : query.getColumnEntries()) {
                String name = entry.hasAlias() ? entry.getAlias() : entry.getName();
                if (!(entry instanceof AllColumns) && name != null && !columns.containsKey(name.toLowerCase())) {
                    columns.put(name.toLowerCase(), name);
                }
            }
        }
        Column[] resultColumns = new Column[columns.size()];
        int n = 0;
        for (String column : columns.values()) {
            resultColumns[n++] = new Column(column, Types.VARCHAR);
        }
        Vector<Vector> data = new Vector<Vector>();
        for (SearchResult row : rows) {
            if (maxRows > 0 && data.size() >= maxRows) {
                break;
            }
            Vector<Object> cells = new Vector<Object>();
            for (String column : columns.values()) {
                cells.add(row.get(column));
            }
            data.add(cells);
        }
        VectorResultSet result = new VectorResultSet(null, resultColumns, data);
        result.reload();
        return result;
    }
}
