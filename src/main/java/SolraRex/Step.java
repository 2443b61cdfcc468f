package SolraRex;

/**
 * One step of a job; getTotal() is what it has counted so far.
 */
interface Step {
    /**
     * Failures surface only as unchecked exceptions; no checked exception is declared.
     */
    void execute() throws RuntimeException;

    long getTotal();
}
