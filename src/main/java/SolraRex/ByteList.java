package SolraRex;

import java.nio.charset.StandardCharsets;

/**
 * A value held as bytes, read and written as text (UTF-8).
 */
public class ByteList {
    private byte[] bytes = new byte[0];

    public ByteList() {
    }

    /**
     * The bytes as text; "" when there are none.
     */
    public String getString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Replaces the bytes by those of the text; null leaves none.
     */
    public void setString(String value) {
        bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }
}
