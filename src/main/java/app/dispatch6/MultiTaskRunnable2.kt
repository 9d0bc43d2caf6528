/*
 * Runs one of several deferred updates picked by an integer code. The updates are: copying body
 * pose results into the body tuning model and opening the body menu; copying face landmarks into
 * the beauty tuning model; seeding the makeup pen's default colours; setting up an iris effect
 * filter from beauty parameters; or walking a render graph from a trigger node. Callers pack up to
 * four arguments as Any?, and each branch casts them back to fixed types, so the argument order
 * for each code is the contract. Three of the five branches end by asking PanelState to refresh
 * the preview.
 */
package app.dispatch6

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import app.aperture.DepthModeController
import app.base.PageNavigator
import sydeza.BeautyRenderParams
import app.blur.settings.EditPromotionContext
import geometry2.GeometryUtils
import app.editor.PortraitMenuState
import app.gl6.GlTexture
import app.iris.EyeLandmarks
import app.iris.IrisEffectFilter
import app.page.panel.PanelState
import app.pose.PoseSet
import app.render.graph.TriggerRequest
import colordata.ShapeRenderData
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.ColorJsonBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import page.edit.portrait.BitmapLoadTask
import pool.Supplier2
import process.BaseProcessContext
import task.loader.DependencyTracker
import album.TaskResultConsumer
import app.render.graph.GraphNode
import pool.Consumer
import tracking.PageInfo
import tracking2.FrameSequence

/**
 * Holds the task code and four untyped arguments until run is called. A wrong type in any slot
 * only shows up at run time, as a ClassCastException from the branch's casts.
 */
