package SolraRex;

/**
 * A table reference: [catalog.][schema.]name [AS alias], or a derived table (a subquery in
 * FROM) whose name is its alias.
 */
public class ColumnDef2 extends Node implements NamedNode {
    private final String catalog;
    private final String schema;
    private final String name;
    private final String alias;
    private final Query subquery;

    public ColumnDef2(String name) {
        this(null, null, name, null);
    }

    public ColumnDef2(String catalog, String schema, String name, String alias) {
        this.catalog = catalog;
        this.schema = schema;
        this.name = name;
        this.alias = alias;
        this.subquery = null;
    }

    /**
     * A derived table: the subquery and the alias it is known by.
     */
    public ColumnDef2(Query subquery, String alias) {
        this.catalog = null;
        this.schema = null;
        // A derived table's name is its alias, so getName and isTemporary see the alias.
        this.name = alias;
        this.alias = alias;
        this.subquery = subquery;
    }

    /**
     * The table a name written as [catalog.][schema.]name refers to; each part may be quoted with
     * [ ], " or `, inside which a '.' is part of the name.
     */
    public static ColumnDef2 parse(String text) {
        java.util.List<String> parts = new java.util.ArrayList<String>();
        StringBuilder part = new StringBuilder();
        // close holds the closing quote character while inside a quoted part, and is 0 outside
        // one.
        char close = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (close != 0) {
                if (c == close) {
                    // Inside " or `, a doubled quote stands for one quote character, so "a""b"
                    // gives a"b. A ] always closes its part, so "]]" is no escape.
                    if (close != ']' && i + 1 < text.length() && text.charAt(i + 1) == close) {
                        part.append(c);
                        i++;
                    } else {
                        close = 0;
                    }
                } else {
                    part.append(c);
                }
            } else if (c == '[') {
                close = ']';
            } else if (c == '"' || c == '`') {
                close = c;
            } else if (c == '.') {
                // Each part is trimmed, so spaces around the dots are dropped. Spaces at the ends
                // of a quoted part are dropped too.
                parts.add(part.toString().trim());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        // Only the last three parts are used. For example, "a.b.c.d" gives catalog b, schema c and
        // name d. Empty text gives the name "".
        parts.add(part.toString().trim());
        int n = parts.size();
        String name = parts.get(n - 1);
        String schema = n >= 2 ? parts.get(n - 2) : null;
        String catalog = n >= 3 ? parts.get(n - 3) : null;
        return new ColumnDef2(catalog, schema, name, null);
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * The parts of the name as written: catalog, schema and name, null where not given.
     */
    public String[] getParts() {
        return new String[] {catalog, schema, name};
    }

    public boolean hasAlias() {
        return alias != null;
    }

    public Query getSubquery() {
        return subquery;
    }

    public boolean isDerived() {
        return subquery != null;
    }

    /**
     * Whether this is one of the connection's temporary tables (a name ending in #TEMP, any case;
     * see DataSource).
     */
    public boolean isTemporary() {
        // A derived table is never temporary, whatever its alias.
        return subquery == null && name != null && name.toUpperCase().endsWith("#TEMP");
    }

    @Override
    public ColumnDef2 clone() {
        // The subquery is cloned rather than shared, so changing the copy's subquery leaves the
        // original alone.
        ColumnDef2 copy = subquery == null ? new ColumnDef2(catalog, schema, name, alias)
                : new ColumnDef2((Query) subquery.clone(), alias);
        return copy;
    }

    @Override
    public String toString() {
        String sql;
        if (subquery != null) {
            sql = "(" + subquery + ")";
        } else {
            sql = (catalog == null ? "" : SqlText.quoteName(catalog) + ".")
                    + (schema == null ? "" : SqlText.quoteName(schema) + ".") + SqlText.quoteName(name);
        }
        return alias == null ? sql : sql + " AS " + SqlText.quoteName(alias);
    }
}
