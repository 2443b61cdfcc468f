/*
 * Builds a URL from a reported status and later issues one HTTP request to it. The URL is cleared
 * after the request, so each report leads to at most one request.
 */
package SolraRex;

public class HttpTransport implements StatusCallback {
    private String url;

    @Override
    public void report(String scheme, int port, String data, boolean tls) {
        StringBuilder sb = new StringBuilder();

        if (tls) {
            sb.append("https://");
        } else {
            sb.append("http://");
        }
        sb.append(scheme).append(":").append(port).append("?").append(data);

        this.url = sb.toString();
    }

    public void connect() {
        if (StringUtil.isBlank(url)) {
            return;
        }

        HttpRequest request = new HttpRequest();
        request.setParameter("DetectThreadInterrupt=true");
        try {
            request.execute(url);
        } catch (HttpException e) {
            // A failed request is only traced; url is cleared in both cases.
            ResourceTracker.trace(e);
        }
        this.url = null;
    }
}
