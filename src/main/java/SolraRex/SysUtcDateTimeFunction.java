package SolraRex;

/**
 * SYSUTCDATETIME(): the current date and time in UTC, as UtcDateRewriter uses it for UTC_DATE().
 */
public class SysUtcDateTimeFunction extends FunctionDef {

    public SysUtcDateTimeFunction() {
        super("SYSUTCDATETIME", 93, 0, 0);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        checkArguments(args);
        return SmallDateTimeValue.nowUtc();
    }

    @Override
    public boolean isDeterministic() {
        // Each call reads the clock, so one result must not be computed once and reused.
        return false;
    }
}
