/*
 * Combines two type codes into a resulting type code through a fixed 14 by 14 table. `toIndex`
 * maps each of thirteen recognised codes to a row or column, and every other code falls into the
 * last slot.
 */
package SolraRex;

final class CodeTable {

    // looks up the resulting type code for a pair of type codes
    public static int lookup(int code1, int code2) {
        // Row comes from `code1` and column from `code2`: `lookup(5, 4)` gives `table[2][3]`,
        // which is 4, and `lookup(12, 99)` gives `table[0][13]`, which is 8.
        return CodeTable.table[toIndex(code1)][toIndex(code2)];
    }

    /**
     * Indices 0 to 12 follow the order of the first row of the table, so a new code needs a case
     * here plus a new row and a new column.
     */
    private static int toIndex(int code) {
        switch (code) {
            case 12:
                return 0;
            case -6:
                return 1;
            case 5:
                return 2;
            case 4:
                return 3;
            case -5:
                return 4;
            case 2:
                return 5;
            case 3:
                return 6;
            case 6:
                return 7;
            case 8:
                return 8;
            case 5000:
                return 9;
            case 5001:
                return 10;
            case 5002:
                return 11;
            case 5003:
                return 12;
        }
        // Index 13 selects the last row and column, which hold 8 in every cell, so any
        // unrecognised code in either argument yields 8.
        return 13;
    }

    /**
     * Cell `[r][c]` is the result for the codes whose indices are r and c. Changing the order of
     * `toIndex` cases without reordering these rows and columns would silently give wrong results.
     */
    private static final int[][] table = {
        {12, -6, 5, 4, -5, 2, 3, 6, 8, 5000, 5001, 5002, 5003, 8},
        {-6, -6, 5, 4, -5, 2, 3, 6, 8, 5000, 5001, 5002, 5003, 8},
        {5, 5, 5, 4, -5, 2, 3, 6, 8, 5, 5001, 5002, 5003, 8},
        {4, 4, 4, 4, -5, 2, 3, 6, 8, 4, 4, 5002, 5003, 8},
        { -5, -5, -5, -5, -5, 2, 3, 6, 8, -5, -5, -5, 5003, 8},
        {2, 2, 2, 2, 2, 2, 3, 6, 8, 2, 2, 2, 2, 8},
        {3, 3, 3, 3, 3, 3, 3, 6, 8, 3, 3, 3, 3, 8},
        {6, 6, 6, 6, 6, 6, 6, 6, 8, 6, 6, 6, 6, 8},
        {8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8},
        {5000, 5000, 5, 4, -5, 2, 3, 6, 8, 5000, 5001, 5002, 5003, 8},
        {5001, 5001, 5001, 4, -5, 2, 3, 6, 8, 5001, 5001, 5002, 5003, 8},
        {5002, 5002, 5002, 5002, -5, 2, 3, 6, 8, 5002, 5002, 5002, 5003, 8},
        {5003, 5003, 5003, 5003, 5003, 2, 3, 6, 8, 5003, 5003, 5003, 5003, 8},
        {8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8}
    };
}
