package SolraRex;

import java.util.List;

/**
 * A paged query's row source, called back by QueryRunner: fetchPage reads the next page, getRows
 * gives rows it keeps for the runner (null when they went to the row sink already).
 */
public interface RowCollector {
    void fetchPage() throws Exception;

    List<SearchResult> getRows() throws Exception;
}
