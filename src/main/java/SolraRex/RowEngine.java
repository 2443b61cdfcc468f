/*
 * Computes the aggregate and window function calls of one SELECT over rows already read. The
 * constructor walks the select list, WHERE, GROUP BY, HAVING and ORDER BY, collecting aggregate
 * calls and calls with OVER, and binds each to a processor, an ExecContext and expression nodes
 * under one scope node. group() buckets rows by GROUP BY key and folds each bucket through the
 * aggregate processors; window() splits rows per window call into sorted partitions and runs its
 * processor over each. Both end in widen, which appends one typed column per call and tells the
 * RowEvaluator where each call's values are. initialize sizes the shared plan before any row is
 * evaluated.
 */
package SolraRex;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The row engine for one SELECT: finds its aggregate and window function calls, gives each a
 * processor (AggregateBase) and computes their values over the rows. group() folds the rows into
 * one row per group (GROUP BY key, a RowValueKey), window() adds the value of each window call
 * to every row. Both hand the rows back with one more column per call and tell the evaluator
 * which column holds the values of which call.
 */
class RowEngine {
    /**
     * Clause codes that walk carries down to decide whether a call found there is restricted; the
     * code only tests them for equality.
     */
    private static final int SELECT_LIST = 0;
    private static final int WHERE = 1;
    private static final int GROUP_BY = 2;
    private static final int HAVING = 3;
    private static final int ORDER_BY = 4;

    /**
     * Window functions that are no aggregate: they need OVER.
     */
    private static final Set<String> WINDOW_FUNCTIONS = new HashSet<String>(java.util.Arrays.asList("LAG", "NTILE", "ROW_NUMBER"));

    /**
     * Told by widen which appended column holds the values of which call.
     */
    private final RowEvaluator evaluator;
    /**
     * Passed to each aggregate function's invoke in feed.
     */
    private final EvalContext functions;
    private final SelectQuery query;
    /**
     * Shared by the processors, the group and partition keys and the window ORDER BY comparison;
     * initialize sets its column count to the row width.
     */
    private final PlanContext plan;
    /**
     * Root of every expression node built here; a call that is a whole entry by itself hangs
     * directly from it.
     */
    private final ScopeNode scope;
    /**
     * One node per GROUP BY expression, in order; their values in a row make that row's group key.
     */
    private final List<ExpressionNode> keys = new ArrayList<ExpressionNode>();
    /**
     * In the order walk found them; the binding at position i keeps its state in cell i of the
     * states row and its values in column width + i.
     */
    private final List<Binding> aggregates = new ArrayList<Binding>();
    private final List<Binding> windows = new ArrayList<Binding>();

    /**
     * A call and what runs it.
     */
    private static final class Binding {
        /**
         * The call as written; after widen, the RowEvaluator reads its values from the column
         * registered for it.
         */
        FunctionCall call;
        /**
         * Holds the call's merged argument type, its current parameters and its row position
         * within a group or partition; it is reused for every group and partition.
         */
        ExecContext spec;
        AggregateBase processor;
        /** The node of the first argument; null for none and for COUNT(*). */
        ExpressionNode argument;
        /**
         * True when the first argument is AllColumns, as in COUNT(*); argument() then feeds the
         * constant 1 for each row.
         */
        boolean star;
        /**
         * Nodes for the arguments after the first, evaluated afresh for every row; for STRING_AGG
         * the first of them is also read once in group() as the separator.
         */
        List<ExpressionNode> parameters = new ArrayList<ExpressionNode>();
        List<ExpressionNode> partition = new ArrayList<ExpressionNode>();
        List<ExpressionNode> order = new ArrayList<ExpressionNode>();
        /**
         * One flag per window ORDER BY item, at the same position as its node in order.
         */
        boolean[] descending;
        /**
         * Types.NULL until typed() records a type; widen uses it as the column type, falling back
         * to the declared type when it stays NULL.
         */
        int type = Types.NULL;
    }

    /**
     * A call found in the statement: under which expression (null for an entry by itself), in
     * which entry, and whether it stands where it may not.
     */
    private static final class Found {
        final FunctionCall call;
        final Expression parent;
        final Clause entry;
        /**
         * Not acted on in this class; bind hands it to the call's ExecContext.
         */
        final boolean restricted;

        Found(FunctionCall call, Expression parent, Clause entry, boolean restricted) {
            this.call = call;
            this.parent = parent;
            this.entry = entry;
            this.restricted = restricted;
        }
    }

