/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. Two REST services of
 * NetSuite that the driver calls besides SOAP and SuiteQL:
 *
 *   GET  /rest/roles                               header "Authorization: NLAuth nlauth_email=..., nlauth_signature=..."
 *        (nlauth_account and nlauth_role optional): NetSuite's JSON array of the user's roles,
 *        [{"account":{"internalId","name","type"},"role":{"internalId","name"},
 *          "dataCenterURLs":{"webservicesDomain","restDomain","systemDomain"}}], the domains being the
 *        stand-in's own URL. A wrong e-mail or password: 401 {"error":{"code":"INVALID_LOGIN_CREDENTIALS",...}};
 *        no NLAuth header: 401 {"error":{"code":"INVALID_LOGIN_ATTEMPT",...}}.
 *   POST /services/rest/record/v1/expenseReport     the REST record API: a JSON body
 *        {externalId, entity:{id}, tranDate (or trandate), memo, expense:{items:[{amount, category:{id},
 *        memo, expenseDate}]}} signed as the SuiteQL path wants it (OAuth 1.0 or Bearer, SuiteQl's
 *        check) creates an ExpenseReport record: 204 No Content with the header
 *        Location: <base>/services/rest/record/v1/expenseReport/<new internal id>. An entity that is
 *        no (active) Employee, or a category that is no ExpenseCategory: 400 with NetSuite's error
 *        JSON (o:errorDetails: "Error while accessing a resource. You have entered an Invalid Field
 *        Value 999 for the following field: entity", o:errorCode USER_ERROR, o:errorPath).
 *   GET  /services/rest/record/v1/expenseReport/<id>   that record as JSON (404 NONEXISTENT_ID when none).
 *
 * Other record types of the REST record API get 404.
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

final class Rest {

    static final String ROLES_PATH = "/rest/roles";
    static final String RECORD_PATH = "/services/rest/record/v1/";

    private static final ZoneId ACCOUNT_ZONE = ZoneId.of("America/Los_Angeles");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private static final String BAD_REQUEST = "https://www.rfc-editor.org/rfc/rfc9110.html#section-15.5.1";
    private static final String UNAUTHORIZED = "https://www.rfc-editor.org/rfc/rfc9110.html#section-15.5.2";
    private static final String NOT_FOUND = "https://www.rfc-editor.org/rfc/rfc9110.html#section-15.5.5";
    private static final String ACCESS = "Error while accessing a resource. ";
    private static final String ERROR_TYPE = "application/vnd.oracle.resource+json; type=error; charset=UTF-8";

    /** Whether the path is one of these services. */
    static boolean handles(String path) {
        return path.equals(ROLES_PATH) || path.startsWith(RECORD_PATH);
    }

    /** A 400 of the record API, thrown while a body is read. */
    private static final class BadRequest extends Exception {
        final String code;
        final String path;

        BadRequest(String detail, String code, String path) {
            super(detail);
            this.code = code;
            this.path = path;
        }
    }

    private final Store store;
    private final SuiteQl suiteQl;

    Rest(Store store, SuiteQl suiteQl) {
        this.store = store;
        this.suiteQl = suiteQl;
    }

    /** Answers the exchange (the caller closes it); base = the stand-in's URL as the client reached it. */
    void answer(HttpExchange ex, String base) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.equals(ROLES_PATH)) {
            roles(ex, method, authorization, base);
            return;
        }
        String rest = path.substring(RECORD_PATH.length());
        if (!suiteQl.authorized(method, ex.getRequestURI(), authorization, base)) {
            send(ex, 401, ERROR_TYPE, error(401, UNAUTHORIZED, "Unauthorized", "Invalid login attempt. For more details, see the Login Audit Trail"
                + " in the NetSuite UI at Setup > Users/Roles > User Management > View Login Audit Trail.", "INVALID_LOGIN", null));
            return;
        }
        String[] parts = rest.split("/");
        if (parts.length >= 1 && parts[0].equalsIgnoreCase("expenseReport")) {
            if (parts.length == 1 && method.equals("POST")) {
                createExpenseReport(ex, body, base);
                return;
            }
            if (parts.length == 2 && method.equals("GET")) {
                getExpenseReport(ex, parts[1], base);
                return;
            }
            send(ex, 405, ERROR_TYPE, error(405, "https://www.rfc-editor.org/rfc/rfc9110.html#section-15.5.6", "Method Not Allowed",
                "The HTTP method " + method + " is not allowed here.", "INVALID_REQUEST", null));
            return;
        }
        send(ex, 404, ERROR_TYPE, error(404, NOT_FOUND, "Not Found", "Record type '" + (parts.length == 0 ? "" : parts[0])
            + "' does not exist.", "NONEXISTENT_ID", null));
    }

    // ---------------------------------------------------------------- roles

    private void roles(HttpExchange ex, String method, String authorization, String base) throws IOException {
        if (!method.equals("GET")) {
            send(ex, 405, "application/json; charset=UTF-8", rolesError("INVALID_REQUEST", "The HTTP method " + method + " is not allowed here."));
            return;
        }
        Map<String, String> nlauth = nlauth(authorization);
        if (nlauth == null || nlauth.get("nlauth_email") == null || nlauth.get("nlauth_signature") == null) {
            send(ex, 401, "application/json; charset=UTF-8", rolesError("INVALID_LOGIN_ATTEMPT", "Invalid login attempt."));
            return;
        }
        Store.User user = store.signIn(nlauth.get("nlauth_email"), nlauth.get("nlauth_signature"));
        String account = nlauth.get("nlauth_account");
        if (user == null || (account != null && !account.equalsIgnoreCase(store.accountId))) {
            send(ex, 401, "application/json; charset=UTF-8", rolesError("INVALID_LOGIN_CREDENTIALS",
                "You have entered an invalid email address or password. Please try again."));
            return;
        }
        String url = SuiteQl.quote(base);
        StringBuilder json = new StringBuilder("[");
        json.append("{\"account\":{\"internalId\":").append(SuiteQl.quote(store.accountId))
            .append(",\"name\":").append(SuiteQl.quote(store.accountName)).append(",\"type\":\"PRODUCTION\"}")
            .append(",\"role\":{\"internalId\":").append(user.role.id.matches("-?\\d+") ? user.role.id : SuiteQl.quote(user.role.id))
            .append(",\"name\":").append(SuiteQl.quote(user.role.name)).append('}')
            .append(",\"dataCenterURLs\":{\"webservicesDomain\":").append(url).append(",\"restDomain\":").append(url)
            .append(",\"systemDomain\":").append(url).append("}}");
        json.append(']');
        send(ex, 200, "application/json; charset=UTF-8", json.toString());
    }

    /** The parameters of an NLAuth header (nlauth_email=..., nlauth_signature=...), or null when it is none. */
    private static Map<String, String> nlauth(String header) {
        if (header == null || !header.trim().regionMatches(true, 0, "NLAuth ", 0, 7)) {
            return null;
        }
        Map<String, String> p = new LinkedHashMap<>();
        // a value may hold a comma: a parameter starts only at ", nlauth_"
        for (String part : header.trim().substring(7).split(",\\s*(?=nlauth_)")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String v = part.substring(eq + 1).trim();
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                v = v.substring(1, v.length() - 1);
            }
            p.put(part.substring(0, eq).trim().toLowerCase(), v);
        }
        return p;
    }

    private static String rolesError(String code, String message) {
        return "{\"error\":{\"code\":" + SuiteQl.quote(code) + ",\"message\":" + SuiteQl.quote(message) + "}}";
    }

    // ---------------------------------------------------------------- expense reports

    private void createExpenseReport(HttpExchange ex, byte[] body, String base) throws IOException {
        String id;
        try {
            Object parsed;
            try {
                parsed = new Json(new String(body, StandardCharsets.UTF_8)).value();
            } catch (IllegalArgumentException e) {
                throw new BadRequest("Invalid content in the request body: " + e.getMessage(), "INVALID_CONTENT", null);
            }
            if (!(parsed instanceof Map)) {
                throw new BadRequest("Invalid content in the request body: a JSON object is expected.", "INVALID_CONTENT", null);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> json = (Map<String, Object>)parsed;
            synchronized (store) {
                id = create(json);
            }
        } catch (BadRequest e) {
            send(ex, 400, ERROR_TYPE, error(400, BAD_REQUEST, "Bad Request", e.getMessage(), e.code, e.path));
            return;
        }
        ex.getResponseHeaders().set("Location", base + RECORD_PATH + "expenseReport/" + id);
        ex.sendResponseHeaders(204, -1);
    }

    /** Checks the body as NetSuite does and adds the record; its new internal id. */
    private String create(Map<String, Object> json) throws BadRequest {
        String externalId = text(member(json, "externalId"));
        if (externalId != null && store.find("ExpenseReport", null, externalId) != null) {
            throw new BadRequest(ACCESS + "This record already exists.", "USER_ERROR", null);
        }
        Object entity = member(json, "entity");
        String entityId = refId(entity);
        if (entityId == null) {
            throw new BadRequest(ACCESS + "Please enter value(s) for: Employee", "USER_ERROR", null);
        }
        Store.Rec employee = store.find("Employee", entityId, null);
        if (employee == null || "true".equals(employee.text("isInactive"))) {
            throw invalidValue(entityId, "entity", "entity");
        }
        String tranDateText = text(member(json, "tranDate"));
        String tranDate = tranDateText == null ? today() : date(tranDateText, "tranDate", "tranDate");
        Object expense = member(json, "expense");
        Object items = expense instanceof Map ? member(castMap(expense), "items") : null;
        if (!(items instanceof List) || ((List<?>)items).isEmpty()) {
            throw new BadRequest(ACCESS + "You must enter at least one line item for this transaction.", "USER_ERROR", null);
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int n = 0;
        for (Object o : (List<?>)items) {
            String at = "expense.items[" + n + "]";
            n++;
            if (!(o instanceof Map)) {
                throw new BadRequest("Invalid content in the request body: " + at + " is not an object.", "INVALID_CONTENT", at);
            }
            Map<String, Object> item = castMap(o);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("line", String.valueOf(n));
            String expenseDate = text(member(item, "expenseDate"));
            line.put("expenseDate", expenseDate == null ? tranDate : date(expenseDate, "expenseDate", at + ".expenseDate"));
            String categoryId = refId(member(item, "category"));
            if (categoryId == null) {
                throw new BadRequest(ACCESS + "Please enter value(s) for: Category", "USER_ERROR", at + ".category");
            }
            Store.Rec category = store.find("ExpenseCategory", categoryId, null);
            if (category == null || "true".equals(category.text("isInactive"))) {
                throw invalidValue(categoryId, "category", at + ".category");
            }
            line.put("category", ref(category.internalId, category.text("name")));
            String memo = text(member(item, "memo"));
            if (memo != null) {
                line.put("memo", memo);
            }
            String amountText = text(member(item, "amount"));
            if (amountText == null) {
                throw new BadRequest(ACCESS + "Please enter value(s) for: Amount", "USER_ERROR", at + ".amount");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(amountText);
            } catch (NumberFormatException e) {
                throw invalidValue(amountText, "amount", at + ".amount");
            }
            line.put("amount", String.valueOf(amount.doubleValue()));
            total = total.add(amount);
            lines.add(line);
        }
        Store.Rec r = new Store.Rec("ExpenseReport");
        r.internalId = store.nextInternalId();
        r.externalId = externalId;
        r.fields.put("tranId", "EXP" + r.internalId);
        r.fields.put("tranDate", tranDate);
        r.fields.put("entity", ref(employee.internalId, employee.text("entityId")));
        r.fields.put("status", "Pending Supervisor Approval");
        String memo = text(member(json, "memo"));
        if (memo != null) {
            r.fields.put("memo", memo);
        }
        r.fields.put("total", String.valueOf(total.doubleValue()));
        r.fields.put("expenseList", lines);
        store.add(r);
        return r.internalId;
    }

    private void getExpenseReport(HttpExchange ex, String id, String base) throws IOException {
        StringBuilder json = new StringBuilder();
        synchronized (store) {
            Store.Rec r = store.find("ExpenseReport", id, null);
            if (r == null) {
                send(ex, 404, ERROR_TYPE, error(404, NOT_FOUND, "Not Found",
                    "The record instance does not exist. Provide a valid record instance ID.", "NONEXISTENT_ID", null));
                return;
            }
            String self = base + RECORD_PATH + "expenseReport/" + r.internalId;
            json.append("{\"links\":[{\"rel\":\"self\",\"href\":").append(SuiteQl.quote(self)).append("}]")
                .append(",\"id\":").append(SuiteQl.quote(r.internalId));
            if (r.externalId != null) {
                json.append(",\"externalId\":").append(SuiteQl.quote(r.externalId));
            }
            json.append(",\"tranId\":").append(SuiteQl.quote(r.text("tranId")))
                .append(",\"tranDate\":").append(SuiteQl.quote(r.text("tranDate").substring(0, 10)));
            Store.Ref entity = (Store.Ref)r.fields.get("entity");
            json.append(",\"entity\":{\"id\":").append(SuiteQl.quote(entity.internalId)).append(",\"refName\":")
                .append(SuiteQl.quote(String.valueOf(entity.name))).append('}');
            if (r.text("memo") != null) {
                json.append(",\"memo\":").append(SuiteQl.quote(r.text("memo")));
            }
            json.append(",\"status\":{\"refName\":").append(SuiteQl.quote(String.valueOf(r.text("status")))).append('}')
                .append(",\"total\":").append(r.text("total")).append('}');
        }
        send(ex, 200, "application/vnd.oracle.resource+json; type=singular-resource; charset=UTF-8", json.toString());
    }

    // ---------------------------------------------------------------- helpers

    /** The member of that name, its case aside (the driver sends trandate for tranDate). */
    private static Object member(Map<String, Object> json, String name) {
        if (json.containsKey(name)) {
            return json.get(name);
        }
        for (Map.Entry<String, Object> e : json.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>)o;
    }

    /** A plain value as text (a number as written), null for null, an object or an array. */
    private static String text(Object v) {
        if (v instanceof String || v instanceof BigDecimal || v instanceof Boolean) {
            String s = v.toString().trim();
            return s.isEmpty() ? null : s;
        }
        return null;
    }

    /** The id of a reference {"id": ...} (or a plain id), or null. */
    private static String refId(Object v) {
        if (v instanceof Map) {
            return text(member(castMap(v), "id"));
        }
        return text(v);
    }

    private static Store.Ref ref(String internalId, String name) {
        Store.Ref r = new Store.Ref();
        r.internalId = internalId;
        r.name = name;
        return r;
    }

    private static BadRequest invalidValue(String value, String field, String path) {
        return new BadRequest(ACCESS + "You have entered an Invalid Field Value " + value + " for the following field: " + field, "USER_ERROR", path);
    }

    /** A date of the body (yyyy-MM-dd, or a date-time) in the store's form. */
    private static String date(String text, String field, String path) throws BadRequest {
        try {
            LocalDate d = text.length() > 10 ? java.time.OffsetDateTime.parse(text).toLocalDate() : LocalDate.parse(text);
            return d.atStartOfDay(ACCOUNT_ZONE).format(DATE_TIME);
        } catch (DateTimeParseException e) {
            throw invalidValue(text, field, path);
        }
    }

    private static String today() {
        return LocalDate.now(ACCOUNT_ZONE).atStartOfDay(ACCOUNT_ZONE).format(DATE_TIME);
    }

    private static String error(int status, String type, String title, String detail, String code, String path) {
        return "{\"type\":" + SuiteQl.quote(type) + ",\"title\":" + SuiteQl.quote(title) + ",\"status\":" + status
            + ",\"o:errorDetails\":[{\"detail\":" + SuiteQl.quote(detail)
            + (path == null ? "" : ",\"o:errorPath\":" + SuiteQl.quote(path))
            + ",\"o:errorCode\":" + SuiteQl.quote(code) + "}]}";
    }

    private static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small JSON reader: objects (LinkedHashMap), arrays (List), strings, numbers (BigDecimal), booleans and null. */
    static final class Json {
        private final String text;
        private int pos;

        Json(String text) {
            this.text = text;
        }

        /** The one value of the whole text. */
        Object value() {
            Object v = read();
            skip();
            if (pos < text.length()) {
                throw new IllegalArgumentException("text after the value at " + pos);
            }
            return v;
        }

        private Object read() {
            skip();
            if (pos >= text.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            char c = text.charAt(pos);
            switch (c) {
                case '{': {
                    pos++;
                    Map<String, Object> map = new LinkedHashMap<>();
                    skip();
                    if (peek() == '}') {
                        pos++;
                        return map;
                    }
                    while (true) {
                        skip();
                        String name = string();
                        skip();
                        expect(':');
                        map.put(name, read());
                        skip();
                        char d = next();
                        if (d == '}') {
                            return map;
                        }
                        if (d != ',') {
                            throw new IllegalArgumentException("',' or '}' expected at " + (pos - 1));
                        }
                    }
                }
                case '[': {
                    pos++;
                    List<Object> list = new ArrayList<>();
                    skip();
                    if (peek() == ']') {
                        pos++;
                        return list;
                    }
                    while (true) {
                        list.add(read());
                        skip();
                        char d = next();
                        if (d == ']') {
                            return list;
                        }
                        if (d != ',') {
                            throw new IllegalArgumentException("',' or ']' expected at " + (pos - 1));
                        }
                    }
                }
                case '"':
                    return string();
                default:
                    if (text.startsWith("true", pos)) {
                        pos += 4;
                        return Boolean.TRUE;
                    }
                    if (text.startsWith("false", pos)) {
                        pos += 5;
                        return Boolean.FALSE;
                    }
                    if (text.startsWith("null", pos)) {
                        pos += 4;
                        return null;
                    }
                    int start = pos;
                    // This loop takes any run of sign, digit, dot and exponent characters and
                    // hands it to BigDecimal, so forms that the JSON standard rejects still come
                    // through as numbers here: "+5", "01", ".5" and "5." are all accepted.
                    while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                        pos++;
                    }
                    try {
                        return new BigDecimal(text.substring(start, pos));
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException("unexpected character at " + start);
                    }
            }
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (pos >= text.length()) {
                    throw new IllegalArgumentException("unterminated string");
                }
                char c = text.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                }
                // A raw control character inside a string, such as a literal newline, is kept as
                // it stands. The JSON standard requires such characters to be escaped.
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                if (pos >= text.length()) {
                    throw new IllegalArgumentException("unterminated string");
                }
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        if (pos + 4 > text.length()) {
                            throw new IllegalArgumentException("bad \\u escape");
                        }
                        sb.append((char)Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }

        private void skip() {
            // Character.isWhitespace counts more characters than the four the JSON standard allows
            // between tokens (space, tab, line feed, carriage return). A form feed, for example,
            // is skipped here instead of being refused.
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private char peek() {
            return pos < text.length() ? text.charAt(pos) : 0;
        }

        private char next() {
            char c = peek();
            pos++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("'" + c + "' expected at " + (pos - 1));
            }
        }
    }
}
