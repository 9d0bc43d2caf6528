/*
 * Builds and tears down the body-tuning overlay on the edit canvas and routes its touches into the
 * shared TuneBodyGesture state. refreshView is the one entry point. While the state reports the
 * preview as enabled, it inflates the binding once and wires the gesture surface and the three
 * control views to listener objects that receive this holder. After that, each call syncs
 * visibility, the initial center, clamped bounds and the highlight overlay from the state. When
 * the preview is disabled, it detaches everything, so the next enabled call inflates again.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.anim.BoobAnimEndListener
import app.anim.BoobScaleListener
import com.weltetec.depthEditor.databinding.PageEditGestureTuneBodyViewBinding
import depth.util.DepthUtils
import gesture.GestureAdapter
import camera.flash.OverlayTouchRouter

class TuneBodyGestureViewHolder {
    lateinit var state: TuneBodyGesture
    /**
     * Non-null only while the overlay is inflated and attached; refreshView treats null as the
     * signal to inflate and wire everything.
     */
    var binding: PageEditGestureTuneBodyViewBinding? = null
    /**
     * Inserted at child index 0 on inflation; recreated only after the disabled branch sets it to
     * null.
     */
    var boxView: BoxOverlayView? = null
    val touchListener: GestureAdapter = GestureListener()

    /**
     * Turns raw gesture callbacks into state calls. Down and up bracket the gesture, and up also
     * reports whether the gesture was consumed.
     */
    private inner class GestureListener : GestureAdapter() {
        override fun onDown(x: Float, y: Float, event: MotionEvent?, target: View?) {
            state.onTouchDown()
        }

        override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, consumed: Boolean) {
            state.onGestureEnd(x, y, consumed)
        }

        // Passes totalDx/totalDy, the offset accumulated since down, not the per-event dx/dy,
        // together with the view's size.
        override fun onDrag(view: View, event: MotionEvent?, dx: Float, dy: Float, totalDx: Float, totalDy: Float) {
            state.onOnePointerOp(totalDx, totalDy, view.width.toFloat(), view.height.toFloat())
        }

        // rotation is not forwarded, so a two-finger twist reaches the state only as scale and
        // focus.
        override fun onTransform(view: View, event: MotionEvent?, focusX: Float, focusY: Float, scale: Float, rotation: Float) {
            state.onTwoPointerOp(scale, focusX, focusY)
        }
    }

    fun refreshView(parentView: FrameLayout) {
        if (state.isPreviewEnabled()) {
            var currentBinding = binding
            // First enabled call after construction or teardown: inflate into parentView and wire
            // the listeners once, so later calls only refresh.
            if (currentBinding == null) {
                val inflater = LayoutInflater.from(parentView.context)
                binding = PageEditGestureTuneBodyViewBinding.inflate(inflater, parentView, true)
                currentBinding = binding
                if (boxView == null) {
                    boxView = BoxOverlayView(parentView.context)
                }
                // Index 0 makes the box overlay the first child drawn, beneath the control views
                // and the gesture surface.
                currentBinding!!.root.addView(boxView, 0)

                val msNeckListener = ManualNeckSlimListener(this)
                currentBinding!!.vGesture.setOnTouchListener(OverlayTouchRouter(touchListener, 4))
                currentBinding!!.msControlView.setSlimControlListener(TuneSlimControlListener(this))
                currentBinding!!.msNeckControlView.setNeckMode(true)
                currentBinding!!.msNeckControlView.setSlimControlListener(msNeckListener)
                currentBinding!!.mbView.onBoobViewChangeListener = ManualBoobListener(this)
            }

            currentBinding!!.msControlView.visibility = if (state.isNeckSelected()) View.VISIBLE else View.GONE
            currentBinding!!.msNeckControlView.visibility = if (state.isBoobSelected()) View.VISIBLE else View.GONE
            currentBinding!!.mbView.visibility = if (state.isSlimSelected()) View.VISIBLE else View.GONE

            if (boxView != null) {
                // The box overlay is shown only outside manual mode. Even then, it needs a
                // selected person (index >= 0) or a state where body switching is unavailable; in
                // the second case onDraw only clears the canvas.
                boxView!!.visibility = if (!state.isManualMode() && (state.pageContext.serviceManager.bodyEditState.selectedPersonIndex >= 0 || !state.canSwitchBody())) View.VISIBLE else View.GONE
            }
            if (state.isManualMode().not()) {
                boxView?.invalidate()
            }
            Log.e("TuneBodyGestureVH", "isCanSetInitY: ${state.pageContext.serviceManager.bodyEditState.initCenterPending}")
            // While this flag stays set, each refresh pushes the crop center's mapped y to all
            // three control views again; refreshView itself never clears it.
            if (state.pageContext.serviceManager.bodyEditState.initCenterPending) {
                val cropCenterY = state.mapFromCropRatio(state.cropModel.cropXRatio, state.cropModel.cropYRatio).y
                currentBinding!!.msControlView.setInitCenterY(cropCenterY)
                currentBinding!!.msNeckControlView.setInitCenterY(cropCenterY)
                currentBinding!!.mbView.setInitCenterY(cropCenterY)
            }

            // Refreshed first so the bounds below come from the current transform.
            state.updateTransform()

            // Lowest visible y of the canvas. For example, top menu 120 + canvas 1600 - bottom
            // limit 400 = 1320, so a transform reaching y 1500 gets bottom 1320; left, top and
            // right are not clamped.
            val canvasBottom = state.pageContext.canvasArea.getTopMenuHeight() + state.pageContext.canvasArea.getCanvasHeight() - state.pageContext.canvasArea.getBottomMenuLimit()
            val transform = state.transform
            val left = transform.x
            val top = transform.y
            val right = left + transform.width
            val bottom = Math.min(top + transform.height, canvasBottom.toFloat())
            val bounds = RectF(left, top, right, bottom)

            // needsRefresh is consumed by whichever selection branch pushes bounds. While
            // animating2 is set nothing is pushed, and the flag stays set for a later call.
            if (state.isNeckSelected() && state.needsRefresh && !state.animating2) {
                currentBinding!!.msControlView.updateBounds(bounds)
                state.needsRefresh = false
            }
            if (state.isBoobSelected() && state.needsRefresh && !state.animating2) {
                currentBinding!!.msNeckControlView.updateBounds(bounds)
                state.needsRefresh = false
            }
            // After a gesture ends, pull the center back inside bounds; -1 on either axis means no
            // center is set. For example, centerX 500 with bounds.right 420 animates from 500 to
            // 420 over 300 ms. gestureEnded is cleared even when nothing moves.
            if (state.isSlimSelected() && state.gestureEnded && !state.animating2) {
                val boobView = currentBinding!!.mbView
                if (boobView.centerX != -1f && boobView.centerY != -1f) {
                    Log.e("ManualBoobView", "checkCenterBounds: $bounds,${boobView.centerX},${boobView.centerY}")
                    val newCenterX = boobView.centerX.coerceIn(bounds.left, bounds.right)
                    val newCenterY = boobView.centerY.coerceIn(bounds.top, bounds.bottom)
                    if (newCenterX != boobView.centerX || newCenterY != boobView.centerY) {
                        val oldX = boobView.centerX
                        val oldY = boobView.centerY
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            setDuration(300L)
                            addUpdateListener(BoobScaleListener(boobView, oldX, newCenterX, oldY, newCenterY))
                            addListener(BoobAnimEndListener(boobView, newCenterX, newCenterY))
                            start()
                        }
                    }
                }
                state.gestureEnded = false
            }
        } else {
            // Nothing to tear down if the overlay was never inflated. Removing the root detaches
            // every child view, and clearing boxView forces a new one on the next inflation.
            val currentBinding = binding ?: return
            parentView.removeView(currentBinding.root)
            boxView?.let {
                try {
                    currentBinding.root.removeView(it)
                } catch (e: Exception) {
                }
                boxView = null
            }
            binding = null
        }
    }

    /**
     * Full-size overlay that draws corner brackets around each body rect from the state: orange
     * plus a dashed outline for the selected person, white for the others.
     */
    inner class BoxOverlayView(context: Context) : View(context) {
        val cornerLength: Int
        val dashPaint: Paint
        val cornerPaint: Paint
        val selectedPaint: Paint
        val tmpRect: RectF

        init {
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            invalidate()
            tmpRect = RectF()
            cornerLength = DepthUtils.dpToPx(10f)
            cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                style = Paint.Style.STROKE
                strokeWidth = DepthUtils.dpToPx(2.4f).toFloat()
                strokeCap = Paint.Cap.ROUND
            }
            selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#EEA135")
                style = Paint.Style.STROKE
                strokeWidth = DepthUtils.dpToPx(2.4f).toFloat()
                strokeCap = Paint.Cap.ROUND
            }
            dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#EEA135")
                style = Paint.Style.STROKE
                strokeWidth = DepthUtils.dpToPx(1.4f).toFloat()
                pathEffect = DashPathEffect(floatArrayOf(DepthUtils.dpToPx(2.4f).toFloat(), DepthUtils.dpToPx(5f).toFloat()), 0f)
            }
        }

        override fun onDraw(canvas: Canvas) {
            // CLEAR mode ignores the color and wipes the canvas to transparent, so old boxes
            // disappear even on the early return.
            canvas.drawColor(Color.RED, PorterDuff.Mode.CLEAR)
            if (state.canSwitchBody().not()) {
                return
            }

            val bodyRects = state.getBodyRects()
            // When the body edit state is hidden, -1 matches no index, so every box is drawn white
            // with no dashed outline.
            val selectedIndex = state.pageContext.serviceManager.bodyEditState.let { if (it.visible) it.selectedPersonIndex else -1 }

            bodyRects.forEachIndexed { index, rect ->
                tmpRect.set(rect[0], rect[1], rect[2], rect[3])
                if (index == selectedIndex) {
                    canvas.drawRect(tmpRect, dashPaint)
                }
                val boxPaint = if (index == selectedIndex) selectedPaint else cornerPaint
                // For example, with cornerLength 10, a rect from (100,100) to (300,400) gets the
                // arms (100,110)-(100,100)-(110,100) at top left and (290,400)-(300,400)-(300,390)
                // at bottom right.
                val left = tmpRect.left
                val top = tmpRect.top
                val right = tmpRect.right
                val bottom = tmpRect.bottom
                // Only the four corners of the box are drawn
                val path = Path().apply {
                    moveTo(left, top + cornerLength)
                    lineTo(left, top)
                    lineTo(left + cornerLength, top)
                    moveTo(right - cornerLength, top)
                    lineTo(right, top)
                    lineTo(right, top + cornerLength)
                    moveTo(left, bottom - cornerLength)
                    lineTo(left, bottom)
                    lineTo(left + cornerLength, bottom)
                    moveTo(right - cornerLength, bottom)
                    lineTo(right, bottom)
                    lineTo(right, bottom - cornerLength)
                }
                canvas.drawPath(path, boxPaint)
            }
        }
    }
}
