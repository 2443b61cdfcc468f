package SolraRex;

import java.io.File;

/**
 * The checks a directory listing makes on each file.
 */
final class FileSearch {
    private FileSearch() {
    }

    /**
     * True when the file passes the filter (no filter passes all); a directory passes when the
     * search goes into subdirectories.
     */
    static boolean matches(File file, FileFilter filter, int depth, boolean recursive) {
        // Directories skip the filter when recursing so their contents can still be searched;
        // depth is not read.
        if (recursive && file.isDirectory()) {
            return true;
        }
        return filter == null || filter.accept(file);
    }

    /**
     * Hidden files are left out of listings.
     */
    static boolean isExcluded(File file) {
        return file.isHidden();
    }
}
