package SolraRex;

/**
 * The paging state of a search kept between the pages of one statement (in its StateStore under
 * "pageobj"): the search id the service gave and the number of pages it reported.
 */
public class PageState {
    public String searchId = "";
    /**
     * Stays 0 until the service has reported a page count.
     */
    public int totalPages = 0;
}
