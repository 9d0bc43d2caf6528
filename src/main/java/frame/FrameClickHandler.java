package frame;

import android.view.View;

/**
 * Click target of ZebraClickListener kind 11. Nothing in the tree creates that kind or shows
 * which views this handler binds, so a click does nothing.
 */
public final class FrameClickHandler {

    public static void handleClick(FrameClickHandler handler, View v) {
    }
}
