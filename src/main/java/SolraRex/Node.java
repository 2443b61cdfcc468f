package SolraRex;

/**
 * A node of the parsed SQL statement; its members come with the SQL front end.
 */
public abstract class Node {
}
