/*
 * Receives the payload and token callbacks, with the same argument shapes DeferredCall replays.
 */
package SolraRex;

public interface RecordHandler {
	void onData(byte[] data, String fileName, String encoding, String token, boolean[] flags);
	void onToken(String token);
}
