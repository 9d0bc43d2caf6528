/*
 * Starts an empty WindowInsets.Builder that has no insets set yet.
 */
package app.compat;

import android.view.WindowInsets;

public final class WindowInsetsBuilders {
   public static WindowInsets.Builder newBuilder() {
      return new WindowInsets.Builder();
   }
}
