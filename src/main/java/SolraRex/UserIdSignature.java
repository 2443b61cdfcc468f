package SolraRex;

/**
 * The key a SubkeyPacketHolder describes (a secret subkey, tag 7) with the user ID it is bound
 * to; write writes that user ID when it is given none.
 */
class UserIdSignature extends KeyPacket {
    private String userId = "";

    public void setUserId(String userId) {
        // Null is stored as empty, so write's fallback always has a string.
        this.userId = userId == null ? "" : userId;
    }

    public void copyFrom(UserIdSignature other) {
        copyBaseFrom(other);
        this.userId = other.userId;
    }

    @Override
    public void write(String userId, ByteList buffer) {
        // A null or empty argument falls back to the stored user ID.
        super.write(userId == null || userId.isEmpty() ? this.userId : userId, buffer);
    }
}
