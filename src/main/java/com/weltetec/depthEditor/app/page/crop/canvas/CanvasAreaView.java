/*
 * Hosts the crop canvas. A full-size overlay view is added on construction. Once a page context
 * supplies a crop controller, layout size changes are pushed into that controller and touches go
 * to its touch listener.
 */
package com.weltetec.depthEditor.app.page.crop.canvas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;

import app.crop2.CropPageController;
import app.crop.overlay.CropOverlayView;
import crop3.CropSurfaceView;

public class CanvasAreaView extends FrameLayout {

    /**
     * Stays null until setPageContext gets a non-null context; while null, layout changes are not
     * reported and touches use the FrameLayout default.
     */
    @Nullable
    public CropPageController canvasController;

    public final CropOverlayView overlayView;

    public CropSurfaceView surfaceView;

    public CanvasAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        overlayView = new CropOverlayView(context);
        // -1 by -1 is MATCH_PARENT in both dimensions, so the overlay covers the whole canvas.
        addView(overlayView, -1, -1);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs only when the bounds changed. For example, left 0 and right 1080 give a viewport
        // width of 1080, and the SCALE event is then dispatched on the page context.
        if (canvasController != null && changed) {
            final int viewportWidth = right - left;
            final int viewportHeight = bottom - top;
            canvasController.viewportWidth = viewportWidth;
            canvasController.viewportHeight = viewportHeight;
            canvasController.pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (canvasController == null) {
            return super.onTouchEvent(event);
        }
        return canvasController.touchHandler.touchListener.onTouch(this, event);
    }

    public void setPageContext(BaseCropPageContext pageContext) {
        if (pageContext == null) {
            return;
        }
        this.canvasController = pageContext.cropHelper;
    }

}
