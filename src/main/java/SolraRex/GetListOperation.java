/*
 * Builds a SOAP getList body from parallel multi-valued inputs, one baseRef element per index,
 * then sends it and hands the answer to SearchResponseHandler, which turns the records into rows.
 * The counts of internalid, type and basereftype must match before any XML is built.
 */
package SolraRex;

import java.util.Vector;

/**
 * Sends a SOAP getList for the records named by the inputs, one reference per value: basereftype
 * (the reference type, such as RecordRef or CustomizationRef), type (the record or customization
 * type), internalid and, when given, scriptid. Each record read is a row.
 */
public class GetListOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        // internalid is required only when no scriptid is given, so a reference can be named by
        // its script id alone.
        if (StringUtil.isNullOrEmpty(request.getInput("scriptid"))) {
            checkRequired("internalid");
        }
        int count = request.getInputCount("internalid");
        // scriptid is not part of the count check; where its value at an index is null or empty,
        // the scriptId attribute is left out below.
        if (request.getInputCount("type") != count || request.getInputCount("basereftype") != count) {
            throw ErrorFactory.createMessageException(327683,
                    "The number of inputs for type, baseref, and internalId must all match in order to perform a GetList call.",
                    ErrorCategory.DATA_SOURCE);
        }
        StringBuilder body = new StringBuilder();
        body.append("    <getList xmlns=\"").append(StringUtil.escapeXml(messagesNamespace())).append("\">\r\n");
        for (int i = 0; i < count; i++) {
            String scriptId = request.getInputAt("scriptid", i);
            // Each value is XML-escaped, and a missing internalid or type becomes an empty
            // attribute. With internalid values 12 and 34, two baseRef lines are written in index
            // order.
            body.append("      <baseRef xsi:type=\"platformCore:").append(StringUtil.escapeXml(request.getInputAt("basereftype", i))).append("\"")
                .append(" internalId=\"").append(StringUtil.escapeXml(StringUtil.valueOrDefault(request.getInputAt("internalid", i), ""))).append("\"")
                .append(StringUtil.isNullOrEmpty(scriptId) ? "" : " scriptId=\"" + StringUtil.escapeXml(scriptId) + "\"")
                .append(" type=\"").append(StringUtil.escapeXml(StringUtil.valueOrDefault(request.getInputAt("type", i), ""))).append("\"/>\r\n");
        }
        body.append("    </getList>\r\n");
        String response = sendMessage("getList", body.toString());
        Vector<String> recordPaths = new Vector<String>();
        recordPaths.add("/envelope/body/getlistresponse/readresponselist/readresponse/record");
        SearchResponseHandler.parseRecords(request, response, recordPaths, "/envelope/body/getlistresponse/readresponselist/",
                "/envelope/body/getlistresponse/readresponselist/readresponse/status");
    }
}
