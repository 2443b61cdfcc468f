package SolraRex;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The NodeCollector of an operation (DefaultOperationHandler) over a statement: the tables added
 * at each depth, in the order they come.
 */
public class OperationNodeCollector implements NodeCollector {
    private final QueryContext context;
    /**
     * The TreeMap keeps depths in ascending order, whatever order they were added in.
     */
    private final TreeMap<Integer, List<ColumnDef2>> levels = new TreeMap<Integer, List<ColumnDef2>>();
    private boolean done;
    private boolean flag;

    public OperationNodeCollector(QueryContext context) {
        this.context = context;
    }

    @Override
    public void addLevel(int depth, ArrayList<ColumnDef2> tables) {
        // Adding to a depth a second time appends to its tables instead of replacing them.
        levels.computeIfAbsent(Integer.valueOf(depth), d -> new ArrayList<ColumnDef2>()).addAll(tables);
    }

    /**
     * The tables added at the depth; empty for none.
     */
    public List<ColumnDef2> getLevel(int depth) {
        // For a depth with no tables, a new empty list is returned that is not stored. Adding to
        // it changes nothing.
        return levels.getOrDefault(Integer.valueOf(depth), new ArrayList<ColumnDef2>());
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public void setDone(boolean done) {
        this.done = done;
    }

    @Override
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
