package SolraRex;

/**
 * The REST operation: one HTTP call with JSON in and out. Its inputs: "url", "httpmethod" (GET
 * when not given), the body "postdata", the request headers as "header:name"/"header:value"
 * pairs, the OAuth values NetSuiteUtils.buildAuthorizationHeader reads (or an "authentication"
 * header value) and the connection settings (timeout, proxy). With a "repeatpath" input, each
 * element of the array at that path of the response is output as one (columnar) row, a column
 * per member with a plain value.
 * A failed call raises the error that the response's JSON gives, else the HTTP error.
 */
public class RestListener implements ColumnListener {
    /**
     * Tried in order; the first non-empty value wins. JsonReader numbers array elements from 1, so
     * "[1]" is the first error detail.
     */
    private static final String[] ERROR_DETAIL_PATHS = { "/json/o:errorDetails/[1]/detail", "/json/title" };
    /**
     * Tried in order, as the detail paths are; a code found is put in front of the detail.
     */
    private static final String[] ERROR_CODE_PATHS = { "/json/o:errorDetails/[1]/o:errorCode", "/json/o:errorCode" };

    /** The link to the next page a paged JSON response gives, or null. */
    public String cursor;
    private boolean hasMore;
    private int offset;
    private int totalResults;
    private int rowCount;

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        String url = request.getInput("url");
        if (StringUtil.isNullOrEmpty(url)) {
            throw ErrorFactory.createMessageException(393219, "Input {0} is required.", ErrorCategory.DATA_SOURCE, "url");
        }
        HttpRequest http = new HttpRequest(request);
        http.setUrl(url);
        http.setMethod(request.getInput("httpmethod"));
        // Names and values pair by index; the extra entries of the longer list are ignored.
        for (int i = 0; i < request.getInputCount("header:name") && i < request.getInputCount("header:value"); i++) {
            http.setHeader(request.getInputAt("header:name", i), request.getInputAt("header:value", i));
        }
        // The OAuth header takes precedence; the authentication input is used only when none is
        // built.
        String authorization = NetSuiteUtils.buildAuthorizationHeader(request, request.getBaseParams(), url);
        if (StringUtil.isNullOrEmpty(authorization)) {
            authorization = request.getInput("authentication");
        }
        // With neither, no Authorization header is set.
        if (!StringUtil.isNullOrEmpty(authorization)) {
            http.setAuthorization(authorization);
        }
        http.setBody(request.getInput("postdata"));

        ResponseReader reader = new ResponseReader();
        String text;
        HttpResponse response = new HttpResponse(http);
        try {
            text = reader.readString(response);
        } catch (OperationException e) {
            // reader.getText still holds the error body, read before the status check threw.
            throw serviceError(e, reader.getText());
        } finally {
            // The response is closed whether reading succeeds or fails.
            response.close();
        }

        String repeatPath = request.getInput("repeatpath");
        // Without repeatpath, or with a blank body, no rows are output and paging is not read.
        if (StringUtil.isNullOrEmpty(repeatPath) || text.trim().isEmpty()) {
            return;
        }
        JsonReader json = new JsonReader();
        json.load(text);
        // readPaging moves the selection, so repeatPath is selected after it.
        readPaging(json);
        try {
            json.select(repeatPath);
        } catch (OperationException e) {
            // A response without the array has no rows.
            return;
        }
        // A value at repeatpath that is not an array gives no rows.
        if (!json.getText().startsWith("[")) {
            return;
        }
        int count = json.size();
        for (int i = 1; i <= count; i++) {
            // 1-based: for repeatpath "/json/items", "/json/items/[1]" is the first element.
            String itemPath = repeatPath + "/[" + i + "]";
            json.select(itemPath);
            // Rows are columnar, a column per member in the order the members first come; a
            // nested array or object (such as an item's "links") is no column.
            request.getRow().setColumnar(true);
            // getNames is read once for the item, before the selects inside the loop move the
            // selection.
            for (String name : json.getNames()) {
                json.select(itemPath + "/" + name);
                String value = json.getString();
                // A null value, or a nested array or object, gives no column for that row.
                if (value != null && !json.getText().startsWith("[") && !json.getText().startsWith("{")) {
                    request.setOutput(name, value);
                }
            }
            // One row per element, even when no member gave a column.
            request.commitRow();
        }
    }

    /** Whether the paged response says more rows follow. */
    public boolean hasMore() {
        return hasMore;
    }

    /** The offset of the page's first row, as the paged response gives it. */
    public int getOffset() {
        return offset;
    }

    /** The total number of rows of the query, as the paged response gives it. */
    public int getTotalResults() {
        return totalResults;
    }

    /** The number of rows on the page ("count"). */
    public int getRowCount() {
        return rowCount;
    }

    /**
     * Reads the paging members of a paged response (hasMore, offset, totalResults, count and the
     * "next" link); absent members leave false, 0 and null.
     */
    private void readPaging(JsonReader json) throws OperationException {
        hasMore = StringUtil.toBoolean(member(json, "/json/hasMore"), false);
        offset = StringUtil.toInt(member(json, "/json/offset"), 0);
        totalResults = StringUtil.toInt(member(json, "/json/totalResults"), 0);
        rowCount = StringUtil.toInt(member(json, "/json/count"), 0);
        // Reset, so a response without a next link does not keep the previous page's cursor.
        cursor = null;
        try {
            json.select("/json/links");
        } catch (OperationException e) {
            return;
        }
        // A links member that is not an array gives no cursor.
        int links = json.getText().startsWith("[") ? json.size() : 0;
        for (int i = 1; i <= links; i++) {
            // When several links are "next", the last one wins.
            if ("next".equals(member(json, "/json/links/[" + i + "]/rel"))) {
                cursor = member(json, "/json/links/[" + i + "]/href");
            }
        }
    }

    /**
     * An absent path gives null instead of failing.
     */
    private static String member(JsonReader json, String path) {
        try {
            json.select(path);
            return json.getString();
        } catch (OperationException e) {
            return null;
        }
    }

    /**
     * The error of a failed call: the detail (and the code) the response's JSON gives, else the
     * HTTP error itself.
     */
    private static OperationException serviceError(OperationException e, String body) {
        String detail = null;
        String code = null;
        // With no body, or no error detail in it, the HTTP error is returned unchanged.
        if (!StringUtil.isNullOrEmpty(body)) {
            JsonReader json = new JsonReader();
            try {
                json.load(body);
                detail = firstValue(json, ERROR_DETAIL_PATHS);
                code = firstValue(json, ERROR_CODE_PATHS);
            } catch (OperationException ex) {
                // not JSON: the HTTP error stands
            }
        }
        if (StringUtil.isNullOrEmpty(detail)) {
            return e;
        }
        // Code "USER_ERROR" and detail "Invalid field" make "USER_ERROR: Invalid field".
        String message = StringUtil.isNullOrEmpty(code) ? detail : code + ": " + detail;
        return ConnectorException.wrap(e, new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.HTTP).setMessage(message).build());
    }

    private static String firstValue(JsonReader json, String[] paths) {
        for (String path : paths) {
            try {
                json.select(path);
                String value = json.getString();
                // An empty value counts as absent, so the next path is tried.
                if (!StringUtil.isNullOrEmpty(value)) {
                    return value;
                }
            } catch (OperationException e) {
                // not at this path: try the next
            }
        }
        return null;
    }
}