    /**
     * Finds and checks the calls of the SELECT; a call that stands where it may not, or has the
     * wrong arguments, raises the error here.
     */
    RowEngine(RowEvaluator evaluator, EvalContext functions, SelectQuery query, PlanContext plan) throws Exception {
        this.evaluator = evaluator;
        this.functions = functions;
        this.query = query;
        this.plan = plan;
        // The root scope has no parent node.
        this.scope = new ScopeNode(null);
        List<Found> foundAggregates = new ArrayList<Found>();
        List<Found> foundWindows = new ArrayList<Found>();
        // Each entry is passed as its own Clause so every node built for a call inside it refers
        // back to that entry.
        for (Clause entry : query.getColumnEntries()) {
            walk(entry, null, entry, SELECT_LIST, false, false, foundAggregates, foundWindows);
        }
        // A statement without WHERE gives a null condition, which walk ignores; the same holds for
        // HAVING.
        walk(query.getCondition(), null, null, WHERE, false, false, foundAggregates, foundWindows);
        for (Expression key : query.getGroupBy()) {
            // GROUP BY keys are walked so that an aggregate inside a key is recorded as
            // restricted.
            walk(key, null, null, GROUP_BY, false, false, foundAggregates, foundWindows);
            // Key nodes have no entry and hang from the root scope.
            keys.add(new ExpressionNode(null, key, scope));
        }
        walk(query.getHaving(), null, null, HAVING, false, false, foundAggregates, foundWindows);
        for (SubqueryNode item : query.getOrderBy()) {
            walk(item.getCondition(), null, null, ORDER_BY, false, false, foundAggregates, foundWindows);
        }
        // Binding runs only after every clause is walked; the lists keep the walk's order, so
        // calls of the select list come first and an outer call precedes the calls in its
        // arguments.
        for (Found found : foundAggregates) {
            aggregates.add(bind(found));
        }
        for (Found found : foundWindows) {
            windows.add(bind(found));
        }
    }

    /**
     * True when the SELECT folds its rows into groups: it has GROUP BY, HAVING or an aggregate.
     */
    boolean isGrouped() {
        // HAVING alone is enough: the whole input then folds into one group.
        return !query.getGroupBy().isEmpty() || query.getHaving() != null || !aggregates.isEmpty();
    }

    boolean hasWindows() {
        return !windows.isEmpty();
    }

