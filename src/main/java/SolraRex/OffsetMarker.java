package SolraRex;

/**
 * Kept in the state store (as "offsetExceptionItem") once SuiteQL refused a page offset as out
 * of bounds, so the later pages of the same statement are not fetched.
 */
public class OffsetMarker {
}
