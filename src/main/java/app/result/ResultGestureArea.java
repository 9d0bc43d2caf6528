/*
 * Gesture service for the result page that takes its project model from the page and decides
 * whether preview is enabled. It maps the preview rectangle and points through the page's filter
 * delegate.
 */
package app.result;

import android.graphics.RectF;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

import app.frame.FrameResCache;

import java.util.Objects;

public final class ResultGestureArea extends GestureViewService {
    public final BaseResultPageContext page;

    public ResultGestureArea(BaseResultPageContext page) {
        // requireNonNull fails on a null page before super runs; selector 0 makes the supplier
        // return the page's project file.
        super(new ResultPageSupplier(Objects.requireNonNull(page), 0));
        this.page = page;
    }

    @Override
    public boolean isPreviewEnabled() {
        // With the purchase config disabled preview is always on; otherwise a frame with a cached
        // resource, or id w13 or w10, turns it off, so w10 gives false.
        if (!page.purchaseDelegate.config.enabled) {
            return true;
        }
        String frameId = modelProvider.get().getRenderModel().getFrameModel().getFrameId();
        boolean hasResource = FrameResCache.Holder.INSTANCE.hasResource(frameId);
        boolean isW13 = "w13".equals(frameId);
        boolean isW10 = "w10".equals(frameId);
        return !(hasResource || isW13 || isW10);
    }

    @Override
    public RectF getPreviewRect() {
        return page.filterDelegate.getDisplayRect(null);
    }

    @Override
    public float[] toViewPoint(float x, float y) {
        return page.filterDelegate.mapPointToScreen(x, y);
    }
}
