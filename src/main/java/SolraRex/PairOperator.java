/*
 * Tests whether two expressions fit together and builds their combination.
 */
package SolraRex;

public interface PairOperator {
    boolean matches(Expression expression1, Expression expression2);

    Expression combine(Expression expression1, Expression expression2);
}
