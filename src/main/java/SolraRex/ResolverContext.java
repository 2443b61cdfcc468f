package SolraRex;

/**
 * What a ColumnPropertyResolver works in: the connection.
 */
interface ResolverContext {
    /**
     * The connection's settings, typed as Configuration.
     */
    Configuration getConnection();
}
