/*
 * A callback interface of twelve methods, each taking a fixed set of positional string and int
 * arguments, with names that follow the shape of those arguments.
 */
package SolraRex;

/**
 * The events of the component behind DelegatingListener, which passes each on to the listener it
 * was given.
 */
public interface ParserListener {
    void onNamedInt(String first, String second, int number, String third);

    void onKeyValue(String first, String second, String third);

    /**
     * The only callback that takes no arguments.
     */
    void onEnd();

    void onIntPair(String first, String second, int number, String third);

    void onMessage(int code, String message);

    void onPair(String first, String second);

    void onNamedQuad(String first, String second, String third, String fourth);

    void onNamedTriple(String first, String second, String third);

    void onTriple(String first, String second, String third);

    void onSingle(String value);

    void onQuad(String first, String second, String third, String fourth);

    /**
     * Eight positional values: ints first, third and eighth, strings in the other places.
     */
    void onRecord(int first, String second, int third, String fourth, String fifth, String sixth, String seventh, int eighth);
}
