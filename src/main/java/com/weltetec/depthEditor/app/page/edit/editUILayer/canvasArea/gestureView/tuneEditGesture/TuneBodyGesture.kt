/*
 * Handles manual body tuning on the edit canvas. It converts points between canvas pixels and
 * crop-relative image ratios using the area rebuilt by updateTransform, and writes the slim and
 * boob edits into the shared TuneBodyModel, committing an earlier edit once it has intensity.
 * After a pan or zoom, the stored slim and boob values are replayed so their rectangles follow the
 * view. When a gesture ends it can pick a tapped body from getBodyRects and animate the pan offset
 * back into range, with animating2 preventing overlapping runs.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import app.crop.CanvasGeometry
import app.filter5.MeshGrid
import app.geometry2.TransformArea
import pool.Supplier2
import app.page.panel.PanelState
import app.pose.PersonPose
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ScaleUpdateListener
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.prilaren.beautycam.entity.ManualSlim
import geometry2.GeometryUtils
import util.MathUtil
import util.MathUtil.LooseCompare
import crop.CropUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The supplier lambda reads pageContext.prjFileModel when it is invoked, not when this object is
 * built.
 */
class TuneBodyGesture(val pageContext: BaseEditPageContext) : GestureViewService(
    Supplier2 { pageContext.prjFileModel }
) {
    companion object {
        @JvmField
        val NONE_INDEX = 0

        /**
         * @return the allowed horizontal offset range as [min, max] ratios of the width
         */
        @JvmStatic
        fun getHorizontalCropOffset(canvasRect: RectF, scale: Float): FloatArray {
            val notCrop = 0f
            val offsetX: Float
            val offsetY: Float
            if (LooseCompare.isEqual(scale, 1f)) {
                offsetX = notCrop
                offsetY = notCrop
            } else {
                // Half the extra width gained by zooming is how far the image may move each way:
                // width 1000 at scale 2 gives 500, returned as [-0.5, 0.5]. Below scale 1 the
                // value is negative, so the first element exceeds the second.
                offsetX = (scale * canvasRect.width() - canvasRect.width()) / 2f
                offsetY = -offsetX
            }
            return floatArrayOf(offsetY / canvasRect.width(), offsetX / canvasRect.width())
        }

        /**
         * @return the allowed vertical offset range as [min, max] ratios of the height
         */
        @JvmStatic
        fun getVerticalCropOffset(canvasRect: RectF, scale: Float): FloatArray {
            val notCrop = 0f
            val offsetX: Float
            val offsetY: Float
            if (LooseCompare.isEqual(scale, 1f)) {
                offsetX = notCrop
                offsetY = notCrop
            } else {
                // Same rule on the height: height 800 at scale 1.5 gives 200, returned as [-0.25,
                // 0.25].
                offsetX = (scale * canvasRect.height() - canvasRect.height()) / 2f
                offsetY = -offsetX
            }
            return floatArrayOf(offsetY / canvasRect.height(), offsetX / canvasRect.height())
        }
    }

    // Last slim drag in canvas coordinates (center, rotation in degrees, half width, full height),
    // kept so pan and zoom can replay it through applySlim.
    var slimCenterX = 0f
    var slimCenterY = 0f
    var slimRotation = 0f
    var slimHalfWidth = 0f
    var slimHeight = 0f
    @JvmField var slimActive = false

    @JvmField var neckActive = false

    // Last boob position and strength, replayed through applyBoob after pan and zoom.
    var boobX = 0f
    var boobY = 0f
    var boobStrength = 0f
    @JvmField var boobActive = false

    var meshHelper: MeshGrid? = null
    // True while the snap-back animator from onGestureEnd runs; AnimEndResetListener clears it,
    // and onGestureEnd returns at once meanwhile.
    var animating2 = false
    // needsRefresh and gestureEnded are set when a gesture or slim edit ends; nothing in this
    // class reads them.
    var needsRefresh = false
    var gestureEnded = false

    // Crop window used by every ratio conversion and by getPreviewRect; its x and y ratios are
    // centers, and the width and height ratios are sizes.
    val cropModel = CropModel()
    var transform = TransformArea()
    var cropRect = RectF()

    fun isManualMode(): Boolean =
        pageContext.serviceManager.bodyEditState.mode == BodyEditState.BodyMode.MANUAL

    // The three selection checks share one gate (manual mode, unlocked, ready) and differ only in
    // the current parameter id.
    fun isSlimSelected() = isManualMode()
            && pageContext.serviceManager.bodyEditState.currentParamId() == 891
            && !pageContext.serviceManager.bodyEditState.locked
            && pageContext.serviceManager.bodyEditState.ready

    fun isBoobSelected() = isManualMode()
            && pageContext.serviceManager.bodyEditState.currentParamId() == 892
            && !pageContext.serviceManager.bodyEditState.locked
            && pageContext.serviceManager.bodyEditState.ready

    fun isNeckSelected() = isManualMode()
            && pageContext.serviceManager.bodyEditState.currentParamId() == 890
            && !pageContext.serviceManager.bodyEditState.locked
            && pageContext.serviceManager.bodyEditState.ready

    // Makes the point relative to the transformed preview area (0 to 1 across it), then spreads
    // that over the crop window, which spans cropXRatio ± cropWidthRatio / 2.
    fun mapToCropRatio(canvasX: Float, canvasY: Float): PointF {

        updateTransform()

        val normalizedX = (canvasX - transform.x) / transform.width
        val normalizedY = (canvasY - transform.y) / transform.height

        // Example: transform x 100 and width 800 put canvasX 500 at 0.5; with cropXRatio 0.5 and
        // cropWidthRatio 0.5 this gives 0.25 + 0.25 = 0.5, and canvasX 100 gives 0.25, the left
        // crop edge. A zero-sized transform makes the results non-finite.
        val pX = cropModel.cropWidthRatio * normalizedX + (cropModel.cropXRatio - cropModel.cropWidthRatio / 2.0f)
        val pY = cropModel.cropHeightRatio * normalizedY + (cropModel.cropYRatio - cropModel.cropHeightRatio / 2.0f)

        return PointF(pX, pY)
    }

    /**
     * Inverse of mapToCropRatio: the crop window is undone first, then the area transform is
     * applied.
     */
    fun mapFromCropRatio(cropX: Float, cropY: Float): PointF {

        updateTransform()

        // Dividing by the crop size reverses the spread: ratio 0.25 in the example above returns
        // normalized 0, so canvas x 100.
        val normalizedX = (cropX - (cropModel.cropXRatio - cropModel.cropWidthRatio / 2.0f)) / cropModel.cropWidthRatio
        val normalizedY = (cropY - (cropModel.cropYRatio - cropModel.cropHeightRatio / 2.0f)) / cropModel.cropHeightRatio
        val canvasX = normalizedX * transform.width + transform.x
        val canvasY = normalizedY * transform.height + transform.y
        return PointF(canvasX, canvasY)
    }

    // If the boob edit already has intensity, its current vertices are copied into
    // originalVertices, haveUse is refreshed and intensity goes back to 0; then the new position
    // and strength are stored and a redraw is requested.
    fun applyBoob(x: Float, y: Float, str: Float, newEvent: Boolean) {
        // Only a new drag turns boobActive on; replays from pan and zoom pass false and leave it
        // unchanged.
        if (newEvent) boobActive = true

        if (!GeometryUtils.isNearZero(getBodyModel().manualBoob.intensity)) {
            val menuContainer = pageContext.serviceManager
            pageContext.layerManager.loadingToggle.show()

            getBodyModel().manualBoob.originalVertices =
                MeshGrid.copyGrid(getBodyModel().manualBoob.vertices)
            getBodyModel().manualBoob.haveUse = getBodyModel().manualBoob.isSelfUse()

            pageContext.layerManager.loadingToggle.hide()

            getBodyModel().manualBoob.intensity = 0f
        }

        boobX = x
        boobY = y
        boobStrength = str
        sendDefaultEvent()
    }

    // Replaces the current slim with a new one of zero intensity whose rectangle is the rotated
    // drag box in crop ratios, and appends a copy of the replaced slim to manualSlims when it
    // carries intensity.
    fun applySlim(isStart: Boolean, dragX: Float, dragY: Float, angle: Float, w: Float, h: Float) {
        if (isStart) slimActive = true

        slimCenterX = dragX
        slimCenterY = dragY
        slimRotation = angle
        slimHalfWidth = w
        slimHeight = h

        val manualSlim = getBodyModel().currentManualSlim
        getBodyModel().currentManualSlim = ManualSlim()
        // Matrix.setRotate takes degrees, so the stored radian is the negated angle converted to
        // radians.
        getBodyModel().currentManualSlim!!.radian = (-angle * 0.017453292519943295).toFloat()
        // w is half the width, h the full height
        val startPoint = floatArrayOf(dragX - w, dragY - h / 2)
        val endPoint = floatArrayOf(w + dragX, h / 2 + dragY)
        // rotate angle

        val matrix = Matrix()
        // The corners start unrotated (center (500, 500), w 100, h 200 gives (400, 400) and (600,
        // 600)) and are turned by angle about the center; slimRect is spanned by just these two
        // rotated points.
        matrix.setRotate(angle, dragX, dragY)
        matrix.mapPoints(startPoint)
        matrix.mapPoints(endPoint)
        val startRatio = mapToCropRatio(startPoint[0], startPoint[1])
        val endRatio = mapToCropRatio(endPoint[0], endPoint[1])

        getBodyModel().currentManualSlim!!.slimRect =
            RectF(startRatio.x, startRatio.y, endRatio.x, endRatio.y)
        getBodyModel().currentManualSlim!!.intensity = 0f
        // manualSlim has intensity added
        if (manualSlim != null && !GeometryUtils.isNearZero(manualSlim.intensity)) {
            val menuContainer = pageContext.serviceManager
            pageContext.layerManager.loadingToggle.show()

            // This commit also runs on replays from pan and zoom whenever the replaced slim has
            // intensity.
            getBodyModel().manualSlims.add(manualSlim.instanceCopy())

            pageContext.layerManager.loadingToggle.hide()
        }

        GestureViewService.sendDefaultEvent()
    }

    // Switching needs more than one body, a visible and unlocked body state, and a mode other than
    // manual.
    fun canSwitchBody() = getBodyModel().bodyCount > 1
            && pageContext.serviceManager.bodyEditState.visible
            && !isManualMode()
            && !pageContext.serviceManager.bodyEditState.locked

    // Scales the preview rect about its own center by the zoom, then shifts it by the offset
    // ratios times the preview size measured before scaling.
    fun updateTransform() {

        // Without a project model, the previous transform and cropRect stay in place.
        if (modelProvider.get() == null) return

        val previewRect = getPreviewRect()

        cropRect = previewRect

        val transformModel = pageContext.renderModel.positionTransformModel

        val zoom = if (transformModel.scale == 0f) 1.0f else transformModel.scale

        val projectArea = TransformArea()
        projectArea.setSize(previewRect.width(), previewRect.height())
        projectArea.setPosition(previewRect.left, previewRect.top)


        val zoomedWidth = projectArea.width
        val zoomedHeight = projectArea.height
        projectArea.scaleAround(zoom, zoom, projectArea.centerX(), projectArea.centerY())
        // Example: preview width 1000 and offsetXRatioOfInitAreaW 0.1 move the area 100 pixels at
        // any zoom, because zoomedWidth was read before scaleAround.
        val offsetPixelPercentageX = zoomedWidth * transformModel.offsetXRatioOfInitAreaW
        val offsetPercentageY = zoomedHeight * transformModel.offsetYRatioOfInitAreaH
        projectArea.offset(offsetPixelPercentageX, offsetPercentageY)
        transform = projectArea
    }

    // Fills previewRect through CanvasGeometry.fitRectToCrop from the band starting at
    // topMenuHeight, using the canvas height minus bottomMenuLimit, the original file metadata and
    // the crop model. A near-zero canvas size or a NaN aspect ratio gives an all-zero rect.
    override fun getPreviewRect(): RectF {
        val previewRect = RectF()
        val top = pageContext.canvasArea.topMenuHeight.toFloat()
        val width = pageContext.canvasArea.canvasWidth.toFloat()
        val height = pageContext.canvasArea.canvasHeight.toFloat()
        val bottomInset = pageContext.canvasArea.bottomMenuLimit.toFloat()
        val origFileMmd = modelProvider.get().origFileMmd
        if (LooseCompare.isEqual(width, 0f) ||
            LooseCompare.isEqual(height, 0f) ||
            origFileMmd.aspectRatio.isNaN()
        ) {
            previewRect.set(0f, 0f, 0f, 0f)
        } else {
            CanvasGeometry.fitRectToCrop(
                previewRect,
                0f,
                top,
                width,
                height - bottomInset,
                origFileMmd,
                cropModel
            )
        }
        return previewRect
    }

    override fun canHandleGesture(): Boolean {
        return false
    }

    override fun isPreviewEnabled(): Boolean {
        return pageContext.serviceManager.bodyEditState.visible
    }

    /**
     * @return float[0] = x, float[1] = y
     */
    override fun toViewPoint(x: Float, y: Float): FloatArray {
        // CropUtils.imageToDisplay turns the image pixel point into ratios within the crop. These
        // ratios are scaled over the position-transformed preview rect and offset by its top left
        // corner.
        val model = modelProvider.get()

        val originSize = model.origFileMmd

        val transformModel = model.renderModel.positionTransformModel

        val cropRatios = CropUtils.imageToDisplay(
            x, y,
            originSize.width, originSize.height,
            cropModel
        )
        val cropRect = CanvasGeometry.transformRect(getPreviewRect(), transformModel)
        val previewX = cropRect.width() * cropRatios[0]
        val previewY = cropRect.height() * cropRatios[1]

        return floatArrayOf(previewX + cropRect.left, previewY + cropRect.top)
    }

    override fun onTouchDown() {
        super.onTouchDown()
    }

    // Skipped entirely while a snap-back runs. It can pick the body under (x, y), starts an
    // animation when the pan offsets lie outside the range allowed at the current zoom, and then
    // flags the gesture as ended.
    override fun onGestureEnd(x: Float, y: Float, checkIndex: Boolean) {
        if (animating2) return

        gestureActive = false
        hideOrigImage()

        val menuContainer = pageContext.serviceManager
        if (checkIndex) {
            var index: Int = NONE_INDEX
            var change = false
            // Every body rect containing the point is visited in index order, and a hit that
            // differs from the selection overwrites it, so the last containing rect ends up
            // selected.
            for ((i, rectBody) in getBodyRects().withIndex()) {
                index = i // start from 0
                if (!(x >= rectBody[0] && x < rectBody[2] && y >= rectBody[1] && y < rectBody[3])) {
                    continue
                }
                // While the body state is hidden, prev is -1, so any hit counts as a change but no
                // selection is written.
                val prev =
                    if (menuContainer.bodyEditState.visible) menuContainer.bodyEditState.selectedPersonIndex else -1
                if (prev != index) {
                    change = true

                    if (menuContainer.bodyEditState.visible) {
                        menuContainer.bodyEditState.selectedPersonIndex = index
                        PanelState.refreshPreview()
                    }
                }
            }
            // A tap that changes nothing, either a miss or the body already selected, locks focus
            // if it is not yet locked.
            if (!focusLocked && !change) {
                focusLocked = true
                GestureViewService.sendDefaultEvent()
            }
        }

        if (!animating2) {
            val canvasRect = getPreviewRect()
            val positionTransformModel =
                pageContext.renderModel.positionTransformModel
            val zoom = positionTransformModel.scale
            val originOffsetX = positionTransformModel.offsetXRatioOfInitAreaW
            val originOffsetY = positionTransformModel.offsetYRatioOfInitAreaH
            val horizontal = getHorizontalCropOffset(canvasRect, zoom)
            val vertical = getVerticalCropOffset(canvasRect, zoom)

            // Example: width 1000 at zoom 2 allows offsetX in [-0.5, 0.5]; an offset of 0.7 is
            // animated to the clamped 0.5 while the zoom stays the same.
            if (!LooseCompare.isInRange(originOffsetX, horizontal[0], horizontal[1])
                || !LooseCompare.isInRange(originOffsetY, vertical[0], vertical[1])
            ) {

                animating2 = true

                val horizontal2 = getHorizontalCropOffset(canvasRect, zoom)
                val vertical2 = getVerticalCropOffset(canvasRect, zoom)

                val endOffsetX =
                    MathUtil.clamp(originOffsetX, horizontal2[0], horizontal2[1])
                val endOffsetY =
                    MathUtil.clamp(originOffsetY, vertical2[0], vertical2[1])

                // The animator runs from 0 to 1. ScaleUpdateListener gets the same zoom as start
                // and end plus each offset's start and clamped end, and AnimEndResetListener
                // clears animating2 when the animation finishes.
                val animator = ValueAnimator.ofFloat(0f, 1f)
                val updateListener =
                    ScaleUpdateListener(
                        this,
                        zoom,
                        zoom,
                        originOffsetX,
                        endOffsetX,
                        originOffsetY,
                        endOffsetY,
                        0
                    )
                animator.addUpdateListener(updateListener)
                val animEndListener = AnimEndResetListener(this)
                animator.addListener(animEndListener)
                animator.start()
            }
        }

        needsRefresh = true
        gestureEnded = true
    }

    // After the base handling, the stored slim and boob values are replayed so their crop-ratio
    // rectangles are recomputed against the moved view.
    override fun onOnePointerOp(deltaX: Float, deltaY: Float, focusX: Float, focusY: Float) {
        super.onOnePointerOp(deltaX, deltaY, focusX, focusY)
        applySlim(
            false,
            slimCenterX,
            slimCenterY,
            slimRotation,
            slimHalfWidth,
            slimHeight
        )
        applyBoob(
            boobX,
            boobY,
            boobStrength,
            false
        )
    }

    override fun onTwoPointerOp(deltaX: Float, deltaY: Float, scale: Float) {
        super.onTwoPointerOp(deltaX, deltaY, scale)
        applySlim(
            false,
            slimCenterX,
            slimCenterY,
            slimRotation,
            slimHalfWidth,
            slimHeight
        )
        applyBoob(
            boobX,
            boobY,
            boobStrength,
            false
        )
    }

    override fun isScaledEnough(): Boolean {
        return false
    }

    fun getBodyModel(): TuneBodyModel = pageContext.renderModel.tuneModel.tuneBodyModel

    // Returns one canvas rect [left, top, right, bottom] per body in index order. Pose values are
    // packed into a flat array, bounds are read from fixed entries and widened, and each rect is
    // clamped to 0 to 1 and mapped to the canvas; with no bodies the list is empty.
    fun getBodyRects(): List<FloatArray> {
        return mutableListOf<FloatArray>().apply {
            val array = Array(getBodyModel().bodyCount) { i ->
                PersonPose(
                    getBodyModel().bodyPoint[i],
                    getBodyModel().bodyConfidences[i]
                )
            }

            // body count first, then 34 values per body
            val data = FloatArray(1 + array.size * 34)
            data[0] = getBodyModel().bodyCount.toFloat()
            for ((index, resultPose) in array.withIndex()) {
                System.arraycopy(
                    resultPose.coords, 0, data,
                    1 + index * 34,
                    34
                )
            }

            val rects: Array<RectF>? = if (data[0].toInt() == 0) null
            else Array(data[0].toInt()) { index ->
                val offset = index * 34

                // Each horizontal bound comes from two entries, the top from two and the bottom
                // from the largest of six; all are read at fixed offsets from index * 34.
                val minX = min(data[offset + 13], data[offset + 25])
                val maxX = max(data[offset + 11], data[offset + 23])
                val minY = min(data[offset + 12], data[offset + 14])
                val temp = max(
                    data[offset + 24], data[offset + 26])
                val temp2 = max(
                    data[offset + 28],
                    data[offset + 30],)
                val temp3 = max(
                    data[offset + 32],
                    data[offset + 34])
                val temp4 = max(temp, temp2)
                val temp5 = max(temp3, temp4)
                val maxY = temp5
                val w = abs(maxX - minX)
                val h = abs(maxY - minY)
                // Example: minX 0.4, maxX 0.6, minY 0.2 and maxY 0.7 give w 0.2, d 0.03 and h 0.5,
                // so the rect is (0.37, 0.2, 0.63, 0.75).
                val d = w * 0.15f
                val rect = RectF(minX - d, minY, maxX + d, maxY + h / 10f)
                rect
            }

            rects?.forEach { r ->
                r.sort()
                // After sort() puts left ≤ right and top ≤ bottom, each edge is clamped to the
                // image before the corners are mapped to canvas points.
                val p1 =
                    mapFromCropRatio(r.left.coerceIn(0f, 1f), r.top.coerceIn(0f, 1f))
                val p2 = mapFromCropRatio(
                    r.right.coerceIn(0f, 1f),
                    r.bottom.coerceIn(0f, 1f)
                )
                this.add(
                    floatArrayOf(
                        p1.x,
                        p1.y,
                        p2.x,
                        p2.y
                    )
                )
            }
        }
    }
}
