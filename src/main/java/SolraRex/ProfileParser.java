/*
 * Parses XML bytes into a DOM with the JDK's parser, then moves a cursor, node, through the tree.
 * load sets the root and points node at it. select walks a slash-separated path from the root and
 * points node at the element it finds. getName and getText read the current node. ProfileNode
 * wraps one element and lists its child elements. Text, comments and other non-element nodes are
 * left out of the list.
 */
package SolraRex;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an XML document (the JDK's parser) and selects elements by path: "/Root/" is the root
 * element, "/Root/[i]" its i-th child element (from 1). node is the selected element.
 */
class ProfileParser {
    protected final Object owner;
    protected final Object parent;
    private boolean lenient;
    private Element root;
    public ProfileNode node;

    ProfileParser(Object owner, Object parent) {
        this.owner = owner;
        this.parent = parent;
    }

    public void setLenient(boolean lenient) {
        this.lenient = lenient;
    }

    /**
     * Must run before select, which reads root. Any parse failure comes back as a KeyException. A
     * failed load leaves the earlier root and node in place.
     */
    public void load(byte[] xml) throws KeyException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Any input with a DOCTYPE declaration is rejected, so no DTD or external entity is
            // processed.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
            node = new ProfileNode(root);
        } catch (Exception e) {
            throw new KeyException(e);
        }
    }

    /**
     * Empty segments from the leading slash or from doubled slashes are skipped. For example,
     * "/Root/Item/[2]" checks that the root is Root, takes its first child named Item, then takes
     * that element's second child element. A failed step throws and leaves node unchanged.
     */
    public void select(String path) throws KeyException {
        String[] parts = path.split("/");
        Element current = null;
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            // The first real segment must name the root itself. Later segments go down one level
            // each.
            if (current == null) {
                if (!part.equals(root.getTagName())) {
                    throw new KeyException("No element at " + path + ".");
                }
                current = root;
            } else if (part.startsWith("[") && part.endsWith("]")) {
                List<Element> children = new ProfileNode(current).children();
                // Indexes count from 1. In "[2]", 2 becomes children.get(1), and "[0]" is
                // rejected.
                int index = Integer.parseInt(part.substring(1, part.length() - 1));
                if (index < 1 || index > children.size()) {
                    throw new KeyException("No element at " + path + ".");
                }
                current = children.get(index - 1);
            } else {
                Element next = null;
                // When several children share the tag name, the first one in document order is
                // taken.
                for (Element child : new ProfileNode(current).children()) {
                    if (child.getTagName().equals(part)) {
                        next = child;
                        break;
                    }
                }
                if (next == null) {
                    throw new KeyException("No element at " + path + ".");
                }
                current = next;
            }
        }
        // A path with no segments, such as "/" or "", selects the root.
        node = new ProfileNode(current == null ? root : current);
    }

    public String getName() {
        return node.element.getTagName();
    }

    public String getText() {
        return node.element.getTextContent();
    }

    /**
     * A selected element.
     */
    static final class ProfileNode {
        final Element element;

        ProfileNode(Element element) {
            this.element = element;
        }

        public int childCount() {
            return children().size();
        }

        /**
         * A new list is built on each call, holding only ELEMENT_NODE children in document order,
         * so childCount counts elements only.
         */
        List<Element> children() {
            List<Element> list = new ArrayList<Element>();
            NodeList nodes = element.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    list.add((Element) nodes.item(i));
                }
            }
            return list;
        }
    }
}
