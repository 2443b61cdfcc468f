/*
 * Pairs a NetConnection with a CaseNode context in two final fields set by the constructor; the
 * class offers only getters.
 */
package SolraRex;

class ConnectionPair
{
    private final NetConnection m_Connection;
    private final CaseNode     m_Context;

    public ConnectionPair(NetConnection theConnection, CaseNode theContext)
    {
        m_Connection = theConnection;
        m_Context = theContext;
    }

    public NetConnection getConnection()
    {
        return m_Connection;
    }

    public CaseNode getContext()
    {
        return m_Context;
    }
}
