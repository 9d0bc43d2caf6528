/*
 * Turns off decor fitting so window content lays out behind the system bars; the call requires API
 * level 30 or newer.
 */
package app.window;

import android.view.Window;

public final class WindowUtils {

    public static void enableEdgeToEdge(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
