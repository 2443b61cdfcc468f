package SolraRex;

/**
 * Sends a SOAP getConsolidatedExchangeRate with the filter of the input
 * consolidatedexchangeratefilter (the whole consolidatedExchangeRateFilter element: period, and
 * optionally fromSubsidiary, toSubsidiary and book). Each consolidated exchange rate is a row:
 * period, fromSubsidiary and toSubsidiary (each with its _internalid), currentRate, averageRate and
 * historicalRate.
 */
public class ExchangeRateRequest extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        checkRequired("consolidatedexchangeratefilter");
        // The filter input is inserted as raw XML, not escaped, because it is the whole
        // consolidatedExchangeRateFilter element. It must therefore be well-formed XML.
        String body = "    <getConsolidatedExchangeRate xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + request.getInput("consolidatedexchangeratefilter") + "\r\n"
                + "    </getConsolidatedExchangeRate>\r\n";
        String response = sendMessage("getConsolidatedExchangeRate", body);
        // One row per consolidatedExchangeRate; the outcome is read from the result's status.
        // These paths are lower-case, like those in DetachOperation.
        SearchResponseHandler.parseRows(request, response,
                "/envelope/body/getconsolidatedexchangerateresponse/getconsolidatedexchangerateresult/consolidatedexchangeratelist/consolidatedexchangerate",
                "/envelope/body/getconsolidatedexchangerateresponse/getconsolidatedexchangerateresult/status");
    }
}
