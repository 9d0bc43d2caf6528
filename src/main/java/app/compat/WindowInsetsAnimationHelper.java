/*
 * Builds WindowInsetsAnimation bounds from lower and upper insets, and changes one system bar
 * appearance flag on a controller.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;

public final class WindowInsetsAnimationHelper {
   public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static void setSystemBarsLightAppearance(WindowInsetsController controller) {
      // Value 0 under mask 8 clears only APPEARANCE_LIGHT_STATUS_BARS and leaves the other
      // appearance bits as they were.
      controller.setSystemBarsAppearance(0, 8);
   }
}
