/*
 * Drives the frame edit from touch. First contact starts the gesture only when the helper is
 * enabled, and it opens an undo record with the undo state captured. Single-pointer moves add the
 * finger delta to the translation, two-pointer moves scale about the pinch center within limits
 * and add rotation, and release captures the redo state and commits the record. Each change goes
 * into the helper's FrameMoveParam; if the edit board is visible, the owner then reapplies the
 * layout and passes the board size to the frame state's applyUserMove.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.bean.FrameMoveParam;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.editor.frame.BaseFrameController;
import app.editor.frame.FrameGestureHandler;
import app.editor.frame.FrameTouchCallback;
import frameedit.FrameGestureHelper;
import util.MathUtil;
import app.edit.ops.FrameOp;
import throttle.Throttle;

/**
 * Turns touch callbacks into drag, pinch-scale and rotation updates on the helper's
 * FrameMoveParam, and wraps each gesture in one history operation. touchListener must be a
 * FrameTouchCallback, since every callback casts it.
 */
public class GestureControlView extends BaseGestureView {

    /**
     * Set on each down, and false when the helper is disabled, which makes every later callback of
     * that gesture do nothing.
     */
    public boolean gestureActive;

    public GestureControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onGestureDown(MotionEvent event) {
        if (touchListener != null) {
            FrameTouchCallback handler = (FrameTouchCallback) touchListener;
            FrameGestureHelper gestureHelper = handler.frameEditor;
            boolean active;
            // A disabled helper leaves no pending operation and no moveParam update for this
            // gesture.
            if (!gestureHelper.enabled) {
                active = false;
            } else {
                FrameGestureHandler controller = handler.owner;
                BaseFrameController editor = controller.frameState;
                if (editor != null) {
                    // Start recording an undoable operation for this gesture
                    PrjFileModel model = editor.projectFile.get();
                    FrameOp.FrameRecorder operation = new FrameOp.FrameRecorder(2131888692, model);
                    // The undo state is taken before any movement changes the frame; onGestureUp
                    // later captures the redo state and commits this same object through
                    // pendingOperation.
                    operation.captureUndo();
                    editor.pendingOperation = operation;
                }
                FrameMoveParam moveParam = gestureHelper.moveParam;
                // Seeding lastX/lastY with the down position makes the first move's delta start
                // here rather than at the end of a previous gesture.
                moveParam.setLastX(event.getX());
                moveParam.setLastY(event.getY());
                System.currentTimeMillis();
                handler.lastPoint.set(event.getX(), event.getY());
                if (editor != null) {
                    editor.framePosModel.getMatrixValue().clone();
                }
                active = true;
            }
            gestureActive = active;
        }
    }

    @Override
    public final void onGestureMove(MotionEvent event) {
        if (touchListener != null && gestureActive) {
            FrameTouchCallback handler = (FrameTouchCallback) touchListener;
            // A value of -1 means no interval has been set yet, so it becomes 33 before the first
            // check.
            if (Throttle.minInterval == -1L) {
                Throttle.minInterval = 33L;
            }
            // Skip updates that arrive faster than the throttle interval
            if (!Throttle.isTooFrequent(Throttle.minInterval)) {
                FrameMoveParam moveParam = handler.frameEditor.moveParam;
                // The delta is taken from the last accepted event, and skipped events leave
                // lastX/lastY untouched, so their motion folds into the next accepted delta.
                // Example: lastX 100 and x 130 give moveX 30, and curTransX 10 becomes 40.
                moveParam.setMoveX(event.getX() - moveParam.getLastX());
                moveParam.setMoveY(event.getY() - moveParam.getLastY());
                float curTransX = moveParam.getCurTransX();
                moveParam.setCurTransX(moveParam.getMoveX() + curTransX);
                float curTransY = moveParam.getCurTransY();
                moveParam.setCurTransY(moveParam.getMoveY() + curTransY);
                moveParam.setLastX(event.getX());
                moveParam.setLastY(event.getY());
                FrameGestureHandler controller = handler.owner;
                // The frame is re-laid out only while the edit board is shown; otherwise only
                // moveParam changes.
                if (controller.contentBinding.editAreaBoard.getVisibility() == View.VISIBLE) {
                    controller.applyEditAreaLayout();
                    controller.frameState.applyUserMove(controller.contentBinding.editAreaBoard.getWidth(),
                            controller.contentBinding.editAreaBoard.getHeight());
                }
            }
        }
    }

    @Override
    public final void onSecondPointerDown(MotionEvent event) {
        if (touchListener != null && gestureActive) {
            FrameGestureHelper gestureHelper = ((FrameTouchCallback) touchListener).frameEditor;
            if (event.getPointerCount() == 2) {
                // Records the starting distance, midpoint and angle of the two pointers, so that
                // the first onPinchMove measures its scale and rotation against them.
                float distance = MathUtil.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                FrameMoveParam moveParam = gestureHelper.moveParam;
                moveParam.setPrevDistance(distance);
                PointF centerPointF = moveParam.getCenterPointF();
                float x = event.getX(0);
                float centerX = (event.getX(1) + x) / 2.0F;
                float y = event.getY();
                centerPointF.set(centerX, (event.getY(1) + y) / 2.0F);
                moveParam.setDegree(FrameGestureHelper.angleBetween(event));
            }
        }
    }