    /**
     * Recurses through one expression; parent is the expression directly above the current one,
     * and inAggregate and inWindow say whether an aggregate or a windowed call encloses it.
     */
    private void walk(Expression expression, Expression parent, Clause entry, int clause, boolean inAggregate, boolean inWindow,
            List<Found> foundAggregates, List<Found> foundWindows) throws Exception {
        // An empty WHERE, HAVING or ORDER BY condition arrives as null.
        if (expression == null) {
            return;
        }
        if (expression instanceof NamedCondition) {
            // A named condition is looked through: its expression keeps the same parent, so the
            // name adds no level.
            walk(((NamedCondition) expression).getExpression(), parent, entry, clause, inAggregate, inWindow, foundAggregates, foundWindows);
        } else if (expression instanceof FunctionCall) {
            FunctionCall call = (FunctionCall) expression;
            FunctionModifiers modifiers = call.getModifiers();
            // Locale.ROOT keeps the upper-casing independent of the default locale, so the lookups
            // and the switch in createProcessor see the same name everywhere.
            String name = call.getName().toUpperCase(Locale.ROOT);
            boolean aggregate = isAggregate(name);
            // A call with OVER is recorded only as a window call, even when its name is an
            // aggregate such as SUM.
            if (modifiers.isWindowed()) {
                // A windowed call is allowed only in the select list and ORDER BY, and not nested
                // inside another aggregate or windowed call.
                boolean restricted = (clause != SELECT_LIST && clause != ORDER_BY) || inAggregate || inWindow;
                foundWindows.add(new Found(call, parent, entry, restricted));
                // Arguments, PARTITION BY and ORDER BY of the window are walked with inWindow set,
                // so a windowed call inside them is restricted; an aggregate inside them is still
                // collected as an aggregate, because inAggregate is passed on unchanged.
                for (Expression argument : call.getArguments()) {
                    walk(argument, call, entry, clause, inAggregate, true, foundAggregates, foundWindows);
                }
                for (Expression key : modifiers.getPartitionBy()) {
                    walk(key, call, entry, clause, inAggregate, true, foundAggregates, foundWindows);
                }
                for (SubqueryNode item : modifiers.getOrderBy()) {
                    walk(item.getCondition(), call, entry, clause, inAggregate, true, foundAggregates, foundWindows);
                }
                // Returning here keeps a windowed aggregate out of foundAggregates and skips the
                // OVER check below.
                return;
            }
            if (WINDOW_FUNCTIONS.contains(name)) {
                // LAG, NTILE and ROW_NUMBER without OVER are rejected as soon as they are met,
                // before the rest of the statement is walked.
                throw ConnectorException.create(new ErrorBuilder(393217, "The function '" + call.getName() + "' must have an OVER clause."));
            }
            if (aggregate) {
                // An aggregate may stand in the select list, HAVING and ORDER BY; in WHERE, in
                // GROUP BY or inside another aggregate it is restricted.
                boolean restricted = clause == WHERE || clause == GROUP_BY || inAggregate;
                foundAggregates.add(new Found(call, parent, entry, restricted));
            }
            for (Expression argument : call.getArguments()) {
                // Below an aggregate every call sees inAggregate set; below a plain function the
                // flag is passed on as it was.
                walk(argument, call, entry, clause, inAggregate || aggregate, inWindow, foundAggregates, foundWindows);
            }
        } else if (expression instanceof BinaryExpression) {
            // Binary, list, group and comparison nodes pass their operands down with themselves as
            // the parent.
            walk(((BinaryExpression) expression).getLeft(), expression, entry, clause, inAggregate, inWindow, foundAggregates, foundWindows);
            walk(((BinaryExpression) expression).getRight(), expression, entry, clause, inAggregate, inWindow, foundAggregates, foundWindows);
        } else if (expression instanceof ListNode) {
            walk(((ListNode) expression).getLeft(), expression, entry, clause, inAggregate, inWindow, foundAggregates, foundWindows);
            walk(((ListNode) expression).getRight(), expression, entry, clause, inAggregate, inWindow, foundAggregates, foundWindows);
        } else if (expression instanceof GroupNode) {
            walk(((GroupNode) expression).getCondition(), expression, entry, clause, inAggregate, inWindow, foundAggregates, foundWindows);
        } else if (expression instanceof ComparisonCondition) {
            walk(((ComparisonCondition) expression).getLeft(), expression, entry, clause, inAggregate, inWindow, foundAggregates, foundWindows);
            walk(((ComparisonCondition) expression).getRight(), expression, entry, clause, inAggregate, inWindow, foundAggregates, foundWindows);
        } else if (expression instanceof SqlExprList) {
            for (Expression value : ((SqlExprList) expression).getValues()) {
                walk(value, expression, entry, clause, inAggregate, inWindow, foundAggregates, foundWindows);
            }
        }
    }

    /**
     * True for the name of an aggregate function of the library (COUNT, SUM, AVG, ...).
     */
    static boolean isAggregate(String name) {
        // A name missing from the registry counts as no aggregate; that holds for the window-only
        // names unless the registry lists them as aggregates.
        Function function = FunctionRegistry.get(name);
        return function != null && function.isAggregate();
    }

