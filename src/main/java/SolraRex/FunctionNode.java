package SolraRex;

/**
 * A select-list entry computed by a function node other than a call (FunctionCall); the parser
 * makes none, so no statement it gives holds one.
 */
public abstract class FunctionNode extends Clause {

    /**
     * Only subclasses construct a node; the name and alias go to Clause as given.
     */
    protected FunctionNode(String name, String alias) {
        super(name, alias);
    }
}
