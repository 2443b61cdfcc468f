package SolraRex;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The connection's log: messages go to the file named by the Logfile property when their level is
 * at most the Verbosity property (1 to 5, default 1).
 */
public class Logger2 {
    /**
     * One log per path and verbosity, shared by connections; guarded by its own lock.
     */
    private static final HashMap<String, Logger2> LOGS = new HashMap<String, Logger2>();

    private final String path;
    private final int verbosity;

    private Logger2(String path, int verbosity) {
        this.path = path;
        this.verbosity = verbosity;
    }

    /**
     * The log of a connection, or null when it names no Logfile.
     */
    static Logger2 forConnection(Configuration connection) {
        String file = connection.getProperty("Logfile");
        if (StringUtil.isNullOrEmpty(file)) {
            return null;
        }
        String path = StringUtil.normalizePath(file);
        int verbosity = connection.getIntProperty("Verbosity", 1);
        synchronized (LOGS) {
            // Keyed by both, so two verbosities on one file get separate objects.
            String key = path + "|" + verbosity;
            Logger2 log = LOGS.get(key);
            if (log == null) {
                log = new Logger2(path, verbosity);
                LOGS.put(key, log);
            }
            return log;
        }
    }

    /**
     * Writes message, with {0}, {1}, ... filled from params, when level is at most the verbosity.
     */
    public void log(int level, String category, String message, Object... params) {
        // Level 1 always passes, since verbosity is at least 1.
        if (level > verbosity) {
            return;
        }
        // Quotes are doubled so MessageFormat keeps them: "it's {0}" keeps its apostrophe.
        String text = params == null || params.length == 0 ? message : MessageFormat.format(message.replace("'", "''"), params);
        String line = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()) + "\t" + level + "\t" + category + "\t" + text + System.lineSeparator();
        // The lock serializes writers of this object only; the file is reopened in append mode for
        // each line.
        synchronized (this) {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(path, true), StandardCharsets.UTF_8)) {
                out.write(line);
            } catch (IOException e) {
                // The log cannot be written: the message is dropped, the operation goes on.
            }
        }
    }
}
