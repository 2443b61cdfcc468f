/*
 * Opens a Session2 from a URL, user, password and options string.
 */
package SolraRex;

public abstract interface SessionProvider
{
  public abstract Session2 connect(String url, String user, String password, String options)
    throws Exception;
}
