/*
 * Asks the system to enforce contrast behind the navigation bar of the given window.
 */
package app.compat;

import android.view.Window;

public final class NavigationBarContrastHelper {
   public static void enforceNavigationBarContrast(Window window) {
      window.setNavigationBarContrastEnforced(true);
   }
}
