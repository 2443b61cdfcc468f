package SolraRex;

/**
 * The result type of the record-snapshot handler (RecordSnapshotHandler); its members come with
 * their callers.
 */
class SnapshotResult {
}
