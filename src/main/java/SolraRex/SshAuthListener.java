package SolraRex;

/**
 * What a user of SshAuthClient implements to receive the connection's events.
 */
public interface SshAuthListener extends SshAuthCallbacks {
}
