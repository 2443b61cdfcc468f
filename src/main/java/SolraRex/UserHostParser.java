package SolraRex;

/**
 * Reads a user name with an optional host: user, user@host, 'user'@'host'.
 */
public class UserHostParser {
    private final TokenStream tokens;
    private String userName;
    private String hostName;

    public UserHostParser(TokenStream tokens) {
        this.tokens = tokens;
    }

    public void parse() throws OperationException {
        Token user = tokens.next();
        // Bare, quoted and string tokens are all taken, so 'user' works as well as user.
        if (user.getKind() != Token.Kind.WORD && user.getKind() != Token.Kind.QUOTED && user.getKind() != Token.Kind.STRING) {
            throw tokens.error("Syntax error at position " + user.getPosition() + " near " + user + ": a user name is expected.");
        }
        userName = user.text;
        Token host = tokens.peek();
        // user@host may arrive as one @-prefixed parameter token; one starting with @@ is not
        // taken as a host.
        if (host.getKind() == Token.Kind.PARAMETER && host.text.startsWith("@") && !host.text.startsWith("@@")) {
            // substring(1) drops the @: "@localhost" gives "localhost".
            hostName = tokens.next().text.substring(1);
        } else if (tokens.accept("@")) {
            host = tokens.next();
            if (host.isEnd()) {
                throw tokens.unexpected("a host name");
            }
            hostName = host.text;
        }
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The host, or null when none was given.
     */
    public String getHostName() {
        return hostName;
    }
}
