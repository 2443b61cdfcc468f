/*
 * Request error that always carries the fixed code 310 and the given message.
 */
package SolraRex;

class InvalidRequestException extends KeyException {
   public InvalidRequestException(String message) {
      super(310, message);
   }
}
