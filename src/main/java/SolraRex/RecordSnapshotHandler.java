/*
 * Passes the host to HandlerBase and adds no behaviour of its own.
 */
package SolraRex;

class RecordSnapshotHandler extends HandlerBase<RecordSnapshot, Object, SnapshotResult> implements RecordHandler
{
    public RecordSnapshotHandler(final HandlerHost driver) {
        super(driver);
    }
}
