/*
 * A horizontal ruler whose scroll offset is its value: tick i is under the centered cursor exactly
 * when scrollX equals i·scaleMargin, so scrollX·valueStep/scaleMargin + startValue is the current
 * value. Dragging moves scrollX directly and reports onValueChanged. Lifting the finger sets
 * scrolling, and the next computeScroll pulls the offset back into range or snaps it to the
 * start-point tick, then reports onValueSettled. setValue instead animates through the Scroller,
 * which computeScroll drives frame by frame without callbacks. valueStep and stepCount stay zero
 * until setRange sets them, so no ticks are drawn before that call.
 */
package com.weltetec.depthEditor.app.page.edit.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.Scroller
import app.context.ScreenUtil
import util.MathUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AccurateOKRuleView2(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val defaultHeight = ScreenUtil.dpToPx(200f) // view默认高度
    private var cursorLineHeight: Int = ScreenUtil.dpToPx(14f) // 指针线高度
    /**
     * The JVM setter name is changed so this property's setter does not clash with the explicit
     * setLongLineHeight(Int) below; both write the same field.
     */
    @set:JvmName("setLongLineHeightValue")
    var longLineHeight: Int = ScreenUtil.dpToPx(15f) // 刻度长线高度
    private var shortLineHeight: Int = ScreenUtil.dpToPx(9f) // 刻度短线高度
    /**
     * Inverse of getCurrentValue, without clamping: with startValue 0, valueStep 0.5 and
     * scaleMargin 8, value 3 gives 3 / 0.5 · 8 = 48 pixels, rounded to the nearest pixel.
     */
    fun valueToScrollX(value: Double): Int {
        return Math.round((value - startValue) / valueStep * scaleMargin).toInt()
    }

    /**
     * Fraction of each half-width over which ticks fade out: a tick 90% of the way from the center
     * to an edge gets ratio (1 − 0.9) / 0.2 = 0.5, so half the scale alpha.
     */
    private val fadeRatio = 0.2f
    private val scroller = Scroller(context)
    private val paint: Paint
    private var velocityTracker: VelocityTracker? = null
    var callback: ValueCallback? = null
        private set
    /**
     * Tick index that computeScroll snaps to, and that onDraw marks with a dot when drawStartPoint
     * is set.
     */
    private var startPointIndex = 0
    private var drawStartPoint = false

    /**
     * 控制滑动时每一刻度之间的间距
     */
    private var scaleMargin: Int = ScreenUtil.dpToPx(8f)
    private var viewHeight = 0
    var startValue = 0 //起始值
        private set
    var endValue = 0 //结束值
        private set
    /**
     * Value covered by one tick gap; valueToScrollX and setStartPointValue divide by it.
     */
    private var valueStep = 0f //间距值
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is set, setValue is ignored
     * and computeScroll holds back onValueSettled.
     */
    private var touching = false
    /**
     * Set when the finger lifts and cleared by computeScroll or stopFling; it marks a settle that
     * is still owed, and it is the only state in which onScrollChanged reports values.
     */
    private var scrolling = false
    private var downX = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Last value sent through onValueChanged during a drag, so a repeated reading is not sent
     * again.
     */
    private var lastValue = 0.0
    /**
     * Largest horizontal distance from the ACTION_DOWN point in this gesture; once it passes 20dp,
     * the drag is no longer handed to the parent.
     */
    private var maxMoveDistance = 0f
    /**
     * Number of ticks, counting both ends; onDraw stops at this index.
     */
    private var stepCount = 0 //总刻度数量
    /**
     * Half the measured width, set in onMeasure; it shifts every tick right so that tick 0 lies
     * under the centered cursor at scrollX 0.
     */
    private var halfWidth = 0f

    /**
     * 控制刻度尺长线间隔
     */
    private var longLineInterval = 0
    @set:JvmName("setLineValueBaseValue")
    var lineValueBase = 0 //长刻度线起始值

    /**
     * 刻度尺的颜色
     */
    private var scaleColor = Color.WHITE

    /**
     * 刻度尺的透明度
     */
    private var scaleOpacity = 1f

    /**
     * 指针的颜色
     */
    private var cursorColor = Color.parseColor("#eea135")

    /**
     * 指针的透明度
     */
    private var cursorOpacity = 1f

    /**
     * 根据当前停留位置计算出相应的值
     */
    fun getCurrentValue(): Double {
        // With valueStep 0.5 and scaleMargin 8, scrollX 48 gives an offset of 48 · 0.5 / 8 = 3
        // above startValue; clamping keeps values in range while a drag overscrolls.
        val offset = scrollX * valueStep * 1.0 / scaleMargin
        val value = offset + startValue
        return if (value < startValue) startValue.toDouble() else if (value > endValue) endValue.toDouble() else value
    }

    /**
     * 停止滑动
     */
    fun stopFling() {
        // Finishes only a pending settle: it stops the Scroller and reports the current position
        // as settled, with no spring-back or snapping.
        if (scrolling) {
            scrolling = false
            scroller.forceFinished(true)
            if (callback != null) {
                callback!!.onValueSettled(getCurrentValue())
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Delivers any owed onValueSettled before the view leaves the window.
        stopFling()
    }

    /**
     * 设置刻度尺的范围
     *
     * @param start    刻度尺最小值
     * @param end      刻度尺最大值
     * @param interval 刻度尺每小格间隔数量
     */
    fun setRange(start: Int, end: Int, interval: Float, callback: ValueCallback?) {
        // Only the range fields are compared; the callback is replaced even when nothing else
        // changed, and the view redraws only on a change.
        val changed = startValue != start || endValue != end || valueStep != interval
        startValue = start
        endValue = end
        valueStep = interval
        // Both ends count as ticks: start 0, end 10 and interval 0.5 give 10 / 0.5 + 1 = 21; a
        // fractional quotient is truncated.
        stepCount = ((endValue - startValue) / valueStep + 1).toInt()
        this.callback = callback
        if (changed) {
            invalidate()
        }
    }

    override fun computeScroll() {
        // While a setValue animation runs, each frame moves scrollX and requests another frame
        // until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidate()
        } else if (scrolling) {
            scrolling = false
            //处理滚到边界后回弹效果
            val min = valueToScrollX(startValue.toDouble())
            val max = valueToScrollX(endValue.toDouble())
            // Overscroll from a drag is pulled back to the nearest end and reported as a change
            // before the settle below.
            val validValue = MathUtil.clamp(scrollX, min, max)
            if (validValue != scrollX) {
                scrollTo(validValue, this.scrollY)
                if (callback != null) {
                    callback!!.onValueChanged(getCurrentValue())
                }
            } else { //停在起始点刻度附近时吸附到起始点刻度上
                // Within a third of a tick gap of the start-point tick, the ruler snaps onto it:
                // with scaleMargin 8 and startPointIndex 6, left is 48 and offset is 2, so scrollX
                // 47, 48 or 49 lands on 48. This happens whether or not the dot is drawn.
                val left = startPointIndex * scaleMargin
                val offset = scaleMargin / 3
                if (left > validValue - offset && left < validValue + offset) {
                    scrollTo(left, this.scrollY)
                }
            }
            if (!touching && callback != null) {
                callback!!.onValueSettled(getCurrentValue())
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.strokeWidth = ScreenUtil.dpToPx(1f).toFloat()
        val width = width
        val scrollX = scrollX
        val visibleBlockCount = (width.toFloat() / scaleMargin + 1).toInt()
        //可视区域左边空出半个宽度，调整刻度起始位置
        val offset = scrollX.toFloat()
        // Index of the first tick at the left edge: tick i lies at content x i·scaleMargin +
        // halfWidth and the visible content starts at scrollX, so halfWidth 200 and scrollX 480
        // give 280 / 8 = 35.
        val start = Math.round(max(0f, offset - halfWidth) / scaleMargin)
        val centerX = paddingStart + scaleMargin * start + halfWidth
        val top = paddingTop
        val available = height - paddingTop - paddingBottom
        for (i in 0 until visibleBlockCount) {
            val index = start + i
            if (index >= stepCount) {
                break
            }
            val linesX = centerX + scaleMargin * i
            val halfViewWidth = width / 2f
            // Distance of this tick from the view center as a fraction of half the width: 0 at the
            // center, 1 at either edge.
            val value = Math.abs(halfViewWidth - (linesX - scrollX)) / halfViewWidth
            //刻度颜色浓淡渐变
            val ratio = min(1f, (1 - value) / fadeRatio)
            paint.color = scaleColor
            paint.alpha = (255 * scaleOpacity * ratio).toInt()
            // Ticks move down by half the gap between the cursor and short-line heights: 14 and 9
            // give 2 by integer division, so short ticks end near the cursor's lower end.
            val deltaMargin = (cursorLineHeight - shortLineHeight) / 2
            // A tick is long when its index matches lineValueBase's index modulo longLineInterval,
            // with the remainder made non-negative. With startValue 0, valueStep 1, interval 5 and
            // lineValueBase −2, (−2 % 5 + 5) % 5 = 3, so ticks 3, 8 and 13 are long. An interval
            // of 0 draws only short ticks.
            if (longLineInterval > 0 && index % longLineInterval == (((lineValueBase - startValue) / valueStep).toInt() % longLineInterval + longLineInterval) % longLineInterval) {
                val linesY = (available - longLineHeight) / 2 + top + deltaMargin
                // Setting an opaque color also resets alpha, so long ticks ignore both scaleColor
                // and the fade.
                paint.color = Color.parseColor("#ffffff")
                canvas.drawLine(
                    linesX, linesY.toFloat(), linesX, (linesY + longLineHeight).toFloat(),
                    paint
                )
            } else {
                val linesY = (available - shortLineHeight) / 2 + top + deltaMargin
                canvas.drawLine(
                    linesX, linesY.toFloat(), linesX, (linesY + shortLineHeight).toFloat(),
                    paint
                )
            }
            // The start point is a filled dot at the top of the cursor line; the style goes back
            // to STROKE afterwards.
            if (drawStartPoint && index == startPointIndex) {
                paint.color = Color.parseColor("#EEA135")
                val linesY = (available - cursorLineHeight) / 2 + top
                paint.style = Paint.Style.FILL
                canvas.drawCircle(
                    linesX, linesY.toFloat(),
                    ScreenUtil.dpToPx(2f).toFloat(), paint
                )
                paint.style = Paint.Style.STROKE
            }
        }
        paint.strokeWidth = ScreenUtil.dpToPx(2f).toFloat()
        //绘制指针
        val available2 = height - paddingTop - paddingBottom
        val linesY2 = (available2 - cursorLineHeight) / 2 + top
        // The canvas is already offset by scrollX, so adding scrollX keeps the cursor at a fixed
        // screen position, halfWidth from the left padding.
        val linesX2 = paddingStart + halfWidth + scrollX
        paint.color = cursorColor
        paint.alpha = (255 * cursorOpacity).toInt()
        canvas.drawLine(
            linesX2, linesY2.toFloat(), linesX2, (linesY2 + cursorLineHeight).toFloat(),
            paint
        )
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measured size stays as super.onMeasure set it; the height picked by mode is only
        // stored in viewHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val defaultHeight = defaultHeight
        when (specMode) {
            MeasureSpec.AT_MOST -> height = min(defaultHeight, height)
            MeasureSpec.UNSPECIFIED -> height = defaultHeight
            MeasureSpec.EXACTLY -> height = height
        }
        viewHeight = height
        // onDraw places ticks from halfWidth, so tick positions are right only after a measure
        // pass.
        halfWidth = measuredWidth / 2f
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Fires only while scrolling is set. Drags report from ACTION_MOVE, and setValue
        // animations are silent.
        if (callback != null && scrolling) {
            val value = getCurrentValue()
            callback!!.onValueChanged(value)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each gesture gets a fresh tracker; MOVE, UP and CANCEL dereference it, so they
                // rely on a preceding ACTION_DOWN.
                velocityTracker = VelocityTracker.obtain()
                velocityTracker!!.addMovement(event)
                parent.requestDisallowInterceptTouchEvent(true)
                stopFling()
                touching = true
                lastX = x
                downX = lastX
                lastY = y
                maxMoveDistance = 0f
                lastValue = getCurrentValue()
                callback?.onTouchStart()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker!!.addMovement(event)
                val deltaX = x - lastX
                val deltaY = y - lastY
                maxMoveDistance = max(maxMoveDistance, abs(x - downX))
                // The view gives the gesture to the parent only when the step is steep and the
                // sideways travel is short. For dx 1 and dy 25, 25 > 20 · 1, so if the finger has
                // stayed within 20dp horizontally of the down point, the view returns false.
                if (abs(deltaY) <= abs(
                        20 * deltaX,
                    ) || maxMoveDistance > ScreenUtil.dpToPx(20f)
                ) {
                } else {
                    lastX = x
                    lastY = y
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }
                // Moving the finger right lowers scrollX and therefore the value; nothing is
                // clamped here, so a drag can pass either end until release.
                scrollTo((scrollX - deltaX).toInt(), 0)
                lastX = x
                lastY = y
                if (callback != null) {
                    val value = getCurrentValue()
                    if (!MathUtil.FloatCompare.isEqual(lastValue, value)) {
                        lastValue = value
                        callback!!.onValueChanged(value)
                    }
                }
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                touching = false
                velocityTracker!!.addMovement(event)
                velocityTracker!!.computeCurrentVelocity(1000)
                // Setting scrolling and requesting a frame makes the next computeScroll run its
                // clamp, snap and settle pass.
                scrolling = true
                postInvalidate()
                velocityTracker!!.clear()
                velocityTracker!!.recycle()
                velocityTracker = null
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 设置具体值
     */
    fun setValue(value: Double) {
        if (!touching) {
            val x = valueToScrollX(
                if (value < startValue) startValue.toDouble() else if (value > endValue) endValue.toDouble() else value,
            )
            if (x != scrollX) {
                val dx = x - scrollX
                val startX = scrollX
                val startY = this.scrollY
                // An idle Scroller starts a new animation. A running one restarts from the current
                // position only when it is heading somewhere else, so repeated calls with the same
                // target do not restart it.
                if (scroller.isFinished) {
                    scroller.startScroll(startX, startY, dx, 0)
                } else {
                    val finalX = scroller.finalX
                    val finalY = scroller.finalY
                    if (startX + dx != finalX || startY != finalY) {
                        scroller.startScroll(scrollX, scrollY, dx, 0)
                    }
                }
                postInvalidate()
            }
        }
    }

    /**
     * 设置起始点的值
     */
    fun setStartPointValue(startPointValue: Int) {
        // The value becomes a truncated tick index: startValue 0, valueStep 0.5 and value 3 give
        // index 6.
        if (((startPointValue - startValue) / valueStep).toInt() != startPointIndex) {
            startPointIndex = ((startPointValue - startValue) / valueStep).toInt()
            invalidate()
        }
    }

    fun setCallback(cb: ValueCallback?) {
        callback = cb
    }

    fun setCursorColor(cursorColor: Int) {
        this.cursorColor = cursorColor
        invalidate()
    }

    /**
     * The setters for line heights, the start-point flag and lineValueBase do not invalidate;
     * their changes show on the next redraw.
     */
    fun setCursorLineHeight(cursorLineHeight: Int) {
        this.cursorLineHeight = cursorLineHeight
    }

    fun setCursorOpacity(cursorOpacity: Float) {
        this.cursorOpacity = cursorOpacity
        invalidate()
    }

    fun setDrawStartPoint(drawStartPoint: Boolean) {
        this.drawStartPoint = drawStartPoint
    }

    fun setLineValueBase(lineValueBase: Int) {
        this.lineValueBase = lineValueBase
    }

    fun setLongLineHeight(longLineHeight: Int) {
        this.longLineHeight = longLineHeight
    }

    fun setLongLineScaleInterval(longLineScaleInterval: Int) {
        longLineInterval = longLineScaleInterval
        invalidate()
    }

    fun setScaleColor(scaleColor: Int) {
        this.scaleColor = scaleColor
        invalidate()
    }

    fun setScaleMargin(scaleMargin: Int) {
        this.scaleMargin = scaleMargin
        invalidate()
    }

    fun setScaleOpacity(scaleOpacity: Float) {
        this.scaleOpacity = scaleOpacity
        invalidate()
    }

    fun setShortLineHeight(shortLineHeight: Int) {
        this.shortLineHeight = shortLineHeight
    }

    init {
        val defaultVelocity = ScreenUtil.dpToPx(20f)
        val list: List<Bitmap> = ArrayList()
        // A plain View skips onDraw by default; clearing this flag lets the ruler draw.
        setWillNotDraw(false)
        paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
    }

    /**
     * 刻度尺变化回调函数
     */
    interface ValueCallback {
        /**
         * 手指触摸刻度尺，按下的一瞬间
         */
        fun onTouchStart()

        /**
         * 手指按在刻度尺上移动或者刻度尺缓慢移动过程中，时时更新数据
         *
         * @param value 当前刻度值
         */
        fun onValueChanged(value: Double)

        /**
         * 手指离开屏幕一定时间后刻度尺最终值
         *
         * @param value 刻度尺上最终值
         */
        fun onValueSettled(value: Double)
    }
}
