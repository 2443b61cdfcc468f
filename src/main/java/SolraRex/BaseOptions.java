package SolraRex;

/**
 * Options of the engine's parts (Options); their members come with their callers.
 */
interface BaseOptions {
}
