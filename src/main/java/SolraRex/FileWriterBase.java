package SolraRex;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * Base of the writers of a file that one writer at a time may change: the file's path, the log,
 * and the lock of the file.
 */
abstract class FileWriterBase {
    /**
     * One semaphore per absolute path, shared by every lock on that file in this process; entries
     * are never removed.
     */
    private static final HashMap<String, Semaphore> WRITERS = new HashMap<String, Semaphore>();

    protected final String path;
    protected final Logger2 logger;
    private final Lock lock;

    FileWriterBase(String path, Logger2 logger) {
        this.path = path;
        this.logger = logger;
        // getAbsoluteFile resolves against the working directory; differently spelled paths such
        // as "a/../b" still get separate semaphores.
        this.lock = new Lock(new File(StringUtil.normalizePath(path)).getAbsoluteFile());
    }

    public Lock getLock() {
        return lock;
    }

    /**
     * The lock of the file against the other writers of this process and, through a lock on the
     * file path + ".lock", of other processes. acquire waits while another writer holds it; an
     * interrupt ends the wait with an error.
     */
    static final class Lock {
        private final File file;
        private final Semaphore writers;
        private RandomAccessFile access;
        private FileLock fileLock;
        private boolean held;

        Lock(File file) {
            this.file = file;
            synchronized (WRITERS) {
                Semaphore shared = WRITERS.get(file.getPath());
                if (shared == null) {
                    shared = new Semaphore(1);
                    WRITERS.put(file.getPath(), shared);
                }
                this.writers = shared;
            }
        }

        public void acquire() throws OperationException {
            try {
                // The in-process permit comes first. A FileLock is held for the whole JVM, and a
                // second lock on the same file from this process throws
                // OverlappingFileLockException instead of waiting.
                writers.acquire();
            } catch (InterruptedException e) {
                throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.DATA_SOURCE, 0, "The wait for the lock of " + file.getPath() + " was interrupted."));
            }
            try {
                File folder = file.getParentFile();
                if (folder != null && !folder.isDirectory()) {
                    folder.mkdirs();
                }
                access = new RandomAccessFile(file.getPath() + ".lock", "rw");
                // Blocks until no other process holds the .lock file; the lock file itself is
                // never deleted.
                fileLock = access.getChannel().lock();
                held = true;
            } catch (IOException e) {
                // On failure the open handles are closed and the permit is returned, so a failed
                // acquire leaves nothing held.
                close();
                writers.release();
                throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.DATA_SOURCE, 0, "The file " + file.getPath() + " could not be locked: {0}"));
            }
        }

        public void release() throws OperationException {
            if (!held) {
                // Releasing twice, or without an acquire, is an error rather than an extra permit.
                throw ErrorFactory.createMessageException(0, "The lock of {0} is not held.", ErrorCategory.DATA_SOURCE, file.getPath());
            }
            held = false;
            close();
            writers.release();
        }

        private void close() {
            try {
                if (fileLock != null) {
                    fileLock.release();
                }
                if (access != null) {
                    access.close();
                }
            } catch (IOException e) {
                ResourceTracker.trace(e);
            }
            // The fields are cleared even after a close error, so the next acquire starts fresh.
            fileLock = null;
            access = null;
        }
    }
}
