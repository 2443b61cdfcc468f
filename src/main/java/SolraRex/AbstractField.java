package SolraRex;

/**
 * Base of the fields of a plan tree: a name under a parent node, the condition the field is bound
 * to, and the FieldDescriptor that describes the field, made by the subclass.
 */
public abstract class AbstractField {
    private final String name;
    private final TreeNode2 parent;
    private LiteralNode literal;

    protected AbstractField(String name, TreeNode2 parent) {
        this.name = name;
        this.parent = parent;
    }

    /**
     * Binds the field to the condition that defines it.
     */
    protected void bindLiteral(LiteralNode literal) {
        // Replaces any condition bound before; null unbinds it.
        this.literal = literal;
    }

    public String getName() {
        return name;
    }

    public TreeNode2 getParent() {
        return parent;
    }

    /**
     * The key of the field: its name.
     */
    public String getKey() {
        // The key is the name alone, so two fields of one name under one parent share a key.
        return name;
    }

    /**
     * The label of the field: its name.
     */
    public String getLabel() {
        return name;
    }

    /**
     * The descriptor of the field, with prefixLength and suffixLength characters of its text
     * taken as prefix and suffix.
     */
    protected abstract FieldDescriptor createFieldInfo(int prefixLength, int suffixLength);
}
