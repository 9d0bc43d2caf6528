/*
 * Turns touches on the depth-editing page into brush strokes on a depth layer, a draggable
 * magnifier, and pinch zoom of the view, and snaps the zoom back into range afterwards. The nested
 * listener gets each touch only after onTouch has stored its image-pixel and view-fraction
 * coordinates. It then branches on the bottom menu mode: modes 2 and 3 paint, and mode 1 moves the
 * magnifier. A stroke starts in onDown, which sets up the brush and an off-screen bitmap and opens
 * drawing on the depth node. It continues through onDrag and ends in finishStroke, which closes
 * drawing and adds a history record if anything was drawn. Pinch steps write scale and offset
 * ratios into the position model, clampTransform animates them back within limits, and isAnimating
 * blocks new touches while that runs.
 */
package ralrilio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.geometry2.TransformArea
import brush.BrushStroke
import app.camera.callback.InputContentCallback
import app.crop.CanvasGeometry
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.ralriLio.BaseRalriLioPageContext
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.BaseBottomMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModelUtil
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import app.media3.GeometryUtils
import gesture.GestureAdapter
import app.edit.ops.DepthFlagOp
import app.base.PageNavigator
import nordelio.PerspectiveUtil
import app.blur.settings.RealTimeResponseState
import app.context.ThreadUtil
import app.tutorial2.TouchDispatcher
import util.MainThread
import util.MathUtil

/**
 * Owns the brush renderer and the shared touch state that the nested listener reads and writes.
 * The listener is built with this instance, so both work on the same fields.
 */
class RalriLioGestureController(private val pageContext: BaseRalriLioPageContext) {

    private val pageHelper = RealTimeResponseState(pageContext)
    val project = pageContext.prjFile
    val depthModel = project.renderModel.depthModel

    private val canvasRenderer = BrushStroke()

    /**
     * Listener to attach to the canvas view. It reaches the private members below through its
     * controller reference.
     */
    val gestureListener = RalriLioGestureListener(this)
    /**
     * Written by finishStroke when a stroke is kept, as a wall-clock millisecond value.
     */
    private var lastStrokeTime: Long = 0
    /**
     * Paint type of the last kept stroke's record, also written by finishStroke.
     */
    private var lastPaintType: Int = 0
    /**
     * True while clampTransform's snap-back animation runs. While it is set, onTouch returns false
     * and clampTransform returns early, so gestures cannot fight the animation.
     */
    var isAnimating = false
    var imageWidth = 0
    var imageHeight = 0
    /**
     * Magnifier position as fractions of imageWidth and imageHeight. onDrag adds the drag delta
     * divided by those sizes and clamps the result, and mapImagePoint multiplies back to pixels.
     */
    var offsetX = 0f
    var offsetY = 0f
    var hasPendingEdit = false
    /**
     * Brush gray level from 0 to 1 for mode 2. onDown turns it into an opaque gray, so 0.5 gives
     * channel value 127.
     */
    var opacity = 0f
    var needsReset = false
    var needsRedraw = false
    var isDragging = false
    /**
     * Magnifier content offset, computed in updateMagnifier.
     */
    private var magnifierX = 0f
    private var magnifierY = 0f

    /**
     * Receives gesture callbacks and keeps per-gesture state. Its isPainting and isMagnifying
     * flags decide which branch onDrag takes and what finishStroke and cancelMagnifier clean up.
     */
    class RalriLioGestureListener(private val controller: RalriLioGestureController) : GestureAdapter() {

        /**
         * Created fresh for each mode-1 press and dropped in cancelMagnifier.
         */
        private var pathTracker: TouchDispatcher? = null
        private var isMagnifying = false
        private var scaleCenterX = 0f
        private var scaleCenterY = 0f
        /**
         * Last touch mapped by onTouch to fractions of the original image.
         */
        private var lastNormalizedPoint: FloatArray? = null
        /**
         * Filled by getImageRect in onGestureScroll and read in onSecondDown to turn offset ratios
         * into pixels.
         */
        private val cropRect = RectF()
        /**
         * Pixel size of the original image node, refreshed on every touch. onDown sizes the stroke
         * bitmap from these values.
         */
        private var imageW = 0
        private var imageH = 0
        /**
         * Touch position in image pixels, which is the normalized point times imageW or imageH.
         */
        private var imageX = 0f
        private var imageY = 0f
        /**
         * Touch position as fractions of the view width and height.
         */
        private var normX = 0f
        private var normY = 0f
        private var viewWidth = 0f
        private var viewHeight = 0f
        // 是否正在绘制
        private var isPainting = false
        // 是否绘制过
        private var hasStroke = false
        // 是否需要检查变换限制
        private var pendingCheck = false
        // 当前笔画记录
        private var currentRecord: RalriLioRecordModel? = null

