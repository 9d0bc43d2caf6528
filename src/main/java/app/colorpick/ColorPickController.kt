/*
 * Shows a color-picking magnifier over the canvas and keeps it in step with a ColorPickModel.
 * updateView adds the gesture layout while the makeup pen panel is visible, and removes it when
 * the panel is hidden. When the magnifier is visible, it places the selection square at the
 * observed point and the preview box in a top corner. Touches on the layout go through
 * PreviewTouchListener into gestureCallback. Dragging moves the model's ratios, clamps them with
 * updateObserveArea and dispatches SCALE. Releasing or cancelling samples the color from the
 * shared static source bitmap and posts it to the main thread.
 */
package app.colorpick

import util.MainThread
import util.MathUtil
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.camera.camera2.internal.compat.TwoArgTaskRunnable
import app.context.ScreenUtil
import app.belneza.PendingAction
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaMakeupColorPickingGestureBinding
import geometry2.GeometryUtils
import gesture.GestureAdapter

class ColorPickController {

    var model: ColorPickModel? = null
    var binding: PageEditCanvasAreaMakeupColorPickingGestureBinding? = null

    /**
     * Both local helpers read the model captured below, so they draw from the same snapshot as the
     * visibility checks.
     */
    fun updateView(event: Event?, parent: FrameLayout) {
        val model = model ?: return

        when (event) {
            // Entering drops the shared bitmap, so sampleColor returns transparent until another
            // bitmap is assigned.
            Event.EventPresets.ENTER -> {
                ColorPickModel.sourceBitmap?.recycle()
                ColorPickModel.sourceBitmap = null
            }

            else -> {}
        }

        fun showSelectArea() {
            binding?.apply {
                GeometryUtils.setVisibleOrInvisible(selectFrame, true)
                // The ratio times the layout size gives the pixel center; half the frame size is
                // then subtracted to center the square. Example: 0.5 × 1080 = 540.
                val x = model.observeXRatio * root.width
                selectFrame.x = x - selectFrameSize.value / 2f
                val y = model.observeYRatio * root.height
                selectFrame.y = y - selectFrameSize.value / 2f
            }
        }

        fun showPreviewArea() {

            binding?.apply {
                GeometryUtils.setVisibleOrInvisible(previewFrame, true)

                //确定放大的内容区域
                val magnifierModel = model.magnifierModel
                val halfVisionEdge = magnifierModel.showEdgeSize / 2f

                // The offset between the touched point and the clamped magnifier center, in view
                // pixels. It is scaled by magnification so the focus dot leaves the preview center
                // near image edges. Example: (0.02 − 0.05) × 1000 × 2 = −60.
                val deltaX =
                    (model.observeXRatio - magnifierModel.observeXRatioInCanvas) * model.viewWidth
                vPreviewFocusPoint.translationX =
                    deltaX * magnifierModel.magnificationTimes
                val deltaY =
                    (model.observeYRatio - magnifierModel.observeYRatioInCanvas) * model.viewHeight
                vPreviewFocusPoint.translationY =
                    deltaY * magnifierModel.magnificationTimes

                //边缘边框显示
                run {
                    // Each border's visibility compares the focus offset with the matching half
                    // edge. Left and top use the negative side, right and bottom the positive
                    // side.
                    GeometryUtils.setVisibleOrInvisible(
                        vLeftFrameStartBorder, MathUtil.FloatCompare.isWithin(
                            vPreviewFocusPoint.translationX, -halfVisionEdge
                        )
                    )
                    GeometryUtils.setVisibleOrInvisible(
                        vLeftFrameEndBorder, MathUtil.FloatCompare.isWithin(
                            vPreviewFocusPoint.translationX, halfVisionEdge
                        )
                    )
                    GeometryUtils.setVisibleOrInvisible(
                        vLeftFrameTopBorder, MathUtil.FloatCompare.isWithin(
                            vPreviewFocusPoint.translationY, -halfVisionEdge
                        )
                    )
                    GeometryUtils.setVisibleOrInvisible(
                        vLeftFrameBottomBorder, MathUtil.FloatCompare.isWithin(
                            vPreviewFocusPoint.translationY, halfVisionEdge
                        )
                    )
                }
                // showPosType：0 为左侧，其余为右侧
                when (magnifierModel.showPosType) {
                    0 -> {
                        previewFrame.apply {
                            // For the left corner, the horizontal margin is reduced by
                            // previewOffset.
                            translationX = LanvaVoMagnifierModel.SHOW_POS_MARGIN_HOR -
                                    previewOffset.value.toFloat()
                            translationY =
                                LanvaVoMagnifierModel.SHOW_POS_MARGIN_TOP.toFloat()
                        }
                    }
                    else -> {
                        previewFrame.apply {
                            // The right corner mirrors the left one: it starts from the right edge
                            // of the layout and subtracts the same margin expression.
                            val translationX =
                                root.width - previewFrame.width.toFloat()

                            this.translationX = translationX - (LanvaVoMagnifierModel.SHOW_POS_MARGIN_HOR -
                                    previewOffset.value.toFloat())
                            translationY =
                                LanvaVoMagnifierModel.SHOW_POS_MARGIN_TOP.toFloat()
                        }
                    }
                }
                run {
                    previewInnerFrame.apply {
                        val sampleBitmap = ColorPickModel.sourceBitmap
                        // Without a bitmap the stroke is not rebuilt, so the previous background
                        // stays.
                        if (sampleBitmap != null) {
                            val strokeColor = model.sampleColor()
                            val drawable = GradientDrawable()
                            drawable.setStroke(strokeWidth.value, strokeColor)
                            drawable.cornerRadius = cornerRadius.value.toFloat()
                            drawable.setColor(Color.TRANSPARENT)
                            background = drawable
                        }
                    }

                }

                selectFrame.requestLayout()
            }

        }

        // Hiding the pen panel tears everything down. Clearing binding makes the next visible call
        // inflate a fresh layout.
        val enabled = model.pageContext.serviceManager.makeupPenPanel.visible
        if (!enabled) {
            binding?.apply {
                // The histogram flag is stored only when the model has one set.
                model.histogramEnabled?.let {
                    SpHelper.putValue(
                        it, "SP_KEY_SHOW_HISTOGRAM_VIEW"
                    )
                }
                model.magnifierVisible = false
                parent.removeView(root)
                binding = null
            }
            return
        }


        // The layout is inflated attached to parent, and only once per binding lifetime.
        if (binding == null) {
            binding = PageEditCanvasAreaMakeupColorPickingGestureBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            binding?.root?.apply {
                setOnTouchListener(PreviewTouchListener(this@ColorPickController))
                post(TwoArgTaskRunnable(13, this@ColorPickController, binding))
            }
        }

        binding?.apply {
            // Nothing is positioned until the model marks the magnifier visible.
            if (!model.magnifierVisible) {
                return@apply
            }
            showSelectArea()
            showPreviewArea()
        }
    }

