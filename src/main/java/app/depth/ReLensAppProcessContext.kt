package app.depth

import app.crop.CropTaskRunner
import app.dispatch6.CallbackDispatcher
import app.dispatch7.MediaDispatcher
import androidx.media3.common.NodeLinkLensUpdater
import androidx.media3.common.NodeLinkIrisCallback
import util.SwitchDispatcher
import animation.DepthPerspectiveRenderNode
import animation.PerspectiveRenderNode
import app.beauty.preset.FinalDepthImageNode
import app.page.preview.LanvaVoThumbNode
import app.preview2.BitmapPreviewNode
import app.preview2.CropResultPreviewNode
import app.preview2.DepthPreviewNode
import app.preview2.HSLMagnifierPreviewNode
import app.preview2.LanvaVoPagePreviewNode
import app.preview2.Depth2DScenePreviewNode
import app.preview2.Depth3DPreviewNode
import app.preview2.MakeupPreviewNode
import app.preview2.ManualBeautyPreviewNode
import app.preview2.PrinoNexPreviewNode
import app.preview2.MorphBlurRenderNode
import app.preview2.ReShapePreviewNode
import app.preview2.SelneTroPreviewNode
import app.preview2.SimplePreviewNode2
import app.render.graph.EglContextHolder
import app.render.graph.GraphNode
import app.selneTro.BodySlimFilter
import app.selneTro.BriraRiaRenderNode
import app.dorvatix.GenerateDorvaTix
import app.selneTro.ColorLabRenderNode
import app.selneTro.CyneVelRenderNode
import app.selneTro.DrateTecNode
import app.selneTro.LanvaVoRenderer
import app.selneTro.LowLightEnhanceNode
import app.selneTro.MakeupPenRenderNode
import app.selneTro.PrinoNexNode
import app.selneTro.SelneTroMaskNode
import app.selneTro.TuneBeautyRenderNode
import app.selneTro.TuneFilterNode
import app.selneTro.TuneFlareNode
import app.selneTro.TuneRegionMaskNode
import app.selneTro.TuneReshapeRenderNode
import app.selneTro.ValvoVelNode
import app.selneTro.VisualizeTuneRegionNode
import depth.fix.RalriLioBaseNode
import app.tune2.TuneZendaTiaNode
import app.velvanix.node.EditFlashNode
import app.velvanix.node.FishEyeLensNode
import app.velvanix.node.FocusAndLensRenderNode
import app.velvanix.node.FocalLengthPreviewNode
import app.velvanix.node.LensFilterRenderNode
import app.velvanix.node.LowLevelBlurNode
import app.velvanix.node.OneClickPresetLutNode
import app.velvanix.node.RadialBlurNode
import app.velvanix.node.VelvaNixNode
import app.velvanix.node.FocusDepthTexPreprocessNode
import app.beauty.preset.PrjFileInfoNode
import app.frame.render.ExtendedTaskParams
import app.prjfile.save.NewPrjFileBuildNode
import app.edit.render.PostRenderNode
import app.edit.render.ViewRenderNode
import app.edit.render.CropResultDecodeNode
import app.edit.render.FrameRenderNodeVariantA
import app.edit.render.FrameRenderNodeVariantB
import com.weltetec.depthEditor.app.page.cyriLix.render.CropNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CropPreviewNode
import android.view.SurfaceHolder
import android.view.SurfaceView
import export.CropExportNode
import export.DefaultExportNode
import pool.Supplier2
import preview.BaseRenderNode
import process.BaseProcessContext

/**
 * The edit page's render graph: one node a stage, each built with this context, and registered
 * by [initNodes] when [start] runs. PageNavigator creates and starts it once and stops it on
 * release.
 */
class ReLensAppProcessContext : BaseProcessContext("ReLensAppProcessContext", EglContextHolder()) {

