/*
 * Hosts a full-size ResultSurfaceView as the bottom child of a FrameLayout, alongside the
 * result-page bounds, a gesture listener holder and a frame gesture tracker. The surface is built
 * in an instance initializer, so it exists before any constructor body or setState call runs, and
 * setState only stores the bounds reference.
 */
package com.weltetec.depthEditor.app.page.result.view.canvasArea;

import app.editor.frame.FrameGestureHandler;
import app.result2.ResultPageBounds;
import app.result2.ResultSurfaceView;
import app.result2.SurfaceCallbackAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewHolder;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService;

public class ResultPageCanvasAreaView extends FrameLayout {

    public ResultPageBounds state;

    public final ResultSurfaceView surfaceView; // nonnull
    public final GestureViewHolder<GestureViewService> gestureListeners = new GestureViewHolder<>();
    public final FrameGestureHandler gestureTracker = new FrameGestureHandler();

    public ResultPageCanvasAreaView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    {
        // Java runs this block right after super(), so getContext() already returns the context
        // passed to the constructor.
        ResultSurfaceView surfaceView = new ResultSurfaceView(getContext(), null, 0);
        SurfaceCallbackAdapter surfaceCallback = new SurfaceCallbackAdapter(surfaceView);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        this.surfaceView = surfaceView;

        // Index 0 keeps the surface beneath any child added later, and MATCH_PARENT on both axes
        // makes it fill the frame.
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setState(ResultPageBounds state) {
        this.state = state;
    }
}
