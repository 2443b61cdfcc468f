/*
 * Holds the settings for one connection as public mutable fields, with a port lookup that falls
 * back to a default.
 */
package SolraRex;

public class ConnectionOptions {
   public boolean useSsl = true;
   public boolean verifyCertificate = true;
   public String host;
   public String url;
   public String user;
   public String password;
   public int port;
   public int defaultPort;
   public String database;
   public String token;
   public String schema;
   public int timeoutSeconds;
   public String[] tables;
   public String name;
   public int retryCount = 0;

   public ConnectionOptions() {
      this.port = '\uffff';
   }

   public int getPort() {
      return this.port == '\uffff' ? this.defaultPort : this.port;
   }
}
