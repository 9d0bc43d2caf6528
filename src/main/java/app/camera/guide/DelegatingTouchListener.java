/*
 * View touch listener that forwards every touch event to the GestureAdapter given at construction
 * and returns that adapter's result as the consumed flag.
 */
package app.camera.guide;

import android.view.MotionEvent;
import android.view.View;

import gesture.GestureAdapter;

public final class DelegatingTouchListener implements View.OnTouchListener {
    public final int touchId;
    public final GestureAdapter handler;

    public DelegatingTouchListener(GestureAdapter gestureAdapter, int touchId) {
        this.touchId = touchId;
        this.handler = gestureAdapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int id = this.touchId;
        return this.handler.onTouch(view, motionEvent);
    }
}
