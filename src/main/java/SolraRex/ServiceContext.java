package SolraRex;

/**
 * What a host gives the file services it creates; its members come with their callers.
 */
class ServiceContext {
}
