package SolraRex;

/**
 * A network connection as ConnectionPair pairs it with a CaseNode; its members come with their
 * callers.
 */
class NetConnection {
}
