package SolraRex;

/**
 * An error or warning NetSuite reports in the status details of a response (a status detail of
 * type ERROR, or WARN when warnings count as errors).
 */
public class ApiWarning extends OperationException {
    public ApiWarning(String message) {
        // Category DATA_SOURCE, code 0 and no cause.
        super(new ErrorBuilder(ErrorCategory.DATA_SOURCE, 0, message), null);
    }
}
