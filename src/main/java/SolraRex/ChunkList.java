/*
 * A labelled list of byte arrays that goes through one record in both directions: readFrom and
 * writeTo each handle the label string first and then an array of byte chunks, in the same order.
 */
package SolraRex;

import java.util.Vector;

class ChunkList {

    public String label;
    public Vector<byte[]> chunks;

    public ChunkList() {
        label = "";
        chunks = new Vector<byte[]>();
    }

    public void readFrom(DataReader reader) {
        reader.startRecord();

        label = reader.readString();

        reader.startArray();
        // New chunks are appended to the existing ones rather than replacing them, so reading
        // twice into one object keeps both arrays' chunks.
        while (reader.hasNext()) {
            byte[] chunk = reader.readBytes();
            chunks.add(chunk);
        }
        reader.endArray();

        reader.endRecord();
    }

    public void writeTo(DataWriter writer) {
        writer.startRecord();

        writer.writeString(label);

        writer.startArray();
        for (int i = 0; i < chunks.size(); i++) {
            writer.writeBytes(chunks.get(i));
        }
        writer.endArray();

        writer.endRecord();
    }

    @Override
    public String toString() {
        // Returns only the label, with nothing about the chunks.
        return label;
    }
}
