package SolraRex;

import java.util.Vector;

/**
 * Sends a SOAP getSavedSearch for one search type (input searchtype, such as transaction or
 * customer). Each saved search is a row: recordref_internalid, recordref_scriptid, name and the
 * totalrecords of the answer.
 */
public class GetSavedSearchOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // Both inputs are checked before the message is built.
        checkRequired("webservicesurl");
        checkRequired("searchtype");
        // The search type is XML-escaped before it goes into the attribute.
        String body = "    <getSavedSearch xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + "      <record searchType=\"" + StringUtil.escapeXml(request.getInput("searchtype")) + "\"/>\r\n"
                + "    </getSavedSearch>\r\n";
        String response = sendMessage("getSavedSearch", body);
        Vector<String> recordPaths = new Vector<String>();
        // Each recordref of the result becomes a row; the status comes from the result element.
        recordPaths.add("/envelope/body/getsavedsearchresponse/getsavedsearchresult/recordreflist/recordref");
        SearchResponseHandler.parseRecords(request, response, recordPaths, "/envelope/body/getsavedsearchresponse/getsavedsearchresult/",
                "/envelope/body/getsavedsearchresponse/getsavedsearchresult/status");
    }
}
