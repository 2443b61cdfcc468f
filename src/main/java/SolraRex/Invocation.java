package SolraRex;

/**
 * What a request (RequestBase) is made for; its members come with their callers.
 */
interface Invocation {
}
