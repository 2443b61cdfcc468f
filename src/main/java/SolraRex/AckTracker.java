/*
 * Tracks which received packet numbers still need acknowledging and decides when to build an ACK
 * frame. onPacketReceived records each number in receivedRanges and notes the largest number and
 * its arrival time. For ack-eliciting packets it runs updateAckTimer, which either queues an ACK
 * at once or arms ackAlarm. generateAck builds the frame from receivedRanges, newest range first,
 * and resets the queue, alarm and counter state. logAckedPackets removes ranges the peer has
 * confirmed. All these fields are read and written without locking.
 */
package SolraRex;

import java.util.Vector;

class AckTracker {
    PacketRangeSet receivedRanges = new PacketRangeSet();
    /**
     * Milliseconds added to a packet's arrival time when arming ackAlarm.
     */
    long ackDelay = 0L;
    int ackDelayExponent = 3;
    long largestReceived = 0L;
    long largestReceivedTime = 0L;
    /**
     * Packets numbered below this are ignored entirely; it starts at 0 and nothing in this class
     * changes it.
     */
    long ignoreBelow = 0L;
    /**
     * Set only by a previously unseen ack-eliciting packet; generateAck returns null while it is
     * false.
     */
    boolean hasNewAck = false;
    boolean ackQueued = false;
    /**
     * Counts ack-eliciting packets since the last frame while no ACK was queued; reaching 2 queues
     * one.
     */
    int packetsSinceAck = 0;
    /**
     * Time in ms when a delayed ACK falls due; 0 means no alarm is armed.
     */
    long ackAlarm = 0L;
    /**
     * Stays null until the first frame is generated, and until then every ack-eliciting packet
     * queues an ACK.
     */
    AckFrame lastAckFrame = null;
    private ReceiveManager logger = null;

    public AckTracker(ReceiveManager logger) {
        this.logger = logger;
    }

    public void onPacketReceived(Packet packet) {
        long packetNumber = packet.getPacketNumber();
        if (packetNumber < this.ignoreBelow) {
        } else {
            // Computed before the number is added, so it is measured against the last frame sent.
            boolean isGap = this.isGapPacket(packetNumber);
            // Uses >= so a repeat of the largest number still refreshes its arrival time.
            if (packetNumber >= this.largestReceived) {
                this.largestReceived = packetNumber;
                this.largestReceivedTime = System.currentTimeMillis();
            }

            // add returns false for a number already recorded, so duplicates never set hasNewAck.
            boolean isNew = this.receivedRanges.add(packetNumber);
            boolean ackEliciting = packet.isAckEliciting();
            if (isNew && ackEliciting) {
                this.hasNewAck = true;
            }

            if (ackEliciting) {
                this.updateAckTimer(this.largestReceivedTime, isGap);
            }

        }
    }

    /**
     * ackedRanges holds start/end pairs. The removal always happens; the removed pairs are traced
     * as [start, end] only when tracing is on.
     */
    public void logAckedPackets(long[] ackedRanges) {
        Vector acked = this.receivedRanges.removeRanges(ackedRanges);
        if (this.logger.session.isTraceEnabled()) {
            StringBuilder builder = new StringBuilder();
            builder.append("Acked Packets: ");

            for(int index = 0; index < acked.size(); index += 2) {
                builder.append("[" + acked.get(index) + ", " + acked.get(index + 1) + "]");
            }

            this.logState(builder.toString());
        }

    }

    private void updateAckTimer(long receivedTime, boolean isGap) {
        // Before any frame exists, each ack-eliciting packet queues an ACK, but only the first one
        // logs the reason.
        if (this.lastAckFrame == null) {
            if (!this.ackQueued) {
                this.logger.log("Queueing ACK because the first packet should be acknowledged.");
            }

            this.ackQueued = true;
        } else if (!this.ackQueued) {
            ++this.packetsSinceAck;
            if (isGap) {
                this.ackQueued = true;
            }

            // Example: after a frame, the first ack-eliciting packet makes the count 1 and arms
            // the alarm at receivedTime + ackDelay; the second makes it 2 and queues an ACK.
            if (this.packetsSinceAck >= 2) {
                this.logger.log("Queueing ACK because we have " + this.packetsSinceAck + " received after the last ACK");
                this.ackQueued = true;
            } else if (this.ackAlarm == 0L) {
                this.ackAlarm = receivedTime + this.ackDelay;
                this.logger.log("Set ACK Alarm to " + this.ackAlarm);
            }

            if (this.hasGapAfterLastAck()) {
                this.ackQueued = true;
            }

            // A queued ACK replaces any pending alarm.
            if (this.ackQueued) {
                this.ackAlarm = 0L;
            }

        }
    }