    @JvmField val preferences = OptimizationDepthNode(this)
    @JvmField val finalDepthNodeHelper = FinalDepthImageNode(this)
    @JvmField val saveDepthImgNode = SubmitDataNode(this, "SaveDepthImgNode")
    @JvmField val tuneHdrRenderNode2 = ImportImgInfoNode(this)
    /** The HDR page's low-light enhance node (TuneHdrPageContext submits to it). */
    @JvmField val processNode = LowLightEnhanceNode(this, "LowLightEnhanceNode")
    /** The denoise tune menu's node (DenoiseMenuState submits the original file to it). */
    @JvmField val briraRiaRenderNode = BriraRiaRenderNode(this)
    /** The LaMa portrait task's generation step (DeferredRunnable kind 17 submits its paths to it). */
    @JvmField val envFlags = GenerateDorvaTix(this)
    @JvmField val imageResizeNode = ImageResizeNode(this)
    /**
     * The original image's depth map and faces (OrigImageAndDepthNode): the focus point, the face
     * frames, the depth map's size, and the depth file it loads (submitSubjectPath).
     */
    @JvmField val origImageNode = ImportImgInfoNodeImpl(this)
    /**
     * Builds the project file of the imported image (NewPrjFileBuildNode); its result is the
     * built project, which the edit-page load, the depth analysis and the debug rebuild wait for.
     */
    @JvmField val loadNode = NewPrjFileBuildNode(this)
    @JvmField val lowLevelBlurNode = LowLevelBlurNode(this)
    @JvmField val lensFilterNode = LensFilterRenderNode(this)
    @JvmField val apertureNode = FocusAndLensRenderNode(this)
    @JvmField val radialBlurNode = RadialBlurNode(this)
    @JvmField val fishEyeNode = FishEyeLensNode(this)
    @JvmField val morphNode = MorphBlurRenderNode(this)
    @JvmField val flashNode = EditFlashNode(this)
    @JvmField val oneClickNode = OneClickPresetLutNode(this)
    @JvmField val perspectiveNode = DepthPerspectiveRenderNode(this)
    @JvmField val perspectiveTuneEffectNode = PerspectiveRenderNode(this)
    @JvmField val colorEditEffectNode = DrateTecNode(this)
    @JvmField val beautyValueNode = TuneReshapeRenderNode(this)
    @JvmField val solvoVexNode = VelvaNixNode(this)
    @JvmField val selneTroNode = SelneTroMaskNode(this)
    @JvmField val valvoVelNode = ValvoVelNode(this)
    @JvmField val prinoNexNode = PrinoNexNode(this)
    @JvmField val lanvaVoThumbNode = LanvaVoThumbNode(this)
    @JvmField val depth2DScenePreviewNode = Depth2DScenePreviewNode(this)
    @JvmField val makeupPreviewNode = MakeupPreviewNode(this)
    @JvmField val reShapePreviewNode = ReShapePreviewNode(this)
    @JvmField val selneTroPreviewNode = SelneTroPreviewNode(this)
    @JvmField val colorLabNode = ColorLabRenderNode(this)
    @JvmField val beautyNode = TuneBeautyRenderNode(this)
    @JvmField val overlayNode = CyneVelRenderNode(this)
    @JvmField val flareNode = TuneFlareNode(this)
    @JvmField val makeupPenNode = MakeupPenRenderNode(this)
    @JvmField val tuneBodyNormalRenderNode = BodySlimFilter(this, "TuneBodyNormalRenderNode")
    /** The manual beauty page's regions and intensities (the preview surface submits them). */
    @JvmField val tuneManualBeautyRenderNode = LanvaVoRenderer(this, "TuneManualBeautyRenderNode")
    @JvmField val tuneFilterNode = TuneFilterNode(this)
    @JvmField val switchNodeHelper = TuneRegionMaskNode(this)
    @JvmField val tuneRegionNode = TuneZendaTiaNode(this)
    @JvmField val regionVisualizerNode = VisualizeTuneRegionNode(this)
    @JvmField val exportResultNode = CropExportNode(this, "ExportResultNode")
    @JvmField val valvoVelThumbExportNode = DefaultExportNode(this, "ValvoVelThumbExportNode")
    /** The result page's re-export (ResultFensaTec.showFensaTec submits it). */
    @JvmField val resultPageReExportNode = ViewRenderNode(this, "ResultPageReExportNode")
    /** The result page's crop export; its outputPath3 is the saved crop that the HD repair opens. */
    @JvmField val settingItem = CropExportNode(this, "CropExportNode")
    @JvmField val depth3DPreviewNode = Depth3DPreviewNode(this)
    @JvmField val cropResultPreviewNode = CropResultPreviewNode(this)
    @JvmField val focalLengthPreviewNode = FocalLengthPreviewNode(this)
    @JvmField val focusNode = FocusDepthTexPreprocessNode(this)
    @JvmField val projectIdNode = PrjFileInfoNode(this)
    /** The frame node; with enabled5 set (the AIGC mark) it draws the mark over its output. */
    @JvmField val frameRenderNode = PostRenderNode(this, "FrameRenderNode")
    @JvmField val cropRenderResultNode = CropNode(this, "CropRenderResultNode")
    @JvmField val cropOrigImageNode = CropNode(this, "CropOrigImageNode")
    @JvmField val cropInitImageNode = CropNode(this, "CropInitImageNode")
    /** The depth fix's crop (RalriLioBaseNode, a CropPageBase); the 2D depth preview submits its crop model. */
    @JvmField val ralriLioCropNode = RalriLioBaseNode(this, "RalriLioCropNode")
    /** The crop page's preview (CropActivity submits its crop model and activates it). */
    @JvmField val cropPagePreviewNode = CropPreviewNode(this, "CropPagePreviewNode")
    /** The result page's input: the saved result (or its HD repair) decoded within a pixel count. */
    @JvmField val resultPageCropResultDecodeNode = CropResultDecodeNode(this)
    /** The result page's previews: the saved result, and the original image while none is saved. */
    @JvmField val resultPageNormalPreviewNode = FrameRenderNodeVariantA(this, "ResultPageNormalPreviewNode")
    @JvmField val resultPageOrigImagePreviewNode = FrameRenderNodeVariantB(this, "ResultPageOrigImagePreviewNode")

