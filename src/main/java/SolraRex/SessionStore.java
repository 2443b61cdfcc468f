package SolraRex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The record of the NetSuite sessions shared by every connection that signs in the same way, in
 * every process of the machine: a file {key}.session in the session folder, guarded by the lock
 * file {key}.lock while a process reads and changes it (lock, read, write, unlock). The default
 * store, used when no file can be opened, keeps the records in memory and is shared by the
 * connections of this process only.
 */
public class SessionStore {
    /**
     * Keyed by the lock file's absolute path. A JVM may hold only one FileLock on a file, so every
     * store of that file in this process must go through one Guard.
     */
    private static final HashMap<String, Guard> GUARDS = new HashMap<String, Guard>();
    /**
     * The in-memory store takes the guard under the key "".
     */
    private static final SessionStore DEFAULT = new SessionStore(null, null, 0);

    private final File directory;
    private final File lockFile;
    private final long lockTimeoutMillis;
    private final Guard guard;
    private final ReentrantLock threadLock;
    private final Hashtable<String, SearchResult> memory = new Hashtable<String, SearchResult>();

    /** The lock of one lock file, shared by the stores of that file in this process. */
    private static final class Guard {
        final ReentrantLock threadLock = new ReentrantLock();
        RandomAccessFile lockAccess = null;
        FileLock fileLock = null;
    }

    private SessionStore(File directory, String key, long lockTimeoutMillis) {
        this.directory = directory;
        this.lockFile = directory == null ? null : new File(directory, key + ".lock");
        this.lockTimeoutMillis = lockTimeoutMillis;
        String lockKey = lockFile == null ? "" : lockFile.getAbsolutePath();
        // Synchronized so that two stores opened at the same time for one file get the same Guard.
        synchronized (GUARDS) {
            Guard shared = GUARDS.get(lockKey);
            if (shared == null) {
                shared = new Guard();
                GUARDS.put(lockKey, shared);
            }
            this.guard = shared;
            this.threadLock = shared.threadLock;
        }
    }

    /**
     * The store of a key in a folder (made when missing). options: locktimeout, the seconds to wait
     * for the lock (0 waits as long as it takes).
     */
    public static SessionStore open(String key, String directory, SearchResult options) throws OperationException {
        if (StringUtil.isNullOrEmpty(key) || StringUtil.isNullOrEmpty(directory)) {
            throw ErrorFactory.createMessageException(0, "The session store needs a key and a folder.", ErrorCategory.DATA_SOURCE);
        }
        File folder = new File(StringUtil.normalizePath(directory));
        // mkdirs fails when another process made the folder in the meantime; the second
        // isDirectory check accepts that.
        if (!folder.isDirectory() && !folder.mkdirs() && !folder.isDirectory()) {
            throw ErrorFactory.createMessageException(0, "The session folder {0} could not be created.", ErrorCategory.DATA_SOURCE, folder.getPath());
        }
        // A value that is missing, not a number, or 0 or below gives 0, which waits without a
        // limit. For example, 30 gives 30000 ms.
        int seconds = options == null ? 0 : StringUtil.toInt(options.get("locktimeout"), 0);
        // fileName maps every character outside A-Za-z0-9._- to "_", so "a/b:c" and "a_b_c" use
        // the same files.
        SessionStore store = new SessionStore(folder, fileName(key), seconds > 0 ? seconds * 1000L : 0L);
        // The lock file is made now, so that a folder that cannot be written fails here.
        store.lock();
        store.unlock();
        return store;
    }

    /** The in-memory store of this process. */
    public static SessionStore openDefault() {
        return DEFAULT;
    }

    /**
     * Takes the store for the calling thread; in a file store, also for this process against the
     * others. A thread that holds it may take it again; each lock needs its unlock.
     */
    public void lock() throws OperationException {
        try {
            // The timeout applies to the thread lock and the file lock one after the other, so the
            // whole wait can come close to twice the timeout.
            if (lockTimeoutMillis > 0) {
                if (!threadLock.tryLock(lockTimeoutMillis, TimeUnit.MILLISECONDS)) {
                    throw timedOut();
                }
            } else {
                threadLock.lockInterruptibly();
            }
        } catch (InterruptedException e) {
            throw ConnectorException.wrap(e, ErrorCategory.DATA_SOURCE);
        }
        // Only the outermost lock of a thread takes the file; nested locks, and the memory store,
        // stop here.
        if (lockFile == null || threadLock.getHoldCount() > 1) {
            return;
        }
        try {
            // Opening with "rw" creates the lock file when it is missing.
            guard.lockAccess = new RandomAccessFile(lockFile, "rw");
            FileChannel channel = guard.lockAccess.getChannel();
            long deadline = lockTimeoutMillis > 0 ? System.currentTimeMillis() + lockTimeoutMillis : Long.MAX_VALUE;
            // Polls every 50 ms instead of blocking, so that the deadline can be checked.
            while ((guard.fileLock = channel.tryLock()) == null) {
                if (System.currentTimeMillis() > deadline) {
                    throw timedOut();
                }
                Thread.sleep(50);
            }
        } catch (OperationException e) {
            // On failure, both the file and the thread lock are given back, so the caller holds
            // nothing and must not call unlock.
            releaseFile();
            threadLock.unlock();
            throw e;
        } catch (IOException | OverlappingFileLockException | InterruptedException e) {
            releaseFile();
            threadLock.unlock();
            throw ConnectorException.wrap(e, ErrorCategory.DATA_SOURCE);
        }
    }

