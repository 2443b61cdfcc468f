package SolraRex;

import java.util.List;

/**
 * The plan RecordFetchResolver gives for a search: how much of the statement the search does.
 */
public class ConversionResult implements QueryPlan {
    private ConversionStatus status;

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
     * A search computes no aggregated calls for the driver.
     */
    @Override
    public List<Expression> getExpressions() {
        return null;
    }
}
