package SolraRex;

/**
 * Marker type joining RowItem and ConnectorNode; it declares no members.
 */
interface ConnectorMarker extends RowItem, ConnectorNode {
    // marker interface

}
