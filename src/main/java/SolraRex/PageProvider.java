package SolraRex;

/**
 * The engine's paging of a statement's rows (the request attribute "pageprovider"): an operation
 * that has more rows to give names the page to fetch next; the engine then runs the operation
 * again with that token as the input "rows@next".
 */
public interface PageProvider {
    void setNextPage(String token);
}
