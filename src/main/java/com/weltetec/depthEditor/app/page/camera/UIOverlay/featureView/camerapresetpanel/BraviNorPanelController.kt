/*
 * Runs the camera's preset and recipe panel: it tracks which recipe or preset is active, starts
 * loads of the preset list and groups through BraviNorConfig on enable, and applies a chosen
 * preset to the camera area's shared filter model. Applying a preset runs in a fixed order.
 * selectPreset captures the user's settings into tempFilterModel and tempParams, then
 * restoreFilterState clears the filter state and applyExposureAndIsoParams re-derives exposure.
 * setPresetIds then records the ids, and the preset's values are copied in last. switchTimer
 * schedules PresetSwitchTimeoutTask, which posts to the main thread to clear presetSwitching; the
 * other TimerTask and Runnable pairs clear touchPending and refreshPending the same way. enable
 * registers this controller on OverlayResManager's event bus, and disable unregisters it.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import analytics2.Analytics
import app.camera.res.CameraResPaths
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalanceManager
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import app.context.ShaderFilters
import kotlinx.coroutines.launch
import scope.PrjFileHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.cache.OverlayDownloadEvent
import app.cache.OverlayResManager
import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState
import app.storage.CameraSettings
import app.imageutils.CommonUtils
import java.util.Timer
import kotlin.math.abs

// 预设面板 / 配方面板

class BraviNorPanelController(overlayFeatureServiceState: CameraPageState) : CameraOverlayToggle(overlayFeatureServiceState) {
    // 是否显示删除按钮
    var showDeleteBtn = false
    var selectedRecipe: CameraRecipeBean? = null
    // 切换预设面板标志
    var presetSwitching = false
    /**
     * Holds the 3-second timeout started when a preset is applied with refresh; it is cancelled
     * and replaced on each new switch and cancelled on disable, so at most one timeout is pending.
     */
    var switchTimer: Timer? = null

    val overlayState: CameraPageState = overlayFeatureServiceState
    /**
     * Read once at construction; buildRecipeList hands out deep copies of these entries, never the
     * entries themselves.
     */
    val recipeList: ArrayList<CameraRecipeBean> = CameraRecipeManager.recipes
    /**
     * enable starts a PresetListCallback load only while this is empty; selectPreset searches it
     * by id and passes it to the detail panel.
     */
    val presetList = ArrayList<BraviNorListBean2>()
    val presetGroupList = ArrayList<BraviNorGroupBean>()

    /**
     * Snapshot of camera settings taken before a preset overrides them; updateFlashMode reads
     * flashMode back when the applied preset does not use flash.
     */
    data class TempCameraParams(
        var zoomIntensity: Float = 0.0f, // 当前变焦
        var ratioType: Int = 0, // 当前比例
        var filterSelectParamsKey: String = "None", // 当前滤镜参数
        var customParamsHasSeekMap: Map<String, Boolean> = HashMap<String, Boolean>(), // 滤镜面板中该参数是否修改过
        var whiteBalanceType: Int = 0, // 当前白平衡类型
        var whiteBalanceIntensity: Float = 0.5f, // 当前白平衡强度
        var flashMode: Int = 0 // 当前闪光灯类型
    )
    /**
     * -1 means no recipe or preset; in this code both are set together by setPresetIds, which also
     * writes them to the shared filter model.
     */
    var recipeId = -1
    var presetId = -1
    /**
     * enable sets this to "Mine" when a recipe is active and to "All" when neither a recipe nor a
     * preset is.
     */
    var category: String = "All"

    // 应用预设前先保留当前参数值
    val tempFilterModel = FilterOperationModel()
    val tempParams = TempCameraParams()

    // 等待预设滤镜下载
    var pendingPresetId = -1

    var pendingRecipeId = -1

    var pendingTimer: Timer? = null
    var pendingApply = false

    /** The old camera page's preset callback: the matched preset's index in its group, and that it is to be applied. */
    @JvmField var recipeIndex = -1
    @JvmField var shouldApplyRecipe = false

    /**
     * Cleared by enable and by ResetPendingRunnable after its timer fires.
     */
    var touchPending = false
    var refreshTimer: Timer? = null
    /**
     * Cleared by enable and by ResetRefreshRunnable after its timer fires.
     */
    var refreshPending = false
    var pendingKey: String? = null
    // The preset sample flags; PresetState.disable clears them.
    var sampleShown = false
    var samplePending = false

    init {
        // Starts a PresetEventSubscriber bound to this controller in a coroutine on a new main
        // scope, once per controller instance.
        PrjFileHelper.newMainScope().launch { PresetEventSubscriber(this@BraviNorPanelController).subscribe() }
    }

    /**
     * Resets showDeleteBtn so the next buildRecipeList shows no delete buttons, and stops download
     * events from refreshing the camera area while the panel is off.
     */
    override fun disable() {
        super.disable()
        showDeleteBtn = false
        switchTimer?.cancel()
        switchTimer = null
        OverlayResManager.eventBus.unregister(this)
    }

    override fun enable() {
        // Lists are loaded only while empty, so re-enabling the panel does not reload them.
        if (presetList.isEmpty()) {
            BraviNorConfig.instance.load(PresetListCallback(this, 0))
        }
        if (presetGroupList.isEmpty()) {
            BraviNorConfig.instance.load(MineGroupCallback(this, 0))
        }
        // The active ids choose the load: a recipe selects "Mine" with no load, neither selects
        // "All" with ListResultDispatcher, and a preset alone (e.g. recipeId -1, presetId 7) uses
        // ListResultHandler and keeps the category.
        if (recipeId != -1) {
            category = "Mine"
        } else if (presetId == -1) {
            category = "All"
            BraviNorConfig.instance.load(ListResultDispatcher(this, 0))
        } else {
            BraviNorConfig.instance.load(ListResultHandler(this, 0))
        }
        // disable cancels switchTimer before it can clear presetSwitching, so the flags are reset
        // here instead.
        presetSwitching = false
        touchPending = false
        refreshPending = false
        super.enable()
        OverlayResManager.ensureInit()
        // greenrobot EventBus throws when the same subscriber is registered twice, so registration
        // is checked first.
        if (!OverlayResManager.eventBus.isRegistered(this)) {
            OverlayResManager.eventBus.register(this)
        }
    }

    /**
     * Picks one of three paths. Auto exposure hands exposure back to the camera in manual mode, or
     * recentres iso and exposureTime to 0.5. Manual mode pushes both values to the camera
     * hardware. Otherwise the values are simulated with LUT images. The first two paths clear both
     * LUTs.
     */
    fun applyExposureAndIsoParams() {
        val areaController = owner.pageContext.cameraAreaController
        val cameraAreaModel = areaController.filterOperationModel

        if (cameraAreaModel.isAutoExposure()) {
            if (areaController.manualMode) {
                areaController.cameraController?.disableManualExposure()
            } else {
                cameraAreaModel.exposureTime = 0.5f
                cameraAreaModel.iso = 0.5f
            }
            cameraAreaModel.setExposureTimeLutParams(null, 0.0f)
            cameraAreaModel.setIsoLutParams(null, 0.0f)

            cameraAreaModel.setAutoExposure(true)
            areaController.postEvent(areaController.pageContext.bottomBarController.bottomParamsEvent)
        } else if (areaController.manualMode) {
            areaController.cameraController?.setIso(cameraAreaModel.iso)
            areaController.cameraController?.setExposureTime(cameraAreaModel.exposureTime)
            cameraAreaModel.setExposureTimeLutParams(null, 0.0f)
            cameraAreaModel.setIsoLutParams(null, 0.0f)
        } else {
            // Maps the value so that 0.5 gives intensity 0; e.g. iso 0.2 gives -0.6, choosing the
            // negative image at strength 0.6, while iso 0.8 gives the positive image at 0.6.
            var isoIntensity = (cameraAreaModel.iso - 0.5f) * 2f
            cameraAreaModel.setIsoLutParams(
                CameraResPaths.isoPath + (if (isoIntensity < 0) "iso_negtive.jpg" else "iso_positive.jpg"),
                abs(isoIntensity)
            )

            // The same variable is reused for exposure time with the same mapping.
            isoIntensity = (cameraAreaModel.exposureTime - 0.5f) * 2f
            cameraAreaModel.setExposureTimeLutParams(
                CameraResPaths.exposureTimePath + (if (isoIntensity < 0) "exposure_time_negtive.jpg" else "exposure_time_positive.jpg"),
                abs(isoIntensity)
            )
        }
    }

    /**
     * Builds the adapter list: a leading entry with id -1, then one deep copy per recipe with its
     * selected and delete-button flags set, then a trailing "tips" entry with id -2. Recipes 3 and
     * 5 with recipeId 5 give [-1, 3, 5 (selected), -2]. Copying keeps these per-item flags off the
     * manager's list.
     */
    fun buildRecipeList(): ArrayList<CameraRecipeBean> {
        val result = ArrayList<CameraRecipeBean>()
        result.add(CameraRecipeBean(-1, "保存配方"))
        for (model in recipeList) {
            val recipeBean = model.deepCopy()
            recipeBean.selected = model.id == this.recipeId
            recipeBean.showDeleteBtn = showDeleteBtn
            result.add(recipeBean)
        }
        result.add(CameraRecipeBean(-2, "tips"))
        return result
    }

    /**
     * Does nothing for a null preset or while the capture state is busy. Reselecting the active
     * preset opens the detail panel. A preset whose extra filter is missing starts a download
     * without applying. Otherwise the preset is applied to the filter model and the camera area is
     * refreshed.
     */
    fun selectPreset(selectedPreset: BraviNorListBean2?, refresh: Boolean) {
        if (selectedPreset == null) {
            return
        }
        val cameraPageContext = overlayState.pageContext
        val cameraState = cameraPageContext.sensorController.cameraController.captureState
        if (!cameraState.busy) {
            val oldPresetId = this.presetId
            val preset = selectedPreset
            // 再次选中当前预设时只更新预设详情面板
            if (preset.id == oldPresetId) {
                // Falls back to index 0 when the id is not found in presetList.
                var index = 0
                val resultSize = presetList.size
                for (selectIndex in 0 until resultSize) {
                    if (preset.id == presetList[selectIndex].id) {
                        index = selectIndex
                        break
                    }
                }
                val detailController = overlayState.presetDetailController
                detailController.presetList = presetList
                detailController.selectedIndex = index
                detailController.show()
            } else {
                // An extraFilterId of -1 means the preset has no extra filter to download.
                if ((preset.extraFilterId != -1)
                    && (!PresetFilterDownloader.isDownloaded(selectedPreset.extraFilterId))
                ) {
                    PresetFilterDownloader.download(
                        selectedPreset.extraFilterId,
                        ShaderFilters.getUseFileUrl(selectedPreset.extraFilterUrl)
                    )
                    // The preset is not applied on this path; only its id is kept in
                    // pendingPresetId.
                    pendingPresetId = selectedPreset.id
                    this.refresh()
                } else {
                    Analytics.reportEvent("相机_预设_模版_应用")
                    CommonUtils.reportPresetTemplateEvent(PrjFileHelper.getLocalizedString(preset.name))
                    val pageContext = owner.pageContext
                    val cameraAreaModel = pageContext.cameraAreaController.filterOperationModel
                    val currentPresetId = cameraAreaModel.presetId
                    val outModel = this.tempFilterModel
                    val outParams = this.tempParams
                    val filterController = owner.lensController
                    // The snapshot is taken only while no preset or recipe is active, so switching
                    // from one preset to another keeps the settings from before the first.
                    if (((currentPresetId == -1)) && (cameraAreaModel.recipeId == -1)) {
                        outModel.copyAllValue(pageContext.cameraAreaController.filterOperationModel)
                        outParams.ratioType = pageContext.cameraAreaController.ratioType
                        pageContext.cameraAreaController.run {
                            outParams.zoomIntensity = cameraController?.getCurZoomIntensity() ?: 0.0f
                        }
                        outParams.filterSelectParamsKey = filterController.presetParamsKey
                        outParams.customParamsHasSeekMap = filterController.changedParams.toMap()
                        pageContext.cameraAreaController.filterOperationModel.getWhiteBalanceModel().let {
                            outParams.whiteBalanceType = it.whiteBalanceType
                            outParams.whiteBalanceIntensity = it.tempIntensity
                        }
                    }
                    // Outside the snapshot guard, so the flash tab is re-captured for every preset
                    // that uses flash.
                    if (selectedPreset.useFlash) {
                        outParams.flashMode = pageContext.sensorController.selectedTabIndex
                    }
                    // Keeps white balance, beauty mode, level and VelvaNix, and passes true so the
                    // capture mode is not reset.
                    restoreFilterState(false, true)
                    applyExposureAndIsoParams()
                    // A preset always clears the recipe id, so a recipe and a preset are never
                    // recorded as active together.
                    setPresetIds(-1, selectedPreset.id)
                    if (selectedPreset.cyneVelModel != null) {
                        // When the overlay finishes downloading with endResult 1,
                        // onReceiveOverlayDownloadEvent refreshes the camera area.
                        if (!OverlayResManager.isOverlayDownloaded(selectedPreset.cyneVelModel!!.overlayId)) {
                            OverlayResManager.requestDownload(selectedPreset.cyneVelModel!!.overlayId)
                        }
                    }
                    // Each optional part below is copied only when the preset has it; a null part
                    // keeps whatever resetPreset left.
                    pageContext.cameraAreaController.filterOperationModel.resetPreset()
                    selectedPreset.adjustRenderArgs?.let { cameraAreaModel.adjustRenderArgs.copyValueFrom(it) }
                    selectedPreset.shrinkInfo?.let { cameraAreaModel.shrinkInfo.copyValueFrom(it) }
                    selectedPreset.eyesInfo?.let { cameraAreaModel.eyesInfo.copyValueFrom(it) }
                    selectedPreset.stereoInfo?.let { cameraAreaModel.stereoInfo.copyValueFrom(it) }
                    selectedPreset.shapeInfo?.let { cameraAreaModel.shapeInfo.copyValueFrom(it) }
                    selectedPreset.preBeautyInfo?.let { cameraAreaModel.preBeautyInfo.copyValueFrom(it) }
                    cameraAreaModel.setBeautyMode(selectedPreset.beautyMode)
                    cameraAreaModel.setBeautyLevel(selectedPreset.beautyLevel)
                    // A filterId of -1 leaves the area model's base filter unchanged, while the
                    // extra filter id and intensity are always copied.
                    if (selectedPreset.filterId != -1) {
                        cameraAreaModel.cameraFilterModel.filterId = selectedPreset.filterId
                        cameraAreaModel.cameraFilterModel.intensity = selectedPreset.filterIntensity
                    }
                    cameraAreaModel.extraFilterId = selectedPreset.extraFilterId
                    cameraAreaModel.extraFilterIntensity = selectedPreset.extraFilterIntensity

                    cameraAreaModel.run {
                        isUseVelvaNix = selectedPreset.useVelvaNix
                        isUseAsterism = selectedPreset.useAsterism
                        isUseRadiusBlur = selectedPreset.useRadiusBlur
                    }

                    // The neutral values checked are 50 for tint, saturation and contrast, and 0
                    // for sharpen.
                    val selectedPresetUseInnerFilter = cameraAreaModel.run {
                        tintIntensity != 50f ||
                                saturationIntensity != 50f ||
                                sharpenIntensity != 0f ||
                                contrastIntensity != 50f
                    }
                    filterController.presetParamsKey = "None"
                    filterController.changedParams.run {
                        // Only the first differing parameter in the order Contrast, Sharpen,
                        // Saturation, Tint is marked. For example, contrast 60 with sharpen 10
                        // marks only "Contrast". Existing entries are kept on this branch.
                        if (selectedPresetUseInnerFilter) {
                            filterController.filterOperationModel.run {
                                when {
                                    contrastIntensity != 50f -> put("Contrast", true)
                                    sharpenIntensity != 0f -> put("Sharpen", true)
                                    saturationIntensity != 50f -> put("Saturation", true)
                                    tintIntensity != 50f -> put("Tint", true)
                                    else -> {}
                                }
                            }
                        } else {
                            clear()
                        }

                    }
                    // Must run after tempParams.flashMode is captured, because the non-flash
                    // branch restores from it.
                    updateFlashMode(selectedPreset.useFlash)
                    // If the preset turns VelvaNix off or has no beauty mode, the user's captured
                    // values come back.
                    if (!cameraAreaModel.isUseVelvaNix) {
                        cameraAreaModel.isUseVelvaNix = outModel.isUseVelvaNix
                    }
                    if (!cameraAreaModel.isUseBeautyMode()) {
                        cameraAreaModel.setBeautyMode(outModel.getBeautyMode())
                        cameraAreaModel.setBeautyLevel(outModel.getBeautyLevel())
                    }
                    pageContext.cameraAreaController.refresh()
                    pageContext.cameraAreaController.postEvent(pageContext.bottomBarController.bottomParamsEvent)
                    pageContext.recentMediaController.bottomMenuEvent()
                    // Each new switch cancels the previous timeout, so only the latest switch's
                    // timer clears presetSwitching, 3 seconds later.
                    if (refresh) {
                        presetSwitching = true
                        if (switchTimer != null) {
                            switchTimer!!.cancel()
                        }
                        val timer = Timer()
                        switchTimer = timer
                        timer.schedule(PresetSwitchTimeoutTask(this), 3000L)

                        this.refresh()
                    }
                    this.refresh()
                }
            }
        }
    }

    /**
     * Saves the beauty settings, VelvaNix, exposure, iso and flash. It then copies a fresh
     * FilterOperationModel into the area model without white balance and restores the saved
     * values. Exposure and flash are always restored. Beauty settings and VelvaNix are restored
     * only when defaultParams is true. whiteBalance=true also applies the type-0 white balance.
     * The lens controller's keys and params are then reset and filter id -1 is saved to
     * CameraSettings.
     */
    fun restoreFilterState(whiteBalance: Boolean, defaultParams: Boolean) {
        val cameraAreaController = owner.pageContext.cameraAreaController
        val originAutoSkin = cameraAreaController.filterOperationModel.getBeautyMode()
        val originBeautyLevel = cameraAreaController.filterOperationModel.getBeautyLevel()
        val originIsUseVelvaNix = cameraAreaController.filterOperationModel.isUseVelvaNix
        val originIsAutoExposure = cameraAreaController.filterOperationModel.isAutoExposure()
        val originExposureTime = cameraAreaController.filterOperationModel.exposureTime
        val originIso = cameraAreaController.filterOperationModel.iso
        val originExposure = cameraAreaController.filterOperationModel.exposure
        val originFlashModel = cameraAreaController.filterOperationModel.cameraFlashModel
        val tempModel = FilterOperationModel()
        tempModel.cameraFilterModel = CameraFilterModel()
        cameraAreaController.filterOperationModel.copyAllValueWithoutWhiteBalance(tempModel)
        if (whiteBalance) cameraAreaController.filterOperationModel.setWhiteBalanceModel(WhiteBalanceManager.Holder.instance.findModelByType(0))
        if (defaultParams) {
            cameraAreaController.filterOperationModel.setBeautyMode(originAutoSkin)
            cameraAreaController.filterOperationModel.setBeautyLevel(originBeautyLevel)
            cameraAreaController.filterOperationModel.isUseVelvaNix = originIsUseVelvaNix
        }
        cameraAreaController.filterOperationModel.setAutoExposure(originIsAutoExposure)
        cameraAreaController.filterOperationModel.exposureTime = originExposureTime
        cameraAreaController.filterOperationModel.iso = originIso
        cameraAreaController.filterOperationModel.exposure = originExposure
        cameraAreaController.filterOperationModel.cameraFlashModel.copyValueFrom(originFlashModel!!)
        cameraAreaController.refresh()
        val cameraFilterController = owner.lensController
        cameraFilterController.customParamsKey = "None"
        cameraFilterController.resetParams()
        cameraFilterController.presetParamsKey = "None"
        cameraFilterController.cameraFilterModel.filterId = -1
        CameraSettings.setCameraFilterId(cameraFilterController.cameraFilterModel.filterId)
        // Only a full reset (defaultParams false) also puts the capture state back to mode 0.
        if (!defaultParams) {
            owner.pageContext.sensorController.cameraController.captureState.setMode(0)
        }
    }

    /**
     * @param recipeId -1 表示未使用配方
     * @param presetId -1 表示未使用预设
     */
    fun setPresetIds(recipeId: Int, presetId: Int) {
        // Writes the shared model first, so after the call the model and this controller hold the
        // same pair.
        owner.pageContext.cameraAreaController.filterOperationModel.also {
            it.recipeId = recipeId
            it.presetId = presetId
        }

        this.recipeId = recipeId
        this.presetId = presetId
    }

    /**
     * Does nothing until the camera area is ready. A flash preset sets mode 1. Otherwise the saved
     * tempParams.flashMode is restored, or, when it is 0, the filter model is synced from the
     * camera's current flash model instead.
     */
    fun updateFlashMode(usePresetFlashMode: Boolean) {
        val ca = overlayState.pageContext.cameraAreaController
        if (ca.ready) {
            val cam = ca.pageContext.sensorController.cameraController
            if (usePresetFlashMode) {
                cam.flashController.setFlashMode(1)
            } else {
                if (tempParams.flashMode != 0) {
                    // 前置摄像头下模式 5 改为 0
                    if (ca.useFrontCamera && tempParams.flashMode == 5) {
                        cam.flashController.setFlashMode(0)
                    } else {
                        cam.flashController.setFlashMode(tempParams.flashMode)
                    }
                } else {
                    ca.pageContext.cameraAreaController.filterOperationModel.cameraFlashModel.copyValueFrom(cam.flashController.currentFlashModel())
                }
            }
            ca.refresh()
        }
    }

    /**
     * Delivered on the main thread while registered by enable; only endResult 1 triggers a
     * camera-area refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOverlayDownloadEvent(overlayDownloadEvent: OverlayDownloadEvent) {
        if (overlayDownloadEvent.endResult == 1) {
            owner.pageContext.cameraAreaController.apply {
                refresh()
            }
        }
    }
}
