/*
 * Mutable record of settings, streams, buffers, counters and error state, with public fields that
 * the constructor sets to defaults. It also keeps two private FIFO queues, one of int tags and one
 * of work items. Adding and removing lock on the instance, while peeks and counts read the vector
 * directly. close flushes the output, closes the streams only if asked, then drops both.
 */
package SolraRex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

class CompressionState
{
    public int mode;

    public int level;

    public String name;

    public String path;

    public byte[] data;

    public int offset;

    public long startTime;

    public long endTime;

    public long startPosition;

    public long endPosition;

    public int headerSize;

    public int footerSize;

    public byte[] buffer;

    public boolean closeOnFinish;

    public boolean headerFlag;

    public boolean failed;

    public boolean enabled;

    public boolean debug;

    public boolean verbose;

    public boolean ready;

    public boolean done;

    public boolean cancelled;

    public int retryCount;

    public int priority;

    public int bufferSize;

    public int pendingCount;

    public int totalCount;

    public int errorCount;

    public long lastStamp;

    public long lastCheck;

    public String tag;

    public String suffix;

    public String prefix;

    public String host;

    public String user;

    public String password;

    public OutputStream output;

    public InputStream input;

    public byte[] inBuf;

    public byte[] outBuf;

    public byte[] tempBuf;

    public HashState digest;

    public PositionCursor cursor;

    public Vector history;

    public KeyException lastError;

    /**
     * Tags are stored as boxed Integers, which hasTag and getFirstTag both rely on.
     */
    private Vector tagStack;

    private Vector entryQueue;

    public boolean hasTag(int command)
    {
        // The int is boxed to Integer, so it matches entries added by addTag.
        return tagStack.contains
            (command);
    }

    /**
     * Enqueue order follows WorkQueues.enqueue; the lock guards against a concurrent
     * removeFirstEntry.
     */
    public void addEntry(WorkItem work)
    {
        synchronized (this)
        {
            WorkQueues.enqueue
                (work, entryQueue);
        }
    }

    /**
     * Returns the head without removing it; on an empty queue Vector.elementAt throws.
     */
    public WorkItem getFirstEntry()
    {
        return (WorkItem)entryQueue.elementAt
            (0);
    }

    public void removeFirstEntry()
    {
        synchronized (this)
        {
            entryQueue.removeElementAt
                (0);
        }
    }

    public int entryCount()
    {
        return entryQueue.size();
    }

    public void addTag(int command)
    {
        synchronized (this)
        {
            tagStack.addElement
                (command);
        }
    }

    public int getFirstTag()
    {
        // Throws on an empty queue; check tagCount first.
        return ((Integer)tagStack.elementAt
            (0)).intValue();
    }

    public void removeFirstTag()
    {
        synchronized (this)
        {
            tagStack.removeElementAt
                (0);
        }
    }

    public int tagCount()
    {
        return tagStack.size();
    }

    public void close()
    {
        // Output is flushed even when closeOnFinish is false, so buffered bytes still reach a
        // stream the caller keeps.
        if (output != null)
        {
            try
            {
                output.flush();
            }
            catch (IOException e)
            {
            }

            if (closeOnFinish)
            {
                try
                {
                    output.close();
                }
                catch (IOException e)
                {
                }
            }

            // Dropping the reference makes a second close call do nothing for this stream.
            output = null;
        }

        // Input needs no flush; it is closed only under closeOnFinish and is always released.
        if (input != null)
        {
            if (closeOnFinish)
            {
                try
                {
                    input.close();
                }
                catch (IOException e)
                {
                }
            }

            input = null;
        }
    }

    public CompressionState()
    {
        mode = 0;
        level = 0;
        name = "";
        path = "";
        data = null;
        offset = 0;
        startTime = 0L;
        endTime = 0L;
        startPosition = 0L;
        endPosition = 0L;
        headerSize = 0;
        footerSize = 0;
        buffer = null;
        // By default close also closes the streams; set this false when the caller owns them.
        closeOnFinish = true;
        headerFlag = false;
        failed = false;
        enabled = true;
        debug = false;
        verbose = false;
        ready = false;
        done = false;
        cancelled = false;
        retryCount = 3;
        priority = 0;
        bufferSize = 8;
        pendingCount = 0;
        totalCount = 0;
        errorCount = 0;
        lastStamp = 0L;
        lastCheck = 0L;
        tag = "";
        suffix = "";
        prefix = "";
        host = "";
        user = "";
        password = "";
        output = null;
        input = null;
        inBuf = null;
        outBuf = null;
        tempBuf = null;
        digest = null;
        cursor = null;
        history = new Vector
            ();

        lastError = null;
        // Both queues are created here and never reassigned, so the queue methods do not see a
        // null vector.
        tagStack = new Vector
            ();

        entryQueue = new Vector
            ();
    }
}
