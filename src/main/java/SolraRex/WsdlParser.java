package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads a WSDL document, in either the definitions or the description form, into lists of
 * messages, port types, interfaces, bindings and services.
 */
public class WsdlParser
        extends XsdSchemaLoader
        implements ContentHandler {
    private StringBuilder elementPath = null;
    private Hashtable<String, String> namespaces = null;
    private Hashtable<String, Vector<String>> namespaceUris = null;
    private Hashtable<String, String> imports = null;
    private Vector<WsdlElement> messages = null;
    private Vector<WsdlElement> portTypes = null;
    private Vector<WsdlElement> interfaces = null;
    private Vector<WsdlElement> bindings = null;
    private Vector<WsdlElement> services = null;
    private String targetNamespace = null;

    public Vector<WsdlElement> getMessages() {
        return this.messages;
    }

    public Vector<WsdlElement> getPortTypes() {
        return this.portTypes;
    }

    public Hashtable<String, String> getImports() {
        return this.imports;
    }

    /**
     * The namespaces declared in the document, by URI: the last prefix declared for each.
     */
    public Hashtable<String, String> getNamespaces() {
        return this.namespaces;
    }

    public String getTargetNamespace() {
        return this.targetNamespace;
    }

    public WsdlParser(Logger2 logger, SchemaConfig xsdConfig, SchemaRegistry schemaStore) throws OperationException {
        super(logger, xsdConfig, schemaStore);
        // Namespace awareness is off, so element names arrive with their prefixes and are reduced
        // with localPart.
        this.attributes = new XmlAttributes(this);
        this.elementPath = new StringBuilder();
        this.namespaces = new Hashtable<String, String>();
        this.namespaceUris = new Hashtable<String, Vector<String>>();
        this.imports = new Hashtable<String, String>();
        this.messages = new Vector<WsdlElement>();
        this.portTypes = new Vector<WsdlElement>();
        this.interfaces = new Vector<WsdlElement>();
        this.bindings = new Vector<WsdlElement>();
        this.services = new Vector<WsdlElement>();
        this.attributes.setHandler(this);
        this.attributes.setNamespaceAware(false);
        this.attributes.setValidating(false);
    }

    public void parseText(String text) throws OperationException {
        this.characters(text.toCharArray(), 0, text.length());
    }

    /**
     * Parse errors recorded during parsing are reported to the config first and then thrown.
     */
    public void characters(char[] chars, int offset, int length) throws OperationException {
        this.attributes.parse(chars, offset, length);
        if (this.error != null) {
            this.config.reportError(this.error);
            throw ConnectorException.wrap((Throwable) this.error);
        }
    }

    @Override
    public void startDocument(String value) {
    }

    @Override
    public void endDocument(String value) {
    }

    @Override
    public void error(int code, String value) {
    }

    @Override
    public void doctype(String value, String[] values) {
    }

    @Override
    public void comment(String value) {
    }

    @Override
    public void cdata(String value) {
    }

    @Override
    public void ignorableWhitespace(String value) {
    }

    @Override
    public void processingInstruction(String first, String second) {
    }

    @Override
    public void declaration(String first, String second) {
    }

    @Override
    public void startElement(String uri, String localName, String qName, boolean empty) {
        WsdlElement wsdlElement2;
        WsdlElement wsdlElement3;
        Object object;
        String elementName = this.localPart(qName);
        // elementPath holds the slash-separated local names from the root, for example
        // "/definitions/message/part". Paths are compared by prefix plus exact length so that a
        // sibling with a longer name does not match.
        this.elementPath.append("/" + elementName);
        int index = 0;
        while (index < this.attributes.getAttributeCount()) {
            // Each xmlns prefix is recorded per URI. namespaces keeps only the last prefix seen
            // for a URI, while namespaceUris keeps all of them in order.
            if ("xmlns".equals(this.attributes.getAttributePrefix(index))) {
                this.namespaces.put(this.attributes.getAttributeValue(index), this.attributes.getAttributeName(index));
                if (!this.namespaceUris.containsKey(this.attributes.getAttributeValue(index))) {
                    this.namespaceUris.put(this.attributes.getAttributeValue(index), new Vector<String>());
                }
                this.namespaceUris.get(this.attributes.getAttributeValue(index)).add(this.attributes.getAttributeName(index));
            }
            // targetNamespace is taken only from the root element.
            if (this.elementPath.indexOf("/definitions") == 0) {
                if (this.elementPath.length() == "/definitions".length() && "targetNamespace".equals(this.attributes.getAttributeName(index))) {
                    this.targetNamespace = this.attributes.getAttributeValue(index);
                }
                // Schema imports in the types section are recorded by namespace.
                if (this.elementPath.indexOf("/definitions/types/schema/import") == 0 && this.elementPath.length() == "/definitions/types/schema/import".length()) {
                    object = WsdlParser.findAttribute(this.attributes, "namespace");
                    String location = WsdlParser.findAttribute(this.attributes, "schemaLocation");
                    if (!(StringUtil.isNullOrEmpty((String) object) || StringUtil.isNullOrEmpty(location))) {
                        this.imports.put((String) object, location);
                    }
                }
            } else if (this.elementPath.indexOf("/description") == 0) {
                if (this.elementPath.length() == "/description".length() && "targetNamespace".equals(this.attributes.getAttributeName(index))) {
                    this.targetNamespace = this.attributes.getAttributeValue(index);
                }
                if (this.elementPath.indexOf("/description/types/schema/import") == 0 && this.elementPath.length() == "/description/types/schema/import".length()) {
                    object = WsdlParser.findAttribute(this.attributes, "namespace");
                    String location = WsdlParser.findAttribute(this.attributes, "location");
                    if (!(StringUtil.isNullOrEmpty((String) object) || StringUtil.isNullOrEmpty(location))) {
                        this.imports.put((String) object, location);
                    }
                }
            }
            ++index;
        }
        if (this.elementPath.indexOf("/definitions/message") == 0 && this.elementPath.length() == "/definitions/message".length()) {
            object = new WsdlElement();
            ((WsdlElement) object).name = WsdlParser.findAttribute(this.attributes, "name");
            this.messages.add((WsdlElement) object);
        } else if (this.elementPath.indexOf("/definitions/message/part") == 0 && this.elementPath.length() == "/definitions/message/part".length()) {
            // A part is attached to the most recent message. A part without an enclosing message
            // makes lastElement throw.
            object = this.messages.lastElement();
            wsdlElement2 = new WsdlElement();
            wsdlElement2.name = "part";
            int n3 = this.attributes.getAttributeCount();
            for (int i = 0; i < n3; ++i) {
                wsdlElement2.attributes.put(this.attributes.getAttributeName(i), this.attributes.getAttributeValue(i));
            }
            ((WsdlElement) object).children.add(wsdlElement2);
        } else if (this.elementPath.indexOf("/definitions/portType") == 0 && this.elementPath.length() == "/definitions/portType".length()) {
            object = new WsdlElement();
            ((WsdlElement) object).name = WsdlParser.findAttribute(this.attributes, "name");
            this.portTypes.add((WsdlElement) object);
        } else if (this.elementPath.indexOf("/definitions/portType/operation") == 0) {
            object = this.portTypes.lastElement();
            if (this.elementPath.length() == "/definitions/portType/operation".length()) {
                wsdlElement2 = new WsdlElement();
                wsdlElement2.name = WsdlParser.findAttribute(this.attributes, "name");
                ((WsdlElement) object).children.add(wsdlElement2);
            } else if (this.elementPath.length() > "/definitions/portType/operation".length()) {
                wsdlElement2 = ((WsdlElement) object).children.lastElement();
                wsdlElement3 = new WsdlElement();
                wsdlElement3.name = elementName;
                int n4 = this.attributes.getAttributeCount();
                for (int j = 0; j < n4; ++j) {
                    wsdlElement3.attributes.put(this.attributes.getAttributeName(j), this.attributes.getAttributeValue(j));
                }
                wsdlElement2.children.add(wsdlElement3);
            }
        } else if (this.elementPath.indexOf("/description/interface") == 0 && this.elementPath.length() == "/description/interface".length()) {
            object = new WsdlElement();
            ((WsdlElement) object).name = WsdlParser.findAttribute(this.attributes, "name");
            this.interfaces.add((WsdlElement) object);
        } else if (this.elementPath.indexOf("/description/interface/operation") == 0) {
            object = this.interfaces.lastElement();
            if (this.elementPath.length() == "/description/interface/operation".length()) {
                wsdlElement2 = new WsdlElement();
                wsdlElement2.name = WsdlParser.findAttribute(this.attributes, "name");
                ((WsdlElement) object).children.add(wsdlElement2);
            } else if (this.elementPath.length() > "/description/interface/operation".length()) {
                wsdlElement2 = ((WsdlElement) object).children.lastElement();
                wsdlElement3 = new WsdlElement();
                wsdlElement3.name = elementName;
                int n5 = this.attributes.getAttributeCount();
                for (int i = 0; i < n5; ++i) {
                    wsdlElement3.attributes.put(this.attributes.getAttributeName(i), this.attributes.getAttributeValue(i));
                }
                wsdlElement2.children.add(wsdlElement3);
            }
        } else if (this.elementPath.indexOf("/definitions/binding") == 0 && this.elementPath.length() == "/definitions/binding".length()) {
            object = new WsdlElement();
            ((WsdlElement) object).name = WsdlParser.findAttribute(this.attributes, "name");
            int n6 = this.attributes.getAttributeCount();
            for (int i3 = 0; i3 < n6; ++i3) {
                ((WsdlElement) object).attributes.put(this.attributes.getAttributeName(i3), this.attributes.getAttributeValue(i3));
            }
            this.bindings.add((WsdlElement) object);
        } else if (this.elementPath.indexOf("/description/binding") == 0 && this.elementPath.length() == "/description/binding".length()) {
            object = new WsdlElement();
            ((WsdlElement) object).name = WsdlParser.findAttribute(this.attributes, "name");
            int n7 = this.attributes.getAttributeCount();
            for (int i4 = 0; i4 < n7; ++i4) {
                ((WsdlElement) object).attributes.put(this.attributes.getAttributeName(i4), this.attributes.getAttributeValue(i4));
            }
            this.bindings.add((WsdlElement) object);
        } else if (this.elementPath.indexOf("/definitions/binding/operation") == 0 && this.elementPath.length() == "/definitions/binding/operation".length()) {
            object = this.bindings.lastElement();
            wsdlElement2 = new WsdlElement();
            wsdlElement2.name = WsdlParser.findAttribute(this.attributes, "name");
            ((WsdlElement) object).children.add(wsdlElement2);
        } else if (this.elementPath.indexOf("/description/binding/operation") == 0 && this.elementPath.length() == "/description/binding/operation".length()) {
            object = this.bindings.lastElement();
            wsdlElement2 = new WsdlElement();
            // In the description form the operation is named by its ref attribute, split into
            // prefix and local name.
            wsdlElement2.name = this.localPart(WsdlParser.findAttribute(this.attributes, "ref"));
            wsdlElement2.prefix = this.prefixPart(WsdlParser.findAttribute(this.attributes, "ref"));
            ((WsdlElement) object).children.add(wsdlElement2);
        } else if (this.elementPath.indexOf("/definitions/service") == 0 && this.elementPath.length() == "/definitions/service".length()) {
            object = new WsdlElement();
            ((WsdlElement) object).name = WsdlParser.findAttribute(this.attributes, "name");
            this.services.add((WsdlElement) object);
        } else if (this.elementPath.indexOf("/description/service") == 0 && this.elementPath.length() == "/description/service".length()) {
            object = new WsdlElement();
            ((WsdlElement) object).name = WsdlParser.findAttribute(this.attributes, "name");
            int n8 = this.attributes.getAttributeCount();
            for (int i5 = 0; i5 < n8; ++i5) {
                ((WsdlElement) object).attributes.put(this.attributes.getAttributeName(i5), this.attributes.getAttributeValue(i5));
            }
            this.services.add((WsdlElement) object);
        } else if (this.elementPath.indexOf("/definitions/service/port") == 0 && this.elementPath.length() == "/definitions/service/port".length()) {
            object = this.services.lastElement();
            wsdlElement2 = new WsdlElement();
            wsdlElement2.name = WsdlParser.findAttribute(this.attributes, "name");
            int n9 = this.attributes.getAttributeCount();
            for (int i6 = 0; i6 < n9; ++i6) {
                wsdlElement2.attributes.put(this.attributes.getAttributeName(i6), this.attributes.getAttributeValue(i6));
            }
            ((WsdlElement) object).children.add(wsdlElement2);
        } else if (this.elementPath.indexOf("/definitions/service/port/address") == 0 && this.elementPath.length() == "/definitions/service/port/address".length()) {
            // The address location is copied onto the latest port of the latest service. Empty
            // locations are ignored.
            object = this.services.lastElement();
            wsdlElement2 = ((WsdlElement) object).children.lastElement();
            if (!StringUtil.isNullOrEmpty(WsdlParser.findAttribute(this.attributes, "location"))) {
                wsdlElement2.attributes.put("location", WsdlParser.findAttribute(this.attributes, "location"));
            }
        } else if (this.elementPath.indexOf("/description/service/endpoint") == 0 && this.elementPath.length() == "/description/service/endpoint".length()) {
            object = this.services.lastElement();
            wsdlElement2 = new WsdlElement();
            wsdlElement2.name = WsdlParser.findAttribute(this.attributes, "name");
            int n10 = this.attributes.getAttributeCount();
            for (int i7 = 0; i7 < n10; ++i7) {
                wsdlElement2.attributes.put(this.attributes.getAttributeName(i7), this.attributes.getAttributeValue(i7));
            }
            ((WsdlElement) object).children.add(wsdlElement2);
        }
        // The base loader still sees every element so it can handle schema content.
        super.startElement(uri, localName, qName, empty);
    }

    @Override
    public void endElement(String uri, String localName, String qName, boolean empty) {
        String elementName = this.localPart(qName);
        // Removes "/" plus the local name. This assumes the start and end tags have the same local
        // name.
        this.elementPath.setLength(this.elementPath.length() - (elementName.length() + 1));
        super.endElement(uri, localName, qName, empty);
    }

    @Override
    public void characters(String text) {
        super.characters(text);
    }

    // Part after the first ':' of a qualified name, or the whole name.
    private String localPart(String name) {
        if (name.indexOf(58) != -1) {
            return name.substring(name.indexOf(58) + 1);
        }
        return name;
    }

    // Part before the first ':' of a qualified name, or the whole name.
    private String prefixPart(String name) {
        if (name.indexOf(58) != -1) {
            return name.substring(0, name.indexOf(58));
        }
        return name;
    }

    /**
     * Returns the first attribute whose local name matches. Returns an empty string, not null,
     * when none matches.
     */
    private static String findAttribute(XmlAttributes xmlAttributes, String name) {
        String value = "";
        int n = 0;
        while (n < xmlAttributes.getAttributeCount()) {
            if (xmlAttributes.getAttributeName(n).equals(name)) {
                value = xmlAttributes.getAttributeValue(n);
                break;
            }
            ++n;
        }
        return value;
    }
}
