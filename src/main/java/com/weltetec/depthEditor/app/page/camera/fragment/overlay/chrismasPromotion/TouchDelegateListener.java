package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every action value forwards to the handler's onTouch, and its result decides whether the touch event is
 * consumed.
 */
public final class TouchDelegateListener implements View.OnTouchListener {
    public final int action;
    public final DraggableTouchListener handler;

    public TouchDelegateListener(DraggableTouchListener handler, int action) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch(this.action) {
            default:
            return this.handler.onTouch(v, event);
        }
    }
}
