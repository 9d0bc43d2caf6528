/*
 * Lays out the crop editor on screen in three steps: it fits a viewport rect inside the view minus
 * handle padding, places the crop area inside that viewport from the working model, then adds the
 * two to get the on-screen frame. viewportWidth and viewportHeight must be set before any compute
 * call. Each compute method returns one of the reused fields, so a result is overwritten by the
 * next call. computeFrameRect runs computeViewportRect twice, once directly and once through
 * computeCropRect.
 */
package app.crop2;

import app.geometry2.TransformArea;
import crop.CropUtils;
import util.DensityUtils;

import android.graphics.RectF;

import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

public final class CropPageController {
    public static final int HANDLE_SIZE = DensityUtils.dpToPx(30.0f);
    public static final int HANDLE_PADDING = DensityUtils.dpToPx(15.0f);
    public final BaseCropPageContext pageContext;
    public final CropTouchController touchHandler;
    public final TransformArea cropRect = new TransformArea();
    public final TransformArea cropRectTemp = new TransformArea();
    public final RectF frameRect = new RectF();
    public int viewportWidth;
    public int viewportHeight;

    public CropPageController(BaseCropPageContext pageContext) {
        this.pageContext = pageContext;
        this.touchHandler = new CropTouchController(pageContext);
    }

    /**
     * Leaves rect untouched when either side is zero or negative, or when the padding on both
     * sides uses up the whole area. For example, if HANDLE_PADDING were 45 px, a 1080x1920 area
     * would give 990x1830 to fit into, and the result would then be shifted by 45 on each axis.
     */
    public static void fitRect(TransformArea rect, int areaWidth, int areaHeight, float extraScale, CropModel cropModel) {
        if (areaWidth <= 0 || areaHeight <= 0) {
            return;
        }
        float scale = extraScale;
        // For a rotated model the ratio is inverted, so 0.75 becomes about 1.333 and the fitted
        // shape swaps orientation.
        if (crop.CropUtils.isRotated(cropModel)) {
            scale = 1.0f / extraScale;
        }
        int resultWidth = areaWidth - HANDLE_PADDING * 2;
        int resultHeight = areaHeight - HANDLE_PADDING * 2;
        if (resultWidth > 0 && resultHeight > 0) {
            rect.fitInside(resultWidth, resultHeight, scale);
            rect.offset(HANDLE_PADDING, HANDLE_PADDING);
        }
    }

    public final RectF computeFrameRect() {
        TransformArea viewport = computeViewportRect();
        TransformArea cropRect = computeCropRect();

        // The crop area is relative to the viewport, so adding the viewport origin converts it to
        // view coordinates.
        float left = cropRect.x + viewport.x;
        float top = cropRect.y + viewport.y;
        float right = left + cropRect.width;
        float bottom = top + cropRect.height;

        RectF result = this.frameRect;
        result.set(left, top, right, bottom);
        return result;
    }

    public final TransformArea computeCropRect() {
        TransformArea viewport = computeViewportRect();

        CropModel cropModel = this.pageContext.workingModel;
        float width = viewport.width;
        float height = viewport.height;

        TransformArea result = this.cropRectTemp;
        CropUtils.computeCropArea(result, width, height, cropModel);
        return result;
    }

    public final TransformArea computeViewportRect() {
        int width = this.viewportWidth;
        int height = this.viewportHeight;

        BaseCropPageContext ctx = this.pageContext;
        // The crop state's aspect ratio is passed to fitRect as its extra scale.
        float extraScale = (float) ctx.cropState.getAspectRatio();
        CropModel cropModel = ctx.workingModel;

        TransformArea rect = this.cropRect;
        fitRect(rect, width, height, extraScale, cropModel);
        return rect;
    }
}
