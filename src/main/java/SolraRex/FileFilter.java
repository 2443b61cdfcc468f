package SolraRex;

import java.io.File;

/**
 * Says which files a listing keeps.
 */
interface FileFilter {
    /**
     * True to keep the file in the listing.
     */
    boolean accept(File file);
}