    /**
     * Gives the store back; nothing happens when the calling thread does not hold it.
     */
    public void unlock() {
        if (!threadLock.isHeldByCurrentThread()) {
            return;
        }
        // The file is released before the thread lock. If the order were reversed, another thread
        // of this process could fill the guard before releaseFile cleared it.
        if (threadLock.getHoldCount() == 1) {
            releaseFile();
        }
        threadLock.unlock();
    }

    /**
     * The record kept under key, or null when there is none.
     */
    public SearchResult read(String key) throws OperationException {
        if (directory == null) {
            SearchResult record = memory.get(key);
            // The memory store hands out a copy, so changes to it by the caller do not alter the
            // kept record.
            return record == null ? null : copy(record);
        }
        File file = new File(directory, fileName(key) + ".session");
        if (!file.isFile()) {
            return null;
        }
        Properties values = new Properties();
        try (InputStream in = Files.newInputStream(file.toPath())) {
            values.load(in);
        } catch (IOException e) {
            throw ConnectorException.wrap(e, ErrorCategory.DATA_SOURCE);
        }
        SearchResult record = new SearchResult();
        // Properties holds one value per name, and write stores only record.get(name). A file
        // record therefore keeps one value per name, while the memory store keeps every value.
        for (String name : values.stringPropertyNames()) {
            record.set(name, values.getProperty(name));
        }
        return record;
    }

    /**
     * Keeps record under key, in place of the record kept before.
     */
    public void write(String key, SearchResult record) throws OperationException {
        if (directory == null) {
            memory.put(key, copy(record));
            return;
        }
        Properties values = new Properties();
        for (String name : record.getNames()) {
            String value = record.get(name);
            // Null values are left out and read back as missing.
            if (value != null) {
                values.setProperty(name, value);
            }
        }
        File file = new File(directory, fileName(key) + ".session");
        // A unique temporary name per write keeps concurrent writers apart. The file is written in
        // full and then moved in, so a reader never sees half a record.
        File temp = new File(directory, fileName(key) + ".session." + StringUtil.newId());
        try {
            try (OutputStream out = Files.newOutputStream(temp.toPath())) {
                values.store(out, null);
            }
            // The rights are set before the move, so the final file is never readable by others.
            ownerOnly(temp);
            try {
                Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                // Where an atomic move is not supported, the replacement is done without it.
                Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            // The temporary file is deleted on failure; the result of delete is ignored.
            temp.delete();
            throw ConnectorException.wrap(e, ErrorCategory.DATA_SOURCE);
        }
    }

    private void releaseFile() {
        try {
            if (guard.fileLock != null) {
                guard.fileLock.release();
            }
        } catch (IOException e) {
            ResourceTracker.trace(e);
        }
        try {
            if (guard.lockAccess != null) {
                guard.lockAccess.close();
            }
        } catch (IOException e) {
            ResourceTracker.trace(e);
        }
        // Cleared even when release or close failed, so the next lock starts from nothing.
        guard.fileLock = null;
        guard.lockAccess = null;
    }

    private static OperationException timedOut() {
        return ErrorFactory.createMessageException(0, "The connection has timed out attempting to find a valid connection to NetSuite.", ErrorCategory.HTTP);
    }

    private static SearchResult copy(SearchResult record) {
        SearchResult copy = new SearchResult();
        for (String name : record.getNames()) {
            for (int i = 0; i < record.count(name); i++) {
                copy.add(name, record.getAt(name, i));
            }
        }
        return copy;
    }

    // The session values are the user's sign-in: only the owner may read the file.
    private static void ownerOnly(File file) {
        // Everyone's rights are removed first, then the owner's are given back.
        file.setReadable(false, false);
        file.setReadable(true, true);
        file.setWritable(false, false);
        file.setWritable(true, true);
    }

    private static String fileName(String key) {
        return key.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
