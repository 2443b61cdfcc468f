/*
 * Tracks nested groups of named nodes for lookup by name, searching the innermost group first.
 * pushGroup only counts pending scopes. A group list is made when a node is added, with null
 * placeholders for pushed scopes that got no nodes, and popGroup either undoes a pending push or
 * removes the last group.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.List;

class NodeStack {
    private List<List<NamedNode>> groups = new ArrayList<>();
    private List<NamedNode> current;
    private int depth = 0;

    public List<NamedNode> getCurrent() {
        return this.current;
    }

    public void clear() {
        this.groups.clear();
        this.current = null;
        this.depth = 0;
    }

    public void add(NamedNode node) {
        if (this.current == null) {
            if (this.depth > 0) {
                // keep empty placeholder groups for the pushes that had no nodes
                for (int i = 0; i < this.depth - 1; ++i) {
                    this.groups.add(null);
                }

                this.depth = 0;
            }

            this.current = new ArrayList<>();
            this.groups.add(this.current);
        }

        this.current.add(node);
    }

    public void pushGroup() {
        this.current = null;
        ++this.depth;
    }

    /**
     * Example: push, push, add(x) leaves [null, [x]] with depth 0; the next pop removes [x] and
     * the one after removes the placeholder. A pop that takes depth from 1 to 0 removes nothing
     * and makes the last group current again.
     */
    public void popGroup() {
        boolean appliedDepth = false;
        if (this.depth > 0) {
            --this.depth;
            if (this.depth != 0) {
                return;
            }

            appliedDepth = true;
        }

        int i = this.groups.size();
        if (!appliedDepth && i > 0) {
            this.groups.remove(--i);
        }

        this.current = i > 0 ? this.groups.get(i - 1) : null;
    }

    /**
     * A null key is matched as the empty string, and within a group the earliest added match wins.
     */
    public NamedNode find(String key) {
        if (key == null) {
            key = "";
        }

        for (int i = this.groups.size() - 1; i >= 0; --i) {
            List<NamedNode> keys = this.groups.get(i);
            if (keys != null) {
                for (int k = 0; k < keys.size(); ++k) {
                    NamedNode node = keys.get(k);
                    if (key.equals(node.getName())) {
                        return node;
                    }
                }
            }
        }

        return null;
    }
}
