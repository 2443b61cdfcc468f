package SolraRex;

/**
 * Cache entry holding a data value and a hash. Optionally it carries a body,
 * headers, a TTL, an age offset and a status.
 */
public class CacheEntry2 {

    /**
     * Key of the entry.
     */
    private String key;
    private byte[] hash;
    private byte[] data;
    /**
     * Time of creation of object.
     */
    private long createdAt;
    /**
     * Validity of the entry in seconds, applied when a body is present.
     */
    private long ttlSeconds = 0;
    /**
     * Added to the age of the entry, in milliseconds.
     */
    private long ageOffset = 0;
    private byte[] headers = Constants.EMPTY_BYTES;
    private byte[] body = Constants.EMPTY_BYTES;
    private int status = 0;

    /**
     * Sets the reference timestamp to the time of object creation.
     *
     * @param data the data value for the entry object
     * @param hash the hash value for the entry object
     */
    public CacheEntry2(byte[] data, byte[] hash) {
        this.hash = hash;
        this.data = data;

        // Freshness and age are both measured from this timestamp, which update resets.
        createdAt = System.currentTimeMillis();
    }

    /**
     * Updates the entry without age offset, headers or status.
     *
     * @param data the data value for the entry object
     * @param hash the hash value for the entry object
     * @param body the body value
     * @param dsn  the validity in seconds
     * @param key  the key value
     */
    public void update(byte[] data, byte[] hash, byte[] body,
                       long dsn, String key) {
        update(data, hash, body, dsn, 0,
                Constants.EMPTY_BYTES, key, 0);
    }

    /**
     * Replaces all values of the entry and resets its reference timestamp.
     *
     * @param data       the data value for the entry object
     * @param hash       the hash value for the entry object
     * @param body       the body value
     * @param dnsSeconds the validity of the entry, in seconds
     * @param ageOffset  the age offset, in milliseconds
     * @param headers    the headers value
     * @param key        the key string
     * @param status     the status value
     */
    public void update(byte[] data, byte[] hash, byte[] body,
                       long dnsSeconds, long ageOffset, byte[] headers, String key, int status) {

        this.hash = hash;
        this.data = data;
        createdAt = System.currentTimeMillis();
        this.key = key;

        this.ttlSeconds = dnsSeconds;
        this.ageOffset = ageOffset;
        this.headers = headers;
        this.body = body;
        this.status = status;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getHash() {
        return hash;
    }

    /**
     * @return true if there is an age offset or headers
     */
    public boolean hasPendingData() {
        // Only a positive offset counts, so a zero or negative offset alone leaves nothing
        // pending.
        return ageOffset > 0 || headers.length > 0;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getHeaders() {
        return headers;
    }

    /**
     * @return the age of the entry in milliseconds, including the age offset
     */
    public long getAge() {
        // A positive offset makes the entry older than its real age.
        return System.currentTimeMillis() - createdAt + ageOffset;
    }

    public int getStatus() {
        return status;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @param key the key string
     * @return <code>true</code> if the supplied key is not null and equals the entry's key
     */
    public boolean matchesKey(String key) {
        if (key == null) {
            return false;
        }
        return key.equals(this.key);
    }

    public String getDataString() {
        return encodeToString(data);
    }

    /**
     * With a body, the entry is fresh within its TTL; otherwise, with
     * non-empty data, for ten hours after creation.
     *
     * @return <code>true</code> if the entry is fresh
     */
    public boolean isFresh() {
        if (body.length > 0) {
            // A TTL of zero makes an entry with a body stale at once; for example, a TTL of 60
            // keeps it fresh for 60000 ms.
            return System.currentTimeMillis() < createdAt + ttlSeconds * 1000;
        }
        if (data == null || data.length == 0) {
            return false;
        }
        // 3600 * 10 * 1000 is 36,000,000 ms, which is ten hours.
        return System.currentTimeMillis() < createdAt + 3600 * 10 * 1000;
    }

    /**
     * @param e the entry to compare with
     * @return <code>true</code> if e is null or this entry was created before e
     */
    public boolean isOlderThan(CacheEntry2 e) {
        if (e == null) {
            return true;
        }
        // Equal timestamps count as not older.
        return createdAt < e.createdAt;
    }

    public static String encodeToString(byte[] payload) {
        return StringUtil2.toBase64(ByteEncoder.encode(payload, true));
    }

    /**
     * @param data the bytes to compare
     * @return <code>true</code> if the bytes equal the entry's data
     */
    public boolean matchesData(byte[] data) {
        // Throws a NullPointerException when either array is null.
        if (data.length != this.data.length) {
            return false;
        }
        for (int i = 0; i < data.length; i++) {
            if (data[i] != this.data[i]) {
                return false;
            }
        }
        return true;
    }
}
