package SolraRex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The files of the schema cache: a folder that is made on demand, the files in it whose names
 * match a pattern, and files read and written whole as UTF-8 text. Failures are logged.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Makes the folder (and its parents) when create is set and the folder is given.
     */
    public static void prepare(Logger2 logger, boolean create, String directory) throws OperationException {
        if (!create || StringUtil.isNullOrEmpty(directory)) {
            return;
        }
        File folder = new File(StringUtil.normalizePath(directory));
        // The second isDirectory check covers a folder that another thread or process made between
        // the first check and mkdirs, which then returns false.
        if (!folder.isDirectory() && !folder.mkdirs() && !folder.isDirectory()) {
            throw fail(logger, "The folder " + folder + " could not be created.", null);
        }
    }

    /**
     * The paths of the files in the folder whose names match pattern ('*' stands for any run of
     * characters, case is ignored), sorted by name; none when the folder does not exist.
     */
    public static String[] listFiles(Logger2 logger, String directory, String pattern) {
        if (StringUtil.isNullOrEmpty(directory)) {
            return new String[0];
        }
        File[] files = new File(StringUtil.normalizePath(directory)).listFiles();
        // listFiles gives null for a missing folder, for a path that is not a folder, or on an I/O
        // error.
        if (files == null) {
            return new String[0];
        }
        // File sorts by path, which within one folder is by name; whether case counts follows the
        // platform.
        Arrays.sort(files);
        // Pattern.quote wraps the text in \Q...\E, and each '*' closes the quote, adds .* and
        // reopens it. "*.xml" becomes (?i)\Q\E.*\Q.xml\E, and other regex characters stay literal.
        String regex = "(?i)" + java.util.regex.Pattern.quote(pattern).replace("*", "\\E.*\\Q");
        List<String> found = new ArrayList<String>();
        for (File file : files) {
            // matches needs the whole name to fit, so "a*" does not match "ba".
            if (file.isFile() && file.getName().matches(regex)) {
                found.add(file.getPath());
            }
        }
        return found.toArray(new String[0]);
    }

    public static String readFile(Logger2 logger, String path) throws OperationException {
        try {
            return new String(Files.readAllBytes(new File(StringUtil.normalizePath(path)).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw fail(logger, "The file " + path + " could not be read: " + StringUtil.getMessage(e), e);
        }
    }

    /**
     * Writes the file, replacing what it held; it is written to a temporary file first so that a
     * reader never sees half of it.
     */
    public static void writeFile(Logger2 logger, String content, String path) throws OperationException {
        File file = new File(StringUtil.normalizePath(path));
        try {
            // A random suffix keeps concurrent writers of one path from sharing a temp file.
            File temp = new File(file.getPath() + ".tmp" + StringUtil.newId());
            Files.write(temp.toPath(), content.getBytes(StandardCharsets.UTF_8));
            // The temp file sits in the same folder, so the move is a rename on the same file
            // system.
            Files.move(temp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw fail(logger, "The file " + path + " could not be written: " + StringUtil.getMessage(e), e);
        }
    }

    private static OperationException fail(Logger2 logger, String message, Exception cause) {
        if (logger != null) {
            logger.log(1, LogMessages.CUSTOM_TEXT, message);
        }
        ErrorBuilder error = new ErrorBuilder(ErrorCategory.METADATA, 0, message);
        // Without a cause the error is created fresh; with one, the cause is kept.
        return cause == null ? ConnectorException.create(error) : ConnectorException.wrap(cause, error);
    }
}