    /**
     * The lazy values convert dp to pixels once, on first access.
     */
    val selectFrameSize = lazy {
        ScreenUtil.dpToPx(81f)
    }
    val strokeWidth = lazy {
        ScreenUtil.dpToPx(5.5f)
    }
    val cornerRadius = lazy {
        ScreenUtil.dpToPx(3f)
    }
    val previewOffset = lazy {
        ScreenUtil.dpToPx(2f)
    }

    val gestureCallback = object : GestureAdapter() {
        override fun onDown(
            viewX: Float,
            viewY: Float,
            event: MotionEvent,
            view: View
        ) {
            model!!.run {
            }
        }

        override fun onDrag(
            view: View?,
            event: MotionEvent,
            viewX: Float,
            viewY: Float,
            distX: Float,
            distY: Float
        ) {
            // Drags without a view are ignored, since the view size is needed for the ratio.
            view ?: return
            val width = view.width
            val height = view.height
            model!!.run {
                // A pixel distance divided by the view size becomes a ratio change. Example: 54 /
                // 1080 adds 0.05. updateObserveArea then clamps the result back inside the image.
                observeXRatio += distX / width
                observeYRatio += distY / height
                updateObserveArea()
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }

        override fun onUp(
            view: View,
            event: MotionEvent,
            viewX: Float,
            viewY: Float,
            isDoubleTapping: Boolean
        ) {
            // The model must be set before any gesture arrives, or this throws.
            val model = model!!
            val color = model.run {
                this.sampleColor()
            }
            MainThread.post(PendingAction(color, 2, model))
        }

        override fun onCancel(
            viewX: Float,
            viewY: Float,
            event: MotionEvent,
            view: View
        ) {
            // Cancelling reports the color under the point exactly as releasing does.
            val model = model!!
            val color = model.run {
                sampleColor()
            }
            MainThread.post(PendingAction(color, 2, model))
        }
    }

}
