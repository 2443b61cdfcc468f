package SolraRex;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps track of the driver's work on each thread: begin opens a scope around one call made to
 * the driver (closed at the end of a try-with-resources), and trace records a failure that was
 * handled where it happened and did not stop the work.
 */
public final class ResourceTracker implements AutoCloseable {
    private static final Logger LOG = Logger.getLogger("SolraRex");
    /**
     * An int[1] per thread lets the count change in place without setting the ThreadLocal again.
     */
    private static final ThreadLocal<int[]> DEPTH = ThreadLocal.withInitial(() -> new int[1]);

    private boolean open = true;

    private ResourceTracker() {
        // Counted in the constructor, so each begin is one increment, matched by at most one
        // decrement in close.
        DEPTH.get()[0]++;
    }

    /** Opens a scope of driver work on the current thread. */
    public static ResourceTracker begin() {
        return new ResourceTracker();
    }

    /** Closes the scope; closing it again does nothing. */
    @Override
    public void close() {
        // The open flag keeps a second close from lowering another scope's count.
        if (open) {
            open = false;
            DEPTH.get()[0]--;
        }
    }

    /**
     * Records a failure that was handled: it goes to the JDK log at level FINE, with the number of
     * scopes open on the thread.
     */
    public static void trace(Throwable error) {
        // The depth is the calling thread's; 0 outside any scope.
        LOG.log(Level.FINE, "Handled (scope depth " + DEPTH.get()[0] + "): " + error, error);
    }
}