    /**
     * Gives the call its processor and nodes, and lets the processor check it.
     */
    private Binding bind(Found found) throws Exception {
        FunctionCall call = found.call;
        Binding binding = new Binding();
        binding.call = call;
        String name = call.getName().toUpperCase(Locale.ROOT);
        // Only aggregates get a Function; a window-only call gets null, which selects the per-row
        // path in run and the fallback type in widen.
        Function function = isAggregate(name) ? FunctionRegistry.get(name) : null;
        binding.spec = new ExecContext(call, function, found.restricted);
        // The clone without alias gives the column the call's text without its alias, and leaves
        // the call in the statement unchanged.
        FunctionCall unnamed = call.clone();
        unnamed.setAlias(null);
        // A window-only call starts with a Types.NULL column type; typed() and widen settle it
        // later.
        Column column = new Column(unnamed.toString(), function == null ? Types.NULL : function.resolveResultType(null));
        binding.processor = createProcessor(name, binding.spec, column);

        // Only the directly enclosing expression gets a node, placed under the root scope rather
        // than under the nodes of any expression above it.
        TreeNode2 parent = found.parent == null ? scope : new ExpressionNode(found.entry, found.parent, scope);
        ExpressionNode node = new ExpressionNode(found.entry, call, parent);
        ExpressionList<Expression> arguments = call.getArguments();
        ExpressionNode first = null;
        if (!arguments.isEmpty()) {
            binding.star = arguments.get(0) instanceof AllColumns;
            // The first argument gets a node even for *, so checkArguments can see it;
            // binding.argument stays null in that case.
            first = new ExpressionNode(found.entry, arguments.get(0), node);
            binding.argument = binding.star ? null : first;
        }
        // The processor checks the call before the parameter, partition and order nodes exist, and
        // may reject it by throwing.
        binding.processor.checkArguments(call.getName(), parent, node, first, call.getModifiers().isDistinct());
        // Parameters start at index 1 because index 0 is the argument fed to the processor.
        for (int i = 1; i < arguments.size(); i++) {
            binding.parameters.add(new ExpressionNode(found.entry, arguments.get(i), node));
        }
        FunctionModifiers modifiers = call.getModifiers();
        for (Expression key : modifiers.getPartitionBy()) {
            binding.partition.add(new ExpressionNode(found.entry, key, node));
        }
        binding.descending = new boolean[modifiers.getOrderBy().size()];
        for (int i = 0; i < binding.descending.length; i++) {
            SubqueryNode item = modifiers.getOrderBy().get(i);
            binding.order.add(new ExpressionNode(found.entry, item.getCondition(), node));
            // Only Desc flips the order; any other sort direction counts as ascending.
            binding.descending[i] = item.getSortOrder() == SortDirection.Desc;
        }
        // A call without OVER is never tested here, even when its processor needs ordered rows.
        if (modifiers.isWindowed() && binding.processor.requiresOrder() && binding.order.isEmpty()) {
            throw ConnectorException.create(new ErrorBuilder(393217, "The function '" + call.getName() + "' must have OVER (ORDER BY ...)."));
        }
        return binding;
    }

    /**
     * AVG and STRING_AGG get their own accumulators and any other registered aggregate gets a
     * ValueAggregator; a windowed call that is neither an aggregate nor one of the three window
     * functions fails here.
     */
    private AggregateBase createProcessor(String name, ExecContext spec, Column column) throws Exception {
        switch (name) {
            case "AVG":
                return new DoubleAccumulator(spec, column, plan);
            case "STRING_AGG":
                return new RowAggregator(spec, column, plan);
            case "LAG":
                return new LagFunction(spec, column, plan);
            case "NTILE":
                return new NtileFunction(spec, column, plan);
            case "ROW_NUMBER":
                return new RowNumberFunction(spec, column, plan);
            default:
                if (spec.getFunction() != null) {
                    return new ValueAggregator(spec, column, plan);
                }
                throw ErrorFactory.create(ErrorCategory.SQL, "The function '{0}' is not supported over a window.", spec.getCall().getName());
        }
    }

    /**
     * Makes the nodes ready for rows of the width.
     */
    private void initialize(int width, List<Binding> bindings, List<ExpressionNode> more) throws Exception {
        // The plan is sized to the row width before the scope and the nodes are initialized with
        // it.
        plan.setColumnCount(width);
        scope.initialize(plan);
        // more holds the GROUP BY key nodes for group() and nothing for window().
        List<ExpressionNode> nodes = new ArrayList<ExpressionNode>(more);
        for (Binding binding : bindings) {
            // A * argument has no node to initialize, so only real first arguments are added.
            if (binding.argument != null) {
                nodes.add(binding.argument);
            }
            nodes.addAll(binding.parameters);
            nodes.addAll(binding.partition);
            nodes.addAll(binding.order);
        }
        for (ExpressionNode node : nodes) {
            node.initialize(plan);
        }
    }

    private static List<Row> engineRows(RowEvaluator.Rows rows) {
        // Each row becomes an engine Row whose cells take their java.sql.Types codes from
        // rows.types.
        List<Row> list = new ArrayList<Row>(rows.values.size());
        for (Object[] values : rows.values) {
            list.add(new Row(values, rows.types));
        }
        return list;
    }

