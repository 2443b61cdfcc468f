package SolraRex;

import java.util.Locale;
import java.util.Objects;

/**
 * Makes Options out of values.
 */
final class OptionsUtil {
    private OptionsUtil() {
    }

    /**
     * The options of the column a key names (RecordTree): its name, the key's value as text
     * (case ignored), with the flag clear.
     */
    static Options fromAttribute(Attribute key) {
        // A null key or value gives the name "", so a ColumnOptions never holds a null name;
        // equals and hashCode both dereference it.
        return new ColumnOptions(key == null || key.getValue() == null ? "" : String.valueOf(key.getValue()), false);
    }

    /**
     * The options of a column: its name and a flag. Options of the same name (any case) and flag
     * are equal.
     */
    private static final class ColumnOptions implements Options {
        private final String name;
        private final boolean flag;

        ColumnOptions(String name, boolean flag) {
            this.name = name;
            this.flag = flag;
        }

        @Override
        public Options withFlag(boolean flag) {
            return new ColumnOptions(name, flag);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ColumnOptions && ((ColumnOptions) other).flag == flag
                    && ((ColumnOptions) other).name.equalsIgnoreCase(name);
        }

        @Override
        public int hashCode() {
            // Lower-cased in the root locale so that names equal ignoring case hash alike, as
            // equals requires: "Id" and "ID" give the same hash.
            return Objects.hash(name.toLowerCase(Locale.ROOT), Boolean.valueOf(flag));
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
