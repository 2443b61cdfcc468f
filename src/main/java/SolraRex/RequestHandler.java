package SolraRex;

/**
 * A handler made for an expression (RequestHandlerFactory); its members come with their callers.
 */
public interface RequestHandler {
}
