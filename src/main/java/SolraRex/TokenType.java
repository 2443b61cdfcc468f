package SolraRex;

/**
 * The kind of a join, by the keyword that introduced it; COMMA is a table after a comma in FROM.
 */
public enum TokenType {
    INNER,
    LEFT,
    RIGHT,
    FULL,
    CROSS,
    /**
     * Not a keyword: the join written as a comma between FROM tables.
     */
    COMMA
}