    /**
     * The edit page's main preview: the loaded project's render on the preview surface. Its load
     * progress tells the openers of the edit page (depth analysis, mode switch, one-click preset)
     * that the project shows: they ask it with notifyUnknownResult(handler), right after asking
     * [previewSwitch] with no handler.
     */
    @JvmField val editPagePreviewNode = DepthPreviewNode(this, "EditPagePreviewNode")
    /**
     * The edit page's other preview: the newest bitmap of the edit history (TorroRia) when one is
     * kept, else the render; the sub-edit tools show it ([switchToSubEditNode]).
     */
    @JvmField val previewSwitch = BitmapPreviewNode(this, "EditPagePreviewSwitchNode")

    /**
     * The edit page's plain previews that the preview surface submits its offsets and transform to
     * and activates by name: the original image while comparing (and in the crop menu), the frame
     * menu, the RenvoVo page, the body menu and a morph intensity other than 1.
     */
    @JvmField val cropInitPreviewNode = SimplePreviewNode2(this, "EditPageCropInitImagePreviewNode")
    @JvmField val framePreviewNode = SimplePreviewNode2(this, "EditPageFramePreviewNode")
    @JvmField val renvoVoPreviewNode = SimplePreviewNode2(this, "EditPageRenvoVoPreviewNode")
    @JvmField val bodyPreviewNode = SimplePreviewNode2(this, "EditPageBodyPreviewNode")
    @JvmField val morphPreviewNode = SimplePreviewNode2(this, "EditPageMorphPreviewNode")
    /** The manual beauty page's preview; the preview surface submits its magnifier with the transform. */
    @JvmField val manualBeautyPreviewNode = ManualBeautyPreviewNode(this)
    /** The local toning page's preview; the preview surface submits its magnifier, mask flag, point and crop. */
    @JvmField val prinoNexPreviewNode = PrinoNexPreviewNode(this)
    /** The HSL magnifier's preview; the preview surface submits the HSL page's colour and the magnifier. */
    @JvmField val hslMagnifierPreviewNode = HSLMagnifierPreviewNode(this)
    /** The mask edit page's preview; the preview surface submits the editing mask's data. */
    @JvmField val lanvaVoPagePreviewNode = LanvaVoPagePreviewNode(this)

