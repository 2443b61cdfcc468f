package SolraRex;

/**
 * A row as a connector's node holds it (ConnectorMarker); its members come with their callers.
 * (Row, the name ConnectorMarker's file gives it, is the row engine's row.)
 */
interface RowItem {
}
