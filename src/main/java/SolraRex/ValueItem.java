package SolraRex;

/**
 * A value as a connector's node holds it (ValueSource); its members come with their callers.
 * (ValueHolder, the name ValueSource's file gives it, is the class that holds one value.)
 */
interface ValueItem {
}
