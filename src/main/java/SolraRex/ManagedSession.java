package SolraRex;

/**
 * A session command whose registration its session host manages itself: attaching it does not
 * register it with the scope (AbstractSessionCommand.attach).
 */
interface ManagedSession {
}
