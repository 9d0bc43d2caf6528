/*
 * Keeps a full-screen overlay that dims the canvas and marks each face box with a bitmap, and
 * turns touches on it into calls on a TuneFaceGestureState controller. addOverlayView launches a
 * coroutine that decodes the selected and normal face bitmaps when they are null or recycled. It
 * attaches the overlay to the root view once, with a TouchDispatcher wrapping the gesture
 * listener, and then invalidates it. Drawing and gestures both read the nullable controller, so
 * nothing is drawn or forwarded until it is set. Two-finger transforms are turned into a scale
 * plus a pan taken from the focus point's movement.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.TouchDispatcher
import com.weltetec.depthEditor.app.App
import coroutine.CoroutineLauncher
import gesture.GestureAdapter
import kotlinx.coroutines.CoroutineScope

class TuneEditGesture {

    /**
     * Every callback and the draw pass use this through a null check, so a null controller turns
     * touches into no-ops and leaves the overlay clear.
     */
    var controller: TuneFaceGestureState? = null

    var selectedBitmap: Bitmap? = null
    var normalBitmap: Bitmap? = null

    private val gestureListener = object : GestureAdapter() {
        // Focus of the two fingers at the last transform; NaN until the first one after a second finger.
        private var lastFocusX = Float.NaN
        private var lastFocusY = Float.NaN

        override fun onGestureBegin(x: Float, y: Float, e: MotionEvent?, v: View?) {
            controller?.onTouchDown()
        }

        // The third argument is always true, whatever click value the adapter passes in.
        override fun onGestureEnd(v: View, e: MotionEvent, x: Float, y: Float, click: Boolean) {
            // Called when the last finger lifts.
            controller?.onGestureEnd(x, y, true)
        }

        override fun onDrag(v: View, e: MotionEvent?, x: Float, y: Float, dx: Float, dy: Float) {
            // The overlay's own size is passed along with the step deltas.
            controller?.onOnePointerOp(dx, dy, v.width.toFloat(), v.height.toFloat())
        }

        override fun onSecondDown(v: View?, me: MotionEvent?) {
            lastFocusX = Float.NaN
            lastFocusY = Float.NaN
        }

        // After a second finger lands, the first transform gives a zero pan because both foci are
        // NaN. If the next focus moves from x 100 to x 110, dx is 10.
        override fun onTransform(v: View, me: MotionEvent?, focusX: Float, focusY: Float, scale: Float, rotation: Float) {
            // The pan is the focus point's move since the last transform.
            val dx = if (lastFocusX.isNaN()) 0f else focusX - lastFocusX
            val dy = if (lastFocusY.isNaN()) 0f else focusY - lastFocusY
            lastFocusX = focusX
            lastFocusY = focusY
            controller?.onTwoPointerOp(scale, dx, dy)
        }

    }

    private var overlayView: TuneEditOverlayView? = null

    inner class TuneEditOverlayView(context: Context) : View(context) {

        init {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            invalidate()
        }

        private val srcRect = Rect()
        private val dstRect = RectF()

        private val clearPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        override fun onDraw(canvas: Canvas) {
            // CLEAR mode zeroes every pixel whatever the colour, so each frame starts fully
            // transparent and the early returns leave nothing drawn.
            canvas.drawColor(Color.RED, PorterDuff.Mode.CLEAR)
            val controller = controller ?: return
            val pageContext = controller.pageContext
            // The overlay draws only when there are at least two faces and at least one of the
            // five listed menus or states is visible.
            if (pageContext.renderModel.tuneModel.tuneBeautyModel.faceCount <= 1 ||
                (
                        !pageContext.serviceManager.faceSelectModel.visible &&
                                !pageContext.serviceManager.faceBeautyMenu.visible &&
                                !pageContext.serviceManager.beautyTouchUpState.visible &&
                                !pageContext.serviceManager.norbeVoState.visible &&
                                !pageContext.serviceManager.makeupMenuPage.visible
                        )
            ) {
                return
            }

            val list = controller.getFaceBoxes()
            val index = controller.getSelectedFaceIndex()

            // When no face is selected, a negative index, the whole canvas is dimmed with black at
            // about 70% opacity.
            if (index < 0) {
                canvas.drawColor(Color.parseColor("#B3000000"), PorterDuff.Mode.SRC)
            }

            // Each box is read as left, top, right and bottom at indices 0 to 3.
            list.forEachIndexed { i, rectF ->

                dstRect.set(rectF[0], rectF[1], rectF[2], rectF[3])

                if (index == i) {
                    Log.e("TuneBeautyGesture", "onDraw:${rectF[0]},${rectF[1]},${rectF[2]},${rectF[3]}")
                }

                // With no selection, each box is punched out of the dim layer with the clearing
                // paint, so the faces show through.
                if (index < 0) {
                    canvas.drawRect(dstRect, clearPaint)
                }
                val b = if (index == i) selectedBitmap else normalBitmap
                if (b != null) {
                    val centerX = (rectF[0] + rectF[2]) * 0.5f
                    val centerY = (rectF[1] + rectF[3]) * 0.5f
                    // The bitmap is enlarged around the box centre by the factor 1.0752689. A 100
                    // px wide box gives a half-width of about 53.76, so the bitmap is drawn about
                    // 107.5 px wide.
                    val halfWidth = (rectF[2] - rectF[0]) * 0.5f * 1.0752689f
                    val halfHeight = (rectF[3] - rectF[1]) * 0.5f * 1.0752689f
                    val width = b.width
                    val height = b.height
                    srcRect.set(0, 0, width, height)
                    dstRect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
                    // The full bitmap is scaled into the enlarged box. A missing bitmap only skips
                    // this marker, not the dim layer or the hole.
                    canvas.drawBitmap(b, srcRect, dstRect, null)
                }
            }
        }
    }

    fun addOverlayView(scope: CoroutineScope, rootView: ViewGroup?) {

        // Decoding happens inside the launched coroutine. A draw that runs while a bitmap is still
        // null just skips that marker.
        CoroutineLauncher.launch(scope) {
            if (BitmapUtil.isNullOrRecycled(selectedBitmap)) {
                selectedBitmap = BitmapFactory.decodeResource(App.context.resources, R.drawable.cmn_img_camera_face_select)
            }

            if (BitmapUtil.isNullOrRecycled(normalBitmap)) {
                normalBitmap = BitmapFactory.decodeResource(App.context.resources, R.drawable.cmn_img_camera_face_normal)
            }
        }

        // Only one overlay is ever created. With a null rootView no overlay is attached, and the
        // invalidate below does nothing.
        if (overlayView == null && rootView != null) {
            val view = TuneEditOverlayView(rootView.context)
            overlayView = view
            rootView.addView(view)
            overlayView?.setOnTouchListener(TouchDispatcher(gestureListener, 2))
        }
        overlayView?.invalidate()
    }
}