        /**
         * Runs on the first pointer of a new touch. A pinch that ended without onSecondUp clamping
         * it is clamped here, and any stroke or magnifier left open by the previous gesture is
         * closed before the new one starts.
         */
        override fun onTouchDown(x: Float, y: Float, event: MotionEvent, view: View) {
            if (controller.depthModel.isShowPreview) {
                return
            }
            if (pendingCheck) {
                if (!controller.isAnimating) {
                    controller.clampTransform()
                }
                pendingCheck = false
            }
            finishStroke()
            cancelMagnifier()
        }

        override fun onDown(x: Float, y: Float, event: MotionEvent, view: View) {
            if (controller.depthModel.isShowPreview) {
                return
            }
            // Modes 2 and 3 both paint but use different brush settings and record types, and mode
            // 1 starts the magnifier. Any other mode does nothing.
            when (controller.pageContext.bottomMenu.mode) {
                2, 3 -> {
                    isPainting = true
                    hasStroke = false
                    val mode = controller.pageContext.bottomMenu.mode
                    if (mode == 2) {
                        if (controller.needsRedraw) {
                            controller.needsRedraw = false
                        }
                    }
                    val navigator = PageNavigator.Holder.instance
                    MainThread.check()
                    // Returns early when there is no settings panel, because drawing needs its
                    // image and depth nodes.
                    val settingsPanel = navigator.settingsPanel ?: return
                    val bottomMenu: BaseBottomMenu = controller.pageContext.bottomMenu
                    val menuMode = bottomMenu.mode
                    val brushStroke: BrushStroke = controller.canvasRenderer
                    if (menuMode == 2) {
                        val sliderValue = bottomMenu.sliderValue
                        val zoomLevel = bottomMenu.zoomLevel
                        // Brush size is the slider value converted from canvas to image pixels by
                        // computeScaleFactor. The blur argument is the complement of the zoom
                        // level, so zoomLevel 0.2 passes 0.8.
                        val scaleFactor = controller.computeScaleFactor(sliderValue)
                        brushStroke.setStrokeAndBlur(scaleFactor, 1.0f - zoomLevel)
                        val alpha = (controller.opacity * 255).toInt()
                        // The gray goes into R, G and B with full alpha, so opacity chooses which
                        // gray is painted rather than how transparent it is.
                        val newColor = Color.argb(255, alpha, alpha, alpha)
                        val oldColor = brushStroke.color
                        val paint = brushStroke.paint
                        // Paint colour and alpha change only when the colour differs from the last
                        // one; the block below then forces alpha to fully opaque in every case.
                        if (oldColor != newColor) {
                            brushStroke.color = newColor
                            paint.color = newColor
                            val alphaVal = (brushStroke.alpha * 255).toInt()
                            paint.alpha = alphaVal
                        }
                        if (!MathUtil.Compare.isEqual(brushStroke.alpha, 1.0f)) {
                            brushStroke.alpha = 1.0f
                            paint.alpha = 255
                        }
                    } else if (menuMode == 3) {
                        // Mode 3 reads previousSlider and maxZoom instead, and leaves the brush
                        // colour unchanged.
                        val prevSlider = bottomMenu.previousSlider
                        val maxZoom = bottomMenu.maxZoom
                        val scaleFactor = controller.computeScaleFactor(prevSlider)
                        brushStroke.setStrokeAndBlur(scaleFactor, 1.0f - maxZoom)
                        if (!MathUtil.Compare.isEqual(brushStroke.alpha, 1.0f)) {
                            brushStroke.alpha = 1.0f
                            brushStroke.paint.alpha = 255
                        }
                    }
                    // Record type for the new record: menu mode 2 becomes 3, and the other
                    // painting mode, 3, becomes 4.
                    val baseMenuMode: Int
                    if (controller.pageContext.bottomMenu.mode == 2) {
                        baseMenuMode = 3
                    } else {
                        baseMenuMode = 4
                    }
                    // Kept until finishStroke decides whether to add it to the history list.
                    val record = RalriLioRecordModel(System.currentTimeMillis(), baseMenuMode)
                    currentRecord = record
                    val imageNode = settingsPanel.origImageNode
                    val width = imageNode.resultWidth
                    val height = imageNode.resultHeight
                    val node = settingsPanel.finalDepthNodeHelper
                    // Opens drawing on the depth node at the original image size. finishStroke
                    // must close it with endDrawing, passing true to keep the result or false to
                    // drop it.
                    node.beginDrawing(record, width, height)
                    val model: PerspectiveModel = controller.project.renderModel.perspectiveModel
                    val centerX = model.horizontal
                    val centerY = model.vertical
                    // A new bitmap at image resolution for each stroke; finishStroke recycles it.
                    // Bitmap.createBitmap throws for a zero width or height, so onTouch must
                    // already have read a non-empty image node.
                    brushStroke.bitmap = Bitmap.createBitmap(imageW, imageH, Bitmap.Config.ARGB_8888)
                    brushStroke.canvas = Canvas(brushStroke.bitmap)
                    // Removes the perspective mapping so the stroke starts in unwarped image
                    // coordinates. onDrag passes the same horizontal and vertical values to
                    // drawStroke.
                    val result = PerspectiveUtil.inverseMapPoint(imageX, imageY, centerX, centerY, imageW, imageH)
                    val startPoint = brushStroke.startPoint
                    startPoint.set(result.x, result.y)
                    controller.updateMagnifier(normX, normY, viewWidth, viewHeight)
                }
                1 -> {
                    // Mode 1 feeds the dispatcher the magnifier's mapped point rather than the raw
                    // touch, so the first dispatch reflects offsetX and offsetY.
                    val touchDispatcher = TouchDispatcher(InputContentCallback(controller, 4))
                    pathTracker = touchDispatcher
                    if (!touchDispatcher.enabled) {
                        touchDispatcher.enabled = true
                    }
                    val fs = controller.mapImagePoint()
                    touchDispatcher.dispatchTouch(fs[0], fs[1])
                    if (controller.needsReset) {
                        controller.needsReset = false
                    }
                    // Marks the magnifier as active, so onDrag moves it and cancelMagnifier tears
                    // it down.
                    isMagnifying = true
                    controller.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
        }


        /**
         * In preview mode, lifting the finger only turns preview off. Otherwise it closes the
         * magnifier first and then any stroke, and the update event is posted in both cases.
         */
        override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, isCancel: Boolean) {
            if (controller.depthModel.isShowPreview) {
                controller.depthModel.isShowPreview = false
            } else {
                cancelMagnifier()
                finishStroke()
            }
            controller.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }

        override fun onSecondDown(view: View?, event: MotionEvent?) {
            if (controller.depthModel.isShowPreview) {
                return
            }
            if (event != null && event.pointerCount == 2) {
                // Midpoint of the two pointers, in view pixels.
                val centerX = (event.getX(0) + event.getX(1)) / 2f
                val centerY = (event.getY(0) + event.getY(1)) / 2f
                val transformModel: PositionTransformModel = controller.depthModel.ralriLioPosTransformModel
                val center = floatArrayOf(centerX, centerY)
                // Maps the midpoint through the current view transform: scale about the previous
                // scale center, then translate by the offset ratios times cropRect's size. With
                // scale 2, previous center (100, 100), zero offsets and midpoint (150, 150), the
                // new center is (200, 200).
                val matrix = Matrix().apply {
                    val scaleFactor = transformModel.scale
                    postScale(scaleFactor, scaleFactor, scaleCenterX, scaleCenterY)
                    val offsetX = transformModel.offsetXRatioOfInitAreaW * cropRect.width()
                    val offsetY = transformModel.offsetYRatioOfInitAreaH * cropRect.height()
                    postTranslate(offsetX, offsetY)
                    mapPoints(center)
                }
                scaleCenterX = center[0]
                scaleCenterY = center[1]
            }
            // A pinch ends any stroke in progress and stops onDrag from moving the magnifier.
            finishStroke()
            isMagnifying = false
            // Set so that onSecondUp or the next onTouchDown runs clampTransform once this pinch
            // finishes.
            pendingCheck = true
        }

        override fun onDrag(view: View, event: MotionEvent, x: Float, y: Float, dx: Float, dy: Float) {
            if (controller.depthModel.isShowPreview) {
                return
            }
            // Only one branch runs per drag, and painting takes priority over magnifying.
            if (isPainting) {
                val navigator = PageNavigator.Holder.instance
                MainThread.check()
                val settingsPanel = navigator.settingsPanel ?: return
                val node = settingsPanel.finalDepthNodeHelper
                // The depth node's canvas is locked for the draw and unlocked in finally, so it is
                // posted back even if drawStroke throws.
                val canvas = node.lockCanvas()
                val model: PerspectiveModel = controller.project.renderModel.perspectiveModel
                try {
                    controller.canvasRenderer.drawStroke(canvas, imageX, imageY, model.horizontal, model.vertical)
                } finally {
                    node.unlockCanvasAndPost(canvas)
                }
                controller.updateMagnifier(normX, normY, viewWidth, viewHeight)
                controller.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                // Marks that this stroke drew something; without it, finishStroke discards the
                // drawing.
                hasStroke = true
            } else if (isMagnifying) {
                val canvasView = controller.pageContext.activity?.canvasController?.binding?.root ?: return
                val imageRect = controller.getImageRect(null)
                val positionModel: PositionTransformModel = controller.project.renderModel.positionTransformModel
                // Visible area of the zoomed image in canvas pixels; after being cut to the
                // canvas, it bounds where the magnifier can go.
                val bounds = computeCropBounds(imageRect, positionModel)
                val minOffsetX = Math.max(0f, bounds.x)
                val minOffsetY = Math.max(0f, bounds.y)
                val maxOffsetX = Math.min(canvasView.width.toFloat(), bounds.x + bounds.width)
                val maxOffsetY = Math.min(canvasView.height.toFloat(), bounds.y + bounds.height)
                // The pixel delta becomes a fraction of the image size, and the result is clamped
                // so the magnifier stays over the visible image. With imageWidth 1000 and a
                // visible x range of 100 to 900, the limits are 0.1 to 0.9, so offsetX 0.95
                // becomes 0.9.
                controller.offsetX += dx / controller.imageWidth
                controller.offsetY += dy / controller.imageHeight
                val clampedOffsetX = GeometryUtils.clampFloat(
                    controller.offsetX,
                    minOffsetX / controller.imageWidth,
                    maxOffsetX / controller.imageWidth
                )
                controller.offsetX = clampedOffsetX
                val clampedOffsetY = GeometryUtils.clampFloat(
                    controller.offsetY,
                    minOffsetY / controller.imageHeight,
                    maxOffsetY / controller.imageHeight
                )
                controller.offsetY = clampedOffsetY
                // The dispatcher exists only after a mode-1 onDown.
                pathTracker?.let {
                    val fs = controller.mapImagePoint()
                    it.dispatchTouch(fs[0], fs[1])
                }
                // In this branch the magnifier follows offsetX and offsetY rather than the finger,
                // unlike the painting branch.
                controller.updateMagnifier(controller.offsetX, controller.offsetY, viewWidth, viewHeight)
                controller.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        }

        override fun onSecondUp(view: View, event: MotionEvent) {
            if (controller.depthModel.isShowPreview) {
                return
            }
            // Clamps once if the pinch set pendingCheck. The clamp is skipped while an animation
            // runs, but the flag is cleared either way.
            if (pendingCheck) {
                if (!controller.isAnimating) {
                    controller.clampTransform()
                }
                pendingCheck = false
            }
        }

        /**
         * Stores this event's coordinates before super dispatches to the gesture callbacks, so
         * onDown and onDrag read the current position. Returning false while a snap-back
         * animation runs drops the touch entirely. Example: imageW 4000 and normalized x 0.25 give
         * imageX 1000.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (controller.isAnimating) {
                return false
            }
            val navigator = PageNavigator.Holder.instance
            MainThread.check()
            val settingsPanel = navigator.settingsPanel ?: return false
            val depthModel = controller.depthModel
            if (depthModel.isShowPreview) {
                return super.onTouch(v, event)
            }
            val imageNode = settingsPanel.origImageNode
            imageW = imageNode.resultWidth
            imageH = imageNode.resultHeight
            val prj = controller.pageContext.prjFile
            val origFileMmd = prj.origFileMmd
            val renderModel = prj.renderModel
            val imageRect = controller.getImageRect(null)
            // 触摸点映射到原图上的归一化坐标
            val point = CanvasGeometry.toNormalizedPoint(
                event.x, event.y, origFileMmd.width.toFloat(), origFileMmd.height.toFloat(), renderModel,
                depthModel.ralriLioPosTransformModel, imageRect
            )
            lastNormalizedPoint = point
            imageX = imageW * point!![0]
            imageY = imageH * lastNormalizedPoint!![1]
            normX = event.x / v.width
            normY = event.y / v.height
            viewWidth = v.width.toFloat()
            viewHeight = v.height.toFloat()
            return super.onTouch(v, event)
        }

        override fun onGestureScroll(
            view: View,
            event: MotionEvent,
            scrollVelocityX: Float,
            scrollVelocityY: Float,
            scaleFactorX: Float,
            scaleFactorY: Float
        ) {
            // Each pinch or scroll step multiplies the scale by scaleFactorX only, so zoom stays
            // uniform: scale 1.5 with factor 1.2 gives 1.8. Scroll pixels are added to the offset
            // ratio as a fraction of the image rect, so 50 px over a 1000 px rect adds 0.05. No
            // limits apply here; clampTransform enforces them after the pinch ends.
            if (controller.depthModel.isShowPreview) {
                return
            }
            // Also refreshes cropRect for the next onSecondDown.
            val rect = controller.getImageRect(cropRect)
            val depthModel = controller.depthModel
            depthModel.ralriLioMagnifierModel.isShow = false
            val positionModel: PositionTransformModel = depthModel.ralriLioPosTransformModel
            val oldScalingFactor = positionModel.getScale()
            val oldOffsetRatioXOfInitW = positionModel.getOffsetXRatioOfInitAreaW()
            val oldOffsetRatioYOfInitH = positionModel.getOffsetYRatioOfInitAreaH()
            val newScalingFactor = oldScalingFactor * scaleFactorX
            positionModel.scale = newScalingFactor
            // Uses the scale center computed in onSecondDown.
            positionModel.scaleCenterX = scaleCenterX
            positionModel.scaleCenterY = scaleCenterY
            val offsetRatioXOfIncW = scrollVelocityX / rect.width() + oldOffsetRatioXOfInitW
            val offsetRatioYOfIncH = scrollVelocityY / rect.height() + oldOffsetRatioYOfInitH
            positionModel.offsetXRatioOfInitAreaW = offsetRatioXOfIncW
            positionModel.offsetYRatioOfInitAreaH = offsetRatioYOfIncH
            controller.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }

        /**
         * Closes a paint stroke, and does nothing unless onDown started one. The stroke bitmap is
         * recycled and cleared first, so nothing may draw into it after this call.
         */
        fun finishStroke() {
            if (!isPainting) {
                return
            }
            controller.depthModel.ralriLioMagnifierModel.isShow = false
            val navigator = PageNavigator.Holder.instance
            MainThread.check()
            val settingsPanel = navigator.settingsPanel ?: return
            val brushStroke = controller.canvasRenderer
            val bitmap = brushStroke.bitmap
            bitmap.recycle()
            brushStroke.bitmap = null
            brushStroke.canvas = null
            val node = settingsPanel.finalDepthNodeHelper
            // A stroke with at least one drag is added to history and kept; a press without any
            // drag is dropped through endDrawing(false).
            if (hasStroke) {
                // Set by onDown for this stroke.
                val record = currentRecord!!
                controller.addRecord(record)
                node.endDrawing(true)
                val finishedRecord = currentRecord!!
                val paintType = finishedRecord.getPaintType()
                controller.lastStrokeTime = System.currentTimeMillis()
                controller.lastPaintType = paintType
                // lastStrokeTime is set just before this line, so duration is near 0. The extra
                // update is therefore posted about 1000 ms later, in addition to the immediate
                // update at the end.
                val duration = System.currentTimeMillis() - controller.lastStrokeTime
                if (duration < 1000) {
                    ThreadUtil.postDelayed(1000 - duration, Runnable { controller.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD) })
                } else {
                    controller.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            } else {
                node.endDrawing(false)
            }
            // Resetting both flags makes a repeated call a no-op.
            isPainting = false
            hasStroke = false
            controller.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }

        /**
         * Ends magnifier mode: hides the magnifier, disables and releases the dispatcher, and
         * switches the bottom menu to mode 2. Does nothing when no magnifier gesture is active.
         */
        fun cancelMagnifier() {
            if (!isMagnifying) {
                return
            }
            controller.depthModel.ralriLioMagnifierModel.isShow = false
            isMagnifying = false
            val tracker = pathTracker
            if (tracker != null && tracker.enabled) {
                tracker.enabled = false
            }
            pathTracker = null
            controller.pageContext.bottomMenu.setMode(2)
            controller.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }
    }

    companion object {
        /**
         * Converts the magnifier fractions to normalized original-image coordinates. The offsets
         * times imageWidth and imageHeight give canvas pixels, which CanvasGeometry maps through
         * the render and position models. The result is asserted non-null.
         */
        private fun RalriLioGestureController.mapImagePoint(): FloatArray {
            val pixelX = imageWidth * offsetX
            val pixelY = imageHeight * offsetY
            val prj = pageContext.prjFile
            val mmd = prj.origFileMmd
            val render = prj.renderModel
            val imageRect = getImageRect(null)
            return CanvasGeometry.toNormalizedPoint(
                pixelX, pixelY, mmd.width.toFloat(), mmd.height.toFloat(), render,
                depthModel.ralriLioPosTransformModel, imageRect
            )!!
        }
        /**
         * Positions the magnifier for a point given as fractions timeX and timeY of a view size
         * indexX by indexY.
         */
        private fun RalriLioGestureController.updateMagnifier(timeX: Float, timeY: Float, indexX: Float, indexY: Float) {
            val canvasView = pageContext.activity?.canvasController?.binding?.root ?: return
            val viewLeft = timeX * indexX
            val viewTop = timeY * indexY
            val imageRect = getImageRect(null)
            val positionModel: PositionTransformModel = project.renderModel.positionTransformModel
            val bounds = computeCropBounds(imageRect, positionModel)
            val minCoordX = Math.max(0f, bounds.x)
            val minCoordY = Math.max(0f, bounds.y)
            val maxCoordX = Math.min(canvasView.width.toFloat(), bounds.x + bounds.width)
            val maxCoordY = Math.min(canvasView.height.toFloat(), bounds.y + bounds.height)
            val model = depthModel.ralriLioMagnifierModel
            // Half the source square seen through the magnifier, which is the edge size divided by
            // the magnification and then halved. With showEdgeSize 300 and magnificationTimes 3 it
            // is 50, so the observed center stays at least 50 px inside the visible bounds.
            val half = model.showEdgeSize / (model.magnificationTimes * 2)
            val originX = minCoordX + half
            // Each axis is clamped to the range from min plus half to max minus half. The lower
            // bound is applied first, so if the range is inverted the upper bound wins.
            val clampedX = if (viewLeft < originX) originX else viewLeft
            val upperX = maxCoordX - half
            val finalX = if (clampedX > upperX) upperX else clampedX
            val originY = minCoordY + half
            val clampedY = if (viewTop < originY) originY else viewTop
            val upperY = maxCoordY - half
            val finalY = if (clampedY > upperY) upperY else clampedY
            // Distance between the touch and the clamped center, scaled by the magnification. It
            // is zero unless the touch is near an edge.
            magnifierX = (viewLeft - finalX) * model.magnificationTimes
            magnifierY = (viewTop - finalY) * model.magnificationTimes
            model.isShow = true
            // Stored as fractions of the view size.
            model.observeXRatioInCanvas = finalX / indexX
            model.observeYRatioInCanvas = finalY / indexY
            RalriLioMagnifierModelUtil.switchShowPosTypeIfObservePosObscuredByMagnifier(model, indexX, indexY)
        }

        /**
         * Returns the image rect after the view transform. The rect is scaled about its own center
         * by the model scale, with 0 treated as 1, then shifted by the offset ratios times the
         * unscaled size. A 1000 px wide rect at scale 2 grows by 500 px on each side, and offset
         * ratio 0.1 then shifts it 100 px right.
         */
        private fun computeCropBounds(imageRect: RectF, model: PositionTransformModel): TransformArea {
            val scale = if (model.getScale() == 0f) 1f else model.getScale()
            val bounds = TransformArea().apply {
                setSize(imageRect.width(), imageRect.height())
                setPosition(imageRect.left, imageRect.top)
            }
            val origWidth = bounds.width
            val origHeight = bounds.height
            bounds.scaleAround(scale, scale, bounds.centerX(), bounds.centerY())
            bounds.offset(
                model.getOffsetXRatioOfInitAreaW() * origWidth,
                model.getOffsetYRatioOfInitAreaH() * origHeight
            )
            return bounds
        }
    }

    /**
     * Fills and returns the rect passed in, or a new one, with the image's rect fitted into the
     * canvas after crop. The rect is left unchanged when there is no activity or view, and set
     * empty when the canvas has zero size or the aspect ratio is NaN.
     */
    private fun getImageRect(imageRect: RectF?): RectF {
        val resultRect = imageRect ?: RectF()
        val activity = pageContext.activity ?: return resultRect
        val canvasView = activity.canvasController.binding?.root ?: return resultRect
        val w = canvasView.width
        val h = canvasView.height
        val prj = pageContext.prjFile
        val originalMmd = prj.origFileMmd
        if (!GeometryUtils.FloatCompare.nearlyEquals(w.toFloat(), 0f) &&
            !GeometryUtils.FloatCompare.nearlyEquals(h.toFloat(), 0f) &&
            !originalMmd.aspectRatio.isNaN()
        ) {
            CanvasGeometry.fitRectToCrop(resultRect, 0f, 0f, w.toFloat(), h.toFloat(), originalMmd, prj.renderModel.getCropModel())
        } else {
            resultRect.set(0f, 0f, 0f, 0f)
        }
        return resultRect
    }

    /**
     * Snaps the zoom back into range: scale must lie from 1 to 15, and each offset ratio within
     * the limits for that scale, with near-equality accepted at each bound. If either check fails,
     * a ValueAnimator from 0 to 1 drives PositionAnimationListener from the current values to the
     * targets. isAnimating is set before start and cleared in onAnimationEnd.
     */
    fun clampTransform() {
        if (isAnimating) {
            return
        }
        val imageRect = getImageRect(null)
        val positionModel: PositionTransformModel = depthModel.ralriLioPosTransformModel
        val scale = positionModel.getScale()
        val offsetRatioXOfInitW = positionModel.getOffsetXRatioOfInitAreaW()
        val offsetRatioYOfInitH = positionModel.getOffsetYRatioOfInitAreaH()
        val horizontalLimits = getHorizontalLimits(imageRect, scale)
        val verticalLimits = getVerticalLimits(imageRect, scale)
        val scaleWithinBounds = (GeometryUtils.FloatCompare.nearlyEquals(scale, 1f) || scale.compareTo(1f.toFloat()) >= 0) &&
                (GeometryUtils.FloatCompare.nearlyEquals(scale, 15f) || scale.compareTo(15f.toFloat()) <= 0)
        val positionWithinBounds =
            (GeometryUtils.FloatCompare.nearlyEquals(offsetRatioXOfInitW, horizontalLimits[0]) ||
                    offsetRatioXOfInitW.compareTo(horizontalLimits[0]) >= 0) &&
                    GeometryUtils.FloatCompare.lessOrNearlyEqual(offsetRatioXOfInitW, horizontalLimits[1]) &&
                    (GeometryUtils.FloatCompare.nearlyEquals(offsetRatioYOfInitH, verticalLimits[0]) ||
                            offsetRatioYOfInitH.compareTo(verticalLimits[0]) >= 0) &&
                    GeometryUtils.FloatCompare.lessOrNearlyEqual(offsetRatioYOfInitH, verticalLimits[1])
        if (!scaleWithinBounds || !positionWithinBounds) {
            isAnimating = true
            // The scale is clamped first, and the offset limits are then computed for the target
            // scale. Scale 20 with offset 9 is valid at the old scale, but becomes scale 15 with
            // offset clamped to 7.
            val targetScale = if (!scaleWithinBounds) GeometryUtils.clampFloat(scale, 1f, 15f) else scale
            val targetHLimits = getHorizontalLimits(imageRect, targetScale)
            val targetVLimits = getVerticalLimits(imageRect, targetScale)
            val targetXRatio = GeometryUtils.clampFloat(offsetRatioXOfInitW, targetHLimits[0], targetHLimits[1])
            val targetYRatio = GeometryUtils.clampFloat(offsetRatioYOfInitH, targetVLimits[0], targetVLimits[1])
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(PositionAnimationListener(positionModel, scale,
                    targetScale, offsetRatioXOfInitW, targetXRatio, offsetRatioYOfInitH, targetYRatio, this@RalriLioGestureController, 0))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        isAnimating = false
                    }
                })
                start()
            }
        }
    }

    /**
     * Allowed horizontal offset ratio for a scale: the extra width beyond the rect, split evenly
     * to each side and divided by the rect width, which works out to plus or minus (scale − 1) /
     * 2. Scale 3 gives −1 to 1, and scale 1 or below gives 0 to 0, which keeps the image centred.
     */
    private fun RalriLioGestureController.getHorizontalLimits(cropRect: RectF, scale: Float): FloatArray {
        val rangeStart = if (GeometryUtils.FloatCompare.lessOrNearlyEqual(scale, 1f)) 0f else (cropRect.width() * scale - cropRect.width()) / 2f
        return floatArrayOf(
            (if (!GeometryUtils.FloatCompare.lessOrNearlyEqual(scale, 1f)) -rangeStart else 0f) / cropRect.width(),
            rangeStart / cropRect.width()
        )
    }

    /**
     * Same rule as the horizontal limits, using the height.
     */
    private fun RalriLioGestureController.getVerticalLimits(cropRect: RectF, scale: Float): FloatArray {
        val diff = if (GeometryUtils.FloatCompare.lessOrNearlyEqual(scale, 1f)) 0f else (cropRect.height() * scale - cropRect.height()) / 2f
        val start = if (!GeometryUtils.FloatCompare.lessOrNearlyEqual(scale, 1f)) -diff else 0f
        return floatArrayOf(start / cropRect.height(), diff / cropRect.height())
    }

    /**
     * Adds a finished stroke record inside one undo step. The undo state is captured before the
     * list changes, and the redo capture and commit run in finally so the step is committed even
     * if add throws. Extreme mode keeps its records in a separate list.
     */
    fun addRecord(newRecord: RalriLioRecordModel) {
        val model = depthModel
        val recorder = DepthFlagOp.DepthFlagRecorder(R.string.history_dro, project)
        recorder.captureUndo()
        try {
            val list = if (model.isExtremeMode) {
                model.extremeModeRalriLioRecordModelList
            } else {
                model.ralriLioRecordModelList
            }
            list.add(newRecord)
        } finally {
            recorder.captureRedo()
            recorder.commit()
        }
    }

    /**
     * Every page-state update in this controller is posted through here.
     */
    fun postEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Converts a slider value from canvas pixels to image pixels, using the ratio of the square
     * root of the image's pixel count to the square root of the canvas image-rect area. A
     * 4000×3000 image in an 800×600 rect gives about 3464 / 693 = 5, so value 20 becomes 100.
     * Returns 1 when there is no settings panel.
     */
    private fun computeScaleFactor(value: Float): Float {
        val navigator = PageNavigator.Holder.instance
        MainThread.check()
        val settingsPanel = navigator.settingsPanel ?: return 1f
        val mmdImageNode = settingsPanel.origImageNode
        val width = mmdImageNode.resultWidth
        val height = mmdImageNode.resultHeight
        val imageRect = getImageRect(null)
        val imageArea = Math.sqrt((width * height).toFloat().toDouble()).toFloat()
        val canvasArea = Math.sqrt((imageRect.height() * imageRect.width()).toDouble()).toFloat()
        return imageArea / canvasArea * value
    }
}
