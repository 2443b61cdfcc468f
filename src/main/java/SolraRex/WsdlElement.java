package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One item a WsdlParser reads from a WSDL (a message, port type, binding, service or one of their
 * parts): its name, the prefix of a referenced name, its attributes and its child items.
 */
public class WsdlElement {
    public String name = "";
    public String prefix = "";
    public Hashtable<String, String> attributes = new Hashtable<String, String>();
    public Vector<WsdlElement> children = new Vector<WsdlElement>();
}
