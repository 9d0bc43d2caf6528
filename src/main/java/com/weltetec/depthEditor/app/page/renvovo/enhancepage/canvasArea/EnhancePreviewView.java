/*
 * SurfaceView for the enhance preview. It registers a surface callback built from itself, and the
 * first setState posts one DispatchRunnable task. requestRender posts a render task to the
 * renderer, but only when a renderer, a positive view size and a source id are all present.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.preview.PreviewController;
import app.render4.PositionTransformTextures;
import app.beauty.presets.TaskRunnable;
import app.tasks2.DispatchRunnable;
import app.page.zoom.PageZoomController;
import app.page.zoom.PreviewSurfaceCallback;

public class EnhancePreviewView extends SurfaceView {
    public final Object lock = new Object();
    public final PositionTransformTextures surfaceHolderCallbacks = new PositionTransformTextures();
    public PreviewController renderer;
    public PageZoomController state;
    /**
     * Makes setState post its task once, however many times the state is replaced.
     */
    public boolean renderScheduled;

    public EnhancePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        final SurfaceHolder holder = getHolder();
        holder.addCallback(new PreviewSurfaceCallback(this));
    }

    public void setState(PageZoomController state) {
        this.state = state;
        if (!renderScheduled) {
            post(new DispatchRunnable(this, 2));
            renderScheduled = true;
        }
    }

    public final void requestRender() {
        // Returns silently when rendering is not possible. state is read without a null check, so
        // setState must run before a renderer is assigned and this is called.
        synchronized (lock) {
            if (renderer == null
                    || state.viewWidth <= 0 || state.viewHeight <= 0
                    || TextUtils.isEmpty(state.getSourceId())) {
                return;
            }
            renderer.post(new TaskRunnable(this, 7), "EnhancePreviewView");
        }
    }

    public static final int DEFAULT_FLAG = 0;
}
