package SolraRex;

/**
 * Base of the lists of views a connection offers besides its tables: the names and descriptions
 * of the views, loaded once (loadViews) when the list is enabled.
 */
abstract class ViewListBase {
    protected final Configuration config;
    protected boolean enabled;
    protected String[] names;
    protected String[] descriptions;
    private boolean loaded;

    protected ViewListBase(Configuration config) {
        this.config = config;
    }

    /**
     * Fills names and descriptions (calling finishLoading when done).
     */
    protected abstract void loadViews() throws Exception;

    /**
     * Whether the view (its number and path) is one the statement may read.
     */
    protected abstract boolean acceptView(int viewId, String viewPath, SelectQuery query) throws Exception;

    /**
     * Marks the views as loaded.
     */
    protected void finishLoading() {
        loaded = true;
    }

    /**
     * The names of the views; none when the list is not enabled or its views are not loaded.
     */
    public String[] getNames() throws Exception {
        if (enabled) {
            loadViews();
        }
        return loaded && names != null ? names : new String[0];
    }

    /**
     * The descriptions of the views, in the order of getNames.
     */
    public String[] getDescriptions() throws Exception {
        return getNames().length == 0 ? new String[0] : descriptions;
    }
}
