/*
 * A final checked exception that is built from a message string alone.
 */
package unnamed;

public final class MessageException extends Exception {
   public MessageException(String message) {
      super(message);
   }
}
