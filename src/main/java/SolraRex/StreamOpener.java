package SolraRex;

import java.io.InputStream;

/**
 * An interface which is used to open stream.
 */
public interface StreamOpener
{
    /**
     * Open the stream.
     *
     * @param configuration Connection configuration.
     * @param column to open.
     * @param virtualColumn result entry for the column.
     * @return InputStream that will contain the data read.
     * @throws Exception
     */
    public InputStream openStream(Configuration configuration, Column column, SearchResult virtualColumn) throws Exception;
}
