/*
 * Reads and writes a block of length-prefixed byte entries, optionally preceded by a short-length
 * header and followed per entry by an attribute list. parse starts at the offset in
 * bytes_consumed[0], fills entries and attributes, and moves that offset past the block. toBytes
 * writes the same layout back from the same fields.
 */
package SolraRex;

import java.util.Vector;

class AttributeBlock
{
    public boolean withAttributes = true;
    public byte[] header = Constants.EMPTY_BYTES;
    public Vector entries = new Vector();
    public Vector attributes = new Vector();

    public AttributeBlock( boolean withAttributes )
    {
        this.withAttributes = withAttributes;
    }

    /**
     * bytes_consumed is a one-element in/out array: the start offset on entry, the offset just
     * after the block on return.
     */
    public void parse( byte[] data, int[] bytes_consumed )
    {
        BinaryStream bs = new BinaryStream( data, bytes_consumed[0], data.length - bytes_consumed[0] );

        if( withAttributes )
        {
            header = bs.readBytes( bs.readShortLength() );
        }

        int length = bs.readLength();
        // An empty block returns once bytes_consumed is advanced past its header and length
        // fields.
        if( length == 0 )
        {
            bytes_consumed[0] = bs.getPosition();
            return;
        }

        byte[] entryBytes = bs.readBytes( length );

        // The outer position is taken before the entries are parsed, so it lands after the block
        // whatever the entries contain.
        bytes_consumed[0] = bs.getPosition();

        bs = new BinaryStream( entryBytes );
        while( bs.remaining() > 0 )
        {
            length = bs.readLength();
            // Zero-length entries are skipped, and their attribute list is read and discarded.
            if( length > 0 )
            {
                entries.add( bs.readBytes( length ) );

                // An attribute list is read only if bytes remain after the entry, so the last
                // entry may have none and attributes can end up shorter than entries.
                if( withAttributes && bs.remaining() > 0 )
                {
                    EntryAttributeList attrs = new EntryAttributeList();
                    attrs.read( bs );
                    attributes.add( attrs );
                }
            }
            else if( withAttributes && bs.remaining() > 0 )
            {
                new EntryAttributeList().read( bs );
            }

        }
    }

    public byte[] toBytes()
    {
        BinaryStream bs = new BinaryStream();
        if( withAttributes )
        {
            bs.writeShortLength( header.length );
            // The header length is always written, even when it is zero; the header bytes are
            // written only when there are some.
            if( header.length > 0 )
            {
                bs.writeBytes( header );
            }
        }

        BinaryStream entryStream = new BinaryStream();
        for( int i = 0; i < entries.size(); i++ )
        {
            byte[] entry = (byte[])entries.get( i );
            entryStream.writeLength( entry.length );
            entryStream.writeBytes( entry );

            if( withAttributes )
            {
                //There should be an entry in the holder vector
                //for every value in the byte array vector, but if not
                //just default to an empty entry.
                EntryAttributeList holder = ( i < attributes.size() ) ? 
                    ((EntryAttributeList)attributes.get( i )) : new EntryAttributeList();
                entryStream.writeBytes( holder.getBytes() );
            }
        }

        // The outer length is the size of the whole entry stream; with no entries it is zero,
        // which parse treats as an empty block.
        bs.writeLength( entryStream.size() );
        if( entryStream.size() > 0 )
        {
            bs.writeBytes( entryStream.toByteArray() );
        }

        return bs.toByteArray();
    }
}
