/*
 * Sends a project's render settings into the node graph held by the PageNavigator settings panel.
 * resubmitProject and submitLoadedProject register the project id and refresh the export options.
 * They then build a RenderModel and call submitProjectState, followed by submitPrinoNexModel.
 * refreshPreviewState and saveValvoVel first call registerEditCallbacks, then set size levels and
 * aperture parameters and queue an export. Most node updates go through requestAsync with a label,
 * a check object and an apply object built from the same values. The isUnlocked feature flag
 * decides which nodes are fed, and the export resolution picked on the shared ExportSettingModel
 * is read again when frame and export sizes are worked out.
 */
package app.depth

import android.text.TextUtils
import android.util.Log
import androidx.activity.TaggedRunnable
import androidx.camera.camera2.internal.compat.TwoArgTaskRunnable
import androidx.camera.camera2.internal.compat.SmallTaskRunnable
import androidx.media3.exoplayer.DeferredTaskRunnable
import app.selneTro.BeautyModelChangeCheck
import app.selneTro.BodyModelChangeCheck
import app.selneTro.BodyModelUpdater
import app.selneTro.PortraitMakeupChangeCheck
import app.selneTro.TuneRegionChangeSupplier
import app.selneTro.ValueCopyTask
import app.selneTro.ValueSupplier
import app.velvanix.node.FloatSetter
import app.velvanix.node.FloatSupplier
import app.velvanix.node.LowLevelBlurChecker
import app.velvanix.node.LowLevelBlurUpdater
import app.velvanix.node.ParamChangeCheck
import app.velvanix.node.ParamChangeUpdater
import app.velvanix.node.RadialBlurChangeCheck
import app.velvanix.node.SwitchSupplier
import app.base.PageNavigator
import app.base.PresetChangeCheck
import app.beauty.preset.SyncCheckSupplier
import app.beauty.preset.SyncListRunnable
import app.camera.callback.TaskRunnable
import app.camera.recipe.RecipeTaskRunnable
import app.dispatch2.TaskDispatcher
import app.dispatch3.TaskRunnable2
import app.dispatch6.CallbackTask
import app.dispatch6.SwitchTask
import app.dispatch6.SwitchTask2
import app.dispatch6.TaskRunnable4
import app.dispatch6.TaskRunnable6
import app.export.ExportSettingModel
import app.preference.PreferenceStore
import app.frame.config.FrameListConfig
import app.frame.render.ApplyParamsTask
import app.frame.render.ChangeChecker
import app.geometry.GeometryUtils
import app.preview2.MorphAmountSetter
import app.preview2.MorphChangeCheck
import app.prjfile.save.ProjectFileManager
import app.render.check.ValueChangedSupplier
import util.MainThread
import app.util.image.ImageSizes
import app.watermark3.WatermarkExifModel
import album.TaskResultConsumer
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.PreviewTask
import com.weltetec.depthEditor.app.page.cyriLix.render.ChangeCheckSupplier
import com.weltetec.depthEditor.app.page.cyriLix.render.EditChangeChecker
import com.weltetec.depthEditor.app.page.cyriLix.render.ModelChangeCheck
import com.weltetec.depthEditor.app.page.cyriLix.render.ToneChangeChecker
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.vavcomposition.utils.file.FileLocation
import tracking.ByteBufferEncoder
import export.ExportFileNames

/**
 * Pushes project and render-model state into the settings panel's render nodes. Every entry point
 * except submitPrinoNexModel asserts the main thread and returns silently when settingsPanel is
 * null.
 */
object AppConfigManager {

    /**
     * Walks the nodes under the aperture node and the low-level blur node with their consumers.
     * This is called first by refreshPreviewState and saveValvoVel.
     */
    @JvmStatic
    fun registerEditCallbacks() {
        // The panel is read before the thread assertion, so the assertion still runs even when the
        // panel is null.
        val settings = PageNavigator.Holder.instance.settingsPanel
        MainThread.assertMainThread()
        if (settings == null) return
        val apertureNode = settings.apertureNode
        // Each walk starts from the node's own nodeId and runs inside its own context, so the two
        // walks do not depend on each other.
        apertureNode.context.forEachNode(apertureNode.nodeId, MarkReadyConsumerAlt())
        val lowLevelBlurNode = settings.lowLevelBlurNode
        lowLevelBlurNode.context.forEachNode(lowLevelBlurNode.nodeId, ModeConsumer(0))
    }

