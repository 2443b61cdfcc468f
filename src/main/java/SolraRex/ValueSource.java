package SolraRex;

/**
 * Type joining ConnectorNode and ValueItem; it declares no members.
 */
interface ValueSource extends ConnectorNode, ValueItem {

}
