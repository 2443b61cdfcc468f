/*
 * Mutable holder of a count, a value list and two byte buffers.
 */
package SolraRex;

import java.util.Vector;

class ListingContext extends AbstractPacket
{
    public int count;
    public Vector values = new Vector();
    public ByteList first = new ByteList();
    public ByteList second = new ByteList();

    public ListingContext() { count = 0; }
}
