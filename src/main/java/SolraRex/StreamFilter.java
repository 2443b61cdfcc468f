package SolraRex;

/**
 * A byte filter run over written data: next() gives the byte the next data byte is combined with,
 * and update(b) feeds it the data byte itself.
 */
interface StreamFilter {
    int next();

    /**
     * Takes the plain data byte, not the combined result from next().
     */
    void update(byte b);
}
