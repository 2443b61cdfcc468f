package SolraRex;

/**
 *
 * <p>This is database type enum class.</p>
 *
 */
public enum DatabaseType {

    /**
     * MySQL
     */
    MySQL,

    /**
     * Sybase or Microsoft SQL Server
     */
    TDS,

    /**
     * PostgreSQL
     */
    PgSQL
}
