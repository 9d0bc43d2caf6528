/*
 * Startup component contract: AppInitializer creates every class in dependencies first, then calls
 * create with the application context.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
   List<Class<? extends Initializer<?>>> dependencies();

   T create(Context context);
}
