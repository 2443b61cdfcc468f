/*
 * Pairs a SecureMessage with a MessageDocument parsed from its envelope header data. It is built
 * either from an existing message or by decoding raw bytes.
 */
package SolraRex;

//
//Holds a message together with the document loaded from it
//
class SerializedMessageHolder
{
    public SecureMessage message = null;
    public MessageDocument document = null;

    public SerializedMessageHolder(SecureMessage msg)
    {
        message = msg;

        document = new MessageDocument();
        DocumentReader.load(document, message.envelope.header.data);
    }

    public SerializedMessageHolder(byte[] messageBytes)
    {
        message = new SecureMessage();
        document = new MessageDocument();

        message.decode(messageBytes);
        DocumentReader.load(document, message.envelope.header.data);
    }

    public byte[] toBytes()
    {
        // Only the message is encoded; the document is not consulted, and a null message gives
        // EMPTY_BYTES.
        return (message == null) ?
            Constants.EMPTY_BYTES : message.encode();
    }
}
