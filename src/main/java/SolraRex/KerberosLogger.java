/*
 * Forwards the Kerberos session's log callbacks to a LogWriter under the category Kerberos,
 * prefixing each message with [Kerberos]. Packet events always log at level 3. After detach, every
 * call is silently dropped.
 */
package SolraRex;

class KerberosLogger extends KerberosSession {
   private LogWriter logger = null;

   public KerberosLogger(Object first, Object second, LogWriter logger) {
      super(first, second);
      this.logger = logger;
   }

   @Override
   public void logMessage(int level, String message, String category) {
      if (this.logger != null) {
         this.logger.log(level, "[Kerberos] " + message, "Kerberos");
      }

   }

   @Override
   public void logPacket(int direction, String description) {
      if (this.logger != null) {
         this.logger.log(3, "[Kerberos] Direction: " + direction + ", Description: " + description, "Kerberos");
      }

   }

   /**
    * Drops the writer so later callbacks log nothing.
    */
   public void detach() {
      this.logger = null;
   }
}
