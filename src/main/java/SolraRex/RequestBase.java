package SolraRex;

/**
 * A request made for an invocation, which does its work only while it is active.
 */
abstract class RequestBase {
    /**
     * Fixed at construction; subclasses read it directly.
     */
    protected final Invocation invocation;

    protected RequestBase(Invocation invocation) {
        this.invocation = invocation;
    }

    /**
     * True while the request may do its work.
     */
    protected abstract boolean isActive();
}
