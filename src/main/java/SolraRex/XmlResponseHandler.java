package SolraRex;

import java.io.Writer;

/**
 * Hands a SOAP response to a SearchResponseHandler piece by piece as SoapRequest.process writes
 * it, so that records are emitted while the response still arrives; closing it emits the last
 * record. The first failure is kept in error (the rest of the response is then ignored) for the
 * caller to throw once the call is done.
 */
public class XmlResponseHandler extends Writer {
    private final SearchResponseHandler handler;
    public OperationException error = null;
    private boolean closed = false;

    public XmlResponseHandler(SearchResponseHandler handler) {
        this.handler = handler;
    }

    /** The next piece of the response text. */
    @Override
    public void write(char[] buffer, int offset, int length) {
        // Once error is set or the writer is closed, further text is dropped, so error keeps the
        // first failure.
        if (error != null || closed) {
            return;
        }
        try {
            handler.feed(buffer, offset, length);
        } catch (RuntimeException e) {
            // If the RuntimeException only carries an OperationException, that cause is the one
            // wrapped, not its carrier.
            error = ConnectorException.wrap(e.getCause() instanceof OperationException ? e.getCause() : e, ErrorCategory.DATA_SOURCE);
        }
    }

    /**
     * Nothing is buffered here, so there is nothing to flush.
     */
    @Override
    public void flush() {
    }

    /** The response has ended: the handler emits its last record. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        // closed is set before the last record is emitted, so a repeated close never emits it
        // twice, even after a failure.
        closed = true;
        if (error != null) {
            return;
        }
        try {
            handler.buildPassportHeader();
        } catch (OperationException e) {
            error = e;
        }
    }
}
