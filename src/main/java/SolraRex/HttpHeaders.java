/*
 * Parses raw CRLF-separated header text into an ordered Vector of HeaderField name/value pairs,
 * writes such a Vector back to text, and finds entries by name. An instance holds a raw string and
 * its parsed Vector. setRawHeaders only stores text, so parseRawHeaders must run before the count
 * and indexed getters see it; the string constructor does both. The static helpers work on any
 * Vector the caller supplies, and parse clears that Vector first.
 */
package SolraRex;

import java.util.Vector;

class HttpHeaders
{
  private String rawHeaders = "";
  private Vector headers = new Vector();

  HttpHeaders()
  {
  }

  HttpHeaders(String headers)
  {
    setRawHeaders(headers);
    parseRawHeaders();
  }

  public void setRawHeaders(String rawHeaders) {
    this.rawHeaders = rawHeaders;
  }

  public int getHeaderCount() {
    return headers.size();
  }

  public String getHeaderName(int index) {
    HeaderField header = (HeaderField)headers.elementAt(index);
    return header.getName();
  }

  public String getHeaderValue(int index) {
    HeaderField header = (HeaderField)headers.elementAt(index);
    return header.getValue();
  }

  public void parseRawHeaders() {
    parse(headers, rawHeaders);
  }

  static String extractHeaderName(String line)
  {
    // A null, empty or whitespace-led line (a folded continuation) has no name.
    if ((line == null) || (line.length() == 0) || (isSpaceOrTab(line.charAt(0))))
    {
      return "";
    }
    int colon = line.indexOf(':');
    if (colon == -1) {
      // With no colon the whole line is the name, e.g. "Host" gives "Host".
      colon = line.length();
    }
    return line.substring(0, colon);
  }

  static String extractHeaderValue(String line)
  {
    if ((line == null) || (line.length() == 0) || (isSpaceOrTab(line.charAt(0))))
    {
      // An empty or whitespace-led line is returned whole as its own value, leading whitespace
      // included.
      return line.substring(0);
    }
    // A colon followed by a space is matched first so that the space is dropped: "A: b" gives "b",
    // and "A:b" falls through to the bare colon and also gives "b".
    int cse = line.indexOf(": ");
    if (cse != -1) {
      return line.substring(cse + 2);
    }
    cse = line.indexOf(':');
    if (cse == -1) {
      return "";
    }
    return line.substring(cse + 1);
  }

  public static void parse(Vector headers, String rawHeaders)
  {
    parse(headers, rawHeaders, null);
  }

