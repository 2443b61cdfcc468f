package SolraRex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and writes local files as text in one of the driver's encodings: 0 ISO-8859-1, 1 US-ASCII,
 * 2 UTF-8.
 */
public final class FileEncoder {
    private FileEncoder() {
    }

    /**
     * The text of the file at path (its %APPDATA% and other %NAME% parts expanded) in the encoding.
     */
    public static String encode(ConnectorRequest request, String path, int encoding) throws OperationException {
        File file = new File(StringUtil.normalizePath(path));
        try {
            // The whole file is read into memory; bytes not valid in the charset become
            // replacement characters rather than an error.
            return new String(Files.readAllBytes(file.toPath()), charset(encoding));
        } catch (IOException e) {
            throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.DATA_SOURCE, 0, "The file " + file.getPath() + " could not be read: {0}"));
        }
    }

    /**
     * Writes text to the file at path in the encoding, after what the file holds when append is
     * set, otherwise in its place; missing folders are made.
     */
    public static void writeFile(ConnectorRequest request, String text, String path, int encoding, boolean append) throws OperationException {
        File file = new File(StringUtil.normalizePath(path));
        try {
            File folder = file.getAbsoluteFile().getParentFile();
            if (folder != null && !folder.isDirectory()) {
                // The mkdirs result is not checked; if the folder cannot be made, Files.write
                // raises the IOException reported below.
                folder.mkdirs();
            }
            // Characters that ISO-8859-1 or US-ASCII cannot hold are written as '?'.
            byte[] bytes = text.getBytes(charset(encoding));
            if (append) {
                // CREATE with APPEND makes the file when it is missing and otherwise adds to its
                // end.
                Files.write(file.toPath(), bytes, java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
            } else {
                // Without options Files.write creates the file or truncates it.
                Files.write(file.toPath(), bytes);
            }
        } catch (IOException e) {
            throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.DATA_SOURCE, 0, "The file " + file.getPath() + " could not be written: {0}"));
        }
    }

    /**
     * Writes text like writeFile when key is null or not encrypted (CryptoKeyConfig.DEFAULT); a key
     * that asks for encryption is refused, as no file cipher is part of this build.
     */
    public static void writeFileWithKey(CryptoKeyConfig key, String text, String path, int encoding, boolean append) throws OperationException {
        if (key != null && key.encrypted) {
            throw ErrorFactory.createMessageException(0, "The file {0} was not written: encrypted files are not part of this build.", ErrorCategory.DATA_SOURCE, path);
        }
        // writeFile does not read request, so null is passed.
        writeFile(null, text, path, encoding, append);
    }

    private static Charset charset(int encoding) {
        switch (encoding) {
            case 0:
                return StandardCharsets.ISO_8859_1;
            case 1:
                return StandardCharsets.US_ASCII;
            // Any other code, negative ones included, means UTF-8.
            default:
                return StandardCharsets.UTF_8;
        }
    }
}
