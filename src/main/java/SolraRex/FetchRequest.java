package SolraRex;

/**
 * A SELECT a planner is asked to fetch, as a search of its table.
 */
public class FetchRequest {
    private final SelectQuery search;

    /**
     * The search is held as given; getSearch returns this same object.
     */
    public FetchRequest(SelectQuery search) {
        this.search = search;
    }

    public SelectQuery getSearch() {
        return search;
    }
}
