/*
 * Single-method callback invoked with a segment value and a write id.
 */
package SolraRex;

public interface RangeCallback {
    void onChunk(long segment, long writeId);
}
