/*
 * Tracks per-channel flow counters (send and receive windows, credits, byte totals, a packet size
 * limit and index bounds) together with a list of pending frames and a list of listeners. The
 * constructor sets most fields to -1 or empty and then calls reset, so a new object starts from
 * reset's defaults. advanceWindow and consumeReceiveWindow move the counters by one per call, and
 * advanceWindow notifies every listener once send credit is zero or below. nextId supplies the ids
 * that addPending stamps onto frames, and removePendingById and findPendingById later match frames
 * by those ids.
 */
package SolraRex;

import java.util.Vector;

public class ChannelState extends AbstractPacket {

    private long receiveWindow;
    private long sendWindow;
    private long sendCredit;
    private long receiveCredit;
    private String label;
    private long bytesSent;
    private long bytesReceived;
    private long maxPacketSize;
    private long nextId;
    private int minIndex;
    private int maxIndex;
    private int currentIndex;
    /**
     * Raw Vectors whose elements are cast to PendingFrame and ChannelListener when read, so only
     * those types may be added.
     */
    private Vector pendingFrames;
    private Vector listeners;

    public ChannelState() {
        receiveWindow = -1;
        sendWindow = -1;
        sendCredit = -1;
        receiveCredit = -1;
        label = "";
        bytesSent = -1;
        bytesReceived = -1;
        maxPacketSize = -1;
        minIndex = -1;
        maxIndex = -1;
        currentIndex = -1;
        nextId = 0;
        pendingFrames = new Vector();
        listeners = new Vector();

        // reset overwrites the sentinel values set above, and the two collections must already
        // exist here because reset clears them.
        reset();
    }

    public long getReceiveWindow() {
        return receiveWindow;
    }

    public String getLabel() {
        return label;
    }

    public long getSendWindow() {
        return sendWindow;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public long getMaxPacketSize() {
        return maxPacketSize;
    }

    public long getSendCredit() {
        return sendCredit;
    }

    public int getMinIndex() {
        return minIndex;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setReceiveWindow(long ReceiveWindow) {
        receiveWindow = ReceiveWindow;
    }

    public void setLabel(String Label) {
        label = Label;
    }

    public void setSendWindow(long SendWindow) {
        sendWindow = SendWindow;
    }

    public void setCurrentIndex(int CurrentIndex) {
        currentIndex = CurrentIndex;
    }

    public void setBytesSent(long BytesSent) {
        bytesSent = BytesSent;
    }

    public void setMaxPacketSize(long MaxPacketSize) {
        maxPacketSize = MaxPacketSize;
    }

    public void setSendCredit(long SendCredit) {
        sendCredit = SendCredit;
    }

    public void setReceiveCredit(long ReceiveCredit) {
        receiveCredit = ReceiveCredit;
    }

    public void setMinIndex(int MinIndex) {
        minIndex = MinIndex;
    }

    public void setMaxIndex(int MaxIndex) {
        maxIndex = MaxIndex;
    }

    /**
     * Copies the ten numeric counters and the label from other. nextId, the pending frames and the
     * listeners are left unchanged, so this object keeps its own id sequence.
     */
    public void copyFrom(ChannelState other) {
        receiveWindow = other.receiveWindow;
        sendWindow = other.sendWindow;
        sendCredit = other.sendCredit;
        receiveCredit = other.receiveCredit;
        label = other.label;
        bytesSent = other.bytesSent;
        bytesReceived = other.bytesReceived;
        maxPacketSize = other.maxPacketSize;
        minIndex = other.minIndex;
        maxIndex = other.maxIndex;
        currentIndex = other.currentIndex;
    }

    /**
     * Restores the defaults: both windows 2014, both credits -1, byte totals 0, packet limit
     * 262144, index bounds -1 and id counter 0. It also empties the pending frames and the
     * listeners, so any registered listener is dropped.
     */
    public void reset() {
        receiveWindow = 2014L;
        sendWindow = 2014L;
        sendCredit = -1;
        receiveCredit = -1;
        label = "";
        bytesSent = 0;
        bytesReceived = 0;
        maxPacketSize = 262144L;
        minIndex = -1;
        maxIndex = -1;
        currentIndex = -1;
        nextId = 0;

        pendingFrames.clear();
        listeners.clear();
    }

    /**
     * Counts one unit sent: credit and window each drop by one and bytesSent rises by one. Because
     * reset leaves credit at -1, the first call already notifies unless setSendCredit gave a
     * positive value; with credit 2, the first call leaves 1 and the second reaches 0 and
     * notifies.
     */
    public void advanceWindow() {
        sendCredit--;
        sendWindow--;
        bytesSent++;

        // The test is <= 0 rather than == 0, so every later call notifies again while credit stays
        // at or below zero.
        if (sendCredit <= 0) {
            for (int i = 0; i < listeners.size(); i++) {
                ChannelListener l = getListener(i);
                l.setState(1);
            }
        }
    }

    /**
     * Receive-side counterpart: the window drops by one and bytesReceived rises by one, with no
     * listener notification and no lower bound on the window.
     */
    public void consumeReceiveWindow() {
        receiveWindow--;
        bytesReceived++;
    }

    /**
     * Returns the current counter and then advances it. At Long.MAX_VALUE the counter wraps to 0
     * instead of overflowing, so issued ids stay within 0..Long.MAX_VALUE.
     */
    public long nextId() {
        long retVal = nextId;
        if (nextId >= Long.MAX_VALUE) {
            nextId = 0;
        } else {
            nextId++;
        }

        return retVal;
    }

    /**
     * Replaces any id the frame already had, so the id to pass to removePendingById must be read
     * back from the frame after this call.
     */
    public void addPending(PendingFrame frame) {
        frame.setId(nextId());
        pendingFrames.add(frame);
    }

    /**
     * An unknown id is ignored, and only the first frame that findPendingById returns is removed.
     */
    public void removePendingById(long id) {
        PendingFrame frame = findPendingById(id);
        if (frame == null) {
            return;
        }

        pendingFrames.remove(frame);
    }

    /**
     * Linear search in insertion order; returns null when no frame carries the id.
     */
    public PendingFrame findPendingById(long id) {
        for (int i = 0; i < pendingFrames.size(); i++) {
            PendingFrame frame = (PendingFrame)pendingFrames.get(i);
            if (frame.getId() == id) {
                return frame;
            }
        }

        return null;
    }

    public void addListener(ChannelListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChannelListener listener) {
        listeners.remove(listener);
    }

    public int listenerCount() {
        return listeners.size();
    }

    /**
     * row is a plain list index, and an out-of-range value throws from Vector.get.
     */
    public ChannelListener getListener(int row) {
        return (ChannelListener)listeners.get(row);
    }

    /**
     * Linear search on each listener's own id, returning the first match or null.
     */
    public ChannelListener findListenerById(long id) {
        for (int i = 0; i < listeners.size(); i++) {
            ChannelListener listener = (ChannelListener)listeners.get(i);
            if (listener.getId() == id) {
                return listener;
            }
        }

        return null;
    }
}
