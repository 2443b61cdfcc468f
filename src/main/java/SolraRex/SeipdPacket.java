package SolraRex;

class SeipdPacket extends BaseConfig {
    public SeipdPacket() {
        initialize(30, 4, false);
        // Fixed mode for this packet kind, set after initialize so it is not overwritten.
        this.mode = 3;
    }

    @Override
    public String toString() {
        // Called for its effect on output, which the flags below append to.
        super.toString();
        byte[] rg = getBody();
        if (rg != null && rg.length > 0) {
            output.append("\r\n\t\t\tFeatures:");
            // Each low bit of the first body byte marks one feature; higher bits are not reported.
            if ((rg[0] & 1) != 0) output.append(" [v1 SEIPD]");
            if ((rg[0] & 2) != 0) output.append(" [Reserved (AEAD Encrypted Data Packet (packet 20) and v5 SKESK)]");
            if ((rg[0] & 4) != 0) output.append(" [Reserved (v5 Public Key and 32 octets fingerprint)]");
            if ((rg[0] & 8) != 0) output.append(" [v2 SEIPD]");
        }
        return output.getText();
    }
}
