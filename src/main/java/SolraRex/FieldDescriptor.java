package SolraRex;

/**
 * What describes a field of a plan tree (AbstractField.createFieldInfo): the length of its
 * prefix, its texts (prefix, suffix, key, source key, name, label), its sizes and positions, its
 * flags and three values of the field's own. Its shape is that of the one constructor call of the
 * code (AbstractFieldDefinition); it holds the values as given. (FieldInfo, the name that file
 * gives it, is the column a search response is read into.)
 */
public class FieldDescriptor {
    public final int prefixLength;
    public final String prefix;
    public final String suffix;
    public final String key;
    public final String sourceKey;
    public final String name;
    public final String label;
    public final int type;
    public final int size;
    public final int span;
    public final int precision;
    public final int scale;
    public final boolean readOnly;
    public final boolean required;
    public final boolean hidden;
    public final boolean visible;
    public final boolean enabled;
    public final boolean sorted;
    public final boolean grouped;
    /**
     * value, defaultValue and tag are stored as references; a change to a mutable object shows
     * through the descriptor.
     */
    public final Object value;
    public final Object defaultValue;
    public final Object tag;

    /**
     * Each argument is stored unchecked. Many neighbouring parameters share a type (four ints,
     * seven booleans, three Objects), so a swapped argument still compiles and is not noticed
     * here.
     */
    public FieldDescriptor(int prefixLength, String prefix, String suffix, String key, String sourceKey, String name, String label,
            int type, int size, int span, int precision, int scale, boolean readOnly, boolean required, boolean hidden,
            boolean visible, boolean enabled, boolean sorted, boolean grouped, Object value, Object defaultValue, Object tag) {
        this.prefixLength = prefixLength;
        this.prefix = prefix;
        this.suffix = suffix;
        this.key = key;
        this.sourceKey = sourceKey;
        this.name = name;
        this.label = label;
        this.type = type;
        this.size = size;
        this.span = span;
        this.precision = precision;
        this.scale = scale;
        this.readOnly = readOnly;
        this.required = required;
        this.hidden = hidden;
        this.visible = visible;
        this.enabled = enabled;
        this.sorted = sorted;
        this.grouped = grouped;
        this.value = value;
        this.defaultValue = defaultValue;
        this.tag = tag;
    }
}
