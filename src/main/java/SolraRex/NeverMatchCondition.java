/*
 * Condition that is never satisfied: isSatisfied returns false whatever the operand holds.
 */
package SolraRex;

public final class NeverMatchCondition
    extends Condition
{
    private final Expression operand;

    public NeverMatchCondition(Expression operand)
    {
        this.operand = operand;
    }

    @Override
    public boolean isSatisfied()
        throws Exception
    {
        return false;
    }
}
