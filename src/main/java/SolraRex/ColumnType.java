/*
 * Packet type configured at construction; its name is its text.
 */
package SolraRex;

class ColumnType
    extends PgpPacket
{
    public ColumnType()
    {
        configure
            (13, 1);
    }

    public String getName()
    {
        return getText();
    }
}