    /**
     * Copies the whole render model into every settings node: subject extraction first, then the
     * flag-dependent effect nodes, then the shared tone, crop, preset, body, frame and morph
     * nodes. It ends by resetting and re-marking the color lab node's ready state. resubmitProject
     * and submitLoadedProject reach it with a RenderModel newly built from the project file.
     */
    @JvmStatic
    fun submitProjectState(prjFileModel: PrjFileModel, renderModel: RenderModel) {
        val settings = PageNavigator.Holder.instance.settingsPanel
        MainThread.assertMainThread()
        if (settings == null) return
        val exportSettingModel = ExportSettingModel.Holder.instance
        val mediaMetadata = prjFileModel.origFileMmd
        // The export options are narrowed to the source dimensions before autoSelectResolution
        // runs, so the automatic pick is made among the options that are still allowed.
        exportSettingModel.updateOptionAvailability(mediaMetadata.width, mediaMetadata.height)
        exportSettingModel.autoSelectResolution(prjFileModel.origFileMmd)


        // region 抠人相关状态同步
        val depthModel = renderModel.depthModel
        // trickValue is widened to Float for both subject objects below; the same seven values go
        // to the check and to the updater.
        val trickType = depthModel.trickValue
        val ralriLioRecordModelList = depthModel.ralriLioRecordModelList
        val extremeModeRalriLioRecordModelList = depthModel.extremeModeRalriLioRecordModelList
        val mode = depthModel.mode
        val preferenceStore = settings.preferences
        // This request uses the label "submit", while every other request in this object uses
        // "submitData".
        preferenceStore.requestAsync(
            "submit",
            SubjectChangedCondition(
                trickType.toFloat(),
                depthModel.depthServerTaskId,
                mode,
                preferenceStore,
                depthModel.localSubjectPath,
                depthModel.serverSubjectPath,
                depthModel.isSubjectSave
            ),
            SubjectStateUpdater(
                trickType.toFloat(),
                depthModel.depthServerTaskId,
                mode,
                preferenceStore,
                depthModel.serverSubjectPath,
                depthModel.localSubjectPath,
                depthModel.isSubjectSave
            )
        )
        // The two record lists, normal and extreme mode, are both sent together with the current
        // mode, so the node receives both lists whatever mode is active.
        val finalDepthNode = settings.finalDepthNodeHelper
        finalDepthNode.requestAsync(
            "submitData",
            SyncCheckSupplier(
                finalDepthNode,
                mode,
                extremeModeRalriLioRecordModelList,
                ralriLioRecordModelList
            ),
            SyncListRunnable(
                finalDepthNode,
                mode,
                extremeModeRalriLioRecordModelList,
                ralriLioRecordModelList
            )
        )
        // endregion 抠人相关状态同步


        val solvoVexNode = settings.solvoVexNode
        val toningNode = settings.beautyNode
        val cyneVelNode = settings.overlayNode
        // The flag is read here and read again further down; both reads come from the same
        // FeatureFlags call, so a change between them would split the branches.
        val isUnlocked = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
        if (isUnlocked) {
            // Area in pixels of the unflipped preview size; for example, a 1200 x 900 preview
            // gives 1,080,000 as the blur size level.
            val previewSize = ImageSizes.getPreviewSize(prjFileModel.origFile, false)
            val areaSizeLevel = previewSize[0] * previewSize[1]
            val lowLevelApertureModel = renderModel.lowLevelApertureModel
            val evlaVelModel = renderModel.evlaVelModel
            val lowLevelBlurNode = settings.lowLevelBlurNode
            lowLevelBlurNode.requestAsync(
                "submitData", LowLevelBlurChecker(
                    lowLevelBlurNode, areaSizeLevel, lowLevelApertureModel, evlaVelModel
                ), LowLevelBlurUpdater(
                    lowLevelBlurNode, areaSizeLevel, lowLevelApertureModel, evlaVelModel
                )
            )

            val cyneVelModel = renderModel.tuneModel.cyneVelModel
            // cyneVel, beauty and solvoVex are sent in both branches with the same objects; only
            // their order differs from the other branch.
            cyneVelNode.requestAsync(
                "submitData", ToneChangeChecker(
                    cyneVelNode, cyneVelModel, 2
                ), CallbackTask(
                    12, cyneVelNode, cyneVelModel
                )
            )
            // The project id goes to both the check and the deferred task, which ties the beauty
            // update to this project.
            val tuneBeautyModel = renderModel.tuneModel.tuneBeautyModel
            val projectId = prjFileModel.id
            toningNode.requestAsync(
                "submitData", BeautyModelChangeCheck(
                    toningNode, tuneBeautyModel, projectId
                ), DeferredTaskRunnable(
                    toningNode, 5, tuneBeautyModel, projectId
                )
            )
            val solvoVexModel = renderModel.tuneModel.solvoVexModel
            solvoVexNode.requestAsync(
                "submitData", ToneChangeChecker(
                    solvoVexNode, solvoVexModel, 1
                ), CallbackTask(
                    11, solvoVexNode, solvoVexModel
                )
            )
        } else {
            // Focus is read once and reused below as the lens filter's aperture value, so the
            // focus node and the lens node receive the same number.
            val apertureModel = renderModel.apertureModel
            val aperture = apertureModel.focus
            val focusNode = settings.focusNode
            focusNode.requestAsync(
                "submitData", FloatSupplier(
                    focusNode, aperture, 0
                ), FloatSetter(focusNode, aperture, 0)
            )
            val chipScale = ByteBufferEncoder.resolveChipScale()
            val qualityLimit = ByteBufferEncoder.resolveQualityLimit()
            // The flag passed to getPreviewSize is true only when the aperture size is below 25;
            // for example, a size of 24.9 selects the other preview variant while 25.0 does not.
            val previewSize =
                ImageSizes.getPreviewSize(prjFileModel.origFile, apertureModel.size < 25.0f)
            val editSize = ImageSizes.getMediumSize(prjFileModel.origFile)
            val isUltraEdit = renderModel.depthModel.isExtremeMode
            val apertureModel2 = renderModel.apertureModel
            val lensCustomParamModel = renderModel.lensModel.lensCustomParamModel
            // Both areas are width times height; for example, a 1600 x 1200 preview gives
            // 1,920,000 and a 3000 x 2000 edit size gives 6,000,000.
            val prevMaxArea = previewSize[0] * previewSize[1]
            val editMaxArea = editSize[0] * editSize[1]
            // The size level comes from the source metadata together with the edit area, not the
            // preview area.
            val sizeLevel = ByteBufferEncoder.resolveSizeLevel(
                prjFileModel.origFileMmd, editSize[0] * editSize[1]
            )
            // The final false marks this as the editing submission; refreshPreviewState passes
            // true on its export path, and saveValvoVel passes false.
            settings.apertureNode.submitParams(
                chipScale,
                prevMaxArea,
                editMaxArea,
                qualityLimit,
                sizeLevel,
                apertureModel2,
                lensCustomParamModel,
                isUltraEdit,
                false
            )
            val lensId = renderModel.lensId
            val lensModel = renderModel.lensModel
            val lensEffectNode = settings.lensFilterNode
            lensEffectNode.requestAsync(
                "submitData", ParamChangeCheck(
                    lensEffectNode, lensId, lensModel, aperture
                ), ParamChangeUpdater(
                    lensEffectNode, lensId, lensModel, aperture
                )
            )
            // lensId2 reads the same renderModel.lensId as lensId above; the project id goes to
            // the radial blur task only, not to its check.
            val radialBlurModel = renderModel.lensModel.radiusBlurModel
            val lensId2 = renderModel.lensId
            val projectId = prjFileModel.id
            val tuneMorphNode = settings.radialBlurNode
            tuneMorphNode.requestAsync(
                "submitData", RadialBlurChangeCheck(
                    tuneMorphNode, radialBlurModel, lensId2
                ), SwitchTask(
                    4, tuneMorphNode, radialBlurModel, lensId2,
                    projectId
                )
            )
            val solvoVexModel = renderModel.tuneModel.solvoVexModel
            solvoVexNode.requestAsync(
                "submitData", ToneChangeChecker(
                    solvoVexNode, solvoVexModel, 1
                ), CallbackTask(
                    11, solvoVexNode, solvoVexModel
                )
            )
            val cyneVelModel = renderModel.tuneModel.cyneVelModel
            cyneVelNode.requestAsync(
                "submitData", ToneChangeChecker(
                    cyneVelNode, cyneVelModel, 2
                ), CallbackTask(
                    12, cyneVelNode, cyneVelModel
                )
            )
            val tuneBeautyModel2 = renderModel.tuneModel.tuneBeautyModel
            val projectId2 = prjFileModel.id
            toningNode.requestAsync(
                "submitData", BeautyModelChangeCheck(
                    toningNode, tuneBeautyModel2, projectId2
                ), DeferredTaskRunnable(
                    toningNode, 5, tuneBeautyModel2, projectId2
                )
            )

            // 鱼眼相关
            val fishEyeModel = renderModel.lensModel.fishEyeModel
            // The fish-eye node is fed only when the flag is off; the unlocked branch leaves it as
            // it was.
            val fishEyeNode = settings.fishEyeNode
            fishEyeNode.requestAsync(
                "submitData", ValueChangedSupplier(
                    fishEyeNode, fishEyeModel, 1
                ), TaggedRunnable(
                    16, fishEyeNode, fishEyeModel
                )
            )
        }

        // Both the local and the external project locations are derived from the project id alone
        // and are sent as a pair.
        val resultLocalLocation = ProjectFileManager.toLocalFileLocation(prjFileModel.id)
        val resultExternalLocation = ProjectFileManager.toExternalFileLocation(prjFileModel.id)
        val switchNodeHelper = settings.switchNodeHelper
        switchNodeHelper.requestAsync(
            "submitData", TuneRegionChangeSupplier(
                switchNodeHelper, resultLocalLocation, resultExternalLocation
            ), TaskRunnable2(
                switchNodeHelper,
                5,
                resultLocalLocation,
                resultExternalLocation
            )
        )


        val perspectiveModel = renderModel.perspectiveModel
        val isUnlocked1 = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
        val imageResizeNode = settings.imageResizeNode
        // With the flag off, flare, perspective and valvoVel are fed and the resize level comes
        // from the medium size. With the flag on, only the resize level is set, from a fitted size
        // instead.
        if (!isUnlocked1) {
            val tuneFlareModel = renderModel.tuneFlareModel
            val flareNode = settings.flareNode
            flareNode.requestAsync(
                "submitData", ModelChangeCheck(
                    flareNode, tuneFlareModel, 2
                ), TaskRunnable(
                    14, flareNode, tuneFlareModel
                )
            )
            val previewSize = ImageSizes.getMediumSize(prjFileModel.origFile)
            val tuneHDRModel = renderModel.tuneModel.tuneHDRModel
            val valvoVelModel = renderModel.tuneModel.valvoVelModel
            val disableDenoise = renderModel.tuneModel.isBriraRiaEnabled
            val tuneAddMaskNode = settings.perspectiveNode
            // The logged value is true when the node's current perspective model differs from the
            // incoming one; the request below is made either way.
            Log.e(
                tuneAddMaskNode.nodeId,
                "bbb: submitData: " + !tuneAddMaskNode.perspectiveModel.isTheSameAsAno(perspectiveModel)
            )
            tuneAddMaskNode.requestAsync(
                "submitData", animation.ChangeChecker(
                    tuneAddMaskNode, perspectiveModel, 0
                ), SmallTaskRunnable(
                    11, tuneAddMaskNode, perspectiveModel
                )
            )
            // Size level here is the medium-size area; for example, 2000 x 1500 gives 3,000,000.
            imageResizeNode.submitSizeLevel(previewSize[0] * previewSize[1])
            // The node gets a new ValvoVelModel built from the tune model's, and this one instance
            // is shared by the check and the task.
            val model0 = ValvoVelModel(valvoVelModel)
            val valvoVelNode = settings.valvoVelNode
            valvoVelNode.requestAsync(
                "submitData", animation.ChangeChecker(
                    valvoVelNode, model0, 1
                ), SmallTaskRunnable(
                    12, valvoVelNode, model0
                )
            )
        } else {
            // The source width and height are fitted against ImageSizes.getMaxDimension before the
            // area is taken.
            val fitSize = GeometryUtils.fitSize(
                prjFileModel.origFileMmd.width.toFloat(),
                prjFileModel.origFileMmd.height.toFloat(),
                ImageSizes.getMaxDimension()
            )
            // Each side is truncated to Int and raised to at least 1, so the level is never zero;
            // for example, a fitted 0.6 x 1200 becomes 1 x 1200, which gives 1200.
            imageResizeNode.submitSizeLevel(
                Math.max(1, fitSize.width.toInt()) * Math.max(1, fitSize.height.toInt())
            )
        }
        val tuneModel = renderModel.tuneModel

        val perspectiveTuneEffectNode = settings.perspectiveTuneEffectNode
        // The perspective model is sent whatever the flag says; the unlocked path reaches this
        // node only through this request.
        perspectiveTuneEffectNode.requestAsync(
            "submitData", SwitchSupplier(
                1, perspectiveTuneEffectNode, perspectiveModel
            ), TaskDispatcher(
                16, perspectiveTuneEffectNode, perspectiveModel
            )
        )

        // The histogram setting counts as on when the key has never been stored.
        val showHistogram = SpHelper.spStore
            .getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", true)
        // One AdjustRenderArgs is built from the tune model's list and shared by the check and the
        // copy task, together with the other five values in the same order.
        val adjustRenderArgs = AdjustRenderArgs(tuneModel.allAdjustRenderArgs)
        val valvoVelModel = tuneModel.valvoVelModel
        val prinoNexModel = tuneModel.prinoNexModel
        val aiRetouchValue = tuneModel.aiRetouchValue
        val aiRetouchEnabled = tuneModel.isAiRetouchEnabled

        val colorLabNode = settings.colorLabNode
        colorLabNode.requestAsync(
            "submitData", app.selneTro.ChangeChecker(
                colorLabNode,
                prinoNexModel,
                valvoVelModel,
                adjustRenderArgs,
                aiRetouchEnabled,
                showHistogram,
                aiRetouchValue
            ), ValueCopyTask(
                colorLabNode,
                prinoNexModel,
                valvoVelModel,
                adjustRenderArgs,
                aiRetouchEnabled,
                showHistogram,
                aiRetouchValue
            )
        )

        // colorEdit, tuneFilter and, further down, the selneTro node each pass an integer first
        // argument to their check, which keeps those three checks apart from one another.
        val colorEditBean = tuneModel.colorEditBean
        val colorEditEffectNode = settings.colorEditEffectNode
        colorEditEffectNode.requestAsync(
            "submitData", EditChangeChecker(
                1, colorEditEffectNode, colorEditBean
            ), TaskRunnable4(
                20, colorEditEffectNode, colorEditBean
            )
        )

        val tuneFilterModel = tuneModel.tuneFilterModel
        val tuneFilterNode = settings.tuneFilterNode
        tuneFilterNode.requestAsync(
            "submitData", ChangeCheckSupplier(
                tuneFilterNode, tuneFilterModel, 1
            ), TaskRunnable6(
                18, tuneFilterNode, tuneFilterModel
            )
        )

        // The same crop model goes to three nodes (the render result, the original image and the
        // initial image) through a direct submitCropModel call instead of requestAsync.
        val cropModel = renderModel.cropModel
        val cropNodeHelper = settings.cropRenderResultNode
        cropNodeHelper.submitCropModel(cropModel)
        val cropOrigImageNode = settings.cropOrigImageNode
        cropOrigImageNode.submitCropModel(renderModel.cropModel)
        val cropFillImageNode = settings.cropInitImageNode
        cropFillImageNode.submitCropModel(renderModel.cropModel)

        val flashModel = renderModel.flashModel
        val tuneFlashNode = settings.flashNode
        // Here SwitchSupplier gets the model before the node, unlike the perspective and selneTro
        // calls.
        tuneFlashNode.requestAsync(
            "submitData", SwitchSupplier(
                0, flashModel, tuneFlashNode
            ), TaskDispatcher(
                15, tuneFlashNode, flashModel
            )
        )


        // region 一键调色预设相关
        val oneClickPresetId = renderModel.oneClickPresetId
        val oneClickNode = settings.oneClickNode
        val presetName = oneClickNode.presetName
        // TextUtils.equals treats two nulls as equal; the result is only logged, and the preset
        // request below is made whatever it is.
        val equals = TextUtils.equals(oneClickPresetId, presetName)
        Log.e(
            "OneClickPresetLutNode", "submitData: $oneClickPresetId,$presetName," + equals
        )
        oneClickNode.requestAsync(
            "submitData", PresetChangeCheck(
                3, oneClickPresetId, oneClickNode
            ), SwitchTask2(
                20, oneClickNode, oneClickPresetId
            )
        )
        // endregion 一键调色预设相关


        val portraitMakeupModel =
            renderModel.tuneModel.tuneBeautyModel.portraitMakeupModel
        val portraitMakeupEffectNode = settings.makeupPenNode
        // The makeup task is always given "YELLOW_MASK_NONE"; refreshPreviewState submits the same
        // constant directly to this node.
        portraitMakeupEffectNode.requestAsync(
            "submitData", PortraitMakeupChangeCheck(
                portraitMakeupEffectNode, portraitMakeupModel
            ), RecipeTaskRunnable(
                portraitMakeupEffectNode, 4, portraitMakeupModel,
                "YELLOW_MASK_NONE"
            )
        )


        // The face count comes from the beauty model, not the body model; the two trailing nulls
        // go to both the check and the updater.
        val tuneBodyModel = renderModel.tuneModel.tuneBodyModel
        val facesCount = renderModel.tuneModel.tuneBeautyModel.faceCount
        val tuneBodyHandler2_1 = settings.tuneBodyNormalRenderNode
        tuneBodyHandler2_1.requestAsync(
            "submitData", BodyModelChangeCheck(
                tuneBodyHandler2_1, tuneBodyModel, facesCount, null, null
            ), BodyModelUpdater(
                tuneBodyHandler2_1, tuneBodyModel, facesCount, null, null
            )
        )
        val beautyModel = renderModel.tuneModel.tuneBeautyModel
        val beautyValueNode = settings.beautyValueNode
        // The check here is built from the constant 0 alone, without the node or the model, unlike
        // every other check in this method.
        beautyValueNode.requestAsync(
            "submitData", ValueSupplier(
                0
            ), TwoArgTaskRunnable(
                14,
                beautyValueNode,
                beautyModel
            )
        )


        // region AI消除
        val tuneSelneTroModel = renderModel.tuneModel.tuneSelneTroModel
        val selneTroNode = settings.selneTroNode
        selneTroNode.requestAsync(
            "submitData", SwitchSupplier(
                2, selneTroNode, tuneSelneTroModel
            ), TaskDispatcher(
                17, selneTroNode, tuneSelneTroModel
            )
        )
        // endregion AI消除


        val exportSizeLevel =
            ImageSizes.getLimitedSize(exportSettingModel.resolution, prjFileModel.origFile)
        // Exif data for the frame is built from the aperture model, and the export size uses the
        // resolution that autoSelectResolution chose at the start of this method.
        val optionExif = WatermarkExifModel.Holder.INSTANCE.buildExifInfo(renderModel.apertureModel)
        val frameModel = renderModel.frameModel
        val exportFrameHandler = settings.frameRenderNode
        // Width and height go separately as exportSizeLevel[0] and [1]; they are not multiplied
        // into an area the way they are for the other nodes.
        exportFrameHandler.requestAsync(
            "submitData",
            ChangeChecker(
                exportFrameHandler, frameModel, optionExif, prjFileModel.origFile,
                exportSizeLevel[0], exportSizeLevel[1]
            ),
            ApplyParamsTask(
                exportFrameHandler,
                frameModel,
                optionExif,
                prjFileModel.origFile,
                exportSizeLevel[0],
                exportSizeLevel[1]
            )
        )

        //region 变形
        val morphAmount = renderModel.morphIntensity
        // The morph strength is a single value taken straight from renderModel.morphIntensity.
        val morphNode = settings.morphNode
        morphNode.requestAsync(
            "submitData",
            MorphChangeCheck(morphNode, morphAmount),
            MorphAmountSetter(morphNode, morphAmount)
        )
        //endregion 变形

        // reset the color lab node's ready state, then mark its nodes ready again
        colorLabNode.apply {
            // This runs after every request above has been queued. Clearing has to come before
            // marking, or the clear would undo the fresh marks.
            traverseGraph(ClearReadyConsumer())
            context.forEachNode(nodeId, TaskResultConsumer(3, this, MarkReadyConsumer()))
        }
    }

