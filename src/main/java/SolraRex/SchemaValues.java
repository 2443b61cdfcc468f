package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A simple type of the schema model: the values its enumeration allows, and its other facets
 * (maxLength, ...) by facet name, or null when it has none.
 */
public class SchemaValues extends SchemaNode {
    public Vector<String> values = new Vector<String>();
    /**
     * This is null, not empty, when the type has no other facets, so check for null before reading
     * it.
     */
    public Hashtable<String, String> facets = null;
}
