package SolraRex;

/**
 * The dialect of MariaDB: names quoted with backticks; a database is a catalog.
 */
class MariaDbDialect extends MySqlDialect {
    @Override
    public String defaultDriverClass() {
        return "org.mariadb.jdbc.Driver";
    }

    @Override
    public JdbcDriver createDriver() {
        return new MariaDbDialect();
    }
}
