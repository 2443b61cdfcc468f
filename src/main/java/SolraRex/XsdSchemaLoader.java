/*
 * Reads XSD text, alone or embedded in a WSDL definitions document, with an event-driven parser
 * and records simple types, complex types with their element and attribute members, and typed
 * top-level elements in a SchemaStore taken from the registry for the config's version. Each start
 * tag extends a slash-joined path of local names, and state, chosen from the path just below the
 * schema element, picks which branch handles the tag. Imports are read from a cache directory or
 * over HTTP and parsed by a nested loader; an exception there is kept in error and thrown by
 * loadSchema after parsing returns.
 */
package SolraRex;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class XsdSchemaLoader
    implements ContentHandler
{

    public XsdSchemaLoader(SchemaConfig schemaconfig, SchemaRegistry parserfactory)
        throws OperationException
    {
        // Both prefix tables start empty; they fill from xmlns attributes met while parsing, and
        // the schema table also copies the WSDL one.
        wsdlNamespaces = new Hashtable();
        schemaNamespaces = new Hashtable();
        prefixesByPath = new Hashtable();
        context = null;
        attributes = new XmlAttributes();
        error = null;
        config = null;
        currentElement = null;
        path = new StringBuilder();
        currentNamespace = "";
        currentName = "";
        schemaPath = "";
        cachedNamespace = "";
        cachedKey = "";
        baseUrl = "";
        state = -1;
        inWsdl = false;
        inSchema = false;
        config = schemaconfig;
        parserFactory = parserfactory;
        // Every item this loader finds goes into the store looked up here by schema version, and
        // markLoaded checks and records loaded file names there too.
        schemaStore = parserfactory.get(schemaconfig.getVersion());
        schemaNamespaces = new Hashtable();
    }

    /**
     * Same as the two-argument constructor, plus a logger passed to the cache file helpers in
     * handleImport and to each nested loader.
     */
    public XsdSchemaLoader(Logger2 logger2, SchemaConfig schemaconfig, SchemaRegistry parserfactory)
        throws OperationException
    {
        this(schemaconfig, parserfactory);
        context = logger2;
    }

    /**
     * Returns at once when the file name of location is already recorded in the store; otherwise
     * it is recorded before parsing, so an import chain that leads back to this file stops there.
     */
    public void loadSchema(String content, String location)
        throws OperationException
    {
        if(markLoaded(location, true))
            return;
        // Only locations starting with http, in any case, become the base for resolving ../
        // imports.
        if(location.toLowerCase().startsWith("http"))
            baseUrl = location;
        // Until a schema element is met, currentNamespace holds the location, which
        // registerTargetNamespace then turns into the file name for the target namespace.
        currentNamespace = location;
        attributes.setHandler(this);
        attributes.setValidating(false);
        // Namespace handling is off, so tag names arrive with their prefixes and are reduced by
        // stripPrefix.
        attributes.setNamespaceAware(false);
        attributes.parse(content);
        // The callbacks never throw; an import failure is only seen here, reported to the config
        // and rethrown wrapped.
        if(error != null)
        {
            config.reportError(error);
            throw ConnectorException.wrap(error);
        } else
        {
            return;
        }
    }

    public void setBaseUrl(String url)
    {
        baseUrl = url;
    }

    private boolean isLoaded(String location)
    {
        return markLoaded(location, false);
    }

    /**
     * Keys on getFileName(location), so different locations that map to the same file name count
     * as one schema; with mark false nothing is recorded.
     */
    private boolean markLoaded(String location, boolean mark)
    {
        location = getFileName(location);
        if(schemaStore.containsSchema(location))
            return true;
        if(mark)
            schemaStore.addSchema(location);
        return false;
    }

    @Override
    public void startDocument(String text)
    {
    }

    @Override
    public void endDocument(String text)
    {
    }

    @Override
    public void error(int code, String message)
    {
    }

    @Override
    public void doctype(String name, String values[])
    {
    }

    @Override
    public void comment(String text)
    {
    }

    @Override
    public void cdata(String text)
    {
    }

    @Override
    public void ignorableWhitespace(String text)
    {
    }

    @Override
    public void processingInstruction(String target, String data)
    {
    }

    @Override
    public void declaration(String name, String value)
    {
    }

    @Override
    public void startElement(String namespaceUri, String localName, String qualifiedName, boolean empty)
    {
        // Once an import has failed, later start tags are ignored, including the path bookkeeping.
        if(error == null)
        {
            String tag = stripPrefix(qualifiedName);
            // Entering a new type or element drops the previous current item, so documentation
            // text is not attached to an item that has already ended.
            if(tag.equals("complexType") || tag.equals("simpleType") || tag.equals("element"))
                currentElement = null;
            path.append((new StringBuilder()).append("/").append(tag).toString());
            if(tag.equals("definitions"))
                inWsdl = true;
            // schemaPath keeps the path of the schema element, such as /schema or
            // /definitions/types/schema, and every later path test is built on it.
            if(tag.equals("schema"))
            {
                schemaPath = path.toString();
                // Must run before currentNamespace is replaced on the next line, because it uses
                // the old value, the document location, to name the file for the target namespace.
                registerTargetNamespace();
                currentNamespace = getAttribute("targetNamespace");
                // An embedded schema sees the prefixes its WSDL declared.
                if(inWsdl)
                    schemaNamespaces.putAll(wsdlNamespaces);
                // Set after the WSDL prefixes are copied and before registerNamespaces, so
                // prefixes declared on the schema tag itself go into the schema table.
                inSchema = true;
            }
            registerNamespaces();
            // A new branch is chosen only while no type or element is open; the path is lowercased
            // first, so /schema/ComplexType also gives state 1.
            if(state <= 0)
                if(path.toString().toLowerCase().equals((new StringBuilder()).append(schemaPath).append("/import").toString()))
                    state = 0;
                else
                if(path.toString().toLowerCase().equals((new StringBuilder()).append(schemaPath).append("/complextype").toString()))
                    state = 1;
                else
                if(path.toString().toLowerCase().equals((new StringBuilder()).append(schemaPath).append("/simpletype").toString()))
                    state = 2;
                else
                if(path.toString().toLowerCase().equals((new StringBuilder()).append(schemaPath).append("/element").toString()))
                    state = 3;
            // Once a branch is open, every start tag below it goes to that branch; in state 0 only
            // the import tag itself is acted on.
            if(state >= 0)
                if(state == 0 && stripPrefix(qualifiedName).equals("import"))
                {
                    handleImport();
                } else
                {
                    String ownerNamespace;
                    if(state == 2)
                    {
                        // The namespace of the prefix that findPrefix gives for currentNamespace
                        // is where the type is stored and looked up.
                        ownerNamespace = getNamespace(findPrefix(currentNamespace));
                        // A top-level simpleType is added only if its name is not already in the
                        // store under that namespace, so a type loaded earlier is kept.
                        if(path.toString().equals((new StringBuilder()).append(schemaPath).append("/simpleType").toString()))
                        {
                            String typeName = getAttribute("name");
                            if(!schemaStore.containsElement(ownerNamespace, typeName))
                                addSimpleType(typeName);
                        } else
                        if(!StringUtil.isNullOrEmpty(currentName))
                        {
                            // The store entry for currentName is assumed to be a SchemaValues;
                            // any other kind there fails the cast.
                            SchemaValues simpleelement = (SchemaValues)schemaStore.getElement(ownerNamespace, currentName);
                            // Below the top level, currentName names the type being filled in, and
                            // with no name nothing is recorded. On a restriction the base is split
                            // at the first colon, so base xs:string gives typePrefix xs and
                            // typeName string, and an unprefixed base gives an empty prefix; an
                            // enumeration adds its value through addEnumValue, which skips
                            // repeats.
                            if(path.toString().equals((new StringBuilder()).append(schemaPath).append("/simpleType/restriction").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/simpleType/restriction").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/simpleType/restriction/annotation/appinfo").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/simpleType/restriction/annotation/appinfo").toString()))
                            {
                                String base = getAttribute("base");
                                String basePrefix = "";
                                if(base.indexOf(':') > 0)
                                {
                                    basePrefix = base.substring(0, base.indexOf(':'));
                                    base = base.substring(base.indexOf(':') + 1);
                                }
                                simpleelement.typePrefix = basePrefix;
                                simpleelement.typeName = base;
                            } else
                            if(path.toString().equals((new StringBuilder()).append(schemaPath).append("/simpleType/restriction/enumeration").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/simpleType/restriction/enumeration").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/simpleType/restriction/annotation/appinfo/enumeration").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/simpleType/annotation/appinfo/enumeration").toString()))
                                addEnumValue(simpleelement, getAttribute("value"));
                            // Documentation under these tags stays attached to the simple type.
                            currentElement = simpleelement;
                        }
                    } else
                    if(state == 1)
                    {
                        // Same lookup as for simple types, now for a complex type record.
                        ownerNamespace = getNamespace(findPrefix(currentNamespace));
                        // As with simple types, an existing entry with this name is not replaced.
                        if(path.toString().equals((new StringBuilder()).append(schemaPath).append("/complexType").toString()))
                        {
                            if(!schemaStore.containsElement(ownerNamespace, getAttribute("name")))
                                addComplexType(getAttribute("name"));
                        } else
                        if(!StringUtil.isNullOrEmpty(currentName))
                        {
                            SchemaRecord complexelement = (SchemaRecord)schemaStore.getElement(ownerNamespace, currentName);
                            if(path.toString().equals((new StringBuilder()).append(schemaPath).append("/complexType/simpleContent/extension").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/complexType/simpleContent/extension").toString()))
                            {
                                String base = null;
                                // The last base attribute found wins; the loop does not stop at
                                // the first.
                                for(int i = 0; i < attributes.getAttributeCount(); i++)
                                    if(attributes.getAttributeName(i).equals("base"))
                                        base = attributes.getAttributeValue(i);

                                if(!StringUtil.isNullOrEmpty(base))
                                {
                                    // Only a prefixed base is recorded; an unprefixed one leaves
                                    // the record as it was.
                                    if(base.indexOf(':') > -1)
                                    {
                                        String basePrefix = base.substring(0, base.indexOf(':'));
                                        String baseNamespace = getNamespace(basePrefix);
                                        String baseName = base.substring(base.indexOf(':') + 1);
                                        // Built-in XML Schema types are not linked, since they are
                                        // not in the store. An unknown prefix gives a null
                                        // namespace, and the base is then left unlinked.
                                        if(baseNamespace != null && !baseNamespace.equals("http://www.w3.org/2001/XMLSchema"))
                                        {
                                            complexelement.referencedTypeName = baseName;
                                            complexelement.referencedTypePrefix = basePrefix;
                                            complexelement.referencedTypeNamespace = baseNamespace;
                                            complexelement.base = schemaStore.getElement(complexelement.referencedTypeNamespace, complexelement.referencedTypeName);
                                        }
                                        // Set even for built-in bases, so xs:string still gives
                                        // typePrefix xs and typeName string.
                                        complexelement.typePrefix = basePrefix;
                                        complexelement.typeName = baseName;
                                    }
                                }
                                // Documentation under the extension goes to the owning complex
                                // type.
                                currentElement = complexelement;
                            } else
                            if(path.toString().equals((new StringBuilder()).append(schemaPath).append("/complexType/sequence/element").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/complexType/complexContent/extension/sequence/element").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/complexType/attribute").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/complexType/complexContent/extension/attribute").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/complexType/sequence/element").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/complexType/complexContent/extension/sequence/element").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/complexType/attribute").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/complexType/complexContent/extension/attribute").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/complexType/simpleContent/extension/attribute").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/complexType/simpleContent/extension/attribute").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/complexType/sequence/choice/element").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/complexType/sequence/choice/element").toString()))
                            {
                                // Element and attribute members of a complex type, named or
                                // anonymous inside a top-level element, under sequence, choice,
                                // complexContent extension or simpleContent extension.
                                String typePrefix = "";
                                String typeName = "";
                                String memberName = "";
                                String minOccurs = "";
                                String maxOccurs = "";
                                // Attributes that are absent stay as empty strings.
                                for(int j = 0; j < attributes.getAttributeCount(); j++)
                                    if(attributes.getAttributeName(j).equals("name"))
                                        memberName = attributes.getAttributeValue(j);
                                    else
                                    if(attributes.getAttributeName(j).equals("type"))
                                    {
                                        typeName = attributes.getAttributeValue(j);
                                        if(typeName.indexOf(':') > 0)
                                        {
                                            typePrefix = typeName.substring(0, typeName.indexOf(':'));
                                            typeName = typeName.substring(typeName.indexOf(':') + 1);
                                        }
                                    } else
                                    if(attributes.getAttributeName(j).equals("minOccurs"))
                                        minOccurs = attributes.getAttributeValue(j);
                                    else
                                    if(attributes.getAttributeName(j).equals("maxOccurs"))
                                        maxOccurs = attributes.getAttributeValue(j);

                                SchemaNode metadataelement = new SchemaNode();
                                metadataelement.name = memberName;
                                metadataelement.typeName = typeName;
                                metadataelement.minOccurs = minOccurs;
                                metadataelement.maxOccurs = maxOccurs;
                                metadataelement.typePrefix = typePrefix;
                                // The member carries the prefix for the current namespace, while
                                // its namespace comes from the owning type's prefix.
                                metadataelement.prefix = findPrefix(currentNamespace);
                                metadataelement.namespace = getNamespace(complexelement.prefix);
                                metadataelement.fileName = getFileName(currentNamespace);
                                String typeNamespace = getNamespace(typePrefix);
                                // An unprefixed type resolves through getNamespace to the current
                                // namespace, so type Address is linked to Address in the target
                                // namespace; built-in types and unknown prefixes are not linked.
                                if(typeNamespace != null && !typeNamespace.equals("http://www.w3.org/2001/XMLSchema"))
                                {
                                    metadataelement.referencedTypeName = typeName;
                                    metadataelement.referencedTypePrefix = typePrefix;
                                    metadataelement.referencedTypeNamespace = typeNamespace;
                                    metadataelement.base = schemaStore.getElement(metadataelement.referencedTypeNamespace, typeName);
                                }
                                // addMember keeps the first member with a given name and drops
                                // later ones.
                                addMember(complexelement, qualifiedName, metadataelement);
                                // Documentation under the member tag attaches to the member node.
                                currentElement = metadataelement;
                            } else
                            if(path.toString().equals((new StringBuilder()).append(schemaPath).append("/complexType/complexContent/extension").toString()) || path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/complexType/complexContent/extension").toString()))
                            {
                                // Here the base is linked without the built-in check done for
                                // simpleContent, and an unprefixed base resolves to the current
                                // namespace.
                                String base = getAttribute("base");
                                String basePrefix;
                                // Without a prefix, an empty prefix is used, which stands for the
                                // current document's namespace.
                                if(base.indexOf(':') > 0)
                                {
                                    basePrefix = base.substring(0, base.indexOf(':'));
                                    base = base.substring(base.indexOf(':') + 1);
                                } else
                                {
                                    basePrefix = "";
                                }
                                complexelement.referencedTypePrefix = basePrefix;
                                complexelement.referencedTypeName = base;
                                complexelement.referencedTypeNamespace = getNamespace(complexelement.referencedTypePrefix);
                                complexelement.base = schemaStore.getElement(complexelement.referencedTypeNamespace, base);
                                currentElement = complexelement;
                            } else
                            if(path.toString().startsWith((new StringBuilder()).append(schemaPath).append("/complexType/sequence/element/simpleType/restriction").toString()))
                                if(tag.equals("restriction"))
                                {
                                    // This branch covers an anonymous simpleType restriction under
                                    // a member of a named complex type, and startsWith also takes
                                    // in the restriction's children. On the restriction tag
                                    // itself, the member just added, the last entry of elements,
                                    // is replaced by a SchemaValues copy so it can hold
                                    // enumeration values and facets.
                                    SchemaNode metadataelement1 = (SchemaNode)complexelement.elements.get(complexelement.elements.size() - 1);
                                    SchemaValues simpleelement1 = new SchemaValues();
                                    metadataelement1.copyTo(simpleelement1);
                                    // The restriction base fills in the type only when the member
                                    // had no type attribute.
                                    if(StringUtil.isNullOrEmpty(simpleelement1.typeName) && !StringUtil.isNullOrEmpty(getAttribute("base")))
                                    {
                                        String base = getAttribute("base");
                                        if(base.indexOf(':') > 0)
                                        {
                                            simpleelement1.typePrefix = base.substring(0, base.indexOf(':'));
                                            simpleelement1.typeName = base.substring(base.indexOf(':') + 1);
                                        } else
                                        {
                                            simpleelement1.typeName = base;
                                        }
                                    }
                                    complexelement.elements.remove(complexelement.elements.size() - 1);
                                    complexelement.elements.add(simpleelement1);
                                } else
                                {
                                    // Children of the restriction find that SchemaValues as the
                                    // last entry; enumeration values are appended without a repeat
                                    // check, and any other tag, such as maxLength, is stored as a
                                    // facet from tag name to its value attribute, a repeated tag
                                    // replacing the earlier value.
                                    SchemaValues simpleelement2 = (SchemaValues)complexelement.elements.get(complexelement.elements.size() - 1);
                                    if(tag.equals("enumeration"))
                                        simpleelement2.values.add(getAttribute("value"));
                                    else
                                    {
                                        if(simpleelement2.facets == null)
                                            simpleelement2.facets = new Hashtable();
                                        simpleelement2.facets.put(tag, getAttribute("value"));
                                    }
                                }
                        }
                    } else
                    if(state == 3)
                        if(path.toString().equals((new StringBuilder()).append(schemaPath).append("/element").toString()))
                        {
                            // An element without a type attribute only sets currentName; its
                            // nested simpleType or complexType then creates the type under that
                            // name.
                            String elementType = getAttribute("type");
                            if(StringUtil.isNullOrEmpty(elementType))
                            {
                                currentName = getAttribute("name");
                            } else
                            {
                                SchemaNode metadataelement2 = new SchemaNode();
                                metadataelement2.name = getAttribute("name");
                                metadataelement2.namespace = currentNamespace;
                                metadataelement2.referencedTypeName = elementType;
                                // Finds the type attribute and splits a prefixed value, so
                                // tns:Order gives referenced and type name Order with prefix tns;
                                // an unprefixed value stays whole as referencedTypeName.
                                int k = 0;
                                do
                                {
                                    if(k >= attributes.getAttributeCount())
                                        break;
                                    if(attributes.getAttributeName(k).equals("type"))
                                    {
                                        if(elementType.indexOf(':') > 0)
                                        {
                                            metadataelement2.typeName = metadataelement2.referencedTypeName = elementType.substring(elementType.indexOf(':') + 1);
                                            metadataelement2.referencedTypePrefix = elementType.substring(0, elementType.indexOf(':'));
                                            metadataelement2.typePrefix = elementType.substring(0, elementType.indexOf(':'));
                                        }
                                        break;
                                    }
                                    k++;
                                } while(true);
                                metadataelement2.referencedTypeNamespace = getNamespace(metadataelement2.referencedTypePrefix);
                                // An element named like its type, as in name Order with type
                                // tns:Order, is not registered under that shared name.
                                if(!metadataelement2.name.equals(metadataelement2.referencedTypeName))
                                    registerElement(metadataelement2.name, metadataelement2);
                                // Documentation under a typed top-level element attaches to this
                                // node.
                                currentElement = metadataelement2;
                            }
                        } else
                        if(path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/simpleType").toString()))
                        {
                            // The anonymous type takes the element's name, and the switch to state
                            // 2 sends the element's nested tags, such as
                            // /element/simpleType/restriction, to the simple-type branch; the
                            // branch choice above leaves state alone while it is above 0.
                            addSimpleType(currentName);
                            state = 2;
                        } else
                        if(path.toString().equals((new StringBuilder()).append(schemaPath).append("/element/complexType").toString()))
                        {
                            // Likewise state 1 hands the rest of the element to the complex-type
                            // branch.
                            addComplexType(currentName);
                            state = 1;
                        }
                }
        }
    }

    /**
     * Inside a WSDL but outside any embedded schema the WSDL bindings apply; in a schema, or in a
     * standalone XSD, the schema table applies.
     */
    private Hashtable<String, String> currentNamespaces()
    {
        if(inWsdl && !inSchema)
            return wsdlNamespaces;
        else
            return schemaNamespaces;
    }

    /**
     * Creates and registers a simple type under name in the namespace of the prefix bound to
     * currentNamespace; setting currentName lets the nested handlers fetch it again from the
     * store, and currentElement receives its documentation.
     */
    private void addSimpleType(String name)
    {
        String prefix = findPrefix(currentNamespace);
        String namespace = getNamespace(prefix);
        currentName = name;
        SchemaValues simpleelement = new SchemaValues();
        simpleelement.name = currentName;
        simpleelement.prefix = prefix;
        simpleelement.namespace = namespace;
        simpleelement.fileName = getFileName(currentNamespace);
        registerElement(currentName, simpleelement);
        currentElement = simpleelement;
    }

    /**
     * Same as addSimpleType, but builds a complex type record.
     */
    private void addComplexType(String name)
    {
        String prefix = findPrefix(currentNamespace);
        String namespace = getNamespace(prefix);
        currentName = name;
        SchemaRecord complexelement = new SchemaRecord();
        complexelement.name = currentName;
        complexelement.prefix = prefix;
        complexelement.namespace = namespace;
        complexelement.fileName = getFileName(currentNamespace);
        registerElement(currentName, complexelement);
        currentElement = complexelement;
    }

    private void addEnumValue(SchemaValues simpleelement, String value)
    {
        // Holds the store's lock while reading and changing the value list; a value already
        // present is not added again.
        synchronized(schemaStore.getLock())
        {
            if(!simpleelement.values.contains(value))
                simpleelement.values.add(value);
        }
    }

    /**
     * Only element and attribute tags select a list; any other tag is ignored. The scan and add
     * run under the store's lock, and a member whose name is already listed is not added, so a
     * second element named id in a sequence is dropped.
     */
    private void addMember(SchemaRecord complexelement, String qualifiedName, SchemaNode member)
    {
        String kind = stripPrefix(qualifiedName);
        Vector vector = null;
        if(kind.equals("element"))
            vector = complexelement.elements;
        else
        if(kind.equals("attribute"))
            vector = complexelement.attributes;
        if(vector != null)
        {
            boolean flag = true;
            synchronized(schemaStore.getLock())
            {
                for(int i = 0; i < vector.size(); i++)
                {
                    SchemaNode existing = (SchemaNode)vector.elementAt(i);
                    if(!existing.name.equals(member.name))
                        continue;
                    flag = false;
                    break;
                }

                if(flag)
                    vector.add(member);
            }
        }
    }

    @Override
    public void endElement(String namespaceUri, String localName, String qualifiedName, boolean empty)
    {
        if(error == null)
        {
            // Removes the last path segment, so /schema/complexType/sequence becomes
            // /schema/complexType.
            path.delete(path.toString().lastIndexOf('/'), path.length());
            // Back at the schema element or outside everything, the open top-level item has ended,
            // so the branch and its name are cleared.
            if(state >= 0 && (path.length() == 0 || path.toString().equals((new StringBuilder()).append(schemaPath).append("").toString())))
            {
                state = -1;
                currentName = "";
            }
            popNamespaces();
        }
        // This part runs even after an error, so leaving a definitions or schema element always
        // clears its prefix table and the one-entry prefix cache that may point into it.
        String tag = stripPrefix(qualifiedName);
        if(tag.equals("definitions"))
        {
            inWsdl = false;
            wsdlNamespaces.clear();
            cachedNamespace = "";
            cachedKey = "";
        } else
        if(tag.equals("schema"))
        {
            inSchema = false;
            schemaNamespaces.clear();
            cachedNamespace = "";
            cachedKey = "";
        }
    }

    @Override
    public void characters(String text)
    {
        // Text counts only inside annotation/documentation and only while an item is current;
        // leading line breaks are stripped, so text starting with a CR LF pair and then an LF
        // keeps only what follows them.
        if(currentElement != null && path.toString().endsWith("/annotation/documentation"))
        {
            for(; text.startsWith("\r\n"); text = text.substring(2));
            for(; text.startsWith("\n"); text = text.substring(1));
            currentElement.documentation = text;
        }
    }

    /**
     * For example xs:element gives element; a name without a colon is returned as is.
     */
    private String stripPrefix(String name)
    {
        if(name.indexOf(':') != -1)
            name = name.substring(name.indexOf(':') + 1);
        return name;
    }

    /**
     * Maps the schema's targetNamespace to the file name of the document, which findPrefix later
     * uses to turn a file name back into a namespace.
     */
    private void registerTargetNamespace()
    {
        schemaStore.putSchemaNamespace(getAttribute("targetNamespace"), config.toFileName(currentNamespace));
    }

    /**
     * Only attributes whose prefix is xmlns, such as xmlns:tns, declare a prefix, here tns.
     */
    private void registerNamespaces()
    {
        for(int i = 0; i < attributes.getAttributeCount(); i++)
            if(attributes.getAttributePrefix(i).equals("xmlns"))
                declareNamespace(attributes.getAttributeName(i), attributes.getAttributeValue(i));

    }

    private void popNamespaces()
    {
        if(prefixesByPath.containsKey(path.toString()))
        {
            Enumeration enumeration = ((Vector)prefixesByPath.get(path.toString())).elements();
            do
            {
                if(!enumeration.hasMoreElements())
                    break;
                String prefix = (String)enumeration.nextElement();
                undeclarePrefix(prefix);
            } while(true);
            prefixesByPath.remove(path.toString());
        }
    }

    /**
     * The first binding of a prefix in the active table is kept; the prefix is also listed under
     * the current path, which includes the declaring element.
     */
    private void declareNamespace(String prefix, String uri)
    {
        if(!currentNamespaces().containsKey(prefix))
            currentNamespaces().put(prefix, uri);
        if(prefixesByPath.containsKey(path.toString()))
        {
            ((Vector)prefixesByPath.get(path.toString())).add(prefix);
        } else
        {
            Vector vector = new Vector();
            vector.add(prefix);
            prefixesByPath.put(path.toString(), vector);
        }
    }

    private void undeclarePrefix(String prefix)
    {
        if(!currentNamespaces().containsKey(prefix))
            currentNamespaces().remove(prefix);
    }

    /**
     * An import needs both schemaLocation and namespace; otherwise it is ignored.
     */
    private void handleImport()
    {
        String location = getAttribute("schemaLocation");
        String namespace = getAttribute("namespace");
        if(StringUtil.isNullOrEmpty(location) || StringUtil.isNullOrEmpty(namespace))
            return;
        // With baseUrl ending in /a/b/main.xsd and location ../c/t.xsd, the start /a/b loses b for
        // the .. and gains /c and then /t.xsd, giving /a/c/t.xsd.
        if(location.startsWith("../") && !StringUtil.isNullOrEmpty(baseUrl))
        {
            // Resolve the relative location against the directory of the base URL
            String resolved = baseUrl.substring(0, baseUrl.lastIndexOf('/'));
            String parts[] = location.split("/");
            for(int i = 0; i < parts.length; i++)
                if(parts[i].equals(".."))
                    resolved = resolved.substring(0, resolved.lastIndexOf('/'));
                else
                    resolved = (new StringBuilder()).append(resolved).append("/").append(parts[i]).toString();

            location = resolved;
        }
        try
        {
            // isLoaded only checks; the nested loadSchema records the file name.
            if(!isLoaded(location))
            {
                String fileName = getFileName(location);
                String cachedFiles[] = new String[0];
                String cacheDir = "";
                // The cache directory is used only when caching is on and a directory is set; a
                // missing trailing separator is added.
                if(config.isCacheEnabled() && !StringUtil.isNullOrEmpty(config.getDirectory()))
                {
                    cacheDir = config.getDirectory();
                    if(!cacheDir.endsWith(File.separator))
                        cacheDir = (new StringBuilder()).append(cacheDir).append(File.separator).toString();
                    FileUtil.prepare(context, config.isCacheEnabled(), cacheDir);
                    cachedFiles = FileUtil.listFiles(context, cacheDir, fileName);
                }
                String content;
                // With no cached copy the schema is fetched with the config's request at the
                // resolved location, the response is closed even when reading fails, and the text
                // is written to the cache when caching is on.
                if(cachedFiles.length == 0)
                {
                    HttpRequest httprequest = config.getHttpRequest();
                    httprequest.setUrl(location);
                    HttpResponse httpresponse = new HttpResponse(httprequest);
                    try
                    {
                        content = (new ResponseReader()).readString(httpresponse);
                    }
                    finally
                    {
                        if(httpresponse != null)
                            httpresponse.close();
                    }
                    if(config.isCacheEnabled())
                        FileUtil.writeFile(context, content, (new StringBuilder()).append(cacheDir).append(File.separator).append(fileName).toString());
                } else
                {
                    // The first cached match is read, and the import's namespace is mapped to its
                    // file name here.
                    content = FileUtil.readFile(context, cachedFiles[0]);
                    schemaStore.putSchemaNamespace(namespace, fileName);
                }
                // Empty content loads nothing. Otherwise a new loader with the same logger, config
                // and registry shares the store but has its own path and prefix state, and an
                // exception it throws lands in the catch below.
                if(!StringUtil.isNullOrEmpty(content))
                {
                    (new XsdSchemaLoader(context, config, parserFactory)).loadSchema(content, location);
                    String cachedPath = (new StringBuilder()).append(config.getDirectory()).append(fileName).toString();
                }
            }
        }
        catch(Exception exception)
        {
            // Kept rather than thrown, since startElement declares no checked exceptions;
            // startElement then stops recording and loadSchema throws it after parsing.
            error = exception;
        }
    }

    /**
     * When the store has a schema namespace for the file name of namespace, returns the first
     * prefix bound to it in the active table, or empty if none. Otherwise the one-entry cache is
     * tried, then the table is searched for a prefix bound to namespace itself, and only a
     * non-empty result is cached. Hashtable key order is not fixed, so when several prefixes share
     * a URI, which one is returned is not fixed either.
     */
    private String findPrefix(String namespace)
    {
        String prefix = "";
        String fileName = getFileName(namespace);
        String schemaNamespace = schemaStore.getSchemaNamespace(fileName);
        if(schemaNamespace != null)
        {
            Enumeration enumeration = currentNamespaces().keys();
            do
            {
                if(!enumeration.hasMoreElements())
                    break;
                String key = (String)enumeration.nextElement();
                if(!schemaNamespace.equals(currentNamespaces().get(key)))
                    continue;
                prefix = key;
                break;
            } while(true);
            return prefix;
        }
        if(!StringUtil.isNullOrEmpty(cachedNamespace) && cachedKey.equals(namespace))
            return cachedNamespace;
        if(currentNamespaces().containsValue(namespace))
        {
            for(Enumeration enumeration1 = currentNamespaces().keys(); enumeration1.hasMoreElements();)
            {
                String key = (String)enumeration1.nextElement();
                if(!namespace.equals(currentNamespaces().get(key)))
                    continue;
                prefix = key;
                break;
            }

            if(!StringUtil.isNullOrEmpty(prefix))
            {
                cachedNamespace = prefix;
                cachedKey = namespace;
            }
        }
        return prefix;
    }

    /**
     * An empty prefix means the current namespace; an unknown prefix gives null from the table.
     */
    private String getNamespace(String prefix)
    {
        if(!StringUtil.isNullOrEmpty(prefix))
            return (String)currentNamespaces().get(prefix);
        else
            return currentNamespace;
    }

    /**
     * An http or ../ location ending in .xsd is mapped by config.toFileName; another non-http path
     * keeps only its part after the last separator, so dir/types.xsd with a / separator gives
     * types.xsd; anything else, such as an http location not ending in .xsd, is returned
     * unchanged.
     */
    private String getFileName(String location)
    {
        String fileName = location;
        if((fileName.indexOf("http") == 0 || fileName.indexOf("../") == 0) && fileName.lastIndexOf(".xsd") == fileName.length() - 4)
            fileName = config.toFileName(fileName);
        else
        if(!fileName.startsWith("http") && fileName.lastIndexOf(File.separator) > 0)
            fileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
        return fileName;
    }

    /**
     * Returns the first value of the named attribute on the current tag, or an empty string, never
     * null, when it is absent; callers rely on that when they call indexOf on the result.
     */
    private String getAttribute(String name)
    {
        String value = "";
        for(int i = 0; i < attributes.getAttributeCount(); i++)
            if(attributes.getAttributeName(i).equals(name))
            {
                value = attributes.getAttributeValue(i);
                break;
            }

        return value;
    }

    /**
     * Stored under the node's own namespace, which need not be currentNamespace.
     */
    public void registerElement(String name, SchemaNode metadataelement)
    {
        schemaStore.putElement(metadataelement.namespace, name, metadataelement);
    }

    /**
     * Both the parser and, during a callback, the source of the current tag's attributes.
     */
    protected XmlAttributes attributes;
    /**
     * Set by handleImport; when not null, startElement and path tracking stop and loadSchema
     * throws it.
     */
    protected Exception error;
    protected SchemaConfig config;
    /**
     * Item that documentation text is attached to; cleared on each new type or element tag.
     */
    private SchemaNode currentElement;
    private SchemaRegistry parserFactory;
    private Hashtable<String, String> wsdlNamespaces;
    private Hashtable<String, String> schemaNamespaces;
    /**
     * Maps an element path to the prefixes declared on that element, for popNamespaces.
     */
    private Hashtable<String, Vector<String>> prefixesByPath;
    /**
     * Slash-joined local names of the open elements, for example /schema/complexType/sequence.
     */
    private StringBuilder path;
    private String currentNamespace;
    /**
     * Name of the open top-level type or element, used to fetch it from the store while its
     * children are read.
     */
    private String currentName;
    private String schemaPath;
    /**
     * cachedNamespace holds the prefix last found for the namespace in cachedKey.
     */
    private String cachedNamespace;
    private String cachedKey;
    /**
     * Directory base for ../ imports; set from an http location or by setBaseUrl.
     */
    private String baseUrl;
    // -1 outside a top-level schema item, 0 import, 1 complexType, 2 simpleType, 3 element
    private int state;
    /**
     * True between the start and end of a WSDL definitions element; together with inSchema it
     * picks the active prefix table.
     */
    private boolean inWsdl;
    private boolean inSchema;
    private SchemaStore schemaStore;
    protected Logger2 context;
}
