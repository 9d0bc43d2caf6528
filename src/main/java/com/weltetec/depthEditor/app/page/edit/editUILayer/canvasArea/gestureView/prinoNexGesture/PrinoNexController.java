package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import app.crop.CanvasGeometry;
import app.edit.ops.PrinoNexOp;
import app.geometry2.TransformArea;
import app.prinonex.PrinoNexPresenter;
import depth.util.DepthUtils;
import gesture.GestureAdapter;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModelUtil;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexPointModel;

/**
 * Gesture state of local toning: the points on the canvas, the selected one, the magnifier while a
 * point is placed or dragged, and the undo recording of point edits. Points are stored in image
 * ratios (0..1); the gesture view places them through canvasRect, the picture's area on the canvas.
 */
public class PrinoNexController {

    /** Sent with the id of one point under UPDATE_POINT_POSITION_EVENT_KEY to re-place its view. */
    public static final Event UPDATE_POINT_POSITION_EVENT = new Event(5);

    /** A new point's mask radius, the one PrinoNexPointModel.defaultValue counts as default. */
    private static final float DEFAULT_RADIUS = 0.25f;

    public final BaseEditPageContext pageContext;

    public final LanvaVoMagnifierModel magnifier = new LanvaVoMagnifierModel();

    /** The picture's area on the canvas after crop, zoom and pan. */
    public final TransformArea canvasRect = new TransformArea();

    /** Ids in the order they were selected; the last one still present is selected after a delete. */
    public final Stack<Long> undoStack = new Stack<>();

    /** The recording of the point edit in progress, begun by pushUndoCommand. */
    public PrinoNexOp.PrinoNexOpRecorder pendingCommand;

    /** Size of the point picker that follows the finger while the first point is placed. */
    public final float toolbarHeight = DepthUtils.dpToPx(30f);

    public boolean dragging;
    /** Whether the canvas tool buttons' point preview button has hidden the toning points. */
    public boolean pointsHidden;
    public float startX;
    public float startY;

    /** Set while a slider of the panel is dragged: the points are hidden and touches held off. */
    public boolean moved;
    /** Shows the copy/delete bubble over the selected point. */
    public boolean dirty;
    public boolean movePoint;
    public boolean isClickPending;
    /** Set once the copy toast was shown. */
    public boolean busy;
    /** Parameters that the next placed point takes. */
    public PrinoNexPointModel copiedPoint;

    /** The observed point in canvas pixels, and the magnifier centre kept inside the picture. */
    public float observeX;
    public float observeY;
    public float observeXRatio;
    public float observeYRatio;

    public final GestureAdapter mainGestureListener = new GestureAdapter() {
        @Override
        public void onDown(float x, float y, MotionEvent event, View view) {
            isClickPending = true;
            startX = x;
            startY = y;
        }

        @Override
        public void onDrag(View view, MotionEvent event, float x, float y, float dx, float dy) {
            // Only the first point is placed by dragging the picker; with points present a drag
            // is no tap.
            isClickPending = false;
            if (!getToningModel().getList().isEmpty() || !containsCanvasPoint(x, y)) {
                return;
            }
            dragging = true;
            startX = x;
            startY = y;
            observeX = x;
            observeY = y;
            updateMagnifierPosition();
            dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD);
        }

        @Override
        public void onSecondDown(View view, MotionEvent event) {
            // A second finger makes the touch a zoom, not a tap.
            isClickPending = false;
        }

