package SolraRex;

import java.io.IOException;

/**
 * An error in a stream that cannot throw IOException, or a format error found while reading one.
 */
class StreamException extends RuntimeException {
    StreamException(String message) {
        super(message);
    }

    StreamException(IOException cause) {
        // Keeps the IOException as the cause and reuses its message, which may be null.
        super(cause.getMessage(), cause);
    }
}
