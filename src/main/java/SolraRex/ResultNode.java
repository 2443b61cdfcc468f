package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One element of a parsed SOAP response, as SearchResponseHandler collects a record: its name and
 * prefix, its text, its attributes (by name without prefix; attributePrefixes keeps the prefix of
 * each when the exact XML is wanted) and its child elements in document order.
 */
public class ResultNode {
    public String name = "";
    public String prefix = "";
    /**
     * Starts null while name and prefix start empty, so a check for missing text must test for
     * null.
     */
    public String text = null;
    public Hashtable<String, String> attributes = new Hashtable<String, String>();
    public Hashtable<String, String> attributePrefixes = new Hashtable<String, String>();
    public Vector<ResultNode> children = new Vector<ResultNode>();
}
