package SolraRex;

/**
 * Sends a SOAP getBudgetExchangeRate for the view BudgetExchangeRate: the budgetExchangeRateFilter
 * holds the period (input period, required) and the subsidiaries fromSubsidiary and toSubsidiary
 * (inputs fromsubsidiary and tosubsidiary, optional), each an internal id. Each budget exchange
 * rate is a row: period, fromSubsidiary and toSubsidiary (each with its _internalid),
 * currentRate, averageRate and historicalRate.
 */
public class BudgetExchangeRateOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        // The name is always the empty string.
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        // Kept on the instance for the inherited calls that follow.
        this.request = request;
        checkRequired("webservicesurl");
        // Only period is required. An absent subsidiary leaves its element out of the filter.
        checkRequired("period");
        // CRLF line ends throughout. The filter elements go in the order period, fromSubsidiary,
        // toSubsidiary.
        String body = "    <getBudgetExchangeRate xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + "      <budgetExchangeRateFilter>\r\n"
                + reference("period", request.getInput("period"))
                + reference("fromSubsidiary", request.getInput("fromsubsidiary"))
                + reference("toSubsidiary", request.getInput("tosubsidiary"))
                + "      </budgetExchangeRateFilter>\r\n"
                + "    </getBudgetExchangeRate>\r\n";
        String response = sendMessage("getBudgetExchangeRate", body);
        // Each budgetexchangerate under the list gives one row. The status path is read for the
        // outcome of the call.
        SearchResponseHandler.parseRows(request, response,
                "/envelope/body/getbudgetexchangerateresponse/getbudgetexchangerateresult/budgetexchangeratelist/budgetexchangerate",
                "/envelope/body/getbudgetexchangerateresponse/getbudgetexchangerateresult/status");
    }

    /**
     * A platformCore RecordRef element of the filter with the internal id, or "" when there is none.
     */
    private static String reference(String name, String internalId) {
        // A null or empty id gives no element, so an optional filter is simply left out.
        if (StringUtil.isNullOrEmpty(internalId)) {
            return "";
        }
        // The id is escaped for the attribute. Example: period 5 gives <platformCore:period
        // internalId="5"/>.
        return "        <platformCore:" + name + " internalId=\"" + StringUtil.escapeXml(internalId) + "\"/>\r\n";
    }
}
