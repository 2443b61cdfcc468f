/*
 * A named field node that binds a literal definition, keeps it and returns it. It also builds a
 * fixed field descriptor from its key, name and label.
 */
package SolraRex;

public abstract class AbstractFieldDefinition extends AbstractField implements FieldProvider, TreeNode2 {
    LiteralNode definition;

    public AbstractFieldDefinition(String name, TreeNode2 parent, LiteralNode definition) {
        super(name, parent);

        // The literal is bound through the inherited hook before the field is assigned, so the
        // hook runs while definition is still null.
        this.bindLiteral(definition);

        this.definition = definition;
    }

    /**
     * A null key becomes "", and the same key fills both key slots of the FieldDescriptor.
     */
    @Override
    protected FieldDescriptor createFieldInfo(int prefixLength, int suffixLength) {
        String key = getKey();
        key = key == null ? "" : key;
        // Only the prefix length, key, name and label vary here; all other descriptor settings are
        // fixed constants.
        return new FieldDescriptor(prefixLength, "", "", key, key, getName(), getLabel(), 16, 0, 1, 0, 0, false,
                false, false, true, true, false, false, null, null, null);
    }

    @Override
    public LiteralNode getDefinition() {
        return definition;
    }
}