    /** The lens steps that PageNavigator.initSettingsPanel switches by unlock state (no render step of their own). */
    @JvmField val lensDefaultParameterProcManager = SwitchOnlyNode(this, "LensDefaultParameterProcManager")
    @JvmField val addLensNodeProcess = SwitchOnlyNode(this, "AddLensNodeProcess")
    @JvmField val deleteLensNodeProcess = SwitchOnlyNode(this, "DeleteLensNodeProcess")
    @JvmField val adjustDepthNodeProcess = SwitchOnlyNode(this, "AdjustDepthNodeProcess")
    @JvmField val moveLensNodeProcess = SwitchOnlyNode(this, "MoveLensNodeProcess")
    @JvmField val scaleRotateLensNodeProcess = SwitchOnlyNode(this, "ScaleRotateLensNodeProcess")
    @JvmField val adjustFocusNodeProcess = SwitchOnlyNode(this, "AdjustFocusNodeProcess")
    @JvmField val glassLensParameterProcManager = SwitchOnlyNode(this, "GlassLensParameterProcManager")
    @JvmField val glassParameterProcManager = SwitchOnlyNode(this, "GlassParameterProcManager")
    @JvmField val tintedLensParameterProcManager = SwitchOnlyNode(this, "TintedLensParameterProcManager")
    @JvmField val tintedParameterProcManager = SwitchOnlyNode(this, "TintedParameterProcManager")

    /** The preview surface's holder; its views hand it their surface callbacks. */
    @JvmField val previewSurfaceHandler = PreviewSurfaceHandler()

    /** The edit page's preview nodes; the preview surface activates one and asks it to render. */
    @JvmField val cropTaskRunner = CropTaskRunner()

    /** The result page export's start gate (ExportProgressController adds its submit step and starts it). */
    @JvmField val cropRunner = app.resultexport.CropRunner()

    /** Set once the result page's quit dialog has cancelled the export on this context; nothing reads it. */
    @JvmField var closed = false

    /** Takes the RalriLio magnifier's touch points (app.tutorial2.TouchDispatcher hands them on). */
    @JvmField val gestureHandler = GestureHandler()

    class GestureHandler {
        fun onTouch(x: Float, y: Float, callback: Any) {
            // Nothing in the program shows what the graph does with a magnifier point.
        }
    }

