/*
 * Turns touches on the depth preview view either into rotation and scale of the 3D preview or into
 * calls on the canvas's active gesture. onDown sets the per-press rotating flag in the shared
 * DepthPreviewGestureState, and onDrag, onTransform and onUp read that flag to choose a target.
 * Changes to rotation and scale are written to the DepthPreview3DModel and then announced through
 * state.postUpdateEvent. onDown, onUp, onDrag and onTransform return early while state is null,
 * and onDrag also waits for binding. onClick handles taps on the subject view and on the
 * adjust-depth view.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import analytics2.Analytics;
import com.weltetec.depthEditor.app.page.ralriLio.RalriLioPageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthPreview3DModel;
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaDepthPreviewGestureViewContentBinding;
import gesture.GestureAdapter;
import app.base.PageNavigator;
import app.page.panel.EditMenuHub;
import util.MathUtil;

/**
 * Routes gestures on the depth preview view either to the 3D preview model (rotation and scale) or
 * to the canvas's active gesture. Which target is used is decided once per press, in onDown.
 */
public final class DepthPreviewGestureController {

    /**
     * Supplies the view size that onDrag uses to normalize drags, and the rlSubject and
     * ivAdjustDepth views that onClick compares taps against.
     */
    public PageEditCanvasAreaDepthPreviewGestureViewContentBinding binding;
    public DepthPreviewGestureState state;

    public final GestureAdapter listener = new GestureAdapter() {

        @Override
        public void onDown(float x, float y, MotionEvent e, View v) {
            if (state == null) {
                return;
            }
            // Cleared first so a rotation chosen on an earlier press never carries into this one;
            // it is set again only when all three conditions below hold.
            state.rotating = false;

            // 处理 3d 预览旋转
            EditMenuHub menuHub = state.pageContext.serviceManager;
            int toneCurveFuncId = menuHub.toneCurveModule.currentMode;
            int colorSecondId = menuHub.colorModule.editState;
            // The menu pair matches DepthPreviewGestureState.canDoGesture, but rotation also needs
            // state.mode == 2; with mode 0 and the same menu state, rotating stays false and input
            // goes to the canvas.
            if (toneCurveFuncId == 1
                    && colorSecondId == 5
                    && state.mode == 2
            ) {
                state.rotating = true;
            }
        }

        @Override
        public void onUp(View v, MotionEvent e, float lastMoveX, float lastMoveY, boolean click) {
            if (state == null) {
                return;
            }
            // While rotating, the canvas's active gesture never receives the up event, just as it
            // receives no drags for that press.
            if (!state.rotating) {
                state.pageContext.canvasArea.findActiveGesture().onGestureEnd(lastMoveX, lastMoveY, click);
            }
        }

        @Override
        public void onDrag(View v, MotionEvent e, float lastMoveX, float lastMoveY, float dx, float dy) {
            if (state == null || binding == null) {
                return;
            }
            // Mode 1 blocks every single-finger drag, for rotation and canvas alike, before the
            // view size is read.
            if (state.mode == 1) {
                return;
            }
            float width = binding.getRoot().getWidth();
            float height = binding.getRoot().getHeight();
            // Deltas become fractions of the view size; on a 1000 px wide view, dx = 100 gives
            // widthDx = 0.1.
            float widthDx = dx / width;
            float heightDy = dy / height;
            if (state.rotating) {  // 处理 3d 预览旋转
                DepthPreview3DModel depthPreview3DModel = state.pageContext.renderModel.getDepthModel().getDepthPreview3DModel();
                float oldXRot = depthPreview3DModel.getRotationX();
                float oldYRot = depthPreview3DModel.getRotationY();
                // A drag across the full view height or width adds 180, negated so that dragging
                // right or down lowers the angle; continuing the example, widthDx 0.1 subtracts 18
                // from rotationY.
                float newXRot = oldXRot + heightDy * 180 * -1;
                float newYRot = oldYRot + widthDx * 180 * -1;
                // Both angles stay within -89..89, so a rotationY of -80 minus 18 is stored as
                // -89.
                newXRot = MathUtil.clamp(newXRot, -89, 89);
                newYRot = MathUtil.clamp(newYRot, -89, 89);
                // The model is written and an update posted only on a real change, so a drag held
                // at a clamp limit sends no events.
                if (!MathUtil.FloatCompare.equal(oldXRot, newXRot)
                        || !MathUtil.FloatCompare.equal(oldYRot, newYRot)) {
                    depthPreview3DModel.setRotationX(newXRot);
                    depthPreview3DModel.setRotationY(newYRot);
                    state.postUpdateEvent();
                }
            } else {
                state.pageContext.canvasArea.findActiveGesture().onOnePointerOp(dx, dy, width, height);
            }
        }

        @Override
        public void onSecondDown(View v, MotionEvent e) {
            if (e.getPointerCount() == 2) {
                float x1 = e.getX(0);
                float x2 = e.getX(1);
                float y1 = e.getY(0);
                float y2 = e.getY(1);
            }
        }

        @Override
        public void onTransform(View v, MotionEvent e, float centerX, float centerY,
                                float dScale, float dRotation) {
            if (state == null) {
                return;
            }
            // In mode 1, pinches are ignored unless allowAdjust is set, whereas onDrag ignores
            // mode 1 regardless of allowAdjust.
            if (state.mode == 1
                    && !state.allowAdjust) {
                return;
            }
            if (state.rotating) {
                DepthPreview3DModel depthPreview3DModel = state.pageContext.renderModel.getDepthModel().getDepthPreview3DModel();
                float oldScale = depthPreview3DModel.getScale();
                // The pinch factor multiplies the current scale, and the result is clamped to
                // 0.75..2; 1.9 * 1.1 = 2.09 is stored as 2, and further pinching out then posts
                // nothing.
                float newScale = dScale * oldScale;
                newScale = MathUtil.clamp(newScale, 0.75f, 2);
                if (!MathUtil.FloatCompare.equal(oldScale, newScale)) {
                    depthPreview3DModel.setScale(newScale);
                    state.postUpdateEvent();
                }
            } else {
                // dRotation is used in neither branch; the canvas gesture receives only the factor
                // and the center.
                state.pageContext.canvasArea.findActiveGesture().onTwoPointerOp(dScale, centerX, centerY);
            }
        }

    };

