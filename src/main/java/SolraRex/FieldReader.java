/*
 * Parses an XML header once and answers lookups from the result. load parses the text and collect
 * walks the tree, putting each leaf's trimmed text into the fields map. readField then copies one
 * value into fieldValue, which getFieldValue returns, so a caller reads a field with readField
 * followed by getFieldValue. reset clears the map, the text and the value.
 */
package SolraRex;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the fields of an XML header: each element that holds only text is a field, named by its
 * local name (the first one of a name counts). Parsing is the JDK's; an unreadable header is error
 * 3001.
 */
class FieldReader {
    protected final Object lock = new Object();
    protected final Object owner;
    protected final Object parent;
    /**
     * A LinkedHashMap keeps the fields in the order collect finds them.
     */
    private final Map<String, String> fields = new LinkedHashMap<String, String>();
    private String text = "";
    private String fieldValue = "";
    private boolean loaded;

    FieldReader(Object owner, Object parent) {
        this.owner = owner;
        this.parent = parent;
    }

    protected void reset() {
        fields.clear();
        text = "";
        fieldValue = "";
        loaded = false;
    }

    protected void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * The map is not cleared here, so a second load without reset adds to the earlier fields, and
     * those earlier values win on a repeated name.
     */
    protected void load(String xml) throws KeyException {
        text = xml;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // With this feature set, a header that has a DOCTYPE fails to parse and becomes error
            // 3001.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            collect(factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement());
        } catch (Exception e) {
            throw new KeyException(e, 3001, "Unable to read the header: " + KeyException.describe(e));
        }
    }

    /**
     * Drops the header text once its fields are read.
     */
    protected void compress() {
        text = "";
    }

    protected boolean hasField(String name) {
        return fields.containsKey(name);
    }

    /**
     * A name that is not in the map sets fieldValue to null, so check hasField first.
     */
    protected void readField(String name) {
        fieldValue = fields.get(name);
    }

    protected String getFieldValue() {
        return fieldValue;
    }

    /**
     * Children are visited before the element itself, and any element with child elements is not a
     * field. For example, <a><b>1</b><c><b>2</b></c></a> gives only b=1.
     */
    private void collect(Element element) {
        NodeList children = element.getChildNodes();
        boolean leaf = true;
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                leaf = false;
                collect((Element) child);
            }
        }
        String name = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
        if (leaf && !fields.containsKey(name)) {
            fields.put(name, element.getTextContent().trim());
        }
    }
}