    /**
     * Restarts the pipeline for a project that is already loaded: the id is registered first, then
     * the full state is sent from a RenderModel copied from the project. The source image is not
     * resubmitted, unlike in submitLoadedProject.
     */
    @JvmStatic
    fun resubmitProject(prjFileModel: PrjFileModel) {
        val settings = PageNavigator.Holder.instance.settingsPanel
        MainThread.assertMainThread()
        if (settings == null) return

        val projectIdNode = settings.projectIdNode
        // The project id node gets the id with check variant 3 and task tag 20, the same as in
        // submitLoadedProject.
        projectIdNode.requestAsync(
            "submitData", ValueChangedSupplier(
                projectIdNode, prjFileModel.id, 3
            ), TaggedRunnable(
                20, projectIdNode, prjFileModel.id
            )
        )

        val mediaMetadata = prjFileModel.origFileMmd
        val exportSettingModel = ExportSettingModel.Holder.instance
        // submitProjectState repeats these two export-setting calls with the same metadata; doing
        // it here as well makes them run before the project state is sent.
        exportSettingModel.updateOptionAvailability(mediaMetadata.width, mediaMetadata.height)
        exportSettingModel.autoSelectResolution(mediaMetadata)

        // A RenderModel built from the project's model is passed on, so both calls below receive
        // that same instance.
        val renderModel = RenderModel(prjFileModel.renderModel)
        submitProjectState(prjFileModel, renderModel)
        // -1L is passed as the embellish id for a whole-project submission; the call does nothing
        // while the feature flag is on.
        submitPrinoNexModel(renderModel, -1L)
    }

