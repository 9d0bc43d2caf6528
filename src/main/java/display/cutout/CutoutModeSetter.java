/*
 * Sets the given window layout params so that content is always laid out into the display cutout
 * area.
 */
package display.cutout;

import android.view.WindowManager;

public final class CutoutModeSetter {
    public static void setAlwaysInCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
