/*
 * Base ConstraintLayout that routes its own touch stream into abstract hooks for first touch,
 * one-pointer move, second pointer down, two-pointer pinch move, second pointer up and final
 * release. onTouchEvent is final, so subclasses change behaviour only through these hooks, through
 * an optional GestureDetector that can consume events first, and through the cancelEvent flag.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * @Description 触摸手势View
 */
public abstract class BaseGestureView extends ConstraintLayout {

    public TouchListener touchListener;
    public GestureDetector gestureDetector;
    /**
     * While true, onTouchEvent returns false at once, before the detector or any hook runs.
     */
    public boolean cancelEvent;

    public BaseGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Masking strips the pointer index, so secondary pointer down and up events match their
        // case labels.
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;

        if (cancelEvent) {
            return false;
        }

        // When the detector reports an event as handled, it takes that event entirely and no hook
        // runs for it.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                cancelEvent = false;
                onGestureDown(event);
                // Returning true on down keeps this view receiving the rest of the gesture's
                // events.
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                onSecondPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Exactly two pointers count as a pinch; one pointer, or three or more, go to
                // onGestureMove.
                if (event.getPointerCount() == 2) {
                    onPinchMove(event);
                } else {//根据触摸点的个数来进行对应操作
                    onGestureMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                onGestureUp();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondPointerUp(event);
                break;
        }
        return super.onTouchEvent(event);
    }

    public abstract void onGestureDown(MotionEvent event);

    public abstract void onGestureMove(MotionEvent event);

    public abstract void onSecondPointerDown(MotionEvent event);

    public abstract void onPinchMove(MotionEvent event);

    public abstract void onSecondPointerUp(MotionEvent event);

    public abstract void onGestureUp();

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    /**
     * Overload that only stores the listener for subclasses to cast; it does not register anything
     * with View's own listener mechanism.
     */
    public void setOnTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public void setCancelEvent(boolean cancel) {
        cancelEvent = cancel;
    }

    public interface TouchListener {
    }
}
