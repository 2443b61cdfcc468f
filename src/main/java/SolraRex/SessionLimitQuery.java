package SolraRex;

import java.util.HashMap;
import java.util.Vector;

/**
 * Asks the service how many requests the integration may run at once: the SOAP operation
 * getIntegrationGovernanceInfo (integrationConcurrencyLimit); when the integration has no limit of
 * its own, getAccountGovernanceInfo gives the limit the account leaves unallocated (its
 * unallocated concurrency limit, or else accountConcurrencyLimit). A role that may not read
 * the limit gives the status BadRole. Answers are kept for ten minutes per account, web services
 * URL and sign-in.
 */
public class SessionLimitQuery extends NetSuiteSoapConfig implements ColumnListener {
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    private static final long KEEP_MILLIS = 10 * 60 * 1000L;
    /**
     * Shared by every instance. An entry that has aged is replaced on the next fetch, not removed.
     */
    private static final HashMap<String, Object[]> ANSWERS = new HashMap<String, Object[]>();

    @Override
    public String getName() {
        return "";
    }

    /**
     * The limit for the sign-in of params (the parameters NetSuiteProperties2.applyProperties set).
     */
    public SessionLimitResult fetch(ConnectorRequest service, SearchResult params) throws OperationException {
        // Two sign-ins share an answer only when all five values match, joined with "|".
        String key = params.get("webservicesurl") + "|" + params.get("accountid") + "|" + params.get("consumerkey") + "|" + params.get("tokenid") + "|" + params.get("user");
        // The lock covers only the lookup. The service is called outside it, so two threads that
        // miss the same key may both call, and the later put wins.
        synchronized (ANSWERS) {
            Object[] kept = ANSWERS.get(key);
            if (kept != null && System.currentTimeMillis() - (Long) kept[0] < KEEP_MILLIS) {
                return (SessionLimitResult) kept[1];
            }
        }
        SessionLimitResult result = new SessionLimitResult();
        SearchResult[] rows = service.execute(this, params);
        // With no row, the defaults stay: status "OK" and maxSessions 0.
        if (rows.length > 0) {
            result.status = StringUtil.valueOrDefault(rows[0].get("status"), "OK");
            result.maxSessions = StringUtil.toInt(rows[0].get("maxsessions"), 0);
        }
        synchronized (ANSWERS) {
            // A "BadRole" answer is kept for ten minutes as well.
            ANSWERS.put(key, new Object[] { Long.valueOf(System.currentTimeMillis()), result });
        }
        return result;
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        SearchResult integration;
        try {
            integration = call("getIntegrationGovernanceInfo");
        } catch (OperationException e) {
            // Only a permission or role error becomes a "BadRole" row; any other error is thrown
            // on.
            if (deniedToRole(e)) {
                request.setOutput("status", "BadRole");
                request.commitRow();
                return;
            }
            throw e;
        }
        // A value of 0 or below means no limit is set at that level. Example: integration 0,
        // unallocated 0 and account 15 give 15.
        int limit = StringUtil.toInt(valueOf(integration, "integrationconcurrencylimit"), 0);
        if (limit <= 0) {
            SearchResult account = call("getAccountGovernanceInfo");
            limit = StringUtil.toInt(valueOf(account, "unallocatedconcurrencylimit"), 0);
            if (limit <= 0) {
                limit = StringUtil.toInt(valueOf(account, "accountconcurrencylimit"), 0);
            }
        }
        request.setOutput("status", "OK");
        request.setOutput("maxsessions", String.valueOf(limit));
        request.commitRow();
    }

    /**
     * Calls a governance operation (it takes no arguments) and returns the values of its result.
     */
    private SearchResult call(String operation) throws OperationException {
        initialize();
        String version = request.getInput("nsversion");
        soapStub.setOperation(operation);
        // The nsversion input is put into the namespace as it is:
        // urn:messages_{version}.platform.webservices.netsuite.com.
        soapStub.setNamespace(String.format("urn:messages_%1$s.platform.webservices.netsuite.com", version));
        soapStub.setHeader(soapStub.getHeader() + buildPreferencesHeader(request));
        soapStub.setBody("    <platformMsgs:" + operation + "/>\r\n");
        soapStub.setUrl(getEndpointUrl());
        String response = soapStub.send();

        // Lower-cased to match the parsed paths. For example, getAccountGovernanceInfo gives
        // /envelope/body/getaccountgovernanceinforesponse/getaccountgovernanceinforesult.
        String path = "/envelope/body/" + operation.toLowerCase() + "response/" + operation.toLowerCase() + "result";
        final SearchResult values = new SearchResult();
        SearchResult[] rows = request.execute(new ColumnListener() {
            @Override
            public String getName() {
                return "";
            }

            @Override
            public void run(ConnectorRequest parse) throws OperationException {
                SearchResponseHandler handler = new SearchResponseHandler(parse);
                Vector<String> errorPaths = new Vector<String>();
                errorPaths.add(path + "/status/statusdetail");
                handler.setErrorPaths(errorPaths);
                Vector<String> recordPaths = new Vector<String>();
                recordPaths.add(path);
                handler.parse(response, recordPaths);
            }
        }, values);
        // With no parsed row, the empty values are returned, so valueOf gives null and the limit
        // falls to 0.
        return rows.length > 0 ? rows[0] : values;
    }

    /**
     * The value of the field whose path ends with the name (the limits come inside an
     * integrationGovernanceInfo or accountGovernanceInfo element), or null.
     */
    private static String valueOf(SearchResult row, String name) {
        for (String field : row.getNames()) {
            // The first field in getNames order that matches and is not empty wins. An exact name,
            // a "_"+name suffix or a bare name suffix all count.
            if (field.equalsIgnoreCase(name) || field.toLowerCase().endsWith("_" + name) || field.toLowerCase().endsWith(name)) {
                String value = row.get(field);
                if (!StringUtil.isNullOrEmpty(value)) {
                    return value;
                }
            }
        }
        return null;
    }

    private static boolean deniedToRole(OperationException e) {
        String message = StringUtil.valueOrDefault(StringUtil.getMessage(e), "").toUpperCase();
        // The check is on upper-cased substrings, so any message that contains PERMISSION or ROLE
        // counts as a denied role.
        return message.contains("PERMISSION") || message.contains("ROLE");
    }
}
