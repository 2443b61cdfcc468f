/*
 * Callback interface with eight notification methods, each taking plain values: status and close
 * codes, version text, channel details, counters, command data with a boolean results array, free
 * text, and a binary response.
 */
package SolraRex;

public interface StatusListener {
    void onCode(int status);

    void onCodeMessage(int reportedVersion, String software);

    void onCodeDetails(int channelId, String channelType, String exitStatus);

    void onCounters(int type, long localApiId, long instanceId, int lifecycle);

    /**
     * Implementations receive the caller's results array itself, so writes to its elements are
     * visible to the caller.
     */
    void onData(byte[] commandLine, String commandName, String requestType, String accountId, boolean[] results);

    void onText(String text);

    void onCloseCode(int level);

    void onBinary(int responseCode, long waitMsec, int countMsec, byte[] emptyBody);
}
