/*
 * Single-method callback that is handed a ViewRequest response to process.
 */
package SolraRex;

interface ResultCallback {
    void handle(ViewRequest response);
}