    override fun initNodes() {
        registerNode(preferences)
        registerNode(finalDepthNodeHelper)
        registerNode(saveDepthImgNode)
        registerNode(tuneHdrRenderNode2)
        registerNode(processNode)
        registerNode(briraRiaRenderNode)
        registerNode(envFlags)
        registerNode(imageResizeNode)
        registerNode(origImageNode)
        registerNode(loadNode)
        registerNode(lowLevelBlurNode)
        registerNode(lensFilterNode)
        registerNode(apertureNode)
        registerNode(radialBlurNode)
        registerNode(fishEyeNode)
        registerNode(morphNode)
        registerNode(flashNode)
        registerNode(oneClickNode)
        registerNode(perspectiveNode)
        registerNode(perspectiveTuneEffectNode)
        registerNode(colorEditEffectNode)
        registerNode(beautyValueNode)
        registerNode(solvoVexNode)
        registerNode(selneTroNode)
        registerNode(valvoVelNode)
        registerNode(prinoNexNode)
        registerNode(lanvaVoThumbNode)
        registerNode(depth2DScenePreviewNode)
        registerNode(makeupPreviewNode)
        registerNode(reShapePreviewNode)
        registerNode(selneTroPreviewNode)
        registerNode(colorLabNode)
        registerNode(beautyNode)
        registerNode(overlayNode)
        registerNode(flareNode)
        registerNode(makeupPenNode)
        registerNode(tuneBodyNormalRenderNode)
        registerNode(tuneManualBeautyRenderNode)
        registerNode(tuneFilterNode)
        registerNode(switchNodeHelper)
        registerNode(tuneRegionNode)
        registerNode(regionVisualizerNode)
        registerNode(exportResultNode)
        registerNode(valvoVelThumbExportNode)
        registerNode(resultPageReExportNode)
        registerNode(settingItem)
        registerNode(depth3DPreviewNode)
        registerNode(cropResultPreviewNode)
        registerNode(focalLengthPreviewNode)
        registerNode(focusNode)
        registerNode(projectIdNode)
        registerNode(frameRenderNode)
        registerNode(cropRenderResultNode)
        registerNode(cropOrigImageNode)
        registerNode(cropInitImageNode)
        registerNode(ralriLioCropNode)
        registerNode(cropPagePreviewNode)
        registerNode(resultPageCropResultDecodeNode)
        registerNode(resultPageNormalPreviewNode)
        registerNode(resultPageOrigImagePreviewNode)
        registerNode(editPagePreviewNode)
        registerNode(previewSwitch)
        registerNode(cropInitPreviewNode)
        registerNode(framePreviewNode)
        registerNode(renvoVoPreviewNode)
        registerNode(bodyPreviewNode)
        registerNode(morphPreviewNode)
        registerNode(manualBeautyPreviewNode)
        registerNode(prinoNexPreviewNode)
        registerNode(hslMagnifierPreviewNode)
        registerNode(lanvaVoPagePreviewNode)

        // Each preview node gets its own request code.
        cropTaskRunner.addNode(depth2DScenePreviewNode, nextCode())
        cropTaskRunner.addNode(depth3DPreviewNode, nextCode())
        cropTaskRunner.addNode(cropResultPreviewNode, nextCode())
        cropTaskRunner.addNode(makeupPreviewNode, nextCode())
        cropTaskRunner.addNode(selneTroPreviewNode, nextCode())
        cropTaskRunner.addNode(focalLengthPreviewNode, nextCode())
        cropTaskRunner.addNode(reShapePreviewNode, nextCode())
        cropTaskRunner.addNode(cropPagePreviewNode, nextCode())
        cropTaskRunner.addNode(resultPageNormalPreviewNode, nextCode())
        cropTaskRunner.addNode(resultPageOrigImagePreviewNode, nextCode())
        cropTaskRunner.addNode(editPagePreviewNode, nextCode())
        cropTaskRunner.addNode(previewSwitch, nextCode())
        cropTaskRunner.addNode(cropInitPreviewNode, nextCode())
        cropTaskRunner.addNode(framePreviewNode, nextCode())
        cropTaskRunner.addNode(renvoVoPreviewNode, nextCode())
        cropTaskRunner.addNode(bodyPreviewNode, nextCode())
        cropTaskRunner.addNode(morphPreviewNode, nextCode())
        cropTaskRunner.addNode(manualBeautyPreviewNode, nextCode())
        cropTaskRunner.addNode(prinoNexPreviewNode, nextCode())
        cropTaskRunner.addNode(hslMagnifierPreviewNode, nextCode())
        cropTaskRunner.addNode(lanvaVoPagePreviewNode, nextCode())

        // The edit graph's links, as the first commit's output visitors name them (each case casts
        // one upstream output and one downstream node of this graph); the CyriLix and ElvoLia
        // graphs link the same way. Pairs whose node class stands more than once here are left.
        tuneRegionNode.linkFrom(projectIdNode, CallbackDispatcher(16))
        perspectiveTuneEffectNode.linkFrom(lowLevelBlurNode, CallbackDispatcher(17))
        overlayNode.linkFrom(switchNodeHelper, CallbackDispatcher(18))
        finalDepthNodeHelper.linkFrom(projectIdNode, CallbackDispatcher(21))
        tuneBodyNormalRenderNode.linkFrom(makeupPenNode, CallbackDispatcher(0))
        // The colour edit node feeds the body node (SwitchDispatcher 9) only while the manual beauty
        // page shows: ManualBeautyPage.onShown switches it in, resetEditorRegions back.
        preferences.linkFrom(tuneHdrRenderNode2, SwitchDispatcher(11))
        oneClickNode.linkFrom(tuneFilterNode, SwitchDispatcher(12))
        fishEyeNode.linkFrom(radialBlurNode, SwitchDispatcher(13))
        makeupPreviewNode.linkFrom(colorEditEffectNode, SwitchDispatcher(14))
        flareNode.linkFrom(lensFilterNode, SwitchDispatcher(0))
        resultPageOrigImagePreviewNode.linkFrom(imageResizeNode, MediaDispatcher(9))
        imageResizeNode.linkFrom(tuneHdrRenderNode2, MediaDispatcher(10))
        perspectiveTuneEffectNode.linkFrom(valvoVelNode, MediaDispatcher(11))
        regionVisualizerNode.linkFrom(perspectiveTuneEffectNode, MediaDispatcher(12))
        morphNode.linkFrom(fishEyeNode, MediaDispatcher(13))
        reShapePreviewNode.linkFrom(fishEyeNode, MediaDispatcher(15))
        apertureNode.linkFrom(focusNode, NodeLinkIrisCallback(9))
        flashNode.linkFrom(oneClickNode, NodeLinkIrisCallback(10))
        finalDepthNodeHelper.linkFrom(preferences, NodeLinkIrisCallback(13))
        lensFilterNode.linkFrom(tuneHdrRenderNode2, NodeLinkLensUpdater(10))
        // A new project: the imported image (its media, decoded picture and texture) goes to the
        // depth step; the project build takes the image's file and the depth that step answers
        // (its bitmap and source level). Every opener of a new project waits on loadNode.
        origImageNode.linkFrom(tuneHdrRenderNode2, GraphNode.NodeVisitor<ImportImgInfoNode.ImportResult, OrigImageAndDepthNode> { out, node ->
            node.imageFile = out.sourceInfo
            node.depthFile = out.targetInfo
            node.origBitmap = out.targetBitmap
            node.inputTexture = out.sourceTexture
        })
        loadNode.linkFrom(tuneHdrRenderNode2, GraphNode.NodeVisitor<ImportImgInfoNode.ImportResult, NewPrjFileBuildNode> { out, node ->
            node.fileLocation = out.sourceLocation
        })
        loadNode.linkFrom(origImageNode, GraphNode.NodeVisitor<OrigImageAndDepthNode.OutputData, NewPrjFileBuildNode> { out, node ->
            node.bitmap = out.origDepthBitmap
            node.sourceLevel = out.depthSource
        })
    }

