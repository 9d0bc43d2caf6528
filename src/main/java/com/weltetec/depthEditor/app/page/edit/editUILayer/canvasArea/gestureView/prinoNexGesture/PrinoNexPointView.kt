/*
 * Shows one draggable dot for the point whose id is pointId and moves it with the finger. Drawing
 * reads the controller's current timestamp to pick the core colour. Touches go to the inner drag
 * listener. Gesture begin records the raw start position, selects the point and posts a
 * PreviewTask after 600 ms. Each drag step past the touch slop moves the view and the controller's
 * observe position, but only while the dot's centre stays on the canvas. Gesture end writes the
 * new image-space centre into the point's model, around an undo push and a commit of the
 * controller's pending command.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.base.PageNavigator
import app.prinonex.DeferredPointTask
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.PreviewTask
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexPointModel
import depth.util.DepthUtils
import gesture.GestureAdapter
import util.MainThread
import kotlin.math.sqrt

class PrinoNexPointView(
    private val state: PrinoNexController,
    @get:JvmName("pointIdValue")
    val pointId: Long,
    context: Context,
) : View(context) {

    /**
     * Log tag shared with the drag listener through the outer reference.
     */
    private val TAG = "pointdebug"

    private val paint = Paint()
    private val gestureListener = DragGestureListener()

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    fun getPointId() = pointId

    /**
     * Set only in onDraw, so it reflects the timestamp match as of the last draw, not the
     * controller's live state.
     */
    var isCurrentPoint = false

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.WHITE
        canvas.drawCircle(width / 2f, height / 2f, OUTER_RADIUS.toFloat(), paint)
        // A point counts as current when its id equals the controller's current timestamp; that
        // point gets the orange core and every other point gets grey.
        if (state.getCurrentTimestamp() == pointId) {
            paint.color = Color.parseColor("#EEA135")
            isCurrentPoint = true
        } else {
            paint.color = Color.parseColor("#B8B8B8")
            isCurrentPoint = false
        }
        canvas.drawCircle(width / 2f, height / 2f, INNER_RADIUS.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size ignores the measure specs and is always a square 2 × HALF_SIZE wide. The
        // padding is HALF_SIZE minus OUTER_RADIUS, so a 15 dp half size and a 10 dp ring leave 5
        // dp on each side.
        setMeasuredDimension(HALF_SIZE * 2, HALF_SIZE * 2)
        val padding = HALF_SIZE - OUTER_RADIUS
        setPadding(padding, padding, padding, padding)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d(TAG, "onTouchEvent: ")
        return gestureListener.onTouch(this, event)
    }

    private inner class DragGestureListener : GestureAdapter() {

        /**
         * True from gesture begin until an accepted drag step, a new touch down or a second finger
         * resets it; gesture end hides the magnifier only when it is false.
         */
        private var hasMoved = false

        private var downRawX = 0f
        private var downRawY = 0f
        private var lastRawX = 0f
        private var lastRawY = 0f

        private var downTimeMillis = 0L

        override fun onTouchDown(x: Float, y: Float, e: MotionEvent?, v: View?) {
            hasMoved = false
        }

        override fun onGestureBegin(x: Float, y: Float, e: MotionEvent?, v: View?) {
            if (e == null) {
                return
            }
            hasMoved = true

            lastRawX = e.rawX
            lastRawY = e.rawY
            downRawX = e.rawX
            downRawY = e.rawY

            // The start time goes to the PreviewTask posted below, together with this listener and
            // the view.
            downTimeMillis = System.currentTimeMillis()

            state.selectPointById(getPointId())
            MainThread.postDelayed(
                600L,
                PreviewTask(this, this@PrinoNexPointView, downTimeMillis, 1)
            )
        }

        override fun onGestureEnd(
            v: View?,
            e: MotionEvent?,
            xVelocity: Float,
            yVelocity: Float,
            isOutBorder: Boolean
        ) {
            if (e == null) {
                return
            }

            val point = this@PrinoNexPointView
            // The view's x and y are its top-left corner, and the view is 2 × HALF_SIZE square, so
            // adding HALF_SIZE gives the dot's centre in parent coordinates.
            val centerX = point.x + HALF_SIZE
            val centerY = point.y + HALF_SIZE

            // The distance is measured in raw screen pixels from the gesture's start, not from the
            // last step. A move of 3 px across and 4 px down gives 5.
            val distance = sqrt(
                ((e.rawX - downRawX) * (e.rawX - downRawX)).toDouble() +
                        (e.rawY - downRawY).toDouble() * (e.rawY - downRawY)
            )

            // The model is updated only when the finger travelled beyond the slop and the dot's
            // final centre lies on the canvas; otherwise the view may have moved without any model
            // change.
            if (distance > TOUCH_SLOP && point.state.containsCanvasPoint(centerX, centerY)) {
                // 点完成移动, 更新模型数据
                val pointId = point.getPointId()
                val state = point.state
                val index = state.getToningModel().getIndexById(pointId)
                // An index of -1 means the id is not in the toning list, so the model is left
                // alone but the page-state event below still fires.
                if (index != -1) {
                    // The undo command is pushed before the oval centre is overwritten below.
                    state.pushUndoCommand(
                        DeferredPointTask(1, pointId, state),
                        R.string.tune_point
                    )

                    // 计算并更新移动后小圆点新的位置坐标数据
                    val model = state.getToningModel().list[index]

                    // This local shadows the outer `point` view and holds the centre converted
                    // from canvas to image coordinates; its x and y become the oval's centre[0]
                    // and centre[1].
                    val point = state.canvasToImagePoint(centerX, centerY)
                    model.maskOvalData.center[0] = point.x
                    model.maskOvalData.center[1] = point.y

                    state.setSelectedPointId(pointId)

                    // 执行小圆点移动操作
                    val undoCommands = DeferredPointTask(1, pointId, state)
                    val timestamp = state.getCurrentTimestamp()
                    // When pendingCommand is null nothing is committed, although the model centre
                    // has already been changed above.
                    state.pendingCommand?.commit(
                        state.getToningModel(),
                        RunThenUndoRunnable(timestamp, state, undoCommands)
                    )
                }
                state.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }

            if (!hasMoved) {
                state.magnifier.setShow(false)
                state.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            hasMoved = false

        }

        override fun onDrag(
            view: View?,
            me: MotionEvent?,
            dx: Float,
            dy: Float,
            ddx: Float,
            ddy: Float
        ) {
            if (me == null) {
                return
            }

            val point = this@PrinoNexPointView
            Log.d(
                point.TAG,
                "onOnePointerMoved: rawX--${me.rawX}  rawY--${me.rawY}" +
                        " initX--${downRawX} initY--${downRawY}"
            )

            val distance = sqrt(
                ((me.rawX - downRawX) * (me.rawX - downRawX)).toDouble() +
                        (me.rawY - downRawY).toDouble() * (me.rawY - downRawY)
            )

            // Early steps inside the slop return without updating lastRawX and lastRawY. The first
            // accepted step therefore moves the dot by the whole offset from the start point, slop
            // included.
            if (distance < TOUCH_SLOP) {
                Log.d(point.TAG, "onOnePointerMoved: return")
                return
            }

            // The new corner is the finger's raw delta since the last step added to the current
            // corner.
            val newLeft = me.rawX - lastRawX + point.x
            val newTop = me.rawY - lastRawY + point.y
            // The lastRawX > 0 check blocks the move after a second finger lifts, because
            // onSecondUp sets it to -10. That step only refreshes the last position, so the dot
            // does not jump.
            if (lastRawX > 0f &&
                point.state.containsCanvasPoint(newLeft + HALF_SIZE, newTop + HALF_SIZE)
            ) {
                point.x = newLeft
                point.y = newTop

                // The observe position is the dot's centre, and the magnifier update reads it.
                point.state.observeX = newLeft + HALF_SIZE
                point.state.observeY = newTop + HALF_SIZE
                point.state.isClickPending = false
                point.state.updateMagnifierPosition()
                hasMoved = false
            }

            lastRawX = me.rawX
            lastRawY = me.rawY
        }

        override fun onSecondDown(v: View?, e: MotionEvent?) {
            hasMoved = false
        }


        override fun onSecondUp(v: View?, e: MotionEvent?) {
            if (e == null) {
                return
            }
            // A negative sentinel that the next drag step reads in the lastRawX > 0 check.
            lastRawX = -10f
            lastRawY = -10f
        }
    }

    companion object {
        /**
         * HALF_SIZE is public, while the radii and slop stay private. TOUCH_SLOP is read once from
         * the application's ViewConfiguration when the companion is first used.
         */
        val HALF_SIZE = DepthUtils.dpToPx(15f)
        private val OUTER_RADIUS = DepthUtils.dpToPx(10f)
        private val INNER_RADIUS = DepthUtils.dpToPx(8f)
        private val TOUCH_SLOP =
            ViewConfiguration.get(PageNavigator.Holder.instance.application).scaledTouchSlop
    }
}
