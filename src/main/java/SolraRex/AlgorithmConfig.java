package SolraRex;

/**
 * The algorithm lists an SSH connection offers, each a comma-separated list of SSH names; an
 * empty list leaves the SSH library's defaults.
 */
class AlgorithmConfig {
    protected String compressionAlgorithms = "";
    protected String cipherAlgorithms = "";
    protected String macAlgorithms = "";

    public void setCompressionAlgorithms(String algorithms) {
        // Null is kept as "", so the lists are never null.
        this.compressionAlgorithms = algorithms == null ? "" : algorithms;
    }

    public void setCipherAlgorithms(String algorithms) {
        this.cipherAlgorithms = algorithms == null ? "" : algorithms;
    }

    public void setMacAlgorithms(String algorithms) {
        this.macAlgorithms = algorithms == null ? "" : algorithms;
    }
}
