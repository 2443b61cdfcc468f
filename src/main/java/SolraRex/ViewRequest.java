package SolraRex;

/**
 * A view the user defines in NewViewDialog: its name and SQL, and the outcome the task
 * (ResultCallback) sets on it.
 */
class ViewRequest {
    private final String name;
    private final String sql;
    private boolean successful;
    private String errorMessage;

    ViewRequest(String name, String sql) {
        this.name = name;
        this.sql = sql;
    }

    public String getName() {
        return name;
    }

    public String getSql() {
        return sql;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * The error that kept the view from being defined, or null.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    void setSuccessful() {
        this.successful = true;
        this.errorMessage = null;
    }

    void setError(String message) {
        this.successful = false;
        this.errorMessage = message;
    }
}
