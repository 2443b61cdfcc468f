package SolraRex;

/**
 * The application a thread works for (ThreadLocalHolder): where its files are.
 */
class ThreadContext {
    private final String root;

    ThreadContext(String root) {
        this.root = root;
    }

    /**
     * The file path of an application path: "~/" stands for the application's root.
     */
    public String mapPath(String path) {
        // Only a leading "~/" is mapped, e.g. "~/data/a.txt" becomes root combined with
        // "data/a.txt"; other paths pass unchanged.
        return path.startsWith("~/") ? PathUtil.combine(root, path.substring(2)) : path;
    }
}
