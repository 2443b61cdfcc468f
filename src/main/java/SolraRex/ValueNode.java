package SolraRex;

/**
 * A select-list entry that stands for a value written out as it is, not one the parser makes; no
 * statement the parser gives holds one.
 */
public abstract class ValueNode extends Clause {

    protected ValueNode(String name, String alias) {
        super(name, alias);
    }
}
