/*
 * Namespace-aware path filter. parseFilter compiles a lenient PathMatcher from the filter text,
 * and matching, keyword resolution and entry listing all go through that matcher. The mode read
 * from the schema entry decides whether prefix lookup uses the matcher's exact mappings, the
 * inherited lookup, or both.
 */
package SolraRex;

import java.util.Hashtable;

class NamespaceFilter
    extends PathFilterBase {
  /**
   * Mode 0 allows both exact mappings and the inherited lookup, 1 allows only exact mappings, and
   * 2 allows only the inherited lookup.
   */
  private int mode;
  private PathMatcher matcher;

  public NamespaceFilter(ResultSet parent, int index, SchemaEntry entry) throws
      Exception {
    super(parent, index, entry);
    mode = SchemaOptions.getNamespaceMode(entry);
  }

  private boolean allowsExact() {
    return mode == 1 || mode == 0;
  }

  private boolean allowsPrefix() {
    return mode == 2 || mode == 0;
  }

  private String findMapping(String prefix) {
    for (int i = 0; i < matcher.getMappingCount(); i++) {
      if (StringUtil.equalsExact(prefix, matcher.getPrefix(i))) {
        return matcher.getUri(i);
      }
    }
    return null;
  }

  @Override
  protected String wildcardIfEmpty(String value) {
    return StringUtil.isNullOrEmpty(value) ? "/*/*" : value;
  }

  /**
   * Only a default reset drops the matcher; any other reset keeps the compiled pattern.
   */
  @Override
  protected void resetFilter(boolean defaultFilter) throws Exception {
    if (defaultFilter) {
      matcher = null;
    }
  }

  @Override
  protected boolean matchesFilter(String value, int filterIndex) {
    return matcher != null && matcher.matches(resolvePath(value, filterIndex, true));
  }

  /**
   * This method and the two count/entry methods below use the matcher without a null check, so
   * parseFilter must have run first.
   */
  @Override
  protected String resolveKeyword(String keyword) throws Exception {
    return matcher.matches(keyword) ? matcher.getMatch() : null;
  }

  @Override
  protected int getCount() {
    return matcher.getEntryCount();
  }

  @Override
  protected String getEntry(int index) {
    return matcher.getEntry(index);
  }

  @Override
  protected boolean[] parseFilter(String value, String name) {
    matcher = new PathMatcher();
    matcher.setLenient(true);
    matcher.setPattern(value);
    matcher.compile();

    // A name ending in "]" after trimming sets the first returned flag to false; any other name
    // sets it to true.
    boolean excludeMode = name.trim().endsWith("]");
    return new boolean[] {! excludeMode, false};
  }

  @Override
  protected String lookupName(String prefix) {
    if (matcher == null) {
      return null;
    }
    String uri = null;
    // Exact mappings are tried first, and the inherited lookup runs only when they yield null or
    // empty.
    if (allowsExact()) {
      uri = findMapping(prefix);
    }
    if (StringUtil.isNullOrEmpty(uri) && allowsPrefix()) {
      uri = super.lookupName(prefix);
    }
    return uri;
  }

  @Override
  protected void countOccurrence(String prefix, Hashtable<String, int[]> counters) {
    // A new prefix starts at {1, 0}. The second slot counts occurrences and the first stays 1, so
    // two calls for one prefix give {1, 2}.
    int[] counter = counters.containsKey(prefix) ? counters.get(prefix) :
        new int[] {
        1, 0};
    counter[1]++;
    counters.put(prefix, counter);
  }
}
