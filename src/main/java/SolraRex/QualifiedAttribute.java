/*
 * XML attribute value object holding a local name, namespace URI, prefix and value. Equality with
 * another attribute compares URI and name, which keeps it consistent with hashCode. Equality with
 * a String delegates to matchesName.
 */
package SolraRex;

public class QualifiedAttribute
  extends AbstractPacket
{
  String name;
  String uri;
  String prefix;
  String value;
  
  public QualifiedAttribute(String name, String uri, String qname, String value)
  {
    this.name = name;
    this.uri = uri;
    // The qname argument is stored as the prefix.
    prefix = qname;
    this.value = value;
  }
  
  /**
   * Every field starts as an empty string, so toString and matchesName work on an attribute built
   * with no arguments.
   */
  public QualifiedAttribute() {
    name = "";
    uri = "";
    prefix = "";
    value = "";
  }
  
  public String getName() {
    return name;
  }
  
  public String getUri() {
    return uri;
  }
  
  public void setUri(String uri) {
    this.uri = uri;
  }
  
  public String getPrefix() {
    return prefix;
  }
  
  public String getValue() {
    return value;
  }
  
  // a name with a colon is compared against "prefix:name"
  public boolean matchesName(String aName)
  {
    // A colon at index 0 does not count, so ":a" is compared with the bare name.
    if (aName.indexOf(":") > 0) {
      return aName.equals(prefix + ":" + name);
    }
    return aName.equals(name);
  }
  
  @Override
  public boolean equals(Object obj) {
    if ((obj instanceof String)) {
      return matchesName((String)obj);
    }
    if ((obj instanceof QualifiedAttribute)) {
      QualifiedAttribute a = (QualifiedAttribute)obj;
      return (uri.equals(a.uri)) && (name.equals(a.name));
    }
    
    return super.equals(obj);
  }
  
  @Override
  public int hashCode()
  {
    // hashCode is derived from uri and name, matching equals for attributes.
    return java.util.Objects.hash(uri, name);
  }
  
  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    if (prefix.length() > 0) {
      buffer.append(prefix + ":");
    }
    
    char delimitator;
    // A value containing a double quote is wrapped in single quotes, e.g. a='say "hi"'; any other
    // value uses double quotes.
    if (value.indexOf("\"") >= 0) {
      delimitator = '\'';
    } else
      delimitator = '"';
    buffer.append(name + "=" + delimitator + value + delimitator);
    return buffer.toString();
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
}
