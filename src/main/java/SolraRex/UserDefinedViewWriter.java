/*
 * Writes a JSON object that maps view names to query strings into the file at path, holding the
 * inherited lock from open until close. open takes the lock and empties the buffer, and writeEntry
 * appends one name:{"query":...} member. close adds the closing brace, replaces any existing file
 * with a write using the default key, and releases the lock. With no entries, close only deletes
 * the existing file. writeEntry needs a prior open, because buffer is null before the first one.
 */
package SolraRex;

class UserDefinedViewWriter extends FileWriterBase {
    StringBuilder buffer;

    public UserDefinedViewWriter(String path, Logger2 logger) {
        super(path, logger);
    }

    public void open() throws OperationException {
        this.getLock().acquire();
        if (this.buffer == null) {
            this.buffer = new StringBuilder();
        } else {
            this.buffer.setLength(0);
        }

    }

    public void close() throws OperationException {
        // A non-empty buffer means at least one entry, since writeEntry always starts with the
        // opening brace.
        if (this.buffer != null && this.buffer.length() > 0) {
            this.buffer.append(StringUtil.NEWLINE).append("}");
            // Any old file is deleted before the new content is written.
            if (StringUtil.fileExists(this.path)) {
                StringUtil.deleteFile(this.path);
            }

            try {
                FileEncoder.writeFileWithKey(CryptoKeyConfig.DEFAULT, this.buffer.toString(), this.path, 2, false);
            } catch (OperationException ex) {
                if (this.logger != null) {
                    this.logger.log(1, LogMessages.VIEWS, "[UserDefinedViewWriter] Closing the user defined view failed. Error: {0}", StringUtil.getMessage(ex));
                }

                // A failed write gives the lock back too, so the next open does not wait for it.
                try {
                    this.getLock().release();
                } catch (OperationException releaseError) {
                }
                throw ex;
            }

            // The buffer is cleared after a successful write.
            this.buffer.setLength(0);
        } else if (StringUtil.fileExists(this.path)) {
            StringUtil.deleteFile(this.path);
        }

        try {
            // A failure to release the lock is logged, not thrown.
            this.getLock().release();
        } catch (OperationException ex) {
            if (this.logger != null) {
                this.logger.log(3, LogMessages.VIEWS, "[UserDefinedViewWriter] Closing the user defined view failed. Error: {0}", StringUtil.getMessage(ex));
            }
        }

    }

    public void writeEntry(String name, String query) {
        // The first entry opens the object and later entries are preceded by a comma, giving
        // {"v1":{"query":"..."},"v2":{...}} once close adds the brace.
        if (this.buffer.length() == 0) {
            this.buffer.append("{").append(StringUtil.NEWLINE);
        } else {
            this.buffer.append(",").append(StringUtil.NEWLINE);
        }

        this.buffer.append("\t").append(StringUtil.quoteJson(name)).append(":{").append(StringUtil.NEWLINE);
        this.buffer.append("\t\t\"query\":").append(StringUtil.quoteJson(query)).append(StringUtil.NEWLINE);
        this.buffer.append("\t}");
    }
}
