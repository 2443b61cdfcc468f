package SolraRex;

/**
 * Type joining ConnectorNode and ValueHolder; it declares no members.
 */
interface ValueSource extends ConnectorNode, ValueHolder {

}