    /**
     * One row per group of the rows with equal GROUP BY values (in the order the groups first
     * appear; one group of all rows, even of none, without GROUP BY): the columns of the group's
     * first row (NULL for an empty group), then the value of each aggregate.
     */
    RowEvaluator.Rows group(RowEvaluator.Rows rows) throws Exception {
        int width = rows.names.length;
        // Only the aggregates and the GROUP BY keys are initialized; window calls wait for
        // window().
        initialize(width, aggregates, keys);
        List<Row> input = engineRows(rows);
        // A LinkedHashMap keeps the groups in order of first appearance; RowValueKey equality
        // decides which rows share a group.
        LinkedHashMap<RowValueKey, List<Integer>> groups = new LinkedHashMap<RowValueKey, List<Integer>>();
        for (int r = 0; r < input.size(); r++) {
            // Without GROUP BY each key stays empty, so all the rows land in one group.
            RowValueKey key = new RowValueKey(plan);
            for (ExpressionNode node : keys) {
                key.add(node.evaluate(input.get(r)));
            }
            List<Integer> members = groups.get(key);
            if (members == null) {
                members = new ArrayList<Integer>();
                groups.put(key, members);
            }
            members.add(Integer.valueOf(r));
        }
        // With no rows and no GROUP BY, one empty group still yields one output row, so for
        // example COUNT(*) over no rows still gives a row; with GROUP BY and no rows the result
        // has none.
        if (groups.isEmpty() && keys.isEmpty()) {
            groups.put(new RowValueKey(plan), new ArrayList<Integer>());
        }
        for (Binding binding : aggregates) {
            // The STRING_AGG separator is evaluated once, on the first row or on an empty row when
            // there are none, and stored as text on the processor's column; a separator that
            // changes from row to row is not followed.
            if (binding.processor instanceof RowAggregator && !binding.parameters.isEmpty()) {
                Attribute separator = binding.parameters.get(0).evaluate(input.isEmpty() ? new Row() : input.get(0));
                binding.processor.getColumn().setProperty("Separator", IntArgConverter.toText(separator.getValue(), ""));
            }
        }

        List<Object[]> values = new ArrayList<Object[]>();
        int number = 0;
        for (Map.Entry<RowValueKey, List<Integer>> group : groups.entrySet()) {
            // Groups are numbered 0, 1, 2 in their order of first appearance.
            group.getKey().setIndex(number++);
            List<Integer> members = group.getValue();
            Row states = new Row();
            for (int i = 0; i < aggregates.size(); i++) {
                // Each aggregate's shared ExecContext restarts for the group, with the group's
                // size, before the processor writes its starting state into cell i of the fresh
                // states row.
                aggregates.get(i).spec.beginPartition(0, members.size());
                aggregates.get(i).processor.start(states, i);
            }
            // One seen-set per aggregate and group, so DISTINCT removes duplicates within a group
            // only.
            List<Set<RowValueKey>> seen = new ArrayList<Set<RowValueKey>>();
            for (int i = 0; i < aggregates.size(); i++) {
                seen.add(new HashSet<RowValueKey>());
            }
            // Members are fed in input order, and every aggregate sees each row before the next
            // row comes.
            for (Integer r : members) {
                for (int i = 0; i < aggregates.size(); i++) {
                    feed(aggregates.get(i), states, i, input.get(r.intValue()), seen.get(i));
                }
            }
            // With width 3 and two aggregates, out has 5 slots: the first row's 3 values, then the
            // aggregates at 3 and 4.
            Object[] out = new Object[width + aggregates.size()];
            if (!members.isEmpty()) {
                // The raw values of the group's first row are copied; an empty group leaves those
                // slots null.
                System.arraycopy(rows.values.get(members.get(0).intValue()), 0, out, 0, width);
            }
            for (int i = 0; i < aggregates.size(); i++) {
                out[width + i] = result(aggregates.get(i), states, i);
            }
            values.add(out);
        }
        return widen(rows, aggregates, values);
    }

