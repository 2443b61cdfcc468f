package SolraRex;

/**
 * Settings of the type finders; its members come with their callers.
 */
class TypeFinderConfig {
}
