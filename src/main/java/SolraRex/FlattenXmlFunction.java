/*
 * Script function that flattens the XML text in its first argument with XmlFlattener, passing
 * every later argument as the flatten values.
 */
package SolraRex;

public class FlattenXmlFunction extends ArgsScriptFunction implements ScriptFunction
{
    /**
     * One flattener instance is shared by every call of every instance.
     */
    private static final XmlFlattener flattener = new XmlFlattener();

    public FlattenXmlFunction() 
    { 
    }

    /**
     * Flattens the XML in the first argument using the remaining arguments.
     */
    @Override
    public String evaluate(String[] args) throws OperationException 
    {
        // Fewer than two arguments raise a FLATTENXML error; three arguments give a two-element
        // flattenValues array.
        if(args.length < 2)
            throw ErrorFactory.create("FLATTENXML", "You must set at least two parameters.", new Object[0]);

        String[] flattenValues = new String[args.length-1];
        
        for(int idx=1;idx<args.length;idx++)
        {
            flattenValues[idx-1] = args[idx];
        }

        String result = flattener.flatten(args[0], flattenValues);

        return result;
    }
}
