/*
 * Wraps an SshAuthConnection and relays each of its callbacks to an optional SshAuthListener,
 * dropping them when no listener is set. The constructor builds the connection with itself as
 * owner and, unless another callback object is supplied, as callback target too. It then applies
 * defaults while the connection's configuring flag is true. decodeValue delegates to the
 * connection and turns KeyException into an unchecked SshRuntimeException.
 */
package SolraRex;

public class SshAuthClient implements SshAuthCallbacks {

    private SshAuthConnection conn = null;
    private SshAuthListener listen = null;

    /**
     * Both shorter constructors chain to the three-argument form, passing null for the missing
     * listener and callback.
     */
    public SshAuthClient() {
        this(null);
    }

    public SshAuthClient(SshAuthListener listener) {
        this(listener, null);
    }

    public SshAuthClient(SshAuthListener listener, Object cb) {

        this.listen = listener;
        try {
            // Passing a cb gives the connection that object instead of this one as its callback
            // target.
            this.conn = new SshAuthConnection(this, cb == null ? this : cb);
            // configuring is true only while the defaults below are applied: debug off, zero
            // retries, and empty username and password.
            conn.configuring = true;
			
                    conn.setDebug(false);
                    conn.setRetries(0);
                    conn.setUsername("");
                    conn.setPassword("");
        } catch (KeyException ke){
		
        }
        // Cleared even when a setter threw KeyException, because the catch above swallows it and
        // skips the remaining setters.
        conn.configuring = false;
    }

    public String decodeValue(String input) {
        try {
            // A KeyException from decode surfaces as the unchecked SshRuntimeException, so callers
            // need no throws clause.
            return conn.decode(input);
        } catch (KeyException e) {
            throw new SshRuntimeException(e);
        }
    }

    /**
     * Each forward method passes its arguments unchanged and in the same order to the listener
     * method of the same name, and does nothing when the listener is null.
     */
    @Override
    public void forwardLog(String LoggingLevel, String LoggingMessage, int IsLoggingMessage, String LogMessage) {
        if (listen != null) {
            listen.forwardLog(LoggingLevel, LoggingMessage, IsLoggingMessage, LogMessage);
        }
    } 

    @Override
    public void forwardNotice(String Message, String DirectoryName, String KeySignatureFileName) {
        if (listen != null) {
            listen.forwardNotice(Message, DirectoryName, KeySignatureFileName);
        }
    } 

    @Override
    public void forwardClose() {
        if (listen != null) {
            listen.forwardClose();
        }
    } 

    @Override
    public void forwardError(String WarningLevel, String LoggingLevel, int IsWarningError, String LogMessage) {
        if (listen != null) {
            listen.forwardError(WarningLevel, LoggingLevel, IsWarningError, LogMessage);
        }
    } 

    @Override
    public void forwardCode(int Code, String CodeType) {
        if (listen != null) {
            listen.forwardCode(Code, CodeType);
        }
    } 

    @Override
    public void forwardPair(String PairType, String FieldName) {
        if (listen != null) {
            listen.forwardPair(PairType, FieldName);
        }
    } 

    /**
     * The record is relayed at once on the calling thread, with no buffering, so the listener sees
     * records in the order the connection reports them.
     */
    @Override
    public void forwardRecord(String RecordType, String RecordIndex, String ChunkIndex, String FieldValue) {
        if (listen != null) {
            listen.forwardRecord(RecordType, RecordIndex, ChunkIndex, FieldValue);
        }
    } 

    @Override
    public void forwardTriple(String TripleType, String DiagnosticInformation, String Diagnostic) {
        if (listen != null) {
            listen.forwardTriple(TripleType, DiagnosticInformation, Diagnostic);
        }
    } 

    @Override
    public void forwardItem(String Item, String ItemType, String ItemValue) {
        if (listen != null) {
            listen.forwardItem(Item, ItemType, ItemValue);
        }
    } 

    @Override
    public void forwardText(String TextType) {
        if (listen != null) {
            listen.forwardText(TextType);
        }
    } 

    @Override
    public void forwardQuad(String TripleType, String DiagnosticInformation, String DiagnosticType, String Diagnostic) {
        if (listen != null) {
            listen.forwardQuad(TripleType, DiagnosticInformation, DiagnosticType, Diagnostic);
        }
    } 

    /**
     * All eight values are relayed in declared order, ints and strings alike, with no conversion.
     */
    @Override
    public void forwardDetailed(int ContentsLengthValue, String QueueKeyFileName, int QueueKeyExpiration, String KeyType, String httpversioncontrolvalue, String httpstatuscontrol, String ServerResponse, int NumberOfBytes) {
        if (listen != null) {
            listen.forwardDetailed(ContentsLengthValue, QueueKeyFileName, QueueKeyExpiration, KeyType, httpversioncontrolvalue, httpstatuscontrol, ServerResponse, NumberOfBytes);
        }
    } 
}
