package SolraRex;

/**
 * A store of named values where the OAuth values of a connection are kept between uses (the
 * access and refresh tokens and what goes with them).
 */
public interface KeyStore {
    /**
     * True when a value is stored under name.
     */
    boolean hasProperty(String name) throws Exception;

    /**
     * The stored value, or null when the store holds none.
     */
    String getProperty(String name) throws Exception;

    /**
     * A value set under an existing name takes its place.
     */
    void setProperty(String name, String value) throws Exception;

    void setIntProperty(String name, int value) throws Exception;

    void removeProperty(String name) throws Exception;
}
