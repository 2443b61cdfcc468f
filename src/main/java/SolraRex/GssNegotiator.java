package SolraRex;

import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Map;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.LoginContext;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * A GSS-API exchange (the JDK's org.ietf.jgss): the subclass names the mechanism and takes the
 * token the exchange produces. With useKerberos and a user, the user signs in to Kerberos with
 * the password (JAAS Krb5LoginModule); otherwise the credentials already at hand are used.
 */
abstract class GssNegotiator {
    public abstract Oid getMechanism();

    public abstract Oid getCredentialMechanism();

    /** Takes a token of the exchange; returns the reply to send back, or null. */
    public abstract byte[] processToken(byte[] token);

    public abstract void log(String message);

    /**
     * Runs the first step of the exchange with the service spn ("service@host"), handing its
     * token to neg. Failures come as KeyException.
     */
    public static void negotiate(GssNegotiator neg, String user, String password, String spnUser, String spnPassword,
            String spn, String realm, String domain, boolean useKerberos) {
        // The step is built once. It runs either as the Kerberos subject or with the credentials
        // already at hand.
        PrivilegedExceptionAction<Void> step = () -> {
            GSSManager manager = GSSManager.getInstance();
            GSSName server = manager.createName(spn, GSSName.NT_HOSTBASED_SERVICE);
            // A null name takes the default credential for the mechanism; INITIATE_ONLY because
            // this side only starts the context.
            GSSCredential credential = manager.createCredential(null, GSSCredential.DEFAULT_LIFETIME,
                    neg.getCredentialMechanism(), GSSCredential.INITIATE_ONLY);
            GSSContext context = manager.createContext(server, neg.getMechanism(), credential, GSSContext.DEFAULT_LIFETIME);
            try {
                neg.log("Initiating the security context for " + spn);
                // An empty input token starts the exchange. Only this first token is produced
                // here; a reply returned by processToken is not fed back.
                neg.processToken(context.initSecContext(new byte[0], 0, 0));
            } finally {
                // The context is disposed in finally, so it is released even when initSecContext
                // throws.
                context.dispose();
            }
            return null;
        };
        try {
            if (useKerberos && user != null && !user.isEmpty()) {
                String principal = user.contains("@") || realm == null || realm.isEmpty() ? user : user + "@" + realm;
                neg.log("Signing in to Kerberos as " + principal);
                LoginContext login = new LoginContext("", new Subject(), callbacks -> {
                    for (Callback c : callbacks) {
                        if (c instanceof NameCallback) {
                            ((NameCallback) c).setName(principal);
                        } else if (c instanceof PasswordCallback) {
                            ((PasswordCallback) c).setPassword(password == null ? new char[0] : password.toCharArray());
                        }
                    }
                }, new javax.security.auth.login.Configuration() {
                    @Override
                    public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
                        Map<String, String> options = new HashMap<String, String>();
                        // With refreshKrb5Config, the Kerberos configuration is read again at each
                        // login.
                        options.put("refreshKrb5Config", "true");
                        return new AppConfigurationEntry[] {new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
                                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options)};
                    }
                });
                login.login();
                // The step runs with the tickets the login put into the subject.
                Subject.doAs(login.getSubject(), step);
            } else {
                step.run();
            }
        } catch (Exception e) {
            // Subject.doAs wraps the step's exceptions in PrivilegedActionException. Unwrapping it
            // reports the real cause on both paths.
            Throwable cause = e instanceof java.security.PrivilegedActionException ? e.getCause() : e;
            neg.log("Negotiation failed: " + KeyException.describe(cause));
            throw new KeyException(cause, 0, "Cannot get SPNEGO/Kerberos authentication token: " + KeyException.describe(cause));
        }
    }
}
