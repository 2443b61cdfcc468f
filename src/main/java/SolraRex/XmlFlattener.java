package SolraRex;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Flattens the nested elements of an XML document (FLATTENXML): each element at one of the paths
 * is replaced by its leaf elements (elements without child elements), each named by the names
 * from that element down to the leaf joined with "_", as the driver names the columns of nested
 * fields. A path names elements from the root, "/customer/currencyList" (the first name is the
 * root's). The rest of the document is kept.
 */
class XmlFlattener {

    /**
     * The document with the elements at the paths flattened, without an XML declaration.
     */
    public String flatten(String xml, String[] paths) throws OperationException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setExpandEntityReferences(false);
            // The disallow-doctype-decl feature makes the parse throw on any DOCTYPE, so no DTD or
            // external entity is read; that failure surfaces as the FLATTENXML error below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // A null document is read as empty text, which has no root element, so the parse
            // throws.
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml == null ? "" : xml)));
            // Paths are applied in order, so a later path sees the document as earlier paths left
            // it.
            for (String path : paths) {
                for (Element element : find(document, path)) {
                    List<Element> leaves = new ArrayList<Element>();
                    // Leaf names start with the flattened element's own name: for
                    // <currencyList><currency><code> the leaf is named currencyList_currency_code.
                    collectLeaves(document, element, element.getTagName(), leaves);
                    for (Element leaf : leaves) {
                        // Each leaf goes before the element in document order, so together they
                        // take its place. The element is removed only afterwards because
                        // insertBefore uses it as the reference node.
                        element.getParentNode().insertBefore(leaf, element);
                    }
                    element.getParentNode().removeChild(element);
                }
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new OperationException("FLATTENXML", "The XML could not be flattened: " + StringUtil.getMessage(e), e);
        }
    }

    /**
     * The elements a path names, the root excluded (it has no parent to take its leaves).
     */
    private static List<Element> find(Document document, String path) {
        List<Element> found = new ArrayList<Element>();
        // Surrounding blanks and leading slashes are dropped: " /customer/currencyList" gives
        // ["customer", "currencyList"].
        String[] names = (path == null ? "" : path.trim()).replaceAll("^/+", "").split("/");
        Element root = document.getDocumentElement();
        // An empty path, the root alone, or a first name that is not the root's finds nothing, so
        // the path is skipped without error.
        if (names.length < 2 || !names[0].equals(root.getTagName())) {
            return found;
        }
        List<Element> level = new ArrayList<Element>();
        level.add(root);
        for (int i = 1; i < names.length; i++) {
            List<Element> next = new ArrayList<Element>();
            for (Element parent : level) {
                // Each step matches direct children by exact tag name, in document order. Every
                // match is followed, so one path can name many elements.
                for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child instanceof Element && ((Element) child).getTagName().equals(names[i])) {
                        next.add((Element) child);
                    }
                }
            }
            level = next;
        }
        found.addAll(level);
        return found;
    }

    /**
     * Depth first, adds one new element per leaf under element, in document order, holding the
     * leaf's text. An element without child elements is itself the leaf, named just name.
     * Attributes are not carried over.
     */
    private static void collectLeaves(Document document, Element element, String name, List<Element> leaves) {
        boolean leaf = true;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                leaf = false;
                collectLeaves(document, (Element) child, name + "_" + ((Element) child).getTagName(), leaves);
            }
        }
        if (leaf) {
            Element flat = document.createElement(name);
            // An element's text content joins its text and CDATA descendants and leaves out
            // comments and processing instructions.
            flat.setTextContent(element.getTextContent());
            leaves.add(flat);
        }
    }
}
