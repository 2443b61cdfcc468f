package SolraRex;

/**
 * A packet whose data is read from the input as it comes (literal data): the header bytes before
 * the data, the data length, and whether more parts follow.
 */
class StreamedPacket extends PgpPacket {
    private PgpInput input = null;
    private boolean partial = false;
    private long length = 0L;

    @Override
    public boolean isStreamed() {
        return input != null;
    }

    public void readFrom(PgpInput input) {
        this.input = input;
    }

    public void setPartial(boolean partial) {
        this.partial = partial;
    }

    public int getHeaderLength() {
        return getHeaderSize();
    }

    public void setLength(long length) {
        this.length = length;
    }

    @Override
    public long getLength() {
        return isStreamed() ? length : super.getLength();
    }
}
