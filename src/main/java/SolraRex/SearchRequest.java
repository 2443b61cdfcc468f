package SolraRex;

import java.util.Vector;

/**
 * Sends a SOAP search: the input query is the whole search element (search with its
 * searchRecord), sent with the searchPreferences header (pagesize, bodyfieldsonly,
 * returnsearchcolumns). Each record or search row found is a row; the rows carry the search id,
 * next page index and total pages while more pages remain, for PageRequest.
 */
public class SearchRequest extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // Both inputs are checked before any message is sent.
        checkRequired("webservicesurl");
        checkRequired("query");
        String response = sendMessage("search", request.getInput("query"), buildSearchPreferences(request));
        // Results arrive as records or as search rows; with both paths, either kind becomes a row.
        Vector<String> recordPaths = new Vector<String>();
        recordPaths.add("/envelope/body/searchresponse/searchresult/recordlist/record");
        recordPaths.add("/envelope/body/searchresponse/searchresult/searchrowlist/searchrow");
        SearchResponseHandler.parseRecords(request, response, recordPaths, "/envelope/body/searchresponse/searchresult/", "/envelope/body/searchresponse/searchresult/status");
    }
}
