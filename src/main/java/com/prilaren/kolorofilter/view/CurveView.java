/*
 * Draws a tone-curve editor for one channel of a CurvePointsInfo and lets the user add, drag and
 * delete the curve's touch points. Channel 0 is the combined rgb curve and 1 to 3 are the single
 * color curves. onMeasure sets a square-cornered grid area inset by padding on every side. onDraw
 * maps curve points into it with Analytics.toViewPoint, and onTouchEvent maps finger positions
 * back with Analytics.toCurvePoint. A down near the curve selects or creates a point and opens an
 * undoable edit, each move rewrites the point and pushes the channel into the edit tab's render
 * args, and up or cancel commits the edit. selectedIndex, downPoint, touchPoint and dragging carry
 * state between these handlers and the draw pass.
 */
package com.prilaren.kolorofilter.view;

import app.context.DisplayUtil;

import app.toast.ToastUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import analytics2.Analytics;

import app.imageutils.CommonUtils;

import collection.ListUtil;

import app.page.panel.PanelState;

import app.edit.curve.CurveEditTab;

import app.edit.curve.CurveEditTab.ColorCurveEditorCallback;

import app.tune2.BaseTuneMenu;

import com.prilaren.kolorofilter.entity.CurvePointsInfo;
import com.prilaren.kolorofilter.entity.CurveValue;
import com.prilaren.kolorofilter.entity.SAMCubicSpline;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class CurveView extends View {
    public static final int ZERO = 0;

    /**
     * Drawn radius of each touch point in pixels; the touch hit test uses its own 20dp radius
     * instead.
     */
    public final int pointRadius = DisplayUtil.dpToPx(6.0f);
    public final int padding = DisplayUtil.dpToPx(10.0f);

    /**
     * Passed unchanged to CurveValue.addPoint and changePoint, so it is in curve units rather than
     * pixels; onTouchEvent copies it into a local of the same name.
     */
    public final float minDistance = 0.065f;
    // 一个曲线上面可以添加的最多点数
    public final int maxPoints = 8;

    /**
     * Configured once in the constructor; onDraw overwrites curvePaint's color and alpha before
     * every path, so each draw step must set both itself.
     */
    public Paint curvePaint;
    public Paint pointPaint;
    public Paint selectedPointPaint;
    public Paint gridPaint;

    public int viewHeight;

    //  屏幕坐标系的
    public int drawWidth;
    /**
     * Size of the grid area, found by removing padding on both sides; its top-left corner sits at
     * (padding, padding), which every coordinate conversion receives.
     */
    public int drawHeight;

    // 被选中的点 的index
    public int selectedIndex = -1;

    // 刚按下之后，手指的位置
    public final PointF downPoint;
    // 按下的时候的位置或者触摸拖动的时候的位置
    public final PointF touchPoint;

    // 上一次按到点的时间和下标, 用于判断连续点击
    public long lastTouchTime = 0;
    /**
     * -1 means no earlier tap; compared with selectedIndex to detect a second tap on the same
     * point within 300 ms.
     */
    public long lastTouchIndex = -1;

    /**
     * One Path per channel, kept across frames and reset before each rebuild.
     */
    public final Path rgbPath;
    public final Path redPath;
    public final Path greenPath;
    public final Path bluePath;

    public final Path guidePath;
    /**
     * Null until setCurveValue; while null, onDraw draws only the grid and onTouchEvent consumes
     * events without acting.
     */
    public CurvePointsInfo editValue;
    /**
     * Set by a down that hits the curve while a callback is present; tells up or cancel that an
     * edit is open and must be committed.
     */
    public boolean dragging;

    /**
     * Every use casts this to ColorCurveEditorCallback, so a callback set here must implement that
     * type.
     */
    public CurveCallback callback;

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new HashMap<>(4);
        // Without this, the framework may skip onDraw for this view.
        setWillNotDraw(false);
        downPoint = new PointF();
        touchPoint = new PointF();
        rgbPath = new Path();
        redPath = new Path();
        greenPath = new Path();
        bluePath = new Path();
        guidePath = new Path();
        new LongTouchHandler(Looper.getMainLooper()).view = new WeakReference<>(this);
        // 绘制曲线笔
        if (curvePaint == null) {
            curvePaint = new Paint();
        }
        curvePaint.setColor(Color.WHITE);
        curvePaint.setStrokeWidth(DisplayUtil.dpToPx(2.0f));
        //添加阴影层
        curvePaint.setShadowLayer(5f, 1f, 1f, Color.parseColor("#999999"));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStrokeCap(Paint.Cap.BUTT);
        curvePaint.setAntiAlias(true);

        // 绘制控制点笔
        if (pointPaint == null) {
            pointPaint = new Paint();
        }
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStrokeWidth(DisplayUtil.dpToPx(4.0f));
        //添加阴影层
        pointPaint.setShadowLayer(5f, 2f, 2f, Color.parseColor("#999999"));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);

        // 选中控制点笔
        if (selectedPointPaint == null) {
            selectedPointPaint = new Paint();
        }
        selectedPointPaint.setColor(Color.WHITE);
        selectedPointPaint.setStyle(Paint.Style.FILL);
        selectedPointPaint.setAlpha(180);
        selectedPointPaint.setAntiAlias(true);

        // 网格笔
        if (gridPaint == null) {
            gridPaint = new Paint();
        }
        gridPaint.setColor(Color.WHITE);
        gridPaint.setAlpha(130);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeCap(Paint.Cap.BUTT);
        gridPaint.setShadowLayer(5f, 1f, 1f, Color.parseColor("#999999"));
        gridPaint.setStrokeWidth(DisplayUtil.dpToPx(2.0f));
        gridPaint.setAntiAlias(true);

        // Lets other code locate the view with findViewWithTag.
        setTag("CurveView");
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 300x300 px measure with 30 px padding gives drawWidth = drawHeight = 240.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        int drawSize = getMeasuredWidth() - 2 * padding;
        drawWidth = drawSize;
        drawHeight = viewHeight - 2 * padding;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制网格线
        for (int i = 0; i <= 4; i++) {
            // 垂直方向 包括起点和终点
            float yP = (i * 1.0f / 4);
            // Each pass draws one horizontal and one vertical line at a quarter step, so i = 0..4
            // gives five of each including the borders; with drawHeight 240 the horizontal lines
            // fall at y = 0, 60, 120, 180, 240 plus padding.
            float startX0 = 0;
            float startY0 = yP * drawHeight;
            float endX0 = drawWidth;
            float endY0 = startY0;
            canvas.drawLine(startX0 + padding, startY0 + padding, endX0 + padding, endY0 + padding, gridPaint);
            // 水平方向 包括起点和终点
            float xP = (i * 1.0f / 4);
            float startX = xP * drawWidth;
            float startY = 0;
            float endX = startX;
            float endY = drawHeight;
            canvas.drawLine(startX + padding, startY + padding, endX + padding, endY + padding, gridPaint);
        }

        // For a single color channel, its path is first built and drawn here, then rebuilt and
        // drawn again at full alpha by the shared block below.
        if (editValue != null) {
            // 绘制当前选中颜色的单独曲线
            if (editValue.getColorType() == 1) {
                redPath.reset();
                List<PointF> redPoints = editValue.getRedValue().getAllPoints(false);
                // get(0) requires getAllPoints(false) to return at least one point; later points
                // are joined with straight segments, so the curve's smoothness depends on how
                // densely that list samples it.
                PointF startPoint = Analytics.toViewPoint(redPoints.get(0).x, redPoints.get(0).y, drawWidth, drawHeight, padding);

                redPath.moveTo(startPoint.x, startPoint.y);
                for (int i = 1; i < redPoints.size(); i++) {
                    PointF current = redPoints.get(i);
                    PointF currentConvert = Analytics.toViewPoint(current.x, current.y, drawWidth, drawHeight, padding);
                    redPath.lineTo(currentConvert.x, currentConvert.y);
                }
                curvePaint.setColor(Color.parseColor("#F23939"));
                curvePaint.setAlpha(editValue.getColorType() == 1 ? 255 : 130);
                canvas.drawPath(redPath, curvePaint);
            }


            if (editValue.getColorType() == 2) {
                greenPath.reset();
                List<PointF> greenPoints = editValue.getGreenValue().getAllPoints(false);
                PointF startPoint = Analytics.toViewPoint(greenPoints.get(0).x, greenPoints.get(0).y, drawWidth, drawHeight, padding);

                greenPath.moveTo(startPoint.x, startPoint.y);
                for (int i = 1; i < greenPoints.size(); i++) {
                    PointF current = greenPoints.get(i);
                    PointF currentConvert = Analytics.toViewPoint(current.x, current.y, drawWidth, drawHeight, padding);
                    greenPath.lineTo(currentConvert.x, currentConvert.y);
                }
                curvePaint.setColor(Color.parseColor("#55E66F"));
                curvePaint.setAlpha(editValue.getColorType() == 2 ? 255 : 130);
                canvas.drawPath(greenPath, curvePaint);
            }

            if (editValue.getColorType() == 3) {
                bluePath.reset();
                List<PointF> bluePoints = editValue.getBlueValue().getAllPoints(false);
                PointF startPoint = Analytics.toViewPoint(bluePoints.get(0).x, bluePoints.get(0).y, drawWidth, drawHeight, padding);

                bluePath.moveTo(startPoint.x, startPoint.y);
                for (int i = 1; i < bluePoints.size(); i++) {
                    PointF current = bluePoints.get(i);
                    PointF currentConvert = Analytics.toViewPoint(current.x, current.y, drawWidth, drawHeight, padding);
                    bluePath.lineTo(currentConvert.x, currentConvert.y);
                }
                curvePaint.setColor(Color.parseColor("#40B0F0"));
                curvePaint.setAlpha(130);
                canvas.drawPath(bluePath, curvePaint);
            }

            // Fetched for every channel but only used when the combined channel is active.
            CurveValue rgbCurve = editValue.getRgbValue();
            // 同时渲染三个颜色则只绘制rgb一根曲线
            if (editValue.getColorType() == 0) {
                rgbPath.reset();
                List<PointF> points = rgbCurve.getAllPoints(false);
                PointF startPoint = Analytics.toViewPoint(points.get(0).x, points.get(0).y, drawWidth, drawHeight, padding);

                rgbPath.moveTo(startPoint.x, startPoint.y);
                for (int i = 1; i < points.size(); i++) {
                    PointF current = points.get(i);
                    PointF currentConvert = Analytics.toViewPoint(current.x, current.y, drawWidth, drawHeight, padding);
                    rgbPath.lineTo(currentConvert.x, currentConvert.y);
                }
                curvePaint.setColor(Color.WHITE);
                curvePaint.setAlpha(130);
                canvas.drawPath(rgbPath, curvePaint);
            }

            // 绘制对角参考线
            guidePath.reset();
            // Runs from the grid's bottom-left to its top-right, the identity mapping, since view
            // y grows downward; it is drawn before the full-alpha current curve so that curve lies
            // on top.
            guidePath.moveTo(0 + padding, drawHeight + padding);
            guidePath.lineTo(drawWidth + padding, 0 + padding);
            curvePaint.setColor(Color.GRAY);
            curvePaint.setAlpha(110);
            canvas.drawPath(guidePath, curvePaint);

            // 绘制当前颜色曲线
            CurveValue curCurveValue = editValue.getValue(editValue.getColorType());
            // Any channel value other than 1 to 3 falls back to the rgb path.
            Path path;
            switch (editValue.getColorType()) {
                case 1:
                    path = redPath;
                    break;
                case 2:
                    path = greenPath;
                    break;
                case 3:
                    path = bluePath;
                    break;
                default:
                    path = rgbPath;
                    break;
            }
            path.reset();
            List<PointF> curAllPoints = curCurveValue.getAllPoints(false);
            PointF startPoint = Analytics.toViewPoint(curAllPoints.get(0).x, curAllPoints.get(0).y, drawWidth, drawHeight, padding);
            path.moveTo(startPoint.x, startPoint.y);
            for (int i = 1; i < curAllPoints.size(); i++) {
                PointF current = curAllPoints.get(i);
                PointF currentConvert = Analytics.toViewPoint(current.x, current.y, drawWidth, drawHeight, padding);
                path.lineTo(currentConvert.x, currentConvert.y);
            }
            // Full alpha marks the channel being edited, over the dimmer pass drawn above.
            curvePaint.setColor(Analytics.getCurveColor(editValue.getColorType()));
            curvePaint.setAlpha(255);
            canvas.drawPath(path, curvePaint);

            // 绘制曲线上的点
            List<PointF> touchPoints = editValue.getValue(editValue.getColorType()).getTouchPoints();
            // 依据当前选中的颜色选取 所有可拖动点
            for (int i = 0; i < touchPoints.size(); i++) {
                // Touch points come from getTouchPoints, not the sampled list, so only editable
                // points get circles.
                PointF curTouchPoint = touchPoints.get(i);
                PointF converted = Analytics.toViewPoint(curTouchPoint.x, curTouchPoint.y, drawWidth, drawHeight, padding);
                // The shared pointPaint color is set for every point, so the highlight color never
                // leaks to the next circle; the selected point also gets a translucent halo 2.5dp
                // wider.
                if (i == selectedIndex) {    // 下标为i的顶点
                    // 选中状态 绘制一半透明的圆 大圆
                    float radius = pointRadius + DisplayUtil.dpToPx(2.5f);
                    canvas.drawCircle(converted.x, converted.y, radius, selectedPointPaint);
                    // 选中颜色
                    pointPaint.setColor(0xFF68E2DD);
                } else {
                    pointPaint.setColor(Analytics.getCurveColor(editValue.getColorType()));
                }
                canvas.drawCircle(converted.x, converted.y, pointRadius, pointPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the gesture routed here even though nothing is edited.
        if (editValue == null) {
            Log.e("testTouch", "onTouchEvent: " + "editValue == null");
            return true;
        }

        int action = event.getActionMasked();

        float minDistance = this.minDistance;
        int padding = this.padding;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Clearing the selection first means a down that misses the curve leaves no
                // selection, so the following moves change nothing.
                selectedIndex = -1;
                // 存储当前down点的位置
                downPoint.set(event.getX(), event.getY());
                // 每次down的时候都更新此时 选中的点为down的点
                touchPoint.set(downPoint);

                PointF downPoint = this.downPoint;
                // 按下点与曲线之间允许的最大距离
                float downDistance = DisplayUtil.dpToPx(30.0f);

                // 屏幕坐标系 -- > 4格坐标系
                PointF downConvertedPoint = Analytics.toCurvePoint(downPoint.x, downPoint.y, drawWidth, drawHeight, padding);

                // 判断是否按到当前拖动的线上
                CurveValue curValue = this.editValue.getValue(this.editValue.getColorType());
                // With no curve for the channel the down is only logged.
                if (curValue != null) {
                    // 当前拖动的线上所有的控制点
                    List<PointF> pointFList = curValue.getTouchPoints();
                    List<PointF> allControlPoints = curValue.getAllPoints();
                    // When no spline is available, hit testing falls back to the straight line
                    // between the first and last touch points.
                    SAMCubicSpline spline = curValue.getSpline();

                    double diagonal = Math.hypot(drawWidth, drawHeight);

                    // 第一个点为起点 转换到屏幕坐标
                    PointF firstPoint = pointFList.get(0);
                    PointF firstPointConverted = Analytics.toViewPoint(firstPoint.x, firstPoint.y, drawWidth, drawHeight, padding);

                    // 最后一个点为终点 转换到屏幕坐标
                    PointF lastPoint = (PointF) ListUtil.getFromEnd(pointFList, 1);
                    PointF lastPointConverted = Analytics.toViewPoint(lastPoint.x, lastPoint.y, drawWidth, drawHeight, padding);

                    boolean isTouchCurve;
                    // Only vertical distance is tested: inside the x range against the curve,
                    // outside it against the y of the nearer end point, as if the curve ran flat
                    // beyond its ends.
                    if (downPoint.x >= firstPointConverted.x && downPoint.x <= lastPointConverted.x) {
                        // 点击事件在首末顶点范围内
                        if (spline != null) {
                            // 样条曲线上与按下点x对应的点
                            PointF curvePoint = new PointF(downConvertedPoint.x, spline.interpolate(downConvertedPoint.x));
                            PointF curvePointConverted = Analytics.toViewPoint(curvePoint.x, curvePoint.y, drawWidth, drawHeight, padding);
                            isTouchCurve = Math.abs(curvePointConverted.y - downPoint.y) <= downDistance;
                        } else {
                            // 首末顶点连线上与按下点x对应的y
                            float lineY = (firstPointConverted.y - lastPointConverted.y)
                                    * ((downPoint.x - lastPointConverted.x) / (firstPointConverted.x - lastPointConverted.x))
                                    + lastPointConverted.y;
                            // Example: first point at view (30, 270), last at (270, 30), down at x
                            // = 150 gives lineY = 240 * (-120 / -240) + 30 = 150, so any down with
                            // y between 150 - 30dp and 150 + 30dp hits.
                            isTouchCurve = Math.abs(lineY - downPoint.y) <= downDistance;
                        }
                    } else if (downPoint.x < firstPointConverted.x) {
                        // 在第一个顶点左侧
                        isTouchCurve = Math.abs(firstPointConverted.y - downPoint.y) <= downDistance;
                    } else {
                        // 在最后一个顶点右侧
                        isTouchCurve = Math.abs(lastPointConverted.y - downPoint.y) <= downDistance;
                    }

                    if (isTouchCurve) {
                        Log.e("testTouch", "onTouchEvent: " + "按到线了");
                        // Without a callback no edit is opened and dragging stays false, yet the
                        // point is still added or moved below.
                        if (callback != null) {
                            int finalCurrentChannel = this.editValue.getColorType();
                            BaseTuneMenu menu = ((ColorCurveEditorCallback) callback).getCurveEditTab();
                            // The drag opens an undoable edit whose op type (a string id, as the
                            // ruler listeners pass) names the channel, 0 to 3, with a separate one
                            // for any other value; the drag's end pushes it.
                            menu.beginEdit(finalCurrentChannel == 0 ? 2131888756
                                    : finalCurrentChannel == 1 ? 2131888754
                                    : finalCurrentChannel == 2 ? 2131888753
                                    : finalCurrentChannel == 3 ? 2131888752 : 2131888692);
                            // 当前正在拖动
                            dragging = true;
                        }
                    } else {
                        Log.e("testTouch", "onTouchEvent: " + "没按到线 ");
                        // Leaves the switch; invalidate still runs at the end.
                        break;
                    }

                    // 当前拖动的曲线配置
                    CurveValue curve = editValue.getValue(editValue.getColorType());
                    // Uses the raw view position of the down, compared against each touch point
                    // after converting it to view space.
                    float selectedX = downPoint.x;
                    float selectedY = downPoint.y;
                    List<PointF> points = curve.getTouchPoints();
                    // 按下反应的最小距离
                    int pointRadius = DisplayUtil.dpToPx(20.0f);
                    // 判断是否按到点
                    // 遍历曲线上的控制点 对于手指横纵坐标 计算距离手指按下点的距离
                    int nearestIndex = -1;
                    // Stops at the first point within 20dp, not the closest one, so when two
                    // points overlap the earlier one in the list wins.
                    for (int i = 0; nearestIndex == -1 && i < points.size(); i++) {
                        PointF controlPoint = points.get(i);
                        PointF converted = Analytics.toViewPoint(controlPoint.x, controlPoint.y, drawWidth, drawHeight, padding);
                        float controlX = converted.x;
                        float controlY = converted.y;

                        float distance = (float) Math.sqrt((selectedX - controlX) * (selectedX - controlX) + (selectedY - controlY) * (selectedY - controlY));
                        if (distance <= pointRadius) {
                            nearestIndex = i;
                        }
                    }

                    // Same conversion as downConvertedPoint, giving the finger position in curve
                    // units for addPoint and changePoint.
                    PointF downConvertedPoint1 = Analytics.toCurvePoint(downPoint.x, downPoint.y, drawWidth, drawHeight, padding);

                    // At maxPoints the down returns before selecting anything or redrawing; an
                    // edit opened above stays open and is committed on up because dragging remains
                    // set.
                    if (nearestIndex == -1) {    // 没有按到点 在曲线上新建控制点
                        // 如果控制点超过最大控制点个数则不可添加
                        if (curve.getTouchPoints().size() >= maxPoints) {
                            //控制点达到最大限速时，toast提示
                            ToastUtils.show(2131887183);
                            return true;
                        } else {
                            // addPoint returns the new point's index, and moves then drag that
                            // point.
                            selectedIndex = curve.addPoint(downConvertedPoint1, minDistance);
                            Log.e("testTouch", "onTouchEvent: " + "没按到点 生成新点 index : " + selectedIndex);
                        }
                    } else {    // 按到点了
                        selectedIndex = nearestIndex;

                        // The hit point jumps to the finger at once, before any move arrives.
                        curve.changePoint(nearestIndex, downConvertedPoint1, minDistance);

                        //检测到连续的点击事件，比较触发点位置是否在点半径内
                        //相同点事件长按删除
                        if (curve.getTouchPoints().size() > 2
                                && System.currentTimeMillis() - lastTouchTime < 300
                                && selectedIndex == lastTouchIndex) {
                            // At this moment touchPoint still equals downPoint, so their distance
                            // is 0 and the point is deleted; example: taps on index 2 at 1000 ms
                            // and 1200 ms are 200 ms apart, below 300, so the second tap removes
                            // it, provided more than two points exist.
                            removePointIfNear(DisplayUtil.dpToPx(3.0f));
                        }
                        // After a deletion selectedIndex is -1, so lastTouchIndex becomes -1 and a
                        // third quick tap cannot chain another deletion.
                        lastTouchTime = System.currentTimeMillis();
                        lastTouchIndex = selectedIndex;
                        Log.e("testTouch", "onTouchEvent: " + "按到点了 改变已有点 ");
                    }
                } else {
                    Log.e("testTouch", "onTouchEvent: " + "没按到线 ");
                }
                break;
            }
            // 点的移动
            case MotionEvent.ACTION_MOVE: {
                // Moves act only when the down selected or created a point.
                if (selectedIndex > -1) {
                    CurveValue curveValue = editValue.getValue(editValue.getColorType());

                    PointF pointF = new PointF(event.getX(), event.getY());
                    float movementX = pointF.x;
                    float movementY = pointF.y;
                    touchPoint.set(movementX, movementY);

                    PointF curTouchPoint = Analytics.toCurvePoint(movementX, movementY, drawWidth, drawHeight, padding);

                    // The point index stays fixed during the drag; only its position changes.
                    curveValue.changePoint(selectedIndex, curTouchPoint, minDistance);

                    // 回调给编辑面板
                    if (callback != null) {
                        int currentChannel = editValue.getColorType();
                        CurveValue curValue = editValue.getValue(editValue.getColorType());
                        // The whole sampled list of the current channel is copied into the tab's
                        // CurvePointsInfo for the same channel; a channel outside 0 to 3 updates
                        // none, yet the render args and preview are still refreshed on every move.
                        List<PointF> changedPoints = curValue.getAllPoints(false);
                        CurveEditTab tab = ((ColorCurveEditorCallback) callback).getCurveEditTab();
                        CurvePointsInfo info = tab.getCurvePoints();
                        if (currentChannel == 0) {
                            info.getRgbValue().setAllPoints(changedPoints);
                        } else if (currentChannel == 1) {
                            info.getRedValue().setAllPoints(changedPoints);
                        } else if (currentChannel == 2) {
                            info.getGreenValue().setAllPoints(changedPoints);
                        } else if (currentChannel == 3) {
                            info.getBlueValue().setAllPoints(changedPoints);
                        }
                        tab.currentAdjustRenderArgs().setCurvePointData(info);
                        PanelState.refreshPreview();
                    }
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                // The -1 sentinels disable removePointIfNear until the next down sets real
                // positions.
                downPoint.set(-1f, -1f);
                touchPoint.set(-1f, -1f);

                // 抬起回调
                if (dragging) {
                    if (callback != null) {
                        CurveEditTab tab = ((ColorCurveEditorCallback) callback).getCurveEditTab();
                        // Applies the pending edit opened on down, then passes op 16 to
                        // applyEditOp; only drags that opened an edit reach this.
                        tab.applyPendingEdit();
                        tab.applyEditOp(16);
                    }
                    dragging = false;
                }
            }
            break;

            case MotionEvent.ACTION_CANCEL: {
                // Cancel ends the gesture exactly like up, so an interrupted drag is still
                // committed.
                downPoint.set(-1f, -1f);
                touchPoint.set(-1f, -1f);

                if (dragging) {
                    if (callback != null) {
                        CurveEditTab tab = ((ColorCurveEditorCallback) callback).getCurveEditTab();
                        tab.applyPendingEdit();
                        tab.applyEditOp(16);
                    }
                    dragging = false;
                }
            }
        }
        // Every event redraws, and returning true consumes every touch event.
        invalidate();
        return true;
    }

    /**
     * Deletes the selected point only when a selection exists, both stored positions are set, and
     * they lie closer than dpToPx(minDistance); it then clears the selection and redraws.
     */
    public final void removePointIfNear(float minDistance) {
        if (selectedIndex != -1 && touchPoint != null && touchPoint.x != -1 && touchPoint.y != -1
                && downPoint != null && downPoint.x != -1 && downPoint.y != -1) {
            float downPointDistance = CommonUtils.pointDistance(touchPoint, downPoint);

            if (downPointDistance < DisplayUtil.dpToPx(minDistance)) {
                // 在minDistance内的话 移除点
                editValue.getValue(editValue.getColorType()).delPoint(selectedIndex);
                // reset the select point
                selectedIndex = -1;
                // render the newest data
                invalidate();
            }
        }
    }

    /**
     * Stores the given object itself, so point edits made here change the caller's
     * CurvePointsInfo; selectedIndex is left as it is.
     */
    public void setCurveValue(CurvePointsInfo value) {
        editValue = value;
        invalidate();
    }

    public CurvePointsInfo getEditValue() {
        return editValue;
    }

    /**
     * Indices belong to one channel's point list, so switching channels clears the selection;
     * editValue must already be set.
     */
    public void setCurColorType(int channel) {
        selectedIndex = -1;
        editValue.setColorType(channel);
        invalidate();
    }

    /**
     * Message code that LongTouchHandler matches against msg.what.
     */
    public int getLongTouchIndex() {
        return ZERO;
    }

    public void setCallback(CurveCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the main looper and holds the view weakly; a message whose what equals
     * getLongTouchIndex() asks the view to drop its selected point if the finger has stayed within
     * 3dp, and view must be assigned before any message arrives.
     */
    public static final class LongTouchHandler extends Handler {
        public WeakReference<CurveView> view;

        public LongTouchHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public final void handleMessage(Message msg) {
            CurveView v = view.get();
            if (msg.what == v.getLongTouchIndex()) {
                v.removePointIfNear(DisplayUtil.dpToPx(3.0f));
            }
        }
    }

    /**
     * Marker type with no methods; every caller in this view casts it to ColorCurveEditorCallback
     * to reach the edit tab.
     */
    public interface CurveCallback {

    }
}
