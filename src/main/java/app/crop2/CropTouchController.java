/*
 * Turns touch gestures on the crop page into changes of the working crop model. A down event picks
 * a drag mode by hit-testing the four corners of the on-screen frame. Later drags then either
 * resize from that corner or move the whole crop area, and pinch gestures scale it within limits.
 * Each accepted change is written back through CropUtils.applyCropArea and followed by a SCALE
 * event. Up and cancel reset the mode to 0, which makes drags do nothing. Rects are recomputed
 * from the page's crop helper on every event, and tempRect is a reused scratch rect.
 */
package app.crop2;

import app.beauty.preset.ShapeUtilKt;
import app.geometry2.TransformArea;
import app.prefs.MiscHelper;
import util.MathUtil;
import gesture.GestureAdapter;
import crop.CropUtils;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType;

public final class CropTouchController {
    public final BaseCropPageContext pageContext;
    public final TransformArea tempRect = new TransformArea();
    // touch
    public final CropTouchListener touchListener = new CropTouchListener();
    /**
     * 0 means no active press, 1 move, 2 top-left, 3 top-right, 4 bottom-right and 5 bottom-left.
     * The value is set in onDown and cleared in onUp and onCancel.
     */
    public int dragMode = 0;

    public CropTouchController(BaseCropPageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Tests against a square hit box of side 2 times handleSize centred on the handle point, with
     * inclusive edges. For example, a handle at (100,100) with size 90 accepts x and y from 10 to
     * 190.
     */
    public static boolean isInsideHandle(float touchX, float touchY, float handleX, float handleY, float handleSize) {
        return (touchX >= handleX - handleSize) && (touchX <= handleX + handleSize) && (touchY >= handleY - handleSize) && (touchY <= handleY + handleSize);
    }

    public final class CropTouchListener extends GestureAdapter {

        @Override
        public final void onDown(float touchX, float touchY, MotionEvent event, View sourceView) {
            CropTouchController ctx = CropTouchController.this;

            // Hit tests use event.getX and getY, not the touchX and touchY parameters.
            float touchRawX = event.getX();
            float touchRawY = event.getY();
            float handleSize = CropPageController.HANDLE_SIZE;
            RectF frameRect = ctx.pageContext.cropHelper.computeFrameRect();

            int mode; // CropHandleMode
            // Corners are checked in this order, so where hit boxes overlap on a small frame the
            // earlier corner wins. A touch outside all four boxes becomes a move, even if it lies
            // outside the frame.
            if (isInsideHandle(touchRawX, touchRawY, frameRect.left, frameRect.top, handleSize)) {
                mode = 2; // top-left
            } else if (isInsideHandle(touchRawX, touchRawY, frameRect.right, frameRect.top, handleSize)) {
                mode = 3; // top-right
            } else if (isInsideHandle(touchRawX, touchRawY, frameRect.right, frameRect.bottom, handleSize)) {
                mode = 4; // bottom-right
            } else if (isInsideHandle(touchRawX, touchRawY, frameRect.left, frameRect.bottom, handleSize)) {
                mode = 5; // bottom-left
            } else {
                mode = 1; // move
            }
            ctx.dragMode = mode;
        }

        @Override
        public final void onDrag(View sourceView, MotionEvent event, float x, float y, float dx, float dy) {
            CropTouchController ctx = CropTouchController.this;
            int mode = ctx.dragMode;
            TransformArea tempRect = ctx.tempRect;

            BaseCropPageContext pageContext = ctx.pageContext;
            if (mode != 1) { // not move
                // Mode 0, left after up or cancel, and any unknown mode are ignored.
                if (mode != 2 && mode != 3 && mode != 4 && mode != 5) { // not 4 corner
                    return;
                }
                // A zero-length step changes nothing, so the method returns before any rect is
                // recomputed.
                if (MathUtil.FloatCompare.isEqualBelowEpsilon(dx, 0.0f) && MathUtil.FloatCompare.isEqualBelowEpsilon(dy, 0.0f)) {
                    return;
                }

                CropModel cropModel = pageContext.workingModel;
                CropPageController cropHelper = pageContext.cropHelper;
                TransformArea viewport = cropHelper.computeViewportRect();
                TransformArea cropArea = cropHelper.computeCropRect();

                int cropType = cropModel.getCropTypeId();
                CropType cropTypeFound = CropType.findById(cropType);
                boolean hasFixedAspect = cropTypeFound.isFixedAspect();
                float fixedAspect = 1.0f;
                // Original-aspect types take the viewport's own ratio and other fixed types take
                // their stored ratio; otherwise the ratio stays 1.
                if (cropTypeFound.isOriginalAspect()) {
                    fixedAspect = viewport.width / viewport.height;
                } else if (hasFixedAspect) {
                    fixedAspect = cropTypeFound.getFixedAspect();
                }

                // The minimum size is two handle sizes along the longer side. Crop type id 0 gets
                // a square minimum. For other types the shorter side is scaled by the aspect: with
                // minResize 180, aspect 2 gives 180 wide by 90 high and aspect 0.5 gives 90 wide
                // by 180 high.
                float minResize = CropPageController.HANDLE_SIZE * 2;
                float minWidth;
                float minHeight;
                if (cropType == 0) {
                    minHeight = minResize;
                    minWidth = minResize; // free-crop
                } else {
                    if (fixedAspect > 1.0f) {
                        // width > height
                        minHeight = minResize / fixedAspect;
                        minWidth = minResize;
                    } else {
                        // height > width
                        minWidth = minResize * fixedAspect;
                        minHeight = minResize;
                    }
                }

                float cropLeft = cropArea.x;
                float cropTop = cropArea.y;
                float cropRight = cropArea.right();
                float cropBottom = cropArea.bottom();
                float newLeft;
                float newTop;
                float newRight;
                float newBottom;
                // With a fixed aspect, the axis with the larger step drives the resize and the
                // other edge is derived from it.
                boolean isDxMaxGreater = Math.abs(dx) > Math.abs(dy);
                if (mode == 2) { // left-top
                    newLeft = cropLeft + dx;
                    newTop = cropTop + dy;
                    // A corner that would leave the viewport drops the whole step rather than
                    // clamping it; crop coordinates run from 0 to the viewport size.
                    if (newLeft < 0.0f || newTop < 0.0f) {
                        return;
                    }
                    newRight = cropRight;
                    newBottom = cropBottom;
                    if (hasFixedAspect) {
                        if (isDxMaxGreater) {
                            // Example: with aspect 2, right 400 and new left 100, the width of 300
                            // gives a height of 150, so top becomes bottom minus 150.
                            newTop = newBottom - (newRight - newLeft) / fixedAspect;
                        } else {
                            newLeft = newRight - (newBottom - newTop) * fixedAspect;
                        }
                    }
                    // This is checked again because deriving the other edge can push it past the
                    // viewport.
                    if (newLeft < 0.0f || newTop < 0.0f) {
                        return;
                    }
                    // The minimum size is enforced after the bounds checks by moving the dragged
                    // edge back. For example, with right 400 and minWidth 180, a narrower width
                    // sets left to 220.
                    if (newRight - newLeft < minWidth) {
                        newLeft = newRight - minWidth;
                    }
                    if (newBottom - newTop < minHeight) {
                        newTop = newBottom - minHeight;
                    }
                } else if (mode == 3) { // right-top
                    newRight = cropRight + dx;
                    newTop = cropTop + dy;
                    newLeft = cropLeft;
                    newBottom = cropBottom;
                    // For the top-right corner, the right edge is bounded by the viewport width
                    // and the top edge by 0; left and bottom stay fixed.
                    if (newRight > viewport.width || newTop < 0.0f) {
                        return;
                    }
                    if (hasFixedAspect) {
                        if (isDxMaxGreater) {
                            newTop = newBottom - (newRight - newLeft) / fixedAspect;
                        } else {
                            newRight = ShapeUtilKt.scaleAndOffset(newBottom, newTop, fixedAspect, newLeft);
                        }
                        if (newRight > viewport.width || newTop < 0.0f) {
                            return;
                        }
                    }
                    if (newRight - newLeft < minWidth) {
                        newRight = newLeft + minWidth;
                    }
                    if (newBottom - newTop < minHeight) {
                        newTop = newBottom - minHeight;
                    }
                } else if (mode == 4) { // right-bottom
                    newRight = cropRight + dx;
                    newBottom = cropBottom + dy;
                    newLeft = cropLeft;
                    newTop = cropTop;
                    // For the bottom-right corner, each axis is checked separately against the
                    // viewport size, while the top-left corner stays fixed.
                    if (newRight > viewport.width) {
                        return;
                    }
                    if (newBottom > viewport.height) {
                        return;
                    }
                    if (hasFixedAspect) {
                        if (isDxMaxGreater) {
                            newBottom = MiscHelper.normalizeValue(newRight, newLeft, fixedAspect, newTop);
                        } else {
                            newRight = ShapeUtilKt.scaleAndOffset(newBottom, newTop, fixedAspect, newLeft);
                        }
                        if (newRight > viewport.width || newBottom > viewport.height) {
                            return;
                        }
                    }
                    if (newRight - newLeft < minWidth) {
                        newRight = newLeft + minWidth;
                    }
                    if (newBottom - newTop < minHeight) {
                        newBottom = newTop + minHeight;
                    }
                } else if (mode == 5) { // bottom-left
                    // For the bottom-left corner, left is bounded by 0 and bottom by the viewport
                    // height; right and top stay fixed.
                    newLeft = cropLeft + dx;
                    newBottom = cropBottom + dy;
                    newRight = cropRight;
                    newTop = cropTop;
                    if (newLeft < 0.0f) {
                        return;
                    }
                    if (newBottom > viewport.height) {
                        return;
                    }
                    if (hasFixedAspect) {
                        if (isDxMaxGreater) {
                            newBottom = MiscHelper.normalizeValue(newRight, newLeft, fixedAspect, newTop);
                        } else {
                            newLeft = newRight - (newBottom - newTop) * fixedAspect;
                        }
                        if (newLeft < 0.0f || newBottom > viewport.height) {
                            return;
                        }
                    }
                    if (newRight - newLeft < minWidth) {
                        newLeft = newRight - minWidth;
                    }
                    if (newBottom - newTop < minHeight) {
                        newBottom = newTop + minHeight;
                    }
                } else {
                    return;
                }

                // nothing changed
                if (MathUtil.FloatCompare.isEqualBelowEpsilon(cropLeft, newLeft)
                        && MathUtil.FloatCompare.isEqualBelowEpsilon(cropTop, newTop)
                        && MathUtil.FloatCompare.isEqualBelowEpsilon(cropRight, newRight)
                        && MathUtil.FloatCompare.isEqualBelowEpsilon(cropBottom, newBottom)) {
                    return;
                }

                // The new edges are packed back into tempRect in viewport-relative coordinates,
                // which is the form applyCropArea receives together with the viewport.
                tempRect.setSize(newRight - newLeft, newBottom - newTop);
                tempRect.setPosition(newLeft, newTop);
                CropUtils.applyCropArea(cropModel, viewport, tempRect);
                pageContext.dispatchEvent(Event.EventPresets.SCALE);
            } else {
                if (MathUtil.FloatCompare.isEqualBelowEpsilon(dx, 0.0f) && MathUtil.FloatCompare.isEqualBelowEpsilon(dy, 0.0f)) {
                    return;
                }

                CropModel cropModel = pageContext.workingModel;
                CropPageController cropHelper = pageContext.cropHelper;
                TransformArea viewport = cropHelper.computeViewportRect();
                TransformArea cropArea = cropHelper.computeCropRect();

                // A move copies the current area, shifts it by the step, and runs it through
                // CropUtils.clampToArea with the viewport and crop type id. If the result equals
                // the current area, nothing is applied and no event is sent.
                tempRect.copyFrom(cropArea);
                tempRect.offset(dx, dy);
                CropUtils.clampToArea(tempRect, viewport, cropModel.getCropTypeId());
                if (tempRect.equals(cropArea)) {
                    return;
                }

                CropUtils.applyCropArea(cropModel, viewport, tempRect);
                pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
        }

        @Override
        public final void onTransform(View sourceView, MotionEvent event, float focusX, float focusY, float scale, float rotation) {
            CropTouchController ctx = CropTouchController.this;

            // Rejects NaN, infinite and near-zero factors before any rect is computed.
            if (Float.isNaN(scale) || Float.isInfinite(scale) || MathUtil.FloatCompare.isNearlyEqual(scale, 0.0f)) {
                return;
            }
            BaseCropPageContext pageContext = ctx.pageContext;
            CropModel cropModel = pageContext.workingModel;
            CropPageController cropHelper = pageContext.cropHelper;
            TransformArea viewport = cropHelper.computeViewportRect();
            TransformArea cropArea = cropHelper.computeCropRect();

            float cropWidth = cropArea.width;
            float cropHeight = cropArea.height;
            // A zero-sized area would make the minimum-size rates below divide by zero.
            if (MathUtil.FloatCompare.isNearlyEqual(cropWidth, 0.0f) || MathUtil.FloatCompare.isNearlyEqual(cropHeight, 0.0f)) {
                return;
            }

            float cropLeft = cropArea.x;
            float cropTop = cropArea.y;
            // The upper limit lets each side grow by twice the smaller of its two margins. For
            // example, a viewport 1000 wide with an area at x 100 and 600 wide has margins of 100
            // and 300, so s0 = (200 + 600) / 600 ≈ 1.333. The tighter of the two axes wins.
            float marginLeft = cropLeft;
            float marginRight = viewport.width - cropArea.right();
            marginLeft = Math.min(marginLeft, marginRight);

            float marginTop = cropTop;
            float marginBottom = viewport.height - cropArea.bottom();
            marginTop = Math.min(marginTop, marginBottom);

            float s0 = (marginLeft * 2.0f + cropWidth) / cropWidth;
            float s1 = (marginTop * 2.0f + cropHeight) / cropHeight;
            float maxScale = Math.min(s0, s1);
            float tempScale = scale;
            if (MathUtil.FloatCompare.isGreater(tempScale, maxScale)) {
                tempScale = maxScale;
            }

            CropType cropTypeFound = CropType.findById(cropModel.getCropTypeId());
            float minWidth = CropPageController.HANDLE_SIZE * 2;
            float minHeight = minWidth;
            // Unlike the drag path, this path chooses the minimum by isFixedAspect rather than by
            // crop type id 0. For aspect 0.5 and HANDLE_SIZE 90, the minimum is 90 wide by 180
            // high.
            if (cropTypeFound.isFixedAspect()) {
                float fixedAspect;
                if (cropTypeFound.isOriginalAspect()) {
                    fixedAspect = viewport.width / viewport.height;
                } else {
                    fixedAspect = cropTypeFound.getFixedAspect();
                }
                if (fixedAspect <= 1.0f) {
                    minWidth *= fixedAspect;
                } else {
                    minHeight = minWidth / fixedAspect;
                }
            }
            // The lower limit is the larger rate, so neither side drops below its minimum. For
            // example, a minimum of 180 on a width of 360 and a height of 900 gives rates 0.5 and
            // 0.2, so the scale stays at least 0.5. The lower limit is applied after the upper
            // one, so it wins when the two conflict.
            float wRate = minWidth / cropWidth;
            float hRate = minHeight / cropHeight;
            float minWScale = Math.max(wRate, hRate);
            if (MathUtil.FloatCompare.isLess(tempScale, minWScale)) {
                tempScale = minWScale;
            }

            // A factor that ends up at 1 would change nothing, so no model write or event follows.
            if (MathUtil.FloatCompare.isEqualBelowEpsilon(tempScale, 1.0f)) {
                return;
            }

            // do scale
            TransformArea tmpRect = ctx.tempRect;
            // The same uniform factor is applied to both axes, which keeps the current aspect of
            // the area.
            tmpRect.copyFrom(cropArea);
            tmpRect.scale(tempScale, tempScale);
            CropUtils.applyCropArea(cropModel, viewport, tmpRect);
            pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }

        @Override
        public final void onCancel(float x, float y, MotionEvent event, View view) {
            // Clearing the mode makes any later drag that arrives without a new down event return
            // at once.
            CropTouchController.this.dragMode = 0;
        }

        @Override
        public final void onUp(View view, MotionEvent e, float velocityX, float velocityY, boolean isDoubleTap) {
            CropTouchController.this.dragMode = 0;
        }
    }
}