    /**
     * Static handler that takes the controller explicitly: a tap on rlSubject goes to the color
     * module's subject-protect action, and a tap on ivAdjustDepth sends analytics and opens the
     * RalriLio page.
     */
    public static void onClick(DepthPreviewGestureController self, View v) {
        if (self.state == null) {
            return;
        }
        PageEditCanvasAreaDepthPreviewGestureViewContentBinding binding = self.binding;
        RelativeLayout rlSubject = binding.rlSubject;
        BaseEditPageContext pageContext = self.state.pageContext;
        if (v == rlSubject) {
            pageContext.serviceManager.colorModule.onSubjectProtectClick();
        } else if (v == binding.ivAdjustDepth) {
            // 点击调整按钮
            Analytics.sendEvent("底部栏功能_景深_修复");
            // The second analytics event depends on the depth model mode: 0 sends one event name
            // and any other value sends the other.
            if (pageContext.prjFileModel.renderModel.getDepthModel().getMode() == 0) {
                Analytics.sendEvent("景深_专业模式_点击修复");
            } else {
                Analytics.sendEvent("景深_极致模式_点击修复");
            }
            PageNavigator page = pageContext.pageManager;
            // Opening is skipped when the navigator already holds a RalriLioPageContext, so
            // repeated taps do not stack duplicate pages.
            if (!page.hasPage(RalriLioPageContext.class)) {
                new RalriLioPageContext(page, pageContext.prjFileModel)
                        .showThisPage();
            }
        }
    }

}
