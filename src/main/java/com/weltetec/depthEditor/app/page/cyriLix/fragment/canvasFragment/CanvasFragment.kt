/*
 * Drives the image preview: it hands the SurfaceView's lifecycle to the shared render context's
 * preview queue and turns touch gestures into pan and zoom values stored in the edit state's
 * position transform model. Each time the position flow emits new margins, the crop area is
 * refitted into the screen inset by those margins, and the transform is rebuilt from the model.
 * Every gesture step and animation frame follows the same order: write scale and offset ratios to
 * the model, call applyInitialTransform to rebuild viewModel.paramCache, then dispatch
 * EditAction.ApplyTransform. When a gesture ends, an animation eases any out-of-range scale or
 * offset back into range, and gestures are ignored while it runs.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.canvasFragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.databinding.LayoutCyriLixCanvasFragmentBinding
import app.crop.CanvasGeometry.fitRectToCrop
import action.EditAction
import app.edit.event.MiscEvent
import app.geometry2.TransformArea
import gesture.GestureAdapter
import kotlinx.coroutines.launch
import util.MathUtil
import util.MathUtil.LooseCompare
import depth.util.DepthUtils

class CanvasFragment : Fragment() {

    /**
     * Scoped to the activity, so cropRect, previewRect, paramCache and the edit state are shared
     * with the other screens of the same activity.
     */
    val viewModel: CyriLixViewModel by activityViewModels()

    private var binding: LayoutCyriLixCanvasFragmentBinding? = null

    /*数据*/
    private val positionTransformModel: PositionTransformModel
        get() = viewModel.editState.positionTransformModel2
    /**
     * Owned by this fragment and handed to fitRectToCrop on every margin change; no other code in
     * this class reads it.
     */
    private val cropModel: CropModel = CropModel()

    private val tempRect = RectF()
    private val tempArea = TransformArea()
    private val tempRect2 = RectF()

    /*功能*/
    val gestureListener = CanvasGestureListener()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept only while the view exists, so surface callbacks that arrive after
        // onDestroyView find it null and do nothing.
        LayoutCyriLixCanvasFragmentBinding.inflate(inflater).also {
            binding = it
        }.run {

            // Each surface event goes to the shared preview queue. Creation and size changes also
            // request a RefreshPreview, because a new or resized surface holds no rendered frame.
            surfaceView.holder.addCallback(object : SurfaceHolder.Callback {

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                    // Without a render context there is no preview queue, so the surface event is
                    // dropped.
                    val context = CyriLixFiles.renderContext ?: return
                    binding?.apply {
                        context.previewQueue.onSurfaceChanged(surfaceView, holder)
                        viewModel.handleEditAction(EditAction.RefreshPreview)
                    }
                }

                override fun surfaceCreated(holder: SurfaceHolder) {
                    val context = CyriLixFiles.renderContext ?: return
                    binding?.apply {
                        context.previewQueue.onSurfaceCreated(surfaceView, holder)
                        viewModel.handleEditAction(EditAction.RefreshPreview)
                    }
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    val context = CyriLixFiles.renderContext ?: return
                    binding?.apply {
                        context.previewQueue.onSurfaceDestroyed(surfaceView)
                    }
                }
            })

            // 多点触控路由器
            vGesture.setOnTouchListener { v, event -> gestureListener.onTouch(v, event) }

            // Every touch on the overlay view goes through gestureListener, which sorts it into
            // drag, two-finger transform, up or cancel callbacks.
            return root
        }
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to STARTED, so the latest margins are applied again after the screen comes back.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel
                    .positionFlow
                    .collect {
                        // The available region is the screen minus the emitted margins; for
                        // example, margins 0 on a 1080-wide screen with marginEnd 40 give right =
                        // 1040. cropRect is passed first, and applyInitialTransform reads it right
                        // after this call.
                        fitRectToCrop(
                            viewModel.cropRect,
                            it.marginStart.toFloat(),
                            it.marginTop.toFloat(),
                            (DepthUtils.getScreenWidth() - it.marginEnd).toFloat(),
                            (DepthUtils.getScreenHeight() - it.marginBottom).toFloat(),
                            viewModel.mmd,
                            cropModel
                        )

                        // Stores the same inset region that was just passed to fitRectToCrop.
                        viewModel.previewRect.set(it.marginStart.toFloat(), it.marginTop.toFloat(), (DepthUtils.getScreenWidth() - it.marginEnd).toFloat(), (DepthUtils.getScreenHeight() - it.marginBottom).toFloat())

                        applyInitialTransform()

                    }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun applyInitialTransform() {
        // A stored scale of 0 is read as 1, so the area is shown at its fitted size instead of
        // shrinking to nothing.
        val initScale = if (positionTransformModel.scale == 0F) 1F else positionTransformModel.scale
        // set size
        viewModel.paramCache.run {
            setSize(
                viewModel.cropRect.width(),
                viewModel.cropRect.height()
            )
            setPosition(
                viewModel.cropRect.left,
                viewModel.cropRect.top,
            )
            // Width and height are read before scaleAround, so offset ratios are measured against
            // the unscaled crop size. This matches onDrag and onTransform, which divide by
            // cropRect's width and height.
            val oldWidth = width
            val oldHeight = height
            scaleAround(
                initScale, initScale,
                centerX(), centerY()
            )
            // Example: with a 400-wide cropRect, scale 2 and an offset ratio of -0.25, the area
            // becomes 800 wide around the old centre and then moves 100 px left.
            offset(
                positionTransformModel.offsetXRatioOfInitAreaW * oldWidth,
                positionTransformModel.offsetYRatioOfInitAreaH * oldHeight
            )
        }
    }

    inner class CanvasGestureListener : GestureAdapter() {

        /**
         * Set for the length of a bounds animation; drag and transform return early while it is
         * set, so a finger can't fight the animation.
         */
        var isAnimating: Boolean = false

        /**
         * Pinch focus point, fixed when the second finger goes down and used as the pivot for
         * every later scale step.
         */
        private var focusX = 0F
        private var focusY = 0F

        /**
         * Cleared by any drag, second finger or transform, so onUp can tell a plain tap, which
         * skips the bounds animation, from a real gesture.
         */
        private var gestureIdle = true

        /**
         * Kept between calls so each transform step doesn't allocate new arrays.
         */
        private val matrixValues = FloatArray(9)
        private val mappedPoints = FloatArray(2)

        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
            gestureIdle = true
        }

        override fun onDrag(view: View?, event: MotionEvent?, x: Float, y: Float, dx: Float, dy: Float) {
            if (isAnimating) return
            if (view == null) return
            // Cleared before the zero-size and zero-delta checks, so even a drag that changes
            // nothing still counts as a gesture for onUp.
            gestureIdle = false
            val viewWidth = view.width.toFloat()
            val viewHeight = view.height.toFloat()
            if (LooseCompare.isEqual(viewWidth, 0F) || LooseCompare.isEqual(viewHeight, 0F)) return
            if (LooseCompare.isEqual(dx, 0F) && LooseCompare.isEqual(dy, 0F)) return
            // Pixel movement becomes a ratio of the unscaled crop size; for example, dx 20 on a
            // 400-wide cropRect adds 0.05.
            positionTransformModel.offsetXRatioOfInitAreaW += dx / viewModel.cropRect.width()
            positionTransformModel.offsetYRatioOfInitAreaH += dy / viewModel.cropRect.height()
            applyInitialTransform()
            viewModel.handleEditAction(EditAction.ApplyTransform)
        }

        override fun onSecondDown(view: View?, event: MotionEvent) {
            gestureIdle = false
            // The midpoint of the first two pointers is clamped into cropRect. With any other
            // pointer count, the previous focus stays.
            if (event.pointerCount == 2) {
                focusX = (event.getX(0) + event.getX(1)) / 2
                focusY = (event.getY(0) + event.getY(1)) / 2
                if (focusX < viewModel.cropRect.left) focusX = viewModel.cropRect.left
                if (focusX > viewModel.cropRect.right) focusX = viewModel.cropRect.right
                if (focusY < viewModel.cropRect.top) focusY = viewModel.cropRect.top
                if (focusY > viewModel.cropRect.bottom) focusY = viewModel.cropRect.bottom
            }
        }

        override fun onTransform(
            view: View?, event: MotionEvent?,
            dx: Float, dy: Float,
            dScale: Float, dRotate: Float
        ) {
            if (isAnimating) return
            gestureIdle = false
            // A step with no scale change returns here, so its dx, dy and dRotate are ignored.
            if (LooseCompare.isEqual(dScale, 1F)) return
            run {
                val oldScale = if (positionTransformModel.scale == 0F) 1F else positionTransformModel.scale
                // Example: old scale 4 times dScale 1.5 gives 6, which is clamped to 5.
                val newScale = (oldScale * dScale).toDouble().coerceIn(0.2, 5.0).toFloat()
                val initArea = viewModel.cropRect
                // Below 1, pan and focus are dropped and the image stays centred; the bounds
                // animation later brings the scale back up to 1.
                if (newScale < 1F) {
                    positionTransformModel.offsetXRatioOfInitAreaW = 0F
                    positionTransformModel.offsetYRatioOfInitAreaH = 0F
                    positionTransformModel.scale = newScale
                } else {
                    // Rebuilds the current placement (scale about the centre, then the existing
                    // offset plus this step's pan), then applies the scale change about the focus
                    // and maps the centre. Example: a 400-wide area centred at 200, old scale 1,
                    // offset 0, dScale 2, focus 300 maps the centre to 100, giving an offset ratio
                    // of -0.25, and the point at 300 stays put.
                    val matrix = Matrix()
                    matrix.postScale(oldScale, oldScale, initArea.centerX(), initArea.centerY())
                    matrix.postTranslate(
                        dx + positionTransformModel.offsetXRatioOfInitAreaW * initArea.width(),
                        dy + positionTransformModel.offsetYRatioOfInitAreaH * initArea.height()
                    )
                    matrix.postScale(newScale / oldScale, newScale / oldScale, focusX, focusY)
                    val values = matrixValues.also { matrix.getValues(it) }
                    val dst = mappedPoints
                    dst[0] = initArea.centerX()
                    dst[1] = initArea.centerY()
                    matrix.mapPoints(dst)
                    // No rotation is applied, so MSCALE_X is the combined scale, the clamped
                    // newScale.
                    positionTransformModel.scale = values[Matrix.MSCALE_X]
                    positionTransformModel.offsetXRatioOfInitAreaW = (dst[0] - initArea.centerX()) / initArea.width()
                    positionTransformModel.offsetYRatioOfInitAreaH = (dst[1] - initArea.centerY()) / initArea.height()
                }
            }
            applyInitialTransform()
            viewModel.handleEditAction(EditAction.ApplyTransform)
        }

        override fun onUp(view: View?, event: MotionEvent?, x: Float, y: Float, flag: Boolean) {
            // A plain tap with no movement leaves the transform as it is.
            if (!gestureIdle) {
                animateToBounds(
                    initAreaRect = viewModel.cropRect,
                )
            }
        }

        override fun onCancel(x: Float, y: Float, event: MotionEvent?, view: View?) {
            // A cancelled gesture always runs the bounds check, even if nothing moved.
            animateToBounds(
                viewModel.cropRect,
            )
        }

        /*======================================================================*/

        // Animates scale and offset back into the allowed range when they are out of it.
        private fun animateToBounds(
            initAreaRect: RectF,
        ) {
            val scale = positionTransformModel.scale
            val offsetXRatio = positionTransformModel.offsetXRatioOfInitAreaW
            val offsetYRatio = positionTransformModel.offsetYRatioOfInitAreaH

            val boundsOffsetXRatio = computeOffsetRatioX(initAreaRect, scale)
            val boundsOffsetYRatio = computeOffsetRatioY(initAreaRect, scale)

            // Scale is kept within 1 to 15. Offsets are checked against the range for the current
            // scale; below 1 that range can be reversed, but scaleAnimate is then already true.
            val scaleAnimate = LooseCompare.isLess(scale, 1F) || LooseCompare.isGreater(scale, 15F)
            val offsetAnimate = !(LooseCompare.isInRange(offsetXRatio, boundsOffsetXRatio[0], boundsOffsetXRatio[1])
                    && LooseCompare.isInRange(offsetYRatio, boundsOffsetYRatio[0], boundsOffsetYRatio[1]))
            if (!scaleAnimate && !offsetAnimate) return
            isAnimating = true
            val targetScale = if (scaleAnimate) MathUtil.clamp(scale, 1F, 15F) else scale

            // Limits are computed from the target scale, not the current one. For a target of 1 or
            // more, the lower limit never exceeds the upper, and at 1 both are 0, which recentres
            // the image.
            val boundsOffsetXRatioScaled = computeOffsetRatioX(initAreaRect, targetScale)
            val boundsOffsetYRatioScaled = computeOffsetRatioY(initAreaRect, targetScale)

            // Example: width 400 and scale 2 give the range [-0.5, 0.5], so an offset of 0.7
            // animates to 0.5.
            val targetOffsetX = MathUtil.clamp(offsetXRatio, boundsOffsetXRatioScaled[0], boundsOffsetXRatioScaled[1])
            val targetOffsetY = MathUtil.clamp(offsetYRatio, boundsOffsetYRatioScaled[0], boundsOffsetYRatioScaled[1])

            // Moves linearly from the current values to the target values with the animator's
            // default timing. Each frame goes through the same rebuild-and-dispatch path as a
            // gesture.
            ValueAnimator.ofFloat(0F, 1F).apply {
                addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    positionTransformModel.scale = scale + (targetScale - scale) * fraction
                    positionTransformModel.offsetXRatioOfInitAreaW = offsetXRatio + (targetOffsetX - offsetXRatio) * fraction
                    positionTransformModel.offsetYRatioOfInitAreaH = offsetYRatio + (targetOffsetY - offsetYRatio) * fraction
                    applyInitialTransform()
                    viewModel.handleEditAction(EditAction.ApplyTransform)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        viewModel.handleSwitchAction(MiscEvent.Show)
                        isAnimating = false
                    }
                })
                // The other controls are hidden while the animation runs; onAnimationEnd shows
                // them again and clears isAnimating.
                viewModel.handleSwitchAction(MiscEvent.Hide)
                start()
            }
        }

        // Allowed horizontal offset range, as ratios of the area width, for the given scale.
        private fun computeOffsetRatioX(initAreaRect: RectF, scale: Float): FloatArray {
            // Returns the lower limit first. Near scale 1 both limits are 0, so no panning is
            // allowed.
            val boundsOffsetX: Float
            val boundsOffsetXNeg: Float
            if (LooseCompare.isClose(scale, 1F)) {
                boundsOffsetX = 0F
                boundsOffsetXNeg = 0F
            } else {
                // Half the extra width the scale adds; for example, width 400 at scale 3 gives
                // 400, so the ratios are [-1, 1].
                boundsOffsetXNeg = (initAreaRect.width()*scale - initAreaRect.width()) / 2F
                boundsOffsetX = -boundsOffsetXNeg
            }
            return floatArrayOf(
                boundsOffsetX / initAreaRect.width(),
                boundsOffsetXNeg / initAreaRect.width()
            )
        }

        // Allowed vertical offset range, as ratios of the area height, for the given scale.
        private fun computeOffsetRatioY(initAreaRect: RectF, scale: Float): FloatArray {
            val boundsOffsetY: Float
            val boundsOffsetYNeg: Float
            if (LooseCompare.isClose(scale, 1F)) {
                boundsOffsetY = 0F
                boundsOffsetYNeg = 0F
            } else {
                // Same rule as the horizontal case using height; for example, height 300 at scale
                // 2 gives 150, so the ratios are [-0.5, 0.5].
                boundsOffsetYNeg = (initAreaRect.height()*scale - initAreaRect.height()) / 2F
                boundsOffsetY = -boundsOffsetYNeg
            }
            return floatArrayOf(
                boundsOffsetY / initAreaRect.height(),
                boundsOffsetYNeg / initAreaRect.height()
            )
        }

    }

}
