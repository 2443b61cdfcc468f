/*
 * Plan node that owns an ordered list of child plan nodes and one column layout, leaving layout
 * creation and row evaluation to subclasses. initialize stores the context and builds the layout
 * through createLayout. evaluate and resolve then pass that same layout to the subclass hooks.
 * layoutFor can also create or resize the layout before initialize runs. The child list is created
 * on first access, so getChildren never returns null.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractNodeContainer extends AbstractClauseNode
{
    /**
     * Null until initialize or layoutFor sets it; evaluate and resolve pass whatever is here,
     * including null.
     */
    private ColumnLayout layout;
    private List<PlanNode> children;
    private PlanContext config;

    AbstractNodeContainer(final Clause parent, final String title, final TreeNode2 parseNode)
    {
        super(title, parseNode);

        this.setParent(parent);
    }

    protected abstract ColumnLayout createLayout(PlanContext config) throws Exception;

    protected abstract Attribute evaluateWithLayout(Row row, ColumnLayout layout) throws Exception;

    protected abstract Attribute evaluateDetailedWithLayout(Row row, ColumnLayout layout) throws Exception;

    protected PlanContext getOwner()
    {
        return this.config;
    }

    @Override
    protected ColumnLayout layoutFor(final int depth, final int clauseIndex)
    {
        // With no layout yet, a default one sized for depth is built; otherwise it is resized only
        // when its size differs, e.g. size 3 and depth 5 gives a layout resized to 5.
        if (this.layout == null)
        {
            this.layout = this.createDefaultLayout(depth);
        }
        else if (this.layout.getSize() != depth)
        {
            this.layout = ColumnLayout.resize(depth, this.layout);
        }

        return this.layout;
    }

    @Override
    public int getLayoutSize()
    {
        // Before any layout exists, the size comes from the superclass.
        return (this.layout != null) ? this.layout.getSize() : super.getLayoutSize();
    }

    @Override
    public void replaceChild(final PlanNode oldChild, final PlanNode newChild)
    {
        // A null oldChild appends newChild to the end.
        List<PlanNode> children = this.getChildren();

        if (oldChild == null)
        {
            children.add(newChild);
            return;
        }

        for (int index = 0; index < children.size(); index++)
        {
            // Matching is by reference, not equals; only the first match is replaced, and when
            // nothing matches the list is left unchanged.
            if (children.get(index) == oldChild)
            {
                children.set(index, newChild);
                break;
            }
        }
    }

    @Override
    public List<PlanNode> getChildren()
    {
        if (this.children == null)
        {
            this.children = new ArrayList<PlanNode>();
        }

        return this.children;
    }

    @Override
    public boolean isComplete()
    {
        // An empty child list counts as complete.
        for (TreeNode2 child : this.getChildren())
        {
            if (!child.isComplete())
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public void initialize(final PlanContext config) throws Exception
    {
        // Must run before evaluate or resolve. It replaces any layout that layoutFor built
        // earlier.
        this.config = config;
        this.layout = this.createLayout(config);
    }

    @Override
    public Attribute evaluate(final Row row) throws Exception
    {
        return this.evaluateWithLayout(row, this.layout);
    }

    @Override
    public Attribute resolve(final Row row) throws Exception
    {
        return this.evaluateDetailedWithLayout(row, this.layout);
    }
}
