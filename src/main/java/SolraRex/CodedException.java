package SolraRex;

import java.io.IOException;

/**
 * An I/O error with a numeric code, such as 4 for a file that does not exist.
 */
public class CodedException extends IOException {
    private final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CodedException(String message) {
        // Without a code given, the code is 0.
        this(0, message);
    }

    public int getCode() {
        return code;
    }
}
