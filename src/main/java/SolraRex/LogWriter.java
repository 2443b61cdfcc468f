package SolraRex;

/**
 * Where a component's log lines go: the level, the line and its category.
 */
interface LogWriter {
    /**
     * category is written along with the level and the line.
     */
    void log(int level, String message, String category);
}
