/*
 * Drives a camera quick-edit page: user actions come in through handleMenuAction, handleTabAction,
 * handleEditAction and handleSwitchAction, change a live ProjectEditModel (editState), and are
 * published to the UI through MutableStateFlows and channels. A second ProjectEditModel,
 * snapshotState, is copied from editState once at TabAction.Init and serves as the baseline for
 * change detection, ResetAll and RemoveVipFeatures. Most menu handlers open an undo entry with
 * beginOperation, mutate editState, push the affected models to the render nodes of
 * CyriLixFiles.renderContext through a handleEditAction case, then call commitPendingOperation and
 * refreshSolvoVexState. Export and purchase screens are gated on whether any paid feature differs
 * from its default, checked against the current state when the export is clicked.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import android.content.Context
import android.graphics.RectF
import android.util.Log

import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.DecodeLoopRunnable

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.MarginTopTask
import com.weltetec.depthEditor.app.page.camera.manager.LutLoader
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cyriLix.render.PositionChangeCheck
import com.weltetec.depthEditor.app.page.cyriLix.render.TransformChangeCheck
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixPreviewNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ModelChangeCheck
import com.weltetec.depthEditor.app.page.cyriLix.render.ModelChangeSupplier
import com.weltetec.depthEditor.app.page.cyriLix.render.ViewChangeSupplier
import com.weltetec.depthEditor.app.page.cyriLix.render.FlagSetterTask
import com.weltetec.depthEditor.app.page.cyriLix.render.ChangeChecker
import com.weltetec.depthEditor.app.page.cyriLix.render.ToneChangeChecker
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageJumpData
import com.weltetec.depthEditor.app.page.edit.EditPageLauncher
import com.weltetec.depthEditor.app.page.cameraAlbum.SaveEditResultCallback
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor.BeautyMode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor.PresetEntry
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor.PresetType
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.CustomModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.BeautyPresetModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaAdjustModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel
import com.prilaren.kolorofilter.egl.renderer.args.HSLUIModel
import com.prilaren.vavcomposition.utils.file.FileLocation

import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import action.EditAction
import action.MenuAction
import app.edit.event.MiscEvent
import action.TabAction
import analytics2.Analytics
import app.beauty.preset.BeautyPresetCatalog
import app.beauty.preset.BeautyPresetRegistry
import beautytask.BeautyModelTask
import appcontext.ContextHolder
import app.dispatch7.RunnableDispatcher
import app.model.IntensityListener
import app.model.ProjectEditModel
import app.model.RenderModelSync
import app.model.SolvoVexIntensityModel
import app.entitlement.PayRecordManager
import pool.Consumer
import task.loader.LoadProgress
import util.MathUtils
import app.media5.MediaInfo
import app.base.PageNavigator
import app.edit.opHistory.OpManager2
import position.ViewPosition
import app.mibetro.MibeTroListBuilder.MibeTroItem
import app.pagecontrol.EventConsumer
// The render callbacks made with a mode alone capture nothing: the package's empty consumer.
import com.weltetec.depthEditor.app.page.cyriLix.EmptyEditConsumer
import app.pagecontrol.ResultConsumer
import app.pagecontrol.TaskConsumer
import rendertask.AllRenderCallback
import app.util.ResourceConstants
import mivetix.CustomMode
import mivetix.SceneMode
import mivetix.SolvoVexPresets
import task.AdjustArgsTask
import task.SolvoVexTask
import app.dispatch6.TaskRunnable2
import util.MainThread
import toolbar.ToolbarState
import tracking.EditorShortcutTracker
import tracking.PageInfo
import app.geometry2.TransformArea
import app.cyrilix.state.BeautyOpTab
import app.cyrilix.state.CyriLixShowState
import app.cyrilix.state.BottomViewState
import app.cyrilix.state.BottomTab
import app.cyrilix.state.CyriLixBottomColorState
import app.cyrilix.state.CyriLixBottomElvoLiaState
import app.cyrilix.state.ElvoLiaTab
import app.cyrilix.state.CyriLixBottomSolvoVexState
import app.cyrilix.state.SolvoVexTab
import app.cyrilix.state.ToastViewState
import app.cyrilix.state.TopViewState
import app.cyrilix.state.MibeTroState
import state.ShowViewState

/**
 * 相机编辑页面 ViewModel：维护编辑状态、快照状态与各 UI 状态流，并分发编辑 / tab / 菜单 / 开关操作。
 */
class CyriLixViewModel : ViewModel() {

    init {
        val context: Context = App.context
    }

    /**
     * Must be assigned before any action that reaches it; the CROP bottom tab reads its
     * pageManager and MenuAction.Exit calls finish, and a lateinit read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageContext: CyriLixPageContext
    /**
     * Its path is read on the IO dispatcher by EditAction.Export to load the source image's EXIF
     * before export.
     */
    lateinit var fileLocation: FileLocation
    /**
     * Passed unchanged to MainCropPageContext when the crop tab opens.
     */
    lateinit var mmd: MediaInfo
    /**
     * Used only by MenuAction.ConfirmEditDialog, which hands it to openCameraMedia to open the
     * full editor on the same file.
     */
    lateinit var cameraMediaBean: CameraMediaBean

    // 待提交的撤销操作
    var pendingOperation: RenderModelSync.SyncHolder? = null

    // 本次是否已统计过一键出片的强度拖动
    var hasPendingChange = false

    // 最近一次提示的时间戳，用于判断提示是否已被新的提示替换
    var lastActionTime = 0L

    /**
     * Non-null only between opening the crop page from the bottom tab and
     * TabAction.CropPageClosed; on close its workingModel and perspective are merged into
     * editState, then it is cleared so a later close without a new crop page merges nothing.
     */
    var cropPageContext: MainCropPageContext? = null
    /**
     * Set by OnUserClickBeautyPreset to the chosen modeId, before the LUT check for that mode, and
     * read by the LUT download event handler.
     */
    var selectedPresetId = 0

    /**
     * The live model every handler mutates and every render submission reads; undo entries are
     * snapshots of its projectFile's render model and of its intensity model.
     */
    val editState = ProjectEditModel()
    /**
     * Filled from editState only in TabAction.Init, after the default adjust values are written,
     * so those defaults count as unchanged; refreshSolvoVexState, ResetAll and RemoveVipFeatures
     * all compare against or restore from it.
     */
    val snapshotState = ProjectEditModel()

    val cropRect = RectF()
    val paramCache = TransformArea()
    val previewRect = RectF()

    /**
     * Passed to both BeautyPresetCatalog calls in buildPresetItems; it is a constant true here.
     */
    val recommendEnabled = true
    /**
     * Plain mirror of categoryFlow's value; handlers compare against it to skip redundant updates,
     * and it is also sent with the modeId through lutFlowChannel.
     */
    var selectedCategory = "recommend"

    /**
     * Each xxxState property below is the same MutableStateFlow instance as its xxxFlow, not a
     * read-only view, so a collector holding it could also write.
     */
    val categoryFlow = MutableStateFlow("recommend")
    val categoryState = categoryFlow

    /**
     * Master list of beauty presets; the first argument is the modeId that handlers match with
     * find. Ids 1 to 3 and 5 to 16 appear and 0 does not, so mode 0 (no preset) never matches an
     * entry. Entries with isVip = true feed the VIP checks in buildPresetItems and
     * isBeautyPresetDefault.
     */
    val presetItems = arrayListOf(
        BeautyMode(2, ContextHolder.context.getString(2131888981), 2131231835, isVip = true),
        BeautyMode(1, ContextHolder.context.getString(2131888973), 2131231657, isVip = true),
        BeautyMode(10, ContextHolder.context.getString(2131887309), 2131231816, isVip = false),
        BeautyMode(5, ContextHolder.context.getString(2131888975), 2131231766, isVip = true),
        BeautyMode(11, ContextHolder.context.getString(2131887308), 2131231619, isVip = true),
        BeautyMode(8, ContextHolder.context.getString(2131889011), 2131231830, isVip = true),
        BeautyMode(9, ContextHolder.context.getString(2131888968), 2131231794),
        BeautyMode(3, ContextHolder.context.getString(2131888979), 2131231741),
        BeautyMode(6, ContextHolder.context.getString(2131888977), 2131231826, isVip = true),
        BeautyMode(7, ContextHolder.context.getString(2131888967), 2131231700),
        BeautyMode(12, ContextHolder.context.getString(2131887862), 2131231919),
        BeautyMode(13, ContextHolder.context.getString(2131887872), 2131231837, isVip = true),
        BeautyMode(14, ContextHolder.context.getString(2131887861), 2131231748, isVip = true),
        BeautyMode(15, ContextHolder.context.getString(2131887859), 2131231762, isVip = true),
        BeautyMode(16, ContextHolder.context.getString(2131887860), 2131231746),
    )

    /**
     * Copies from SolvoVexPresets; applySolvoVexMode looks up the entry for the chosen mode here
     * and passes it into the new SolvoVexModel, and setLutIntensity then writes lutIntensity
     * through the model's params.
     */
    val customModeParams = SolvoVexPresets.copyCustomModeParams()
    val sceneModeParams = SolvoVexPresets.copySceneModeParams()

