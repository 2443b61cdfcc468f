/*
 * Typed access to a value body inherited from ValueBase. Each getter and setter first checks that
 * the stored type code matches (1 string, 2 time, 3 key id, 4 bytes, 5 bool, 6 32-bit seconds),
 * then reads or writes the raw bytes. toString renders the value according to its type.
 */
package SolraRex;

/**
 * Reads and writes a typed value (string, time, key id, bytes or bool).
 */
public class TypedValue extends ValueBase
{
    private int valueType;
    private ByteList buffer = new ByteList();
    /**
     * Number of tabs placed before the value line in toString.
     */
    protected int indent;

    public TypedValue()
    {
        this.valueType = 0;
        this.indent = 1;
    }
    
    /**
     * Sets only the index and type; the other overload also passes the extended flag to the base
     * init.
     */
    public void init(int index, int valueType)
    {
        this.setIndex(index);
        this.valueType = valueType;
    }

    public void init(int index, int valueType, boolean extended)
    {
        super.init(index, extended);
        this.valueType = valueType;
    }
    
    /**
     * Decodes the whole body into a reusable buffer, which is cleared first so that text from
     * earlier reads is not carried over.
     */
    public String getString()
    {
        this.checkType(1);
        this.buffer.clear();
        PgpUtil.appendBytes(this.buffer, this.bytes(), 0, this.size());
        return this.buffer.toString();
    }
    
    /**
     * When the value is not extended, the current time from PgpUtil.now() is returned instead of
     * stored data.
     */
    public long getTime()
    {
        this.checkType(2);
        this.prepareRead();
        return (this.isExtended() ? this.readExtended() : PgpUtil.now());
    }
    
    /**
     * Encodes time as a long into a scratch buffer, then writes that buffer as the body and
     * finishes the value.
     */
    public void setTime(long time)
    {
        ByteList local = new ByteList();
        
        this.checkType(2);
        this.writeLong(local, time);
        this.writeBytes(local.toBytes(), local.length());
        this.finish();
    }
    
    public int getInt()
    {
        this.checkType(6);
        this.prepareRead();
        return this.readInt(4);
    }
    
    public byte[] getKeyId()
    {
        this.checkType(3);
        return this.bytes();
    }
    
    public void setKeyId(byte[] keyId, int length)
    {
        this.checkType(3);
        this.writeBytes(keyId, length);
        this.finish();
    }
    
    public byte[] getBytes()
    {
        this.checkType(4);
        return this.bytes();
    }
    
    public int getLength()
    {
        this.checkType(4);
        return this.size();
    }
    
    public void setBytes(byte[] values, int length)
    {
        this.checkType(4);
        this.writeBytes(values, length);
        this.finish();
    }
    
    /**
     * An empty body is false. Otherwise the first byte must be positive, and since Java bytes are
     * signed, 0x80 to 0xFF read as false.
     */
    public boolean getBool()
    {
        this.checkType(5);
        return this.size() >= 1 && this.bytes()[0] > 0;
    }
    
    /**
     * A mismatch throws KeyException code 111, so calling the wrong accessor fails instead of
     * misreading the bytes.
     */
    private void checkType(int type) throws KeyException
    {
        if (type != this.valueType)
            throw new KeyException(111, "The value type is not match.");
    }

    @Override
    public String toString()
    {
        super.toString();
        this.out.append("\r\n");
        int start = this.indent;
        while(start-- > 0)
           this.out.append('\t');
        switch(this.valueType)
        {
           case 0x01:
              this.out.append("String: ");
              this.out.append(this.getString());
              break;
           case 0x02:
              this.out.append("Time: ");
              PgpUtil.formatDate(this.getTime(), "dd-MMM-yyyy HH:mm:ss", this.out);
              break;
           case 0x03:
              this.out.append("KeyId: ");
              PgpUtil.appendHex(this.getKeyId(), 8, this.out);
              break;
           case 0x04:
              this.out.append("Bytes: ");
              PgpUtil.appendHex(this.getBytes(), this.getLength(), this.out);
              break;
           case 0x05:
              this.out.append("Bool: ");
              boolean value =  this.getBool();
              this.out.append(value ? "True" : "False");
              break;
           case 0x06:
              this.out.append("Time(seconds): ");
              // Masking with 0xffffffffL shows the int as unsigned, e.g. -1 prints 4294967295.
              this.out.append(this.getInt() & 0xffffffffL);
              break;
           default:
              this.out.append("Unknown value type");
              break;
        }
        return this.out.toString();   
     }
}
