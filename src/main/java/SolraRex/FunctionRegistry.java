package SolraRex;

import java.util.Locale;
import java.util.TreeMap;

/**
 * The functions the driver evaluates itself. To call one:
 * <pre>
 *   Object v = FunctionRegistry.invoke(context, "ABS", new Object[] { -5 });
 * </pre>
 * or FunctionRegistry.get(name).invoke(context, args). invoke checks the number of arguments
 * ("Invalid ABS expression.") before it computes the value.
 */
final class FunctionRegistry {

    /**
     * The table is built once, when the class loads, and every get reads it.
     */
    private static final TreeMap<String, Function> BUILTINS = createBuiltins();

    private FunctionRegistry() {
    }

    /**
     * A new table of the built-in functions, keyed by upper-case name.
     */
    public static TreeMap<String, Function> createBuiltins() {
        // Each call builds a new table, so a caller may change its copy without touching BUILTINS.
        TreeMap<String, Function> functions = new TreeMap<String, Function>();
        // TreeMap keeps the names in sorted order. A later function whose upper-case name equals
        // an earlier one replaces it.
        add(functions, new AbsFunction());
        add(functions, new AcosFunction());
        add(functions, new SqrtFunction());
        add(functions, new DateFromPartsFunction());
        add(functions, new SmallDateTimeFromParts());
        add(functions, new XmlEscape());
        add(functions, new IsNullFunction());
        add(functions, new AverageFunction(false));
        add(functions, new MinFunction(false));
        add(functions, new MaxFunction(false));
        add(functions, new SumFunction(false));
        add(functions, new CountFunction(false));
        add(functions, new BigCountFunction(false));
        add(functions, new StringAggFunction(false));
        add(functions, new CastFunction());
        add(functions, new FormatFunction());
        add(functions, new SysUtcDateTimeFunction());
        return functions;
    }

    private static void add(TreeMap<String, Function> functions, Function function) {
        // Keys are upper-cased with Locale.ROOT, the same way get upper-cases names, so lookups
        // ignore case under any locale.
        functions.put(function.getName().toUpperCase(Locale.ROOT), function);
    }

    /**
     * The built-in function of the name in any case, or null when there is none.
     */
    public static Function get(String name) {
        // A null name returns null instead of failing in toUpperCase.
        return (name == null) ? null : BUILTINS.get(name.toUpperCase(Locale.ROOT));
    }

    /**
     * Calls the built-in function of the name; an unknown name raises "The function '{0}' is not
     * supported.".
     *
     * @param args the argument values, null for SQL NULL
     */
    public static Object invoke(EvalContext context, String name, Object[] args) throws Exception {
        Function function = get(name);
        // An unknown name raises this error before any argument is checked.
        if (function == null) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The function '{0}' is not supported.", name);
        }
        return function.invoke(context, args);
    }
}
