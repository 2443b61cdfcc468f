package SolraRex;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.SocketTimeoutException;

/**
 * Reads the body of an HTTP response as text. The text of the last response read is kept, that of
 * a failed response too, so that its error can be read after the failure.
 */
public class ResponseReader {
    private String text = "";

    /**
     * The whole body of the response; a response with an HTTP error status fails after its body
     * is read.
     */
    public String readString(HttpResponse response) throws OperationException {
        // Reset first, so after a failure getText never returns an earlier response's body.
        text = "";
        try {
            InputStream in = response.getBody();
            if (in != null) {
                StringBuilder body = new StringBuilder();
                // Decodes with the response's charset; closing the reader closes the body stream
                // too.
                try (Reader reader = new InputStreamReader(in, response.getCharset())) {
                    char[] buffer = new char[8192];
                    int n;
                    while ((n = reader.read(buffer)) > 0) {
                        body.append(buffer, 0, n);
                    }
                }
                // Assigned only after the whole body is read, so a failed read leaves text empty.
                text = body.toString();
            }
        } catch (SocketTimeoutException e) {
            // A timeout gets its own message instead of the generic HTTP error.
            throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.HTTP, 0, FieldConstants.timeoutMessage[0]));
        } catch (IOException e) {
            throw ConnectorException.wrap(e, ErrorCategory.HTTP);
        }
        // Checked after reading, so getText holds the error body when this throws.
        if (response.getStatus() >= 400) {
            throw ErrorFactory.createMessageException(response.getStatus(), "HTTP {0} {1}: {2}", ErrorCategory.HTTP,
                    String.valueOf(response.getStatus()), response.getReason(), response.getUrl());
        }
        return text;
    }

    /** The text of the last response read. */
    public String getText() {
        return text;
    }
}
