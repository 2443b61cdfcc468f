package SolraRex;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Base of the stream components: the source they read, what they moved so far, their settings,
 * and the progress they report to their callback (a DecodeProgressListener).
 */
abstract class StreamComponent {
    /**
     * It has zero length, so one instance can be shared by all components without carrying any
     * data.
     */
    protected static final byte[] DEFAULT_BUFFER = new byte[0];

    protected final Object callback;
    protected ComponentOwner owner;
    /** 2 while the component is busy. */
    protected int state = 0;
    protected InputStream sourceStream;
    protected String inputFile = "";
    protected long bytesTransferred = 0;
    protected int progressDone = 0;
    protected String separator = File.separator;
    private boolean writeToProgressEvent = false;

    protected StreamComponent(Object callback) {
        this.callback = callback;
    }

    /**
     * Reads (query) or writes a setting by name; the value read, "" for a write. This base knows
     * none.
     */
    protected String handleConfig(ParameterRequest option) throws KeyException {
        // Subclasses override this to accept their own settings; any name they do not handle ends
        // here.
        throw new KeyException("The config setting is not known to the component.");
    }

    public void setInputFile(String path) throws KeyException {
        inputFile = path;
        // A file set after a stream drops the stream. setInputStream does not clear inputFile,
        // which still goes out with each progress event.
        sourceStream = null;
    }

    public void setInputStream(InputStream stream) {
        sourceStream = stream;
    }

    protected void closeReader() {
    }

    protected void raiseError(int code, String message) throws KeyException {
        throw new KeyException(code, message);
    }

    protected String normalizePath(String path) {
        return StringUtil.normalizePath(path);
    }

    public boolean isWriteToProgressEvent() {
        return writeToProgressEvent;
    }

    public void setWriteToProgressEvent(boolean value) {
        writeToProgressEvent = value;
    }

    /**
     * Tells the callback of the progress; the data goes with it only when WriteToProgressEvent is
     * set.
     */
    protected void fireProgress(byte[] data, int length, long transferred, int percent) {
        // Callbacks of other types get no progress. The copy is cut to length, so the listener
        // holds only the valid bytes in its own array; a length beyond data.length pads with
        // zeros.
        if (callback instanceof DecodeProgressListener) {
            ((DecodeProgressListener) callback).onProgress(
                    writeToProgressEvent ? Arrays.copyOf(data, length) : null, inputFile, transferred, percent);
        }
    }
}