    @Override
    public final void onPinchMove(MotionEvent event) {
        if (touchListener != null && gestureActive) {
            FrameTouchCallback handler = (FrameTouchCallback) touchListener;
            if (Throttle.minInterval == -1L) {
                Throttle.minInterval = 33L;
            }
            if (!Throttle.isTooFrequent(Throttle.minInterval)) {
                FrameGestureHelper gestureHelper = handler.frameEditor;
                if (event.getPointerCount() == 2) {
                    FrameMoveParam moveParam = gestureHelper.moveParam;
                    moveParam.getCurTouch1().set(event.getX(), event.getY());
                    moveParam.getCurTouch2().set(event.getX(1), event.getY(1));
                    PointF centerPointF = moveParam.getCenterPointF();
                    float x = event.getX();
                    float centerX = (event.getX(1) + x) / 2.0F;
                    float y = event.getY();
                    centerPointF.set(centerX, (event.getY(1) + y) / 2.0F);
                    PointF curTouch1 = moveParam.getCurTouch1();
                    PointF curTouch2 = moveParam.getCurTouch2();
                    double dx = curTouch1.x - curTouch2.x;
                    double dy = curTouch1.y - curTouch2.y;
                    float distance = (float) Math.sqrt(dy * dy + dx * dx);
                    // Example: prevDistance 200 and distance 300 give a factor of 1.5. If
                    // prevDistance is 0, the factor is infinite or NaN, both bound checks below
                    // fail, and the scale is left alone.
                    float scaleFactor = distance / moveParam.getPrevDistance();
                    // Updated even when the scale is rejected, so each factor is relative to the
                    // previous step. For example, at curScale 4 a factor of 1.5 (giving 6) is
                    // dropped, and the next step starts from the new distance.
                    moveParam.setPrevDistance(distance);
                    // Only apply the scale while it stays within [0.5, 5]
                    if (moveParam.getCurScale() * scaleFactor <= 5.0F && moveParam.getCurScale() * scaleFactor >= 0.5F) {
                        moveParam.setCurScale(moveParam.getCurScale() * scaleFactor);
                        // The translation is recomputed from the corners scaled about the pinch
                        // center, as the midpoint of the first and fourth mapped points minus the
                        // origin rect center. Example: with origin center (100,100), points
                        // (50,50) and (150,150) scaled by 2 about (100,100) become (0,0) and
                        // (200,200), so the translation stays 0.
                        float[] points = gestureHelper.getTransformedCorners();
                        Matrix matrix = new Matrix();
                        matrix.setScale(scaleFactor, scaleFactor, moveParam.getCenterPointF().x, moveParam.getCenterPointF().y);
                        matrix.mapPoints(points);
                        moveParam.setCurTransX((points[0] + points[6]) / 2.0F - moveParam.getOriginRectF().centerX());
                        moveParam.setCurTransY((points[1] + points[7]) / 2.0F - moveParam.getOriginRectF().centerY());
                    }
                    float curRotation = moveParam.getCurRotation();
                    // Rotation is applied even when the scale is rejected; it adds the change in
                    // pointer angle since the last step, and then degree stores the new angle as
                    // the next baseline.
                    moveParam.setCurRotation(FrameGestureHelper.angleBetween(event) + curRotation - moveParam.getDegree());
                    moveParam.setDegree(FrameGestureHelper.angleBetween(event));
                    // A single 360 step brings the value back after a small overshoot; for
                    // example, 350 plus 20 gives 370, which becomes 10.
                    if (moveParam.getCurRotation() > 360.0F) {
                        moveParam.setCurRotation(moveParam.getCurRotation() - 360.0F);
                    }
                    if (moveParam.getCurRotation() < -360.0F) {
                        moveParam.setCurRotation(moveParam.getCurRotation() + 360.0F);
                    }
                }
                FrameGestureHandler controller = handler.owner;
                if (controller.contentBinding.editAreaBoard.getVisibility() == View.VISIBLE) {
                    controller.applyEditAreaLayout();
                    controller.frameState.applyUserMove(controller.contentBinding.editAreaBoard.getWidth(),
                            controller.contentBinding.editAreaBoard.getHeight());
                }
            }
        }
    }

    @Override
    public final void onSecondPointerUp(MotionEvent event) {
        if (touchListener != null && gestureActive) {
            FrameGestureHelper gestureHelper = ((FrameTouchCallback) touchListener).frameEditor;
            // There are still two pointers while POINTER_UP is handled, one of them lifting;
            // lastX/lastY move to the remaining pointer so the next single-pointer move does not
            // jump.
            if (event.getPointerCount() == 2) {
                int actionIndex = event.getActionIndex();
                FrameMoveParam moveParam = gestureHelper.moveParam;
                // Continue dragging from the pointer that stays down
                if (actionIndex == 0) {
                    moveParam.setLastX(event.getX(1));
                    moveParam.setLastY(event.getY(1));
                } else if (event.getActionIndex() == 1) {
                    moveParam.setLastX(event.getX(0));
                    moveParam.setLastY(event.getY(0));
                }
            }
        }
    }

    @Override
    public final void onGestureUp() {
        if (touchListener != null && gestureActive) {
            BaseFrameController editor = ((FrameTouchCallback) touchListener).owner.frameState;
            if (editor != null) {
                // Null when no recorder is pending; it is cleared after commit, so each recorder
                // is committed only once.
                FrameOp.FrameRecorder operation = editor.pendingOperation;
                if (operation != null) {
                    operation.captureRedo();
                    operation.commit();
                    editor.pendingOperation = null;
                }
            }
        }
    }
}