    /**
     * Applies the value of the call's argument in the row to the state in cell index; NULL is
     * passed over (unless the processor keeps it), and so is a value seen before with DISTINCT.
     */
    private void feed(Binding binding, Row states, int index, Row row, Set<RowValueKey> seen) throws Exception {
        // argument() runs first, so the argument type and parameters are updated even for a row
        // that is then passed over.
        Attribute value = argument(binding, row);
        // A skipped NULL never reaches the seen-set, the function, the processor or nextRow.
        if (value.getValue() == null && !binding.processor.keepsEmptyValues()) {
            return;
        }
        if (binding.call.getModifiers().isDistinct()) {
            // DISTINCT compares the argument value through a RowValueKey; a value already in the
            // seen-set leaves the state as it was.
            RowValueKey key = new RowValueKey(plan);
            key.add(value);
            if (!seen.add(key)) {
                return;
            }
        }
        // A numeric processor takes only Number values; for example SUM over the text 'abc' fails
        // with error 393217 instead of being ignored.
        if (binding.processor.isNumeric() && value.getValue() != null && !(value.getValue() instanceof Number)) {
            throw ConnectorException.create(new ErrorBuilder(393217, "The value '" + value.getValue() + "' of '"
                    + binding.call.getName() + "' is not a number."));
        }
        // The function runs on the value first; a non-null result goes to the ExecContext, and the
        // processor then receives it typed by CellValue.typeOf.
        Object item = binding.spec.getFunction().invoke(functions, new Object[] {value.getValue()});
        if (item != null) {
            binding.spec.add(item);
        }
        binding.processor.apply(states, index, new CellValue(item, CellValue.typeOf(item)));
        // Only a row that is actually applied advances the row position; NULLs and duplicates
        // passed over above do not.
        binding.spec.nextRow();
    }

    /**
     * The value of the call's first argument in the row (1 for COUNT(*), NULL for no argument);
     * sets the call's parameters and the type of its argument.
     */
    private Attribute argument(Binding binding, Row row) throws Exception {
        Attribute value;
        if (binding.star) {
            // COUNT(*) counts every row by feeding a non-NULL 1 for each.
            value = new CellValue(Integer.valueOf(1), Types.INTEGER);
        } else if (binding.argument == null) {
            value = new CellValue(null, Types.NULL);
        } else {
            value = binding.argument.evaluate(row);
        }
        // Only typed values widen the argument type, so rows giving Types.NULL leave it unchanged.
        if (value.getType() != Types.NULL) {
            binding.spec.setArgumentType(RowEvaluator.mergeType(binding.spec.getArgumentType(), value.getType()));
        }
        // Parameters are evaluated per row and replace the ones the ExecContext held for the
        // previous row.
        if (!binding.parameters.isEmpty()) {
            List<Attribute> parameters = new ArrayList<Attribute>();
            for (ExpressionNode node : binding.parameters) {
                parameters.add(node.evaluate(row));
            }
            binding.spec.setArguments(parameters);
        }
        return value;
    }

    /**
     * The value of the state in cell index, as a value of the call's type (the function's type,
     * or the argument's when the function takes it from there).
     */
    private Object result(Binding binding, Row states, int index) throws Exception {
        Object value = binding.processor.result(states, index).getValue();
        // A window-only call has no function, so its type is Types.NULL and typed() converts
        // nothing.
        int type = binding.spec.getFunction() == null ? Types.NULL : binding.spec.getFunction().resolveResultType(null);
        // A declared type of -99 makes the call follow its argument, using the type argument()
        // merged over the rows fed so far.
        if (type == -99) {
            type = binding.spec.getArgumentType();
        }
        return typed(binding, value, type);
    }

    /**
     * The value converted to the type; the call's type becomes the type of its values (BIGINT when
     * a whole number does not fit an INTEGER).
     */
    private static Object typed(Binding binding, Object value, int type) {
        // Only Number values are converted; other values are returned unchanged but still recorded
        // in binding.type.
        Object converted = value;
        if (value instanceof Number) {
            Number number = (Number) value;
            switch (type) {
                case Types.TINYINT:
                case Types.SMALLINT:
                case Types.INTEGER:
                    // With type INTEGER, a Long 5 becomes Integer 5 and the type INTEGER; a Long
                    // 3000000000 fails the int round trip and stays a Long, making the type
                    // BIGINT; a BigDecimal stays itself with type DECIMAL. TINYINT and SMALLINT
                    // end up as INTEGER in the same way.
                    if (number instanceof java.math.BigDecimal || number.longValue() != (int) number.longValue()) {
                        type = number instanceof java.math.BigDecimal ? Types.DECIMAL : Types.BIGINT;
                        converted = number instanceof java.math.BigDecimal ? number : (Object) Long.valueOf(number.longValue());
                    } else {
                        type = Types.INTEGER;
                        converted = Integer.valueOf(number.intValue());
                    }
                    break;
                case Types.BIGINT:
                    // An Integer 7 becomes Long 7; a BigDecimal keeps its value and turns the type
                    // to DECIMAL.
                    converted = number instanceof java.math.BigDecimal ? number : (Object) Long.valueOf(number.longValue());
                    type = number instanceof java.math.BigDecimal ? Types.DECIMAL : Types.BIGINT;
                    break;
                case Types.DECIMAL:
                case Types.NUMERIC:
                    // A Double 1.5 becomes BigDecimal 1.5 through its text form, so the decimal
                    // digits shown by toString are the ones kept.
                    converted = number instanceof java.math.BigDecimal ? number : new java.math.BigDecimal(number.toString());
                    break;
                case Types.FLOAT:
                case Types.DOUBLE:
                    converted = Double.valueOf(number.doubleValue());
                    break;
                case Types.REAL:
                    converted = Float.valueOf(number.floatValue());
                    break;
                default:
                    break;
            }
        }
        // binding.type spans every value of every group or partition: the first non-null value
        // sets it and later ones merge into it, so one value that needs BIGINT makes the whole
        // column BIGINT while other values stay Integer.
        if (value != null) {
            binding.type = binding.type == Types.NULL ? type : RowEvaluator.mergeType(binding.type, type);
        } else if (binding.type == Types.NULL) {
            binding.type = type;
        }
        return converted;
    }

