/*
 * Builds a searchMoreWithId body from the searchid and pageindex inputs, sends it with the search
 * preferences, and hands the reply to SearchResponseHandler.parseRecords.
 */
package SolraRex;

import java.util.Vector;

/**
 * Sends a SOAP searchMoreWithId for one more page of a search: the inputs searchid and pageindex
 * (from 1). Its rows are those of SearchRequest.
 */
public class PageRequest extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        checkRequired("searchid");
        checkRequired("pageindex");
        // The search id is XML-escaped; the page index passes through StringUtil.toInt with 1 as
        // its default, so the element always holds a number.
        String body = "    <searchMoreWithId xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + "      <searchId>" + StringUtil.escapeXml(request.getInput("searchid")) + "</searchId>\r\n"
                + "      <pageIndex>" + StringUtil.toInt(request.getInput("pageindex"), 1) + "</pageIndex>\r\n"
                + "    </searchMoreWithId>\r\n";
        String response = sendMessage("searchMoreWithId", body, buildSearchPreferences(request));
        // A page may carry records under recordList or rows under searchRowList, so both paths are
        // passed.
        Vector<String> recordPaths = new Vector<String>();
        recordPaths.add("/envelope/body/searchmorewithidresponse/searchresult/recordlist/record");
        recordPaths.add("/envelope/body/searchmorewithidresponse/searchresult/searchrowlist/searchrow");
        // The third argument is the prefix of the search result and the fourth is the path of its
        // status element.
        SearchResponseHandler.parseRecords(request, response, recordPaths, "/envelope/body/searchmorewithidresponse/searchresult/",
                "/envelope/body/searchmorewithidresponse/searchresult/status");
    }
}
