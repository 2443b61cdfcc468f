package SolraRex;

/**
 * One node of the SOAP schema model read from the service's XSDs: a type, an element of a type or
 * an attribute. A node names its own namespace and the type it refers to; base links the node to
 * that type once it is known (for a complex type, the type it extends). The operations also use
 * copies of the model nodes as a tree of values, in value and raw.
 */
public class SchemaNode {
    /**
     * String fields start as "", not null. Only documentation and value start as null.
     */
    public String name = "";
    /** The prefix and the URI of the namespace the node belongs to. */
    public String prefix = "";
    public String namespace = "";
    /** The schema file the node was read from. */
    public String fileName = "";
    /** The local name and the prefix of the node's type, as written in the schema. */
    public String typeName = "";
    public String typePrefix = "";
    /**
     * Kept as the text written in the schema, not parsed into numbers.
     */
    public String minOccurs = "";
    public String maxOccurs = "";
    /** The type the node refers to when that type is in the schema model (not a built-in XSD type). */
    public String referencedTypeName = "";
    public String referencedTypePrefix = "";
    public String referencedTypeNamespace = "";
    /** The node of the referenced type, or null until it is resolved. */
    public SchemaNode base = null;
    public String documentation = null;
    /** The value of a value node; raw values are XML written without escaping. */
    public String value = null;
    public boolean raw = false;

    /**
     * Copies this node's own fields, not the members of a record or the values of a simple type,
     * into target.
     */
    public void copyTo(SchemaNode target) {
        target.name = name;
        target.prefix = prefix;
        target.namespace = namespace;
        target.fileName = fileName;
        target.typeName = typeName;
        target.typePrefix = typePrefix;
        target.minOccurs = minOccurs;
        target.maxOccurs = maxOccurs;
        target.referencedTypeName = referencedTypeName;
        target.referencedTypePrefix = referencedTypePrefix;
        target.referencedTypeNamespace = referencedTypeNamespace;
        // base is shared, not copied, so the copy links to the same type node. A copy made through
        // this method alone carries no elements, attributes or values.
        target.base = base;
        target.documentation = documentation;
        target.value = value;
        target.raw = raw;
    }
}
