/*
 * Rewrites parsed SQL trees into the SuiteQL dialect by overriding the base translator's hooks for
 * expressions, table references and conditions. Function calls are checked against the driver's
 * server function list and reshaped: isnull becomes nvl, EXPR becomes a named condition, and CASE
 * branches become 'T' comparisons. A stack of context codes tells nested nodes which kind of call
 * encloses them. Column references are re-qualified with bare table definitions and checked
 * against metadata from the column source, and date columns in column lists are wrapped in
 * TO_CHAR. Comparisons with literals convert the literal to the column's type. State carried
 * between hook calls includes the context stack, the queries recorded while resolving qualified
 * columns, and the script-id-to-table names that translateColumn fills and lookupColumnMeta reads.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class SuiteQlTranslator extends BaseTranslator {
    private static final Hashtable datePatterns;
    private static final Hashtable sqlDatePatterns;
    private static final Hashtable dateFunctions;
    /**
     * Codes pushed on contextStack around each function call or named condition: plain for most
     * server functions, count for COUNT (so that COUNT(*) can be rewritten), other for named
     * conditions. Only the top of the stack is checked, so a call nested inside COUNT hides the
     * count context.
     */
    int plainContext = 0;
    int countContext = 1;
    int otherContext = 2;
    /**
     * translateExpression pushes a code before delegating to the superclass and pops it after, so
     * nested arguments see the code of their nearest enclosing call; outside any call the stack is
     * empty.
     */
    private Stack<Integer> contextStack = new Stack();

    private ConnectorRequest connection;
    private final TableSource tableSource;
    private final ColumnSet columnSource;
    /**
     * When true, table and column names are replaced with script ids and internal ids from
     * metadata, and columns are not loaded through the connection before lookup.
     */
    private final boolean aliasMode;
    /**
     * Connection properties; the SuiteQLDatetimeFormat, SuiteQLDateFormat and
     * SuiteQLDatetimeFormula entries override the default date formats and the conversion
     * function.
     */
    private final HashMap<String, String> properties;

    /**
     * Maps a table's script id to its metadata name; translateColumn fills it in alias mode so
     * that lookupColumnMeta can find columns when a query names the table by its script id.
     */
    private Hashtable aliasNames = new Hashtable();

    /**
     * Queries that contained a table-qualified column, kept so that a qualifier not found in the
     * current query can be resolved against the tables of the others.
     */
    private List<Query> otherTables = new ArrayList<>();

    /**
     * Its name replaces * inside COUNT; while it is null, COUNT(*) is left to the superclass.
     */
    private Clause fallbackExpression;

    /**
     * Named parameter values consulted by resolveLiteral.
     */
    private FieldMappings fieldMappings = new FieldMappings();

    public void setFieldMappings(FieldMappings fieldMappings) {
        this.fieldMappings = fieldMappings;
    }

    public void setFallbackExpression(Clause fallbackExpression) {
        this.fallbackExpression = fallbackExpression;
    }

    public SuiteQlTranslator(TableSource tableSource,
            ColumnSet columnSource, boolean aliasMode, HashMap<String, String> properties, ConnectorRequest connection) {
        this.tableSource = tableSource;
        this.columnSource = columnSource;
        this.aliasMode = aliasMode;
        this.properties = properties;
        this.connection = connection;
    }

    @Override
    public boolean runStatement(QueryContext context) throws OperationException {
        // Any exception from the base run, operation exceptions included, is rewrapped as a
        // data-source connector error.
        try {
            return super.runStatement(context);
        } catch (Exception ex) {
            throw ConnectorException.wrap(ex, ErrorCategory.DATA_SOURCE);
        }
    }

    /**
     * Rewrites one expression node. Function calls and named conditions are reshaped, then passed
     * to the superclass under a pushed context code, and * inside COUNT becomes the fallback
     * column. Column references are re-qualified and validated against metadata, and in column
     * lists date columns are formatted with TO_CHAR. All other nodes go straight to the
     * superclass.
     */
    @Override
    protected Clause translateExpression(Clause node) throws Exception {
        Clause result = node;
        if (node instanceof FunctionCall || node instanceof NamedCondition) {
            int current;
            if (node instanceof FunctionCall) {
                // A function not in the driver's server function list, compared
                // case-insensitively, is rejected with an unsupported-formula error.
                if (StringUtil.contains(NetSuiteDriverConfig.SERVER_FUNCTIONS, node.getName(), true)) {
                    current = plainContext;
                    if (StringUtil.equalsIgnoreCase(node.getName(), "isnull")) {
                        // isnull is renamed to nvl with the same arguments, modifiers and alias;
                        // the new call still goes through the superclass below.
                        result = new FunctionCall("nvl", node.hasAlias() ? node.getAlias() : null, ((FunctionCall) node).getArguments(), ((FunctionCall) node).getModifiers());
                    } else if (StringUtil.equalsIgnoreCase(node.getName(), "count")) {
                        // Marks the COUNT context so that an AllColumns argument is swapped for
                        // the fallback column.
                        current = countContext;
                    } else if (StringUtil.equalsIgnoreCase(node.getName(), "EXPR")) {
                        FunctionCall expr = (FunctionCall) node;
                        ExpressionList params = expr.getArguments();
                        // Only the three-argument form whose first argument is a literal operator
                        // is rewritten; for example, EXPR('>', a, b) becomes a > b held in a named
                        // condition. Any other form passes through unchanged.
                        if (params.size() == 3) {
                            boolean isAnonymous = expr.hasAlias();
                            if (params.get(0) instanceof SqlValue) {
                                BinaryOperator operator = ExprFunction.parseOperator(((SqlValue) params.get(0)).getValue().asString(null));
                                BinaryExpression operand
                                        = new BinaryExpression(operator, (Expression) params.get(1), (Expression) params.get(2));
                                // With an alias, the condition takes the alias as its name and the
                                // flag true; without one, it is named after the function and the
                                // flag is false.
                                if (isAnonymous) {
                                    result = new NamedCondition(expr.getAlias(), operand, true);
                                } else {
                                    result = new NamedCondition(node.getName(), operand, false);
                                }
                            }
                        }
                    } else if (StringUtil.equalsIgnoreCase(node.getName(), "case")) {
                        ExpressionList expr = ((FunctionCall) node).getArguments();
                        ExpressionList params = new ExpressionList();
                        int expressionSize = expr.size();

                        // Rewritten only when the first argument is null. Even positions, that
                        // null included, are copied unchanged, while odd positions are translated
                        // as conditions.
                        if (expressionSize > 0 && expr.get(0) == null) {
                            for (int i = 0; i < expressionSize; i++) {
                                if (i % 2 != 0) {
                                    // A bare column in an odd position becomes column = 'T',
                                    // except in the last position. Example: the arguments (null,
                                    // flag, 'x', 'y') give flag = 'T' at position 1, and 'y' at
                                    // position 3, the last, is kept.
                                    if (expr.get(i) instanceof ColumnRef2 && !((i + 1) == expressionSize)) {
                                        SqlValue sqlValue = new SqlValue(SqlType.STRING, "T");
                                        params.add(new ComparisonCondition((Expression) expr.get(i), ComparisonOperator.EQUAL, sqlValue));
                                    } else if (expr.get(i) instanceof ListNode) {
                                        params.add((ListNode) translateExpr((Expression) expr.get(i)));
                                    } else if (expr.get(i) instanceof GroupNode) {
                                        params.add((GroupNode) translateExpr((Expression) expr.get(i)));
                                    } else if (expr.get(i) instanceof SqlValue) {
                                        SqlValue sqlValue = (SqlValue) expr.get(i);
                                        // A literal of type code 16 is resolved, a parameter
                                        // through the field mappings, and replaced by the text 0=0
                                        // when it reads as true or 0=1 otherwise.
                                        if (sqlValue != null && sqlValue.getValue().getTypeCode() == 16) {
                                            SqlValue sqlValueFinal;
                                            SqlLiteral literal = resolveLiteral((SqlValue) translateExpr((Expression) expr.get(i)));
                                            if (literal.asBoolean(false)) {
                                                sqlValueFinal = new SqlValue(SqlType.NUMBER, "0=0");
                                            } else {
                                                sqlValueFinal = new SqlValue(SqlType.NUMBER, "0=1");
                                            }
                                            params.add(sqlValueFinal);
                                        } else {
                                            params.add(expr.get(i));
                                        }
                                    } else {
                                        params.add(expr.get(i));
                                    }
                                } else {
                                    params.add(expr.get(i));
                                }
                            }
                            // The rebuilt CASE keeps the original alias and modifiers; if the
                            // first argument was not null, the node passes on unchanged.
                            result = new FunctionCall("CASE", node.getAlias(), params, ((FunctionCall) node).getModifiers());
                        }
                    }
                } else {
                    throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.SQL).setCode(393220).setMessage("Unsupported formula [" + node.getName() + "].").build());
                }
            } else {
                current = otherContext;
            }
            // The push and pop bracket the superclass call, so that its translation of the
            // arguments sees this call's context code.
            contextStack.push(current);
            result = super.translateExpression(result);
            contextStack.pop();
            return result;
        } else if (node instanceof AllColumns) {
            // Only the innermost context matters: COUNT(*) becomes COUNT(fallback name), while *
            // anywhere else, or with no fallback set, goes to the superclass.
            if (contextStack.peek() == countContext
                    && fallbackExpression != null) {
                return new ColumnRef2(fallbackExpression.getName());
            } else {
                return super.translateExpression(node);
            }
        } else if (!(node instanceof ColumnRef2)) {
            return super.translateExpression(node);
        }
        ColumnRef2 col;
        // The qualifier is resolved to a table of the current query; an unqualified or unknown
        // qualifier falls back to the query's main table. The new definitions carry only a name
        // and an alias.
        ColumnDef2 coldef = currentQuery.findTable(node.getQualifier());
        ColumnDef2 newcoldef;
        if (coldef != null) {
            newcoldef = new ColumnDef2(null, null, coldef.getName(), coldef.getAlias());
            col = new ColumnRef2(newcoldef,
                    node.getName(), node.getAlias());
        } else {
            newcoldef = new ColumnDef2(null, null, currentQuery.getTable().getName(), currentQuery.getTable().getAlias());
            col = new ColumnRef2(newcoldef,
                    node.getName(), node.getAlias());
        }
        // Column metadata for the query's tables is loaded first, because lookupColumnMeta reads
        // it from the column source and throws for an unknown column.
        if (connection != null && !aliasMode) {
            columnSource.loadColumns(SearchParamsFactory.create(connection, getTableNames(currentQuery)));
        }
        Column colDef = lookupColumnMeta(col);
        String columnName = node.getName();
        // In alias mode the emitted name is the column's internal id when the metadata has one,
        // otherwise the name as written.
        if (aliasMode) {
            columnName
                    = StringUtil.valueOrDefault(
                            colDef.getProperty(NetSuiteSchemaLoader.INTERNAL_ID_PROPERTY),
                            node.getName());
        }
        result = node;
        // In a column list a date-type column becomes TO_CHAR(table.column, format). The format
        // comes from sqlDatePatterns unless the matching SuiteQLDatetimeFormat (type 93) or
        // SuiteQLDateFormat (type 91) property is set.
        if (mode == TranslationMode.COLUMNS
                && isDateType(colDef)) {
            ExpressionList params = new ExpressionList();
            String tableName = newcoldef.getName();
            params.add(new ColumnRef2(new ColumnDef2(null, null, tableName, newcoldef.getAlias()), columnName));
            String formatString = (String) sqlDatePatterns.get(colDef.getSqlType());
            if (!StringUtil.isNullOrEmpty(properties.get("SuiteQLDatetimeFormat")) && colDef.getSqlType() == 93) {
                formatString = properties.get("SuiteQLDatetimeFormat");
            } else if (!StringUtil.isNullOrEmpty(properties.get("SuiteQLDateFormat")) && colDef.getSqlType() == 91) {
                formatString = properties.get("SuiteQLDateFormat");
            }

            boolean dateOnly = false;
            // For the listed tables, a type 93 column with no datetime format property is
            // formatted without a zone, and the session zone offset is appended separately.
            if (StringUtil.contains(
                    new String[]{"DeletedRecord", "CampaignEvent", "Charge", "GiftCertificate", "OAuthToken",
                        "OnlineCaseForm"}, tableName, true)
                    && colDef.getSqlType() == 93
                    && StringUtil.isNullOrEmpty(properties.get("SuiteQLDatetimeFormat"))) {
                formatString = "YYYY-MM-DD HH24:MI:SS";
                dateOnly = true;
            }
            params.add(new SqlValue(SqlType.STRING, formatString));
            // The TO_CHAR result is named with the node's alias, so the output column keeps the
            // alias the query gave, up to letter case.
            if (!StringUtil.equalsIgnoreCase(columnName, node.getAlias())) {
                columnName = node.getAlias();
            }
            FunctionCall function = new FunctionCall("TO_CHAR",
                    columnName, params);

            if (dateOnly) {
                // Append the session time zone offset to the formatted value unless it is null.
                ExpressionList args = new ExpressionList();
                // Arguments use the layout of a CASE with no operand: null first, then WHEN column
                // IS NULL THEN NULL, then the ELSE value TO_CHAR(...) ||
                // TZ_OFFSET(SESSIONTIMEZONE).
                args.add(null);
                args.add(new ComparisonCondition(node, ComparisonOperator.IS, new SqlValue(SqlLiteral.nullValue())));
                args.add(new SqlValue(SqlLiteral.nullValue()));
                args.add(new BinaryExpression(BinaryOperator.CONCAT, function, new SqlValue(SqlType.UNKNOWN, "TZ_OFFSET(SESSIONTIMEZONE)")));
                function = new FunctionCall("CASE", columnName, args);
            }
            // pickColumnExpression discards the TO_CHAR call when the column comes from a derived
            // table.
            result = pickColumnExpression(node, coldef, function);
        } else if (!StringUtil.equalsIgnoreCase(columnName, node.getName())) {
            if (mode == TranslationMode.COLUMNS && contextStack.size() == 0) {
                newcoldef = new ColumnDef2(null, null, newcoldef.getName(), newcoldef.getAlias());
                result = new ColumnRef2(newcoldef,
                        columnName, node.getName());
            } else {
                newcoldef = new ColumnDef2(null, null, newcoldef.getName(), newcoldef.getAlias());
                result = new ColumnRef2(newcoldef,
                        columnName);
            }
        }
        // Any rewrite above is returned as is; otherwise the column is rebuilt below with the
        // plain table name and alias.
        if (result != node) {
            return result;
        }

        String tableName = "";
        String tableIdentity = "";
        String alias = "";
        if (node.hasAlias()) {
            alias = node.getAlias();
        }

        // A column that names its table records the current query, so that later queries can
        // resolve a qualifier through this query's tables.
        if (node.getTable() != null) {
            if (!otherTables.contains(currentQuery)) {
                otherTables.add(currentQuery);
            }
            // A table of the current query is preferred; otherwise the other recorded queries are
            // searched by qualifier, and since the loop does not stop, the last match wins. If
            // nothing matches, name and alias stay empty strings.
            if (currentQuery.findTable(node.getTable().getName()) != null) {
                tableName = currentQuery.findTable(node.getTable().getName()).getName();
                tableIdentity = currentQuery.findTable(node.getTable().getName()).getAlias();
            } else {
                Iterator<Query> iter = otherTables.iterator();
                while (iter.hasNext()) {
                    Query cached = iter.next();
                    if (currentQuery != cached) {
                        if (cached.findTable(node.getQualifier()) != null) {
                            tableName = cached.findTable(node.getQualifier()).getName();
                            tableIdentity = cached.findTable(node.getQualifier()).getAlias();
                        }
                    }
                }
            }
            if (!StringUtil.isNullOrEmpty(alias)) {
                return new ColumnRef2(
                        new ColumnDef2(null, null, tableName, tableIdentity), node.getName(), alias);
            } else {
                return new ColumnRef2(
                        new ColumnDef2(null, null, tableName, tableIdentity), node.getName());
            }
        } else {
            // A column without a table is attached to the current query's main table and keeps any
            // alias.
            if (!StringUtil.isNullOrEmpty(alias)) {
                return new ColumnRef2(
                        new ColumnDef2(null, null, currentQuery.getTable().getName(), currentQuery.getTable().getAlias()), node.getName(), alias);
            } else {
                return new ColumnRef2(
                        new ColumnDef2(null, null, currentQuery.getTable().getName(), currentQuery.getTable().getAlias()), node.getName());
            }
        }
    }

    /**
     * Returns the function unless the column's table definition is a derived table; then the plain
     * column reference, qualified with the node's table and keeping its alias, is used instead. A
     * null coldef keeps the function.
     */
    private static Clause pickColumnExpression(Clause node,
            ColumnDef2 coldef, Clause function) {
        Clause result = function;
        if (coldef != null
                && coldef.isDerived()) {
            result
                    = new ColumnRef2(
                            new ColumnDef2(null, null, node.getTable().getName(), node.getTable().getAlias()), node.getName(), node.getAlias());
        }
        return result;
    }

    /**
     * Maps a table reference to its SuiteQL form. In alias mode, a known non-derived table with a
     * script id attribute is renamed to that script id, and the pair is recorded in aliasNames.
     * Every other table is rebuilt with only its name, or its subquery, and its alias before going
     * to the superclass.
     */
    @Override
    protected ColumnDef2 translateColumn(ColumnDef2 col) throws Exception {
        if (aliasMode
                && !col.isDerived()
                && tableSource.hasTable(col.getName())) {
            RecordMetadata table = tableSource.getTable(col.getName());
            String scriptName = table.getAttribute(TableCatalogBuilder.scriptIdKey);
            if (!StringUtil.isNullOrEmpty(scriptName)) {
                aliasNames.put(scriptName, table.getName());
                ColumnDef2 mapped = new ColumnDef2(null, null, scriptName, col.getAlias());
                if (mapped.isDerived()) {
                    return super.translateColumn(mapped);
                }
                return mapped;
            }
        }
        col = col.isDerived() ? new ColumnDef2(col.getSubquery(), col.getAlias()) : new ColumnDef2(null, null, col.getName(), col.getAlias());
        return super.translateColumn(col);
    }

    /**
     * Rewrites conditions. In a column compared with a non-NULL literal, the literal is converted
     * to the column's type. AND/OR lists and parenthesised groups whose parts changed have their
     * bare columns turned into column = 'T'. Everything else goes to the superclass.
     */
    @Override
    protected LiteralNode translateCondition(LiteralNode node) throws Exception {
        ColumnRef2 column = null;
        SqlLiteral literal = null;
        if (node instanceof ComparisonCondition) {
            ComparisonCondition cond = (ComparisonCondition) node;
            // The column and the literal may each be on either side; the left side is checked
            // first.
            if (cond.getLeft() instanceof ColumnRef2) {
                column = (ColumnRef2) cond.getLeft();
            } else if (cond.getRight() instanceof ColumnRef2) {
                column = (ColumnRef2) cond.getRight();
            }
            if (cond.getLeft() instanceof SqlValue) {
                literal = resolveLiteral((SqlValue) cond.getLeft());
            } else if (cond.getRight() instanceof SqlValue) {
                literal = resolveLiteral((SqlValue) cond.getRight());
            }
            // A NULL literal, as in col IS NULL, skips conversion and is handled by the
            // superclass.
            if (column != null
                    && literal != null
                    && literal.getType() != SqlType.NULL) {
                // The superclass translation is called directly, bypassing this class's TO_CHAR
                // and internal-id rewrites; the result is re-qualified with the table named in the
                // column's metadata.
                ColumnRef2 newCol = (ColumnRef2) super.translateExpression(column);

                Column colDef = lookupColumnMeta(newCol);
                newCol = new ColumnRef2(new ColumnDef2(null, null, currentQuery.findTable(colDef.getTableName()).getName(), currentQuery.findTable(colDef.getTableName()).getAlias()), newCol.getName());
                if (colDef.getSqlType() != 16) {
                    if (colDef != null
                            && isDateType(colDef)) {
                        // A date literal is parsed, reformatted with the Java pattern for its
                        // type, and wrapped in the conversion function together with the SQL
                        // format; by default, type 91 gives col op TO_DATE(value, 'YYYY-MM-DD').
                        SmallDateTimeValue dt = SmallDateTimeValue.parse(literal.asString(""), false, true);
                        ExpressionList params = new ExpressionList();
                        String formatString = (String) sqlDatePatterns.get(colDef.getSqlType());
                        // With SuiteQLDatetimeFormat set, a type 93 value is written as yyyy-MM-dd
                        // HH:mm:ss for the custom format. With SuiteQLDateFormat set, a type 91
                        // value keeps the default Java pattern, and only the SQL format string
                        // changes.
                        if (!StringUtil.isNullOrEmpty(properties.get("SuiteQLDatetimeFormat")) && colDef.getSqlType() == 93) {
                            formatString = properties.get("SuiteQLDatetimeFormat");
                            params.add(new SqlValue(SqlType.DATETIME, dt.format("yyyy-MM-dd HH:mm:ss")));
                        } else if (!StringUtil.isNullOrEmpty(properties.get("SuiteQLDateFormat")) && colDef.getSqlType() == 91) {
                            formatString = properties.get("SuiteQLDateFormat");
                            params.add(new SqlValue(SqlType.DATETIME, dt.format((String) datePatterns.get(Integer.valueOf(colDef.getSqlType())))));
                        } else {
                            params.add(new SqlValue(SqlType.DATETIME, dt.format((String) datePatterns.get(Integer.valueOf(colDef.getSqlType())))));
                        }
                        params.add(new SqlValue(SqlType.STRING, formatString));
                        String formula = (String) dateFunctions.get(colDef.getSqlType());
                        // SuiteQLDatetimeFormula replaces the mapped function for type 93 only;
                        // type 91 always uses the mapped function.
                        if (!StringUtil.isNullOrEmpty(properties.get("SuiteQLDatetimeFormula")) && colDef.getSqlType() == 93) {
                            formula = properties.get("SuiteQLDatetimeFormula");
                        }
                        FunctionCall fn = new FunctionCall(formula, params);
                        return new ComparisonCondition(
                                newCol, cond.getOperator(),
                                fn);
                    }
                    if (isNumericType(colDef.getSqlType())) {
                        String value = null;
                        // Integer columns (4 and -5) take the literal as a whole number (a long, so
                        // that a bigint keeps its value); text that is not one, such as 'abc', is
                        // an error. Other numeric types pass the text through unchanged.
                        if (colDef.getSqlType() == 4 || colDef.getSqlType() == -5) {
                            long number = -1;
                            try {
                                // Surrounding spaces are trimmed, so ' 42 ' becomes 42; a value
                                // beyond the long range also fails to parse and raises the same
                                // error.
                                number = Long.parseLong(literal.asString((String) null).trim());
                            } catch (RuntimeException ex) {
                                throw ErrorFactory.createMessageException(0, "Invalid column data type [{0}].", ErrorCategory.SQL, SqlType.STRING);
                            }
                            value = Long.toString(number);
                        } else {
                            // Types 8 and 2 keep the literal's text unchanged.
                            value = literal.asString((String) null);
                        }
                        SqlValue sqlValue = new SqlValue(SqlType.NUMBER, value);
                        return new ComparisonCondition(
                                newCol, cond.getOperator(),
                                sqlValue);
                    }
                    // Any other column type is compared with the literal as a string.
                    SqlValue sqlValue = new SqlValue(SqlType.STRING, literal.asString((String) null));
                    return new ComparisonCondition(
                            newCol, cond.getOperator(),
                            sqlValue);
                } else {
                    // Type 16 columns are compared with T or F: the literal is read as a boolean,
                    // and IS / IS NOT become = / <>, so flag IS true turns into flag = 'T'. Null
                    // text falls through to the superclass.
                    String value = literal.asString((String) null);
                    if (value != null) {
                        value = StringUtil.toBoolean(value, false) ? "T" : "F";
                        SqlValue sqlValue = new SqlValue(SqlType.STRING, value);
                        ComparisonOperator operator = cond.getOperator();
                        if (operator == ComparisonOperator.IS) {
                            operator = ComparisonOperator.EQUAL;
                        }
                        if (operator == ComparisonOperator.IS_NOT) {
                            operator = ComparisonOperator.NOT_EQUAL;
                        }
                        return new ComparisonCondition(
                                newCol, operator,
                                sqlValue);
                    }
                }
            }
        } else if (node instanceof ListNode) {
            ListNode list = (ListNode) node;
            // Both sides are translated first. A side that translates to null is dropped, leaving
            // the other side only if it is itself a condition; otherwise the whole list is
            // dropped.
            Expression left = translateExpr(list.getLeft());
            Expression right = translateExpr(list.getRight());

            if (left == null) {
                if (right instanceof LiteralNode) {
                    return (LiteralNode) right;
                }
                return null;
            }
            if (right == null) {
                if (left instanceof LiteralNode) {
                    return (LiteralNode) left;
                }
                return null;
            }

            // Only a changed list is rebuilt, and a bare column side, such as flag in flag AND x =
            // 1, becomes flag = 'T' qualified with its metadata table. An unchanged list goes to
            // the superclass.
            if (left != list.getLeft()
                    || right != list.getRight()) {
                if (left instanceof ColumnRef2) {
                    column = (ColumnRef2) left;
                    Column colDef = lookupColumnMeta(column);
                    SqlValue sqlValue = new SqlValue(SqlType.STRING, "T");
                    left = new ComparisonCondition(new ColumnRef2(new ColumnDef2(null, null, currentQuery.findTable(colDef.getTableName()).getName(), currentQuery.findTable(colDef.getTableName()).getAlias()), column.getName()),
                            ComparisonOperator.EQUAL, sqlValue);
                }
                if (right instanceof ColumnRef2) {
                    column = (ColumnRef2) right;
                    Column colDef = lookupColumnMeta(column);
                    SqlValue sqlValue = new SqlValue(SqlType.STRING, "T");
                    right = new ComparisonCondition(new ColumnRef2(new ColumnDef2(null, null, currentQuery.findTable(colDef.getTableName()).getName(), currentQuery.findTable(colDef.getTableName()).getAlias()), column.getName()),
                            ComparisonOperator.EQUAL, sqlValue);
                }
                return new ListNode(left, list.getOperator(), right);
            }
        } else if (node instanceof GroupNode) {
            GroupNode group = (GroupNode) node;
            // A parenthesised group follows the same rules: a null condition drops the group, and
            // a changed bare column becomes column = 'T'.
            Expression expr = translateExpr(group.getCondition());
            if (expr == null) {
                return null;
            }

            if (expr != group.getCondition()) {
                if (expr instanceof ColumnRef2) {
                    column = (ColumnRef2) expr;
                    Column colDef = lookupColumnMeta(column);
                    SqlValue sqlValue = new SqlValue(SqlType.STRING, "T");
                    expr = new ComparisonCondition(new ColumnRef2(new ColumnDef2(null, null, currentQuery.findTable(colDef.getTableName()).getName(), currentQuery.findTable(colDef.getTableName()).getAlias()), column.getName()),
                            ComparisonOperator.EQUAL, sqlValue);
                }
                return new GroupNode(expr);
            }
        }
        return super.translateCondition(node);
    }

    private SqlLiteral resolveLiteral(SqlValue sqlValue) {
        if (sqlValue.isParameter()) {
            Iterator<FieldMapping> iter = fieldMappings.iterator();
            while (iter.hasNext()) {
                FieldMapping mapping = iter.next();
                if (StringUtil.equalsIgnoreCase(stripAtPrefix(sqlValue.getParameterName()), stripAtPrefix(mapping.getName()))) {
                    return new SqlLiteral(mapping.getType(), mapping.getValue());
                }
            }
        }
        return sqlValue.getValue();
    }

    private String stripAtPrefix(String s) {
        if (StringUtil.startsWith(s, "@", false)) {
            s = s.substring(1);
        }
        return s;
    }

    /**
     * Resolves the qualifier to a table name and searches the column source for the column. If
     * that fails, it retries with the table recorded in aliasNames under that name. An unknown
     * column raises an invalid-column-name error naming the column and the table.
     */
    private Column lookupColumnMeta(
            ColumnRef2 col)
            throws OperationException {
        String tableName = currentQuery.resolveAlias(col.getQualifier());
        int colIndex = columnSource.findColumn(tableName, null, col.getName(), null);
        if (colIndex < 0) {
            colIndex = columnSource.findColumn(
                    (String) aliasNames.get(tableName), null, col.getName(), null);
        }
        if (colIndex > -1) {
            Column colDef = columnSource.getColumn(colIndex);
            return colDef;
        } else {
            throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.SQL).setCode(393218).setMessage(StringUtil.format("Invalid column name '{0}' for table '{1}'.", col.getName(), tableName)).build());
        }
    }

    /**
     * True only for type codes 91 and 93, and false for a null column.
     */
    private boolean isDateType(Column colDef) {
        return (colDef != null
                && (colDef.getSqlType() == 93
                || colDef.getSqlType() == 91));
    }

    /**
     * Columns of these types get NUMBER literals in translateCondition.
     */
    private boolean isNumericType(int sqlType) {
        return (sqlType == 4
                || sqlType == -5
                || sqlType == 8
                || sqlType == 2);
    }

    static {
        // Keys are boxed type codes; callers pass the int from getSqlType, which autoboxes to a
        // matching Integer key, and any other type gets null. datePatterns formats literals in
        // Java, sqlDatePatterns supplies the SQL format string, and dateFunctions supplies the
        // conversion function.
        datePatterns = new Hashtable();
        datePatterns.put(Integer.valueOf(91), "yyyy-MM-dd");
        datePatterns.put(Integer.valueOf(93), "yyyy-MM-dd HH:mm:ss zzz");

        sqlDatePatterns = new Hashtable();
        sqlDatePatterns.put(Integer.valueOf(91), "YYYY-MM-DD");
        sqlDatePatterns.put(Integer.valueOf(93), "YYYY-MM-DD HH24:MI:SS TZH:TZM");

        dateFunctions = new Hashtable();
        dateFunctions.put(Integer.valueOf(91), "TO_DATE");
        dateFunctions.put(Integer.valueOf(93), "TO_TIMESTAMP_TZ");
    }
}