    public AckFrame generateAck(boolean onlyIfDue) {
        if (!this.hasNewAck) {
            return null;
        } else {
            long now = System.currentTimeMillis();
            // With onlyIfDue false a frame is built whenever hasNewAck holds, whatever the queue
            // and alarm say.
            if (onlyIfDue) {
                // When only due ACKs are wanted, nothing is sent unless queued or the alarm is set
                // and has passed.
                if (!this.ackQueued && (this.ackAlarm == 0L || this.ackAlarm > now)) {
                    return null;
                }

                if (!this.ackQueued && this.ackAlarm != 0L) {
                    this.logger.log("Sending ACK because the ACK timer expired");
                }
            }

            AckFrame frame = new AckFrame();
            // The delay is measured from the arrival of the largest packet number.
            frame.ackDelay = (int)AckFrame.encodeAckDelay(now - this.largestReceivedTime, this.ackDelayExponent);
            frame.ranges = this.getAckRanges(frame.ackDelay);
            // Every trigger is reset, so the next ACK needs a new ack-eliciting packet.
            this.lastAckFrame = frame;
            this.ackAlarm = 0L;
            this.ackQueued = false;
            this.hasNewAck = false;
            this.packetsSinceAck = 0;
            return frame;
        }
    }

    /**
     * Example: if the last frame acked up to 8 and its isAcked reports false for 5, packet 5 is a
     * gap and packet 9 is not.
     */
    private boolean isGapPacket(long packetNumber) {
        if (this.lastAckFrame != null && packetNumber >= this.ignoreBelow) {
            return packetNumber < this.lastAckFrame.getLargestAcked() && !this.lastAckFrame.isAcked(packetNumber);
        } else {
            return false;
        }
    }

    private boolean hasGapAfterLastAck() {
        if (this.lastAckFrame == null) {
            return false;
        } else {
            PacketRange range = this.receivedRanges.getLastRange();
            // Example: with largest acked 10, a single-packet last range starting at 12 qualifies;
            // one starting at 11 does not.
            return range != null && range.start > this.lastAckFrame.getLargestAcked() + 1L && range.size() == 1L;
        }
    }

    private long[] getAckRanges(long ackDelay) {
        long[] ranges;
        if (this.receivedRanges.isEmpty()) {
            ranges = new long[0];
            return ranges;
        } else {
            Vector received = this.receivedRanges.getRanges();
            ranges = new long[received.size() * 2];
            int position = 0;

            // Walks getRanges backwards, so the last range in that list comes first in the
            // flattened start/end array.
            for(int index = received.size() - 1; index >= 0; --index) {
                PacketRange range = (PacketRange)received.get(index);
                ranges[position++] = range.start;
                ranges[position++] = range.end;
            }

            int fitting = AckFrame.countFittingRanges(ranges, ackDelay);
            // Example: 5 ranges give 10 longs; if only 3 fit, 6 are kept and the other 4 are
            // removed from receivedRanges, so those packets are never acknowledged later.
            if (fitting * 2 == ranges.length) {
                return ranges;
            } else {
                long[] kept = new long[fitting * 2];
                long[] dropped = new long[ranges.length - 2 * fitting];
                System.arraycopy(ranges, 0, kept, 0, fitting * 2);
                System.arraycopy(ranges, fitting * 2, dropped, 0, ranges.length - fitting * 2);
                this.receivedRanges.removeRanges(dropped);
                // dropped[1] is the end of the first dropped pair.
                this.logger.log("The number of Ack ranges are too large, drop the Ack ranges below " + dropped[1]);
                return kept;
            }
        }
    }

    private void logState(String message) {
        if (this.logger.session.isTraceEnabled()) {
            StringBuilder builder = new StringBuilder();
            if (message.length() > 0) {
                builder.append(message + ", ");
            }

            builder.append("LargestPacketNum: " + this.largestReceived + ", ");
            builder.append("LargestPacketRecvTime: " + this.largestReceivedTime + ", ");
            builder.append("Packet Num Ranges: ");
            Vector received = this.receivedRanges.getRanges();

            for(int index = 0; index < received.size(); ++index) {
                PacketRange range = (PacketRange)received.get(index);
                builder.append("[" + range.start + ", " + range.end + "]");
            }

            builder.append(",");
            this.logger.log(builder.toString());
        }
    }
}
