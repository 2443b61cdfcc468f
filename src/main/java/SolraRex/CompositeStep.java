/*
 * Runs an array of steps in order as a single step, adding each step's total to a running sum
 * after it executes; the sum is never reset between calls.
 */
package SolraRex;

final class CompositeStep
    implements Step
{

    public CompositeStep(Step steps[])
    {
        _steps = steps;
        _total = 0L;
    }

    @Override
    public void execute()
        throws RuntimeException
    {
        Step steps[] = _steps;
        for(int i = 0; i < steps.length; i++)
        {
            Step step = steps[i];
            step.execute();
            _total += step.getTotal();
        }

    }

    @Override
    public long getTotal()
    {
        return _total;
    }

    private final Step _steps[];
    private long _total;
}
