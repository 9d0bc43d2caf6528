package androidx.media3.exoplayer

import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoader
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.PreviewNodeHandler
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.depth.AppConfigManager
import app.depth.ReLensAppProcessContext
import app.aperture.DepthModeController
import app.blur.settings.EditPromotionContext
import sydeza.BeautyRenderParams
import app.iris.EyeLandmarks
import app.dispatch6.CommonUtils
import kotlin.math.abs
import irisfilter.WholeEyeFilter
import geometry2.GeometryUtils
import tracking.PageInfo
import app.gl6.GlTexture
import colordata.ShapeRenderData

/**
 * Same dispatch pattern as TypedTaskRunnable. Any taskType above 3 takes the face-landmark branch.
 */
class DepthTaskRunnable(
    @JvmField val taskType: Int,
    @JvmField val target: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            2 -> {
                onDepthAnalysisLoaded(
                    target as DepthAnalysisLoader,
                    arg1 as ReLensAppProcessContext,
                    arg2 as PrjFileModel,
                    arg3 as Runnable?
                )
            }
            3 -> {
                onDepthCountChecked(target as DepthModeController, arg1 as Int?, arg2 as EditPromotionContext, arg3 as DepthServerTask?)
            }
            else -> {
                updateFaceLandmarks(
                    target as BeautyRenderParams,
                    arg1 as WholeEyeFilter,
                    arg2 as GlTexture,
                    arg3 as GlTexture
                )
            }
        }
    }

    private fun onDepthCountChecked(
        controller: DepthModeController,
        count: Int?,
        panel: EditPromotionContext,
        depthServerTask: DepthServerTask?
    ) {
        // A positive count resumes the given task, or requests new depth when there is none. A
        // null, zero or negative count leads to the purchase page.
        if (count != null) {
            if (count > 0) {
                if (depthServerTask != null) {
                    controller.observeTask(depthServerTask, 1, 1)
                    return
                }
                controller.startDepthServerTask()
                return
            }
        }
        // The loading tip is dismissed only when switchTarget is 1.
        if (controller.switchTarget == 1) {
            panel.depthModeLoadingState.stop()
        }
        val purchaseSource = PageInfo("\u6781\u81f4\u666f\u6df1")
        val navigator = PageNavigator.Holder.instance
        PurchasePageContext(navigator, purchaseSource).showThisPage()
    }

    private fun updateFaceLandmarks(
        filter: BeautyRenderParams,
        faceLandmarks: WholeEyeFilter,
        firstTexture: GlTexture,
        secondTexture: GlTexture
    ) {
        // The face's points and eye landmarks are refreshed from the current frame before the
        // strengths below are derived from them. The iris pass also reads the second face points
        // and the iris boundary, set as the meitong layer's updater (FourArgTaskRunnable) sets them.
        faceLandmarks.leftIrisPoints = filter.faceData!!.points
        faceLandmarks.faceLandmarks = filter.faceWeights
        faceLandmarks.rightIrisPoints = filter.faceRegions!!.points
        faceLandmarks.faceIrisBoundary = filter.faceIrisBoundary!!
        val horizontalWeight = GeometryUtils.smoothStep(0.25f, filter.cheekBrightness)
        faceLandmarks.leftStrength = CommonUtils.inverseLerpClamped(0.5f, 0.75f, filter.averageLipScale()) * horizontalWeight
        val verticalWeight = GeometryUtils.smoothStep(0.25f, filter.noseBrightness)
        faceLandmarks.rightStrength = CommonUtils.inverseLerpClamped(0.5f, 0.75f, filter.averageJawScale()) * verticalWeight
        // Effect 9 gets two render data slots, index 0 and index 1.
        if (filter.findHolder(filter.faceIndex, 9) != null) {
            val resolution = faceLandmarks.leftIrisPoints
            val pointArray = faceLandmarks.faceLandmarks
            val offset = 0f
            val geometry = EyeLandmarks(resolution, pointArray, floatArrayOf(offset, offset))
            abs(geometry.boundsA[2])
            val firstRenderData = ShapeRenderData()
            val firstTextureId = firstTexture.textureId
            filter.applyHandlerValue(9, 0, firstRenderData)
            abs(geometry.boundsB[2])
            val secondRenderData = ShapeRenderData()
            val secondTextureId = secondTexture.textureId
            filter.applyHandlerValue(9, 1, secondRenderData)
        }
    }

    private fun onDepthAnalysisLoaded(
        loader: DepthAnalysisLoader,
        panel: ReLensAppProcessContext,
        prj: PrjFileModel,
        callback: Runnable?
    ) {
        // If the page is finished, the panel and project are left untouched.
        if (loader.pageContext.finished) {
            return
        }
        panel.switchToMainEditNode()
        val pageContext: BasePageContext<*> = loader.pageContext
        // This cast assumes the loader's page is an edit page. Any other page type throws here.
        val editPageContext = pageContext as BaseEditPageContext
        val renderModel = editPageContext.renderModel
        // The morph is zeroed and the mode switch cleared before the project is submitted, so the
        // stored project carries no morph. The preview switch is cleared before the preview
        // handler is set, as EditModeController.enterMode does.
        prj.renderModel = renderModel
        renderModel.setMorphIntensity(0.0f)
        editPageContext.modeSwitching = false
        AppConfigManager.submitLoadedProject(prj)
        panel.previewSwitch.notifyUnknownResult(null)
        // The handler waits on the edit page's preview node, as the depth analysis's face handler does.
        @Suppress("UNCHECKED_CAST")
        panel.editPagePreviewNode.notifyUnknownResult(
            PreviewNodeHandler(loader, panel, callback) as pool.Consumer<task.loader.LoadProgress>
        )
    }
}
