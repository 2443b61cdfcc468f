/*
 * XML_ESCAPE function: returns null for a null argument, the escaped text for a string, and a
 * Function error for any other type.
 */
package SolraRex;

public class XmlEscape extends FunctionDef {
    public XmlEscape() {
        super("XML_ESCAPE", 12, 1, 1);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        checkArguments(args);
        Object arg = args[0];
        if (isNull(arg)) {
            return null;
        }
        if (arg instanceof String) {
            return StringUtil.escapeXml((String) arg);
        } else {
            throw ErrorFactory.create("Function", "The parameter is not a valid value.", new Object[0]);
        }
    }
}
