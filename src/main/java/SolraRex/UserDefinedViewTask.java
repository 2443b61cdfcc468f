package SolraRex;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The task that NewViewDialog runs for a new view (its ResultCallback): the view's SQL must be a
 * SELECT that the driver runs on the connection, and the view is then written to the file at path
 * by UserDefinedViewWriter. The outcome, or the error, is set on the request.
 */
class UserDefinedViewTask implements ResultCallback {
    private final Connection connection;
    private final String path;

    UserDefinedViewTask(Connection connection, String path) {
        this.connection = connection;
        this.path = path;
    }

    @Override
    public void handle(ViewRequest request) {
        try {
            // The SQL is checked before anything is written, so a failing view never reaches the
            // file.
            check(request.getSql());
            UserDefinedViewWriter writer = new UserDefinedViewWriter(path, logger());
            writer.open();
            writer.writeEntry(request.getName(), request.getSql());
            writer.close();
            request.setSuccessful();
        } catch (Exception e) {
            // Every failure, from parsing, running or writing, becomes the request's error rather
            // than propagating.
            request.setError(StringUtil.getMessage(e));
        }
    }

    private void check(String sql) throws Exception {
        if (!(SqlParser.parse(sql) instanceof SelectQuery)) {
            throw new SQLException("The SQL of a view must be a SELECT statement.");
        }
        try (Statement statement = connection.createStatement()) {
            // One row is enough to show the query runs.
            statement.setMaxRows(1);
            // The result set is closed at once; only whether the query runs matters.
            statement.executeQuery(sql).close();
        }
    }

    private Logger2 logger() throws SQLException {
        // Without a NetSuiteConnection underneath, the writer gets a null logger.
        return connection.isWrapperFor(NetSuiteConnection.class) ? Logger2.forConnection(connection.unwrap(NetSuiteConnection.class).getConfiguration()) : null;
    }
}