        @Override
        public void onUp(View view, MotionEvent event, float x, float y, boolean click) {
            boolean place = dragging || (click && isClickPending);
            dragging = false;
            isClickPending = false;
            magnifier.setShow(false);
            if (place && containsCanvasPoint(x, y)) {
                addPointAt(x, y);
            }
            dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD);
        }
    };

    public PrinoNexController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public PrinoNexModel getToningModel() {
        return pageContext.renderModel.getTuneModel().getPrinoNexModel();
    }

    private PrinoNexPresenter presenter() {
        return pageContext.serviceManager.prinoNexPresenter;
    }

    /** The id of the selected point, -1 when none is. */
    public long getCurrentTimestamp() {
        return presenter().selectedPointId;
    }

    public void setSelectedPointId(long id) {
        presenter().selectedPointId = id;
    }

    public void selectPointById(long id) {
        undoStack.remove(id);
        undoStack.push(id);
        setSelectedPointId(id);
        dirty = true;
        dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD);
    }

    /** Begins recording a point edit under nameRes; undo runs undoTask after restoring the points. */
    public void pushUndoCommand(Runnable undoTask, int nameRes) {
        pendingCommand = new PrinoNexOp.PrinoNexOpRecorder(nameRes, pageContext.prjFileModel);
        pendingCommand.begin(getToningModel(), undoTask);
    }

    private void addPointAt(float x, float y) {
        pushUndoCommand(null, R.string.tune_point);
        PrinoNexPointModel point = new PrinoNexPointModel();
        if (copiedPoint != null) {
            point.copyDataFrom(copiedPoint);
        } else {
            point.getMaskOvalData().setRadiusX(DEFAULT_RADIUS);
            point.getMaskOvalData().setRadiusY(DEFAULT_RADIUS);
        }
        PointF imagePoint = canvasToImagePoint(x, y);
        point.getMaskOvalData().setCenter(new float[]{imagePoint.x, imagePoint.y});
        getToningModel().getList().add(point);
        selectPointById(point.getId());
        pendingCommand.commit(getToningModel(), new RunThenUndoRunnable(point.getId(), this, null));
    }

    public float getCanvasWidth() {
        return pageContext.canvasArea.getCanvasWidth();
    }

    /** Recomputes canvasRect from the canvas size, the crop and the zoom and pan of the preview. */
    public void updateCanvasRect() {
        float w = pageContext.canvasArea.getCanvasWidth();
        float h = pageContext.canvasArea.getCanvasHeight() - pageContext.canvasArea.getBottomMenuLimit();
        RectF area = new RectF();
        CanvasGeometry.fitRectToCrop(area, 0f, 0f, w, h, pageContext.prjFileModel.getOrigFileMmd(),
                pageContext.renderModel.getCropModel());
        canvasRect.setSize(area.width(), area.height());
        canvasRect.setPosition(area.left, area.top);
        PositionTransformModel transform = pageContext.renderModel.getPositionTransformModel();
        if (transform == null) {
            return;
        }
        float initW = canvasRect.width;
        float initH = canvasRect.height;
        // A zero scale is treated as 1 so the area does not collapse to a point.
        float scale = transform.getScale() == 0f ? 1f : transform.getScale();
        canvasRect.scaleAround(scale, scale, canvasRect.centerX(), canvasRect.centerY());
        canvasRect.offset(transform.getOffsetXRatioOfInitAreaW() * initW, transform.getOffsetYRatioOfInitAreaH() * initH);
    }

    /** Edges are inclusive, as in the gesture view's visibility test. */
    public boolean containsCanvasPoint(float x, float y) {
        return canvasRect.x <= x && x <= canvasRect.x + canvasRect.width
                && canvasRect.y <= y && y <= canvasRect.y + canvasRect.height;
    }

    public PointF imageToCanvasPoint(PrinoNexPointModel point) {
        float[] center = point.getMaskOvalData().getCenter();
        return new PointF(canvasRect.x + center[0] * canvasRect.width, canvasRect.y + center[1] * canvasRect.height);
    }

    public PointF canvasToImagePoint(float x, float y) {
        return new PointF((x - canvasRect.x) / canvasRect.width, (y - canvasRect.y) / canvasRect.height);
    }

    /**
     * Shows the magnifier over observeX/observeY. Its centre is kept half a magnified view inside
     * the picture, and it moves to the other top corner when it would cover the point.
     */
    public void updateMagnifierPosition() {
        float canvasW = pageContext.canvasArea.getCanvasWidth();
        float canvasH = pageContext.canvasArea.getCanvasHeight();
        float half = magnifier.getShowEdgeSize() / (magnifier.getMagnificationTimes() * 2f);
        float left = Math.max(0f, canvasRect.x);
        float right = Math.min(canvasW, canvasRect.x + canvasRect.width);
        float top = Math.max(0f, canvasRect.y);
        float bottom = Math.min(canvasH, canvasRect.y + canvasRect.height);
        observeXRatio = clamp(observeX, Math.min(left + half, right - half), Math.max(left + half, right - half));
        observeYRatio = clamp(observeY, Math.min(top + half, bottom - half), Math.max(top + half, bottom - half));
        magnifier.setObserveXRatioInCanvas(observeXRatio / canvasW);
        magnifier.setObserveYRatioInCanvas(observeYRatio / canvasH);
        RalriLioMagnifierModelUtil.switchShowPosTypeIfObservePosObscuredByMagnifier(magnifier, canvasW, canvasH);
        magnifier.setShow(true);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    public void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void dispatchMoveEvent(Event event) {
        pageContext.dispatchEvent(event);
    }
}
