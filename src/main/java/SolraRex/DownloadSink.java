/*
 * Collects transferred bytes into either a caller-supplied stream or a file it creates, and counts
 * the bytes that pass through write or read. Callers pick the destination with open, then write or
 * read, then close. The toFile and closeInput flags record which streams close shuts without
 * force.
 */
package SolraRex;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DownloadSink
        extends DataSink {
    String contentType = "";
    String location = "";

    String fileName = "";
    int mode = 0;
    boolean closed = false;
    OutputStream output = null;
    boolean toFile = false;
    InputStream input = null;
    boolean closeInput = false;

    long byteCount = 0;
    String tag = "";
    int bufferSize = 0;

    DownloadSink(int bufferSize) {

        this.bufferSize = bufferSize;

    }

    /**
     * A non-null stream wins and is used as given. Otherwise both directory and fileName must be
     * non-empty, or open returns with output still null. Example: directory "out" and fileName
     * "a.bin" give the path "out/a.bin".
     */
    public void open(String directory, OutputStream stream, boolean overwrite) throws KeyException {

        if (stream != null) {
            this.toFile = false;
            this.output = stream;
        } else if ((directory == null) || (directory.length() <= 0) || (this.fileName == null) || (this.fileName.length() <= 0)) {
            return;
        } else {
            this.toFile = true;

            if (!directory.endsWith("/")) {
                directory = directory + "/";
            }
            // Without overwrite, an existing target file fails with error 613 before any stream is
            // opened, so that file is left untouched.
            if (!overwrite) {
                File file = new File(directory + this.fileName);
                if (file.exists()) {
                    throw new KeyException(613, "LocalFile exists and Overwrite is set to False.");
                }
            }
            try {
                this.output = new BufferedOutputStream(new FileOutputStream(directory + this.fileName));
            } catch (IOException ex) {
                throw new KeyException(ex);
            }
        }
    }

    public void write(byte[] data) throws IOException {
        if ((data == null) || (data.length <= 0)) {
            return;
        }

        // The count is taken before the null check, so bytes are tallied even when open set no
        // destination.
        this.byteCount += data.length;

        if (this.output != null) {
            this.output.write(data);
        }
    }

    public int read(byte[] Buff) throws IOException {

        int count;

        count = this.input.read(Buff);
        // The end-of-stream result -1 and zero-length reads are not added to the total.
        if (count > 0) {
            this.byteCount += count;
        }

        return count;
    }

    public void close(boolean force) throws IOException {
        // A caller-supplied stream stays open unless force is set, while a file stream opened by
        // open is always closed.
        if (( this.output != null ) && ((this.toFile ) || (force))){
            this.output.close();
        }

        if ((this.input != null) && ((this.closeInput) || (force))){
            this.input.close();
        }
    }

    public void closeQuietly(boolean force){
        try{
            close(force);
        }catch(IOException e){

        }
    }

    public int getByteCount(){
        return toInt(this.byteCount);
    }
}
