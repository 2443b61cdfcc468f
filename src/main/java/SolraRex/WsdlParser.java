/*
 * Builds an outline of a WSDL document, in either the definitions or the description root form,
 * from streamed element events. Text goes in through parseText or characters, which hand it to the
 * XmlAttributes parser, and that parser calls back into startElement and endElement. elementPath
 * holds the slash-joined local names of the open elements and decides where each element belongs.
 * Exact path matches create messages, port types, interfaces, bindings and services, and deeper
 * matches attach children to the most recently added item. Namespace declarations, schema imports
 * and the root targetNamespace are collected on the way, and element and text events also reach
 * the superclass.
 */
package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

public class WsdlParser
        extends XsdSchemaLoader
        implements ContentHandler {
    /**
     * Slash-joined local names of the open elements, for example /definitions/message/part;
     * startElement appends one segment and endElement trims one.
     */
    private StringBuilder elementPath = null;
    private Hashtable<String, String> namespaces = null;
    /**
     * Every xmlns attribute name seen for each URI, in order and with repeats, unlike namespaces,
     * which keeps only the last one.
     */
    private Hashtable<String, Vector<String>> namespaceUris = null;
    /**
     * Maps an imported schema namespace to its location; a later import of the same namespace
     * replaces the earlier one.
     */
    private Hashtable<String, String> imports = null;
    /**
     * These five vectors hold top-level items in document order; their children are filled in as
     * parsing continues.
     */
    private Vector<WsdlElement> messages = null;
    private Vector<WsdlElement> portTypes = null;
    private Vector<WsdlElement> interfaces = null;
    private Vector<WsdlElement> bindings = null;
    private Vector<WsdlElement> services = null;
    /**
     * Set only from a targetNamespace attribute on the root element itself; stays null when that
     * attribute is absent.
     */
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
        // The parser reports its events back to this object. Namespace awareness is off, so
        // element names arrive with their prefixes and are reduced by localPart.
        this.attributes.setHandler(this);
        this.attributes.setNamespaceAware(false);
        this.attributes.setValidating(false);
    }

    /**
     * Passes the whole string to characters as one chunk.
     */
    public void parseText(String text) throws OperationException {
        this.characters(text.toCharArray(), 0, text.length());
    }

    /**
     * Parses one chunk. If an error is stored afterwards, it is reported to the configuration and
     * thrown wrapped, so the caller sees it as an exception.
     */
    public void characters(char[] chars, int offset, int length) throws OperationException {
        this.attributes.parse(chars, offset, length);
        if (this.error != null) {
            this.config.reportError(this.error);
            throw ConnectorException.wrap((Throwable) this.error);
        }
    }

    /**
     * The document, doctype, comment, CDATA, whitespace, processing instruction, declaration and
     * error callbacks below all do nothing here.
     */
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
        WsdlElement child;
        WsdlElement grandchild;
        WsdlElement element;
        // Names are matched by local part only, so wsdl:message and message are treated alike.
        String elementName = this.localPart(qName);
        this.elementPath.append("/" + elementName);
        int index = 0;
        while (index < this.attributes.getAttributeCount()) {
            // Each xmlns-prefixed attribute records a namespace declaration, whatever element it
            // appears on.
            if ("xmlns".equals(this.attributes.getAttributePrefix(index))) {
                this.namespaces.put(this.attributes.getAttributeValue(index), this.attributes.getAttributeName(index));
                if (!this.namespaceUris.containsKey(this.attributes.getAttributeValue(index))) {
                    this.namespaceUris.put(this.attributes.getAttributeValue(index), new Vector<String>());
                }
                this.namespaceUris.get(this.attributes.getAttributeValue(index)).add(this.attributes.getAttributeName(index));
            }
            // The root checks sit inside the attribute loop, so they run once per attribute. An
            // element without attributes records no target namespace or import, and repeated puts
            // store the same values.
            if (this.elementPath.indexOf("/definitions") == 0) {
                if (this.elementPath.length() == "/definitions".length() && "targetNamespace".equals(this.attributes.getAttributeName(index))) {
                    this.targetNamespace = this.attributes.getAttributeValue(index);
                }
                // Schema imports in the types section are recorded by namespace.
                if (this.elementPath.indexOf("/definitions/types/schema/import") == 0 && this.elementPath.length() == "/definitions/types/schema/import".length()) {
                    // Both values must be non-empty; findAttribute returns an empty string for a
                    // missing attribute.
                    String namespace = WsdlParser.findAttribute(this.attributes, "namespace");
                    String location = WsdlParser.findAttribute(this.attributes, "schemaLocation");
                    if (!(StringUtil.isNullOrEmpty(namespace) || StringUtil.isNullOrEmpty(location))) {
                        this.imports.put(namespace, location);
                    }
                }
            } else if (this.elementPath.indexOf("/description") == 0) {
                // The description root repeats the definitions checks, but here the import
                // location comes from the location attribute instead of schemaLocation.
                if (this.elementPath.length() == "/description".length() && "targetNamespace".equals(this.attributes.getAttributeName(index))) {
                    this.targetNamespace = this.attributes.getAttributeValue(index);
                }
                if (this.elementPath.indexOf("/description/types/schema/import") == 0 && this.elementPath.length() == "/description/types/schema/import".length()) {
                    String namespace = WsdlParser.findAttribute(this.attributes, "namespace");
                    String location = WsdlParser.findAttribute(this.attributes, "location");
                    if (!(StringUtil.isNullOrEmpty(namespace) || StringUtil.isNullOrEmpty(location))) {
                        this.imports.put(namespace, location);
                    }
                }
            }
            ++index;
        }
        // Every branch needs an exact path match, except the portType and interface operation
        // branches, which also accept any deeper element. In the child branches, lastElement finds
        // the enclosing item because the parent's start tag, met earlier on the same path, already
        // added it.
        if (this.elementPath.indexOf("/definitions/message") == 0 && this.elementPath.length() == "/definitions/message".length()) {
            element = new WsdlElement();
            element.name = WsdlParser.findAttribute(this.attributes, "name");
            this.messages.add(element);
        } else if (this.elementPath.indexOf("/definitions/message/part") == 0 && this.elementPath.length() == "/definitions/message/part".length()) {
            element = this.messages.lastElement();
            child = new WsdlElement();
            // A part gets the fixed name part, and all of its attributes are copied onto it.
            child.name = "part";
            for (int i = 0; i < this.attributes.getAttributeCount(); ++i) {
                child.attributes.put(this.attributes.getAttributeName(i), this.attributes.getAttributeValue(i));
            }
            element.children.add(child);
        } else if (this.elementPath.indexOf("/definitions/portType") == 0 && this.elementPath.length() == "/definitions/portType".length()) {
            element = new WsdlElement();
            element.name = WsdlParser.findAttribute(this.attributes, "name");
            this.portTypes.add(element);
        } else if (this.elementPath.indexOf("/definitions/portType/operation") == 0) {
            element = this.portTypes.lastElement();
            if (this.elementPath.length() == "/definitions/portType/operation".length()) {
                child = new WsdlElement();
                child.name = WsdlParser.findAttribute(this.attributes, "name");
                element.children.add(child);
            } else if (this.elementPath.length() > "/definitions/portType/operation".length()) {
                // Elements below an operation, at any depth, become children of the latest
                // operation, named by their local name and with all attributes copied;
                // /definitions/portType/operation/input gives a child named input.
                child = element.children.lastElement();
                grandchild = new WsdlElement();
                grandchild.name = elementName;
                for (int i = 0; i < this.attributes.getAttributeCount(); ++i) {
                    grandchild.attributes.put(this.attributes.getAttributeName(i), this.attributes.getAttributeValue(i));
                }
                child.children.add(grandchild);
            }
        } else if (this.elementPath.indexOf("/description/interface") == 0 && this.elementPath.length() == "/description/interface".length()) {
            // Interfaces are built like port types: a named item, with its operations and their
            // contents added beneath it.
            element = new WsdlElement();
            element.name = WsdlParser.findAttribute(this.attributes, "name");
            this.interfaces.add(element);
        } else if (this.elementPath.indexOf("/description/interface/operation") == 0) {
            element = this.interfaces.lastElement();
            if (this.elementPath.length() == "/description/interface/operation".length()) {
                child = new WsdlElement();
                child.name = WsdlParser.findAttribute(this.attributes, "name");
                element.children.add(child);
            } else if (this.elementPath.length() > "/description/interface/operation".length()) {
                child = element.children.lastElement();
                grandchild = new WsdlElement();
                grandchild.name = elementName;
                for (int i = 0; i < this.attributes.getAttributeCount(); ++i) {
                    grandchild.attributes.put(this.attributes.getAttributeName(i), this.attributes.getAttributeValue(i));
                }
                child.children.add(grandchild);
            }
        } else if (this.elementPath.indexOf("/definitions/binding") == 0 && this.elementPath.length() == "/definitions/binding".length()) {
            // Bindings from both root forms go into the same vector, with every attribute copied.
            element = new WsdlElement();
            element.name = WsdlParser.findAttribute(this.attributes, "name");
            for (int i = 0; i < this.attributes.getAttributeCount(); ++i) {
                element.attributes.put(this.attributes.getAttributeName(i), this.attributes.getAttributeValue(i));
            }
            this.bindings.add(element);
        } else if (this.elementPath.indexOf("/description/binding") == 0 && this.elementPath.length() == "/description/binding".length()) {
            element = new WsdlElement();
            element.name = WsdlParser.findAttribute(this.attributes, "name");
            for (int i = 0; i < this.attributes.getAttributeCount(); ++i) {
                element.attributes.put(this.attributes.getAttributeName(i), this.attributes.getAttributeValue(i));
            }
            this.bindings.add(element);
        } else if (this.elementPath.indexOf("/definitions/binding/operation") == 0 && this.elementPath.length() == "/definitions/binding/operation".length()) {
            // Binding operations under definitions keep only their name.
            element = this.bindings.lastElement();
            child = new WsdlElement();
            child.name = WsdlParser.findAttribute(this.attributes, "name");
            element.children.add(child);
        } else if (this.elementPath.indexOf("/description/binding/operation") == 0 && this.elementPath.length() == "/description/binding/operation".length()) {
            element = this.bindings.lastElement();
            child = new WsdlElement();
            // ref is split at its first ':', so tns:GetQuote gives prefix tns and name GetQuote.
            // Without a colon, both the prefix and the name are the whole value.
            child.name = this.localPart(WsdlParser.findAttribute(this.attributes, "ref"));
            child.prefix = this.prefixPart(WsdlParser.findAttribute(this.attributes, "ref"));
            element.children.add(child);
        } else if (this.elementPath.indexOf("/definitions/service") == 0 && this.elementPath.length() == "/definitions/service".length()) {
            element = new WsdlElement();
            element.name = WsdlParser.findAttribute(this.attributes, "name");
            this.services.add(element);
        } else if (this.elementPath.indexOf("/description/service") == 0 && this.elementPath.length() == "/description/service".length()) {
            // Services under description keep all their attributes, while those under definitions
            // keep only the name.
            element = new WsdlElement();
            element.name = WsdlParser.findAttribute(this.attributes, "name");
            for (int i = 0; i < this.attributes.getAttributeCount(); ++i) {
                element.attributes.put(this.attributes.getAttributeName(i), this.attributes.getAttributeValue(i));
            }
            this.services.add(element);
        } else if (this.elementPath.indexOf("/definitions/service/port") == 0 && this.elementPath.length() == "/definitions/service/port".length()) {
            element = this.services.lastElement();
            child = new WsdlElement();
            child.name = WsdlParser.findAttribute(this.attributes, "name");
            for (int i = 0; i < this.attributes.getAttributeCount(); ++i) {
                child.attributes.put(this.attributes.getAttributeName(i), this.attributes.getAttributeValue(i));
            }
            element.children.add(child);
        } else if (this.elementPath.indexOf("/definitions/service/port/address") == 0 && this.elementPath.length() == "/definitions/service/port/address".length()) {
            // Only the address location is kept, stored on the latest port.
            element = this.services.lastElement();
            child = element.children.lastElement();
            // An empty or missing location leaves the port unchanged.
            if (!StringUtil.isNullOrEmpty(WsdlParser.findAttribute(this.attributes, "location"))) {
                child.attributes.put("location", WsdlParser.findAttribute(this.attributes, "location"));
            }
        } else if (this.elementPath.indexOf("/description/service/endpoint") == 0 && this.elementPath.length() == "/description/service/endpoint".length()) {
            // Endpoints keep all their attributes and become children of the latest service.
            element = this.services.lastElement();
            child = new WsdlElement();
            child.name = WsdlParser.findAttribute(this.attributes, "name");
            for (int i = 0; i < this.attributes.getAttributeCount(); ++i) {
                child.attributes.put(this.attributes.getAttributeName(i), this.attributes.getAttributeValue(i));
            }
            element.children.add(child);
        }
        // Superclass processing runs after this bookkeeping, for every element.
        super.startElement(uri, localName, qName, empty);
    }

    @Override
    public void endElement(String uri, String localName, String qName, boolean empty) {
        String elementName = this.localPart(qName);
        // Trims the last '/' plus the local name, turning /definitions/message/part back into
        // /definitions/message; this relies on start and end tags pairing up.
        this.elementPath.setLength(this.elementPath.length() - (elementName.length() + 1));
        super.endElement(uri, localName, qName, empty);
    }

    /**
     * Element text goes only to the superclass.
     */
    @Override
    public void characters(String text) {
        super.characters(text);
    }

    // Part after the first ':' of a qualified name, or the whole name.
    private String localPart(String name) {
        // Only the first colon counts, so a:b:c gives b:c.
        if (name.indexOf(58) != -1) {
            return name.substring(name.indexOf(58) + 1);
        }
        return name;
    }

    // Part before the first ':' of a qualified name, or the whole name.
    private String prefixPart(String name) {
        // Only the first colon counts, so a:b:c gives a.
        if (name.indexOf(58) != -1) {
            return name.substring(0, name.indexOf(58));
        }
        return name;
    }

    /**
     * Returns the value of the first attribute with exactly this name, or an empty string when
     * none matches, which is why callers test with isNullOrEmpty.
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
