/*
 * Makes the whole HTTP exchange in the constructor: it applies the request's proxy, timeout,
 * method, headers and body, then reads the status. The remaining methods read from that one
 * connection until close disconnects it. Timeouts become the fixed timeout error; other I/O or
 * argument failures become an error that names the URL.
 */
package SolraRex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * An HTTP call under way (the JDK's HttpURLConnection): made when the response is created, read
 * with a ResponseReader, then closed.
 */
public class HttpResponse {
    private final HttpURLConnection connection;
    private final String url;
    private final int status;

    public HttpResponse(HttpRequest request) throws OperationException {
        url = request.getUrl();
        try {
            connection = (HttpURLConnection) new URL(url).openConnection(request.getProxy());
            int timeout = request.getTimeout();
            if (timeout > 0) {
                // Seconds become milliseconds in long arithmetic, then are capped. For example,
                // 3,000,000 s gives 3,000,000,000 ms, clamped to 2,147,483,647.
                connection.setConnectTimeout((int) Math.min(Integer.MAX_VALUE, timeout * 1000L));
                connection.setReadTimeout((int) Math.min(Integer.MAX_VALUE, timeout * 1000L));
            }
            connection.setRequestMethod(request.getMethod());
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getBody() != null) {
                byte[] body = request.getBody().getBytes(StandardCharsets.UTF_8);
                // setDoOutput must come before getOutputStream, or the connection refuses to
                // write.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            // Reading the status sends the request, so it must follow the headers and body.
            status = connection.getResponseCode();
        } catch (SocketTimeoutException e) {
            // This catch must come before the IOException catch, since SocketTimeoutException is
            // an IOException.
            throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.HTTP, 0, FieldConstants.timeoutMessage[0]));
        } catch (IOException | IllegalArgumentException e) {
            throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.HTTP, 0, "The request to " + url + " failed: {0}"));
        }
    }

    /** The HTTP status of the response. */
    public int getStatus() {
        return status;
    }

    String getUrl() {
        return url;
    }

    String getReason() {
        try {
            return StringUtil.valueOrDefault(connection.getResponseMessage(), "");
        } catch (IOException e) {
            return "";
        }
    }

    /** The body of the response (of an error response too), or null when it has none. */
    InputStream getBody() throws IOException {
        // For a status of 400 or more, getInputStream would throw, so the error stream is used. It
        // can be null when there is no body.
        return status >= 400 ? connection.getErrorStream() : connection.getInputStream();
    }

    Charset getCharset() {
        String type = connection.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                // Matches "charset=" in any case. For example, "text/html; Charset=\"ISO-8859-1\""
                // yields ISO-8859-1 once the quotes are removed.
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        // An unknown or malformed name stops the search and falls back to UTF-8.
                        break;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    public void close() {
        connection.disconnect();
    }
}