    /**
     * Same sequence as resubmitProject, plus sending the original and initial image files to the
     * HDR render node before the render state follows.
     */
    @JvmStatic
    fun submitLoadedProject(prjFileModel: PrjFileModel) {
        val settings = PageNavigator.Holder.instance.settingsPanel
        MainThread.assertMainThread()
        if (settings == null) return

        val projectIdNode = settings.projectIdNode
        projectIdNode.requestAsync(
            "submitData", ValueChangedSupplier(
                projectIdNode, prjFileModel.id, 3
            ), TaggedRunnable(
                20, projectIdNode, prjFileModel.id
            )
        )

        Log.e("TAG", "waitReadPrjFileModel: id  --3 ${prjFileModel.id}")
        // The original and initial files go with the project's two watermark flags; the fifth
        // argument is null and the last is true.
        settings.tuneHdrRenderNode2.submitImageWithOptions(
            prjFileModel.origFile, prjFileModel.initFile,
            prjFileModel.isNeedRenderWatermark, prjFileModel.isUseExtendWatermark,
            null, true
        )

        val mediaMetadata = prjFileModel.origFileMmd
        val exportSettingModel = ExportSettingModel.Holder.instance
        exportSettingModel.updateOptionAvailability(mediaMetadata.width, mediaMetadata.height)
        exportSettingModel.autoSelectResolution(mediaMetadata)

        // The image is submitted before submitProjectState, so its nodes already have their source
        // when the parameters arrive.
        val renderModel = RenderModel(prjFileModel.renderModel)
        submitProjectState(prjFileModel, renderModel)
        submitPrinoNexModel(renderModel, -1L)
    }

