/*
 * Hosts the crop page's drawing area by stacking a preview surface and a crop overlay, both
 * filling the frame. A page context supplies the crop controller. On each real layout change the
 * view writes the new size into that controller and dispatches a scale event. All touches are
 * passed straight to the controller's touch listener.
 */
package com.weltetec.depthEditor.app.page.cropLogo.canvas;

import app.crop2.CropPageController;
import app.crop.overlay.CropOverlayView;
import app.render.check.PreviewSurfaceCallback;
import app.render.check.PreviewSurfaceView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;

public class CanvasAreaView extends FrameLayout {

    public final PreviewSurfaceView surfaceView;
    public final CropOverlayView overlayView;
    public CropPageController canvasController;

    public CanvasAreaView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // init child views
        surfaceView = new PreviewSurfaceView(context, null, 0);
        // The holder callback must be registered before the surface is created, so that it
        // receives the surface lifecycle calls from the start.
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(surfaceView));
        addView(surfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // FrameLayout draws its children in the order they are added, so adding the overlay second
        // keeps it drawn above the preview surface.
        overlayView = new CropOverlayView(context);
        addView(overlayView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    }

    /**
     * A null context is ignored, which keeps any controller already set.
     */
    public void setPageContext(BaseCropPageContext pageContext) {
        if (pageContext == null) return;
        this.canvasController = pageContext.cropHelper;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is only pushed when the bounds changed; for example, left 0 and right 1080 give
        // a viewport width of 1080.
        if (canvasController != null && changed) {
            // store the new viewport size and notify the page
            canvasController.viewportWidth = right - left;
            canvasController.viewportHeight = bottom - top;
            canvasController.pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A page context must be set before touches arrive, because the controller is dereferenced
        // without a check.
        return canvasController.touchHandler.touchListener.onTouch(this, event);
    }


}
