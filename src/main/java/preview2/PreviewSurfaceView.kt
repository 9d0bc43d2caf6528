/*
 * Rebuilds the edit page's canvas preview through a single static entry point: it reads the edit
 * page's UI state, builds a RenderModel from the project file and sends it to the preview node
 * that fits the current editing mode. It first works out whether the page is busy, meaning another
 * page is on top, the page is locked or transitioning, a module is adjusting, or the HSL magnifier
 * or a lens effect is animating. It passes the inverse of that to every node's render flag. It
 * then submits project state to AppConfigManager and feeds the region visualizer. Next it walks a
 * priority chain of mode and panel checks, feeds one preview node (plus helper nodes for some
 * panels) and activates that node by name on cropTaskRunner. Every call that passes the opening
 * guards ends with requestRender on the settings panel's cropTaskRunner.
 */
package preview2

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.SurfaceView
import app.selneTro.BodyModelChangeCheck
import app.selneTro.BodyModelUpdater
import app.dispatch7.RunnableDispatcher
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.cyriLix.render.ModelChangeCheck
import com.weltetec.depthEditor.app.page.cyriLix.render.ModelChangeSupplier
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthPreview3DModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.hsl.HSLMagnifierModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRegionVisualizerModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.velvanix.node.FocalLengthChangeChecker
import app.velvanix.node.FocalLengthStateUpdater
import mask.MaskUtils
import app.base.PageNavigator
import app.depth.AppConfigManager
import previewnode.AiRemoveChangeCheck
import previewnode.AiRemoveUpdater
import app.preview2.CropDirtyCheck
import app.preview2.CropStateUpdater
import previewnode.Depth3DChangeCheck
import previewnode.Depth3DUpdater
import app.preview2.HSLMagnifierChangeCondition
import app.preview2.HSLMagnifierUpdateTask
import previewnode.LocalToningChangeCheck
import app.preview2.PrinoNexSyncTask
import previewnode.MakeupChangeCheck
import app.preview2.MakeupPreviewUpdater
import app.preview2.ManualBeautyChangeCheck
import app.preview2.ManualBeautyPreviewUpdater
import app.preview2.ReShapeDirtyCheck
import app.preview2.ReShapeStateSyncTask
import app.camera.callback.TaskRunnable
import util.MathUtil.FloatCompare
import util.MainThread

/**
 * Adds no instance fields or methods beyond SurfaceView; all the preview logic lives in the
 * companion's refreshPreview, so a refresh needs only a BaseEditPageContext and never a view
 * instance.
 */
class PreviewSurfaceView(context: Context?, attrs: AttributeSet?, defStyle: Int) : SurfaceView(context, attrs, defStyle) {

