package SolraRex;

import java.util.Hashtable;

/**
 * The SOAP schema of each version, shared by every connection of the process: the types the
 * schema loaders read (NetSuiteSoapConfig.validateRequest loads a version the first time an
 * operation needs it), by "namespace:name".
 */
public final class NamespaceParser {
    private static final SchemaRegistry REGISTRY = new SchemaRegistry();

    private NamespaceParser() {
    }

    /** The registry the schema loaders fill. */
    static SchemaRegistry registry() {
        return REGISTRY;
    }

    /**
     * The types of a version, or null while its schema is not loaded.
     */
    public static Hashtable<String, SchemaNode> getNamespaces(String version) {
        SchemaStore store = version == null ? null : REGISTRY.find(version);
        return store != null && store.isProcessed() ? store.getTypes() : null;
    }

    /**
     * The types of a version; none while its schema is not loaded.
     */
    public static Hashtable<String, SchemaNode> loadTypes(String version) {
        Hashtable<String, SchemaNode> types = getNamespaces(version);
        return types == null ? new Hashtable<String, SchemaNode>() : types;
    }
}
