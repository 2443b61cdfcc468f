package SolraRex;

/**
 * One node of the packet buffers; its members come with their callers.
 */
class BufferNode {
}
