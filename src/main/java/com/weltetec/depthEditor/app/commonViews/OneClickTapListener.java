package com.weltetec.depthEditor.app.commonViews;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The tap handling of the scalable image views: every touch is taken, and a single tap runs the
 * view's one-click listener when one is set.
 */
class OneClickTapListener extends GestureDetector.SimpleOnGestureListener {
    Runnable oneClickListener;

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (oneClickListener != null) {
            oneClickListener.run();
            return true;
        }
        return false;
    }
}