    /**
     * Holds the canvas margins; SetCanvasMarginTop and SetCanvasMarginBottom update only their own
     * field.
     */
    val positionFlow = MutableStateFlow(ViewPosition(0, 0, 0, 0))
    val positionState = positionFlow

    /**
     * Both UI state and control state: handlers read its current tab, beautyState.opTab,
     * solvoVexState.tab and elvoLiaState.tab to decide which model field a slider writes.
     */
    val bottomBarFlow = MutableStateFlow(BottomViewState())
    val bottomBarState = bottomBarFlow

    /**
     * Rebuilt with buildPresetItems on Init, crop close, preset and category changes, so
     * selection, LUT readiness and VIP flags follow editState.
     */
    val presetItemsFlow = MutableStateFlow<List<PresetEntry>>(emptyList())
    val presetItemsState = presetItemsFlow

    /**
     * Toggled only by handleSwitchAction.
     */
    val visibleFlow = MutableStateFlow(ShowViewState(false))
    val visibleState = visibleFlow

    /**
     * In this class it is only ever updated to showAll = true, after beauty, smart, one-click and
     * full renders and when the edit dialog is confirmed.
     */
    val toolbarFlow = MutableStateFlow(ToolbarState(false))
    val toolbarState = toolbarFlow

    /**
     * Shown by ShowEditDialog and hidden by HideEditDialog or ConfirmEditDialog.
     */
    val editDialogFlow = MutableStateFlow(ShowViewState(false))
    val editDialogState = editDialogFlow

    /**
     * Shown by TabAction.ShowHint and hidden by MenuAction.HideHint.
     */
    val hintVisibleFlow = MutableStateFlow(ShowViewState(false))
    val hintVisibleState = hintVisibleFlow

    /**
     * A Channel created with no capacity is a rendezvous channel; commitPendingOperation sends 1
     * from a launched coroutine, so each send waits in that coroutine until a collector takes it,
     * without blocking the caller.
     */
    val eventChannel = Channel<Int>()

    init {
        eventChannel.receiveAsFlow()
    }

    /**
     * Three actions here (HideVipDialog, RemoveVipFeatures, GoPurchase) set show to false; nothing
     * in this class sets it to true.
     */
    val vipDialogFlow = MutableStateFlow(MibeTroState())
    val vipDialogState = vipDialogFlow

    val secondaryVisibleFlow = MutableStateFlow(ShowViewState(false))
    val secondaryVisibleState = secondaryVisibleFlow

    /**
     * Written only by showMessage and its delayed hide.
     */
    val toastFlow = MutableStateFlow(ToastViewState())
    val toastState = toastFlow

    /** The saved tip that a finished export shows; its animation's end leaves the page. */
    val savedTipFlow = MutableStateFlow(CyriLixShowState())
    val savedTipState = savedTipFlow

    /**
     * Recomputed by refreshSolvoVexState; MenuAction.ExportClick reads its showVip flag together
     * with a fresh shouldShowPurchase check.
     */
    val solvoVexStateFlow = MutableStateFlow(TopViewState(false, false))
    val solvoVexState = solvoVexStateFlow

    /**
     * Rendezvous channel carrying the chosen modeId and category after a preset click;
     * receiveAsFlow hands each pair to one collector only.
     */
    val lutFlowChannel = Channel<Pair<Int, String>>()
    val lutFlow = lutFlowChannel.receiveAsFlow()

    /**
     * Rendezvous channel carrying the category id after a category click, exposed the same way as
     * lutFlow.
     */
    val tabChannel = Channel<String>()
    val tabFlow = tabChannel.receiveAsFlow()

