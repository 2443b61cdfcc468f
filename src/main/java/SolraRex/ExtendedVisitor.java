/*
 * A marker interface that adds no members to BaseVisitor.
 */
package SolraRex;

public interface ExtendedVisitor extends BaseVisitor {
}
