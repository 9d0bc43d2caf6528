/*
 * Stops the system from enforcing contrast behind the navigation bar of the given window.
 */
package app.compat;

import android.view.Window;

public final class NavigationBarContrastResetHelper {
   public static void disableNavigationBarContrast(Window window) {
      window.setNavigationBarContrastEnforced(false);
   }
}
