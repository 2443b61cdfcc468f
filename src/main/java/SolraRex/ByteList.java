package SolraRex;

import java.nio.charset.StandardCharsets;

/**
 * A value held as bytes, read and written as text (UTF-8).
 */
public class ByteList {
    /**
     * Never null. Each change builds a new array, so every append copies all the bytes held so
     * far.
     */
    private byte[] bytes = new byte[0];

    public ByteList() {
    }

    /**
     * The bytes as text; "" when there are none.
     */
    public String getString() {
        // Malformed UTF-8 is replaced with the replacement character, not rejected.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Replaces the bytes by those of the text; null leaves none.
     */
    public void setString(String value) {
        bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }

    /** Replaces the bytes by the first length bytes of data. */
    public void setBytes(byte[] data, int length) {
        // A length above data.length pads with zero bytes. A negative length throws.
        bytes = java.util.Arrays.copyOf(data, length);
    }

    /** Replaces the bytes by a copy of other's. */
    public void copyFrom(ByteList other) {
        // Copied, so later changes to either list leave the other alone.
        bytes = other.bytes.clone();
    }

    /** Appends the text's bytes (UTF-8). */
    public void appendString(String value) {
        byte[] add = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // The whole array is copied per call, so n appends copy on the order of n² bytes in all.
        byte[] joined = java.util.Arrays.copyOf(bytes, bytes.length + add.length);
        System.arraycopy(add, 0, joined, bytes.length, add.length);
        bytes = joined;
    }

    /** Appends the bytes. */
    public void appendBytes(byte[] data) {
        byte[] joined = java.util.Arrays.copyOf(bytes, bytes.length + data.length);
        System.arraycopy(data, 0, joined, bytes.length, data.length);
        bytes = joined;
    }

    /** Drops every byte. */
    public void clear() {
        bytes = new byte[0];
    }

    /** Appends the first length bytes of data. */
    public void append(byte[] data, int length) {
        byte[] joined = java.util.Arrays.copyOf(bytes, bytes.length + length);
        System.arraycopy(data, 0, joined, bytes.length, length);
        bytes = joined;
    }

    public void append(byte[] data) {
        append(data, data.length);
    }

    /** Appends data[from] up to data[to] (not included). */
    public void append(byte[] data, int from, int to) {
        // to - from bytes are appended, e.g. from 2 to 5 appends 3 bytes. from > to throws.
        append(java.util.Arrays.copyOfRange(data, from, to), to - from);
    }

    /** Appends one byte. */
    public void add(byte b) {
        append(new byte[] {b}, 1);
    }

    /** The byte at the index. */
    public byte byteAt(int index) {
        return bytes[index];
    }

    /** The bytes from index from up to to (not included). */
    public byte[] copyOfRange(int from, int to) {
        return java.util.Arrays.copyOfRange(bytes, from, to);
    }

    /** Appends the text's bytes (UTF-8). */
    public void append(String text) {
        appendString(text);
    }

    /**
     * The char goes in as its UTF-8 bytes: 'é' adds two bytes, and a lone surrogate adds '?'.
     */
    public void append(char c) {
        appendString(String.valueOf(c));
    }

    /** Appends the number as decimal text. */
    public void append(long value) {
        appendString(Long.toString(value));
    }

    public void appendByte(byte b) {
        append(new byte[] {b}, 1);
    }

    public void appendBytes(byte[] data, int length) {
        append(data, length);
    }

    public void write(byte[] data, int length) {
        append(data, length);
    }

    /** Replaces the bytes by the first length bytes of data. */
    public void setContent(byte[] data, int length) {
        setBytes(data, length);
    }

    /** A copy of the bytes. */
    public byte[] toByteArray() {
        // A copy, so callers cannot change the list through the returned array.
        return bytes.clone();
    }

    public byte[] toBytes() {
        return bytes.clone();
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public int length() {
        return bytes.length;
    }

    /** Whether the bytes are those of the text (UTF-8). */
    public boolean contentEquals(String text) {
        // Null text never matches, not even an empty list.
        return text != null && getString().equals(text);
    }

    public String asString() {
        return getString();
    }

    public String getText() {
        return getString();
    }

    @Override
    public String toString() {
        return getString();
    }

    public void reset() {
        clear();
    }

    public String toText() {
        return getString();
    }

    public void appendData(byte[] data) {
        append(data, data.length);
    }

    /** Whether the bytes are the first length bytes of data. */
    public boolean matches(byte[] data, int length) {
        // Holds only when the list has exactly length bytes. data may be longer.
        return data != null && data.length >= length && bytes.length == length
                && java.util.Arrays.equals(bytes, 0, length, data, 0, length);
    }

    public boolean equalsBytes(byte[] data) {
        return data != null && java.util.Arrays.equals(bytes, data);
    }

    /** Whether the bytes end with the first length bytes of data. */
    public boolean endsWith(byte[] data, int length) {
        // A length of 0 always matches. Example: "abc" ends with the first 2 bytes of "bc!".
        return data != null && data.length >= length && bytes.length >= length
                && java.util.Arrays.equals(bytes, bytes.length - length, bytes.length, data, 0, length);
    }

    /** Whether the text of the bytes is name, case ignored. */
    public boolean matches(String name) {
        // A null name gives false.
        return getString().equalsIgnoreCase(name);
    }

    /** The text of the bytes read as a decimal int. */
    public int toInt() {
        // Surrounding whitespace is dropped. Empty or non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(getString().trim());
    }

    /** The text of the bytes read as a decimal long. */
    public long toLong() {
        return Long.parseLong(getString().trim());
    }
}
