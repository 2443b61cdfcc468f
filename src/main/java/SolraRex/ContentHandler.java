package SolraRex;

/**
 * Receives the events of an XmlAttributes parse, in document order. While an element's start or
 * end is reported, the parser's getAttributeCount/getAttributeName/getAttributeValue/
 * getAttributePrefix give that element's attributes.
 */
public interface ContentHandler {
    /** The document starts; text is its system id, or "" for a document given as text. */
    void startDocument(String text);

    /** The document ends; text as for startDocument. */
    void endDocument(String text);

    /** A parse error (code 1) or a fatal parse error (code 2) with its message. */
    void error(int code, String message);

    /** A document type declaration: its name and, in values, its public and its system id. */
    void doctype(String name, String[] values);

    void comment(String text);

    /** The text of a CDATA section; the same text has been reported through characters. */
    void cdata(String text);

    /**
     * Whitespace the parser reports as ignorable; it does not come through characters.
     */
    void ignorableWhitespace(String text);

    /**
     * A processing instruction: its target, and the rest of it as data.
     */
    void processingInstruction(String target, String data);

    /** A namespace declaration (prefix, uri); reported by a namespace-aware parse only. */
    void declaration(String name, String value);

    /**
     * An element starts. Without namespace awareness the namespace URI and the local name are ""
     * and the qualified name is the name as written, with its prefix.
     */
    void startElement(String namespaceUri, String localName, String qualifiedName, boolean hasAttributes);

    /**
     * An element ends. The names are as for startElement, and the attribute accessors give this
     * element's attributes.
     */
    void endElement(String namespaceUri, String localName, String qualifiedName, boolean hasAttributes);

    /** Text content; the text between two other events comes in one call. */
    void characters(String text);
}
