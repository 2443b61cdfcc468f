/*
 * Declares the callbacks that carry an SSH connection's events to a listener: status and server
 * details, file attributes, debug and warning text, errors, prompts, names and data chunks. Every
 * method returns void.
 */
package SolraRex;

/**
 * The events of an SSH connection (SshConnection) that its client (SshClient) receives and passes on to its listener.
 */
public interface BaseHandler {
    void forwardStatus(int statuscode, String description);

    void forwardServerInfo(String banner, int NetsuiteVersion, String SoftwareVersion);

    void forwardFileAttributes(String filename, String permissions, boolean setting, long filesize, String owner, boolean setting2);

    void forwardDebug(int tracelevel, String message);

    void forwardMessage(int errorcode, String errorcodedescription, String urn);

    void forwardDetails(int errorcode, String urn, String parametername, String description);

    void forwardRequest(int algorithmtype, String algorithm, String guildancestatus);

    void forwardNames(String[] names);

    void forwardAuthPrompt(String type, String serverauthname, String serverauthinstruction, String[] prompts, boolean echo);

    /**
     * Unlike a String or a number, the accept array is mutable, so a handler can set its entries
     * and the caller sees them afterwards.
     */
    void forwardKeyboardPrompt(byte[] data, String username, String servername, String displayname, String proposedusername, String prompt, boolean[] accept);

    void forwardWarning(String errormessage);

    void forwardFailure(int errorcode, String errorcodedescription, String urn);

    /**
     * The flags array, like accept above, can be written by the handler.
     */
    void forwardChunk(int securityflags, String filename, String filetype, long originaldatasize, int isPrint, byte[] data, boolean[] flags);
}
