package SolraRex;

/**
 * An HTTP call that failed (HttpRequest.execute).
 */
public class HttpException extends Exception {
    /**
     * The cause keeps the OperationException that HttpRequest.execute caught.
     */
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
