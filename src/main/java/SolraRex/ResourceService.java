/*
 * Declares access to resources by path: streams to read or write them, a whole-text read and a
 * size lookup, each of which may fail with IOException or OperationException.
 */
package SolraRex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes resources named by a path or URI.
 */
interface ResourceService {
    InputStream getInputStream(String path, String location, boolean temporary) throws IOException, OperationException;

    OutputStream getOutputStream(String path, String location, boolean temporary) throws IOException, OperationException;

    String read(String path) throws IOException, OperationException;

    long getSize(String path) throws IOException, OperationException;
}
