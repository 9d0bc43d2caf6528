/*
 * Runs the startup Initializer classes named in a metadata Bundle and creates each one at most
 * once, after its dependencies. discoverAndInitialize collects each key whose value equals a
 * string resource and whose class implements Initializer. It then passes each class to
 * initializeRecursively, which builds it with its no-argument constructor, initialises its
 * dependencies depth-first, calls create with the application context and caches the result by
 * class. A set of classes in progress detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
   /**
    * Lock that guards the one-time creation of sInstance.
    */
   public static final Object sLock;
   /**
    * Volatile, so the unlocked first check in getInstance never sees a half-built instance.
    */
   public static volatile AppInitializer sInstance;
   /**
    * Holds the application context, not the caller's, so the shared instance doesn't keep an
    * activity alive.
    */
   public final Context appContext;
   /**
    * Maps each initializer class to what create returned. A present key means done even when the
    * value is null, because containsKey is checked.
    */
   public final HashMap initialized;
   /**
    * Kept across calls, so a later call walks earlier classes again but gets their cached results.
    */
   public final HashSet discovered;

   static {
      sLock = new Object();
   }

   public AppInitializer(Context context) {
      this.appContext = context.getApplicationContext();
      this.discovered = new HashSet();
      this.initialized = new HashMap();
   }

   public static AppInitializer getInstance(Context context) {
      // Checked again under the lock so that racing threads create only one instance. Later calls
      // with other contexts get the first instance.
      if (sInstance == null) {
         synchronized (sLock) {
            if (sInstance == null) {
               sInstance = new AppInitializer(context);
            }
         }
      }
      return sInstance;
   }

   public final void discoverAndInitialize(Bundle metadata) {
      // Metadata entries carrying this value name initializer classes.
      String startupValue = this.appContext.getString(2131886287);

      // A null bundle does nothing.
      if (metadata != null) {
         try {
            // One in-progress set per discovery call, shared through the whole recursion.
            HashSet initializing = new HashSet();
            Iterator<String> keys = metadata.keySet().iterator();

            while (keys.hasNext()) {
               String key = keys.next();
               // Passing null as the default means missing or non-string values never match; the
               // key must be a fully qualified class name.
               if (startupValue.equals(metadata.getString(key, null))) {
                  Class component = Class.forName(key);
                  // A named class that doesn't implement Initializer is skipped without error.
                  if (Initializer.class.isAssignableFrom(component)) {
                     this.discovered.add(component);
                  }
               }
            }

            // HashSet order is unspecified, but each class's dependencies are always created
            // before the class.
            for (Class component : (HashSet<Class>) this.discovered) {
               this.initializeRecursively(component, initializing);
            }
         } catch (ClassNotFoundException e) {
            throw new InitializationException(e);
         }
      }
   }

   public final Object initializeRecursively(Class component, HashSet initializing) {
      boolean tracing = androidx.tracing.Trace.isEnabled();

      try {
         if (tracing) {
            Trace.beginSection(component.getSimpleName());
         }

         // Example: A depends on B and B on A. A is marked, B is marked, and B then asks for A,
         // which is found here. Because the nested call runs inside the try below, the caller gets
         // this exception wrapped in two InitializationExceptions.
         if (initializing.contains(component)) {
            throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
         }

         HashMap initialized = this.initialized;
         Object result;
         // A class already created returns its cached result without being built again.
         if (!initialized.containsKey(component)) {
            // Marked before its dependencies are visited so that a path back to it is caught as a
            // cycle.
            initializing.add(component);

            try {
               // Requires an accessible no-argument constructor; any failure to build it is
               // wrapped below.
               Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
               List dependencies = initializer.dependencies();
               if (!dependencies.isEmpty()) {
                  for (Class dependency : (List<Class>) dependencies) {
                     // Dependencies that are already cached are skipped and not looked up again.
                     if (!initialized.containsKey(dependency)) {
                        this.initializeRecursively(dependency, initializing);
                     }
                  }
               }

               result = initializer.create(this.appContext);
               // The class leaves the in-progress set only after create succeeds.
               initializing.remove(component);
               initialized.put(component, result);
            } catch (Throwable t) {
               // Wraps every failure here, including ones from dependencies and from create
               // itself.
               throw new InitializationException(t);
            }
         } else {
            result = initialized.get(component);
         }

         return result;
      } finally {
         Trace.endSection();
      }
   }
}
