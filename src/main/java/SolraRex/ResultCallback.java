package SolraRex;

/**
 * Receives the response of an asynchronous call.
 */
interface ResultCallback {
    void handle(CallbackResult response);
}
