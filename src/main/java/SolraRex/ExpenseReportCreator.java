/*
 * Creates an expense report record through the REST record endpoint, but only after requiring an
 * OAuth access token on the connection. The request body is either the raw aggregate input or a
 * JSON object built from four required inputs. The endpoint URL is derived from the host part of
 * the SuiteQL URL, and one row marking success is committed after the call.
 */
package SolraRex;

public class ExpenseReportCreator extends BaseCustomizer implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        prepare(request);

        if (StringUtil.isNullOrEmpty(connection.getProperty("oauthaccesstoken"))) {
            // A missing token fails here, before any request input is read.
            throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
                    .setCategory(ErrorCategory.DATA_SOURCE)
                    .setCode(196611)
                    .setMessage("SuiteQL requires OAuth authentication.")
                    .build());
        } else {

            String bodyQuery = "";
            // A non-empty aggregate input is sent as the body exactly as given and skips the four
            // required-input checks.
            if (StringUtil.isNullOrEmpty(request.getInput("aggregate"))) {
                JsonBuilder json = new JsonBuilder();

                String externalId = request.getInput("externalid");
                String entityId = request.getInput("entityid");
                String transDate = request.getInput("trandate");
                String expenses = request.getInput("expenses");

                // The inputs are checked in this order, so only the first missing one is reported.
                if (StringUtil.isNullOrEmpty(externalId)) {
                    throw ErrorFactory.createMessageException(393219, "Input {0} is required.", ErrorCategory.DATA_SOURCE, "externalid");
                }
                if (StringUtil.isNullOrEmpty(entityId)) {
                    throw ErrorFactory.createMessageException(393219, "Input {0} is required.", ErrorCategory.DATA_SOURCE, "entityid");
                }
                if (StringUtil.isNullOrEmpty(transDate)) {
                    throw ErrorFactory.createMessageException(393219, "Input {0} is required.", ErrorCategory.DATA_SOURCE, "trandate");
                }
                if (StringUtil.isNullOrEmpty(expenses)) {
                    throw ErrorFactory.createMessageException(393219, "Input {0} is required.", ErrorCategory.DATA_SOURCE, "expenses");
                }

                // Each value goes to its own path in the JSON body with its own type, for example
                // trandate as a date and expenses as an array.
                json.put("/json/externalId", externalId, SearchParamsFactory.create("string", JsonFormat.DEFAULT));
                json.put("/json/entity/id", entityId, SearchParamsFactory.create("string", JsonFormat.DEFAULT));
                json.put("/json/trandate", transDate, SearchParamsFactory.create("date", JsonFormat.DEFAULT));
                json.put("/json/expense/items", expenses, SearchParamsFactory.create("array", JsonFormat.DEFAULT));

                bodyQuery = json.toString();
            } else {
                bodyQuery = request.getInput("aggregate");
            }

            RestListener listener = new RestListener();

            // The host of the account's SuiteQL URL (WebServiceHost's when set).
            String suiteQlUrl = NetSuiteUtils.buildSuiteQlUrl(connection, 0, 0);
            String url = suiteQlUrl.substring(0, suiteQlUrl.indexOf("/services/")) + "/services/rest/record/v1/expenseReport";

            params.set("url", url);
            NetSuiteUtils.configureQueryRequest(params, connection, bodyQuery);
            this.execute(listener, request, params, null);

            // This success row is written only when execute returns without throwing.
            context.getRow().set("successful", "true");
            context.commitRow();


        }


    }


}
