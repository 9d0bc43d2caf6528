/*
 * Clears only the light-navigation-bar appearance bit, because appearance 0 under that mask leaves
 * the other system bar flags unchanged.
 */
package app.ui.insets;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