    /**
     * Prepares an export render: it walks the nodes with registerEditCallbacks, works out the
     * export size, feeds the low-level blur or the aperture and resize nodes depending on the
     * flag, and queues an export using the selected format. It works on the project's own
     * renderModel, not on a copy.
     */
    @JvmStatic
    fun refreshPreviewState(prjFileModel: PrjFileModel) {
        registerEditCallbacks()
        val settings = PageNavigator.Holder.instance.settingsPanel
        MainThread.assertMainThread()
        if (settings == null) return

        // Unlike the submit paths, this uses prjFileModel.renderModel directly and only runs
        // autoSelectResolution, without updateOptionAvailability.
        val renderModel = prjFileModel.renderModel
        val mediaMetadata = prjFileModel.origFileMmd

        val exportSettingModel = ExportSettingModel.Holder.instance
        exportSettingModel.autoSelectResolution(mediaMetadata)
        val resolution = exportSettingModel.resolution
        val location = FileLocation(mediaMetadata.filePath, mediaMetadata.fileFrom)
        val frameId = renderModel.frameModel.frameId
        val bean = FrameListConfig.getInstance().getBeanById(frameId)

        // && binds tighter than ||. A frame other than "ORIGINAL" whose bean is missing or not in
        // "ProWatermark", or any distortion other than 50, uses the full export size. For example,
        // "ORIGINAL" with distortion 50 uses the size limited by the resolution, and "ORIGINAL"
        // with 40 uses the full export size.
        val exportSize =
            if (!TextUtils.equals(frameId, "ORIGINAL")
                && (bean == null || !TextUtils.equals(bean.groupId, "ProWatermark"))
                || renderModel.lensModel.lensCustomParamModel.distortion != 50f
            ) ImageSizes.getExportSize(location)
            else ImageSizes.getLimitedSize(resolution, location)
        // Size level is an area; for example, a 4000 x 3000 export gives 12,000,000.
        val exportSizeLevel = exportSize[0] * exportSize[1]
        val displayRatio = ByteBufferEncoder.resolveScaleFactor(mediaMetadata, exportSizeLevel)
        val sizeLevel = ByteBufferEncoder.resolveSizeLevel(mediaMetadata, exportSizeLevel)

        // The area is divided by the scale factor twice, once per axis; for example, 12,000,000
        // with a factor of 2 gives 3,000,000.
        val scaleDown = (exportSizeLevel / displayRatio / displayRatio).toInt()
        val isUnlocked = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
        if (isUnlocked) {
            val lowLevelApertureModel = renderModel.lowLevelApertureModel
            val evlaVelModel = renderModel.evlaVelModel
            val lowLevelBlurNode = settings.lowLevelBlurNode
            lowLevelBlurNode.requestAsync(
                "submitData", LowLevelBlurChecker(
                    lowLevelBlurNode, exportSizeLevel, lowLevelApertureModel, evlaVelModel
                ), LowLevelBlurUpdater(
                    lowLevelBlurNode, exportSizeLevel, lowLevelApertureModel, evlaVelModel
                )
            )
        } else {
            // maxSize takes the quality-limit slot of submitParams, where submitProjectState
            // passes resolveQualityLimit.
            val maxSize = ByteBufferEncoder.resolveMaxSize(mediaMetadata, exportSizeLevel)
            val disableDenoise = renderModel.tuneModel.isBriraRiaEnabled
            val tuneHDRModel = renderModel.tuneModel.tuneHDRModel

            val colorMaskNone = settings.makeupPenNode
            // The yellow mask is reset to none before the resize and aperture nodes are set up for
            // export.
            colorMaskNone.submitYellowMaskType("YELLOW_MASK_NONE")
            val colorLab2ndNodeLocal = settings.imageResizeNode
            colorLab2ndNodeLocal.submitSizeLevel(exportSizeLevel)

            val ultraEdit = renderModel.depthModel.isExtremeMode
            val apertureModel = renderModel.apertureModel
            val lensCustomParamModel = renderModel.lensModel.lensCustomParamModel
            // The scale is fixed at 1.0, the scaled-down area fills the preview slot, the full
            // export area fills the edit slot, and true marks this as an export submission.
            settings.apertureNode.submitParams(
                1.0f, scaleDown, exportSizeLevel, maxSize,
                sizeLevel, apertureModel, lensCustomParamModel, ultraEdit, true
            )
        }

        val exportFormat = exportSettingModel.format
        // The output path is built from the format alone, and the same format is sent to the
        // export node alongside it.
        val sampleOutputName = ExportFileNames.buildExportPath(exportFormat)
        val exportResultNode = settings.exportResultNode
        exportResultNode.submitExport(exportFormat, sampleOutputName)
    }

