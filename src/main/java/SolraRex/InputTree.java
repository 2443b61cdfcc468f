package SolraRex;

/**
 * The input of a QueryTree: its columns.
 */
interface InputTree {
    /**
     * The column at the position (-1 for the column of the records of the rows) at the depth of
     * the input.
     */
    Column getColumn(int position, int depth) throws Exception;
}
