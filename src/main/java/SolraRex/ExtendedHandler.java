/*
 * A marker interface that adds no members to BaseHandler.
 */
package SolraRex;

public interface ExtendedHandler extends BaseHandler {
}
