package SolraRex;

/**
 * What a planner reads from the connection it is bound to: the connection's property values and
 * the functions its profile lets the server evaluate.
 */
public class PlannerSettings {
    private final Configuration connection;

    public PlannerSettings(Configuration connection) {
        this.connection = connection;
    }

    /**
     * The value of a connection property (any case), or null when it is not set.
     */
    public String getValue(String name) throws OperationException {
        // A missing connection is an error, so null from this method always means the property is
        // not set.
        if (connection == null) {
            throw ErrorFactory.create(ErrorCategory.SQL, "No connection to read the property '{0}' from.", name);
        }
        return connection.getProperty(name);
    }

    /**
     * The resolver of the functions the server of the dialect evaluates: the ServerSideFunctions
     * of the connection's profile (and the global functions). The dialect is the profile's own,
     * so the profile's list is the dialect's. A connection without a profile (no
     * ExecutionContext) has no server-side functions.
     */
    public FunctionResolver2 resolverFor(Object dialect) {
        // Any other Configuration is wrapped with empty options, so it brings no profile
        // functions.
        ExecutionContext context = connection instanceof ExecutionContext ? (ExecutionContext) connection
                : new DriverExecutionContext(connection, new OptionMap());
        FunctionResolver resolver = new FunctionResolver(context);
        // Each call builds and initializes a new resolver. None is cached.
        resolver.initialize();
        return resolver;
    }
}
