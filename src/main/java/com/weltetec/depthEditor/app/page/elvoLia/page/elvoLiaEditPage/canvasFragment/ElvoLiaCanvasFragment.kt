/*
 * Renders the editor canvas on a SurfaceView and turns touch input into pan, pinch-zoom, tap and
 * compare-line moves that are stored as ratios in the shared view model. Every geometry step
 * starts from initAreaRect, the fitted image rectangle, and the PositionTransformModel's scale and
 * offset ratios. updateDisplayMatrix turns these into displayArea, the on-screen image rectangle,
 * and toRatioX and toViewX convert between screen X and that rectangle. Flow collectors started in
 * onViewCreated refit initAreaRect and canvasRect when margins change, then re-place the compare
 * line. A pan or pinch that ends out of bounds is animated back by clampToBounds.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.canvasFragment

import editaction.BottomAction
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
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
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionAnimationUpdater
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import app.viewstate.CanvasFragmentViewState
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.databinding.FragmentCanvasBinding
import app.crop.CanvasGeometry
import app.geometry.GeometryUtils
import util.MathUtil
import util.MathUtil.LooseCompare
import depth.util.DepthUtils
import editor.action.LifecycleAction
import editor.action.PreviewAction
import editor.action.RefreshAction
import editor.action.UserAction
import gesture.GestureAdapter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.math.abs

class ElvoLiaCanvasFragment : Fragment() {

    /**
     * Activity-scoped, so this fragment shares its state (rects, transform model, lastRatio,
     * flows) with the rest of the edit page.
     */
    val viewModel: ElvoLiaEditPageViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; every callback that can outlive the view
     * reads it through a null check.
     */
    var binding: FragmentCanvasBinding? = null
    /**
     * Not reset in onDestroyView, so the enter animation is requested only on the first margin
     * emission in the fragment's lifetime, even if the view is recreated.
     */
    private var initialized: Boolean = false

    /**
     * Rebuilds displayArea from scratch each call, so repeated calls never pile up scale or
     * offset.
     */
    fun updateDisplayMatrix() {
        val renderModel = viewModel.prjFileModel
        val positionTransformModel = renderModel.renderModel.positionTransformModel
        var scale = positionTransformModel.scale
        // A zero scale is treated as 1, so an unset transform model shows the image at its fitted
        // size instead of collapsing it.
        if (scale == 0f) scale = 1f
        viewModel.displayArea.setSize(viewModel.initAreaRect.width(), viewModel.initAreaRect.height())
        viewModel.displayArea.setPosition(viewModel.initAreaRect.left, viewModel.initAreaRect.top)
        // Width and height are read before scaling, so offset ratios always measure against the
        // unscaled init area: with a 1000 px wide area, an offset ratio of 0.1 moves the image 100
        // px at any zoom.
        val width = viewModel.displayArea.width
        val height = viewModel.displayArea.height
        viewModel.displayArea.scaleAround(
            scale, scale,
            viewModel.displayArea.centerX(), viewModel.displayArea.centerY()
        )
        viewModel.displayArea.offset(
            positionTransformModel.offsetXRatioOfInitAreaW * width,
            positionTransformModel.offsetYRatioOfInitAreaH * height
        )
    }

    // 移动跟随线触摸
    inner class SeekGestureHandler : GestureAdapter() {
        var lastRawX = 0f

        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
            // Raw screen X is used, not the view-local x, because the dragged views are small and
            // the ratio has to be measured against displayArea in screen space.
            event?.let {
                lastRawX = it.rawX
            }
        }

        override fun onDrag(view: View?, event: MotionEvent?, x: Float, y: Float, dx: Float, dy: Float) {
            if (event == null) return
            var viewX = event.rawX
            // 限制拖动的时候不能超出原图占据的矩形区域
            if (viewX < viewModel.displayArea.x) {
                viewX = viewModel.displayArea.x
            }
            if (viewX > viewModel.displayArea.right()) {
                viewX = viewModel.displayArea.right()
            }
            // Moves under 5 px are dropped and lastRawX is kept, so slow drags only send an action
            // once 5 px have built up since the last accepted point.
            if (abs(viewX - lastRawX) < 5f) {
                return
            }
            if (GeometryUtils.isAlmostEqual(viewX, lastRawX)) return
            lastRawX = viewX
            // Example: displayArea x = 100 and width 800, finger at raw X 500 → ratio (500 − 100)
            // / 800 = 0.5.
            viewModel.handleBottomAction(BottomAction.CompareRatioChange(toRatioX(viewX)))
        }
    }

    // 对比线 X 方向的偏移
    private val compareLineOffset by lazy {
        // Subtracted from the line's X in updateCompareLine, so the 25 dp measures from the
        // compare-line container's left edge to the line itself.
        DepthUtils.dpToPx(25f)
    }

    /**
     * Values at the same index in keyFrameTimes, keyFrameAlphas and keyFrameScales belong
     * together: at 0 ms alpha 0 and scale 1.2, at 200 ms alpha 1 and scale 1, held through 900 ms,
     * then alpha 0 at 1000 ms.
     */
    val animationDuration = 1000L
    val keyFrameTimes = longArrayOf(
        0L,
        (animationDuration * .2f).toLong(),
        (animationDuration * .7f).toLong(),
        (animationDuration * .9f).toLong(),
        animationDuration
    )
    val keyFrameAlphas = floatArrayOf(0f, 1f, 1f, 1f, 0f)
    val keyFrameScales = floatArrayOf(1.2f, 1f, 1f, 1f, 1f)

    /**
     * Created once with the fragment and reused by every view it attaches to.
     */
    private val touchHandler = CanvasGestureHandler()

    /**
     * A touch sequence is a tap unless it drags or adds a second finger. Down sets gestureEnabled,
     * and drag, second-pointer and transform clear it. On up, a cleared flag snaps the image back
     * instead of sending a tap.
     */
    inner class CanvasGestureHandler : GestureAdapter() {
        // Drag and transform do nothing while this is true. Only clampToBounds sets it in this
        // class, and the animation listeners receive this handler.
        var animating = false
        private var gestureEnabled = true
        // Pinch pivot in screen coordinates, set by onSecondDown and kept across onTransform
        // calls.
        private var pivotX = 0f
        private var pivotY = 0f

        // Reused buffers, so onTransform does not allocate arrays on every pinch event.
        private val matrixValues = FloatArray(9)
        private val mappedCenter = FloatArray(2)

        // Example: scale 0.5 after a pinch → needUpdateSize, target scale 1, target ranges at
        // scale 1 are [0, 0], so both offsets animate back to 0.
        private fun clampToBounds(boundRect: RectF) {
            val scale = transformModel.scale
            val currentXRatio = transformModel.offsetXRatioOfInitAreaW
            val currentYRatio = transformModel.offsetYRatioOfInitAreaH

            val currentXRange = calcHorizontalOffsetRange(boundRect, scale)
            val currentYRange = calcVerticalOffsetRange(boundRect, scale)

            // 仅当满足以下所有条件时跳过动画，直接结束：
            // 1. 缩放比例在允许范围内
            // 2. x偏移量在允许范围内
            // 3. y偏移量在允许范围内
            // 情况1：尺寸和位置都在允许范围，不再更新
            val needUpdateSize = LooseCompare.isLess(scale, 1f) || LooseCompare.isGreater(scale, 15f)
            val needUpdatePos = !LooseCompare.isInRange(currentXRatio, currentXRange[0], currentXRange[1])
                    || !LooseCompare.isInRange(currentYRatio, currentYRange[0], currentYRange[1])
            // When nothing is out of range, no animation starts and animating stays false.
            if (!needUpdateSize && !needUpdatePos) {
                return
            }

            animating = true

            val targetScale = if (needUpdateSize) {
                MathUtil.clamp(scale, 1f, 15f)
            } else {
                scale
            }
            // Ranges are recomputed at the target scale because the allowed pan shrinks as the
            // scale shrinks; clamping against the current ranges could leave the image off-centre
            // once it is scaled down.
            val targetXRange = calcHorizontalOffsetRange(boundRect, targetScale)
            val targetYRange = calcVerticalOffsetRange(boundRect, targetScale)

            val targetXRatio = MathUtil.clamp(currentXRatio, targetXRange[0], targetXRange[1])
            val targetYRatio = MathUtil.clamp(currentYRatio, targetYRange[0], targetYRange[1])

            // Drives a 0..1 fraction; CanvasScaleUpdateListener receives start and target values
            // for scale and both offsets.
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener(
                CanvasScaleUpdateListener(
                    this@ElvoLiaCanvasFragment,
                    this,
                    scale,
                    targetScale,
                    currentXRatio,
                    targetXRatio,
                    currentYRatio,
                    targetYRatio
                )
            )
            animator.addListener(CanvasAnimationEndListener(this@ElvoLiaCanvasFragment, this))
            // Sent before start(), so the tab refresh happens before the first animation frame.
            viewModel.handleRefreshAction(RefreshAction.RefreshTabs)
            animator.start()
        }

        // Example: bound width 1000, canvas width 1080, scale 2 → scaled width 2000, max shift
        // (2000 − 1080) / 2 = 460 px → returns [−0.46, 0.46]. At scale 1.05 the scaled width 1050
        // is narrower than the canvas, so the range is [0, 0].
        private fun calcHorizontalOffsetRange(boundRect: RectF, scale: Float): FloatArray {
            val originW = boundRect.width()
            val finalW = originW * scale
            val offset: Float
            val lower: Float
            if (LooseCompare.isLessOrEqual(scale, 1f)) {
                // 在放大<=1的时候中心点不需要从中心变化
                offset = 0f
                lower = 0f
            } else {
                if (finalW < viewModel.canvasRect.width()) {
                    // 放大后的宽度小于画布的宽度，不能使用范围移动，所以偏移量为0
                    offset = 0f
                    lower = 0f
                } else {
                    // 放大后的宽度大于画布的宽度时，允许偏移的范围是 (放大后新宽度 - 画布宽度) / 2
                    val maxFinalOffsetX: Float = (finalW - viewModel.canvasRect.width()) / 2f
                    offset = maxFinalOffsetX
                    lower = -maxFinalOffsetX
                }
            }
            // 转相对的
            return floatArrayOf(lower / boundRect.width(), offset / boundRect.width())
        }

        // Same rule as calcHorizontalOffsetRange, applied to heights against the canvas height.
        private fun calcVerticalOffsetRange(boundRect: RectF, scale: Float): FloatArray {
            val originH = boundRect.height()
            val finalH = originH * scale
            val offset: Float
            val lower: Float
            if (LooseCompare.isLessOrEqual(scale, 1f)) {
                // 在放大<=1的时候中心点不需要从中心变化
                offset = 0f
                lower = 0f
            } else {
                if (finalH < viewModel.canvasRect.height()) {
                    // 放大后的高度小于画布的高度，不能使用范围移动，所以偏移量为0
                    offset = 0f
                    lower = 0f
                } else {
                    // 放大后的高度大于画布的高度时，允许偏移的范围是 (放大后新高度 - 画布高度) / 2
                    val maxFinalOffsetY: Float = (finalH - viewModel.canvasRect.height()) / 2f
                    offset = maxFinalOffsetY
                    lower = -maxFinalOffsetY
                }
            }
            // 转相对的
            return floatArrayOf(lower / boundRect.height(), offset / boundRect.height())
        }

        // A cancelled gesture may leave the image out of bounds, so it is snapped back just like a
        // finished drag.
        override fun onCancel(x: Float, y: Float, event: MotionEvent?, view: View?) {
            clampToBounds(viewModel.initAreaRect)
        }

        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
            gestureEnabled = true
        }

        override fun onUp(view: View?, event: MotionEvent?, x: Float, y: Float, flag: Boolean) {
            // A drag or pinch happened in this sequence, so the release snaps the image back and
            // is not treated as a tap.
            if (!gestureEnabled) {
                clampToBounds(viewModel.initAreaRect)
                return
            }
            val rect = viewModel.canvasRect
            val displayRect = viewModel.displayArea
            // Taps count only inside the intersection of canvasRect and displayArea, which is the
            // part of the image actually visible.
            if (x < MathUtil.max(rect.left, displayRect.x)
                || x > MathUtil.min(rect.right, displayRect.right())
                || y < MathUtil.max(rect.top, displayRect.y)
                || y > MathUtil.min(rect.bottom, displayRect.bottom())
            ) {
                // 超出可移动范围之外
                return
            }
            // Example: displayArea y = 200, height 600, tap at y = 500 → yRatio (500 − 200) / 600
            // = 0.5.
            val xRatio = toRatioX(x)
            var yRatio = 0f
            if (y < displayRect.y) {
                yRatio = 0f
            } else if (y > displayRect.bottom()) {
                yRatio = 1f
            } else {
                yRatio = (y - displayRect.y) / displayRect.height
            }
            viewModel.handleBottomAction(BottomAction.TouchPoint(xRatio, yRatio))
        }

        override fun onDrag(view: View?, event: MotionEvent?, x: Float, y: Float, dx: Float, dy: Float) {
            // Pans are ignored during the snap-back animation so its target values are not
            // overwritten mid-flight.
            if (animating || view == null) return
            gestureEnabled = false
            val mViewWidth = view.width.toFloat()
            val mViewHeight = view.height.toFloat()
            if (LooseCompare.isEqual(mViewWidth, 0f) || LooseCompare.isEqual(mViewHeight, 0f)) {
                return
            }
            if (LooseCompare.isEqual(dx, 0f) && LooseCompare.isEqual(dy, 0f)) {
                return
            }
            val rect = viewModel.initAreaRect
            val originalRatioX = transformModel.offsetXRatioOfInitAreaW
            // Offsets change by dx over the unscaled init width (dx 50 on a 1000 px area → +0.05).
            // No clamping is done here; onUp or onCancel snaps back afterwards.
            transformModel.offsetXRatioOfInitAreaW = originalRatioX + dx / rect.width()

            val originalRatioY = transformModel.offsetYRatioOfInitAreaH
            transformModel.offsetYRatioOfInitAreaH = originalRatioY + dy / rect.height()

            // Keeps the compare line fixed on screen while the image moves: lineX comes from the
            // not-yet-updated displayArea, so lineX − dx maps to the ratio that lands on the same
            // screen X after the shift. Example: display x 0, width 1000, lastRatio 0.5, dx 100 →
            // ratio 0.4, which maps to 100 + 400 = 500 once the image is at x = 100.
            val lineX = toViewX(viewModel.lastRatio)
            val needUpdateX = lineX - dx
            viewModel.handleRefreshAction(RefreshAction.RefreshOriginalRatio(toRatioX(needUpdateX)))
            viewModel.handlePreviewAction(PreviewAction.DismissPreviewAction)
        }

        override fun onSecondDown(view: View?, event: MotionEvent) {
            // Cleared even when the pointer count is not two, so the release still snaps back
            // rather than tapping.
            gestureEnabled = false
            // Any other count keeps the previous pivot.
            if (event.pointerCount != 2) {
                return
            }
            val x1 = event.getX(0)
            val x2 = event.getX(1)
            val y1 = event.getY(0)
            val y2 = event.getY(1)
            pivotX = (x1 + x2) / 2f
            pivotY = (y1 + y2) / 2f

            val rect = viewModel.initAreaRect
            // 边界校验
            if (pivotX < rect.left) {
                pivotX = rect.left
            }
            if (pivotX > rect.right) {
                pivotX = rect.right
            }
            if (pivotY < rect.top) {
                pivotY = rect.top
            }
            if (pivotY > rect.bottom) {
                pivotY = rect.bottom
            }
        }

        override fun onTransform(view: View?, event: MotionEvent?, x: Float, y: Float, scaleFactor: Float, rotation: Float) {
            if (animating) {
                return
            }
            gestureEnabled = false
            if (animating || LooseCompare.isEqual(scaleFactor, 1f)) {
                return
            }
            val oriScale = transformModel.scale
            val scale = scaleFactor * oriScale
            // Pinch scale is held to 0.2..5, while clampToBounds later pulls anything below 1 back
            // to 1.
            val realScale = Math.min(5.0, Math.max(.2, scale.toDouble())).toFloat()
            // Captured before updateDisplayMatrix so the compare line's screen X can be
            // re-expressed against the new displayArea below.
            val lineX = toViewX(viewModel.lastRatio)
            // Below 1 the image is recentred, matching calcHorizontalOffsetRange, which allows no
            // offset at scale ≤ 1.
            if (realScale < 1f) {
                // 恢复到中心点
                transformModel.offsetXRatioOfInitAreaW = 0f
                transformModel.offsetYRatioOfInitAreaH = 0f
                transformModel.scale = realScale
            } else {
                val rect = viewModel.initAreaRect
                // Rebuilds the current placement as a matrix (scale about the init centre, then
                // the stored offset plus the callback's x and y), then applies the new factor
                // about the pivot. Zooming therefore keeps the pivot fixed rather than the image
                // centre.
                val matrix = Matrix()
                // 先应用当前缩放
                matrix.postScale(oriScale, oriScale, rect.centerX(), rect.centerY())
                // 按照之前的偏移调整位置
                matrix.postTranslate(
                    rect.width() * transformModel.offsetXRatioOfInitAreaW + x, rect.height() * transformModel.offsetYRatioOfInitAreaH + y
                )
                // 按手势缩放
                val appliedFactor = realScale / oriScale
                matrix.postScale(appliedFactor, appliedFactor, pivotX, pivotY)


                // 从矩阵转回缩放和偏移比例
                // 缩放
                matrix.getValues(matrixValues)
                // 偏移
                mappedCenter[0] = rect.centerX()
                mappedCenter[1] = rect.centerY()
                matrix.mapPoints(mappedCenter)

                // With only uniform scales and translations in the matrix, index 0 (MSCALE_X) is
                // the combined scale, oriScale × appliedFactor = realScale.
                transformModel.scale = matrixValues[0]
                // The offset is how far the init centre has moved, over the unscaled size.
                // Example: pivot at the centre, zero offsets and x, y of 0 → centre maps to itself
                // and both ratios stay 0.
                transformModel.offsetXRatioOfInitAreaW = (mappedCenter[0] - rect.centerX()) / rect.width()
                transformModel.offsetYRatioOfInitAreaH = (mappedCenter[1] - rect.centerY()) / rect.height()
            }

            updateDisplayMatrix()
            // The ratio comes from the new displayArea, so the line stays at the same screen X
            // while its position on the image changes, clamped to 0..1.
            viewModel.handleRefreshAction(RefreshAction.RefreshOriginalRatio(toRatioX(lineX)))
            viewModel.handlePreviewAction(PreviewAction.DismissPreviewAction)
        }

        val transformModel: PositionTransformModel
            get() {
                return viewModel.prjFileModel.renderModel.positionTransformModel
            }
    }

    /**
     * Example: displayArea spans y 100..900 and canvas 150..1000 → line top 150 and height 900 −
     * 150 = 750, the visible overlap.
     */
    private fun updateCompareLine(offsetXRatio: Float) {
        // Runs even when the view is gone, so displayArea stays current for the ratio conversions.
        updateDisplayMatrix()
        val binding = this.binding ?: return
        val top = MathUtil.max(viewModel.displayArea.y, viewModel.canvasRect.top)
        val bottom = MathUtil.min(viewModel.displayArea.bottom(), viewModel.canvasRect.bottom)
        val centerY = bottom - top
        // Uses the ratio argument, not lastRatio, so callers choose which ratio is shown.
        binding.clCompareLine.x = toViewX(offsetXRatio) - compareLineOffset
        binding.clCompareLine.y = top
        // 设置对比线高度
        binding.clCompareLine.layoutParams.height = centerY.toInt()
        binding.ivConstraintIcon.requestLayout()
        binding.clCompareLine.requestLayout()
    }

    /**
     * Clamped to 0..1: X 50 with displayArea x 100 gives 0, and X 500 with x 100 and width 800
     * gives 0.5.
     */
    fun toRatioX(viewX: Float): Float {
        return if (viewX < viewModel.displayArea.x) {
            0f
        } else if (viewX > viewModel.displayArea.right()) {
            1f
        } else {
            (viewX - viewModel.displayArea.x) / viewModel.displayArea.width
        }
    }

    /**
     * Inverse of toRatioX, without clamping; ratios outside 0..1 give points outside the image.
     */
    fun toViewX(ratioX: Float): Float {
        return viewModel.displayArea.x + viewModel.displayArea.width * ratioX
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 获取 rootView
        val binding = FragmentCanvasBinding.inflate(layoutInflater)
        this.binding = binding

        // 设置渐变线
        val drawable =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#00FFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#00FFFFFF")))
        binding.ivLine.apply {
            setImageDrawable(drawable)
        }

        // 设置 Surface 回调
        binding.surfaceView.holder.apply {
            // Each callback forwards only when both the render process context and the view
            // binding exist, so surface events after onDestroyView or without a renderer are
            // dropped.
            addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    val context = ElvoLiaRenderHolder.processContext ?: return
                    val binding = this@ElvoLiaCanvasFragment.binding ?: return
                    context.dispatcher.onSurfaceCreated(binding.surfaceView, holder)
                    // Creating or resizing the surface cancels any running preview; destruction
                    // only notifies the dispatcher.
                    viewModel.handlePreviewAction(PreviewAction.CancelPreviewAction)
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    val context = ElvoLiaRenderHolder.processContext ?: return
                    val binding = this@ElvoLiaCanvasFragment.binding ?: return
                    context.dispatcher.onSurfaceChanged(binding.surfaceView, holder)
                    viewModel.handlePreviewAction(PreviewAction.CancelPreviewAction)
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    val context = ElvoLiaRenderHolder.processContext ?: return
                    val binding = this@ElvoLiaCanvasFragment.binding ?: return
                    context.dispatcher.onSurfaceDestroyed(binding.surfaceView)
                }
            })
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding?.let { binding ->
            val constraintIconTouch = SeekGestureHandler()
            val dragLineTouch = SeekGestureHandler()
            binding.ivConstraintIcon.setOnTouchListener { v, event -> constraintIconTouch.onTouch(v, event) }
            binding.vTouchLine.setOnTouchListener { v, event -> dragLineTouch.onTouch(v, event) }
            binding.vGestureHandler.setOnTouchListener { v, event -> touchHandler.onTouch(v, event) }
        }

        // ================== 观察 ViewModel 的值 ================================

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Order matters: initAreaRect is refitted and canvasRect set before
                // updateDisplayMatrix, and both before any toRatioX call, or the ratios would use
                // stale rects.
                viewModel.marginState
                    .collect { padding ->
                        // fragment的rect
                        val paddingRect = viewModel.initAreaRect
                        // 原图的 fileMmd
                        val fileMmdInfo = viewModel.prjFileModel.origFileMmd
                        // 当前的 crop
                        val cropModel = viewModel.prjFileModel.renderModel.cropModel
                        // 再处理rect参数。
                        CanvasGeometry.fitRectToCrop(
                            paddingRect,
                            padding.marginLeft.toFloat(),
                            padding.marginTop.toFloat(),
                            (DepthUtils.getScreenWidth() - padding.marginRight).toFloat(),
                            (DepthUtils.getScreenHeight() - padding.marginBottom).toFloat(),
                            fileMmdInfo,
                            cropModel
                        )
                        viewModel.canvasRect.set(
                            padding.marginLeft.toFloat(),
                            padding.marginTop.toFloat(),
                            (DepthUtils.getScreenWidth() - padding.marginRight).toFloat(),
                            (DepthUtils.getScreenHeight() - padding.marginBottom).toFloat()
                        )
                        updateDisplayMatrix()


                        // The first emission starts the enter animation with the ratios of the
                        // canvas edges (clamped to 0..1); later emissions only re-place the
                        // compare line.
                        if (!initialized) {
                            initialized = true

                            // 开始入场动画
                            viewModel.handlePageAction(LifecycleAction.StartEnterAnimationAction(toRatioX(viewModel.canvasRect.left), toRatioX(viewModel.canvasRect.right)))
                        } else {
                            updateCompareLine(viewModel.lastRatio)
                        }
                    }
            }
        }

        // 监听当前画布显示状态
        val canvasFragmentViewStateFlow = viewModel.canvasStateFlow
        val paddingFlow = viewModel.marginState

        // 把两个 StateFlow 结合起来。
        val combined = combine(
            canvasFragmentViewStateFlow,
            paddingFlow
        ) { viewState, padding ->
            // 用于后面接收两个 Flow 的值

            arrayOf(viewState, padding)
        }


        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 从两个 Flow 中取出最新的值
                combined.collect { (vs, _) ->
                    vs as CanvasFragmentViewState
                    val binding = binding ?: return@collect

                    // 隐藏对比线
                    if (!vs.compareLineVisible) {
                        // Visibility is written only when it differs, avoiding redundant view
                        // updates on each emission.
                        if (binding.clCompareLine.visibility != View.INVISIBLE) {
                            binding.clCompareLine.visibility = View.INVISIBLE
                        }
                    } else {
                        if (binding.clCompareLine.visibility != View.VISIBLE) {
                            binding.clCompareLine.visibility = View.VISIBLE
                        }
                        updateCompareLine(vs.originalImageRatio)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every action re-places the line at lastRatio, whatever the action is.
                viewModel.actionFlow.collect {
                    updateCompareLine(viewModel.lastRatio)
                }
            }
        }

        // 监听焦点位置并播放动画
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 获取焦点位置
                viewModel.pointFlow.collect {
                    // Each emitted point gets its own updater and a 1000 ms animator; an earlier
                    // animator is not cancelled.
                    val animationDispatcher = PromotionAnimationUpdater(this@ElvoLiaCanvasFragment, it.x, it.y)
                    val set = ValueAnimator.ofFloat(0f, 1f).also { animator ->
                        animator.duration = animationDuration
                        animator.addUpdateListener(animationDispatcher)
                        animator.addListener(
                            FocusRectAnimatorListener(
                                this@ElvoLiaCanvasFragment,
                            )
                        )
                    }
                    set.start()
                }
            }
        }
    }
}
