/*
 * Decides whether a home-page touch is an edge swipe to intercept, and forwards swipe events to
 * the side-slide presenter. onTouchUp receives the raw events. On ACTION_DOWN it stores the time
 * and x position and arms tracking only for touches in the outer 24% bands. On MOVE, UP or CANCEL
 * it returns true once the gesture has lasted over 30 ms and moved over 10 px. leftEdgeTouch, set
 * there, makes onTouchDown route events to the blur listener for a left-edge start and to the
 * camera listener otherwise.
 */
package com.weltetec.depthEditor.app.page.home;

import android.view.MotionEvent;

import com.weltetec.depthEditor.app.page.home.sideSlideView.SideSlidePresenter;

public final class HomeSideSlideTouchListener implements TouchHandler {

    public final BaseNewHomeActivity activity;

    /**
     * Wall-clock milliseconds of the last ACTION_DOWN, compared against later events.
     */
    public long downTime;

    public float downX;

    /**
     * True only when the last ACTION_DOWN landed in an edge band; while false, no event is
     * intercepted.
     */
    public boolean swipeTracking;

    /**
     * True when the tracked swipe started in the left band, false for the right band.
     */
    public boolean leftEdgeTouch;

    public HomeSideSlideTouchListener(BaseNewHomeActivity activity) {
        this.activity = activity;

        this.downTime = 0;
        this.downX = 0;
        this.swipeTracking = false;
        this.leftEdgeTouch = false;
    }

    @Override
    public final boolean onTouchDown(MotionEvent event) {
        final SideSlidePresenter presenter = activity.pageContext.getSideSlidePresenter();
        if (leftEdgeTouch) {
            // The presenter listeners are called with a null view and receive only the event.
            presenter.blurTouchListener.onTouch(null, event);
        } else {
            presenter.cameraTouchListener.onTouch(null, event);
        }
        return true;
    }

    @Override
    public final boolean onTouchUp(MotionEvent event) {
        final BaseNewHomeActivity activity = this.activity;
        if (activity.binding == null) {
            return false;
        }
        if (event == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float posX = event.getX();
            // touches within 24% of the width from either edge start a side swipe
            final float gate = activity.binding.clContainer.getWidth() * 0.24f;
            downX = posX;
            downTime = System.currentTimeMillis();
            // With a width of 1000: gate = 240, so x in (240, 760) is ignored, x = 100 is a
            // left-edge swipe and x = 900 a right-edge one. Exactly 240 or 760 also counts as an
            // edge.
            if (posX > gate && posX < (activity.binding.clContainer.getWidth() - gate)) {
                swipeTracking = false;
                return false;
            }
            leftEdgeTouch = posX < gate;
            swipeTracking = true;
            // The down event itself is never intercepted, only the MOVE, UP or CANCEL that follows
            // it.
            return false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (!swipeTracking) {
                return false;
            }
            // Both limits must be passed. A 50 ms touch that moves 8 px, or a 20 ms flick of 40
            // px, is not intercepted.
            if (System.currentTimeMillis() - downTime > 30L
                    && Math.abs(downX - event.getX()) > 10.0f) {
                return true;
            }
            return false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!swipeTracking) {
                return false;
            }
            if (System.currentTimeMillis() - downTime > 30L
                    && Math.abs(downX - event.getX()) > 10.0f) {
                return true;
            }
            return false;
        }
        return false;
    }
}
