package SolraRex;

/**
 * What a user of SshClient implements to receive the connection's events.
 */
public interface SshListener extends BaseHandler {
}
