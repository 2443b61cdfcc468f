package SolraRex;

/**
 * The context a parsed statement runs in; its members come with the SQL front end.
 */
public class QueryContext {
}
