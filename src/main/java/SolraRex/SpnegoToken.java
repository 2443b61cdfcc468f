/*
 * Produces a Base64-encoded SPNEGO token. createSpnegoToken builds an instance, attaches the
 * caller's debug buffer and runs GssNegotiator.negotiate with it. It then returns whatever encoded
 * token processToken stored, or throws KeyException if nothing was kept.
 */
package SolraRex;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

class SpnegoToken extends GssNegotiator
{
  /**
   * Set once in the static block and returned by both mechanism getters; stays null if the Oid
   * constructor throws.
   */
  private static Oid kerberosOid = null;
  private byte[] tokenBytes = null;
  private StringBuffer debugLog = null;

  static {
    try {
      kerberosOid = new Oid("1.3.6.1.5.5.2");  // OID for SPNEGO
    }
    catch (GSSException e) { }
  }

  @Override
  public Oid getMechanism()
  {
    return kerberosOid;
  }

  @Override
  public Oid getCredentialMechanism()
  {
    return kerberosOid;
  }

  @Override
  public byte[] processToken (byte[] token)
  {
    // Keep the encoded token; no reply token is returned.
    tokenBytes = Base64Util.encode (token);
    return null;
  }

  @Override
  public void log (String message)
  {
    // Logging is a no-op unless a debug buffer was supplied; each message is terminated with CRLF.
    if (debugLog != null)
      debugLog.append(message).append("\r\n");
  }

  public static byte[] createSpnegoToken (String loginUser, String loginPassword, String spnUser,
      String spnPassword, String spn, String realm, String domain, boolean useKerberos,
      StringBuffer debugBuffer)
  {
    SpnegoToken token = new SpnegoToken ();
    token.debugLog = debugBuffer;
    GssNegotiator.negotiate (token, loginUser, loginPassword, spnUser, spnPassword, spn, realm, domain, useKerberos);
    // A null or zero-length stored token means negotiation produced nothing usable, so the error
    // code 0 exception is thrown instead of returning.
    if (token.tokenBytes != null && token.tokenBytes.length > 0)
      return token.tokenBytes;
    throw new KeyException (0, "Cannot get SPNEGO/Kerberos authentication token.");
  }
}