    companion object {
        @JvmStatic
        fun refreshPreview(editPageContext: BaseEditPageContext) {
            // pageController, and pageController1 further down, are plain aliases of
            // editPageContext, not separate objects; flags read through any of the three names
            // come from the same page.
            val pageController = editPageContext
            // A finished page, or one whose model an undo or redo is changing, skips the refresh
            // entirely, including the final requestRender.
            if (pageController.finished) return
            if (pageController.paused) return

            // The navigator comes from a shared holder, so the settings panel and page lookups
            // below see whatever page the navigator holds at call time, not necessarily this edit
            // page.
            val navigator = PageNavigator.Holder.instance
            MainThread.check()
            // A null settings panel aborts the whole refresh, including the closing requestRender,
            // because that call needs this panel's cropTaskRunner.
            val settingsPanel = navigator.settingsPanel ?: return

            MainThread.check()
            // settingsPanel is read a second time after another MainThread.check; all node access
            // below goes through this second reference, while the closing requestRender uses the
            // first one.
            val settingsPanel1 = navigator.settingsPanel
            if (settingsPanel1 != null) {
                // The page found here is compared with editPageContext by identity (!==), so a
                // null result or any other page instance counts as this edit page not being on
                // top.
                val activePage: BasePageContext<*>? =
                    navigator.findPage(BasePageContext::class.java)
                val editMenuHub = editPageContext.serviceManager
                val pageController1 = editPageContext
                // forceShowVisualize is an OR of busy conditions checked in stages, and each later
                // stage runs only while the flag is still false. For example, a locked page yields
                // true without querying the active module, the HSL magnifier or any lens
                // animation.
                var forceShowVisualize: Boolean =
                    activePage !== editPageContext || pageController1.isPageLocked() || editMenuHub.transitionState.isAnimating
                if (!forceShowVisualize) {
                    // A null active module leaves the flag false and the refresh moves on to the
                    // animation checks; only a module that reports isAdjusting sets it.
                    val activePanel = editMenuHub.getActiveModule()
                    if (activePanel != null && activePanel.isAdjusting()) {
                        forceShowVisualize = true
                    }
                }
                if (!forceShowVisualize) {
                    // The HSL magnifier state is the gesture manager's.
                    val state = editPageContext.canvasArea.hslMagnifierState
                    // A null HSL magnifier state counts as not animating, so a canvas without one
                    // never forces the busy state through this check.
                    val hslMagnifierState =
                        state != null && state.isAnimating
                    // The lens state is the depth mode controller (the lens layout's holder).
                    val state1 = editMenuHub.colorModule
                    // Any one of the four lens animations (aperture, blur, focus, depth) is
                    // enough; all four must be idle for the lens to leave the flag false.
                    val lensAnimating =
                        state1.isApertureAnimating || state1.isBlurAnimating || state1.isFocusAnimating || state1.isDepthAnimating
                    // This assignment runs only when no earlier check fired, so it can only turn
                    // the flag from false to true, never the other way.
                    forceShowVisualize = hslMagnifierState || lensAnimating
                }

                // propagate the render-stop flag to every preview node
                val cropTaskRunner = settingsPanel1.cropTaskRunner
                // Every node in cropTaskRunner.nodes gets the same inverted flag. When any busy
                // condition holds, rendering is disabled on all nodes, and when none holds, all
                // are enabled again. The map key is ignored, and the string argument is passed to
                // each node unchanged.
                for ((_, node) in cropTaskRunner.nodes) {
                    node.setRenderEnabled("\u7f16\u8f91\u9875\u662f\u5426\u8981\u505c\u6b62\u753b\u5e03\u6e32\u67d3", !forceShowVisualize)
                }

                // get render model and submit
                val prjFile: PrjFileModel = editPageContext.prjFileModel
                // A RenderModel is constructed from the project file's render model on every
                // refresh. Most branches below read their models from it, and when the HSL page is
                // visible its position transform is changed through setters before any branch
                // reads it.
                val renderModel = RenderModel(prjFile.getRenderModel())
                // Project state and the prinoNex model, with the presenter's selected point id,
                // are submitted before any preview node is fed, whichever branch is taken below;
                // the prinoNex branch later passes the same selectedPointId as its toningId.
                AppConfigManager.submitProjectState(prjFile, renderModel)
                AppConfigManager.submitPrinoNexModel(
                    renderModel,
                    editMenuHub.prinoNexPresenter.selectedPointId
                )

                // region visualizer
                val tuneRegionVisualizerModel: TuneRegionVisualizerModel =
                    renderModel.getTuneModel().getTuneRegionVisualizerModel()
                // The region visualizer is fed on every refresh that gets this far, apart from the
                // preview branch chosen below. The change supplier and the dispatcher are built
                // from the same node and the same visualizer model.
                val regionVisualizerNode = settingsPanel1.regionVisualizerNode
                regionVisualizerNode.requestAsync(
                    "submitData",
                    ModelChangeSupplier(4, regionVisualizerNode, tuneRegionVisualizerModel),
                    RunnableDispatcher(26, regionVisualizerNode, tuneRegionVisualizerModel)
                )

                // These three values pick the top-level branch. Only equality with fixed constants
                // is tested, so any other value falls through to the general chain.
                val activeOperation: Int = editMenuHub.toneCurveModule.currentMode
                val lensState = editMenuHub.colorModule
                val currentLayoutMode: Int = editMenuHub.colorModule.editState
                val gestureManager = editPageContext.canvasArea
                val previewMode: Int = gestureManager.depthPreviewState.mode
                // Without an activity no node is fed or activated, but the refresh still falls
                // through to the closing requestRender, with the render flags already set above.
                val activity: EditActivity? = editPageContext.getActivity()
                if (activity != null) {
                    // height is the top menu's layout height, and the next value is the bottom
                    // menu container's maximum distance from its child menu top to the screen
                    // bottom. The two values travel together into nearly every preview node's data
                    // below.
                    val height = activity.binding.topMenu.layoutParams.height
                    val maxDisFromChildMenuMenuTopToScreenBottom =
                        activity.binding.bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom()
                    // MaskUtils.settingsFlag is a static field set from this page before any node
                    // is fed, so every reader of it shares this page's value until the next
                    // refresh overwrites it.
                    MaskUtils.settingsFlag = pageController1.settingsFlag
                    val cropResultPreviewNode = settingsPanel1.cropResultPreviewNode
                    val cropInitPreviewNode = settingsPanel1.cropInitPreviewNode

                    // Operation mode 1 with edit state 5 selects the compare and depth group.
                    // Inside it the original/result toggle is tested first, then preview mode 2
                    // for the 3D view, and anything else takes the 2D depth path.
                    if (activeOperation == 1 && currentLayoutMode == 5) {

                        // While comparing, the crop init node shows the original and the crop
                        // result node shows the result. Comparing takes priority over the 3D and
                        // 2D depth previews.
                        // Comparing is the lens preview's before/after toggle (the canvas's switcher).
                        if (gestureManager.previewModel.lensPreview.showOriginal) { //preview orig/result

                            // While the compare toggle is on, isDisplayOrigImage picks the node:
                            // true feeds and activates the crop-init node and false the
                            // crop-result node. Both get the same height, menu distance and
                            // transform.
                            if (renderModel.isDisplayOrigImage()) {
                                cropInitPreviewNode.submitData(
                                    height,
                                    maxDisFromChildMenuMenuTopToScreenBottom,
                                    renderModel.getPositionTransformModel()
                                )
                                // Each leaf of this chain feeds a node and then activates it by
                                // name, with exactly one activateNode per leaf; keep the name
                                // string and the fed node in step when editing a branch.
                                cropTaskRunner.activateNode("EditPageCropInitImagePreviewNode")
                            } else {
                                cropResultPreviewNode.submitData(
                                    height,
                                    maxDisFromChildMenuMenuTopToScreenBottom,
                                    renderModel.getPositionTransformModel()
                                )
                                cropTaskRunner.activateNode("EditPageCropResultPreviewNode")
                            }

                        } else if (previewMode == 2) { //depth 3d preview
                            // The 3D model comes from the RenderModel's depth model. The change
                            // check and the updater get identical arguments in the same order,
                            // including the trailing 0.
                            val model3D: DepthPreview3DModel = renderModel.getDepthModel().getDepthPreview3DModel()

                            val previewNode3D = settingsPanel1.depth3DPreviewNode
                            previewNode3D.requestAsync(
                                "submitData",
                                Depth3DChangeCheck(previewNode3D, height, maxDisFromChildMenuMenuTopToScreenBottom, model3D, 0),
                                Depth3DUpdater(previewNode3D, height, maxDisFromChildMenuMenuTopToScreenBottom, model3D, 0)
                            )

                            cropTaskRunner.activateNode("Depth3DObjPreviewNode")

                        } else { //depth 2d preview
                            // The crop model goes to ralriLioCropNode before the 2D scene node is
                            // fed, so both nodes take their data from the same RenderModel during
                            // one refresh, but only the 2D scene node is activated.
                            val cropModel: CropModel = renderModel.getCropModel()

                            settingsPanel1.ralriLioCropNode.submitCrop(cropModel)

                            val positionTransformModel: PositionTransformModel =
                                renderModel.getPositionTransformModel()

                            // The 2D scene node's check and runnable get the same node and
                            // transform; the numbers 1 and 13 are passed through unchanged.
                            val previewNode2D = settingsPanel1.depth2DScenePreviewNode
                            previewNode2D.requestAsync(
                                "submitData",
                                ModelChangeCheck(previewNode2D, positionTransformModel, 1),
                                TaskRunnable(13, previewNode2D, positionTransformModel)
                            )

                            cropTaskRunner.activateNode("Depth2DScenePreviewNode")
                        }
                    } else {
                        // Outside the compare group there are three paths: the original image is
                        // displayed; morph intensity equals 1, which runs the menu and panel
                        // chain; or any other intensity, which shows the morph preview.
                        val displayOrigImage = renderModel.isDisplayOrigImage()
                        val selneTroPreviewNode = settingsPanel1.selneTroPreviewNode
                        val torlaRexPage = editMenuHub.selneTroPage
                        val selneTroGesture = gestureManager.selneTroTouchPage
                        // Even while the original image is displayed, a visible selneTro page
                        // keeps its own preview node, fed exactly as in the later selneTro branch.
                        // Otherwise the crop-init node shows the image.
                        if (displayOrigImage) {
                            if (torlaRexPage.visible) {
                                val torlaRexModel: LanvaVoMagnifierModel = selneTroGesture.magnifierModel
                                // The result file location may be null and is handed to both the
                                // check and the updater as it is.
                                val uiPageAsset: FileLocation? = torlaRexPage.getResultFileLocation()
                                val resultBrushSizeRatio: Float = torlaRexPage.brushSizeRatio
                                // Here the transform and the original-image flag are read from
                                // prjFile.renderModel, not from the RenderModel built above, as in
                                // the later selneTro branch.
                                val positionTransformModel = prjFile.renderModel.getPositionTransformModel()
                                val currentTab: Int = torlaRexPage.selneTroModel.currentTab
                                val isDisplayOrigImage = prjFile.renderModel.isDisplayOrigImage()

                                // The check and the updater take the same nine values, but the
                                // updater receives the menu distance before height, the reverse of
                                // the check. Any edit must keep each argument in the position its
                                // constructor expects.
                                selneTroPreviewNode.requestAsync(
                                    "submitData",
                                    AiRemoveChangeCheck(
                                        resultBrushSizeRatio,
                                        height,
                                        maxDisFromChildMenuMenuTopToScreenBottom,
                                        currentTab,
                                        selneTroPreviewNode,
                                        positionTransformModel,
                                        torlaRexModel,
                                        uiPageAsset,
                                        isDisplayOrigImage
                                    ),
                                    AiRemoveUpdater(
                                        resultBrushSizeRatio,
                                        maxDisFromChildMenuMenuTopToScreenBottom,
                                        height,
                                        currentTab,
                                        selneTroPreviewNode,
                                        positionTransformModel,
                                        torlaRexModel,
                                        uiPageAsset,
                                        isDisplayOrigImage
                                    )
                                )
                                cropTaskRunner.activateNode("EditPageSelneTroPreviewNode")

                            } else {
                                cropInitPreviewNode.submitData(
                                    height,
                                    maxDisFromChildMenuMenuTopToScreenBottom,
                                    renderModel.getPositionTransformModel()
                                )
                                cropTaskRunner.activateNode("EditPageCropInitImagePreviewNode")
                            }
                        } else if (FloatCompare.isEqual(renderModel.getMorphIntensity(), 1.0f)) {

                            // The frame menu is tested before the focus-slider check, so with
                            // operation 8 the frame node wins even while a focus drag is pending.
                            if (activeOperation == 8) { // frame menu
                                val transformModel: PositionTransformModel = renderModel.getPositionTransformModel()
                                settingsPanel1.framePreviewNode.submitData(
                                    height,
                                    maxDisFromChildMenuMenuTopToScreenBottom,
                                    transformModel
                                )
                                cropTaskRunner.activateNode("EditPageFramePreviewNode")
                            } else {
                                // The focus slider is dragged while hasPendingRestore is set; its value
                                // is apertureFocus until the drag ends and it reaches the aperture model.
                                val isFocalLengthEditing = lensState.hasPendingRestore
                                // While hasPendingRestore is set, the focal-length node is fed and
                                // every panel branch below is skipped, whatever panels are
                                // visible.
                                if (isFocalLengthEditing) {
                                    val focus: Float =
                                        if (isFocalLengthEditing) lensState.apertureFocus else lensState.apertureModel.getFocus()

                                    // The checker and the updater receive focus, height, menu
                                    // distance, node, transform and crop model in the same order,
                                    // so both work from the same values of this refresh.
                                    val cropModel: CropModel = renderModel.getCropModel()
                                    val transformModel: PositionTransformModel = renderModel.getPositionTransformModel()
                                    val node = settingsPanel1.focalLengthPreviewNode
                                    node.requestAsync(
                                        "submitData",
                                        FocalLengthChangeChecker(
                                            focus,
                                            height,
                                            maxDisFromChildMenuMenuTopToScreenBottom,
                                            node,
                                            transformModel,
                                            cropModel
                                        ),
                                        FocalLengthStateUpdater(
                                            focus,
                                            height,
                                            maxDisFromChildMenuMenuTopToScreenBottom,
                                            node,
                                            transformModel,
                                            cropModel
                                        )
                                    )

                                    cropTaskRunner.activateNode("FocalLengthPreviewNode")
                                } else {
                                    // From here the panels are tested in a fixed order and the
                                    // first match wins: the active HSL magnifier, then mask
                                    // editing, the HD page, prinoNex, reshape, selneTro, makeup,
                                    // body and manual beauty, with the crop-result node as the
                                    // fallback.
                                    val hslPage = editMenuHub.tuneHslPage
                                    if (hslPage.visible) {
                                        // While the HSL page is visible, the RenderModel's
                                        // transform is set to scale 1 with zero x and y offsets
                                        // before the chain below reads it. This happens whichever
                                        // branch then matches, including the fallback.
                                        renderModel.getPositionTransformModel().setScale(1.0f)
                                        renderModel.getPositionTransformModel().setOffsetXRatioOfInitAreaW(0.0f)
                                        renderModel.getPositionTransformModel().setOffsetYRatioOfInitAreaH(0.0f)
                                    }
                                    val canvasDisplayModel = gestureManager.hslMagnifierState
                                    val isCanvasActive = canvasDisplayModel.isTuneHslActive()
                                    // canvasArea is the same object as gestureManager, which is
                                    // editPageContext.canvasArea; both names are used below for
                                    // display rects and magnifier models.
                                    val canvasArea = gestureManager

                                    if (isCanvasActive && canvasDisplayModel.visible) {
                                        // A new HSLMagnifierModel is built on each refresh from
                                        // the canvas state. Its observe ratios are touch positions
                                        // divided by canvas sizes; for example, touchX 300 over
                                        // areaWidth 1200 gives an x ratio of 0.25.
                                        val tempMagnifierModel = HSLMagnifierModel()
                                        tempMagnifierModel.show = canvasDisplayModel.visible
                                        tempMagnifierModel.showPosType = canvasDisplayModel.showPosType
                                        tempMagnifierModel.observeXRatioInCanvas = canvasDisplayModel.touchX / canvasDisplayModel.areaWidth
                                        tempMagnifierModel.observeYRatioInCanvas = canvasDisplayModel.touchY / canvasDisplayModel.imageHeight

                                        val positionTransformModel = renderModel.getPositionTransformModel()
                                        // With no selected colour model the key falls back to an
                                        // empty string; the fallback branch at the end derives its
                                        // key the same way.
                                        val colorKey: String = hslPage.selectedColorModel?.paramKey ?: ""
                                        val isColorMaskShown: Boolean = hslPage.maskEditMode
                                        // The rectangle returned by getDisplayRect(null) is passed
                                        // as thumbnailRect to both the change condition and the
                                        // update task.
                                        val thumbnailRect: RectF = canvasArea.getDisplayRect(null)
                                        val isRealTime: Boolean = canvasDisplayModel.visible

                                        val node = settingsPanel1.hslMagnifierPreviewNode
                                        // The HSL magnifier check and the update task receive the
                                        // same nine values in the same order, including the
                                        // temporary magnifier model built above.
                                        node.requestAsync(
                                            "submitData",
                                            HSLMagnifierChangeCondition(
                                                node, height, maxDisFromChildMenuMenuTopToScreenBottom, positionTransformModel,
                                                colorKey, isColorMaskShown, thumbnailRect, tempMagnifierModel, isRealTime
                                            ),
                                            HSLMagnifierUpdateTask(
                                                node, height, maxDisFromChildMenuMenuTopToScreenBottom, positionTransformModel,
                                                colorKey, isColorMaskShown, thumbnailRect, tempMagnifierModel, isRealTime
                                            )
                                        )

                                        cropTaskRunner.activateNode("EditPageHSLMagnifierPreviewNode")
                                    } else if (editMenuHub.maskEditTab.visible) {
                                        // mask
                                        val maskEditTab = editMenuHub.maskEditTab
                                        // Both the region model and the mask id used below come
                                        // from maskEditTab.currentMaskInfo, so they describe the
                                        // same mask.
                                        val lanvaVoModel = maskEditTab.currentMaskInfo.lanvaVoModel
                                        val valvoVelModel: ValvoVelModel = renderModel.getTuneModel().getValvoVelModel()
                                        val cropModel: CropModel = renderModel.getCropModel()
                                        val readMaskSpType: Int = maskEditTab.readMaskSpType
                                        val currentTabName: String? = maskEditTab.currentTab

                                        // True only for read types 0 or 1 on the TAB_MASK_EDIT
                                        // tab. Type 1 on that tab gives true; type 2, any other
                                        // tab, or a null currentTab (which compares unequal) gives
                                        // false.
                                        val shallBeautyInternalCalcPrimaryMask =
                                            (readMaskSpType == 0 || readMaskSpType == 1) && "TAB_MASK_EDIT" == currentTabName

                                        // The sync node receives a new ValvoVelModel built from
                                        // the render model's, not the render model's own instance.
                                        val valvoVelModel_ = ValvoVelModel(valvoVelModel)
                                        // The valvoVel node gets the mask update but is not
                                        // activated; only the lanvaVo preview node fed next
                                        // becomes the active node.
                                        settingsPanel1.valvoVelNode.updateMask(
                                            valvoVelModel_,
                                            shallBeautyInternalCalcPrimaryMask
                                        )
                                        val lanvaVoMagnifierModel: LanvaVoMagnifierModel =
                                            lanvaVoModel.getLanvaVoMagnifierModel()
                                        val transformModel: PositionTransformModel = renderModel.getPositionTransformModel()
                                        val fixSelectedTab: Int = lanvaVoModel.getCurTab()
                                        val isShowMask: Boolean = lanvaVoModel.getShowMask()
                                        val maskId: String = maskEditTab.currentMaskInfo.id
                                        // This node is fed directly, not through a change check
                                        // and updater, with the magnifier, transform, tab, mask
                                        // flag, menu sizes, mask id and crop model.
                                        settingsPanel1.lanvaVoPagePreviewNode.submitLanvaVoData(
                                            lanvaVoMagnifierModel,
                                            transformModel,
                                            fixSelectedTab,
                                            isShowMask,
                                            height,
                                            maxDisFromChildMenuMenuTopToScreenBottom,
                                            maskId,
                                            cropModel
                                        )
                                        cropTaskRunner.activateNode("LanvaVoPagePreviewNode")
                                    } else if (editMenuHub.tuneHDPage.visible) {
                                        val transformModel: PositionTransformModel = renderModel.getPositionTransformModel()

                                        // The HD page's preview node is fed directly with height,
                                        // menu distance and the RenderModel's transform, the same
                                        // three values the frame, body and morph nodes get.
                                        settingsPanel1.renvoVoPreviewNode
                                            .submitData(
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                transformModel
                                            )

                                        cropTaskRunner.activateNode("EditPageRenvoVoPreviewNode")
                                    } else if (editMenuHub.prinoNexPresenter.visible) {
                                        // isMaskShowing follows the presenter's rangeDragging
                                        // flag, and toningId is the same selectedPointId submitted
                                        // to AppConfigManager earlier in this refresh.
                                        val prinoNexPage = editMenuHub.prinoNexPresenter
                                        val magnifierModel: LanvaVoMagnifierModel =
                                            gestureManager.prinoNexController.magnifier
                                        val transformModel: PositionTransformModel = renderModel.getPositionTransformModel()
                                        val isMaskShowing: Boolean = prinoNexPage.rangeDragging
                                        val toningId: Long = prinoNexPage.selectedPointId
                                        val cropModel: CropModel = renderModel.getCropModel()
                                        val prinoNexPreviewNode = settingsPanel1.prinoNexPreviewNode

                                        // As with selneTro, the sync task receives the menu
                                        // distance before height while the change check takes
                                        // height first; keep each constructor's expected order
                                        // when changing either.
                                        prinoNexPreviewNode.requestAsync(
                                            "submitData",
                                            LocalToningChangeCheck(
                                                prinoNexPreviewNode,
                                                magnifierModel,
                                                transformModel,
                                                isMaskShowing,
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                toningId,
                                                cropModel
                                            ),
                                            PrinoNexSyncTask(
                                                prinoNexPreviewNode,
                                                magnifierModel,
                                                transformModel,
                                                isMaskShowing,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                height,
                                                toningId,
                                                cropModel
                                            )
                                        )

                                        cropTaskRunner.activateNode("PrinoNexPreviewNode")
                                    } else if (editMenuHub.brariMexState.visible) {
                                        val lanvaVoMagnifierModel: LanvaVoMagnifierModel =
                                            // The reshape gesture's model is the project's reshape (BrariMex) model.
                                            prjFile.renderModel.getTuneModel().getTuneBeautyModel().brariMexModel
                                                .lanvaVoMagnifierModel
                                        // The reshape feed pairs the magnifier from the project's
                                        // own model with the transform of the RenderModel built
                                        // above. Its sync task also receives the menu distance
                                        // before height.
                                        val transformModel: PositionTransformModel = renderModel.getPositionTransformModel()

                                        val reShapePreviewNode = settingsPanel1.reShapePreviewNode
                                        reShapePreviewNode.requestAsync(
                                            "submitData",
                                            ReShapeDirtyCheck(
                                                reShapePreviewNode,
                                                lanvaVoMagnifierModel,
                                                transformModel,
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom
                                            ),
                                            ReShapeStateSyncTask(
                                                reShapePreviewNode,
                                                lanvaVoMagnifierModel,
                                                transformModel,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                height
                                            )
                                        )

                                        cropTaskRunner.activateNode("ReShapePreviewNode")
                                    } else if (torlaRexPage.visible) {
                                        // Same selneTro feed as in the original-image path above,
                                        // reached here only when no earlier panel in the chain is
                                        // visible.
                                        val torlaRexModel: LanvaVoMagnifierModel = selneTroGesture.magnifierModel
                                        val uiPageAsset: FileLocation? = torlaRexPage.getResultFileLocation()
                                        val resultBrushSizeRatio: Float = torlaRexPage.brushSizeRatio
                                        val positionTransformModel = prjFile.renderModel.getPositionTransformModel()
                                        val currentTab: Int = torlaRexPage.selneTroModel.currentTab
                                        val isDisplayOrigImage = prjFile.renderModel.isDisplayOrigImage()

                                        selneTroPreviewNode.requestAsync(
                                            "submitData",
                                            AiRemoveChangeCheck(
                                                resultBrushSizeRatio,
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                currentTab,
                                                selneTroPreviewNode,
                                                positionTransformModel,
                                                torlaRexModel,
                                                uiPageAsset,
                                                isDisplayOrigImage
                                            ),
                                            AiRemoveUpdater(
                                                resultBrushSizeRatio,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                height,
                                                currentTab,
                                                selneTroPreviewNode,
                                                positionTransformModel,
                                                torlaRexModel,
                                                uiPageAsset,
                                                isDisplayOrigImage
                                            )
                                        )
                                        cropTaskRunner.activateNode("EditPageSelneTroPreviewNode")
                                    } else if (editMenuHub.makeupPenPanel.visible) {
                                        // The yellow mask state goes to the makeup pen node first;
                                        // only the makeup preview node fed afterwards is
                                        // activated.
                                        val makeupPenPanel = editMenuHub.makeupPenPanel
                                        val makeupLayer: String = makeupPenPanel.yellowMaskState
                                        settingsPanel1.makeupPenNode.submitYellowMaskType(makeupLayer)

                                        val magnifierModel: LanvaVoMagnifierModel
                                        // In erase mode the erase magnifier is used and forced to
                                        // show; in pen mode the pen magnifier is passed with its
                                        // show flag as it is.
                                        if (makeupPenPanel.isEraseMode) {
                                            magnifierModel = gestureManager.makeupEraseMagnifierModel
                                            magnifierModel.setShow(true)
                                        } else {
                                            magnifierModel = gestureManager.makeupPenMagnifierModel
                                        }

                                        val positionTransformModel = prjFile.renderModel.getPositionTransformModel()
                                        val makeupPreviewNode = settingsPanel1.makeupPreviewNode
                                        makeupPreviewNode.requestAsync(
                                            "submitData",
                                            MakeupChangeCheck(
                                                makeupPreviewNode,
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                positionTransformModel,
                                                magnifierModel
                                            ),
                                            MakeupPreviewUpdater(
                                                makeupPreviewNode,
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                positionTransformModel,
                                                magnifierModel
                                            )
                                        )

                                        cropTaskRunner.activateNode("EditPageMakeupPreviewNode")

                                    } else if (editMenuHub.bodyEditState.visible) {
                                        // The face count comes from the beauty model, while the
                                        // body model, mode and area come from the body tune model
                                        // and the body edit state.
                                        val tuneBodyModel: TuneBodyModel = renderModel.getTuneModel().getTuneBodyModel()
                                        val detectedFaceCount: Int = renderModel.getTuneModel().getTuneBeautyModel().faceCount
                                        // The edit mode is passed as its enum name and the current
                                        // parameter id as its string form; both the check and the
                                        // updater get these strings.
                                        val bodyEditMode: String = editMenuHub.bodyEditState.mode.name
                                        val currentEditBodyArea: String = editMenuHub.bodyEditState.currentParamId().toString()

                                        // update the body model
                                        val node = settingsPanel1.tuneBodyNormalRenderNode
                                        // The body model goes to the normal render node through a
                                        // check and updater pair, but the node activated is
                                        // bodyPreviewNode, which is fed directly below.
                                        val check = BodyModelChangeCheck(node, tuneBodyModel, detectedFaceCount, bodyEditMode, currentEditBodyArea)
                                        val runnable = BodyModelUpdater(node, tuneBodyModel, detectedFaceCount, bodyEditMode, currentEditBodyArea)
                                        node.requestAsync("submitData", check, runnable)

                                        val transformModel: PositionTransformModel = prjFile.renderModel.getPositionTransformModel()

                                        settingsPanel1.bodyPreviewNode
                                            .submitData(
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                transformModel
                                            )

                                        cropTaskRunner.activateNode("EditPageBodyPreviewNode")
                                    } else if (editMenuHub.manualBeautyPage.visible) {
                                        val manualBeautyPage = editMenuHub.manualBeautyPage
                                        // Each region model is copied into a new LanvaVoModel in
                                        // a new map. The node then holds instances separate from
                                        // those the page keeps editing.
                                        val lanvaVoModelMap = HashMap<Int, LanvaVoModel>()
                                        for ((portion, srcModel) in manualBeautyPage.lanvaVoModels) {
                                            val newModel = LanvaVoModel()
                                            newModel.copyValueFrom(srcModel)
                                            lanvaVoModelMap.put(portion, newModel)
                                        }

                                        // The HashMap copy constructor gives the node a new map
                                        // holding the same entries, so later additions or removals
                                        // in the page's strengths map do not change the map handed
                                        // over.
                                        val diymList = HashMap(manualBeautyPage.strengths)
                                        // The region being edited is the selected item's param id
                                        // (the render node shows that region's mask); -1 when no
                                        // listed item is selected.
                                        val curEditingMode: Int =
                                            if (!manualBeautyPage.hasCurrentItem()) -1 else manualBeautyPage.selectedId

                                        // The render node gets the copied region models, the
                                        // copied strengths, the editing id and the RenderModel's
                                        // beauty model; the preview node fed next gets only the
                                        // transform and the magnifier.
                                        val beautyModel: TuneBeautyModel = renderModel.getTuneModel().getTuneBeautyModel()

                                        settingsPanel1.tuneManualBeautyRenderNode.submitData(
                                            lanvaVoModelMap,
                                            diymList,
                                            curEditingMode,
                                            beautyModel
                                        )

                                        val transformModel: PositionTransformModel = renderModel.getPositionTransformModel()
                                        val magnifierModel: LanvaVoMagnifierModel =
                                            gestureManager.manualBeautyMagnifierModel

                                        val manualBeautyPreviewNode = settingsPanel1.manualBeautyPreviewNode
                                        // The manual beauty check and updater receive identical
                                        // arguments in the same order, with the magnifier taken
                                        // from the gesture manager rather than from the page.
                                        manualBeautyPreviewNode.requestAsync(
                                            "submitData",
                                            ManualBeautyChangeCheck(
                                                manualBeautyPreviewNode,
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                transformModel,
                                                magnifierModel
                                            ),
                                            ManualBeautyPreviewUpdater(
                                                manualBeautyPreviewNode,
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                transformModel,
                                                magnifierModel
                                            )
                                        )

                                        cropTaskRunner.activateNode("EditPageManualBeautyPreviewNode")
                                    } else {
                                        // Fallback when no panel matched: the crop-result node
                                        // gets the transform, HSL colour key, mask-edit flag and
                                        // display rect through a dirty check and a state updater
                                        // built from the same seven values.
                                        val positionTransformModel = renderModel.getPositionTransformModel()
                                        val colorKey: String = hslPage.selectedColorModel?.paramKey ?: ""
                                        val isColorMaskShown: Boolean = hslPage.maskEditMode
                                        val thumbnailRect: RectF = canvasArea.getDisplayRect(null)

                                        val cCheck =
                                            CropDirtyCheck(
                                                cropResultPreviewNode,
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                positionTransformModel,
                                                colorKey,
                                                isColorMaskShown,
                                                thumbnailRect
                                            )
                                        val cUpdat =
                                            CropStateUpdater(
                                                cropResultPreviewNode,
                                                height,
                                                maxDisFromChildMenuMenuTopToScreenBottom,
                                                positionTransformModel,
                                                colorKey,
                                                isColorMaskShown,
                                                thumbnailRect
                                            )
                                        cropResultPreviewNode.requestAsync("submitData", cCheck, cUpdat)
                                        cropTaskRunner.activateNode("EditPageCropResultPreviewNode")
                                    }
                                }
                            }
                        } else {
                            // Any morph intensity other than 1 lands here, and the morph preview
                            // node is fed directly with height, menu distance and the
                            // RenderModel's transform.
                            val transformModel: PositionTransformModel = renderModel.getPositionTransformModel()
                            settingsPanel1.morphPreviewNode.submitData(
                                height,
                                maxDisFromChildMenuMenuTopToScreenBottom,
                                transformModel
                            )
                            cropTaskRunner.activateNode("EditPageMorphPreviewNode")
                        }
                    }
                }
            }
            // Runs for every call that passed the opening guards, including when no activity was
            // found, and uses the settings panel read first rather than the one read again above.
            settingsPanel.cropTaskRunner.requestRender()
        }
    }
}
