package SolraRex;

import java.awt.EventQueue;

/**
 * State shared by the pushed event queues (CleanupEventQueue): the current queue, its accessor and
 * the depth of pushed queues.
 */
final class EventQueueState {
    /**
     * Static, so one state is shared by every pushed queue in the JVM.
     */
    static EventQueue current;
    static Object accessor;
    static int depth;

    private EventQueueState() {
    }
}
