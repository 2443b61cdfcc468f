package SolraRex;

import java.util.Vector;

/**
 * A complex type of the schema model: its elements and its attributes, in schema order.
 */
public class SchemaRecord extends SchemaNode {
    /**
     * Vector, so each single call is synchronized. Compound steps still need the store's lock.
     */
    public Vector<SchemaNode> elements = new Vector<SchemaNode>();
    public Vector<SchemaNode> attributes = new Vector<SchemaNode>();
}
