package SolraRex;

/**
 * A CASE expression as a node of its own, with its case operand. The parser writes CASE as a
 * FunctionCall named CASE (see FunctionCall), so no statement it parses holds one.
 */
public abstract class CaseNode extends Expression {

    /**
     * The expression after CASE that the WHEN values are compared with.
     */
    public abstract Expression getOperand();
}
