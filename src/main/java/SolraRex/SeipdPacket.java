package SolraRex;

class SeipdPacket extends TypedValue {
    public SeipdPacket() {
        init(30, 4, false);
        // Fixed indent for this packet kind, set after init so it is not overwritten.
        this.indent = 3;
    }

    @Override
    public String toString() {
        // Called for its effect on out, which the flags below append to.
        super.toString();
        byte[] rg = getBytes();
        if (rg != null && rg.length > 0) {
            out.append("\r\n\t\t\tFeatures:");
            // Each low bit of the first body byte marks one feature; higher bits are not reported.
            if ((rg[0] & 1) != 0) out.append(" [v1 SEIPD]");
            if ((rg[0] & 2) != 0) out.append(" [Reserved (AEAD Encrypted Data Packet (packet 20) and v5 SKESK)]");
            if ((rg[0] & 4) != 0) out.append(" [Reserved (v5 Public Key and 32 octets fingerprint)]");
            if ((rg[0] & 8) != 0) out.append(" [v2 SEIPD]");
        }
        return out.getText();
    }
}
