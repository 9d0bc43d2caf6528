/*
 * Holder for a LensBlurGestureHandler that positions the ivRadialCenter handle. When bound with
 * the handle visible and no reset extra, it computes panOffset once each time delayedReady is set,
 * then posts it to the root view. Dragging moves the handle by translation and forwards the same
 * delta to the handler. A move that would take the handle outside the centred display rect is
 * undone instead. canvasHeight must be set before dragging, because the bounds check and the
 * forwarded height both use it.
 */
package app.page.flare

import android.annotation.SuppressLint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.TaggedRunnable
import app.context.ScreenUtil
import crop.CropUtils
import util.MathUtil.CropRectUtils
import app.ui.click.TouchHandler
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewHolder
import gesture.GestureAdapter
import app.geometry2.TransformArea
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel

class RadialCenterGestureLayer : GestureViewHolder<LensBlurGestureHandler>() {
    /**
     * Starts at 0. Until set, the vertical range check uses a zero-height canvas.
     */
    var canvasHeight = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun createTouchListener(): View.OnTouchListener {
        return TouchHandler(this, 4)
    }

    /**
     * The bound event decides whether panOffset is recomputed. A hidden handle or the reset extra
     * skips straight to posting the current panOffset.
     */
    override fun bindToLayout(event: Event, layout: FrameLayout) {
        super.bindToLayout(event, layout)
        val binding = binding ?: return
        if (binding.ivRadialCenter.getVisibility() == View.VISIBLE && event.getExtraInfoAs(
                Any::class.java,
                "EVENT_RESET_RADIAL_CENTER"
            ) == null
        ) {
            // The !! throws if no handler is attached while the handle is visible.
            val handler = gestureView!!
            val delayedReady = handler.delayedReady
            if (delayedReady) {
                val pageContext = handler.pageContext
                // Available height is the UI layer's height minus the bottom menu container's
                // distance value.
                val viewHeight: Float =
                    ((pageContext.activity as EditActivity).binding.zenteRioUiLayer.height -
                            (pageContext.activity as EditActivity).binding.bottomMenuContainer.maxDisFromChildMenuMenuTopToScreenBottom)
                        .toFloat()
                val screenWidth = ScreenUtil.getScreenWidth().toFloat()
                val mmd = pageContext.prjFileModel.origFileMmd
                val originalImageArea = TransformArea()
                val renderModel: RenderModel = pageContext.renderModel
                CropUtils.getCroppedSize(
                    originalImageArea,
                    mmd.width.toFloat(),
                    mmd.height.toFloat(),
                    renderModel.cropModel,
                    true
                )
                val displayRect = RectF()
                // The image's width-to-height ratio is fitted into screenWidth by viewHeight,
                // giving the size the image is shown at.
                CropRectUtils.fitRect(
                    displayRect,
                    screenWidth,
                    viewHeight,
                    (originalImageArea.width / originalImageArea.height).toDouble()
                )
                val displayWidth: Float = displayRect.width()
                val displayHeight: Float = displayRect.height()
                // Example: screen 1080, viewHeight 1600, display 1080x810, centerX 0.5 and centerY
                // 0.25 give x = 540 / 1080 = 0.5 and y = (395 + 607.5) / 1600 ≈ 0.627.
                val centerOffsetX: Float =
                    renderModel.lensModel.radiusBlurModel.centerX * displayWidth
                // Radial blur center as a position ratio of the canvas area (y axis flipped).
                handler.panOffset = floatArrayOf(
                    ((screenWidth - displayWidth) / 2.0f + centerOffsetX) / screenWidth,
                    ((viewHeight - displayHeight) / 2.0f +
                            (1 - renderModel.lensModel.radiusBlurModel.centerY) * displayHeight) / viewHeight
                )
            }
            // The flag is consumed whether or not it was set. When it was not set, nothing is
            // posted for this bind.
            handler.delayedReady = false
            if (!delayedReady) {
                return
            }
        }
        // post defers the runnable onto the root view's queue, so it runs after the current bind
        // returns.
        val pan: FloatArray = gestureView!!.panOffset
        binding.root.post(
            TaggedRunnable(
                15, this, pan
            )
        )
    }

    val touchListener = object : GestureAdapter() {
            override fun onCancel(x: Float, y: Float, event: MotionEvent, view: View) {
                val handler = gestureView ?: return
                handler.onGestureEnd(x, y, false)
            }

            override fun onDown(x: Float, y: Float, event: MotionEvent, view: View) {
                val handler = gestureView ?: return
                handler.onTouchDown()
            }

            override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, doubleTap: Boolean) {
                val handler = gestureView ?: return
                handler.onGestureEnd(x, y, doubleTap)
            }

            override fun onDrag(view: View, event: MotionEvent, x: Float, y: Float, dx: Float, dy: Float) {
                val handler = gestureView ?: return
                val binding = binding ?: return
                // The new translation is applied first because the range test reads it. When
                // either of the handler's display sizes is zero, the test is skipped and every
                // drag is kept.
                binding.ivRadialCenter.setTranslationX(binding.ivRadialCenter.translationX + dx)
                binding.ivRadialCenter.setTranslationY(binding.ivRadialCenter.translationY + dy)
                // Undo the move if the center handle would leave the displayed image.
                if (handler.displayHeight > 0.0f && handler.displayWidth > 0.0f && (binding.ivRadialCenter.left + binding.ivRadialCenter.translationX + ScreenUtil.dpToPx(
                        24.0f
                    ).toFloat() > (binding.root.width + handler.displayWidth) / 2.0f || binding.ivRadialCenter.top + binding.ivRadialCenter.translationY + ScreenUtil.dpToPx(
                        24.0f
                    ).toFloat() > (canvasHeight + handler.displayHeight) / 2.0f || binding.ivRadialCenter.top + binding.ivRadialCenter.translationY + ScreenUtil.dpToPx(
                        24.0f
                    ).toFloat() < (canvasHeight - handler.displayHeight) / 2.0f || binding.ivRadialCenter.left + binding.ivRadialCenter.translationX + ScreenUtil.dpToPx(
                        24.0f
                    ).toFloat() < (binding.root.width - handler.displayWidth) / 2.0f)
                ) {
                    // Reached when the point 24 dp past the handle's left or top leaves the
                    // display rect centred in root width by canvasHeight. Root 1080 and
                    // displayWidth 900 allow x from 90 to 990. Subtracting the same delta restores
                    // the previous translation.
                    binding.ivRadialCenter.setTranslationX(binding.ivRadialCenter.translationX - dx)
                    binding.ivRadialCenter.setTranslationY(binding.ivRadialCenter.translationY - dy)
                } else {
                    // Forwarded only for accepted moves, so the handler's position stays in step
                    // with the visible handle.
                    handler.onOnePointerOp(dx, dy, binding.root.width.toFloat(), canvasHeight.toFloat())
                }
            }

            override fun onTransform(view: View, event: MotionEvent, x: Float, y: Float, dAngle: Float, dRatio: Float) {
                gestureView ?: return
            }
        }
}
