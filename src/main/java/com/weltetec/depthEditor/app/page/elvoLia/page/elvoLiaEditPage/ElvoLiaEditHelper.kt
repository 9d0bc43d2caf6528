/*
 * Runs the edit-entry flow for one image. openEditContext tears down any running process context,
 * starts a new one tagged with the caller's tag, and queues updateEditData on it. updateEditData
 * either renders the import straight to file or loads a saved project, and the load callback leads
 * into applyElvoLia. applyElvoLia fills defaults for new projects, pushes parameters to the render
 * nodes through syncRenderArgs, pre-renders presets one after another with switchPresetInSequence,
 * and finishes in showFirstLevelPreview. Every step reads the shared
 * ElvoLiaRenderHolder.processContext, and the tag step also reads pendingTag.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import task.loader.LoadProgress
import android.content.Context
import android.telephony.TelephonyManager
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder.ElvoLiaProcessContext
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderer
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.serviceManager.RegionHelper
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.base.PageNavigator
import app.media3.GeometryUtils
import mivetix.SceneMode
import mivetix.SolvoVexPresets
import util.MainThread
import files.FileUtil
import elvolia.ElvoLiaPaths
import java.util.Locale

object ElvoLiaEditHelper {

    /**
     * If an edit page is already open, this returns without calling cb, so a second entry is
     * dropped silently. The main-thread assertion must hold because the holder's context is
     * replaced here. Import data goes to importImageNode before updateEditData is queued with
     * runSerially.
     */
    fun openEditContext(
        data: ElvoLiaEditJumpData,
        tag: String,
        cb: (ElvoLiaJumpData?) -> Unit,
    ) {
        if (PageNavigator.Holder.instance.hasPage(ElvoLiaEditPageContext::class.java)) {
            return
        }
        MainThread.assertMainThread()

        // 先退出
        ElvoLiaRenderHolder.processContext?.apply {
            // Clearing pendingTag first means any updateEditData still queued from an earlier call
            // fails the tag check and reports ElvoLiaJumpData(null) instead of continuing.
            ElvoLiaRenderHolder.pendingTag = ""
            addRootNode()
            // Ordering of results: cb(null) means a render failed, while
            // ElvoLiaJumpData(null) means the flow ended without a project to show.
            ElvoLiaRenderHolder.processContext!!.stop()
            // Nulling the holder guarantees that the block below always builds and starts a fresh
            // context.
            ElvoLiaRenderHolder.processContext = null
        }

        MainThread.assertMainThread()
        if (ElvoLiaRenderHolder.processContext == null) {
            // Only the work of the newest openEditContext passes the pendingTag comparison in
            // updateEditData.
            ElvoLiaRenderHolder.pendingTag = tag
            val newContext = ElvoLiaProcessContext()
            ElvoLiaRenderHolder.processContext = newContext
            newContext.start()
        }

        val context = ElvoLiaRenderHolder.processContext ?: return
        context.importImageNode.submitImportData(data.prjId, data.fileLocation)
        context.runSerially {
            // 起手初始化流程，走异步导入流程
            updateEditData(data, tag, cb)
        }
    }

    // 此方法大概率在 render 线程进行回调
    fun updateEditData(
        data: ElvoLiaEditJumpData,
        tag: String,
        cb: (ElvoLiaJumpData?) -> Unit,
    ) {
        val context = ElvoLiaRenderHolder.processContext
        // The context may have been torn down, or the tag replaced by a newer open, between
        // queueing and running; either case ends the flow quietly.
        if (context == null || ElvoLiaRenderHolder.pendingTag != tag) {
            cb.invoke(ElvoLiaJumpData(null))
            return
        }
        val prjId = data.prjId
        // enhanceImportImgNode receives the same project id and file location that importImageNode
        // was given in openEditContext.
        context.enhanceImportImgNode.submitImportData(prjId, data.fileLocation)

        // With no project id, the project that prjModelNode built from the import is rendered
        // straight to file and no project is loaded; success still reports an empty project id.
        if (prjId == null) {
            context.runSerially {
                // The model is read inside the queued step, after earlier queued work on this
                // context has run, not at submit time.
                val model = context.prjModelNode.outputState.projectModel
                // A missing model is treated like a render failure and reported as null.
                if (model == null) {
                    cb.invoke(null)
                    return@runSerially
                }
                ElvoLiaRenderer.renderToFile(
                    model,
                    ElvoLiaPaths.getExportImagePath(model.renderModel.elvoLiaModel.presetType, model.id)
                ) {
                    if (!it) {
                        cb.invoke(null)
                        return@renderToFile
                    }
                    cb.invoke(ElvoLiaJumpData(null))
                }
            }
            return
        }

        // PrjModelCallback carries this context and cb, so the loaded project continues on the
        // same context.
        ElvoLiaPaths.loadProject(prjId, PrjModelCallback(context, cb))
    }

    /**
     * If the context has quit, this returns ElvoLiaJumpData(null) at once. For a new project,
     * defaults come from faceCount: zero faces gets preset 4 and the scene aperture size, while
     * any face gets portrait settings and a region-based preset. Afterwards the model is synced
     * and pre-rendered, and the flow ends in showFirstLevelPreview.
     */
    fun applyElvoLia(
        model: PrjFileModel,
        newProject: Boolean,
        context: ElvoLiaProcessContext,
        cb: (ElvoLiaJumpData?) -> Unit,
    ) {
        if (context.quit) {
            cb.invoke(ElvoLiaJumpData(null))
            return
        }
        if (newProject) {
            // 新项目，填充一些默认值
            val processContext = ElvoLiaRenderHolder.processContext
            if (processContext != null) {
                val renderModel = model.renderModel
                // A null focus position leaves every aperture focus untouched (see the check
                // further down).
                val apertureValue: Number? = processContext.focusAndLensNode.focusParams.focusPosition
                val elvoLiaModel = renderModel.elvoLiaModel
                if (renderModel.tuneModel.tuneBeautyModel.faceCount == 0) {
                    // 非人像
                    elvoLiaModel.presetType = 4
                    renderModel.tuneModel.solvoVexModel.useSolvoVexEffect = true
                    renderModel.tuneModel.solvoVexModel.sceneMode =
                        if (renderModel.tuneModel.defaultSceneMode == SceneMode.PORTRAIT_NIGHT) {
                            SceneMode.Portrait
                        } else {
                            renderModel.tuneModel.defaultSceneMode
                        }
                    renderModel.tuneModel.solvoVexModel.sceneModeParams =
                        SolvoVexPresets.copySceneModeParams().firstOrNull {
                            it.sceneMode == renderModel.tuneModel.solvoVexModel.sceneMode
                        }
                    elvoLiaModel.apertureModels.forEach {
                        it.size = ElvoLiaModel.SceneApertureSizeDef
                    }
                } else {
                    // 人像
                    // 美颜
                    renderModel.elvoLiaModel.beautyModel.copyValueFrom(
                        renderModel.tuneModel.tuneBeautyModel
                    )

                    // 先按 SIM 卡国家码、再按系统地区匹配国家列表
                    fun getCurrentRegionPreset(): Int {
                        // Africa is checked first, so a code found in both lists yields 1. Either
                        // the SIM country or the locale country is enough to match. If reading the
                        // SIM country throws, it becomes null and the locale alone decides. For
                        // example, no SIM plus a locale in the European list gives 3, and no match
                        // at all gives 2.
                        val africanRegionCountryIsoList = RegionHelper.africaCountryCodes
                        val europeanRegionCountryIsoList = RegionHelper.europeanCountryIsoList

                        val countryIso = try {
                            App.instance.getSystemService(Context.TELEPHONY_SERVICE)
                                .let { it as? TelephonyManager }
                                ?.getSimCountryIso()
                        } catch (e: Exception) {
                            null
                        }

                        val currentCountry = Locale.getDefault().country.lowercase()
                        if (
                            countryIso?.lowercase(Locale.ROOT) in africanRegionCountryIsoList
                            || currentCountry in africanRegionCountryIsoList
                        ) {
                            return 1
                        } else if (
                            countryIso?.lowercase(Locale.ROOT) in europeanRegionCountryIsoList
                            || currentCountry in europeanRegionCountryIsoList
                        ) {
                            return 3
                        } else {
                            return 2
                        }
                    }
                    elvoLiaModel.presetType = getCurrentRegionPreset()
                    renderModel.tuneModel.solvoVexModel.useSolvoVexEffect = true
                    renderModel.tuneModel.solvoVexModel.sceneMode = SceneMode.Portrait
                    renderModel.tuneModel.solvoVexModel.sceneModeParams =
                        SceneModeParams(SceneMode.Portrait, "276a0ea576a765aeaffe9e17b1e4408b", 1f)
                    renderModel.elvoLiaModel.mapIntensityToBeautyModel(
                        80, 1
                    )
                    elvoLiaModel.apertureModels.forEach {
                        it.size = ElvoLiaModel.PortraitApertureSizeDef
                    }
                }
                if (apertureValue != null) {
                    val apertureCenterPosition = apertureValue.toFloat()
                    val mappedFocus =
                        GeometryUtils.mapValueToRange(apertureCenterPosition, 0f, 100f)
                    // The same mapped focus value is written to every aperture model.
                    elvoLiaModel.apertureModels.forEach {
                        it.focus = mappedFocus
                    }
                }
                val picType = elvoLiaModel.picType
                // OverExposure or OverDark starts the SolvoVex intensity at 0.8; any other picType
                // starts it at 0.5.
                val isOverExposed = picType == ElvoLiaModel.OverExposure
                        || elvoLiaModel.picType == ElvoLiaModel.OverDark
                elvoLiaModel.initSolvoVexIntensity(if (isOverExposed) 0.8f else 0.5f)
                renderModel.tuneModel.defaultSceneMode?.toString()
            }
        }

        // The preset is read after the defaults above, so a new project uses the preset just
        // chosen.
        val renderType = model.renderModel.elvoLiaModel.presetType

        val savePath = ElvoLiaPaths.getExportImagePath(renderType, model.id)

        // 同步一遍渲染参数到 render 节点中
        syncRenderArgs(model)

        // 图片预渲染，最后展示首级预览界面
        if (newProject) {
            // A new project renders every preset in its group. For example, a portrait in a
            // European region has preset 3, so 1, 3 and 2 are rendered in that order and
            // switchPresetInSequence then restores 3 before the preview. Any preset outside both
            // groups ends with ElvoLiaJumpData(null) and no preview.
            when (renderType) {
                1, 3, 2 -> {
                    switchPresetInSequence(
                        model,
                        renderType,
                        0,
                        listOf(
                            1, 3, 2
                        )
                    ) {
                        if (it) {
                            showFirstLevelPreview(model, cb)
                        } else {
                            cb.invoke(ElvoLiaJumpData(null))
                        }
                    }
                }

                5, 4, 6 -> {
                    switchPresetInSequence(
                        model,
                        renderType,
                        0,
                        listOf(
                            5, 4, 6
                        )
                    ) {
                        if (it) {
                            showFirstLevelPreview(model, cb)
                        } else {
                            cb.invoke(ElvoLiaJumpData(null))
                        }
                    }
                }

                else -> {
                    cb.invoke(ElvoLiaJumpData(null))
                }
            }
        } else {
            // An existing project re-renders only its current preset, and only when that preset's
            // export image is missing.
            if (!FileUtil.exists(savePath)) {
                switchPresetInSequence(
                    model,
                    renderType,
                    0,
                    listOf(renderType)
                ) {
                    if (it) {
                        showFirstLevelPreview(model, cb)
                    } else {
                        cb.invoke(ElvoLiaJumpData(null))
                    }
                }
            } else {
                showFirstLevelPreview(model, cb)
            }
        }
    }

    /**
     * Does nothing without a live context. Render args and SolvoVex intensity are recomputed from
     * the current adjust model's intensity and preset before applyRenderParams runs, so the
     * renderer gets the freshly derived values. Makeup, beauty, retouch, mask and adjust data are
     * then pushed to their nodes.
     */
    fun syncRenderArgs(model: PrjFileModel) {
        val context = ElvoLiaRenderHolder.processContext ?: return
        val renderModel = model.renderModel
        val elvoLiaModel = renderModel.elvoLiaModel

        // 同步一遍渲染参数到 render 节点中
        ElvoLiaRenderer.applyOrigFileParams(model)

        val adjustModel = elvoLiaModel.currentAdjustModel
        val intensity = adjustModel.intensity
        val presetType = elvoLiaModel.presetType
        elvoLiaModel.mapIntensityToRenderArgs(intensity, presetType)
        elvoLiaModel.mapIntensityToSolvoVexIntensity(
            intensity, presetType, renderModel.tuneModel.solvoVexModel
        )
        ElvoLiaRenderer.applyRenderParams(model)

        context.makeupNode.submitMakeup(
            elvoLiaModel.currentBeautyModel,
            elvoLiaModel.makeupArgs,
            model.id
        )
        context.beautyNode.submitBeautyModel(
            elvoLiaModel.currentBeautyModel,
            model.id
        )
        context.velvaNixNode.submitRetouchData(
            renderModel.tuneModel.solvoVexModel,
            elvoLiaModel.currentSolvoVexIntensity
        )
        context.maskNode.submitProjectId(model.id)
        context.adjustNode.submitAdjustArgs(
            adjustModel.adjustRenderArgs,
            adjustModel.lutIntensity,
            adjustModel.lutType,
            adjustModel.subjectRenderArgs,
            adjustModel.backgroundRenderArgs
        )
    }

    /**
     * Walks the list by index. Each step switches to a preset, renders it to that preset's export
     * path, and on success recurses with index + 1 from inside the render callback, so the renders
     * chain asynchronously. Every exit switches the model back to initPresetType. Only a fully
     * rendered list, or an empty one, reports true. For example, with init 4 and list [5, 4, 6],
     * presets 5, 4 and 6 are rendered, then index 3 reaches the end, 4 is restored and true is
     * reported.
     */
    fun switchPresetInSequence(
        model: PrjFileModel,
        initPresetType: Int,
        index: Int,
        array: List<Int>,
        cb: (Boolean) -> Unit,
    ) {
        val context = ElvoLiaRenderHolder.processContext
        if (index < 0 || context == null || context.quit) {
            val elvoLiaModel = model.renderModel.elvoLiaModel
            elvoLiaModel.switchToPreset(
                initPresetType, model.renderModel.tuneModel.solvoVexModel
            )
            cb.invoke(false)
            return
        }

        if (array.isEmpty() || index >= array.size) {
            val elvoLiaModel = model.renderModel.elvoLiaModel
            elvoLiaModel.switchToPreset(
                initPresetType, model.renderModel.tuneModel.solvoVexModel
            )
            cb.invoke(true)
            return
        }
        val presetType = array[index]
        // A value outside 1..6 aborts the whole sequence with false, even if earlier presets have
        // already rendered.
        if (presetType < 1 || presetType > 6) {
            val elvoLiaModel = model.renderModel.elvoLiaModel
            elvoLiaModel.switchToPreset(
                initPresetType, model.renderModel.tuneModel.solvoVexModel
            )
            cb.invoke(false)
            return
        }

        val elvoLiaModel = model.renderModel.elvoLiaModel
        val savePath = ElvoLiaPaths.getExportImagePath(presetType, model.id)
        elvoLiaModel.switchToPreset(
            presetType, model.renderModel.tuneModel.solvoVexModel
        )
        ElvoLiaRenderer.renderToFile(model, savePath) {
            if (it) {
                switchPresetInSequence(model, initPresetType, index + 1, array, cb)
            } else {
                elvoLiaModel.switchToPreset(
                    initPresetType, model.renderModel.tuneModel.solvoVexModel
                )
                cb.invoke(false)
            }
        }
    }

    /**
     * Re-syncs the render args because the preset switching may have changed them. It then submits
     * the current preset's export path to firstLevelPreviewNode and requests a render. This is the
     * only step in this flow that reports a non-null project id.
     */
    fun showFirstLevelPreview(
        model: PrjFileModel,
        cb: (ElvoLiaJumpData?) -> Unit,
    ) {
        val context = ElvoLiaRenderHolder.processContext
        if (context == null || context.quit) {
            cb.invoke(ElvoLiaJumpData(null))
            return
        }

        syncRenderArgs(model)

        val savePath = ElvoLiaPaths.getExportImagePath(
            model.renderModel.elvoLiaModel.presetType, model.id
        )

        // 数据处理完毕，提交首级预览，然后异步等待首级预览结果
        val node = context.firstLevelPreviewNode
        node.scheduleSubmit(
            savePath
        )
        context.dispatcher.requestRender("ElvoLiaFirstLevelPreviewNode")
        // Progress updates that are not terminal are ignored; a terminal one posts cb onto the
        // context with the model id.
        node.notifyUnknown { progress ->
            if ((progress as LoadProgress).isTerminal) {
                context.postRunnable {
                    cb.invoke(ElvoLiaJumpData(model.id))
                }
            }
        }
    }

}
