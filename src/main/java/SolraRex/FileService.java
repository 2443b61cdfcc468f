package SolraRex;

import java.io.IOException;

/**
 * A resource service that also lists, renames and resolves files.
 */
interface FileService extends ResourceService {
    FileEntry[] list(String folder, String pattern, String attributes) throws IOException, OperationException;

    boolean rename(String oldName, String newName) throws IOException, OperationException;

    String resolve(String path, String other) throws IOException, OperationException;

    String normalize(String path) throws IOException, OperationException;
}
