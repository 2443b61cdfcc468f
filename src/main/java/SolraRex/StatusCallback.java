/*
 * Receives progress reports, each with phase, progress, key name and last-record flag.
 */
package SolraRex;

public interface StatusCallback
{
    void report(String phase, int progress, String keyName, boolean lastRecord);
}