    /**
     * The rows with one more column per call (values gives the widened rows), the columns known to
     * the evaluator as the values of the calls.
     */
    private RowEvaluator.Rows widen(RowEvaluator.Rows rows, List<Binding> bindings, List<Object[]> values) {
        int width = rows.names.length;
        String[] names = new String[width + bindings.size()];
        int[] types = new int[width + bindings.size()];
        System.arraycopy(rows.names, 0, names, 0, width);
        System.arraycopy(rows.types, 0, types, 0, width);
        for (int i = 0; i < bindings.size(); i++) {
            Binding binding = bindings.get(i);
            // binding.type is still NULL when no value gave it a type, for example when there were
            // no rows.
            if (binding.type == Types.NULL) {
                // no value computed (no rows): the type the function declares
                Function function = binding.spec.getFunction();
                // Without a registered function, LAG follows its argument and the other window
                // functions are BIGINT.
                int declared = function == null ? (binding.processor instanceof LagFunction ? -99 : Types.BIGINT) : function.resolveResultType(null);
                // When the type follows the argument and no row supplied one, the argument is
                // evaluated over an all-NULL row of the input width just to learn its type; if
                // that throws, the type stays Types.NULL.
                if (declared == -99 && binding.spec.getArgumentType() == Types.NULL && binding.argument != null) {
                    try {
                        binding.spec.setArgumentType(binding.argument.evaluate(new Row(new Object[width], rows.types)).getType());
                    } catch (Exception e) {
                        // the type stays unknown
                    }
                }
                binding.type = declared == -99 ? binding.spec.getArgumentType() : declared;
            }
            // The new columns get types here; their names are left null, as only the first width
            // names are copied.
            types[width + i] = binding.type;
            // The evaluator learns that the call's values are in column width + i.
            evaluator.compute(binding.call, width + i);
        }
        return new RowEvaluator.Rows(names, types, values);
    }

