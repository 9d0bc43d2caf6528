/*
 * Unchecked exception that AppInitializer throws to wrap failures in class lookup, construction,
 * dependencies and create; it can be built from a message, a cause or both.
 */
package app.startup;

public final class InitializationException extends RuntimeException {
   public InitializationException(String message) {
      super(message);
   }

   public InitializationException(Throwable cause) {
      super(cause);
   }

   public InitializationException(String message, Throwable cause) {
      super(message, cause);
   }
}
