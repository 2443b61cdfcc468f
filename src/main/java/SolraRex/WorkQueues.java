package SolraRex;

import java.util.Vector;

/**
 * Helpers of the work queues.
 */
final class WorkQueues {
    private WorkQueues() {
    }

    /**
     * Puts the item at the end of the queue.
     */
    static void enqueue(WorkItem item, Vector queue) {
        queue.addElement(item);
    }
}
