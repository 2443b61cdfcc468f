/*
 * Holds a packet of record type 11, made of a one-byte format code, a length-prefixed file name, a
 * modification time and raw data. writeBody serialises these fields and readBody parses them in
 * the same order. Getters call ensureLoaded before returning a field, and setters call markDirty
 * when they change something, so the base class can load and rewrite the body lazily.
 */
package SolraRex;

public class BinaryFileRecord extends PgpPacket
{
    private int typeCode;
    private ByteList filename = new ByteList();
    private long modifiedTime;
    private ByteList data = new ByteList();

    public BinaryFileRecord()
    {
        // New packets use format code 'b'. toString prints the data as text only for the codes 't'
        // and 'u'.
        setRecordType(11);
        typeCode = 'b';
        modifiedTime = PgpUtil.currentTime();
    }

    public int getTypeCode() { ensureLoaded(); return typeCode; }

    public void setTypeCode(int newCode)
    {
        if (typeCode != newCode)
        {
            typeCode = newCode;
            markDirty();
        }
    }

    public String getFilename() { ensureLoaded(); return filename.getString(); }

    public void setFilename(String name)
    {
        // An empty name is always written and marks the packet dirty. A non-empty name does so
        // only when it differs from the current one.
        if (PgpUtil.isEmpty(name) || !filename.contentEquals(name))
        {
            filename.setString(name);
            markDirty();
        }
    }

    public long getModifiedTime() { ensureLoaded(); return modifiedTime; }

    public byte[] getData() { ensureLoaded(); return data.getBytes(); }

    public int getDataLength() { ensureLoaded(); return data.length(); }

    public void appendData(byte[] buffer, int length)
    {
        // Marks the packet dirty on every call, even when length is 0.
        data.appendBytes(buffer, length);
        markDirty();
    }

    @Override
    public int getHeaderSize() { return 2; }

    /**
     * The second header byte plus 4: for example, 0x10 gives 20. The mask keeps bytes above 127
     * from turning negative.
     */
    public int readHeaderLength(byte[] header) { return (header[1] & 0xFF) + 4; }

    @Override
    protected void writeBody(ByteList stream) throws KeyException
    {
        // The field order must match readBody. The name's length byte counts encoded bytes rather
        // than characters.
        writeByte(stream, typeCode, 1);
        if (filename.length() <= 0)
            writeByte(stream, 0, 1);
        else
        {
            writeByte(stream, StringUtil2.encode(filename.getString()).length, 1);
            writeBytes(stream, filename.getString());
        }

        writeLong(stream, modifiedTime);

        stream.write(data.getBytes(), data.length());
    }

    @Override
    protected void readBody() throws KeyException
    {
        typeCode = readByte(1);
        filename.clear();
        readStringInto(filename, readByte(1));
        modifiedTime = readLong();
        data.clear();
        readBytes(data, -1);
    }

    @Override
    protected void resetReadState() throws KeyException
    {
        offset = 0;
        chunkSize = 0;

        int totalByteSize = 0;
        // chunkSize stays 0 when nextSize returns zero or less.
        int size = nextSize(stream, 131072);
        if (size > 0)
            chunkSize = size;
    }

    @Override
    protected void flushWriteState() throws KeyException
    {
        // Writes the pending chunk, then resets chunkSize for the next write.
        flushChunk(stream, chunkSize);
        chunkSize = 0;
    }

    @Override
    public String toString()
    {
        // Called for its effect on buffer, which this method then extends; the returned string
        // itself is not used.
        super.toString();

        buffer.append("\r\n\tFormat: ");
        buffer.append(PgpUtil.getFormatName(getTypeCode()));
        buffer.append("\r\n\tFilename: ");
        buffer.append(getFilename());
        buffer.append("\r\n\tModification Date: ");
        PgpUtil.formatDate(getModifiedTime(), "dd-MMM-yyyy HH:mm:ss", buffer);

        buffer.append("\r\n\tData: ");

        // Dynamic content is not printed, only marked, with its length when that is dynamic.
        if (isDynamicLength() || isDynamicData())
        {
            buffer.append("[Dynamic Data]");
            if (isDynamicLength())
            {
                buffer.append(", len = ");
                buffer.append(getLength());
            }
        }
        else if ((getTypeCode() == 't') || (getTypeCode() == 'u'))
            PgpUtil.appendText(buffer, getData(), 0, getDataLength());
        else
            PgpUtil.appendBytes(getData(), getDataLength(), buffer);

        return buffer.getString();
    }
}
