package SolraRex;

/**
 * A request to read (get) or write a named parameter of a data-source context
 * (DataSourceContext.resolveParameter).
 */
public interface ParameterRequest {
    /**
     * True when the request is for the parameter of the name (case ignored).
     */
    boolean isNamed(String name);

    /**
     * True to read the parameter, false to write it.
     */
    boolean isGet();

    /**
     * The value to write.
     */
    String getValue();
}
