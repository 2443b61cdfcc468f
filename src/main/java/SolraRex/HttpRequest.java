package SolraRex;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of an HTTP call: the method (GET unless set), the URL, the timeout in seconds (0
 * for none), the proxy, the headers and the body. HttpResponse makes the call.
 */
public class HttpRequest {
    private String method = "GET";
    private String url = "";
    private String body = null;
    private int timeout = 0;
    private String proxyServer = null;
    /**
     * Port 80 applies unless proxyport is given. getProxy also uses 80 for a port of 0 or less.
     */
    private int proxyPort = 80;
    private String proxyUser = null;
    private String proxyPassword = null;
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
    private final java.util.List<String> parameters = new java.util.ArrayList<String>();

    public HttpRequest() {
    }

    /**
     * A request with the connection settings of an operation's inputs: timeout and the proxy
     * (proxyserver, proxyport, proxyuser, proxypassword).
     */
    public HttpRequest(ConnectorRequest request) {
        timeout = StringUtil.toInt(request.getInput("timeout"), 0);
        proxyServer = request.getInput("proxyserver");
        proxyPort = StringUtil.toInt(request.getInput("proxyport"), 80);
        proxyUser = request.getInput("proxyuser");
        proxyPassword = request.getInput("proxypassword");
    }

    /** The Authorization header of the request. */
    public void setAuthorization(String authorization) {
        setHeader("Authorization", authorization);
    }

    /** Sets a request header, in place of one of that name already set. */
    public void setHeader(String name, String value) {
        // Names compare without regard to case. A key differing only in case is dropped, so only
        // one copy is sent, under the new spelling, at the end of the order.
        for (String key : headers.keySet()) {
            if (key.equalsIgnoreCase(name)) {
                headers.remove(key);
                break;
            }
        }
        headers.put(name, value);
    }

    public void setMethod(String method) {
        // Null or empty resets the method to GET. Other names are upper-cased, e.g. "post" becomes
        // "POST".
        this.method = StringUtil.isNullOrEmpty(method) ? "GET" : method.toUpperCase();
    }

    String getMethod() {
        return method;
    }

    /** The body sent with the request (UTF-8), or null for none. */
    public void setBody(String body) {
        this.body = body;
    }

    String getBody() {
        return body;
    }

    public void setUrl(String url) {
        // Null is stored as empty text, so getUrl never returns null.
        this.url = url == null ? "" : url;
    }

    public String getUrl() {
        return url;
    }

    /** A setting of the call, "Name=Value" (kept; the JDK's connection has no such settings). */
    public void setParameter(String parameter) {
        parameters.add(parameter);
    }

    /** Makes the call to the URL and closes the response; a failed call is an HttpException. */
    public void execute(String url) throws HttpException {
        // Replaces any URL already set. The response body is never read.
        setUrl(url);
        try {
            new HttpResponse(this).close();
        } catch (OperationException e) {
            throw new HttpException(e.getMessage(), e);
        }
    }

    int getTimeout() {
        return timeout;
    }

    Proxy getProxy() {
        if (StringUtil.isNullOrEmpty(proxyServer)) {
            return Proxy.NO_PROXY;
        }
        // A port of 0 or less falls back to 80. NO_PROXY forces a direct connection.
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyServer, proxyPort > 0 ? proxyPort : 80));
    }

    Map<String, String> getHeaders() {
        // Works on a copy, so the proxy header never enters the request's own headers.
        LinkedHashMap<String, String> all = new LinkedHashMap<String, String>(headers);
        // Credentials are sent only when both user and server are set. A missing password counts
        // as empty, e.g. user "u" alone encodes "u:".
        if (!StringUtil.isNullOrEmpty(proxyUser) && !StringUtil.isNullOrEmpty(proxyServer)) {
            String credentials = proxyUser + ":" + StringUtil.valueOrDefault(proxyPassword, "");
            all.put("Proxy-Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(credentials.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
        return all;
    }
}
