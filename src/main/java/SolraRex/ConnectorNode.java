package SolraRex;

/**
 * A node of a connector's tree; its members come with their callers.
 */
interface ConnectorNode {
}
