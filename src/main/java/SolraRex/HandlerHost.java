package SolraRex;

/**
 * What a HandlerBase serves: it takes the events of the handler's record set.
 */
interface HandlerHost extends RecordHandler {
}
