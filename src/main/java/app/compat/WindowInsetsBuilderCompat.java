/*
 * Starts a WindowInsets.Builder that is filled with the values of the existing insets.
 */
package app.compat;

import android.view.WindowInsets;

public final class WindowInsetsBuilderCompat {
   public static WindowInsets.Builder newBuilder(WindowInsets insets) {
      return new WindowInsets.Builder(insets);
   }
}
