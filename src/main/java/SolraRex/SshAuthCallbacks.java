/*
 * Declares the events that an SshAuthConnection holds a receiver for, each one a forward method
 * taking string and int fields. SshAuthListener extends this interface and adds nothing, so a
 * listener takes the same calls.
 */
package SolraRex;

/**
 * The events of an SshAuthConnection that its client (SshAuthClient) receives and passes on to its listener.
 */
public interface SshAuthCallbacks {
    void forwardLog(String LoggingLevel, String LoggingMessage, int IsLoggingMessage, String LogMessage);

    void forwardNotice(String Message, String DirectoryName, String KeySignatureFileName);

    /**
     * This is the only event that carries no fields.
     */
    void forwardClose();

    void forwardError(String WarningLevel, String LoggingLevel, int IsWarningError, String LogMessage);

    void forwardCode(int Code, String CodeType);

    void forwardPair(String PairType, String FieldName);

    void forwardRecord(String RecordType, String RecordIndex, String ChunkIndex, String FieldValue);

    void forwardTriple(String TripleType, String DiagnosticInformation, String Diagnostic);

    void forwardItem(String Item, String ItemType, String ItemValue);

    void forwardText(String TextType);

    void forwardQuad(String TripleType, String DiagnosticInformation, String DiagnosticType, String Diagnostic);

    /**
     * This is the widest event, with eight fields, three of them ints.
     */
    void forwardDetailed(int ContentsLengthValue, String QueueKeyFileName, int QueueKeyExpiration, String KeyType, String httpversioncontrolvalue, String httpstatuscontrol, String ServerResponse, int NumberOfBytes);
}