class MultiTaskRunnable2(
    @JvmField val taskType: Int,
    @JvmField val firstArg: Any?, @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?, @JvmField val fourthArg: Any?
) : Runnable {

    /**
     * Runs the work selected by [taskType] with the four stored arguments.
     */
    override fun run() {
        // Codes 3 to 6 have their own branches. Every other value, including 0 to 2, falls to the
        // graph walk in else.
        when (taskType) {

            3 -> {
                val portraitMenuState = firstArg as PortraitMenuState
                val tuneBodyModel = secondArg as TuneBodyModel
                val poseSet = thirdArg as PoseSet
                val bodyMenuMode = fourthArg as BodyEditState.BodyMode
                // The three lists are cleared and then refilled with one entry per person. Index i
                // in bodyPoint, bodyConfidences and bodyArgs then describes the same person, and
                // earlier per-person adjustments are replaced by fresh default args.
                tuneBodyModel.bodyCount = poseSet.count
                tuneBodyModel.hasBodyDetected = true
                tuneBodyModel.bodyPoint
                    .clear()
                tuneBodyModel.bodyConfidences
                    .clear()
                tuneBodyModel.bodyArgs
                    .clear()
                for (person in poseSet.people) {
                    // Copying gives the model its own arrays, of the same sizes as the source, so
                    // later writes to the pose arrays do not change stored body data.
                    val coordsCopy = FloatArray(person.coords.size)
                    val scoresCopy = FloatArray(person.scores.size)
                    System.arraycopy(
                        person.coords,
                        0,
                        coordsCopy,
                        0,
                        person.coords.size
                    )
                    System.arraycopy(
                        person.scores,
                        0,
                        scoresCopy,
                        0,
                        person.scores.size
                    )
                    tuneBodyModel.bodyPoint
                        .add(coordsCopy)
                    tuneBodyModel.bodyConfidences
                        .add(scoresCopy)
                    tuneBodyModel.bodyArgs
                        .add(TuneBodyModel.TuneSinglePersonBodyArg())
                }
                val pageContext = portraitMenuState.context
                // The body data changed: the page redraws its preview from the model.
                PanelState.refreshPreview()
                // The body menu opens only while the portrait menu is visible and at least one
                // body was found. With zero bodies a toast is shown instead. If the body menu is
                // already visible, its mode is left unchanged.
                if (portraitMenuState.visible) {
                    if (poseSet.count > 0) {
                        val bodyState = pageContext.serviceManager.bodyEditState
                        if (!bodyState.visible) {
                            bodyState.setMode(bodyMenuMode)
                            bodyState.show2()
                        }
                    } else {
                        ToastUtils.show(R.string.bodyedit_no_face)
                    }
                }
            }

            4 -> {
                val bitmapLoadTask = firstArg as BitmapLoadTask
                val tuneBeautyModel = secondArg as TuneBeautyModel
                val faceDataSet = thirdArg as FrameSequence
                // The callback slot may be null, in which case nothing runs after the refresh.
                val onFinishRunnable = fourthArg as Runnable?
                tuneBeautyModel.faceCount = faceDataSet.count
                tuneBeautyModel.hasDetected = true
                tuneBeautyModel.facePoint
                    .clear()
                tuneBeautyModel.beautyArgs
                    .clear()
                for (faceData in faceDataSet.frames) {
                    // Each face is stored as 4 values from extra followed by x/y pairs. For
                    // example, a pointCount of 106 gives 216 floats: indices 0 to 3 from extra and
                    // 4 to 215 from points. extra needs at least 4 values and points at least
                    // pointCount*2, or arraycopy throws IndexOutOfBoundsException.
                    val coords = FloatArray(faceData.pointCount * 2 + 4)
                    System.arraycopy(
                        faceData.extra,
                        0,
                        coords,
                        0,
                        4
                    )
                    System.arraycopy(
                        faceData.points,
                        0,
                        coords,
                        4,
                        faceData.pointCount * 2
                    )
                    tuneBeautyModel.facePoint
                        .add(coords)
                    tuneBeautyModel.beautyArgs
                        .add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                }
                val page = bitmapLoadTask.panel
                // The face data changed: the page redraws its preview from the model.
                PanelState.refreshPreview()
                // The callback runs only after the preview refresh is asked for.
                onFinishRunnable?.run()
            }

            5 -> {
                val makeupPenPanel = firstArg as MakeupPenPanel
                val colorsA = secondArg as ArrayList<ColorJsonBean>?
                val colorsB = thirdArg as ArrayList<ColorJsonBean>?
                val colorsC = fourthArg as ArrayList<ColorJsonBean>?
                if (makeupPenPanel.skinDefaults
                        .isEmpty() && colorsA != null
                ) {
                    makeupPenPanel.skinDefaults.clear()
                    for (bean in colorsA) {
                        makeupPenPanel.skinDefaults
                            .add(bean.colorStr)
                    }
                }
                if (makeupPenPanel.makeupDefaults
                        .isEmpty() && colorsB != null
                ) {
                    makeupPenPanel.makeupDefaults.clear()
                    for (bean in colorsB) {
                        makeupPenPanel.makeupDefaults
                            .add(bean.colorStr)
                    }
                }
                if (makeupPenPanel.contourDefaults
                        .isEmpty() && colorsC != null
                ) {
                    makeupPenPanel.contourDefaults.clear()
                    for (bean in colorsC) {
                        makeupPenPanel.contourDefaults
                            .add(bean.colorStr)
                    }
                }
                // loadDefaults runs after all three lists are filled, so it reads the new values.
                makeupPenPanel.loadDefaults()
                // The panel is marked for refresh even when every incoming list was null or skipped.
                makeupPenPanel.needsRefresh = true
                PanelState.refreshPreview()
            }

            6 -> {
                val beautyRenderParams = firstArg as BeautyRenderParams
                val irisEffectFilter = secondArg as IrisEffectFilter
                val gLTexture = thirdArg as GlTexture
                val gLTexture2 = fourthArg as GlTexture
                // The !! assertions throw NullPointerException when faceData, faceRegions or
                // faceIrisBoundary is null. The assignments run in order, so a throw on the second
                // line leaves leftIrisPoints already replaced.
                irisEffectFilter.leftIrisPoints = beautyRenderParams.faceData!!.points
                irisEffectFilter.rightIrisPoints = beautyRenderParams.faceRegions!!.points
                irisEffectFilter.faceLandmarks = beautyRenderParams.faceWeights
                irisEffectFilter.faceIrisBoundary = beautyRenderParams.faceIrisBoundary!!
                // The left side uses cheekBrightness and averageLipScale, and the right side uses
                // noseBrightness and averageJawScale, with the same formula. For example, a score
                // term of 0.6 and a side factor of 0.5 give a strength of 0.3.
                val leftIntensityFactor = GeometryUtils.smoothStep(0.25f, beautyRenderParams.cheekBrightness)
                // Strength is the eye's score term over 0.5..0.75 multiplied by the side factor,
                // so a factor of 0 turns that eye's effect off.
                irisEffectFilter.leftStrength = CommonUtils.inverseLerpClamped(
                    0.5f,
                    0.75f,
                    beautyRenderParams.averageLipScale()
                ) * leftIntensityFactor
                val rightIntensityFactor = GeometryUtils.smoothStep(0.25f, beautyRenderParams.noseBrightness)
                irisEffectFilter.rightStrength = CommonUtils.inverseLerpClamped(
                    0.5f,
                    0.75f,
                    beautyRenderParams.averageJawScale()
                ) * rightIntensityFactor
                // The holder lookup for the current faceIndex decides whether the handler values
                // are applied. When no holder is found, only the points and strengths above are
                // updated.
                if (beautyRenderParams.findHolder(
                        beautyRenderParams.faceIndex,
                        14
                    ) != null
                ) {
                    // The landmarks object is built but not used further.
                    EyeLandmarks(
                        irisEffectFilter.leftIrisPoints,
                        irisEffectFilter.faceLandmarks,
                        floatArrayOf(0.0f, 0.0f)
                    )
                    val shapeRenderData = ShapeRenderData()
                    gLTexture.width
                    beautyRenderParams.applyHandlerValue(
                        14,
                        0,
                        shapeRenderData
                    )
                    val shapeRenderData2 = ShapeRenderData()
                    gLTexture2.width
                    // The second call uses index 1 and fills its own ShapeRenderData, separate
                    // from the index 0 result.
                    beautyRenderParams.applyHandlerValue(
                        14,
                        1,
                        shapeRenderData2
                    )
                }
            }

            else -> {
                val baseProcessContext = firstArg as BaseProcessContext
                // A null condition means the walk runs without a check.
                val condition = secondArg as Supplier2<*>?
                val requestDispatchTriggerRequest = thirdArg as TriggerRequest
                val onComplete = fourthArg as Runnable?
                if (condition != null && !(condition.get() as Boolean)) {
                    return
                }
                // The tracker is built before the try block. If its constructor throws, neither
                // logRequest nor logTriggerEnd runs, so the two log calls stay paired.
                val dependencyTracker = DependencyTracker(
                    baseProcessContext,
                    requestDispatchTriggerRequest
                )
                try {
                    baseProcessContext.logRequest(requestDispatchTriggerRequest)
                    val triggerNodeId = requestDispatchTriggerRequest.triggerNodeId
                    // Nodes are visited in dependency order from the trigger node, and each is
                    // processed by the graph's per-node step (TaskResultConsumer kind 4), as a
                    // requestUpdate walk does.
                    @Suppress("UNCHECKED_CAST")
                    baseProcessContext.visitNode(
                        triggerNodeId,
                        TaskResultConsumer(4, baseProcessContext, dependencyTracker) as Consumer<GraphNode<*>>
                    )
                } finally {
                    // The finally block runs even when logRequest or visitNode throws. The
                    // callback runs first, then logTriggerEnd closes the request logged at the
                    // start of the try block.
                    if (onComplete != null) {
                        onComplete.run()
                    }
                    baseProcessContext.logTriggerEnd()
                }
            }
        }
    }
}
