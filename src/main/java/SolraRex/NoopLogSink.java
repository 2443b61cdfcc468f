/*
 * Implements TransferLogSink with empty methods, so messages and written data are silently
 * discarded.
 */
package SolraRex;

class NoopLogSink implements TransferLogSink
{
    @Override
    public void onMessage(String msg)
    {
    }

    @Override
    public void onDataWritten(
        byte[] dataWritten, String headers,
        String cookies, String description,
        boolean[] responseHeaders)
    {
    }
}
