package SolraRex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A token store in a file (the OAuthSettingsLocation of a connection), as name=value lines. The
 * file is read for every read and written for every change, so that connections of other
 * processes using the same file see the values; a missing file holds no values and is made (with
 * its folder) by the first change.
 */
public class FileTokenStore implements KeyStore {
    private final File file;

    public FileTokenStore(String path) {
        this.file = new File(path);
    }

    @Override
    public boolean hasProperty(String name) throws Exception {
        return load().containsKey(name);
    }

    @Override
    public String getProperty(String name) throws Exception {
        return load().getProperty(name);
    }

    @Override
    public void setProperty(String name, String value) throws Exception {
        // The class lock serializes the read-change-write across every store in this process; it
        // does not hold off other processes writing the same file.
        synchronized (FileTokenStore.class) {
            Properties values = load();
            // A null value removes the name, as Properties cannot hold null.
            if (value == null) {
                values.remove(name);
            } else {
                values.setProperty(name, value);
            }
            save(values);
        }
    }

    @Override
    public void setIntProperty(String name, int value) throws Exception {
        setProperty(name, String.valueOf(value));
    }

    @Override
    public void removeProperty(String name) throws Exception {
        synchronized (FileTokenStore.class) {
            Properties values = load();
            // The file is rewritten only when the name was present, so removing an absent name
            // leaves it untouched.
            if (values.remove(name) != null) {
                save(values);
            }
        }
    }

    private Properties load() throws Exception {
        Properties values = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            }
        }
        return values;
    }

    private void save(Properties values) throws Exception {
        File folder = file.getAbsoluteFile().getParentFile();
        // An existing folder is left alone; a folder that cannot be made is an OAuth error.
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw ErrorFactory.createMessageException(0, "The folder of the OAuth settings file {0} could not be made.", ErrorCategory.OAUTH, file.getPath());
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // store writes a timestamp comment line and escapes characters as the properties
            // format requires.
            values.store(out, null);
        }
    }
}
