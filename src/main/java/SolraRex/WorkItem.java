package SolraRex;

/**
 * One queued piece of work of a compression job; its members come with their callers.
 */
class WorkItem {
}
