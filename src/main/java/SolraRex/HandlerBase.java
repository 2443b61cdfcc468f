package SolraRex;

/**
 * Base of the handlers of a record set's events (RecordHandler): each event goes on to the host
 * the handler serves. R, K and S are the record, key and result types of the record set.
 * (BaseHandler, the name the handler's file gives it, is the SSH callbacks' type.)
 */
abstract class HandlerBase<R, K, S> implements RecordHandler {
    private final HandlerHost host;

    protected HandlerBase(HandlerHost host) {
        this.host = host;
    }

    @Override
    public void onData(byte[] data, String fileName, String encoding, String token, boolean[] flags) {
        // The flags array is handed on itself, so anything the host writes into it is seen by the
        // caller.
        host.onData(data, fileName, encoding, token, flags);
    }

    @Override
    public void onToken(String token) {
        host.onToken(token);
    }
}
