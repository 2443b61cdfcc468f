/*
 * Attribute-list key whose equality and hashing follow a PlanContext ordering, so keys compare
 * case-insensitively when the ordering says so.
 */
package SolraRex;

class RowValueKey extends AttributeList {

    /**
     * Row Value Types
     */
    public static String ROW_VALUE_TYPE = "ROWVALUE";

    private PlanContext ordering;

    public RowValueKey(String value, TreeNode2 parent, PlanContext ordering) {
        super(value, parent);
        this.ordering = ordering;
    }

    public RowValueKey(PlanContext ordering) {
        this("", null, ordering);
    }

    @Override
    public void setIndex(int index) {
        // An attached key forwards its index to the parent instead of holding it.
        if (getParent() != null) {
            getParent().setIndex(index);
        } else {
            super.setIndex(index);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Keys are equal when compare under the ordering gives 0; the argument must be an
        // Attribute or the cast throws.
        return compare((Attribute) other, ordering) == 0;
    }

    @Override
    public int hashCode() {

        if (!ordering.isCaseInsensitive()) {
            return super.hashCode();
        }

        // Strings are lowercased so keys that are equal under case-insensitive compare, such as
        // ABC and abc, hash alike; null attributes are skipped.
        int hashCode = 1;

        for (Attribute attribute : this) {

            if (attribute == null) {
                continue;
            } else {

                Object value = attribute.getValue();

                if (value instanceof String) {
                    value = ((String) value).toLowerCase();
                }
                hashCode = 31 * hashCode + (value == null ? 0 : value.hashCode());
            }
        }

        return hashCode;
    }

}