  public static void parse(Vector headers, String rawHeaders, String[] errors)
  {
    // The Vector is cleared before the empty check, so null or empty input leaves it empty.
    headers.clear();

    if ((rawHeaders == null) || (rawHeaders.length() == 0)) {
      return;
    }
    int pos = 0;

    while (pos < rawHeaders.length())
    {
      String line = "";

      // collect one logical line, joining folded continuation lines
      while (pos < rawHeaders.length())
      {
        // Each pass takes text up to the next CRLF; the loop repeats only while the following line
        // is a fold.
        int crpos = rawHeaders.indexOf("\r\n", pos);
        int epos;
        if (crpos == -1)
        {
          String part = rawHeaders.substring(pos);
          pos = rawHeaders.length();
          line = line + part;
          break;
        }

        epos = crpos;
        String part = rawHeaders.substring(pos, epos);
        line = line + part;
        pos = epos + 2;

        // A CRLF at the very end finishes the line without reading past the text.
        if (pos == rawHeaders.length()) {
          break;
        }

        // A next line starting with a space or tab is a fold, and the CRLF stays inside the
        // logical line: "A: 1\r\n 2" becomes the value "1\r\n 2", since trim only touches the
        // ends.
        if (isSpaceOrTab(rawHeaders.charAt(pos))) {
          line = line + "\r\n";
        }
        else {
          break;
        }
      }

      // Blank lines, e.g. between two CRLF pairs, yield an empty line and are skipped.
      if (line.length() == 0) {
        continue;
      }

      // find the first colon outside of quotes
      int mpos = 0;
      boolean insideQuotes = false;
      for (; mpos < line.length(); 
        mpos++) {
        char c = line.charAt(mpos);
        if (c == '"') {
          // A colon inside double quotes does not split the line: "\"a:b\": c" gives the name
          // "\"a:b\"" and the value "c".
          insideQuotes = !insideQuotes;
        }
        if ((c == ':') && (!insideQuotes)) {
          break;
        }
      }

      String name = "";
      String value = "";

      // A line with no unquoted colon is dropped; when an array is given, errors[0] keeps only the
      // latest such message.
      if (mpos >= line.length()) {
        if (errors != null) {
          errors[0] = ("Invalid header line '" + line + "'.");
        }
        continue;
      }
      // The post-increment steps past the colon so the whitespace scan starts right after it.
      name = line.substring(0, mpos++).trim();

      while ((mpos < line.length()) && (isSpaceOrTab(line.charAt(mpos)))) {
        mpos++;
      }
      value = line.substring(mpos).trim();

      // An empty name replaces the value of the previous entry; with no previous entry it is kept
      // as an entry of its own.
      if ((name.length() == 0) && (!headers.isEmpty()))
      {
        ((HeaderField)headers.lastElement()).setValue(value);
      }

      else
        headers.addElement(new HeaderField(name, value));
    }
  }

  public static String serialize(Vector headers)
  {
    String rawHeaders = "";
    for (int i = 0; i < headers.size(); i++) {
      HeaderField header = (HeaderField)headers.elementAt(i);
      if (header.getName().length() > 0) {
        // An empty-named entry is written as " value", which parse folds into the preceding line.
        rawHeaders = rawHeaders + header.getName() + ":";
      }
      rawHeaders = rawHeaders + " " + header.getValue() + "\r\n";
    }

    return rawHeaders;
  }

  public static boolean containsHeader(Vector headers, String name) {
    for (int i = 0; i < headers.size(); i++) {
      HeaderField header = (HeaderField)headers.elementAt(i);
      if (header.matches(name)) {
        return true;
      }
    }

    return false;
  }

  public static HeaderField findHeader(Vector headers, String name) {
    if (headers == null) {
      // A null Vector yields null rather than a lookup.
      return null;
    }

    for (int i = 0; i < headers.size(); i++) {
      HeaderField header = (HeaderField)headers.elementAt(i);
      if (header.matches(name)) {
        return header;
      }
    }

    return null;
  }

  public static String getHeaderValue(Vector headers, String name) {
    HeaderField header = findHeader(headers, name);
    // A missing header reads as an empty string, the same as a present header with an empty value.
    return header != null ? header.getValue() : "";
  }

  // joins folded lines; line breaks are kept only where the next line is not a continuation
  public static String unfold(String rawHeaders) {
    String unfolded = "";

    int pos = 0;
    while (pos < rawHeaders.length()) {
      int crpos = rawHeaders.indexOf("\r\n", pos);

      if (crpos < 0) {
        unfolded = unfolded + rawHeaders.substring(pos);
        pos = rawHeaders.length();
      }
      else {
        unfolded = unfolded + rawHeaders.substring(pos, crpos);
        pos = crpos + 2;

        // A CRLF is dropped when it ends the text or comes before a space or tab, e.g. "A: 1\r\n
        // 2" unfolds to "A: 1 2".
        if ((pos >= rawHeaders.length()) || (isSpaceOrTab(rawHeaders.charAt(pos)))) {
          continue;
        }
        unfolded = unfolded + "\r\n";
      }
    }

    return unfolded;
  }

  private static boolean isSpaceOrTab(char c) {
    return (c == ' ') || (c == '\t');
  }
}
