package SolraRex;

/**
 * The state of a record snapshot in a registry (TableRegistry); its members come with their
 * callers.
 */
class SnapshotState {
}
