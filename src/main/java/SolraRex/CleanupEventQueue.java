package SolraRex;

import java.awt.AWTEvent;
import java.awt.EventQueue;

/**
 * An extension of EventQueue.
 */

class CleanupEventQueue extends EventQueue {

    /**
     * Dispatches an event from the event queue.
     */
    @Override
    protected void dispatchEvent(AWTEvent eventIn) {
        super.dispatchEvent(eventIn);
    }

    @Override
    public void push(EventQueue queue) {
        // The current queue is popped before the new one is pushed.
        pop();
        super.push(queue);
    }

    @Override
    protected void pop() {
        super.pop();
        // Clears the shared current-queue state after every pop.
        EventQueueState.current = null;
    }

    @Override
    public AWTEvent getNextEvent() throws InterruptedException {
    	// The shared accessor is cleared only on the dispatch thread and only when depth is above
    	// one.
    	if (null != EventQueueState.accessor && EventQueueState.depth > 1) {
            //so if the caller is a dispatch thread we will reset the accessor to null
            if (EventQueue.isDispatchThread()) {
                EventQueueState.accessor = null;
            }
        }
        return super.getNextEvent();
    }
}
