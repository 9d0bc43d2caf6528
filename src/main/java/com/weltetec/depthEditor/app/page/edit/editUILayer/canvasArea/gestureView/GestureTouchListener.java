/*
 * View touch listener that passes every MotionEvent straight to a GestureAdapter and returns the
 * adapter's answer as the consumed flag.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import android.view.MotionEvent;
import android.view.View;

import gesture.GestureAdapter;
import gesture.GestureAdapter;

/**
 * 把触摸事件转交给手势检测器的监听器。
 */
public final class GestureTouchListener implements View.OnTouchListener {

    public final int flags;
    public final GestureAdapter touchHandler;

    public GestureTouchListener(GestureAdapter touchHandler, int flags) {
        this.flags = flags;
        this.touchHandler = touchHandler;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // If this returns false for ACTION_DOWN, Android stops sending that gesture's later events
        // to this view, so drags and pinches would never reach the adapter.
        return touchHandler.onTouch(v, event);
    }
}