    /**
     * Renders a valvoVel thumbnail at a fixed area size and exports it as JPEG. When export is
     * true it writes to filePath; otherwise it writes to the entry's thumbnailPath.
     */
    @JvmStatic
    fun saveValvoVel(
        prjFileModel: PrjFileModel, valvoVelInfo: ValvoVelInfo,
        export: Boolean, filePath: String
    ) {
        registerEditCallbacks()
        val settings = PageNavigator.Holder.instance.settingsPanel
        MainThread.assertMainThread()
        if (settings == null) return

        // The fixed area size is used for both the preview and the edit area below; for example,
        // 1024 x 768 gives 786,432 for both slots.
        val tuneSize = ImageSizes.getFixedAreaSize(prjFileModel.origFile)
        val sizeLevel0 = tuneSize[0] * tuneSize[1]
        val disableDenoise = prjFileModel.renderModel.tuneModel.isBriraRiaEnabled
        val tuneHDRModel = prjFileModel.renderModel.tuneModel.tuneHDRModel
        val imageResizeNode = settings.imageResizeNode
        imageResizeNode.submitSizeLevel(sizeLevel0)

        val renderModel = prjFileModel.renderModel
        val ultraEdit = renderModel.depthModel.isExtremeMode
        val apertureModel = renderModel.apertureModel
        val lensCustomParamModel = renderModel.lensModel.lensCustomParamModel
        // All three derived values come from the same metadata and fixed area, so the resize node
        // and the aperture node agree on size.
        val displayRatio = ByteBufferEncoder.resolveScaleFactor(prjFileModel.origFileMmd, sizeLevel0)
        val maxSize = ByteBufferEncoder.resolveMaxSize(prjFileModel.origFileMmd, sizeLevel0)
        val sizeLevel = ByteBufferEncoder.resolveSizeLevel(prjFileModel.origFileMmd, sizeLevel0)
        settings.apertureNode.submitParams(
            displayRatio, sizeLevel0, sizeLevel0, maxSize,
            sizeLevel, apertureModel, lensCustomParamModel, ultraEdit, false
        )

        // The mask is updated directly with a new ValvoVelModel built from the tune model, passing
        // false, instead of going through requestAsync.
        val valvoVelModel = ValvoVelModel(renderModel.tuneModel.valvoVelModel)
        val valvoVelBaseHandler = settings.valvoVelNode
        valvoVelBaseHandler.updateMask(valvoVelModel, false)

        val valvoVelId = valvoVelInfo.id
        val valvoVelThumbNodeHelper = settings.lanvaVoThumbNode
        // The thumbnail node is keyed by the valvoVel entry id with check variant 2 and task tag
        // 25.
        valvoVelThumbNodeHelper.requestAsync(
            "submitData", ChangeCheckSupplier(
                valvoVelThumbNodeHelper, valvoVelId, 2
            ), TaskRunnable6(
                25, valvoVelThumbNodeHelper, valvoVelId
            )
        )

        val valvoVelThumbExportNode = settings.valvoVelThumbExportNode
        // The format is always "JPEG"; only the destination changes with export.
        if (export) valvoVelThumbExportNode.submitExport(
            "JPEG", filePath
        ) else valvoVelThumbExportNode.submitExport(
            "JPEG", valvoVelInfo.thumbnailPath
        )
    }


    /**
     * Sends a copy of the tone model's prinoNex part to its node, only when the feature flag is
     * off. embellishId is passed on to the task, and both project submit paths pass -1L.
     */
    @JvmStatic
    fun submitPrinoNexModel(renderModel: RenderModel, embellishId: Long) {
        val isUnlocked = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
        if (!isUnlocked) {
            val pageNavigator = PageNavigator.Holder.instance
            // The thread is asserted only inside the flag-off branch, and the panel is used
            // without a null check here.
            MainThread.assertMainThread()
            val prinoNexNode = pageNavigator.settingsPanel.prinoNexNode
            // copy() is called once, and that result is shared by the check and the preview task,
            // so later edits to the render model's instance are not sent through this request.
            val prinoNexModel = renderModel.tuneModel.prinoNexModel.copy()
            prinoNexNode.requestAsync(
                "submitData",
                ToneChangeChecker(
                    prinoNexNode,
                    prinoNexModel,
                    1
                ),
                PreviewTask(
                    prinoNexNode,
                    prinoNexModel,
                    embellishId,
                    2
                )
            )
        }
    }
}
