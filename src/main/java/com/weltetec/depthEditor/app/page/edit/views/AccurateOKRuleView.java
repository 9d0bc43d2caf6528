/*
 * Horizontal ruler picker in which the horizontal scroll offset is the selected value: ticks are
 * scaleMargin pixels apart and tick k stands for startValue + k * valueStep. Ticks are drawn in
 * content coordinates starting at centerX, while the cursor is drawn at centerX plus scrollX, so
 * it stays fixed on screen over whichever tick is scrolled under it. Dragging scrolls the view and
 * snaps to nearby special values. Lifting the finger sets isFlinging so that computeScroll snaps
 * to the nearest tick and reports the end. setValue animates through the Scroller without echoing
 * to the callback, and until setRange runs, tickCount is 0 and no ticks are drawn.
 */
package com.weltetec.depthEditor.app.page.edit.views;

import app.context.ScreenUtil;
import app.context.VibratorHelper;

import app.toast.ToastUtils;

import layout.LayoutMath;

import util.MathUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;

public class AccurateOKRuleView extends View {

    public static final int MAX_HEIGHT = ScreenUtil.dpToPx(200.0F);
    public static final int LONG_LINE_LENGTH = ScreenUtil.dpToPx(20.0F);

    public int cursorLineHeight = ScreenUtil.dpToPx(14.0F);
    public int longLineHeight = ScreenUtil.dpToPx(15.0F);
    public int shortLineHeight = ScreenUtil.dpToPx(9.0F);
    public int scaleMargin = ScreenUtil.dpToPx(8.0F);  // 每个刻度间的间距
    /**
     * Zero or less means every ordinary tick is drawn short.
     */
    public int longLineInterval = 0; // 长线的间隔 ===> 5 说明每5个小刻度就有一个长线
    public int startValue;  // 最小值
    public int endValue;   //最大值
    public int tickCount;  // 刻度总数
    /**
     * Value covered by one tick; a step below 1 maps several ticks to the same int value, because
     * values are truncated to int.
     */
    public float valueStep;  // 0.1 0.05 0.0001
    public int measuredHeight; // view的高度
    public float centerX;  // view的中心x坐标
    public final ArrayList<Integer> specialValues = new ArrayList<>(); // 特殊值
    /**
     * Measured in ticks on either side of the finger's tick, not in value units.
     */
    public int specialSeekRange = 2;  // 吸附范围
    public boolean drawStartPoint;
    /**
     * Tick index that gets the dot in onDraw.
     */
    public int startPointIndex;
    public AccurateRuleListener callback;
    public NotAllowScrollCallback notAllowScrollCallback;
    public boolean isTouching = false; // 手指事件
    /**
     * Set on finger up and cleared by computeScroll or stopScrolling; while it is set and no
     * finger is down, scroll changes are reported.
     */
    public boolean isFlinging = false;  // 惯性滑动动画

    public float touchDownX; // 手指按下的时候x坐标
    public float lastTouchX; // 上次手指落点x坐标  移动中的坐标
    public float lastTouchY; // 上次手指落点y坐标
    /**
     * Last value sent to onValueChanged during a drag, so unchanged values are not sent again.
     */
    public int lastValue; // 当前值
    public float maxMoveDistance; // 滑动时 轨迹最远距离   和down时的坐标最远
    public VelocityTracker velocityTracker; // 速度追踪
    public final Paint paint;
    public final Scroller scroller;

    /**
     * Aligns long ticks: the tick holding this value, and every longLineInterval-th tick from it,
     * is drawn long.
     */
    public int lineValueBase = 0; // 长线对应的base基准值
    public int scaleColor = Color.WHITE;
    public float scaleOpacity = 1f;
    public int cursorColor = Color.parseColor("#eea135");
    public float cursorOpacity = 1f;
    public boolean canSeek = true;

