/*
 * Maps between image coordinates and screen positions on the edit canvas. Subclasses report the
 * canvas size and the space taken by the top and bottom menus. getDisplayRect uses these to fit
 * the cropped media into the free band. mapPointToScreen runs an image point through the crop,
 * that display rect and the position transform (scale, then offset), and toNormalizedPoint goes
 * the other way. The project model is fetched from the supplier on every call, so each result
 * follows the current media and render model.
 */
package app.crop;

import android.graphics.RectF;

import app.geometry2.TransformArea;
import util.MathUtil;
import app.media5.MediaInfo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import crop.CropUtils;

import pool.Supplier2;

public abstract class CanvasGeometry {
    public final Supplier2<PrjFileModel> projectProvider;

    /**
     * Pixels kept free at the bottom; getDisplayRect subtracts this from the canvas height.
     */
    public abstract int getBottomMenuLimit();

    public abstract int getCanvasHeight();

    public abstract int getCanvasWidth();

    public abstract int getTopMenuHeight();

    public CanvasGeometry(Supplier2<PrjFileModel> projectProvider) {
        this.projectProvider = projectProvider;
    }

    // Fits the cropped media's aspect ratio into the given bounds; degenerate input yields (1, 1, 1, 1).
    public static void fitRectToCrop(RectF outRect, float left, float top, float right, float bottom, MediaInfo mediaInfo, CropModel cropModel) {
        int usable;
        float width = right - left;
        float height = bottom - top;
        if (!MathUtil.FloatCompare.approxEquals(width, 0.0f) && !MathUtil.FloatCompare.approxEquals(height, 0.0f)) {
            TransformArea transformArea = CropUtils.getCroppedSize(null, mediaInfo.getWidth(), mediaInfo.getHeight(), cropModel, false);
            // The division is done in double, so a zero-by-zero crop gives NaN; NaN and a
            // near-zero ratio both leave usable at 0.
            float ratio = (float) ((transformArea.width * 1.0d) / transformArea.height);
            if (Float.isNaN(ratio)) {
                usable = 0;
            } else {
                usable = MathUtil.FloatCompare.approxEquals(ratio, 0.0f) ? 0 : 1;
            }
            if (usable == 0) {
                outRect.set(1.0f, 1.0f, 1.0f, 1.0f);
                return;
            }
            // fitAspect fills outRect inside a width-by-height box at the origin, and the four
            // additions shift it into the bounds; with top 150, a fitted top of 0 becomes 150.
            MathUtil.CropRectUtils.fitAspect(outRect, width, height, ratio);
            outRect.left += left;
            outRect.right += left;
            outRect.top += top;
            outRect.bottom += top;
            return;
        }
        outRect.set(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Same steps as fitRectToCrop, but the ratio comes straight from w and h, so 1920 by 1080
     * gives about 1.78. A w of 0 gives ratio 0, and both at 0 give NaN; either case ends in the
     * (1, 1, 1, 1) rect.
     */
    public static void fitRectToAspect(RectF rect, float left, float top, float right, float bottom, int w, int h) {
        int usable;
        float width = right - left;
        float height = bottom - top;
        if (!MathUtil.FloatCompare.approxEquals(width, 0.0f) && !MathUtil.FloatCompare.approxEquals(height, 0.0f)) {
            float ratio = (w * 1.0f) / h;
            if (Float.isNaN(ratio)) {
                usable = 0;
            } else {
                usable = MathUtil.FloatCompare.approxEquals(ratio, 0.0f) ? 0 : 1;
            }
            if (usable == 0) {
                rect.set(1.0f, 1.0f, 1.0f, 1.0f);
                return;
            }
            MathUtil.CropRectUtils.fitAspect(rect, width, height, ratio);
            rect.left += left;
            rect.right += left;
            rect.top += top;
            rect.bottom += top;
            return;
        }
        rect.set(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Returns a new rect and leaves the input unchanged. Scaling is about the rect's center, and
     * the offset ratios are multiplied by the unscaled width and height. So a ratio of 0.1 on a
     * 100-wide rect shifts it by 10 at any scale.
     */
    public static RectF transformRect(RectF rectF, PositionTransformModel positionTransformModel) {
        TransformArea transformArea = new TransformArea();
        transformArea.setSize(rectF.width(), rectF.height());
        transformArea.setPosition(rectF.left, rectF.top);
        float scale = positionTransformModel.getScale();
        transformArea.scaleAround(scale, scale, rectF.centerX(), rectF.centerY());
        transformArea.offset(positionTransformModel.getOffsetXRatioOfInitAreaW() * rectF.width(), positionTransformModel.getOffsetYRatioOfInitAreaH() * rectF.height());
        RectF result = new RectF();
        result.set(transformArea.x, transformArea.y, transformArea.right(), transformArea.bottom());
        return result;
    }

    /**
     * Applies the transformRect steps from the rect's center, then expresses the point as a
     * fraction of the transformed area. For example, x 50 in an area starting at 0 and 200 wide
     * gives 0.25. CropUtils.displayToImage then maps the fractions through the crop into the
     * source size.
     */
    public static float[] toNormalizedPoint(float x, float y, float sourceWidth, float sourceHeight, RenderModel renderModel, PositionTransformModel positionTransformModel, RectF rectF) {
        CropModel cropModel = renderModel.getCropModel();
        TransformArea transformArea = new TransformArea();
        transformArea.setSize(rectF.width(), rectF.height());
        transformArea.setCenter(rectF.centerX(), rectF.centerY());
        float scale = positionTransformModel.getScale();
        transformArea.scaleAround(scale, scale, transformArea.centerX(), transformArea.centerY());
        transformArea.offset(positionTransformModel.getOffsetXRatioOfInitAreaW() * rectF.width(), positionTransformModel.getOffsetYRatioOfInitAreaH() * rectF.height());
        float[] normalized = {(x - transformArea.x) / transformArea.width, (y - transformArea.y) / transformArea.height};
        return CropUtils.displayToImage(normalized[0], normalized[1], sourceWidth, sourceHeight, cropModel, true);
    }

    public final RectF getDisplayRect(RectF rectF) {
        boolean empty;
        // With a null argument a fresh rect is made; otherwise the caller's rect is filled and
        // returned.
        if (rectF == null) {
            rectF = new RectF();
        }
        int topMenuHeight = getTopMenuHeight();
        int canvasWidth = getCanvasWidth();
        int canvasHeight = getCanvasHeight();
        int bottomMenuLimit = getBottomMenuLimit();
        PrjFileModel prjFileModel = this.projectProvider.get();
        MediaInfo origFileMmd = prjFileModel.getOrigFileMmd();
        // A zero canvas size or a NaN aspect ratio gives the all-zero rect instead of a fitted
        // one.
        if (!MathUtil.FloatCompare.nearlyEqual(canvasWidth, 0.0f) && !MathUtil.FloatCompare.nearlyEqual(canvasHeight, 0.0f) && !Double.isNaN(origFileMmd.getAspectRatio())) {
            empty = false;
        } else {
            empty = true;
        }
        if (empty) {
            rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
        } else {
            // The band spans the full canvas width, from the top menu height down to the canvas
            // height minus the bottom limit. A 1080 by 2000 canvas with 150 above and 500 below
            // gives bounds (0, 150, 1080, 1500).
            fitRectToCrop(rectF, 0.0f, topMenuHeight, canvasWidth, canvasHeight - bottomMenuLimit, origFileMmd, prjFileModel.getRenderModel().getCropModel());
        }
        return rectF;
    }

    public final float[] mapPointToScreen(float x, float y) {
        PrjFileModel prjFileModel = this.projectProvider.get();
        MediaInfo origFileMmd = prjFileModel.getOrigFileMmd();
        RenderModel renderModel = prjFileModel.getRenderModel();
        PositionTransformModel positionTransformModel = renderModel.getPositionTransformModel();
        CropModel cropModel = renderModel.getCropModel();
        float[] displayPoint = CropUtils.imageToDisplay(x, y, origFileMmd.getWidth(), origFileMmd.getHeight(), cropModel);
        RectF rectF = transformRect(getDisplayRect(null), positionTransformModel);
        // The display fractions are scaled by the transformed rect's size and then shifted by its
        // corner. Fractions (0.5, 0.5) in a rect (0, 150, 1080, 1500) give the screen point (540,
        // 825).
        float[] offset = {rectF.width() * displayPoint[0], rectF.height() * displayPoint[1]};
        return new float[]{offset[0] + rectF.left, offset[1] + rectF.top};
    }
}
