/*
 * Creates a RequestHandler for a given expression; creation may throw any exception.
 */
package SolraRex;

public interface RequestHandlerFactory {
    RequestHandler create(Expression expression) throws Exception;
}
