package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the internal metadata of a SuiteQL view, named "<view>_internal.rsd". No such files come
 * with the driver: a view's metadata is its InternalViewCatalog entry alone, given as the header
 * row (other:isinternal set) with no column rows, so the columns come from sampling the view.
 */
public class MetadataLoader {
    private static final String SUFFIX = "_internal.rsd";

    /**
     * The location is where resource files would be read; none are, so it is not used.
     */
    public MetadataLoader(Configuration connection, String location) {
    }

    /**
     * The catalog entry of the view the resource name stands for (compared without regard to
     * case), or null when there is none.
     */
    public String[] findResource(String name) {
        if (name == null || !name.toLowerCase().endsWith(SUFFIX)) {
            return null;
        }
        String title = name.substring(0, name.length() - SUFFIX.length());
        for (String[] entry : InternalViewCatalog.getInternalViews()) {
            for (int i = 1; i + 1 < entry.length; i += 2) {
                if (entry[i].equals("title") && entry[i + 1].equalsIgnoreCase(title)) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * The rows of the resource: here the header row only, with info:name the view's title,
     * info:description its description and every other:... pair as it stands.
     */
    public List<SearchResult> loadRows(String[] resource) {
        SearchResult header = new SearchResult();
        for (int i = 1; i + 1 < resource.length; i += 2) {
            if (resource[i].equals("title")) {
                header.set("info:name", resource[i + 1]);
            } else if (resource[i].equals("description")) {
                header.set("info:description", resource[i + 1]);
            } else {
                header.set(resource[i], resource[i + 1]);
            }
        }
        List<SearchResult> rows = new ArrayList<SearchResult>();
        rows.add(header);
        return rows;
    }
}