    /**
     * The rows, each with the value of every window call: the rows are split into partitions by the
     * PARTITION BY values and each partition is ordered by the window's ORDER BY (rows that tie
     * keep their order) before the processor runs over it.
     */
    RowEvaluator.Rows window(RowEvaluator.Rows rows) throws Exception {
        int width = rows.names.length;
        // Window calls need no extra nodes, so only their own argument, parameter, partition and
        // order nodes are initialized.
        initialize(width, windows, Collections.<ExpressionNode>emptyList());
        List<Row> input = engineRows(rows);
        // results[w][r] holds call w's value for input row r, indexed by original row position.
        Object[][] results = new Object[windows.size()][input.size()];
        for (int w = 0; w < windows.size(); w++) {
            Binding binding = windows.get(w);
            // Partitions are rebuilt for every window call, since each may have its own PARTITION
            // BY; without one every row falls into one partition, and with no rows there is none,
            // so run is never called.
            LinkedHashMap<RowValueKey, List<Integer>> partitions = new LinkedHashMap<RowValueKey, List<Integer>>();
            for (int r = 0; r < input.size(); r++) {
                RowValueKey key = new RowValueKey(plan);
                for (ExpressionNode node : binding.partition) {
                    key.add(node.evaluate(input.get(r)));
                }
                List<Integer> members = partitions.get(key);
                if (members == null) {
                    members = new ArrayList<Integer>();
                    partitions.put(key, members);
                }
                members.add(Integer.valueOf(r));
            }
            for (List<Integer> members : partitions.values()) {
                // Sized to the whole input and indexed by original row number so the comparator
                // can look up keys directly; only this partition's rows are filled in.
                final Object[][] orderKeys = new Object[input.size()][];
                for (Integer r : members) {
                    Object[] keyValues = new Object[binding.order.size()];
                    for (int k = 0; k < keyValues.length; k++) {
                        keyValues[k] = binding.order.get(k).evaluate(input.get(r.intValue())).getValue();
                    }
                    orderKeys[r.intValue()] = keyValues;
                }
                final boolean[] descending = binding.descending;
                // Compares two row numbers key by key through plan.compare, flipping the sign of a
                // descending key; rows equal on every key compare as 0, which run also uses to
                // find rows that tie.
                Comparator<Integer> order = new Comparator<Integer>() {
                    @Override
                    public int compare(Integer a, Integer b) {
                        for (int k = 0; k < descending.length; k++) {
                            int c = plan.compare(orderKeys[a.intValue()][k], orderKeys[b.intValue()][k]);
                            if (c != 0) {
                                return descending[k] ? -c : c;
                            }
                        }
                        return 0;
                    }
                };
                // Collections.sort is a stable sort, which is how tying rows keep their input
                // order.
                Collections.sort(members, order);
                run(binding, members, input, order, results[w]);
            }
        }
        List<Object[]> values = new ArrayList<Object[]>(input.size());
        // Output rows keep the input order, not the sorted order; each window value is placed back
        // by original row number.
        for (int r = 0; r < input.size(); r++) {
            Object[] out = new Object[width + windows.size()];
            System.arraycopy(rows.values.get(r), 0, out, 0, width);
            for (int w = 0; w < windows.size(); w++) {
                out[width + w] = results[w][r];
            }
            values.add(out);
        }
        return widen(rows, windows, values);
    }

    /**
     * Runs the processor of a window call over one ordered partition. A window function gives
     * the value of each row as it comes; an aggregate gives the value of the whole partition, or,
     * with ORDER BY, of the rows up to the row and those that tie with it.
     */
    private void run(Binding binding, List<Integer> members, List<Row> input, Comparator<Integer> order, Object[] results) throws Exception {
        // A fresh states row per partition; a window binding keeps its state in cell 0.
        Row states = new Row();
        binding.spec.beginPartition(0, members.size());
        binding.processor.start(states, 0);
        // A window-only function gets the value for each row straight from apply, in sorted order.
        if (binding.spec.getFunction() == null) {
            // NTILE and ROW_NUMBER values are typed BIGINT; LAG takes the argument type merged so
            // far.
            int type = binding.processor instanceof LagFunction ? Types.NULL : Types.BIGINT;
            for (Integer r : members) {
                Attribute value = argument(binding, input.get(r.intValue()));
                Attribute result = binding.processor.apply(states, 0, value);
                results[r.intValue()] = typed(binding, result.getValue(), type == Types.NULL ? binding.spec.getArgumentType() : type);
                binding.spec.nextRow();
            }
            return;
        }
        Set<RowValueKey> seen = new HashSet<RowValueKey>();
        int start = 0;
        // Rows that tie on the window's ORDER BY are fed together and all receive the state read
        // after the last of them; without ORDER BY the inner loop runs to the end, so every row
        // gets the whole partition's value.
        while (start < members.size()) {
            int end = start + 1;
            // Each row is compared with the first row of the run; with SUM(x) over ORDER BY values
            // 1, 2, 2, 3 and x 10, 20, 30, 40 the runs are [0], [1, 2], [3], giving 10, 60, 60,
            // 100.
            while (end < members.size() && (binding.order.isEmpty() || order.compare(members.get(start), members.get(end)) == 0)) {
                end++;
            }
            for (int i = start; i < end; i++) {
                feed(binding, states, 0, input.get(members.get(i).intValue()), seen);
            }
            // The state is not reset between runs, so the result accumulates over the partition;
            // the DISTINCT seen-set likewise spans the whole partition.
            Object value = result(binding, states, 0);
            for (int i = start; i < end; i++) {
                results[members.get(i).intValue()] = value;
            }
            start = end;
        }
    }
}
