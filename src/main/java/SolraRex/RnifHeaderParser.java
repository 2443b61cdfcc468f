/*
 * Abstract parser for a named header. setValue loads raw text under the inherited lock and then
 * calls parseSections, which subclasses implement with readRequiredField and the write helpers.
 * The write helpers append to a ByteList, and writeString marks the header present; setValue
 * clears that mark after parsing.
 */
package SolraRex;

public abstract class RnifHeaderParser
    extends FieldReader {
  protected String value = "";
  protected boolean present = false;

  private String headerName = "";
  /**
   * Only 0 and 1 pass validateVersion; any other value makes getVersion throw code 3004.
   */
  private int version = 1;

  public RnifHeaderParser(Object oParent, String name) {
    super(null, oParent);
    headerName = name;
  }

  protected int getVersion() throws KeyException {
    validateVersion();
    return version;
  }

  private void validateVersion() throws KeyException {
    if (version < 0 || version >= 2) {
      throw new KeyException(3004, "Invalid RNIF version value.");
    }
  }

  /**
   * parseSections runs after load, so it reads fields from the new value. present ends false even
   * if parsing wrote strings.
   */
  public void setValue(String value, boolean compress) throws KeyException {
    synchronized (lock) {
      reset();
      setLoaded(true);
      this.value = value;
      load(value);
      parseSections();
      if (compress) {
        super.compress();
      }
      present = false;
    }
  }

  protected abstract void parseSections() throws KeyException;

  /**
   * Returns true after reading an existing field and false for a missing optional one. A missing
   * required field throws code 3007 with a message naming the header and the field.
   */
  protected boolean readRequiredField(String name, boolean required) throws
      KeyException {
    synchronized (lock) {
      if (hasField(name)) {
        readField(name);
        return true;
      }
      else if (required) {
        String errorMessage = headerName + " header is missing the required field \"" + name + "\".";
        throw new KeyException(3007, errorMessage);
      }
      return false;
    }
  }

  protected void writeField(ByteList buffer, String name, boolean required) throws
      KeyException {
    // The field's value is read only if the field exists; a missing optional field writes an empty
    // string.
    String value = readRequiredField(name, required) ? getFieldValue() : "";
    buffer.appendString(value);
  }

  protected void writeFieldOrDefault(ByteList buffer, String name,
                                     String defaultName, boolean required) throws
      KeyException {
    writeField(buffer, name, required);
    // After name is written, defaultName must exist or code 3007 is thrown; its value is not
    // written.
    readRequiredField(defaultName, true);
  }

  protected void writeString(ByteList buffer, String value) {
    buffer.appendString(value);
    present = true;
  }

  protected void writeFlag(ByteList buffer, boolean flag) {
    writeString(buffer, (flag ? "Yes" : "No"));
  }
}
