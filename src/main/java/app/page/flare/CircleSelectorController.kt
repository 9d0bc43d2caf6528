/*
 * Draws a dimmed, full-size overlay with a clear circle cut at cropGestureHandler's cropRect, and
 * forwards touch gestures to that same handler. Both gestureLayer and cropGestureHandler are
 * nullable and set from outside. Every draw and most gesture callbacks check the handler first, so
 * nothing is cut or moved until one is assigned. The overlay reads cropRect on each draw, and the
 * handler changes it during drags and two-pointer transforms.
 */
package app.page.flare

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import depth.util.DepthUtils
import gesture.GestureAdapter

class CircleSelectorController {
    var gestureLayer: CircleOverlayView? = null
    var cropGestureHandler: CropRectGestureHandler? = null

    inner class CircleOverlayView(context: Context) : View(context)  {
        val paint: Paint
        val clearMode: PorterDuffXfermode
        val srcMode: PorterDuffXfermode

        init {
            paint = Paint()
            clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            srcMode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            // Mode SRC replaces pixels instead of blending, so every frame starts from the same
            // black at alpha 0x80 rather than darkening on top of the previous content.
            canvas.drawColor(Color.parseColor("#80000000"), PorterDuff.Mode.SRC)
            val handler = cropGestureHandler
            if (handler != null) {
                // Punch a transparent circle into the dimmed overlay, then outline it.
                paint.setXfermode(clearMode)
                paint.setColor(Color.BLACK)
                paint.setStyle(Paint.Style.FILL)
                // The radius is half the rect's width and height is ignored, so a 400x300 cropRect
                // gives a 200 px circle that overhangs the rect vertically.
                canvas.drawCircle(
                    handler.cropRect.centerX(),
                    handler.cropRect.centerY(),
                    handler.cropRect.width() / 2f,
                    paint
                )
                // Back to SRC so the outline is painted opaque instead of clearing.
                paint.setXfermode(srcMode)
                paint.setStrokeWidth(
                    DepthUtils.dpToPx(3.0f).toFloat()
                )
                paint.setColor(Color.BLACK)
                paint.setStyle(Paint.Style.STROKE)
                // A stroke is centred on its path, so radius (stroke + width) / 2 puts its inner
                // edge on the hole's edge: width 400 and stroke 9 give radius 204.5, painting 200
                // to 209.
                canvas.drawCircle(
                    handler.cropRect.centerX(),
                    handler.cropRect.centerY(),
                    (paint.strokeWidth + handler.cropRect.width()) / 2f,
                    paint
                )
            }
        }
    }

    /**
     * Down maps to onTouchDown, and up or cancel map to onGestureEnd. Cancel always passes false
     * for the last argument, so it ends a gesture like a plain release.
     */
    val touchListener = object : GestureAdapter() {
            override fun onCancel(x: Float, y: Float, event: MotionEvent, view: View) {
                val handler = cropGestureHandler ?: return
                handler.onGestureEnd(x, y, false)
            }

            override fun onDown(x: Float, y: Float, event: MotionEvent, view: View) {
                val handler = cropGestureHandler ?: return
                handler.onTouchDown()
            }

            override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, doubleTap: Boolean) {
                val handler = cropGestureHandler ?: return
                handler.onGestureEnd(x, y, doubleTap)
            }

            override fun onSecondDown(view: View?, event: MotionEvent) {
                if (event.getPointerCount() != 2) return
                event.getX(0)
                event.getX(1)
                event.getY(0)
                event.getY(1)
            }

            // The drag deltas arrive as the handler's x and y, which onOnePointerOp adds to
            // cropRect while the handler is moving. The overlay's size goes along as width and
            // height.
            override fun onDrag(view: View, event: MotionEvent, x: Float, y: Float, dx: Float, dy: Float) {
                val handler = cropGestureHandler ?: return
                if (gestureLayer == null) return
                val layerWidth = gestureLayer?.getWidth()?.toFloat() ?: 0.0f
                val layerHeight = gestureLayer?.getHeight()?.toFloat() ?: 0.0f
                handler.onOnePointerOp(dx, dy, layerWidth, layerHeight)
            }

            override fun onTransform(view: View, event: MotionEvent, x: Float, y: Float, dAngle: Float, dRatio: Float) {
                val handler = cropGestureHandler ?: return
                handler.onTwoPointerOp(dAngle, x, y)
            }
        }
}
