/*
 * Serves the ResourceService calls for web URLs. Reads and size queries go through one helper,
 * open, which sends the request and turns any status of 400 or more into an OperationException.
 * Writes are refused outright.
 */
package SolraRex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Resources at http: and https: URLs, fetched with the JDK's HttpURLConnection; they are read only.
 */
class HttpResourceService implements ResourceService {

    @Override
    public InputStream getInputStream(String path, String location, boolean temporary) throws IOException, OperationException {
        // The location and temporary arguments play no part here; the path alone is the URL.
        return open(path, "GET").getInputStream();
    }

    @Override
    public OutputStream getOutputStream(String path, String location, boolean temporary) throws OperationException {
        throw new OperationException("file_service", "Writing to " + path + " is not supported by file service.");
    }

    @Override
    public String read(String path) throws IOException, OperationException {
        // Decodes the body as UTF-8 whatever the response's content type says, and
        // try-with-resources closes the stream.
        try (InputStream in = getInputStream(path, null, false)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public long getSize(String path) throws IOException, OperationException {
        // HEAD fetches only the headers, so no body is transferred to learn the length.
        HttpURLConnection c = open(path, "HEAD");
        try {
            // Returns -1 when the server sends no Content-Length.
            return c.getContentLengthLong();
        } finally {
            c.disconnect();
        }
    }

    private static HttpURLConnection open(String path, String method) throws IOException, OperationException {
        HttpURLConnection c = (HttpURLConnection) new URL(path).openConnection();
        c.setRequestMethod(method);
        // getResponseCode sends the request, so failures are known before a stream is handed out.
        int status = c.getResponseCode();
        if (status >= 400) {
            // Disconnects before throwing, so a failed status leaves no open connection behind.
            c.disconnect();
            throw new OperationException("file_service", "HTTP " + status + " for " + path + ".");
        }
        return c;
    }
}
