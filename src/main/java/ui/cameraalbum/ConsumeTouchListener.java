package ui.cameraalbum;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on locked VIP items in bindMenu's album list. Returning true also keeps the item view's own
 * click and long-click handling from running.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {

    // Swallows every touch so the item cannot be interacted with.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        event.getActionMasked();
        return true;
    }
}
