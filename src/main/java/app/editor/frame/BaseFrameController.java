/*
 * Keeps the frame overlay's layout state and turns the values in the gesture helper's
 * FrameMoveParam into the 4x4 matrix stored in the project's FramePosModel. A subclass supplies
 * canvas metrics through the four abstract getters. applyWatermarkLayout combines them with the
 * cropped media size from getCropSize to size the frame for the ids "w13" and "w10". It then
 * resets the helper's rectangle while carrying over scale, rotation and a rescaled translation.
 * applyUserMove writes a matrix built from the gesture values, and resetFrameMatrix writes the
 * identity. Both post a SCALE event afterwards, as applyWatermarkLayout does when one of its ids
 * matches.
 */
package app.editor.frame;

import app.base.PageNavigator;
import app.beauty.preset.ShapeUtilKt;
import app.edit.ops.RenderOp;
import app.frame.config.FrameListConfig;
import app.geometry2.Size2;
import app.geometry2.TransformArea;
import app.media3.GeometryUtils;
import gl.util.GlUtil;
import app.media5.MediaInfo;
import frameedit.FrameGestureHelper;
import pool.Supplier2;
import crop.CropUtils;

import android.graphics.PointF;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.bean.FrameMoveParam;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FramePosModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public abstract class BaseFrameController {
    /**
     * Cached bean for frameId; loadFrameItem returns it while its id still matches, and
     * EditFrameController.isSpecialFrame sets it to null.
     */
    public FrameListItemBean frameItem;
    /**
     * Resolved again by getFrameModel2 and loadFrameItem on each call, while origFileMmd and
     * framePosModel below are taken from it once, in the constructor.
     */
    public final Supplier2<PrjFileModel> projectFile;
    public final MediaInfo origFileMmd;
    public final FramePosModel framePosModel;
    public final FrameGestureHelper frameEditor;
    /**
     * Reused output buffer of getCropSize; each call overwrites it, so its contents describe the
     * latest call only.
     */
    public final TransformArea cropRect = new TransformArea();
    // 边框在画布中的位置与尺寸
    public int frameX, frameY, frameWidth, frameHeight;
    /**
     * Not set by the constructor; getCropSize passes whatever is assigned here at call time to
     * CropUtils.
     */
    public CropModel cropModel;
    /**
     * Set to true by applyWatermarkLayout when it lays out a "w13" or "w10" frame.
     */
    public boolean editing;
    /**
     * Refreshed from the project by loadFrameItem; applyWatermarkLayout compares against the value
     * last stored here.
     */
    public String frameId;
    // 是否重置好边框矩阵
    public boolean resetDone;
    public RenderOp.RenderRecorder fitCallback;
    /** The history operation of the frame gesture in progress (GestureControlView opens and commits it). */
    public app.edit.ops.FrameOp.FrameRecorder pendingOperation;

    /**
     * The supplier is called twice while constructing, so it must already return a project whose
     * render model has a frame model; the helper is built from that model's FrameMoveParam.
     */
    public BaseFrameController(Supplier2<PrjFileModel> projectFile) {
        this.projectFile = projectFile;
        this.origFileMmd = projectFile.get().getOrigFileMmd();
        this.framePosModel = projectFile.get().getRenderModel().getFrameModel().getFramePosModel();
        this.frameEditor = new FrameGestureHelper(framePosModel.getFrameMoveParam());
    }

    public final void applyUserMove(int width, int height) {
        // Cloned so the in-place Matrix calls below never modify the shared identity constant.
        float[] matrix = GlUtil.IDENTITY_MATRIX.clone();
        FrameMoveParam param = this.frameEditor.moveParam;
        // Pixel offsets become normalized device units: dividing by the size and doubling maps a
        // full-width move to 2, the span from -1 to 1, and the render ratio then scales it.
        // Example: width 1000, curTransX 250 and renderWRatio 1 give transX 0.5.
        float itemX = param.getCurTransX() / width * 2;
        float transX = param.getRenderWRatio() * itemX;
        float itemY = param.getCurTransY() / height * 2;
        float transY = param.getRenderHRatio() * itemY;
        Matrix.translateM(matrix, 0, transX, transY, 0);
        // Matrix.scaleM multiplies on the right, so vertices are scaled before they are translated
        // and the scale acts about the frame's own origin.
        Matrix.scaleM(matrix, 0, param.getCurScale(), param.getCurScale(), 1);
        float scaleX = 1f;
        float scaleY = 1f;
        // Aspect factor of the show area on its long axis: a 200x100 area gives scaleX 2 and
        // scaleY 1.
        if (param.getShowAreaW() > param.getShowAreaH()) {
            scaleX = param.getShowAreaW() * 1.0f / param.getShowAreaH();
        } else {
            scaleY = param.getShowAreaH() * 1.0f / param.getShowAreaW();
        }
        // Squeezing by the aspect factor, rotating, then stretching back makes the rotation act in
        // square units, so a non-square area is not sheared when rotated.
        Matrix.scaleM(matrix, 0, 1f / scaleX, 1f / scaleY, 1f);
        Matrix.rotateM(matrix, 0, param.getCurRotation(), 0f, 0f, 1f);
        Log.e("TAG", "onUserMoveFrame: rotation " + param.getCurRotation());
        Matrix.scaleM(matrix, 0, scaleX, scaleY, 1f);
        framePosModel.setMatrixValue(matrix);
        postFrameEvent();
    }

    public abstract int getViewWidth();

    public abstract int getViewHeight();

    public abstract int getMarginTop();

    public abstract int getMarginBottom();

    /**
     * Static, so it can be called without an instance; it finds the BasePageContext page through
     * the PageNavigator holder and dispatches the SCALE preset to it.
     */
    public static void postFrameEvent() {
        boolean debug = PageNavigator.isDebug;
        PageNavigator.Holder.instance.findPage(BasePageContext.class).dispatchEvent(Event.EventPresets.SCALE);
    }

    /**
     * 为 w13 和 w10 水印边框重新计算边框区域
     */
    public final void applyWatermarkLayout() {
        // Only these two ids are handled; for any other frameId the method changes nothing and
        // posts no event.
        boolean w13 = "w13".equals(frameId);
        boolean w10 = "w10".equals(frameId);
        FrameGestureHelper editor = frameEditor;
        if (w13) {
            editing = true;

            // The available region takes its width from getMarginBottom and its height from the
            // top margin less the view height and width; minSide is its shorter side.
            int fullWidth = getMarginBottom();
            int fullHeight = getMarginTop() - getViewHeight() - getViewWidth();
            int minSide = Math.min(fullWidth, fullHeight);
            // Casts the "watermark_liner" value to Integer, so another type throws
            // ClassCastException and null throws NullPointerException. The normalized value times
            // 0.5 plus 0.5 sets the share of minSide: a normalized 0 with minSide 800 gives
            // cropSize 400.
            int cropSize = Math.round((GeometryUtils.normalizeInt(((Integer) getFrameModel2().getValue("watermark_liner")).intValue(), -100, 100) * 0.5f + 0.5f) * minSide);

            // The cropped photo size; the frame is later widened or heightened to this aspect
            // ratio.
            Size2 p = getCropSize();
            int placeholderW = p.width;
            int placeholderH = p.height;
            // The branches below place a region centered along the area's longer axis, e.g. 600
            // wide by 900 high gives h 600 and y 150; a minSide of 0 makes the integer division
            // throw ArithmeticException.
            int x, y;
            int w, h;
            // 在可用区域内取居中的正方形
            if (fullHeight * 1.0f / fullWidth > 1.0f) {
                h = fullWidth * minSide / minSide;
                y = (int) ((fullHeight - h) / 2.0f);
                w = fullWidth;
                x = 0;
            } else {
                w = fullHeight * minSide / minSide;
                x = (int) ((fullWidth - w) / 2.0f);
                h = fullHeight;
                y = 0;
            }
            float left = x + (w - cropSize) * 0.5f;
            float top = y + (h - cropSize) * 0.5f;
            float right = x + (w + cropSize) * 0.5f;
            float down = y + (h + cropSize) * 0.5f;

            int cropWidth = (int) (right - left);
            int cropHeight = (int) (down - top);

            float frameW = cropWidth;
            float frameH = cropHeight;

            // Fits the box to the photo's aspect: when the box is relatively taller than the photo
            // the width grows, otherwise the height grows. Example: a 400x400 box and a 3000x2000
            // photo compare 1.0 with 0.667, so fitW is 400 / 2000 * 3000 = 600 and
            // applyRenderRatio gets true, 400, 1.5 and 400.
            if (frameH * 1.0f / frameW > 1.0f * placeholderH / placeholderW) {
                float fitW = frameH / placeholderH * placeholderW;
                editor.applyRenderRatio(true, cropWidth, fitW / frameW, cropHeight);
                frameW = fitW;
            } else {
                float fitH = frameW / placeholderW * placeholderH;
                editor.applyRenderRatio(false, cropWidth, fitH / frameH, cropHeight);
                frameH = fitH;
            }

            // Built from left, right, top and down taken before the fit, so the fitted frame grows
            // around the unfitted box's center; getViewHeight shifts it into view coordinates.
            PointF center = new PointF((right + left) * 0.5f, ((top + down) * 0.5f + getViewHeight()));

            //#### 保留上一次的缩放、旋转矩阵信息
            float[] originCorners = editor.getOriginCorners();
            // resetRect resets the move parameters, so scale and rotation are read before it and
            // written back after it. Both translations are multiplied by the new width over the
            // previous width from originCorners: previous 300, new 600 turns curTransX 20 into 40.
            // Equal corners make this float division yield infinity or NaN.
            FrameMoveParam editorMoveParam = editor.moveParam;
            float tmpScale = editorMoveParam.getCurScale();
            float tmpRotation = editorMoveParam.getCurRotation();
            float tmpTransX = frameW / (originCorners[4] - originCorners[0]) * editorMoveParam.getCurTransX();
            float tmpTransY = frameW / (originCorners[4] - originCorners[0]) * editorMoveParam.getCurTransY();
            editor.resetRect(center, frameW, frameH);
            editorMoveParam.setCurScale(tmpScale);
            editorMoveParam.setCurRotation(tmpRotation);
            editorMoveParam.setCurTransX(tmpTransX);
            editorMoveParam.setCurTransY(tmpTransY);

            // Integer bounds truncated from the float size, with the top-left corner derived from
            // the center.
            this.frameWidth = (int) frameW;
            this.frameHeight = (int) frameH;
            this.frameX = (int) (center.x - frameW / 2.0f);
            this.frameY = (int) (center.y - frameH / 2.0f);
            BaseFrameController.postFrameEvent();
        } else if (w10) {
            editing = true;
            int fullWidth = getMarginBottom();
            int fullHeight = getMarginTop() - getViewHeight() - getViewWidth();
            int minSide = Math.min(fullWidth, fullHeight);
            float liner = ShapeUtilKt.scaleAndOffset(1.0f, GeometryUtils.normalizeInt((Integer) getFrameModel2().getValue("watermark_liner"), -100, 100), 0.85f, 0.15f);
            // Width shrinks as liner grows, and the inset is half of liner times the width.
            // Example: minSide 800 and liner 0.6 give width 500, height 500 / 234 * 204 rounded to
            // 436, and extendOffset 150.
            int roughWidthItem = Math.round(minSide / (liner + 1.0f));
            float frameW = roughWidthItem;
            // 水印宽高比为 234:204
            int roughHeightItem = Math.round(frameW / 234.0f * 204.0f);
            float extendOffset = liner * frameW * 0.5f;

            Size2 p = getCropSize();
            int placeholderW = p.width;
            int placeholderH = p.height;
            int x, y;
            // Same centered-region corner as the "w13" branch, kept only as x and y.
            if (fullHeight * 1.0f / fullWidth > 1.0f) {
                y = (int) ((fullHeight - fullWidth * minSide / minSide) / 2.0f);
                x = 0;
            } else {
                x = (int) ((fullWidth - fullHeight * minSide / minSide) / 2.0f);
                y = 0;
            }
            float top = y + extendOffset;
            float left = x + extendOffset;
            float right = left + frameW;
            float frameH = roughHeightItem;
            float down = top + frameH;

            // Same aspect fit as in the "w13" branch, but applyRenderRatio receives the rounded
            // width and height.
            if (frameH * 1.0f / frameW > 1.0f * placeholderH / placeholderW) {
                float fitW = frameH / placeholderH * placeholderW;
                editor.applyRenderRatio(true, roughWidthItem, fitW / frameW, roughHeightItem);
                frameW = fitW;
            } else {
                float fitH = frameW / placeholderW * placeholderH;
                editor.applyRenderRatio(false, roughWidthItem, fitH / frameH, roughHeightItem);
                frameH = fitH;
            }

            PointF center = new PointF((right + left) * 0.5f, ((top + down) * 0.5f + getViewHeight()));

            //#### 保留上一次的缩放、旋转矩阵信息
            float[] originCorners = editor.getOriginCorners();
            // Same carry-over of scale, rotation and rescaled translation as in the "w13" branch.
            FrameMoveParam editorMoveParam = editor.moveParam;
            float tmpScale = editorMoveParam.getCurScale();
            float tmpRotation = editorMoveParam.getCurRotation();
            float tmpTransX = frameW / (originCorners[4] - originCorners[0]) * editorMoveParam.getCurTransX();
            float tmpTransY = frameW / (originCorners[4] - originCorners[0]) * editorMoveParam.getCurTransY();
            editor.resetRect(center, frameW, frameH);
            editorMoveParam.setCurScale(tmpScale);
            editorMoveParam.setCurRotation(tmpRotation);
            editorMoveParam.setCurTransX(tmpTransX);
            editorMoveParam.setCurTransY(tmpTransY);

            this.frameWidth = (int) frameW;
            this.frameHeight = (int) frameH;
            this.frameX = (int) (center.x - frameW / 2.0f);
            this.frameY = (int) (center.y - frameH / 2.0f);
            BaseFrameController.postFrameEvent();
        }
    }

    /**
     * 重置为默认单位的静态边框矩阵
     */
    public final void resetFrameMatrix() {
        FrameGestureHelper editor = this.frameEditor;
        // Clears the helper's changed flag along with its move parameters, so the identity matrix
        // written below matches scale 1, rotation 0 and no translation.
        editor.changed = false;
        FrameMoveParam param = editor.moveParam;
        param.setCurScale(1);
        param.setCurRotation(0);
        param.setCurTransX(0);
        param.setCurTransY(0);
        float[] staticRelatedArr = GlUtil.IDENTITY_MATRIX.clone();
        this.framePosModel.setMatrixValue(staticRelatedArr);
        this.resetDone = true;
        BaseFrameController.postFrameEvent();
    }

    /**
     * Fills the shared cropRect from the original media size and cropModel, then truncates its
     * size to whole pixels.
     */
    public final Size2 getCropSize() {
        MediaInfo origFileMmd = this.origFileMmd;
        float mediaWidth = origFileMmd.getWidth();
        float mediaHeight = origFileMmd.getHeight();
        CropModel cropModel = this.cropModel;
        TransformArea rectRet = this.cropRect;
        CropUtils.getCroppedSize(rectRet, mediaWidth, mediaHeight, cropModel, false);
        return new Size2((int) rectRet.width, (int) rectRet.height);
    }

    public final FrameListItemBean loadFrameItem() {
        // frameId is refreshed on every call, even when the cached bean is returned.
        this.frameId = projectFile.get().getRenderModel().getFrameModel().getFrameId();
        FrameListItemBean frameItem = this.frameItem;
        // TextUtils.equals treats two nulls as equal, so a cached bean with a null id matches a
        // null frameId.
        if (frameItem != null && TextUtils.equals(frameItem.id, this.frameId)) {
            return this.frameItem;
        }
        // On a miss, whatever the lookup returns becomes the new cached bean.
        this.frameItem = FrameListConfig.getInstance().getBeanById(this.frameId);
        return this.frameItem;
    }

    public abstract boolean isSpecialFrame();

    /**
     * Fetched through the supplier on each call, so it follows whatever project the supplier
     * currently returns.
     */
    public final FrameModel getFrameModel2() {
        return projectFile.get().getRenderModel().getFrameModel();
    }

}
