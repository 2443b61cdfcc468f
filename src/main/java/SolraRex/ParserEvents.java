package SolraRex;

/**
 * The events a parser component reports to its owner; ParserForwarder passes each on to the
 * listener it was given.
 */
public interface ParserEvents {
    void onError(int category, String value);

    void onElementText(String element, int type, String value);

    void onComment(int category, String value);

    void onInstruction(int category, String context);

    void onEndElement(String feed, int level);

    void onWarning(int reason, String message, String code);

    void onStartElementAttributes(String componentid, int ref, String name, int id, String context, int[] updatedAttributes);

    void onStartElement(String root, int componentid, String ref, int name, String id);

    void onAttribute(String root, int componentid, String id, int namespaceid, String name, int attributeid, int value);

    void onData(byte[] data, String value, String qosLevel, String messageId, boolean[] capture);

    void onLog(String value);
}
