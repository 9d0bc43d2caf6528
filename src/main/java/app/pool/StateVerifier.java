/*
 * Tracks whether a pooled object has been released: throwIfReleased throws IllegalStateException
 * while FactoryPool has the flag set.
 */
package app.pool;

public abstract class StateVerifier {
   public static final class StateVerifierImpl extends StateVerifier {
      /**
       * Volatile, so a release on one thread is seen by checks on other threads.
       */
      public volatile boolean released;

      public final void throwIfReleased() {
         if (this.released) {
            throw new IllegalStateException("Already released");
         }
      }
   }
}
