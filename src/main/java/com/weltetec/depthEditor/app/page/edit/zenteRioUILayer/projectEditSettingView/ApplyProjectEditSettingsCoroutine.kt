/*
 * Applies the settings held in the controller's edit clipboard to the open project as one undoable
 * step. It runs as a suspend function that takes a CoroutineScope. A ProjectSnapshotOp recorder
 * captures the undo state before any change and the redo state after onSettingsApplied, then
 * commits. In between, beauty parameters are applied, and when copyAll is set the clipboard render
 * model is copied over the project's while image-specific parts are restored. After the commit it
 * stores a radial blur flag, refreshes mask thumbnails, and either starts a scene-mode config load
 * or dismisses the tip with a toast.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView

import android.text.TextUtils
import androidx.activity.ConfigLoadRunnable
import app.bitmap.BitmapUtil
import callback.ControllerCallback
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import util.MessageHelper
import util.ValvoVelHelper
import kotlinx.coroutines.CoroutineScope
import app.edit.ops.ProjectSnapshotOp
import app.cache.OverlayResManager
import task.WatermarkLogoManager
import mivetix.SceneMode
import app.toast.ToastUtils
import app.context.ThreadUtil

/**
 * Applies the chosen project edit settings to the current project while a progress dialog is shown.
 */
