/*
 * Drives pinch-zoom and panning of a page preview and keeps the scale and offsets in a
 * PositionTransformModel. gestureListener is the entry point: onDown fixes initArea, a rectangle
 * of the image's aspect fitted into the view, on the first touch. onDrag and onTransform update
 * the model and post throttled SCALE events, and onUp snaps the scale into 1 to 4 and the offsets
 * into the range that scale allows, animating there. isAnimating is set when a snap starts and
 * cleared by ZoomAnimEndListener, and it blocks gestures meanwhile. getSourceId and getTaskId read
 * the input and result paths from whichever page context type is hosted.
 */
package app.page.zoom;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext;

import app.viewclick.TimestampStore;

import gesture.GestureAdapter;

import util.MathUtils;
import app.util.CropRectUtils;
import util.MathUtil.FloatCompare;

import java.util.HashMap;

public final class PageZoomController {
    public final PageHostBinder pageContext;
    public final PositionTransformModel transformModel;
    public float initialScale = 0.0F;
    /**
     * The fitted image rectangle that all offsets are measured against. It stays null until
     * ensureInitArea runs, and after that it is never recomputed.
     */
    public RectF initArea;
    /**
     * View size in pixels used to fit initArea. Only the values present at the first
     * ensureInitArea call take effect, and onDrag ignores movement while either is zero.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Set by any drag or pinch and consumed by onUp, so a tap without movement never triggers a
     * snap-back.
     */
    public boolean isDragging;
    /**
     * True from the start of a snap-back animation until ZoomAnimEndListener clears it; while
     * true, onDrag and onTransform return at once and onUp does not start another animation.
     */
    public boolean isAnimating;
    /** Compare slider position: 0 shows the result, 1 the original. */
    public float progress;
    public final GestureAdapter gestureListener = new GestureAdapter() {
        @Override
        public void onDown(float x, float y, MotionEvent ev, View v) {
            // initArea must exist before onDrag and onTransform divide by its width and height, so
            // it is created on the first touch-down.
            ensureInitArea();
        }

        @Override
        public void onUp(View v, MotionEvent ev, float sx, float sy, boolean isGestureOrFling) {
            final RectF ia = PageZoomController.this.initArea;
            if (isDragging && !isAnimating) {
                isDragging = false;
                float scale = transformModel.getScale();
                float offsetX = transformModel.getOffsetXRatioOfInitAreaW();
                float offsetY = transformModel.getOffsetYRatioOfInitAreaH();
                float[] rx = computeOffsetRatioX(ia, scale);
                float[] ry = computeOffsetRatioY(ia, scale);
                // Scale is valid in 1 to 4, and each offset must lie within the range the current
                // scale allows. For example, scale 5 on a 400-wide area is out of range, and the
                // snap targets scale 4 with offsets clamped to ±1.5.
                boolean scaleOutOfRange = FloatCompare.less(scale, 1.0F) || FloatCompare.greater(scale, 4.0F);
                boolean posOutOfRange = !(FloatCompare.inRangeWithinEpsilon(offsetX, rx[0], rx[1])
                        && FloatCompare.inRangeWithinEpsilon(offsetY, ry[0], ry[1]));
                // Animate back into the allowed scale and offset range
                if (scaleOutOfRange || posOutOfRange) {
                    // The offset limits are recomputed for the clamped scale, because a smaller
                    // scale allows a smaller pan.
                    float targetScale = scaleOutOfRange ? MathUtils.clamp(scale, 1.0f, 4.0f) : scale;
                    float[] targetRx = computeOffsetRatioX(ia, targetScale);
                    float[] targetRy = computeOffsetRatioY(ia, targetScale);
                    float targetX = MathUtils.clamp(offsetX, targetRx[0], targetRx[1]);
                    float targetY = MathUtils.clamp(offsetY, targetRy[0], targetRy[1]);
                    isAnimating = true;
                    float fromScale = transformModel.getScale();
                    float fromX = transformModel.getOffsetXRatioOfInitAreaW();
                    float fromY = transformModel.getOffsetYRatioOfInitAreaH();
                    // The animator runs from 0 to 1 and hands each fraction, together with the
                    // start and target values, to ScaleAnimationUpdater.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    animator.addUpdateListener(new ScaleAnimationUpdater(PageZoomController.this,
                            fromScale, targetScale, fromX, targetX, fromY, targetY));
                    animator.addListener(new ZoomAnimEndListener(PageZoomController.this));
                    animator.start();
                }
            }
            // SCALE is dispatched on every release, whether or not a snap started, so the page
            // sees the final gesture state.
            Event e = Event.EventPresets.SCALE;
            pageContext.pageContext.dispatchEvent(e);
        }

        @Override
        public void onDrag(View v, MotionEvent event, float x, float y, float dx, float dy) {
            if (isAnimating) {
                return;
            }
            isDragging = true;
            // With an unmeasured view no offset is applied, but isDragging is already set so onUp
            // still checks the range.
            if (FloatCompare.equal(viewWidth, 0.0F) || FloatCompare.equal(viewHeight, 0.0F)) {
                return;
            }
            if (!FloatCompare.equal(dx, 0.0F) || !FloatCompare.equal(dy, 0.0F)) {
                RectF ia = PageZoomController.this.initArea;
                // Pixel deltas are turned into fractions of initArea: dx 40 on a 400-wide area
                // adds 0.1 to the X offset ratio.
                transformModel.setOffsetXRatioOfInitAreaW(
                        transformModel.getOffsetXRatioOfInitAreaW() + dx / ia.width());
                transformModel.setOffsetYRatioOfInitAreaH(
                        transformModel.getOffsetYRatioOfInitAreaH() + dy / ia.height());
                notifyEventThrottled();
            }
        }

        @Override
        public void onTransform(View v, MotionEvent ev, float sx, float sy, float scaleFactor, float rotation) {
            if (isAnimating) {
                return;
            }
            isDragging = true;
            float scale = transformModel.getScale();
            float offsetX = transformModel.getOffsetXRatioOfInitAreaW();
            float offsetY = transformModel.getOffsetYRatioOfInitAreaH();
            // Scale compounds multiplicatively, so two pinches of 1.5 give 2.25. Limits are not
            // enforced here; onUp corrects any overshoot afterwards.
            transformModel.setScale(scale * scaleFactor);
            transformModel.setOffsetXRatioOfInitAreaW(
                    offsetX + sx / PageZoomController.this.initArea.width());
            transformModel.setOffsetYRatioOfInitAreaH(
                    offsetY + sy / PageZoomController.this.initArea.height());
            notifyEventThrottled();
        }
    };

    public PageZoomController(PageHostBinder pageContext) {
        this.pageContext = pageContext;
        this.transformModel = new PositionTransformModel();
    }

    /**
     * Returns the allowed X offset range as [min, max] fractions of initArea width. Width 400 at
     * scale 2 gives half = (800 - 400) / 2 = 200, hence [-0.5, 0.5]; at scale 1 or below the range
     * is [0, 0], which forces the image back to centre.
     */
    public static float[] computeOffsetRatioX(RectF initArea, float scale) {
        float half;
        float neg;
        if (!FloatCompare.greater(scale, 1.0F)) {
            half = 0.0F;
            neg = 0.0F;
        } else {
            half = (scale * initArea.width() - initArea.width()) / 2.0F;
            neg = -half;
        }
        return new float[]{neg / initArea.width(), half / initArea.width()};
    }

    /**
     * Same as computeOffsetRatioX but for the height, returning the allowed Y offset range.
     */
    public static float[] computeOffsetRatioY(RectF initArea, float scale) {
        float half;
        float neg;
        if (!FloatCompare.greater(scale, 1.0F)) {
            half = 0.0F;
            neg = 0.0F;
        } else {
            half = (scale * initArea.height() - initArea.height()) / 2.0F;
            neg = -half;
        }
        return new float[]{neg / initArea.height(), half / initArea.height()};
    }

    /**
     * Returns the input media path for enhance pages and the pending path for ElvoLia pages; any
     * other page type gives null.
     */
    public final String getSourceId() {
        BasePageContext page = pageContext.pageContext;
        if (page instanceof BaseImageEnhancePageContext) {
            return ((BaseImageEnhancePageContext) page).getMediaPath();
        }
        if (page instanceof ElvoLiaPageContext) {
            return ((ElvoLiaPageContext) page).pendingPath;
        }
        return null;
    }

    /**
     * Returns the result path for enhance pages and the reprocess file for ElvoLia pages; any
     * other page type gives null.
     */
    public final String getTaskId() {
        BasePageContext page = pageContext.pageContext;
        if (page instanceof BaseImageEnhancePageContext) {
            return ((BaseImageEnhancePageContext) page).getResultPath();
        }
        if (page instanceof ElvoLiaPageContext) {
            return ((ElvoLiaPageContext) page).reprocessFile;
        }
        return null;
    }

    public final void ensureInitArea() {
        if (this.initArea != null) {
            return;
        }
        PageHostBinder host = this.pageContext;
        if (host != null) {
            BasePageContext page = host.pageContext;
            if (page != null) {
                // 0.75 is the aspect ratio used when the page has no source media or task session
                // to supply one.
                float defaultRatio = 0.75F;
                if (page instanceof BaseImageEnhancePageContext) {
                    BaseImageEnhancePageContext ctx = (BaseImageEnhancePageContext) page;
                    this.initArea = CropRectUtils.fitCenter(null, (float) viewWidth, (float) viewHeight,
                            ctx.getSourceMedia() != null ? ctx.getSourceMedia().aspect : defaultRatio);
                    return;
                }
                if (page instanceof ElvoLiaPageContext) {
                    ElvoLiaPageContext ctx = (ElvoLiaPageContext) page;
                    this.initArea = CropRectUtils.fitCenter(null, (float) viewWidth, (float) viewHeight,
                            ctx.taskSession != null ? ctx.taskSession.aspect : defaultRatio);
                }
                return;
            }
        }
        // Reached only when the binder or its page context is null; the default ratio is then
        // used.
        this.initArea = CropRectUtils.fitCenter(null, viewWidth, viewHeight, 0.75);
    }

    // Dispatches at most one event per 25 ms
    public final void notifyEventThrottled() {
        // The last dispatch time is shared through TimestampStore under a fixed key, so every
        // caller using that key shares the same 25 ms window.
        long now = System.currentTimeMillis();
        HashMap<String, Long> timestamps = TimestampStore.timestamps;
        long last = 0L;
        if (timestamps != null) {
            Long stored = timestamps.get("notifyEventDelay");
            if (stored != null) {
                last = stored;
            }
        }
        // Math.abs also lets a dispatch through when the clock moves back. If the last dispatch
        // was at 1000, a call at 1020 is dropped, while one at 1030 dispatches and stores 1030.
        boolean allow = Math.abs(now - last) >= 25L;
        if (allow) {
            timestamps.put("notifyEventDelay", now);
        }
        if (!allow) {
            return;
        }
        Event e = Event.EventPresets.SCALE;
        pageContext.pageContext.dispatchEvent(e);
    }
}
