/*
 * Routes incoming packets to one of three per-channel AckTrackers and reports each tracker's
 * largest received number to the session's channel monitor. It also produces per-channel ack
 * frames, logs acknowledged ranges and finds the soonest pending ack alarm. Channels are indexes 0
 * to 2 into buffers.
 */
package SolraRex;

class ReceiveManager
{
    private AckTracker[]          buffers = new AckTracker[3];

    ReliableSession session = null;
    
    public ReceiveManager(ReliableSession aSession)
    {
        session = aSession;

        // Each tracker gets this manager as its back-reference.
        buffers[0] = new AckTracker(this);
        buffers[1] = new AckTracker(this);
        buffers[2] = new AckTracker(this);
    }

    public void dispatch(Packet packet)
    {
        // Negative channel numbers and channels above 2 (past the three trackers) are dropped
        // silently.
        if (packet.getChannel() < 0 || packet.getChannel() >= buffers.length)
        {
            return;
        }

        buffers[packet.getChannel()].onPacketReceived(packet);
        session.getChannelMonitor()
               .update(packet.getChannel(), false, buffers[packet.getChannel()].largestReceived);
    }
    
    /**
     * Unlike dispatch, chid is not range-checked here, so a value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException; the same holds for acknowledge.
     */
    public AckFrame getPacket(int chid, boolean acknowledge)
    {
        return buffers[chid].generateAck(acknowledge);
    }
    
    public long getEarliestDeadline()
    {
        long first = buffers[0].ackAlarm,
             second = buffers[1].ackAlarm,
             third = buffers[2].ackAlarm;
             
        // Alarms of zero or less count as unset. For alarms 0, 500 and 300 the result is 300; when
        // all are unset the result is 0, not Long.MAX_VALUE.
        long earliest = Long.MAX_VALUE;
        
        if (first > 0 && first < earliest) earliest = first;
        if (second > 0 && second < earliest) earliest = second;
        if (third > 0 && third < earliest) earliest = third;
        
        return earliest == Long.MAX_VALUE ? 0 : earliest;
    }

    public void acknowledge(int chid, AckFrame acknowledgement)
    {
        buffers[chid].logAckedPackets(acknowledgement.ranges);
    }
    
    public void log(String debug)
    {
        session.log("[Receive Manager] " + debug);
    }    
}
