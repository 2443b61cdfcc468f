package SolraRex;

/**
 * The concurrency limit the service reports: status "OK" with the number of requests that may run
 * at once, or "BadRole" when the role may not read it.
 */
public class SessionLimitResult {
    public String status = "OK";
    public int maxSessions = 0;
}
