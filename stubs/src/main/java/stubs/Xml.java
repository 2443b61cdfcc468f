/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. Small XML helpers of the
 * stand-in: escaping, and reading elements and attributes by local name whatever their prefix.
 */
package stubs;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

final class Xml {

    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private Xml() {
    }

    static String escape(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element)n);
            }
        }
        return list;
    }

    static String localName(Node n) {
        String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    /** The first child element of that local name, or null. */
    static Element child(Element e, String localName) {
        if (e == null) {
            return null;
        }
        for (Element c : children(e)) {
            if (localName(c).equals(localName)) {
                return c;
            }
        }
        return null;
    }

    /** The trimmed text of the first child element of that local name, or null. */
    static String childText(Element e, String localName) {
        Element c = child(e, localName);
        return c == null ? null : c.getTextContent().trim();
    }

    /**
     * The value of the attribute of that local name in any namespace but xmlns and xsi (so
     * "internalId" finds internalId and platformCore:internalId), or null.
     */
    static String attr(Element e, String localName) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr)attrs.item(i);
            String name = a.getName();
            if (name.equals("xmlns") || name.startsWith("xmlns:") || XSI.equals(a.getNamespaceURI()) || name.startsWith("xsi:")) {
                continue;
            }
            if (localName(a).equals(localName)) {
                return a.getValue();
            }
        }
        return null;
    }

    /** The local part of the xsi:type attribute, or null. */
    static String xsiType(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr)attrs.item(i);
            if ((XSI.equals(a.getNamespaceURI()) || a.getName().startsWith("xsi:")) && localName(a).equals("type")) {
                String v = a.getValue();
                return v.substring(v.indexOf(':') + 1);
            }
        }
        return null;
    }

    static String attrOrNull(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