    /**
     * Uses the timestamp as a token so only the newest message hides the toast. Example: message A
     * at t = 1000 sets lastActionTime = 1000, message B at t = 3000 sets 3000; at t = 5000 A's
     * coroutine sees 3000 ≠ 1000 and leaves the toast up, and B hides it at t = 7000.
     */
    fun showMessage(msg: String) {
        val time = System.currentTimeMillis()
        lastActionTime = time
        toastFlow.update { ToastViewState(true, msg) }

        // Launched in viewModelScope, so the pending hide is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            delay(4000L)
            if (lastActionTime == time) {
                toastFlow.update { it.copy(show = false) }
            }
        }
    }

    /**
     * Derives the per-face beauty, makeup, skin, HSL and adjust values from beautyPresetModel's
     * mode and its shape, skin and makeup sliders (0 to 100) using the registry preset's
     * start/middle/end tables. Callers set the slider fields first, call this, and only then
     * dispatch EditAction.ApplyBeauty, which submits tuneBeautyModel to the render node.
     */
    fun applyBeautyPreset() {
        val p = editState.tuneModel2.tuneBeautyModel
        // When the registry has no preset for the mode this is null: the makeup map stays empty,
        // every face gets an empty argument map, and the HSL and adjust reset branch below runs.
        val preset = BeautyPresetRegistry.getPreset(p.beautyPresetModel.mode)?.copy()

        // Both derived collections are cleared first so entries from a previous preset cannot
        // survive into the new one.
        p.presetBeautyArgs.clear()
        p.presetMakeupArgs.clear()
        if (preset != null) {
            preset.makeupArgMap.forEach {
                // 0～50～100 分段线性插值
                val makeup = p.beautyPresetModel.makeup
                // The slider's first half blends start to middle and its second half middle to
                // end. Example with start 20, middle 60, end 100: makeup 25 gives 20 + 40 × 0.5 =
                // 40, stored as 0.4; makeup 75 gives 60 + 40 × 0.5 = 80, stored as 0.8; makeup 50
                // gives exactly 60.
                val intensity = if (makeup <= 50) {
                    interpolateIntensity(makeup / 50f, it.value.start, it.value.middle)
                } else {
                    interpolateIntensity((makeup - 50) / 50f, it.value.middle, it.value.end)
                }
                p.presetMakeupArgs[it.key] = intensity / 100f
            }
        }
        // One argument map is added per detected face, all built from the same sliders; with
        // faceCount 0 presetBeautyArgs stays empty after the clear above.
        if (p.faceCount > 0) {
            for (i in 0 until p.faceCount) {
                val args = HashMap<Int, Float>()
                if (preset != null) {
                    preset.shapeArgMap.forEach {
                        val shape = p.beautyPresetModel.shape
                        val intensity = if (shape <= 50) {
                            interpolateIntensity(shape / 50f, it.value.start, it.value.middle)
                        } else {
                            interpolateIntensity((shape - 50) / 50f, it.value.middle, it.value.end)
                        }
                        args[it.key] = intensity / 100f
                    }
                    // Reset inside the face loop so a preset whose skin table lacks key 14 leaves
                    // the skin intensity at 0 rather than at the previous preset's value.
                    p.presetSkinIntensity = 0f
                    preset.skinArgMap.forEach {
                        val skin = p.beautyPresetModel.skin
                        val intensity = if (skin <= 50) {
                            interpolateIntensity(skin / 50f, it.value.start, it.value.middle)
                        } else {
                            interpolateIntensity((skin - 50) / 50f, it.value.middle, it.value.end)
                        }

                        // 14 为肤色，单独记录强度
                        if (it.key == 14) {
                            // Key 14 goes only to presetSkinIntensity and never into the face's
                            // map; the loop rewrites the same value for each face.
                            p.presetSkinIntensity = intensity / 100f
                        } else {
                            args[it.key] = intensity / 100f
                        }
                    }
                }

                Log.e("TAG", "applyPresetBeautyParams: presetSkinIntensity:${p.presetSkinIntensity}")
                // Added even when the preset is null, in which case the face's map is empty.
                p.presetBeautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg(args))
            }
        }

        // The preset's adjust part; when present it overwrites only the HSL colours and adjust
        // keys it names, and every other key keeps whatever value it had.
        val adjustPreset = preset?.drateTecArgs
        // 更新 HSL 与调色参数
        val adjustArgs: AdjustRenderArgs = editState.tuneModel2.allAdjustRenderArgs
        val hslUIModel: HSLUIModel = adjustArgs.hslUIModel
        if (adjustPreset != null) {
            adjustPreset.hslParams.forEach { (key, value) ->
                val model: HSLSingleColorItemModel? = hslUIModel.defaultColors[key]
                if (model != null) {
                    model.hue = value.first
                    model.saturation = value.second
                    model.lightness = value.third
                }
            }

            adjustPreset.adjustParams.forEach { (key, value) ->
                adjustArgs.adjustValuesMap[key] = value
            }
        } else {
            // 重置 HSL
            hslUIModel.defaultColors.values.forEach { model ->
                model.hue = 0.0f
                model.saturation = 0.0f
                model.lightness = 0.0f
            }

            // Key 10L is the value OnUserScrollWBPanel writes as temperature; both keys here
            // return to 50.0, and keys the preset branch may have set elsewhere are left as they
            // are.
            adjustArgs.adjustValuesMap[3L] = 50.0
            adjustArgs.adjustValuesMap[10L] = 50.0
        }
    }

    /**
     * Converts a 0 to 100 slider value to a 0 to 1 LUT strength on whichever of the scene or
     * custom mode is active: 37 gives 0.37, 150 clamps to 1.0, and -5 clamps to 0. With neither
     * mode active, or null params, nothing changes.
     */
    fun setLutIntensity(progress: Int) {
        val solvoVexModel = editState.tuneModel2.solvoVexModel
        if (solvoVexModel.useSceneMode()) {
            solvoVexModel.sceneModeParams?.apply {
                this.lutIntensity = MathUtils.clamp(progress.toFloat(), 0f, 100f) / 100
            }
        } else if (solvoVexModel.useCustomMode()) {
            solvoVexModel.customModeParams?.apply {
                this.lutIntensity = MathUtils.clamp(progress.toFloat(), 0f, 100f) / 100
            }
        }
    }

    /**
     * Replaces the whole SolvoVexModel but carries over useSolvoVexEffect, so picking a
     * mode never flips the on/off switch. setLutIntensity must run after the assignment, or the
     * intensity would land on the old model.
     */
    fun applySolvoVexMode(
        sceneMode: SceneMode,
        customMode: CustomMode,
        progress: Int,
    ) {
        // Read before the model is replaced, so the new model inherits the switch state.
        val useSolvoVexEffect = editState.tuneModel2.solvoVexModel.useSolvoVexEffect
        val tuneModel: TuneModel = editState.tuneModel2
        // Null when no entry in the copied lists has that mode, and setLutIntensity then has
        // nothing to write for that side.
        val sceneParams: SceneModeParams? = sceneModeParams.find { it.sceneMode == sceneMode }
        val customParams: CustomModeParams? = customModeParams.find { it.customMode == customMode }

        tuneModel.solvoVexModel = SolvoVexModel(
            useSolvoVexEffect, sceneMode, customMode, sceneParams, customParams
        )
        setLutIntensity(progress)
    }

    /**
     * Sets the first TopViewState flag when any of the tune, one-click, crop or perspective models
     * differs from the snapshot; the && chain stops at the first difference. The intensity model
     * and the position transform are not part of this comparison. The second flag is recomputed
     * from shouldShowPurchase.
     */
    fun refreshSolvoVexState() {
        solvoVexStateFlow.update {
            val same = editState.tuneModel2.isTheSameAsAno(snapshotState.tuneModel2) &&
                    editState.elvoLiaModel2.isTheSameAs(snapshotState.elvoLiaModel2) &&
                    editState.projectFile.renderModel.cropModel.isTheSameAsAno(snapshotState.projectFile.renderModel.cropModel) &&
                    editState.projectFile.renderModel.perspectiveModel.isTheSameAsAno(snapshotState.projectFile.renderModel.perspectiveModel)
            TopViewState(!same, shouldShowPurchase())
        }
    }

    /**
     * Flattens catalog categories into one list, inserting an EmptyModeEntry between two
     * consecutive non-empty categories. Example: category A with two modes, B with none, C with
     * one yields A1, A2, EmptyModeEntry(A, C), C1; B is skipped and never becomes the previous
     * title.
     */
    fun buildPresetItems(): ArrayList<PresetEntry> {
        val categories = BeautyPresetCatalog.getCategories(recommendEnabled)
        val result = ArrayList<PresetEntry>()
        var prevTitle: String? = null
        categories.forEach { category ->
            val modes = BeautyPresetCatalog.filterPresets(category.id, presetItems, recommendEnabled)
            if (modes.isNotEmpty()) {
                val title = category.id
                prevTitle?.let { result.add(PresetEntry.EmptyModeEntry(it, title)) }
                modes.forEach { mode ->
                    val beauty = BeautyMode.copyOf(mode)
                    beauty.isSelected = editState.tuneModel2.tuneBeautyModel.beautyPresetModel.mode == beauty.modeId
                    // Called for every listed mode on each rebuild, not only for the selected one.
                    BeautyPresetRegistry.checkLut(beauty.modeId)
                    beauty.isDownloading = false
                    val lutFileName = BeautyPresetRegistry.getLutFileName(beauty.modeId)
                    // A mode counts as ready when the zip name derived from its LUT file is in
                    // LutLoader.resourceSet.
                    beauty.isLutReady = LutLoader.resourceSet.contains(LutLoader.getLutZipName(lutFileName))
                    // Shows the VIP mark only when the camera benefit is inactive, the "vip" pay
                    // record is not valid, and the template entry itself is VIP.
                    beauty.isVip = !NewUserBenefitManager.isCameraBenefitActive() &&
                            !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") && beauty.isVip
                    result.add(PresetEntry.BeautyModeEntry(beauty, title))
                }
                prevTitle = title
            }
        }
        return result
    }

    /**
     * EventBus delivers this on the main thread, and only while the view model is registered
     * through LutLoader.cacheIfAbsent in TabAction.Init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBeautyResDownloadEvent(event: LutLoader.LutDownloadEvent) {
        val pribeNo = when (selectedPresetId) {
            1 -> LutLoader.getLutZipName("CN_high_new.png")
            2 -> LutLoader.getLutZipName("SN_high.JPG")
            3 -> LutLoader.getLutZipName("FJ_high_new.png")
            5 -> LutLoader.getLutZipName("RL_high.JPG")
            6 -> LutLoader.getLutZipName("beauty_korean.png")
            7 -> LutLoader.getLutZipName("EP.png")
            8 -> LutLoader.getLutZipName("SL.png")
            9 -> LutLoader.getLutZipName("NG.png")
            10 -> LutLoader.getLutZipName("b10.png")
            11 -> LutLoader.getLutZipName("PO11.png")
            12 -> LutLoader.getLutZipName("hamada.png")
            13 -> LutLoader.getLutZipName("b10.png")
            14 -> LutLoader.getLutZipName("coolwhite.png")
            15 -> LutLoader.getLutZipName("pearl.png")
            16 -> LutLoader.getLutZipName("xr.png")
            else -> ""
        }
        if (pribeNo.equals(null)) {
            presetItems.find { it.modeId == selectedPresetId }?.let {
                handleMenuAction(MenuAction.OnUserClickBeautyPreset(it.modeId, null))
            }
            return
        }
    }

    /**
     * Adds one paywall item for each paid feature that is not at its default, using the same four
     * checks and order as the analytics sets in ExportClick and GoPurchase; if everything is at
     * its default the list is empty.
     */
    fun buildMibeTroItems(): ArrayList<MibeTroItem> = arrayListOf<MibeTroItem>().apply {

        if (!isBeautyPresetDefault()) {
            val string = ContextHolder.context.getString(2131888154)
            add(
                MibeTroItem(
                    string,
                    ResourceConstants.getUseFileUrl("vip/edit_tune_icon_mode.webp")
                )
            )
        }

        if (!isSolvoVexDefault()) {
            val string = ContextHolder.context.getString(2131886937)
            add(
                MibeTroItem(
                    string,
                    ResourceConstants.getUseFileUrl("vip/edit_tune_icon_smart_new.webp")
                )
            )
        }

        if (!isSolvoVexInactive()) {
            val string = ContextHolder.context.getString(2131890245)
            add(
                MibeTroItem(
                    string,
                    ResourceConstants.getUseFileUrl("vip/edit_quickedit_icon_ai_enhance.webp")
                )
            )
        }

        if (!isBeautyDefault()) {
            val string = ContextHolder.context.getString(2131888953)
            add(
                MibeTroItem(
                    string,
                    ResourceConstants.getUseFileUrl("vip/vip_features_oneclickbeautification.webp")
                )
            )
        }
    }

    /**
     * True when the AI enhancement switch is off.
     */
    fun isSolvoVexInactive(): Boolean {
        val smart = editState.tuneModel2.solvoVexModel
        return !smart.useSolvoVexEffect
    }

    /**
     * Mode 0 is default. A listed preset marked VIP is never default; a listed non-VIP preset, or
     * a mode not in presetItems, is default only while isAdjustDefault holds. Example: a free
     * preset left untouched counts as default, and the same preset with a moved slider does not.
     */
    fun isBeautyPresetDefault(): Boolean {
        val beautyModel = editState.tuneModel2.tuneBeautyModel
        return if (beautyModel.beautyPresetModel.mode == 0) true // 相机默认无预设

        else presetItems.find { it.modeId == beautyModel.beautyPresetModel.mode }.let { curPreset ->
            val b1 =
                if (curPreset != null) if (curPreset.isVip) true else !beautyModel.beautyPresetModel.isAdjustDefault()
                else !beautyModel.beautyPresetModel.isAdjustDefault()
            !b1
        }
    }

    /**
     * Reads the one-click model, not the beauty preset: the adjust intensity must be 0, and when
     * faces were detected the one-click beauty intensity must also be 0; with no faces the beauty
     * intensity is ignored.
     */
    fun isBeautyDefault(): Boolean {
        val faceCount = editState.tuneModel2.tuneBeautyModel.faceCount
        return if (faceCount <= 0) {
            val adjustModel = editState.elvoLiaModel2.currentAdjustModel
            adjustModel.intensity == 0
        } else {
            val adjustModel = editState.elvoLiaModel2.currentAdjustModel
            val beautyIntensity = editState.elvoLiaModel2.currentBeautyIntensity
            adjustModel.intensity == 0 && beautyIntensity == 0
        }
    }

    /**
     * Default only when both the custom mode and the scene mode are NONE.
     */
    fun isSolvoVexDefault(): Boolean {
        val solvoVexModel = editState.tuneModel2.solvoVexModel
        return solvoVexModel.customMode == CustomMode.NONE && solvoVexModel.sceneMode == SceneMode.NONE
    }

    /**
     * Returns false outright for an active camera benefit or a valid "vip" record; otherwise
     * returns true if any of the four feature checks finds a non-default value.
     */
    fun shouldShowPurchase(): Boolean {
        return when {
            NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") -> false
            else -> {
                !(isBeautyPresetDefault() && isBeautyDefault() &&
                        isSolvoVexDefault() && isSolvoVexInactive())
            }
        }
    }

    /**
     * Each case returns silently when CyriLixFiles.renderContext is null, so edits made then stay
     * only in editState until a later ApplyAll or an edit in the same area submits them. The usual
     * pattern passes a checker and a task built from the same node and data to requestAsync, then
     * registers a consumer through notifyUnknownResult.
     */
    fun handleEditAction(action: EditAction) {
        when (action) {

            is EditAction.SetCanvasMarginBottom -> {
                val c = CyriLixFiles.renderContext ?: return
                val model: PositionTransformModel = editState.positionTransformModel2
                val previewNode: CyriLixPreviewNode = c.previewNode
                val marginBottom = action.marginBottom
                previewNode.requestAsync(
                    "submitData",
                    TransformChangeCheck(previewNode, marginBottom, model),
                    DecodeLoopRunnable(previewNode, marginBottom, model, 2)
                )
                // The margin flow is updated whether or not the node accepts the request.
                positionFlow.update { it.copy(marginBottom = action.marginBottom) }
                previewNode.notifyUnknownResult(EmptyEditConsumer(0))
            }

            is EditAction.SetCanvasMarginTop -> {
                val c = CyriLixFiles.renderContext ?: return
                val model: PositionTransformModel = editState.positionTransformModel2
                val previewNode = c.previewNode
                val marginTop = action.marginTop
                previewNode.requestAsync(
                    "submitData",
                    PositionChangeCheck(previewNode, marginTop, model),
                    MarginTopTask(previewNode, marginTop, model)
                )
                positionFlow.update { it.copy(marginTop = action.marginTop) }
                previewNode.notifyUnknownResult(EmptyEditConsumer(0))
            }

            // Submits positionTransformModel2; ApplyAll below does not resubmit the position
            // transform.
            EditAction.ApplyTransform -> {
                val c = CyriLixFiles.renderContext ?: return
                val model: PositionTransformModel = editState.positionTransformModel2
                val previewNode = c.previewNode
                previewNode.requestAsync(
                    "submitData",
                    ModelChangeSupplier(0, model, previewNode),
                    RunnableDispatcher(15, previewNode, model)
                )
                previewNode.notifyUnknownResult(EmptyEditConsumer(0))
            }

            EditAction.RefreshPreview -> {
                val c = CyriLixFiles.renderContext ?: return
                // Only asks the preview queue to render again; no model data is submitted.
                c.previewQueue.requestRender("CyriLixPreviewNode")
                c.previewNode.notifyUnknownResult(EmptyEditConsumer(0))
            }

            // 调色
            EditAction.ApplyAdjust -> {
                val c = CyriLixFiles.renderContext ?: return
                // Submits allAdjustRenderArgs as a whole, so the contrast, exposure and
                // white-balance handlers all share this one path.
                val args = editState.tuneModel2.allAdjustRenderArgs
                val filterNode = c.filterNode
                filterNode.requestAsync(
                    "submitData",
                    ChangeChecker(filterNode, args, 0),
                    AdjustArgsTask(6, filterNode, args)
                )
                c.previewNode.notifyUnknownResult(EmptyEditConsumer(0))
            }

            // 美颜预设
            EditAction.ApplyBeauty -> {
                val c = CyriLixFiles.renderContext ?: return
                val tuneBeautyModel = editState.tuneModel2.tuneBeautyModel
                // Submitted directly rather than through requestAsync, so tuneBeautyModel must
                // already hold the values derived by applyBeautyPreset.
                c.beautyEffectNode.submitData(tuneBeautyModel)
                toolbarFlow.update { it.copy(showAll = true) }
                c.previewNode.notifyUnknownResult(EventConsumer(this, 3) as Consumer<LoadProgress>)
            }

            // 智能优化
            EditAction.ApplySolvoVex -> {
                val c = CyriLixFiles.renderContext ?: return
                // The SolvoVexModel instance is read at dispatch time, so a caller that replaces
                // it through applySolvoVexMode must do so before this action.
                val solvoVexModel = editState.tuneModel2.solvoVexModel
                val stickerNode = c.stickerNode
                stickerNode.requestAsync(
                    "submitData",
                    ToneChangeChecker(stickerNode, solvoVexModel, 0),
                    SolvoVexTask(12, stickerNode, solvoVexModel)
                )
                toolbarFlow.update { it.copy(showAll = true) }
                c.previewNode.notifyUnknownResult(TaskConsumer(this, 3) as Consumer<LoadProgress>)
            }

            // 一键出片
            EditAction.ApplyElvoLia -> {
                val c = CyriLixFiles.renderContext ?: return
                // The one-click beauty model goes to two nodes, the enhance node through
                // requestAsync and the one-click node directly, while the adjust half goes to the
                // LUT node with its intensity, type and subject arguments.
                val elvoLiaModel: ElvoLiaModel = editState.elvoLiaModel2
                val adjustModel: ElvoLiaAdjustModel = elvoLiaModel.currentAdjustModel
                val beautyModel = elvoLiaModel.currentBeautyModel
                val enhanceNode = c.enhanceNode
                enhanceNode.requestAsync(
                    "submitData",
                    ModelChangeCheck(enhanceNode, beautyModel, 0),
                    BeautyModelTask(10, enhanceNode, beautyModel)
                )
                c.elvoLiaNode.submitData(elvoLiaModel.currentBeautyModel)
                c.lutNode.submitData(
                    adjustModel.adjustRenderArgs,
                    adjustModel.lutIntensity,
                    adjustModel.lutType,
                    adjustModel.subjectRenderArgs
                )
                toolbarFlow.update { it.copy(showAll = true) }
                c.previewNode.notifyUnknownResult(ResultConsumer(this, 1) as Consumer<LoadProgress>)
            }

            // 显示原图
            is EditAction.SetShowOriginalImage -> {
                val c = CyriLixFiles.renderContext ?: return
                val previewNode = c.previewNode
                val show = action.show
                previewNode.requestAsync(
                    "submitData",
                    ViewChangeSupplier(previewNode, show),
                    FlagSetterTask(previewNode, show, 0)
                )
                previewNode.notifyUnknownResult(EmptyEditConsumer(0))
            }

            // 提交全部渲染参数
            EditAction.ApplyAll -> {
                val c = CyriLixFiles.renderContext ?: return
                val elvoLiaModel: ElvoLiaModel = editState.elvoLiaModel2
                val adjustModel: ElvoLiaAdjustModel = elvoLiaModel.currentAdjustModel
                val beautyModel = elvoLiaModel.currentBeautyModel
                val enhanceNode = c.enhanceNode
                enhanceNode.requestAsync(
                    "submitData",
                    ModelChangeCheck(enhanceNode, beautyModel, 0),
                    BeautyModelTask(10, enhanceNode, beautyModel)
                )
                c.elvoLiaNode.submitData(elvoLiaModel.currentBeautyModel)
                c.lutNode.submitData(
                    adjustModel.adjustRenderArgs,
                    adjustModel.lutIntensity,
                    adjustModel.lutType,
                    adjustModel.subjectRenderArgs
                )

                val solvoVexModel = editState.tuneModel2.solvoVexModel
                val stickerNode = c.stickerNode
                stickerNode.requestAsync(
                    "submitData",
                    ToneChangeChecker(stickerNode, solvoVexModel, 0),
                    SolvoVexTask(12, stickerNode, solvoVexModel)
                )

                c.beautyEffectNode.submitData(editState.tuneModel2.tuneBeautyModel)

                val args = editState.tuneModel2.allAdjustRenderArgs
                val filterNode = c.filterNode
                filterNode.requestAsync(
                    "submitData",
                    ChangeChecker(filterNode, args, 0),
                    AdjustArgsTask(6, filterNode, args)
                )

                val projectFile: PrjFileModel = editState.projectFile
                c.cropNode.submitCropModel(projectFile.renderModel.cropModel)
                c.initCropNode.submitCropModel(projectFile.renderModel.cropModel)
                c.colorNode.submitPerspective(projectFile.renderModel.perspectiveModel)

                toolbarFlow.update { it.copy(showAll = true) }
                c.previewNode.notifyUnknownResult(AllRenderCallback(this, 7))
            }

            // 导出：先在 IO 线程读取原图 EXIF，再回到主线程导出
            EditAction.Export -> {
                val c = CyriLixFiles.renderContext ?: return
                // Runs on the IO dispatcher; a failure to parse EXIF is swallowed and the export
                // continues with exif null.
                viewModelScope.launch(Dispatchers.IO) {
                    val stream = FileInputStream(fileLocation.path)
                    var exif: ExifInterface? = null
                    try {
                        exif = ExifInterface(fileLocation.path)
                    } catch (e: Exception) {
                    } finally {
                        stream.close()
                    }
                    // The export runs back on the main thread.
                    viewModelScope.launch(Dispatchers.Main) {
                        cameraCaptureCoroutine(this@CyriLixViewModel, c, exif)
                    }
                }
            }

            else -> {}
        }
    }

    fun handleTabAction(action: TabAction) {
        when (action) {
            // The four adjust keys are set to 50.0 before the snapshot so the baseline contains
            // them; writing them after copyFrom would make refreshSolvoVexState report an edit
            // right away. Keys 10L, 2L, 5L and 1L are the ones the temperature, tint, exposure and
            // contrast handlers write.
            TabAction.Init -> {
                editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[10L] = 50.0
                editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[2L] = 50.0
                editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[5L] = 50.0
                editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[1L] = 50.0
                snapshotState.copyFrom(editState)

                bottomBarFlow.update { state ->
                    state.copy(colorState = CyriLixBottomColorState(50.0, 50.0, 50.0, 50.0))
                }
                // Built before LUT event registration so the first list exists before any download
                // event arrives.
                presetItemsFlow.update { buildPresetItems() }
                // Registers for LUT download events. MenuAction.Exit unregisters through
                // LutLoader.unregister.
                LutLoader.cacheIfAbsent(this)
                refreshSolvoVexState()
            }

            TabAction.ShowHint -> {
                hintVisibleFlow.update { ShowViewState(true) }
            }

            // Merges the crop page's result into editState. An undo entry is recorded only when
            // crop or perspective differs, and beginOperation runs before copyValueFrom so the
            // entry's undo snapshot holds the pre-crop values.
            TabAction.CropPageClosed -> {
                presetItemsFlow.update { buildPresetItems() }
                val cropModel: CropModel = editState.projectFile.renderModel.cropModel
                val perspectiveModel: PerspectiveModel = editState.projectFile.renderModel.perspectiveModel
                cropPageContext?.let { ctx ->
                    val editedCrop = ctx.workingModel
                    val sameCrop = cropModel.isTheSameAsAno(editedCrop)
                    val editedPerspective = ctx.perspective
                    if (!sameCrop || !perspectiveModel.isTheSameAsAno(editedPerspective)) {
                        beginOperation(2131888602)
                        cropModel.copyValueFrom(editedCrop)
                        perspectiveModel.copyValueFrom(editedPerspective)
                        commitPendingOperation()
                    }
                }
                cropPageContext = null
                refreshSolvoVexState()
                // Every state change above happens even when the render context is null; only the
                // node submission is skipped.
                val c = CyriLixFiles.renderContext ?: return
                c.cropNode.submitCropModel(cropModel)
                c.initCropNode.submitCropModel(cropModel)
                c.colorNode.submitPerspective(perspectiveModel)
            }

            else -> {}
        }
    }

    /**
     * Most cases follow the same order: optional guard, beginOperation, mutate editState, update
     * bottomBarFlow, render through handleEditAction, commitPendingOperation,
     * refreshSolvoVexState. Guards that return early do so before beginOperation, so they leave no
     * pending entry.
     */
    fun handleMenuAction(action: MenuAction) {
        val tracker = EditorShortcutTracker.instance
        when (action) {
            is MenuAction.OnUserClickBottomTab -> {
                val tab = action.tab
                // Tapping the open tab collapses the panel to NONE and is not tracked.
                if (bottomBarFlow.value.currentTab == tab) {
                    bottomBarFlow.update { it.copy(currentTab = BottomTab.NONE) }
                    return
                }

                when (tab) {
                    BottomTab.BEAUTY -> tracker.trackBottomToolBeautyClick()
                    BottomTab.PRESET -> tracker.trackBottomToolOneClickClick()
                    BottomTab.ADJUST -> tracker.trackBottomToolColorClick()
                    BottomTab.SMART -> tracker.trackBottomToolSmartOptimize()
                    BottomTab.NONE -> editState.positionTransformModel2
                    else -> {}
                }

                // The crop tab never becomes currentTab; it opens a separate page unless one is
                // already on the navigator's stack. The crop page receives the live crop and
                // perspective models, and CropPageClosed reads the edited copies back from the
                // context.
                if (tab == BottomTab.CROP) {
                    val navigator = pageContext.pageManager
                    if (navigator.hasPage(MainCropPageContext::class.java)) {
                        return
                    }
                    val cropModel = editState.projectFile.renderModel.cropModel
                    val perspectiveModel = editState.projectFile.renderModel.perspectiveModel
                    val context = MainCropPageContext(navigator, mmd, cropModel, perspectiveModel, 1)
                    cropPageContext = context
                    context.showThisPage()
                } else {
                    bottomBarFlow.update { it.copy(currentTab = action.tab) }
                }
            }

            is MenuAction.OnUserScrollContrast -> {
                editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[1L] = action.contrast
                bottomBarFlow.update { state ->
                    state.copy(colorState = state.colorState.copy(contrast = action.contrast))
                }
                handleEditAction(EditAction.ApplyAdjust)
            }

            is MenuAction.OnUserScrollExposure -> {
                editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[5L] = action.exposure
                bottomBarFlow.update { state ->
                    state.copy(colorState = state.colorState.copy(exposure = action.exposure))
                }
                handleEditAction(EditAction.ApplyAdjust)
            }

            is MenuAction.OnUserScrollWBPanel -> {
                editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[10L] = action.temperature
                editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[2L] = action.tint
                bottomBarFlow.update { state ->
                    state.copy(
                        colorState = state.colorState.copy(temp = action.temperature, tint = action.tint)
                    )
                }
                handleEditAction(EditAction.ApplyAdjust)
            }

            // Restores only temperature (10L) and tint (2L) to 50.0; contrast and exposure keep
            // their values.
            MenuAction.ResetAdjust -> {
                beginOperation(2131888716)
                editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[10L] = 50.0
                editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[2L] = 50.0
                bottomBarFlow.update { state ->
                    state.copy(colorState = state.colorState.copy(temp = 50.0, tint = 50.0))
                }
                commitPendingOperation()
                refreshSolvoVexState()
                handleEditAction(EditAction.ApplyAdjust)
            }

            is MenuAction.OnUserClickBeautyPreset -> {
                // Beauty presets need at least one detected face; otherwise a toast is shown and
                // nothing changes.
                if (editState.tuneModel2.tuneBeautyModel.faceCount <= 0) {
                    showToastResource(2131887606)
                    return
                }

                val presetItem = presetItems.find { it.modeId == action.presetId }
                val tuneBeautyModel = editState.tuneModel2.tuneBeautyModel
                // An unknown id or a click on the preset already in use returns before any undo
                // entry is opened.
                if (presetItem == null || tuneBeautyModel.beautyPresetModel.mode == presetItem.modeId) return

                val category = action.category
                if (category != null && selectedCategory != category) {
                    selectedCategory = category
                    categoryFlow.update { selectedCategory }
                }

                selectedPresetId = presetItem.modeId
                // No LUT check is made for mode 0.
                if (presetItem.modeId != 0) {
                    BeautyPresetRegistry.checkLut(presetItem.modeId)
                }

                // The entry is opened before the five fields are copied from the preset item, so
                // undo restores the previous preset and its slider values together.
                beginOperation(2131888703)
                tuneBeautyModel.beautyPresetModel.mode = presetItem.modeId
                tuneBeautyModel.beautyPresetModel.lut = presetItem.lut
                tuneBeautyModel.beautyPresetModel.shape = presetItem.shape
                tuneBeautyModel.beautyPresetModel.skin = presetItem.skin
                tuneBeautyModel.beautyPresetModel.makeup = presetItem.makeup

                applyBeautyPreset()

                presetItemsFlow.update { buildPresetItems() }

                // The slider shows the new preset's value for whichever beauty tab is open;
                // example: with the SKIN tab open it shows presetItem.skin.
                val intensity = when (bottomBarFlow.value.beautyState.opTab) {
                    BeautyOpTab.LUT -> presetItem.lut
                    BeautyOpTab.SHAPE -> presetItem.shape
                    BeautyOpTab.SKIN -> presetItem.skin
                    BeautyOpTab.MAKEUP -> presetItem.makeup
                }
                bottomBarFlow.update { state ->
                    state.copy(
                        beautyState = state.beautyState.copy(
                            mode = presetItem.modeId,
                            opValue = intensity.toFloat()
                        )
                    )
                }

                // The send suspends inside its own coroutine until a collector receives, so the
                // render and commit below are not delayed by it.
                viewModelScope.launch {
                    lutFlowChannel.send(Pair(presetItem.modeId, selectedCategory))
                }
                // Render, then commit, then refresh: the redo snapshot is taken after the preset
                // has been applied.
                handleEditAction(EditAction.ApplyBeauty)
                commitPendingOperation()
                refreshSolvoVexState()

                // getPresetLabel returns null for ids 12 to 16, so those presets are not tracked.
                getPresetLabel(action.presetId)?.let {
                    tracker.trackBeautyPresetClick(it)
                }
            }

            is MenuAction.OnUserClickBeautyTabIcon -> {
                // Switching tabs loads that tab's stored slider value from beautyPresetModel into
                // opValue; reselecting the open tab changes nothing.
                val target = when (action.tab) {
                    PresetType.LUT -> BeautyOpTab.LUT
                    PresetType.SHAPE -> BeautyOpTab.SHAPE
                    PresetType.SKIN -> BeautyOpTab.SKIN
                    PresetType.MAKEUP -> BeautyOpTab.MAKEUP
                }
                if (bottomBarFlow.value.beautyState.opTab == target) {
                    return
                }
                val presetModel = editState.tuneModel2.tuneBeautyModel.beautyPresetModel
                when (action.tab) {
                    PresetType.LUT -> {
                        bottomBarFlow.update { state ->
                            state.copy(
                                beautyState = state.beautyState.copy(
                                    opTab = BeautyOpTab.LUT,
                                    opValue = presetModel.lut.toFloat()
                                )
                            )
                        }
                    }
                    PresetType.SHAPE -> {
                        bottomBarFlow.update { state ->
                            state.copy(
                                beautyState = state.beautyState.copy(
                                    opTab = BeautyOpTab.SHAPE,
                                    opValue = presetModel.shape.toFloat()
                                )
                            )
                        }
                    }
                    PresetType.SKIN -> {
                        bottomBarFlow.update { state ->
                            state.copy(
                                beautyState = state.beautyState.copy(
                                    opTab = BeautyOpTab.SKIN,
                                    opValue = presetModel.skin.toFloat()
                                )
                            )
                        }
                    }
                    PresetType.MAKEUP -> {
                        bottomBarFlow.update { state ->
                            state.copy(
                                beautyState = state.beautyState.copy(
                                    opTab = BeautyOpTab.MAKEUP,
                                    opValue = presetModel.makeup.toFloat()
                                )
                            )
                        }
                    }
                }
            }

            is MenuAction.OnUserClickCategory -> {
                // Reselecting the current category returns before the list is rebuilt or the tab
                // id is sent.
                if (selectedCategory == action.category) {
                    return
                }
                selectedCategory = action.category
                categoryFlow.update { selectedCategory }
                presetItemsFlow.update { buildPresetItems() }
                viewModelScope.launch {
                    tabChannel.send(action.category)
                }
            }

            // Clears the preset to mode 0 with LUT 80 and the other three sliders at 50, then
            // derives values through applyBeautyPreset; beautyState.mode becomes 0 while opValue
            // is left as it was.
            MenuAction.OnUserClickNonePreset -> {
                if (editState.tuneModel2.tuneBeautyModel.faceCount <= 0) {
                    showToastResource(2131887606)
                    return
                }
                val tuneBeautyModel = editState.tuneModel2.tuneBeautyModel
                if (tuneBeautyModel.beautyPresetModel.mode == 0) {
                    return
                }
                beginOperation(2131888703)
                tuneBeautyModel.beautyPresetModel.mode = 0
                tuneBeautyModel.beautyPresetModel.lut = 80
                tuneBeautyModel.beautyPresetModel.shape = 50
                tuneBeautyModel.beautyPresetModel.skin = 50
                tuneBeautyModel.beautyPresetModel.makeup = 50
                applyBeautyPreset()
                presetItemsFlow.update { buildPresetItems() }
                bottomBarFlow.update { state ->
                    state.copy(beautyState = state.beautyState.copy(mode = 0))
                }
                handleEditAction(EditAction.ApplyBeauty)
                commitPendingOperation()
                refreshSolvoVexState()
            }

            is MenuAction.OnBeautySliderRelease -> {
                // The entry is opened even when the released value equals the stored one;
                // commitPendingOperation then finds undo and redo equal and drops it.
                val tuneBeautyModel = editState.tuneModel2.tuneBeautyModel
                beginOperation(2131888704)
                val beautyPresetModel: BeautyPresetModel = tuneBeautyModel.beautyPresetModel
                when (bottomBarFlow.value.beautyState.opTab) {
                    BeautyOpTab.LUT -> {
                        beautyPresetModel.lut = action.value.toInt()
                        applyBeautyPreset()
                        bottomBarFlow.update { state ->
                            state.copy(beautyState = state.beautyState.copy(opValue = action.value))
                        }
                    }
                    BeautyOpTab.SHAPE -> {
                        beautyPresetModel.shape = action.value.toInt()
                        applyBeautyPreset()
                        bottomBarFlow.update { state ->
                            state.copy(beautyState = state.beautyState.copy(opValue = action.value))
                        }
                    }
                    BeautyOpTab.SKIN -> {
                        beautyPresetModel.skin = action.value.toInt()
                        applyBeautyPreset()
                        bottomBarFlow.update { state ->
                            state.copy(beautyState = state.beautyState.copy(opValue = action.value))
                        }
                    }
                    BeautyOpTab.MAKEUP -> {
                        beautyPresetModel.makeup = action.value.toInt()
                        applyBeautyPreset()
                        bottomBarFlow.update { state ->
                            state.copy(beautyState = state.beautyState.copy(opValue = action.value))
                        }
                    }
                }
                handleEditAction(EditAction.ApplyBeauty)
                commitPendingOperation()
                refreshSolvoVexState()
            }

            is MenuAction.OnBeautySliderChange -> {
                // Only the UI value moves during a drag; the model changes on
                // OnBeautySliderRelease.
                bottomBarFlow.update { state ->
                    state.copy(beautyState = state.beautyState.copy(opValue = action.value))
                }
            }

            is MenuAction.OnUserClickSolvoVexTab -> {
                // Opened before the same-tab check, so both branches commit this one entry.
                // Reselecting the open tab clears both modes with intensity 0 and collapses the
                // tab.
                beginOperation(2131888706)
                val currentTab = bottomBarFlow.value.solvoVexState.tab
                val tab = action.tab
                if (currentTab == tab) {
                    applySolvoVexMode(SceneMode.NONE, CustomMode.NONE, 0)
                    handleEditAction(EditAction.ApplySolvoVex)
                    commitPendingOperation()
                    refreshSolvoVexState()
                    bottomBarFlow.update { state ->
                        state.copy(solvoVexState = state.solvoVexState.copy(tab = SolvoVexTab.NONE))
                    }
                    return
                }
                // Each custom mode remembers its own intensity in editState.intensity, so
                // returning to a tab restores its slider.
                val intensityModel = editState.intensity
                val intensity = when (tab) {
                    SolvoVexTab.BACKLIGHT -> {
                        applySolvoVexMode(SceneMode.NONE, CustomMode.DARKEN, intensityModel.backLightIntensity)
                        intensityModel.backLightIntensity
                    }
                    SolvoVexTab.COLOR_CLEAR -> {
                        applySolvoVexMode(SceneMode.NONE, CustomMode.BRIGHT_COLORS, intensityModel.brightIntensity)
                        intensityModel.brightIntensity
                    }
                    // Choosing NONE this way applies no mode and leaves the model as it was,
                    // showing 0 on the slider.
                    SolvoVexTab.NONE -> 0
                    SolvoVexTab.EDGE_SOFT -> {
                        applySolvoVexMode(SceneMode.NONE, CustomMode.UN_SHARP, intensityModel.softenIntensity)
                        intensityModel.softenIntensity
                    }
                }
                bottomBarFlow.update { state ->
                    val useSolvoVexEffect = editState.tuneModel2.solvoVexModel.useSolvoVexEffect
                    // Rebuilt rather than copied, so the AI switch flag shown is read from the
                    // model at this point.
                    state.copy(solvoVexState = CyriLixBottomSolvoVexState(useSolvoVexEffect, tab, intensity.toFloat()))
                }
                handleEditAction(EditAction.ApplySolvoVex)
                commitPendingOperation()
                refreshSolvoVexState()
                // Sends one tracking label per tab; NONE is not tracked.
                when (tab) {
                    SolvoVexTab.BACKLIGHT -> tracker.trackSmartOptimizePreset("\u9006\u5149\u62ef\u6551")
                    SolvoVexTab.COLOR_CLEAR -> tracker.trackSmartOptimizePreset("\u8272\u5f69\u901a\u900f")
                    SolvoVexTab.EDGE_SOFT -> tracker.trackSmartOptimizePreset("\u8fb9\u7f18\u67d4\u548c")
                    else -> {}
                }
            }

            // Flips the AI switch without touching the modes; the bottom bar's aiOptimized mirrors
            // the new value, and here the commit runs before the render.
            MenuAction.OnUserToggleSolvoVex -> {
                beginOperation(2131888714)
                val solvoVexModel = editState.tuneModel2.solvoVexModel
                solvoVexModel.useSolvoVexEffect = !solvoVexModel.useSolvoVexEffect
                bottomBarFlow.update { state ->
                    state.copy(
                        solvoVexState = state.solvoVexState.copy(
                            aiOptimized = editState.tuneModel2.solvoVexModel.useSolvoVexEffect
                        )
                    )
                }
                tracker.trackAiEnhance(editState.tuneModel2.solvoVexModel.useSolvoVexEffect)
                commitPendingOperation()
                refreshSolvoVexState()
                handleEditAction(EditAction.ApplySolvoVex)
            }

            is MenuAction.OnSolvoVexSliderChange -> {
                // The UI value follows every change; the model, undo entry and render happen only
                // when finished is true.
                bottomBarFlow.update { state ->
                    state.copy(solvoVexState = state.solvoVexState.copy(opValue = action.value))
                }
                if (action.finished) {
                    // The value is truncated: 64.7 becomes 64, stored in the tab's intensity slot
                    // and passed to setLutIntensity as 0.64. With the NONE tab the handler returns
                    // before opening any entry.
                    val intensity = action.value.toInt()
                    when (bottomBarFlow.value.solvoVexState.tab) {
                        SolvoVexTab.BACKLIGHT -> {
                            beginOperation(2131888707)
                            editState.intensity.backLightIntensity = intensity
                        }
                        SolvoVexTab.COLOR_CLEAR -> {
                            beginOperation(2131888708)
                            editState.intensity.brightIntensity = intensity
                        }
                        SolvoVexTab.NONE -> return
                        SolvoVexTab.EDGE_SOFT -> {
                            beginOperation(2131888709)
                            editState.intensity.softenIntensity = intensity
                        }
                    }
                    setLutIntensity(intensity)
                    handleEditAction(EditAction.ApplySolvoVex)
                    commitPendingOperation()
                    refreshSolvoVexState()
                }
            }

            is MenuAction.OnUserClickMagicTab -> {
                // Cleared on every tab click so the first positive release after it is tracked
                // again.
                hasPendingChange = false
                val currentTab = bottomBarFlow.value.elvoLiaState.tab
                val tab = action.tab
                if (currentTab == tab) {
                    bottomBarFlow.update { state ->
                        state.copy(elvoLiaState = state.elvoLiaState.copy(tab = ElvoLiaTab.NONE))
                    }
                    return
                }
                // The one-click beauty tab needs a detected face; the adjust tab does not.
                if (tab == ElvoLiaTab.BEAUTY && editState.tuneModel2.tuneBeautyModel.faceCount <= 0) {
                    showToastResource(2131887606)
                    return
                }
                val intensity = when (tab) {
                    ElvoLiaTab.ADJUST -> editState.elvoLiaModel2.currentAdjustModel.intensity
                    ElvoLiaTab.NONE -> 0
                    ElvoLiaTab.BEAUTY -> editState.elvoLiaModel2.currentBeautyIntensity
                }
                bottomBarFlow.update { state ->
                    state.copy(elvoLiaState = CyriLixBottomElvoLiaState(tab, intensity.toFloat()))
                }
            }

            is MenuAction.OnMagicSliderChange -> {
                val value = action.value
                if (action.finished) {
                    // Tracks at most once between tab clicks, and only for a release above 0.
                    if (!hasPendingChange && value > 0f) {
                        hasPendingChange = true
                        when (bottomBarFlow.value.elvoLiaState.tab) {
                            ElvoLiaTab.ADJUST -> tracker.trackOneClickColorBoost()
                            ElvoLiaTab.BEAUTY -> tracker.trackOneClickFaceBoost()
                            else -> {}
                        }
                    }
                    val elvoLiaModel = editState.elvoLiaModel2
                    // With the NONE tab no entry is opened and commitPendingOperation returns at
                    // once, but the refresh and one-click render still run.
                    when (bottomBarFlow.value.elvoLiaState.tab) {
                        ElvoLiaTab.ADJUST -> {
                            beginOperation(2131888712)
                            elvoLiaModel.mapIntensityToRenderArgs(value.toInt(), elvoLiaModel.presetType)
                        }
                        ElvoLiaTab.BEAUTY -> {
                            beginOperation(2131888713)
                            elvoLiaModel.mapIntensityToBeautyModel(value.toInt(), elvoLiaModel.presetType)
                        }
                        else -> {}
                    }
                    commitPendingOperation()
                    refreshSolvoVexState()
                    handleEditAction(EditAction.ApplyElvoLia)
                }
                // Runs for every change, finished or not, after any model work above.
                bottomBarFlow.update { state ->
                    state.copy(elvoLiaState = state.elvoLiaState.copy(opValue = value))
                }
            }

            MenuAction.ShowOriginal -> handleEditAction(EditAction.SetShowOriginalImage(true))
            MenuAction.HideOriginal -> handleEditAction(EditAction.SetShowOriginalImage(false))

            // Commits the entry opened by the matching Begin action; with no pending entry the
            // commit returns at once and only the refresh runs.
            MenuAction.EndPositionEdit, MenuAction.EndScaleEdit, MenuAction.EndAdjustEdit -> {
                commitPendingOperation()
                refreshSolvoVexState()
            }

            MenuAction.BeginPositionEdit -> beginOperation(2131888705)
            MenuAction.BeginScaleEdit -> beginOperation(2131888710)
            MenuAction.BeginAdjustEdit -> beginOperation(2131888716)

            MenuAction.ResetAll -> {
                beginOperation(2131888715)
                // The whole snapshot is copied back as one undo entry, and ApplyAll then resubmits
                // every model.
                editState.copyFrom(snapshotState)
                commitPendingOperation()
                refreshSolvoVexState()
                handleEditAction(EditAction.ApplyAll)
            }

            MenuAction.ShowEditDialog -> {
                tracker.trackMainEditJumpClick()
                editDialogFlow.update { ShowViewState(true) }
            }

            MenuAction.HideEditDialog -> {
                tracker.trackMainEditJumpNo()
                editDialogFlow.update { ShowViewState(false) }
            }

            MenuAction.ConfirmEditDialog -> {
                editDialogFlow.update { ShowViewState(false) }
                toolbarFlow.update { it.copy(showAll = true) }
                tracker.trackMainEditJumpConfirm()
                // Opens the full editor on the same camera file; TaskRunnable2 is the completion
                // callback passed on to the edit page.
                openCameraMedia(cameraMediaBean, TaskRunnable2(this, 28))
            }

            MenuAction.HideHint -> {
                hintVisibleFlow.update { ShowViewState(false) }
            }

            is MenuAction.Exit -> {
                // Asks the parent page to reload only when it is a camera album or portfolio page.
                if (action.refreshAlbum) {
                    val current: BasePageContext<*>? = PageNavigator.Holder.instance.parentPage
                    if (current is CameraAlbumPageContext) {
                        current.requestReload()
                    } else if (current is PortfolioPageContext) {
                        current.markNeedRefresh()
                    }
                }
                pageContext.finish()
                // Ends the EventBus registration made in TabAction.Init.
                LutLoader.unregister(this)
            }

            MenuAction.ExportClick -> {
                Analytics.logEvent("\u5feb\u6377\u7f16\u8f91_\u5bfc\u51fa_\u70b9\u51fb")
                // Gated on either the flag stored by the last refresh or a fresh
                // shouldShowPurchase, so a change not yet refreshed still triggers the paywall; in
                // that case the export does not run.
                if (solvoVexStateFlow.value.showVip || shouldShowPurchase()) {
                    val list = buildMibeTroItems()
                    // Collects one analytics label per non-default feature, in the same order as
                    // buildMibeTroItems.
                    val set = HashSet<String>()
                    if (!isBeautyPresetDefault()) {
                        set.add("\u7f8e\u989c_\u9884\u8bbe")
                    }
                    if (!isSolvoVexDefault()) {
                        set.add("\u667a\u80fd\u4f18\u5316")
                    }
                    if (!isSolvoVexInactive()) {
                        set.add("AI\u589e\u5f3a")
                    }
                    if (!isBeautyDefault()) {
                        set.add("\u4e00\u952e\u51fa\u7247")
                    }
                    val navigator = PageNavigator.Holder.instance
                    val entry = PageInfo("ENTER_FROM_\u5feb\u6377\u7f16\u8f91", set)
                    val purchaseContext = PurchasePageContext(navigator, entry)
                    purchaseContext.vipPurchaseState.items.addAll(list)
                    purchaseContext.showThisPage()
                    val purchaseState = purchaseContext.vipPurchaseState
                    // shown guards the REFRESH so it is sent only once per purchase state.
                    if (!purchaseState.shown) {
                        purchaseState.shown = true
                        purchaseState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    tracker.trackPaywallPopupShown()
                    return
                }
                handleEditAction(EditAction.Export)
            }

            MenuAction.HideVipDialog -> {
                vipDialogFlow.update { it.copy(show = false) }
            }

            MenuAction.RemoveVipFeatures -> {
                vipDialogFlow.update { it.copy(show = false) }
                // Restores only the features that are not at their default, inside one undo entry;
                // no refreshSolvoVexState follows here.
                beginOperation(2131888718)
                if (!isBeautyPresetDefault()) {
                    val tuneBeautyModel = editState.tuneModel2.tuneBeautyModel
                    tuneBeautyModel.copyValueFrom(snapshotState.tuneModel2.tuneBeautyModel)
                }
                if (!isBeautyDefault()) {
                    editState.elvoLiaModel2.copyValueFrom(snapshotState.elvoLiaModel2)
                }
                if (!isSolvoVexDefault()) {
                    // The intensity slot is zeroed before copyValue, because the current custom
                    // mode is still readable only until the model takes the snapshot's values.
                    when (editState.tuneModel2.solvoVexModel.customMode) {
                        CustomMode.DARKEN -> editState.intensity.backLightIntensity = 0
                        CustomMode.UN_SHARP -> editState.intensity.softenIntensity = 0
                        CustomMode.BRIGHT_COLORS -> editState.intensity.brightIntensity = 0
                        else -> {}
                    }
                    val solvoVexModel = editState.tuneModel2.solvoVexModel
                    solvoVexModel.copyValue(snapshotState.tuneModel2.solvoVexModel)
                }
                if (!isSolvoVexInactive()) {
                    editState.tuneModel2.solvoVexModel.useSolvoVexEffect = false
                }
                commitPendingOperation()
                handleEditAction(EditAction.ApplyAll)
                showToastResource(2131889211)
            }

            // Builds the same feature set as ExportClick but opens the purchase page without
            // paywall items.
            MenuAction.GoPurchase -> {
                vipDialogFlow.update { it.copy(show = false) }
                val set = HashSet<String>()
                if (!isBeautyPresetDefault()) {
                    set.add("\u7f8e\u989c_\u9884\u8bbe")
                }
                if (!isSolvoVexDefault()) {
                    set.add("\u667a\u80fd\u4f18\u5316")
                }
                if (!isSolvoVexInactive()) {
                    set.add("AI\u589e\u5f3a")
                }
                if (!isBeautyDefault()) {
                    set.add("\u4e00\u952e\u51fa\u7247")
                }
                val navigator = PageNavigator.Holder.instance
                val entry = PageInfo("ENTER_FROM_\u5feb\u6377\u7f16\u8f91", set)
                PurchasePageContext(navigator, entry).showThisPage()
            }

            else -> {}
        }
    }

    /**
     * Only Hide and Show change visibility; every other MiscEvent is ignored.
     */
    fun handleSwitchAction(action: MiscEvent) {
        when (action) {
            MiscEvent.Hide -> visibleFlow.update { ShowViewState(false) }
            MiscEvent.Show -> visibleFlow.update { ShowViewState(true) }
            else -> {}
        }
    }

    /**
     * Completes the entry opened by beginOperation with a redo snapshot and a redo listener,
     * pushes it to the project's OpManager2 only if something changed, and always clears
     * pendingOperation. Without a pending entry it returns before sending on eventChannel.
     */
    fun commitPendingOperation() {
        val pendingOp = pendingOperation ?: return
        val intensity = editState.intensity
        val projectFile: PrjFileModel = pendingOp.projectFile
        val renderModel = projectFile.renderModel
        pendingOp.syncModel.redoModel = RenderModel(renderModel)
        pendingOp.syncModel.redoIntensity = intensity.copy()
        // Called with the stored intensity model and the op's resource id; it copies the three
        // intensities into editState, refreshes the flags, resubmits everything through ApplyAll
        // and shows a toast built from two string resources. The undo listener differs only in its
        // first resource.
        pendingOp.syncModel.redoListener = object : IntensityListener {
            override fun onIntensityChanged(model: SolvoVexIntensityModel?, resId: Int) {
                if (model != null) {
                    val target = editState.intensity
                    target.softenIntensity = model.softenIntensity
                    target.brightIntensity = model.brightIntensity
                    target.backLightIntensity = model.backLightIntensity
                }
                refreshSolvoVexState()
                handleEditAction(EditAction.ApplyAll)
                showMessage(App.context.getString(2131888717) + App.context.getString(resId))
            }
        }

        // 渲染参数或智能优化强度有变化时才记入撤销栈
        val item = pendingOp.syncModel
        // Pushed when the intensities differ by == or the render models differ. Example: a slider
        // released at its old value leaves both equal and records nothing.
        if (item != null && item.undoModel != null && item.redoModel != null) {
            val before = item.undoIntensity
            if (before != null && item.redoIntensity != null) {
                if (!(before == item.redoIntensity && item.undoModel!!.isTheSameAsAno(item.redoModel))) {
                    (projectFile.opManager as OpManager2).pushOp(pendingOp.syncModel)
                }
            }
        }
        pendingOperation = null

        viewModelScope.launch {
            eventChannel.send(1)
        }
    }

    /**
     * Snapshots editState's render model and intensity as the undo side and stores the holder in
     * pendingOperation. A second call before a commit replaces the first holder, which is then
     * never pushed.
     */
    fun beginOperation(op: Int) {
        val projectFile = editState.projectFile
        val pending = RenderModelSync.SyncHolder(op, projectFile)
        pendingOperation = pending
        val intensity = editState.intensity
        val renderModel = projectFile.renderModel
        pending.syncModel.undoModel = RenderModel(renderModel)
        pending.syncModel.undoIntensity = intensity.copy()
        val current = pendingOperation!!
        current.syncModel.undoListener = object : IntensityListener {
            override fun onIntensityChanged(model: SolvoVexIntensityModel?, resId: Int) {
                if (model != null) {
                    val target = editState.intensity
                    target.softenIntensity = model.softenIntensity
                    target.brightIntensity = model.brightIntensity
                    target.backLightIntensity = model.backLightIntensity
                }
                refreshSolvoVexState()
                handleEditAction(EditAction.ApplyAll)
                showMessage(App.context.getString(2131888815) + App.context.getString(resId))
            }
        }
    }

    /**
     * Resolves the resource through App.context and shows it with the same four-second auto-hide
     * as showMessage.
     */
    fun showToastResource(resId: Int) {
        val string = App.context.getString(resId)
        showMessage(string)
    }

    companion object {

        /**
         * Gives analytics labels for ids 1 to 3 and 5 to 11 only; other ids return null, and
         * callers skip tracking then.
         */
        @JvmStatic
        fun getPresetLabel(presetId: Int): String? = when (presetId) {
            1 -> "\u6e05\u900f\u808c"
            2 -> "\u8d28\u611f\u808c"
            3 -> "\u7ea2\u6da6\u808c"
            5 -> "\u5976\u6cb9\u808c"
            6 -> "\u97e9\u7cfb\u8f7b\u989c"
            7 -> "\u7cbe\u81f4\u5199\u771f"
            8 -> "\u67d4\u548c\u6de1\u989c"
            9 -> "\u4e2d\u6027\u7070"
            10 -> "\u8d28\u611f\u8f7b\u6b27"
            11 -> "\u7f8e\u5f0f\u590d\u53e4"
            else -> null
        }

        /**
         * A watermark is rendered only when the config requires one and the photo is neither a
         * continuous shot nor taken with the new-user benefit; the extended-watermark flag is
         * passed through either way.
         */
        @JvmStatic
        fun openCameraMedia(
            bean: CameraMediaBean,
            onDone: TaskRunnable2,
        ) {
            val fileItem = FileItem().apply {
                fileLocation = FileLocation(bean.path, 0)
            }
            if (ConfigManager2.isWatermarkRequired() &&
                !bean.isContinuousPhoto &&
                !bean.useNewUserBenefit
            ) {
                openEditPage(fileItem, true, bean.useExtendWatermark(), onDone)
            } else {
                openEditPage(fileItem, false, bean.useExtendWatermark(), onDone)
            }
        }

        /**
         * When settingsPanel is null after the setup calls, the edit page is not opened and onDone
         * runs at once; otherwise onDone is wrapped in SaveEditResultCallback with the file item.
         */
        @JvmStatic
        fun openEditPage(
            fileItem: FileItem,
            showPremiumService: Boolean,
            hasVipCamera: Boolean,
            onDone: TaskRunnable2,
        ) {
            val controller = PageNavigator.Holder.instance
            controller.initSettingsPanel()
            MainThread.check()
            controller.settingsPanel.reset()
            MainThread.check()
            if (controller.settingsPanel == null) {
                onDone.run()
                return
            }

            val jumpData = EditPageJumpData(
                fileItem.fileLocation,
                needRenderWatermark = showPremiumService,
                useExtendWatermark = hasVipCamera,
                fromFunction = 0
            )
            EditPageLauncher.openEditPage(jumpData, SaveEditResultCallback(fileItem, onDone))
        }

        /**
         * Linear blend truncated toward zero; progress is not clamped. Example: start 80, end 20,
         * progress 0.33 gives 80 + (-19.8 → -19) = 61; a slider value of 120 in the upper half
         * gives progress 1.4 and overshoots the end value.
         */
        @JvmStatic
        fun interpolateIntensity(progress: Float, start: Int, end: Int): Int {
            return start + ((end - start) * progress).toInt()
        }
    }
}
