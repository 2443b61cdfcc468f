/*
 * Preallocated node storage sized from n. It holds a lookup table, primary and secondary arrays of
 * n nodes each, and an overflow array and flag bytes of 4n each, so n = 8 gives 8, 8, 32 and 32.
 * Every slot holds a node, and size starts at zero.
 */
package SolraRex;

class PacketBuffers
{
    public LookupTable lookup;

    public BufferNode[] primaryNodes;

    public BufferNode[] secondaryNodes;

    public BufferNode[] overflowNodes;

    public byte[] flags;

    public int size;

    public PacketBuffers(int n)
    {
        lookup = new LookupTable
            (n);

        primaryNodes = new BufferNode[n];
        secondaryNodes = new BufferNode[n];
        int i;

        for (i = 0; i < n; i++)
        {
            primaryNodes[i] = new BufferNode
                ();

            secondaryNodes[i] = new BufferNode
                ();
        }

        overflowNodes = new BufferNode[4 * n];

        for (i = 0; i < (4 * n); i++)
        {
            overflowNodes[i] = new BufferNode
                ();
        }

        flags = new byte[4 * n];
        size = 0;
    }
}