    public AccurateOKRuleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setWillNotDraw(false); // 默认为true，关闭后才会调用onDraw()
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        scroller = new Scroller(context);
    }

    public void setSpecialValue(int[] value) {
        specialValues.clear();
        if (value != null && value.length > 0) {
            for (int v : value) {
                specialValues.add(v);
            }
        }
        invalidate();
    }

    public void setSpecialSeekRange(int range) {
        this.specialSeekRange = range;
        this.invalidate();
    }

    public void setDrawStartPoint(boolean drawStartPoint) {
        this.drawStartPoint = drawStartPoint;
    }

    public int getStartValue() {
        return startValue;
    }

    public int getEndValue() {
        return endValue;
    }

    public void setShortLineHeight(int shortLineHeight) {
        this.shortLineHeight = shortLineHeight;
    }

    public void setLongLineHeight(int longLineHeight) {
        this.longLineHeight = longLineHeight;
    }

    public void setCursorLineHeight(int cursorLineHeight) {
        this.cursorLineHeight = cursorLineHeight;
    }

    public void setLineValueBase(int lineValueBase) {
        this.lineValueBase = lineValueBase;
    }

    public void setScaleMargin(int widthMargin) {
        this.scaleMargin = widthMargin;
        invalidate();
    }

    public void setLongLineScaleInterval(int longLineInterval) {
        this.longLineInterval = longLineInterval;
        invalidate();
    }

    public void setScaleColor(int scaleColor) {
        this.scaleColor = scaleColor;
        invalidate();
    }

    public void setScaleOpacity(float scaleOpacity) {
        this.scaleOpacity = scaleOpacity;
        invalidate();
    }

    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
        invalidate();
    }

    public void setCursorOpacity(float cursorOpacity) {
        this.cursorOpacity = cursorOpacity;
        invalidate();
    }

    public void setCallback(AccurateRuleListener callback) {
        this.callback = callback;
    }

    public void setNotAllowScrollCallback(NotAllowScrollCallback callback) {
        this.notAllowScrollCallback = callback;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    /**
     * Reports only during a fling, so scrolls started by setValue are not echoed back to the
     * callback. Drags are reported by the move handler.
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            if (isFlinging && !isTouching) {
                int value = getCurrentValue();
                callback.onValueChanged(this, value);
            }
        }
    }

    //设置 value
    public void setValue(int value) {
        if (isTouching) {
            return;
        }

        value = MathUtil.clamp(value, startValue, endValue); // 保底~封顶
        // The int cast truncates before multiplying; for example, start 0, step 0.5, margin 24 and
        // value 3 give (int)6 * 24 = 144 px.
        int x = Math.round((int) ((value - startValue) / valueStep) * scaleMargin); // 非坐标系~ 而是 物理距离
        if (x != getScrollX()) {
            int dx = x - getScrollX();
            int startX = getScrollX();
            int startY = getScrollY();
            // If an animation is already heading to the same target it is left alone, so repeated
            // calls with one value do not restart it.
            if (scroller.isFinished()) {
                scroller.startScroll(startX, startY, dx, 0);
            } else {
                int finalX = scroller.getFinalX();
                int finalY = scroller.getFinalY();
                if (startX + dx != finalX || startY != finalY) {
                    scroller.startScroll(getScrollX(), getScrollY(), dx, 0);
                }
            }
            postInvalidate();
        }
    }

    public final void updateRange(float valueStep, int start, int end) {
        setRange(start, end, valueStep, callback);
    }

    public final void setRange(int start, int end, float valueStep, AccurateRuleListener callback) {
        boolean changed = true;
        if (startValue == start && endValue == end && this.valueStep == valueStep) {
            changed = false;
        }
        this.startValue = start;
        this.endValue = end;
        this.valueStep = valueStep;
        // Inclusive count, so 0 to 100 with step 1 gives 101 ticks.
        this.tickCount = (int) ((end - start) / valueStep + 1); // 总刻度数
        // Replaces the listener too; updateRange passes the current one so it stays the same.
        this.callback = callback;
        if (changed) {
            invalidate();
        }
    }

    // 当前值   当前角标
    public final int getCurrentValue() {
        // Rounds to the nearest tick: scrollX 150 with margin 24 gives round(6.25) = 6, then 6 *
        // 0.5 = 3.0 and 3 after adding start 0.
        float v = Math.round(getScrollX() * 1f / scaleMargin) * valueStep;
        int value = (int) (v + startValue);
        value = MathUtil.clamp(value, startValue, endValue);
        return value;
    }

    public void setStartPointValue(int startPointValue) {
        // The index is the value divided by the step (5 with step 0.5 gives 10), and onDraw
        // compares it with the tick index counted from startValue.
        if ((int) (startPointValue / valueStep) != startPointIndex) {
            startPointIndex = (int) (startPointValue / valueStep);
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint p = paint;
        p.setStrokeWidth(ScreenUtil.dpToPx(1));

        float w = getWidth();
        int sx = getScrollX();
        // One tick per margin across the width, plus one so a partial tick at the edge is drawn.
        int itemCount = (int) (w / scaleMargin + 1);

        // First tick near the left edge: width 1080, centerX 540, margin 24 and scrollX 1200 give
        // round(660 / 24) = 28.
        int index = Math.round(Math.max(0, sx - centerX) / scaleMargin);
        int padding = getPaddingStart();
        float scaleX = index * scaleMargin + padding + centerX; // 一开始的刻度的x坐标
        int py = getPaddingTop();
        int ph = getHeight() - getPaddingTop() - getPaddingBottom();

        for (int i = 0; i < itemCount && index + i < tickCount; i++) {
            float x = scaleX + scaleMargin * i;
            // Full opacity within the inner 80 percent of each half width, fading linearly to the
            // edges: width 1000 with a tick 450 px from the middle gives (1 - 0.9) / 0.2 = 0.5.
            float f = Math.min(1f, (1 - Math.abs(w / 2 - (x - sx)) / (w / 2)) / 0.2f);

            p.setColor(scaleColor);
            p.setAlpha((int) (255 * scaleOpacity * f));

            int specialLinePadding = (cursorLineHeight - shortLineHeight) / 2;
            final int currentValue = (int) (startValue + (index + i) * valueStep);
            if (specialValues.contains(currentValue)) {
                canvas.drawLine(x, ph - LONG_LINE_LENGTH + py, x, ph, p);
            } else if (longLineInterval <= 0 || (index + i) % longLineInterval != ((int) ((lineValueBase - startValue) / valueStep) % longLineInterval + longLineInterval) % longLineInterval) {
                int h = shortLineHeight;
                int shortY = (ph - h) / 2 + py + specialLinePadding;
                canvas.drawLine(x, shortY, x, shortY + h, p);
            } else {
                int h = longLineHeight;
                int longY = (ph - h) / 2 + py + specialLinePadding;
                // setColor also resets alpha to opaque, so long ticks ignore the fade and
                // scaleOpacity.
                p.setColor(Color.parseColor("#ffffff"));
                canvas.drawLine(x, longY, x, longY + h, p);
            }

            if (drawStartPoint && index + i == startPointIndex) {
                p.setColor(Color.parseColor("#EEA135"));
                int y = LayoutMath.center(ph, cursorLineHeight, 2, py);
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, ScreenUtil.dpToPx(2), p);
                p.setStyle(Paint.Style.STROKE);
            }
        }
// 游标刻度尺
        ph = measuredHeight - getPaddingTop() - getPaddingBottom();
        py = getPaddingTop();
        int h = cursorLineHeight;
        int y = LayoutMath.center(ph, h, 2, py);

        p = paint;
        p.setStrokeWidth(ScreenUtil.dpToPx(2));
        // Adding scrollX cancels the scroll offset, so the cursor stays at the same screen
        // position.
        float x = centerX + getPaddingStart() + getScrollX();
        p.setColor(cursorColor);
        p.setAlpha((int) (255 * cursorOpacity));
        canvas.drawLine(x, y, x, y + h, p);

        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeInThisMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        int height2;
        if (mode == MeasureSpec.EXACTLY) {  // 表示具体的值，如同match_parent或xxdp
            height2 = sizeInThisMeasureSpec; // parentHeight - marginTop - marginBottom
        } else if (mode == MeasureSpec.AT_MOST) {  // 表示动态值，如同wrap_content
            height2 = Math.min(MAX_HEIGHT, sizeInThisMeasureSpec);
        } else {
            height2 = MAX_HEIGHT;
        }
        // Kept only for the cursor; the view's own measured size comes from super.onMeasure.
        measuredHeight = height2;
        // Read after super.onMeasure so the measured width is already set.
        centerX = getMeasuredWidth() / 2f; // 调用了setMeasuredDimension之后才有的
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!canSeek) {
            if (notAllowScrollCallback != null) {
                // The toast shows only when a NotAllowScrollCallback has been set; the event is
                // declined either way.
                ToastUtils.show(2131889085);
            }
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // Stops parents such as a scroll container from taking the gesture while it may
                // still be horizontal.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Ends any pending snap first, which reports onValueChangeEnd for it before
                // onTouchStart.
                this.stopScrolling();
                isTouching = true;
                touchDownX = x;
                lastTouchX = x;
                lastTouchY = y;
                maxMoveDistance = 0;
                lastValue = getCurrentValue();
                if (callback != null) {
                    callback.onTouchStart(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);  // add velocity

                float dx = x - lastTouchX;
                float dy = y - lastTouchY;

                maxMoveDistance = Math.max(maxMoveDistance, Math.abs(x - touchDownX));
                // Treated as horizontal unless the vertical step exceeds twenty times the
                // horizontal one, and always once the finger has moved more than 20dp sideways
                // from where it went down.
                if (Math.abs(dy) <= Math.abs(dx * 20) || maxMoveDistance > ScreenUtil.dpToPx(20)) {

                    int scrollX = getScrollX();
                    int targetX = (int) (getScrollX() - dx);
                    int xStep = Math.round(targetX * 1f / scaleMargin);

                    int specialValRangeIndex = xStep;
                    // 吸附
                    for (int i = -specialSeekRange; i <= specialSeekRange; i++) {
                        int tempIndex = xStep + i;
                        if (specialValues.contains((int) (startValue + tempIndex * valueStep))) {
                            specialValRangeIndex = tempIndex;
                            break;
                        }
                        if (i == specialSeekRange) {
                            // With no match, this index lies one tick outside the range, so the
                            // distance check below fails and the drag scrolls freely.
                            specialValRangeIndex = xStep - specialSeekRange - 1;
                        }
                    }

                    if (Math.abs(specialValRangeIndex - xStep) <= specialSeekRange) {
                        scrollTo((specialValRangeIndex * scaleMargin), 0);

                        // While snapped, the touch anchor moves only when the view jumps at least
                        // one tick, so finger movement adds up until it pulls the ruler off the
                        // special value.
                        if (Math.abs(scrollX - getScrollX()) >= scaleMargin) {
                            VibratorHelper.getInstance().vibrate();
                            lastTouchX = x;
                            lastTouchY = y;
                        }
                    } else {
                        scrollTo(targetX, 0);
                        lastTouchX = x;
                        lastTouchY = y;
                    }

                    if (callback != null) {
                        int value = getCurrentValue();
                        if (lastValue != value) {
                            lastValue = value;
                            callback.onValueChanged(this, value);
                        }
                    }
                } else {
                    lastTouchX = x;
                    lastTouchY = y;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                // No scroller motion is started here; setting the flag and invalidating makes
                // computeScroll run the snap and the end report.
                isFlinging = true;
                // NestedScrollView 需要触发computeScroll, view在scroll时会触发,不scroll时不会触发.
                postInvalidate();
                velocityTracker.clear();
                velocityTracker.recycle();
                // Released here; the next ACTION_DOWN obtains a new tracker.
                velocityTracker = null;
                return true;
        }

        return super.onTouchEvent(event);
    }

    // 停止滚动
    public final void stopScrolling() {
        // Does nothing unless a release is still pending, so onValueChangeEnd is not sent twice.
        if (isFlinging) {
            isFlinging = false;
            scroller.forceFinished(true);
            if (callback != null) {
                callback.onValueChangeEnd(this, getCurrentValue());
            }
        }
    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) { // 手指快速滑动 产生惯性滑动 不能马上停下  getCurrX仍然在变化
            // Follows a running Scroller animation, such as one started by setValue, one frame at
            // a time.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (isFlinging) {
            // Cleared before scrollTo so onScrollChanged stays silent and the snap reports once
            // through the explicit call below.
            isFlinging = false;
            float v = getScrollX() * 1f; // 55.34 => 55

            // Snaps to the nearest tick: scrollX 55 with margin 24 gives round(2.29) * 24 = 48.
            int value = Math.round(v / scaleMargin) * scaleMargin;
            // Always 0, since startValue minus startValue is 0; max is the last tick's offset.
            int min = Math.round((int) ((startValue - startValue) / valueStep) * scaleMargin);
            int max = Math.round((int) ((endValue - startValue) / valueStep) * scaleMargin);
            value = MathUtil.clamp(value, min, max);
            if (value != getScrollX()) {
                scrollTo(value, getScrollY());
                if (callback != null) {
                    callback.onValueChanged(this, getCurrentValue());
                }
            }

            // A finger that went down again during the snap gets no end report here.
            if (!isTouching) {
                if (callback != null) {
                    callback.onValueChangeEnd(this, getCurrentValue());
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 退出 后停止滚动
        this.stopScrolling();
    }

    /**
     * Calls arrive in this order: onTouchStart on finger down, onValueChanged during drag and
     * snap, then onValueChangeEnd once the snap ends or is interrupted.
     */
    public interface AccurateRuleListener {
        // 开始
        void onTouchStart(AccurateOKRuleView view);
        // 拖动
        void onValueChanged(AccurateOKRuleView view, int value);
        // 拖动结束
        void onValueChangeEnd(AccurateOKRuleView view, int value);
    }

    /**
     * Has no methods; only whether one is set decides if the toast is shown.
     */
    public interface NotAllowScrollCallback {

    }
}