class ApplyProjectEditSettingsCoroutine(private val controller: ProjectEditSettingController) :
    suspend (CoroutineScope) -> Unit {

    /**
     * The order matters: the undo capture must come before every mutation below, and the commit
     * must come after onSettingsApplied, or undo would restore a half-applied state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The recorder wraps the project file model; the numeric id is passed through unchanged.
        val progressBuilder = ProjectSnapshotOp.Recorder(2131889178, controller.pageContext.prjFileModel)
        val progressDialog = progressBuilder.pending
        // Undo and redo both route back to the controller through task codes 4 and 5.
        progressDialog.undoCallback = ControllerCallback(controller, 4)
        progressDialog.redoCallback = ControllerCallback(controller, 5)
        // Captured first, so undo returns the project to how it was before any of the steps below.
        progressBuilder.captureUndoState()
        // Copies beauty settings from the clipboard's tune beauty model into the controller's. The
        // three lambdas let the helper toggle the loading indicator, fetch the original bitmap and
        // apply a preset.
        RenderModelHelper.applyBeautyParams(
            controller.editClipboard.renderModel.tuneModel.tuneBeautyModel,
            controller.renderModel.tuneModel.tuneBeautyModel,
            true,
            { loading ->
                if (loading) {
                    controller.pageContext.layerManager.loadingToggle.show()
                } else {
                    controller.pageContext.layerManager.loadingToggle.hide()
                }
            },
            {
                val origFile = controller.pageContext.prjFileModel.origFile
                // fileFrom 0 decodes from the absolute file path and 1 from the asset path; any
                // other value yields null.
                when (origFile.fileFrom) {
                    0 -> BitmapUtil.decodeFile(1000000, origFile.absPath, true)
                    1 -> BitmapUtil.decodeAsset(1000000, origFile.path)
                    else -> null
                }
            },
            { preset ->
                controller.pageContext.serviceManager.portraitPresetEditor.applyBeautyPreset(preset)
            }
        )

        val copyOption = controller.editClipboard
        val prjFileModel = controller.pageContext.prjFileModel
        if (copyOption.copyAll) {
            val renderModel = prjFileModel.renderModel
            val sourceModel = copyOption.renderModel
            val frameLogoModel = sourceModel.frameModel.frameLogoModel
            // Only type 2 frame logos are checked, and reset() changes the clipboard's source
            // model itself before it is copied.
            if (frameLogoModel != null && frameLogoModel.type == 2) {
                val customFileLoc = frameLogoModel.customFileLoc
                // A missing entry comes back as null, which also counts as unequal here and leads
                // to the reset.
                if ("" != WatermarkLogoManager.Holder.INSTANCE.getMmkv().getString(customFileLoc.absPath, null)) {
                    frameLogoModel.reset()
                }
            }
            // Copy everything from the source, then restore what belongs to this project's own image.
            val model = RenderModel(renderModel)
            renderModel.copyValueFrom(sourceModel)
            renderModel.depthModel.copyValueFrom(model.depthModel)
            renderModel.apertureModel.focus = model.apertureModel.focus
            renderModel.tuneModel.aiRetouchValue = model.tuneModel.aiRetouchValue
            // AI retouch and BriraRia are switched off whatever either model had.
            renderModel.tuneModel.setAiRetouchEnabled(false)
            renderModel.tuneModel.setBriraRiaEnabled(false)
            renderModel.tuneModel.tuneBeautyModel.copyValueFrom(model.tuneModel.tuneBeautyModel)
            renderModel.tuneModel.tuneBodyModel.copyValueFrom(model.tuneModel.tuneBodyModel)
            renderModel.perspectiveModel.copyValueFrom(model.perspectiveModel)
            renderModel.lanvaVoModel.copyValueFrom(model.lanvaVoModel)
            renderModel.tuneModel.tuneHDRModel.setEnable(false)
            renderModel.tuneModel.defaultSceneMode = model.tuneModel.defaultSceneMode
            renderModel.tuneModel.tuneSelneTroModel.copyValueFrom(model.tuneModel.tuneSelneTroModel)
            renderModel.tuneModel.tuneBodyModel.useBGProtect = model.tuneModel.tuneBodyModel.useBGProtect
            // Clearing before putAll leaves the map holding exactly the project's own entries,
            // with no keys left over from the source.
            renderModel.tuneModel.tuneBeautyModel.manualBeautyUsedMap.clear()
            renderModel.tuneModel.tuneBeautyModel.manualBeautyUsedMap
                .putAll(model.tuneModel.tuneBeautyModel.manualBeautyUsedMap)
            val origFileMmd = prjFileModel.origFileMmd
            val cyneVelModel = renderModel.tuneModel.cyneVelModel
            // An overlayId of -1 means no overlay. Otherwise the vertex matrix is rebuilt from
            // this project's original image width, height and flip flags.
            if (cyneVelModel.overlayId != -1L) {
                renderModel.tuneModel.cyneVelModel.overlayVertex = OverlayResManager.getOverlayMatrix(
                    cyneVelModel.overlayId,
                    origFileMmd.width,
                    origFileMmd.height,
                    cyneVelModel.flipH,
                    cyneVelModel.flipV,
                    null,
                    null
                )
            }
        }
        // Any non-empty preset id is replaced. For example, with faceCount 0 it becomes "scenery",
        // and with faceCount 2 it becomes "soft_facial".
        if (!TextUtils.isEmpty(controller.pageContext.prjFileModel.renderModel.oneClickPresetId)) {
            val renderModel = controller.pageContext.prjFileModel.renderModel
            val hasFace = renderModel.tuneModel.tuneBeautyModel.faceCount > 0
            renderModel.oneClickPresetId = if (hasFace) "soft_facial" else "scenery"
        }
        controller.onSettingsApplied()
        // The undo step is committed before the follow-up steps below, which it does not cover.
        progressBuilder.captureRedoState()
        // Everything after this line falls outside the recorded step.
        progressBuilder.commit()
        if (TextUtils.equals("Radial Blur", controller.renderModel.lensId)) {
            // The key joins the prefix with the project id, so the flag is stored per project.
            val key = MessageHelper.concatStrings("useNewRotateBlur-", controller.pageContext.prjFileModel.id)
            SpHelper.put(true, key)
        }
        for (info in ValvoVelHelper.valvoVelList(controller.renderModel)) {
            controller.pageContext.refreshMaskThumbnail(info)
        }
        // The config load starts only when the effect is not none, the default scene mode is NONE
        // and useSceneMode() is true. Every other combination shows the same dismiss-and-toast
        // result.
        if (!controller.renderModel.tuneModel.solvoVexModel.isNoneEffect()
            && controller.renderModel.tuneModel.defaultSceneMode == SceneMode.NONE
        ) {
            if (controller.renderModel.tuneModel.solvoVexModel.useSceneMode()) {
                // ConfigLoadRunnable with code 24 runs on ThreadUtil's executor rather than inside
                // this coroutine.
                ThreadUtil.execute(ConfigLoadRunnable(controller, 24))
            } else {
                controller.dismissTip()
                ToastUtils.show(2131889175)
            }
        } else {
            controller.dismissTip()
            ToastUtils.show(2131889175)
        }
    }
}
