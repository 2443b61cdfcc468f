/*
 * Maps SQL function names to Function objects and decides, per call, whether the kind 1 or kind 2
 * lookup path applies. Each lookup goes first to an optional delegate service, then through four
 * stores: static builtins, a per-instance cache of server-side and global functions, registered
 * functions and declared functions. The order among these stores depends on a kind code and a
 * precedence string. Names are matched upper-cased. resolveCall and matchesFunction reach
 * lookupFunction, which uses isPlainFunction and its helpers to inspect arguments, derived-table
 * aliases and planner output before choosing a kind. initialize must run before lookups so the
 * delegate and default precedence are loaded.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;

public final class FunctionResolver implements FunctionResolver2 {
    /**
     * Shared by every instance and keyed by upper-case name. It is filled at class load and
     * extended by registerGlobalFunction with functions not flagged global.
     */
    private static TreeMap<String, Function> builtinFunctions;
    /**
     * Holds functions flagged global, in registration order with duplicates allowed; they reach
     * lookups only through getFunctionCache.
     */
    private static List<Function> globalFunctions;
    /**
     * Built lazily by getFunctionCache and never shared with another resolver.
     */
    private Hashtable<String, Function> functionCache;
    /**
     * These two maps are shared by reference with resolvers made by the parent constructor or
     * withQuery, so additions through one are seen by all holders. A resolver that received null
     * creates its own map instead.
     */
    private Hashtable<String, Function> registeredFunctions;
    private Hashtable<String, Function> declaredFunctions;
    /**
     * When false, resolveFunction skips declared functions.
     */
    private boolean sessionLookupEnabled = true;
    private Query query;
    private final ExecutionContext context;
    private FunctionResolver2 delegate;
    private String defaultPrecedence;
    private boolean serverFuncSeparateParams;

    static {
        registerBuiltins();
    }

    public FunctionResolver(final ExecutionContext context) {
        this(context, null);
    }

    public FunctionResolver(final ExecutionContext context, final FunctionResolver parent) {
        super();
        this.context = context;
        if (parent != null) {
            this.declaredFunctions = parent.declaredFunctions;
            this.registeredFunctions = parent.registeredFunctions;
        }
    }

    public void initialize() {
        // Without this call, delegate and defaultPrecedence stay null.
        delegate = (FunctionResolver2)context.getService(FunctionResolver2.class);
        defaultPrecedence = context.getStringSetting(OptionKey.SourceResolvesFunctions, "WithoutPrecedence");
        serverFuncSeparateParams = context.getBooleanSetting(OptionKey.SupportServerFuncWithSeparateParams, false);
    }

    public static void registerBuiltins() {
        // This replaces the whole map, so a repeat call drops entries added by
        // registerGlobalFunction. The five puts override same-named entries from the registry.
        builtinFunctions = FunctionRegistry.createBuiltins();
        builtinFunctions.put("CASE", new CaseFunction());
        builtinFunctions.put("CAST", new CastFunction());
        builtinFunctions.put("ISNULL", new IsNullFunction());
        builtinFunctions.put("SCOPE_IDENTITY", new ScopeIdentityFunction());
        builtinFunctions.put("SYSTEM_VARIABLE", new SystemVariableFunction());
    }

    public FunctionResolver withQuery(final Query query) {
        // The new resolver gets its own delegate, settings and function cache, but shares the
        // registered and declared maps and copies the session flag.
        final FunctionResolver resolver = new FunctionResolver(context);
        resolver.initialize();
        resolver.registeredFunctions = registeredFunctions;
        resolver.declaredFunctions = declaredFunctions;
        resolver.sessionLookupEnabled = sessionLookupEnabled;
        resolver.query = query;
        return resolver;
    }

    public static void registerGlobalFunction(final Function function) {
        // A null function or an empty name is ignored without error.
        final String n = (function == null) ? null : function.getName();
        if (StringUtil.isNullOrEmpty(n)) {
            return;
        }
        final String name = n.toUpperCase();
        // Global functions go to the list and are seen through each resolver's cache; a cache
        // already built does not pick up later registrations. Other functions join the static
        // builtins under the upper-case name, replacing any entry with that name.
        if (function.isGlobal()) {
            if (FunctionResolver.globalFunctions == null) {
                FunctionResolver.globalFunctions = new ArrayList<Function>();
            }
            FunctionResolver.globalFunctions.add(function);
        }
        else {
            FunctionResolver.builtinFunctions.put(name, function);
        }
    }

    public void registerFunction(final Function function) {
        final String n = (function == null) ? null : function.getName();
        if (StringUtil.isNullOrEmpty(n)) {
            return;
        }
        final String name = n.toUpperCase();
        if (this.registeredFunctions == null) {
            this.registeredFunctions = new Hashtable<String, Function>();
        }
        this.registeredFunctions.put(name, function);
    }

    public void setSessionLookupEnabled(final boolean sessionLookupEnabled) {
        this.sessionLookupEnabled = sessionLookupEnabled;
    }

    @Override
    public Function resolveFunction(final String n, final int kind, String precedence) {
        // A null precedence falls back to the SourceResolvesFunctions value loaded by initialize.
        if (precedence == null) {
            precedence = defaultPrecedence;
        }
        Function func = null;
        if (delegate != null) {
            // A non-null answer from the delegate wins. Exceptions from it are swallowed and the
            // lookup continues locally.
            try {
                func = delegate.resolveFunction(n, kind, precedence);
                if (func != null) {
                    return func;
                }
            }
            catch (Exception ex) {}
        }
        final Hashtable cache = getFunctionCache();
        final String name = n.toUpperCase();
        // Kind sets the search order. Kind 1 checks only the static builtins; kind 2 checks the
        // cache and may then build a function by precedence; kind 0 orders builtins and cache by
        // precedence. Any miss falls through to registered, then declared functions.
        if (kind == 1) {
            if (FunctionResolver.builtinFunctions.containsKey(name)) {
                return FunctionResolver.builtinFunctions.get(name);
            }
        }
        else if (kind == 2) {
            if (cache.containsKey(name)) {
                return (Function)cache.get(name);
            }
            // FullFunction always builds a new function through createBuiltinFunction, even for an
            // unknown name.
            if (StringUtil.equalsIgnoreCase("FullFunction", precedence)) {
                return createBuiltinFunction(n);
            }
            // UnregisteredFunction builds one only if the name is in none of the builtins, the
            // registered map or, with session lookup on, the declared map. For example, an unknown
            // MYFN becomes a generic aggregate, while a registered MYFN falls through and is
            // returned below.
            if (StringUtil.equalsIgnoreCase("UnregisteredFunction", precedence) && !FunctionResolver.builtinFunctions.containsKey(name)
                    && (this.registeredFunctions == null || !this.registeredFunctions.containsKey(name))
                    && !(this.sessionLookupEnabled && this.declaredFunctions != null && this.declaredFunctions.containsKey(name))) {
                return createBuiltinFunction(n);
            }
        }
        else if (kind == 0) {
            // WithoutPrecedence prefers builtins over the cache, and Disable ignores the cache.
            // Any other value, FullFunction included, prefers the cache.
            if (StringUtil.equalsIgnoreCase("WithoutPrecedence", precedence)) {
                if (FunctionResolver.builtinFunctions.containsKey(name)) {
                    return FunctionResolver.builtinFunctions.get(name);
                }
                if (cache.containsKey(name)) {
                    return (Function)cache.get(name);
                }
            }
            else if (StringUtil.equalsIgnoreCase("Disable", precedence)) {
                if (FunctionResolver.builtinFunctions.containsKey(name)) {
                    return FunctionResolver.builtinFunctions.get(name);
                }
            }
            else {
                if (cache.containsKey(name)) {
                    return (Function)cache.get(name);
                }
                if (FunctionResolver.builtinFunctions.containsKey(name)) {
                    return FunctionResolver.builtinFunctions.get(name);
                }
            }
        }
        // Registered functions take priority over declared ones of the same name.
        if (this.registeredFunctions != null && this.registeredFunctions.containsKey(name)) {
            func = this.registeredFunctions.get(name);
        }
        if (func == null && this.sessionLookupEnabled && this.declaredFunctions != null && this.declaredFunctions.containsKey(name)) {
            func = this.declaredFunctions.get(name);
        }
        if (func != null) {
            // For kind 1, a registered or declared function flagged global is refused with null.
            if (kind == 1 && func.isGlobal()) {
                return null;
            }
            if (kind == 2 && !func.isGlobal()) {
                return func;
            }
        }
        return func;
    }

    @Override
    public Function resolveCall(final FunctionCall call, final boolean skipPlanner) throws Exception {
        // A non-null delegate result short-circuits. Unlike in resolveFunction, exceptions from
        // the delegate propagate.
        if (delegate != null) {
            final Function func = delegate.resolveCall(call, skipPlanner);
            if (func != null) {
                return func;
            }
        }
        QueryPlanner planner = null;
        // skipPlanner leaves the planner null, so isPlainFunction skips the planner analysis.
        if (!skipPlanner) {
            planner = context.getQueryPlanner();
        }
        // This resolver's defaultPrecedence drives the branch choice in lookupFunction.
        return lookupFunction(this, planner, query, call, defaultPrecedence);
    }

    public void addDeclaredFunction(final Function function) throws Exception {
        final String n = (function == null) ? null : function.getName();
        if (StringUtil.isNullOrEmpty(n)) {
            return;
        }
        final String name = n.toUpperCase();
        // Anything a kind 0 lookup finds blocks the declaration with an error: a delegate result,
        // a builtin, a cache entry, or a registered or declared function.
        if (resolveFunction(n, 0, defaultPrecedence) != null) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The function '{0}' already exists.", new Object[] { n });
        }
        if (this.declaredFunctions == null) {
            this.declaredFunctions = new Hashtable<String, Function>();
        }
        this.declaredFunctions.put(name, function);
    }

    public Hashtable<String, Function> getFunctionCache() {
        // The cache is filled once, so later changes to the ServerSideFunctions setting or to the
        // global list are not seen by an existing cache.
        if (functionCache == null) {
            functionCache = new Hashtable<String, Function>();
            final String[] names = context.getStringArraySetting(OptionKey.ServerSideFunctions, (String[])null);
            for (int i = 0; names != null && i < names.length; ++i) {
                final String n = names[i].toUpperCase();
                // For duplicate server-side names, the first entry is kept.
                if (!functionCache.containsKey(n)) {
                    functionCache.put(n, createBuiltinFunction(n));
                }
            }
            if (FunctionResolver.globalFunctions != null) {
                for (int i = 0; i < FunctionResolver.globalFunctions.size(); ++i) {
                    final Function f = FunctionResolver.globalFunctions.get(i);
                    if (f != null) {
                        final String n = f.getName();
                        if (!StringUtil.isNullOrEmpty(n)) {
                            // Global functions are put after the server-side names and replace one
                            // with the same upper-case name.
                            functionCache.put(n.toUpperCase(), f);
                        }
                    }
                }
            }
        }
        return functionCache;
    }

    public boolean isServerFuncWithSeparateParams() {
        return serverFuncSeparateParams;
    }

    public static Function lookupFunction(final FunctionResolver resolver, final QueryPlanner planner, final Query query, final FunctionCall call, final String precedence) throws Exception {
        final String name = call.getName();
        final boolean supportNoTableQuery = resolver.context.getBooleanSetting(OptionKey.SupportNoTableQuery, false);
        // noFrom is true when there is no query, no table, or the table is a system table.
        final boolean noFrom = query == null || query.getTable() == null || TableUtil.isSystemTable(query.getTable().getName());
        Function function = null;
        // Under Disable the function is built directly. COUNT, SUM and similar get a flag that is
        // false when noFrom holds.
        if (precedence != null && precedence.equalsIgnoreCase("Disable")) {
            function = createFunction(resolver, name, noFrom);
        }
        else if (precedence == null || !precedence.equalsIgnoreCase("FullFunction") || (noFrom && !supportNoTableQuery)) {
            if (isPlainFunction(resolver, planner, query, call)) {
                function = resolver.resolveFunction(name, 2, null);
            }
            else {
                function = resolver.resolveFunction(name, 1, null);
            }
            // Under UnregisteredFunction, a name left unresolved becomes a generic aggregate when
            // a table exists or no-table queries are supported.
            if (function == null && precedence != null && precedence.equalsIgnoreCase("UnregisteredFunction") && (!noFrom || supportNoTableQuery)) {
                final AggregateFunction aggrFunct = new AggregateFunction(name.toUpperCase(), -99, 0, 1000);
                function = aggrFunct;
            }
        }
        else {
            try {
                // FullFunction with a table does a kind 2 lookup that ignores failures. If nothing
                // is found, a new function comes from createBuiltinFunction.
                function = resolver.resolveFunction(name, 2, null);
            }
            catch (Exception ex) {}
            if (function == null) {
                function = createBuiltinFunction(name);
            }
        }
        return function;
    }

    private static boolean isPlainFunction(final FunctionResolver resolver, final QueryPlanner planner, final Query query, final FunctionCall fcall) throws Exception {
        // A known non-global function makes the call not plain, while a global aggregate makes it
        // plain at once.
        final Function f = resolver.resolveFunction(fcall.getName(), 0, null);
        if (f != null) {
            if (!f.isGlobal()) {
                return false;
            }
            if (f.isAggregate()) {
                return true;
            }
        }
        // The call is not plain if the planner lists this exact call among the expressions of the
        // query's scope; the contains check relies on the expressions' equals.
        if (planner != null && query != null) {
            final QueryContext queryContext = new QueryContext(query);
            final List list = planner.analyze(new PlannerRequest(resolver.context, new QueryScope(queryContext, 1))).getExpressions();
            final boolean aggregated = list != null && list.contains(fcall);
            if (aggregated) {
                return false;
            }
        }
        if (containsAggregateCall(resolver, fcall, resolver.isServerFuncWithSeparateParams(), query)) {
            return false;
        }
        // After the aggregate check, nested calls among the arguments are checked recursively, and
        // any non-plain child makes the parent not plain.
        final ExpressionList args = fcall.getArguments();
        for (int i = 0; i < args.size(); ++i) {
            if (args.get(i) instanceof FunctionCall) {
                final FunctionCall child = (FunctionCall)args.get(i);
                if (!isPlainFunction(resolver, planner, query, child)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean containsAggregateCall(final FunctionResolver2 resolver, final FunctionCall func, final boolean serverFuncSeparate, final Query query) {
        String tableName = null;
        final ExpressionList list = func.getArguments();
        // Only column-reference arguments are inspected; literals and nested calls are skipped
        // here.
        for (int i = 0; i < list.size(); ++i) {
            final Expression exp = (Expression)list.get(i);
            if (exp instanceof ColumnRef2) {
                final ColumnRef2 column = (ColumnRef2)exp;
                final ColumnDef2 table = column.getTable();
                // Unless separate server-function parameters are allowed, columns from two table
                // names that differ ignoring case give true. For example, f(a.x, b.y) returns true
                // while f(a.x, A.y) does not; columns without a table are not compared.
                if (table != null && !serverFuncSeparate) {
                    if (tableName != null) {
                        if (!StringUtil.equalsIgnoreCase(tableName, table.getName())) {
                            return true;
                        }
                    }
                    else {
                        tableName = table.getName();
                    }
                }
                // A column of a derived table is traced to that subquery's output. If the output
                // is a call to an aggregate function, the call counts as aggregate.
                final Expression e = resolveAlias(column, query);
                if (e instanceof FunctionCall) {
                    final FunctionCall functionCall = (FunctionCall)e;
                    final Function f = resolver.resolveFunction(functionCall.getName(), 0, null);
                    if (f != null && f.isAggregate()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static Expression resolveAlias(final ColumnRef2 column, final Query query) {
        // Only columns of SELECT queries that are qualified by a table are traced; anything else
        // comes back unchanged.
        if (!(query instanceof SelectQuery)) {
            return column;
        }
        if (column.getTable() == null || StringUtil.isNullOrEmpty(column.getTable().getName())) {
            return column;
        }
        final String t = column.getTable().getName();
        final ExpressionList list = ((SelectQuery)query).getSelectList();
        // Derived tables named like the column's table are searched in the select list first, then
        // in the joins. The first subquery output with the column's name wins.
        for (int i = 0; i < list.size(); ++i) {
            final ColumnDef2 table = (ColumnDef2)list.get(i);
            if (table.isDerived() && StringUtil.equalsIgnoreCase(table.getName(), t)) {
                final Query child = table.getSubquery();
                final Clause clause = findMatchingColumn(column.getName(), child.getColumnEntries());
                if (clause != null) {
                    return clause;
                }
            }
        }
        final ExpressionList fromClause = ((SelectQuery)query).getJoins();
        for (int j = 0; j < fromClause.size(); ++j) {
            final FilterCondition cond = (FilterCondition)fromClause.get(j);
            if (cond.getTable().isDerived() && StringUtil.equalsIgnoreCase(cond.getTable().getName(), t)) {
                final Query child2 = cond.getTable().getSubquery();
                final Clause clause2 = findMatchingColumn(column.getName(), child2.getColumnEntries());
                if (clause2 != null) {
                    return clause2;
                }
            }
        }
        return column;
    }

    private static Clause findMatchingColumn(final String cname, final ExpressionList<Clause> outputs) {
        // Returns the first output whose name equals cname ignoring case, or null for an empty
        // name or list.
        if (StringUtil.isNullOrEmpty(cname) || outputs == null || outputs.size() == 0) {
            return null;
        }
        for (int i = 0; i < outputs.size(); ++i) {
            if (StringUtil.equalsIgnoreCase(cname, outputs.get(i).getName())) {
                return outputs.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean matchesFunction(final ColumnDef2 groupBy, final FunctionCall call, final boolean ignoreDataTypes) {
        if (delegate != null) {
            // A delegate match is final, but a delegate false still lets the local check run.
            if (delegate.matchesFunction(groupBy, call, ignoreDataTypes)) {
                return true;
            }
        }
        try {
            // ignoreDataTypes is passed on as skipPlanner. The call matches only if it resolves to
            // a global function, and any exception counts as no match.
            final Function f1 = resolveCall(call, ignoreDataTypes);
            if (f1 != null) {
                return f1.isGlobal();
            }
        }
        catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * Answers from the server-side functions: the ServerSideFunctions setting and the global
     * functions (getFunctionCache), by name in any case.
     */
    @Override
    public boolean isSupported(final String name, final FunctionCall call, final boolean current) {
        // Also false whenever current is false.
        return current && !StringUtil.isNullOrEmpty(name) && getFunctionCache().containsKey(name.toUpperCase());
    }

    /**
     * For the aggregate classes the flag is !isVirtual, so when lookupFunction passes noFrom as
     * true the flag is false.
     */
    private static Function createFunction(final FunctionResolver2 resolver, final String name, final boolean isVirtual) throws Exception {
        if (name.equalsIgnoreCase("CAST")) {
            return new CastFunction();
        }
        if (name.equalsIgnoreCase("CASE")) {
            return new CaseFunction();
        }
        if (name.equalsIgnoreCase("ISNULL")) {
            return new IsNullFunction();
        }
        if (name.equalsIgnoreCase("COUNT")) {
            return new CountFunction(!isVirtual);
        }
        if (name.equalsIgnoreCase("COUNT_BIG")) {
            return new BigCountFunction(!isVirtual);
        }
        if (name.equalsIgnoreCase("SUM")) {
            return new SumFunction(!isVirtual);
        }
        if (name.equalsIgnoreCase("AVG")) {
            return new AverageFunction(!isVirtual);
        }
        if (name.equalsIgnoreCase("MIN")) {
            return new MinFunction(!isVirtual);
        }
        if (name.equalsIgnoreCase("MAX")) {
            return new MaxFunction(!isVirtual);
        }
        if (name.equalsIgnoreCase("STRING_AGG")) {
            return new StringAggFunction(!isVirtual);
        }
        // Any other name falls back to a kind 1 lookup, which may return null.
        return resolver.resolveFunction(name, 1, null);
    }

    public static Function createBuiltinFunction(final String name) {
        Function function;
        // Known aggregate and expression names get fixed descriptors. The input is matched
        // ignoring case, but the descriptor always carries the fixed upper-case name.
        if (name.equalsIgnoreCase("SUM")) {
            function = new AggregateFunction("SUM", -99, 1, 1, true);
        }
        else if (name.equalsIgnoreCase("AVG")) {
            function = new AggregateFunction("AVG", -99, 1, 1, true);
        }
        else if (name.equalsIgnoreCase("MIN")) {
            function = new AggregateFunction("MIN", -99, 1, 1, true);
        }
        else if (name.equalsIgnoreCase("MAX")) {
            function = new AggregateFunction("MAX", -99, 1, 1, true);
        }
        else if (name.equalsIgnoreCase("COUNT")) {
            function = new AggregateFunction("COUNT", 4, 0, 1, true);
        }
        else if (name.equalsIgnoreCase("COUNT_BIG")) {
            function = new AggregateFunction("COUNT_BIG", -5, 1, 1, true);
        }
        else if (name.equalsIgnoreCase("COUNT_DISTINCT")) {
            function = new AggregateFunction("COUNT_DISTINCT", 4, 1, 1, true);
        }
        else if (name.equalsIgnoreCase("STRING_AGG")) {
            function = new AggregateFunction("STRING_AGG", 12, 1, 1, true);
        }
        else if (name.equalsIgnoreCase("CASE")) {
            function = new CaseFunction(true);
        }
        else if (name.equalsIgnoreCase("CAST")) {
            function = new CastFunction(true);
        }
        else if (name.equalsIgnoreCase("EXPR")) {
            function = new ExprFunction(true);
        }
        else if (name.equalsIgnoreCase("ISNULL")) {
            function = new IsNullFunction(true);
        }
        else {
            // Any other name becomes a generic AggregateFunction under the name as given. Its type
            // comes from a builtin with that key when that builtin reports a result type other
            // than -99.
            int precedence = -99;
            if (FunctionResolver.builtinFunctions.containsKey(name)) {
                final Function f = FunctionResolver.builtinFunctions.get(name);
                if (f != null && f.resolveResultType(null) != -99) {
                    precedence = f.resolveResultType(null);
                }
            }
            function = new AggregateFunction(name, precedence, 0, 255);
        }
        return function;
    }
}
