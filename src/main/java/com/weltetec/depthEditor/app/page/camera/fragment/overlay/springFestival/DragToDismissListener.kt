/*
 * Follows a finger vertically with a view and calls onDismiss when a press ends without the view
 * having moved. onDown arms isDragging and records the start Y. Once past touchSlop, onDrag shifts
 * the view by the step since lastRawY while it stays on screen, and that move disarms isDragging.
 * onUp fires the callback only while still armed. Second-pointer events disarm it, and a second
 * pointer's release makes the next drag step be skipped.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.base.PageNavigator
import depth.util.DepthUtils
import gesture.GestureAdapter
import kotlin.math.abs

/**
 * Vertical drag gesture handler.
 *
 * lastRawY - 上一次拖动事件记录的Y坐标
 * downRawY - 按下位置的Y坐标
 * isDragging - 按下后尚未发生拖动
 * touchSlop - 触摸滑动的阈值
 * onDismiss - 未发生拖动而抬起时的回调
 */
class DragToDismissListener : GestureAdapter() {

    private var lastRawY = 0f

    private var downRawY = 0f

    private var isDragging = false

    /**
     * Read once at construction from the application held by PageNavigator.
     */
    private val touchSlop: Int

    var onDismiss: () -> Unit = EmptyDismissAction

    init {
        val appCtx = PageNavigator.Holder.instance.application
        touchSlop = ViewConfiguration.get(appCtx).scaledTouchSlop
    }

    override fun onCancel(x: Float, y: Float, event: MotionEvent?, view: View?) {
        isDragging = false
    }

    override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
        if (event == null) return
        isDragging = true
        lastRawY = event.rawY
        downRawY = event.rawY
    }

    override fun onUp(view: View?, upEvent: MotionEvent?, x: Float, y: Float, cancelled: Boolean) {
        if (upEvent == null) return
        if (isDragging) onDismiss()
        isDragging = false
    }

    override fun onDrag(v: View?, event: MotionEvent?, x: Float, y: Float, dx: Float, dy: Float) {
        if (event == null || v == null) return

        // 位移差
        val deltaY = event.rawY - downRawY
        // Moves smaller than the slop from the down point return before touching isDragging, so a
        // small wobble still counts as a tap.
        if (abs(deltaY) < touchSlop) {
            // 位移阈值
            return
        }

        // E.g. v.y 100, lastRawY 500 and rawY 520 give 120; it is applied only if it is above 0
        // and below the screen height minus the view height.
        val nextY = (event.rawY - lastRawY + v.y)

        // 拖动顶部边缘
        val isTopEdge = lastRawY > 0 && nextY > 0

        // 拖动底部边缘
        val isBottomEdge = nextY < DepthUtils.getScreenHeight() - v.height

        if (isTopEdge && isBottomEdge) {
            v.y = nextY
            isDragging = false
        }

        lastRawY = event.rawY
    }

    override fun onSecondDown(view: View?, event: MotionEvent?) {
        isDragging = false
    }

    override fun onSecondUp(view: View?, event: MotionEvent?) {
        if (event == null) return

        // 将lastRawY置为负值，下一次拖动事件不移动视图
        lastRawY = -10f
    }

    object EmptyDismissAction : () -> Unit {
        override fun invoke() {
            // Do Nothing
        }
    }

}
