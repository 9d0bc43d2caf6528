/*
 * Object pooling on top of androidx SynchronizedPool. FactoryPool hands out a pooled object, or
 * asks its Factory for a new one when the pool is empty. On release it runs a Resetter before
 * offering the object back. Objects that implement Poolable have their StateVerifierImpl.released
 * flag cleared on acquire and set on release, so code that holds the verifier can detect use after
 * release. createPool pairs a size and a factory with a resetter that does nothing.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

public final class FactoryPools {
   // Leaves released objects unchanged.
   public static final FactoryPools.Resetter<Object> NO_OP_RESETTER = new FactoryPools.Resetter<Object>() {
      @Override
      public final void reset(Object object) {
      }
   };

   /**
    * The size is the most idle objects the pool keeps; SynchronizedPool rejects a size of zero or
    * less with IllegalArgumentException.
    */
   public static FactoryPools.FactoryPool createPool(int size, FactoryPools.Factory factory) {
      return new FactoryPools.FactoryPool(new SynchronizedPool(size), factory, NO_OP_RESETTER);
   }

   public static final class FactoryPool<T> implements Pool<T> {
      public final Factory<T> factory;
      public final Pool<T> pool;
      public final FactoryPools.Resetter<T> resetter;

      public FactoryPool(SynchronizedPool pool, Factory factory, FactoryPools.Resetter resetter) {
         this.pool = pool;
         this.factory = factory;
         this.resetter = resetter;
      }

      @Override
      public final T acquire() {
         // Null means no idle object is pooled, so the first acquire on a new pool always goes to
         // the factory.
         Object pooled = this.pool.acquire();
         Object instance = pooled;
         if (pooled == null) {
            instance = this.factory.create();
            // Logs only when the FactoryPools tag is loggable at VERBOSE (2).
            if (Log.isLoggable("FactoryPools", 2)) {
               Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
         }

         // Cleared for new objects as well as reused ones, so each object that is handed out
         // counts as live.
         if (instance instanceof FactoryPools.Poolable) {
            ((FactoryPools.Poolable) instance).getStateVerifier().released = false;
         }

         return (T) instance;
      }

      @Override
      public final boolean release(T object) {
         // The flag is set and the resetter runs even when the pool is full and the object is then
         // dropped.
         if (object instanceof FactoryPools.Poolable) {
            ((FactoryPools.Poolable) object).getStateVerifier().released = true;
         }

         this.resetter.reset(object);
         // Returns false when the pool is already full. SynchronizedPool throws
         // IllegalStateException if the same object is released twice without an acquire between.
         return this.pool.release(object);
      }
   }

   public interface Factory<T> {
      T create();
   }

   public interface Poolable {
      /**
       * Gives the pool the verifier whose released flag it sets.
       */
      StateVerifier.StateVerifierImpl getStateVerifier();
   }

   public interface Resetter<T> {
      void reset(T object);
   }
}
