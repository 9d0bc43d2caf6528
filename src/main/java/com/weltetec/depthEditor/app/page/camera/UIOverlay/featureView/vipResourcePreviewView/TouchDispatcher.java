/*
 * Touch listener that forwards every touch event to a GestureAdapter and returns its result. All
 * branches of kind make the same call, so kind does not change behavior.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import android.view.MotionEvent;
import android.view.View;

import gesture.GestureAdapter;
import gesture.GestureAdapter;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final GestureAdapter target;

    public TouchDispatcher(GestureAdapter target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                return ((GestureAdapter) target).onTouch(view, event);
            case 1:
                return ((GestureAdapter) target).onTouch(view, event);
            default:
                return target.onTouch(view, event);
        }
    }
}
