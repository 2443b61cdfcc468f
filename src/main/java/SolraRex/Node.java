package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the parsed SQL statement: statements, table references, expressions and the list
 * nodes built on them. A node knows its parent; list-like nodes keep their entries as children.
 * Expression nodes hold their operands in typed fields instead and have no children here.
 */
public abstract class Node {
    private Node parent;
    private List<Node> children;

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    /**
     * The child entries of a list-like node, in order; empty for other nodes.
     */
    public List<Node> getChildren() {
        if (children == null) {
            children = new ArrayList<Node>();
        }
        return children;
    }

    /**
     * Appends a child entry and makes this node its parent.
     */
    public void addChild(Node child) {
        getChildren().add(child);
        if (child != null) {
            child.setParent(this);
        }
    }

    /**
     * Takes over the place of the given node in its tree (its parent).
     */
    public void copyFrom(Node node) {
        this.parent = node.parent;
    }

    /**
     * A deep copy: the copy owns copies of the nodes below this one.
     */
    @Override
    public abstract Object clone();
}
