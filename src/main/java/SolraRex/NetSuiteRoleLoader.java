/*
 * Fetches the account and role pairs open to a user and emits one output row for each entry. run
 * checks that user, password and resturl are present. It sends the credentials in an NLAuth
 * authorization header to resturl plus "/rest/roles" and parses the JSON reply. It then copies
 * seven fields from each array element into named outputs and commits each row.
 */
package SolraRex;

public class NetSuiteRoleLoader extends NetSuiteSoapConfig implements ColumnListener {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {

        this.request = request;
        checkCredentials();
        checkRequired("resturl");

        HttpRequest ctx = new HttpRequest(request);
        String account = request.getInput("user");
        String key = request.getInput("password");
        ctx.setAuthorization("NLAuth nlauth_email=" + account + ", nlauth_signature=" + key);
        ctx.setUrl(request.getInput("resturl") + "/rest/roles");
        HttpResponse stub = createPort(ctx);
        JsonReader roles = new JsonReader();
        String buff = null;
        String json;
        ResponseReader jsonClient = new ResponseReader();
        int count;

        try {

            buff = "";

            json = jsonClient.readString(stub);
            roles.load(json);

        } catch (Exception e) {
            buff = "";
            try {
                if (!StringUtil.isNullOrEmpty(jsonClient.getText())) {
                    roles.load(jsonClient.getText());
                    buff = readJsonString(roles, "/json/error/message");
                }
            } catch (Exception e1) {
            }
            if (StringUtil.isNullOrEmpty(buff)) {
                throw ConnectorException.wrap((Throwable) e);
            } else {
                throw ConnectorException.wrap(e,
                        new ErrorBuilder.MessageBuilder().setMessage(StringUtil.format("{0}\r\n Inner Exception: {1}",
                                new String[]{StringUtil.getMessage(e), buff})).build());
            }
        } finally {
            // This runs on both the success and error paths, so the response is released before
            // rows are emitted or the exception propagates.
            stub.close();
        }

        roles.select("/json");
        count = roles.size();

        for (int x = 0; x < count; x++) {
            // Array positions in the paths are one-based, so x = 0 reads
            // /json/[1]/account/internalId.
            request.setOutput("account_internalId", readJsonString(roles, "/json/[" + (x + 1) + "]/account/internalId"));
            request.setOutput("account_name", readJsonString(roles, "/json/[" + (x + 1) + "]/account/name"));
            request.setOutput("role_internalId", readJsonString(roles, "/json/[" + (x + 1) + "]/role/internalId"));
            request.setOutput("role_name", readJsonString(roles, "/json/[" + (x + 1) + "]/role/name"));
            request.setOutput("restDomain", readJsonString(roles, "/json/[" + (x + 1) + "]/dataCenterURLs/restDomain"));
            request.setOutput("systemDomain", readJsonString(roles, "/json/[" + (x + 1) + "]/dataCenterURLs/systemDomain"));
            request.setOutput("webservicesDomain", readJsonString(roles, "/json/[" + (x + 1) + "]/dataCenterURLs/webservicesDomain"));

            request.commitRow();
        }
    }

    private String readJsonString(JsonReader json, String path) {
        String buff = "";
        try {
            json.select(path);
            buff = json.getText();
            // strip surrounding quotes of a JSON string value
            if (buff.indexOf('"') == 0 && buff.charAt(buff.length() - 1) == '"') {
                buff = buff.substring(1, buff.length() - 1);
            }

            buff = StringUtil.unescape(buff);
        } catch (Exception e) {
        }
        return buff;
    }

    private void checkCredentials() throws OperationException {

        if ((StringUtil.isNullOrEmpty(request.getInput("user"))) || (StringUtil.isNullOrEmpty(request.getInput("password")))) {
            throw ErrorFactory.createMessageException(0, "The User and Password connection property are required for this operation.",
                    ErrorCategory.DATA_SOURCE, new Object[0]);
        }
    }
}
