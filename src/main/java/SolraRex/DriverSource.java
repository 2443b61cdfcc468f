package SolraRex;

/**
 * A source of database drivers (NamedDriverSource); its members come with their callers.
 */
interface DriverSource {
}
