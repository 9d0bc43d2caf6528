/*
 * A full-size canvas container that stacks a GL render view under two FrameLayout overlay layers.
 * It creates touch listener groups and gesture handlers along with the view but does not attach
 * them here. setState only stores the state.
 */
package com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea.gestureView.tuneEditGesture.TuneEditGestureController;

import canvasareastate.SubCanvasAreaState;

import canvasgesture.CanvasGestureHandler;

import gesture.GestureHandler;

import glrender.GlRenderView;

import touch.TouchListener;
import touch.TouchListenerGroup;

public class SubCanvasAreaView extends FrameLayout {
    // state
    public SubCanvasAreaState state;

    // gl render view
    public final GlRenderView glRenderView;

    // layers
    public final FrameLayout canvasLayerB;
    public final FrameLayout canvasLayerC;

    // touch listeners
    public final TouchListenerGroup<TouchListener> touchListenersA = new TouchListenerGroup<>();
    public final TouchListenerGroup<TouchListener> touchListenersB = new TouchListenerGroup<>();

    /**
     * The handlers and listener groups are built at field initialization; nothing in this class
     * registers or invokes them.
     */
    public final GestureHandler gestureHandlerA = new GestureHandler();
    public final com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea.gestureView.tuneEditGesture.TuneEditGestureHandler tuneEditGestureHandler = new com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea.gestureView.tuneEditGesture.TuneEditGestureHandler();

    public final TuneEditGestureController gestureHandlerB = new TuneEditGestureController();
    public final CanvasGestureHandler gestureHandlerC = new CanvasGestureHandler();

    /*============================================================================================*/

    // constructors
    public SubCanvasAreaView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // gl
        glRenderView = new GlRenderView(getContext());
        // Explicit child indices fix the z-order: the GL view at 0 is drawn first, so it lies
        // beneath canvasLayerB at 1 and canvasLayerC at 2. -1 is MATCH_PARENT.
        addView(glRenderView, 0, new LayoutParams(-1, -1));

        // layers
        canvasLayerB = new FrameLayout(getContext());
        addView(canvasLayerB, 1, new LayoutParams(-1, -1));

        canvasLayerC = new FrameLayout(getContext());
        addView(canvasLayerC, 2, new LayoutParams(-1, -1));
    }

    /*============================================================================================*/

    public GlRenderView getGlRenderView() {
        return glRenderView;
    }

    /**
     * Only stores the state; no method of this class reads it.
     */
    public void setState(SubCanvasAreaState state) {
        this.state = state;
    }
}
