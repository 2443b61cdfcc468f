package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan a planner (RecordFetchResolver, SerialStrategy) gives for a search: how much of the
 * statement the source does.
 */
public class ConversionResult implements QueryPlan {
    private ConversionStatus status;
    /**
     * Planners fill this through getRejected. The list is live and is never replaced.
     */
    private final List<Node> rejected = new ArrayList<Node>();

    public ConversionResult(ConversionStatus status) {
        this.status = status;
    }

    public ConversionStatus getStatus() {
        return status;
    }

    public void setStatus(ConversionStatus status) {
        this.status = status;
    }

    /**
     * The nodes of the statement that the source cannot do and the driver must evaluate (filled
     * by planners that tell them, such as SerialStrategy); empty otherwise.
     */
    public List<Node> getRejected() {
        return rejected;
    }

    /**
     * A search computes no aggregated calls for the driver.
     */
    @Override
    public List<Expression> getExpressions() {
        // Null, not an empty list, so callers must test for null.
        return null;
    }
}
