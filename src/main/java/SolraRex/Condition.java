package SolraRex;

/**
 * A condition the driver checks itself: whether it holds.
 */
public abstract class Condition {
    /**
     * Evaluation may fail with an exception instead of answering false.
     */
    public abstract boolean isSatisfied() throws Exception;
}
