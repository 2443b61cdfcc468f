package SolraRex;

/**
 * Marker type joining Row and ConnectorNode; it declares no members.
 */
interface ConnectorMarker extends Row, ConnectorNode {
    // marker interface

}
