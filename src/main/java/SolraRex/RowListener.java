package SolraRex;

/**
 * Receives the row events of a result set (ResultSet.setListener). The result sets of the engine
 * send none yet, so the interface has no members.
 */
public interface RowListener {
}
