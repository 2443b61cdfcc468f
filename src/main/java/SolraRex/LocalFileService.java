/*
 * Opens, reads and sizes local files, turning each path into a File: a path starting with file: is
 * parsed as a URI, anything else is used as a file system path. The location and temporary
 * arguments are not used.
 */
package SolraRex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Local files, named by a file: URI or a plain path.
 */
class LocalFileService implements ResourceService {
    private final ServiceContext context;

    LocalFileService(ServiceContext context) {
        this.context = context;
    }

    @Override
    public InputStream getInputStream(String path, String location, boolean temporary) throws IOException {
        return new FileInputStream(toFile(path));
    }

    @Override
    public OutputStream getOutputStream(String path, String location, boolean temporary) throws IOException {
        // Replaces any existing content, since the stream is not opened for appending.
        return new FileOutputStream(toFile(path));
    }

    @Override
    public String read(String path) throws IOException {
        // Decodes the whole file as UTF-8.
        return new String(Files.readAllBytes(toFile(path).toPath()), StandardCharsets.UTF_8);
    }

    @Override
    public long getSize(String path) {
        // Gives 0 for a file that does not exist, as File.length does.
        return toFile(path).length();
    }

    private static File toFile(String path) {
        // URI.create throws IllegalArgumentException for a malformed file: URI, and new File(URI)
        // rejects one that is not absolute and hierarchical.
        return path.startsWith("file:") ? new File(URI.create(path)) : new File(path);
    }
}