    /** Makes the edit page's main preview ([editPagePreviewNode]) the one the surface shows. */
    fun switchToMainEditNode() = cropTaskRunner.activateNode(editPagePreviewNode.nodeId)

    /** Makes the sub-edit preview ([previewSwitch]) the one the surface shows. */
    fun switchToSubEditNode() = cropTaskRunner.activateNode(previewSwitch.nodeId)

    /**
     * Puts every node back in its first state before another project is opened in this graph:
     * the same release as [release]; the graph, its thread and its EGL context stay.
     */
    fun reset() = release()

    /**
     * Frees what the nodes own (each node's output and its own resources) on the process thread,
     * after the tasks already queued. The context stays started: [stop] ends it.
     */
    fun release() {
        val all = ArrayList(nodes.values)
        postTask(0, Runnable { for (node in all) node.release() }, false)
    }

    /** Drops the preview render requests still queued (each preview node's own request code). */
    fun stopRender() {
        for (code in cropTaskRunner.codes.values) handler.removeMessages(code)
    }

    /** Frees the idle framebuffers of the process thread's texture pool. */
    fun clearCaches() {
        postTask(0, Runnable { environment.context.release() }, false)
    }

    /** Gives every render node the preview surface's size and a write framebuffer of that size. */
    inner class PreviewSurfaceHandler {
        fun onSurfaceCreated(view: SurfaceView, holder: SurfaceHolder) = onSurfaceChanged(view, holder)

        fun onSurfaceChanged(view: SurfaceView, holder: SurfaceHolder) {
            val frame = holder.surfaceFrame
            setSurfaceSize(frame.width(), frame.height())
        }

        fun onSurfaceDestroyed(view: SurfaceView) = setSurfaceSize(0, 0)

        private fun setSurfaceSize(width: Int, height: Int) = CropTaskRunner.resizeWriteFbs(nodes.values, width, height)
    }
}
