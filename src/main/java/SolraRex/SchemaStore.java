package SolraRex;

import java.util.Hashtable;

/**
 * The SOAP schema of one version: every type and top-level element the schema loaders read, by
 * namespace and name, the schema files already read and the target namespace of each. Once the
 * whole schema is read and its type links are resolved, the store is marked processed.
 */
public class SchemaStore {
    /**
     * Callers synchronize on this object. The store's own methods never take it.
     */
    private final Object lock = new Object();
    private final Hashtable<String, SchemaNode> types = new Hashtable<String, SchemaNode>();
    private final Hashtable<String, String> schemaFiles = new Hashtable<String, String>();
    private final Hashtable<String, String> schemaNamespaces = new Hashtable<String, String>();
    /**
     * Not final, because record replaces the whole table with the caller's own table.
     */
    private Hashtable<String, String> wsdlNamespaces = new Hashtable<String, String>();
    private String wsdlTargetNamespace = "";
    /**
     * Volatile, so a mark made on one thread is seen by readers that do not hold the lock.
     */
    private volatile boolean processed = false;

    /** The lock that guards changes to the nodes of the store. */
    public Object getLock() {
        return lock;
    }

    public boolean containsSchema(String fileName) {
        return schemaFiles.containsKey(fileName);
    }

    /** Marks a schema file as read. */
    public void addSchema(String fileName) {
        // The file name is both key and value. Only the key is ever read.
        schemaFiles.put(fileName, fileName);
    }

    /** Records the target namespace of a schema file. */
    public void putSchemaNamespace(String namespace, String fileName) {
        // Hashtable throws on null keys or values, so a null namespace or file name is skipped. A
        // file recorded again takes the new namespace.
        if (namespace != null && fileName != null) {
            schemaNamespaces.put(fileName, namespace);
        }
    }

    /** The target namespace of a schema file, or null when it is not known. */
    public String getSchemaNamespace(String fileName) {
        // A null file name returns null instead of failing the Hashtable lookup.
        return fileName == null ? null : schemaNamespaces.get(fileName);
    }

    public boolean containsElement(String namespace, String name) {
        return types.containsKey(key(namespace, name));
    }

    /** The type or element of that name in that namespace, or null. */
    public SchemaNode getElement(String namespace, String name) {
        return types.get(key(namespace, name));
    }

    public void putElement(String namespace, String name, SchemaNode node) {
        // This replaces any node already stored under the same namespace and name.
        types.put(key(namespace, name), node);
    }

    /** The types and elements of the version by "namespace:name". */
    public Hashtable<String, SchemaNode> getTypes() {
        // This is the live table, not a copy, so changes made through it change the store.
        return types;
    }

    /** Records the namespaces (URI to prefix) and the target namespace of the version's WSDL. */
    public void record(Hashtable<String, String> namespaces, String targetNamespace) {
        // A null table or target namespace becomes empty, so later reads need no null check.
        wsdlNamespaces = namespaces == null ? new Hashtable<String, String>() : namespaces;
        wsdlTargetNamespace = targetNamespace == null ? "" : targetNamespace;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void markProcessed() {
        // Never reset: once marked, the store stays processed.
        processed = true;
    }

    private static String key(String namespace, String name) {
        // The key is namespace and name joined by ':'. For example, urn:x and Rec give urn:x:Rec.
        // A null part joins as the text null.
        return namespace + ":" + name;
    }
}
