/*
 * Renders SQL fragments for one dialect: table renames, column definitions, primary key clauses
 * and column renames. Every name goes through quoteName, which escapes it with quoteIdentifier and
 * then formats it with the quoteSettings object. Statements or alterations of other kinds yield
 * null.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.List;

public class NetSuiteSqlDialect extends SqlDialect {
    /**
     * quoteName passes each escaped name to this object's format method; the first argument is the
     * pattern "\"%s\"".
     */
    private QuoteSettings quoteSettings = new QuoteSettings("\"%s\"", "?", false, true, false, false, false);

    public NetSuiteSqlDialect() {
    }

    @Override
    public String renderAlterSql(Query alterTableStatement) throws Exception {
        // Only a rename-table alteration is rendered, as RENAME TABLE old TO new. When the
        // statement has no table the old name is left out, producing "RENAME TABLE  TO new".
        if (alterTableStatement instanceof AlterTableStatement) {
            Alteration alteration = ((AlterTableStatement)alterTableStatement).getAlteration();
            if (alteration instanceof RenameTableAlteration) {
                RenameTableAlteration rte = (RenameTableAlteration)alteration;
                StringBuilder result = new StringBuilder();
                result.append("RENAME TABLE ");
                if (alterTableStatement.getTable() != null) {
                    result.append(this.renderTableName(alterTableStatement.getTable()));
                }

                result.append(" TO ");
                result.append(this.renderTableName(rte.getNewTable()));
                String generatedSql = result.toString();
                return generatedSql;
            }
        }

        return null;
    }

    @Override
    public String renderColumnDefinition(ColumnDefinition columnDef) throws Exception {
        StringBuilder bd = new StringBuilder();
        bd.append(this.quoteName(columnDef.name));
        bd.append(" ").append(SqlTypes.format(columnDef.dataType, columnDef.size, columnDef.scale));
        if (!columnDef.nullable || columnDef.primaryKey) {
            bd.append(" NOT NULL");
        }

        if (columnDef.unique) {
            bd.append(" UNIQUE");
        }

        if (!StringUtil.isNullOrEmpty(columnDef.autoIncrement)) {
            bd.append(" IDENTITY");
        }

        if (!StringUtil.isNullOrEmpty(columnDef.defaultValue)) {
            bd.append(" DEFAULT ").append(columnDef.defaultValue);
        }

        return bd.toString();
    }

    @Override
    public String renderPrimaryKey(ExpressionList<ColumnDefinition> columns) throws Exception {
        StringBuilder bd = new StringBuilder();

        for (ColumnDefinition column : columns) {
            if (column.primaryKey) {
                if (bd.length() > 0) {
                    bd.append(", ");
                }

                bd.append(this.quoteName(column.name));
            }
        }

        if (bd.length() > 0) {
            bd.insert(0, "PRIMARY KEY(");
            bd.append(")");
            return bd.toString();
        } else {
            return super.renderPrimaryKey(columns);
        }
    }

    @Override
    public String renderRenameColumn(Alteration alteration) throws Exception {
        // The parameter is already an Alteration, so this test only excludes null. Only
        // RENAME_COLUMN alterations are rendered, cast to RenameColumnAlteration, as a fragment
        // with a leading space: " RENAME old TO new".
        if (!(alteration instanceof Alteration)) {
            return null;
        } else {
            Alteration columnAlteration = (Alteration)alteration;
            if (AlterationType.RENAME_COLUMN != columnAlteration.getType()) {
                return null;
            } else {
                StringBuilder result = new StringBuilder();
                result.append(" RENAME ");
                RenameColumnAlteration rename = (RenameColumnAlteration)alteration;
                result.append(this.quoteName(rename.getOldColumn().getName()));
                result.append(" TO ");
                result.append(this.quoteName(rename.getNewColumn().getName()));
                String sql = result.toString();
                return sql;
            }
        }
    }

    @Override
    public String quoteIdentifier(String identifier, String startChar, String endChar) {
        if (StringUtil.isNullOrEmpty(identifier)) {
            return identifier;
        } else if (startChar != null && 0 == startChar.length() || endChar != null && 0 == endChar.length()) {
            return identifier;
        } else {
            if (null == startChar || null == endChar) {
                startChar = "\"";
                endChar = "\"";
            }

            startChar.charAt(0);
            char end = endChar.charAt(0);
            StringBuilder bd = new StringBuilder();

            // the end character is escaped by doubling it
            for(int i = 0; i < identifier.length(); ++i) {
                char c = identifier.charAt(i);
                if (c == end) {
                    bd.append(c);
                }

                bd.append(c);
            }

            return bd.toString();
        }
    }

    @Override
    public QuoteSettings getQuoteSettings() {
        return this.quoteSettings;
    }

    /**
     * Quotes each non-null part and joins the results with SqlToken.PERIOD.text. Parts at index 0
     * to 2 keep their order, but a part at index 3 or above is inserted at position i - 3. So four
     * parts a, b, c, d come out in the order d, a, b, c.
     */
    private String renderTableName(ColumnDef2 tbl) {
        List<String> parts = new ArrayList<>();
        String[] names = tbl.getParts();

        for(int i = 0; i < names.length; ++i) {
            String part = names[i];
            if (part != null) {
                if (i < 3) {
                    parts.add(this.quoteName(part));
                } else {
                    parts.add(i - 3, this.quoteName(part));
                }
            }
        }

        return StringUtil.join(SqlToken.PERIOD.text, parts);
    }

    /**
     * Escaping by quoteIdentifier happens before the quote settings format the name.
     */
    private String quoteName(String identifier) {
        return this.quoteSettings.format(this.quoteIdentifier(identifier, "\"", "\""));
    }
}
