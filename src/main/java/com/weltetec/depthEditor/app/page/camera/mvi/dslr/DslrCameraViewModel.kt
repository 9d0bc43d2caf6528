/*
 * Drives the DSLR camera page: many MutableStateFlows hold panel, flash, beauty, colour and
 * resolution state, and overloaded handlers turn user and camera actions into updates of them.
 * Visual changes are written into the single renderParams model and sent to the camera view with
 * DSLRCameraRenderModelUpdateEvent, while flash, zoom, size and shoot-mode changes go out as their
 * own CameraEvent4 events. Several properties alias one flow, such as cameraState and lensState,
 * or colorState and beautyParamsStateFlow. applySettings runs once camera data is ready, marks the
 * view prepared and applies requests parked in pending fields. Capture paths build a
 * CameraMediaBean, save it in coroutines and log analytics.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.Mode
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.PortraitMode
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.ImmersionViewLevel
import app.storage.CameraSettings
import android.graphics.PointF
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRLensBean
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventKey
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ShowableState
import com.weltetec.depthEditor.app.page.camera.mvi.ShowStateResetUpdater
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import app.dslr.render.DslrCameraRenderModel
import android.graphics.Color
import billing.PurchaseManager
import com.weltetec.depthEditor.app.page.camera.manager.FlashGlowConfig
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraBeautyPresetNameInputState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraScrollPreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel
import purchase.VipManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import egl.EglCore
import app.watermark14.WatermarkParamsTranslator
import analytics2.Analytics
import app.gl6.GlContext
import app.prefs.ExifHelper
import app.prefs.WatermarkBitmapProcessor
import app.prefs.WatermarkPrefs
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction7
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomParamsState
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.frame.params.watermark.WatermarkParams
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.CameraModeTracker
import thread.factory.FrameModelCache
import java.util.HashMap
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraDialogEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEffect
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraConfig
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import download2.DownloadHelper
import download2.DownloadState
import app.entitlement.PayRecordManager
import common.ResourceUrlHelper
import android.graphics.BitmapFactory
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraColorDefaultSettingModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import scope.PrjFileHelper
import app.toast.ToastUtils
import com.weltetec.depthEditor.app.page.camera.manager.CameraFacePresetIdFilter
import com.weltetec.depthEditor.app.page.camera.manager.DslrBeautyPresetConfig
import java.util.Date
import analytics.GaManager
import app.beauty.preset.scaleAndOffset
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent
import com.weltetec.depthEditor.app.page.camera.mvi.TwoBtnCommonConfirmDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraOverlayState
import com.weltetec.depthEditor.app.page.camera.mvi.FlashState
import com.weltetec.depthEditor.app.page.camera.mvi.ResetFlashState
import app.dslr.render.hasSpecialCameraEffect
import floatcompare.FloatCompare
import floatutil.FloatUtil
import analytics.SmoothPlus
import tracking.TrackEvent
import java.util.ArrayList
import java.util.HashSet
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import device.DeviceCapability
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.PageEvent
import preset.SizeType
import tracking.FlashLightTracker
import java.util.Locale
import android.text.TextUtils
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.ccd.model.SizeTypeSize
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import util.CommonUtils
import app.context.DateUtils2
import util2.FileUtils2
import floatutil.FloatUtils
import kotlinx.coroutines.flow.FlowCollector
import app.base.PageNavigator
import scale.ScaleUtils
import app.util3.StorageInfo
import tracking.PageInfo
import tracking.VideoCameraTracker
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import android.hardware.camera2.params.ColorSpaceTransform
import androidx.exifinterface.media.ExifInterface
import beauty.BeautyParamsHelper
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.manager.ColorTemperatureUtil
import com.weltetec.depthEditor.app.page.camera.manager.DslrCameraManager
import com.weltetec.depthEditor.app.page.camera.mvi.DSLROverlayToastState
import com.tencent.mmkv.MMKV
import com.weltetec.depthEditor.app.serviceManager.ServiceConfig
import java.util.LinkedHashMap
import kotlinx.coroutines.delay
import util.MathUtils
import app.context.ThreadUtil
import android.util.Size
import mathutil.RangeUtils
import app.sizes.SizeTypeComparator
import com.weltetec.depthEditor.app.page.camera.manager.DslrColorDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraStyleBean
import geometry2.GeometryUtils
import preset.SizePreset
import quality.VideoQuality
import java.util.Collections
import kotlin.random.Random
import app.dslr.render.DslrOverlayModel
import app.dslr.render.StarModel
import android.util.Pair
import app.camera.res.CameraResPaths
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import app.dslr.render.hasChangedBeautyArgs
import kotlin.math.abs
import app.surface.SurfaceRenderer
import app.util.image.ImageSizes
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.mvi.CameraCommonViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraControlEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import util2.KeyValueStore

/**
 * View model for the DSLR camera page. It keeps page state in StateFlows and turns camera actions
 * into render updates, saves and analytics.
 *
 * ViewModel for the DSLR camera page. It turns intents into state flow updates, records entry
 * flags and builds the media record for each video capture.
 *
 * Each feature key maps to the flow whose `isShow` flag `hasPendingWork` checks and
 * `resetStatesExcept` resets.
 *
 * 微单相机模式
 *
 * View model of the DSLR camera page.
 */
class DslrCameraViewModel : CameraViewModel() {
    /**
     * A zoom value parked until the camera view is prepared. applySettings then passes it to
     * handleEvent as UpdateZoomValue, sends it as a zoom intensity event and sets it back to null,
     * so it is applied at most once.
     */
    var pendingExposure: Float? = null

    /**
     * The camera whose resources are downloading and which should be selected once they are ready.
     * OnUserClickCamera sets it to the camera id when downloads start and to -1 when a ready
     * camera is selected, so handleCameraResult re-selects only the most recent pending request
     * and a later pick of another camera cancels the automatic switch.
     */
    var currentCameraId = 0

    var pendingFlag: Boolean? = null

    var beautyPanelShown = false

    /**
     * Set by onEnterPage when today is the day after the stored first-enter date.
     * GeneratePhotoAction then sends the second-day shoot event, guarded by its own preference
     * flag so it fires once.
     */
    var newUserWithinDay = false

    /**
     * The media whose album thumbnail onEnterPage refreshes, with a toast, when it finds
     * captureInProgress set.
     */
    var lastMedia: CameraMediaBean? = null

    /**
     * The preset the user asked to delete. OnUserRemovePreset stores it and opens the confirm
     * dialog; ConfirmPresetDeletion removes every saved preset with its id, and
     * CancelPresetDeletion clears it.
     */
    var selectedPresetBean: PCameraFacePresetBean? = null

    /**
     * Set by onEnterPage once the date is past the first-enter date plus six days;
     * GeneratePhotoAction uses it for the seventh-day shoot event, sent once per install through a
     * preference flag.
     */
    var hdrEnabled = false

    /**
     * Makes playIntroAnimation show the animation at most once per view model, whatever the
     * preference says.
     */
    var animationStarted = false

    /**
     * Checked and cleared by onEnterPage; when set and lastMedia is present, the album thumbnail
     * is refreshed with lastMedia and a toast is shown.
     */
    var captureInProgress = false

    var selectedFilterFlag = false

    /**
     * A live-mode request parked until the camera is ready. applySettings, when the live mode is 0
     * and the view is prepared, clears it and calls openLiveModeOrNot, which toggles live mode on.
     */
    var aeLocked = false

    /**
     * The zoom value saved at the last front/back switch. refreshBeautyState first sends the
     * stored value as the zoom intensity for the camera being switched to, then stores the current
     * zoom, so each switch restores the zoom the other camera had before.
     */
    var brightness = 0f

    /**
     * Set from FlagCanStopRecordVideoAction. startVideoRecording stops a running video only while
     * this is true; a tap while it is false returns without doing anything.
     */
    var isPreviewing = false

    /** Cleared when the camera page restarts the DSLR preview. */
    var cameraPaused = false

    /**
     * A wanted front/back state parked until the view is prepared. applySettings calls
     * refreshBeautyState, which flips the camera, only when the current isFrontCamera differs from
     * it, then clears it.
     */
    var lensCorrection: Boolean? = null

    /**
     * When set, applySettings clears it once the view is prepared and runs ClickSettingsAction,
     * which toggles the grid mode.
     */
    var pendingFlashMode: Int? = null

    /**
     * A flash mode (0 to 7) parked until the view is prepared. applySettings maps it like
     * toCameraCode (0 to 1003, 5 to 1001, 1–4, 6 and 7 to 1002), writes the code to the shared
     * state, sends it and clears the field; other values are only cleared.
     */
    var minIso: Int? = null

    // 使用 MutableStateFlow 来存储状态
    val cameraState = MutableStateFlow(DslrSharedViewState())

    /**
     * The same flow instance as cameraState, not a copy; writes through either name reach both.
     */
    val lensState = cameraState

    /**
     * Updated from CameraIntent.UpdateCenterAreaPosition through ApplyCenterPosition.
     */
    val panelState = MutableStateFlow(DSLRCenterPositionState())

    /**
     * Holds the UI flash mode (0 to 7) and the flash panel's show flag. The camera code derived
     * from it with toCameraCode is kept separately in cameraState.flashMode, so the two fields use
     * different number ranges.
     */
    override val flashState = MutableStateFlow(FlashState())

    val beautyState = MutableStateFlow(DSLRBeautyParamsState())

    /**
     * The bottom menu state. Its cameraShootMode decides photo or video (isFaceMode is
     * cameraShootMode == 1), and its isRecording flag blocks camera switching and photo/video
     * switching.
     */
    val beautyPanelState = MutableStateFlow(DSLRBottomMenuState())

    val exposureEvents = MutableSharedFlow<Any>()

    /**
     * The scroll preview shown when a camera is picked by scrolling. A CameraOverlayTimeOut resets
     * it only when its cameraId still matches the event, so a newer preview is not hidden by an
     * older timeout.
     */
    val exposureState = MutableStateFlow(
        DSLRCameraScrollPreviewViewState(
            show = false
        )
    )

    /**
     * The intro animation's show state: playIntroAnimation sets show to true and CameraOverlayIdle
     * sets it back to false.
     */
    val animationState = MutableStateFlow(
        BaseShowViewState(
            show = false
        )
    )

    /**
     * The same instance as animationState.
     */
    val isoState = animationState

    /**
     * Carries one-off commands to the view: ScrollToPositionInIntroduceView from
     * OnUserClickChangeToPosition and RefreshParamsRV from OnUserScrollToCategory. emit suspends
     * until collectors receive it, so both are sent from viewModelScope.
     */
    val eventFlow = MutableSharedFlow<DslrCameraEvent>()

    /**
     * The more-feature panel, which also holds gridSelectMode. It is registered under
     * CameraEventKey.MoreFeature in featureFlows, so setAspectMode closes it with the other
     * panels.
     */
    val exposureState2 = MutableStateFlow(
        DSLRCameraTopMoreFeatureState(
            show = false
        )
    )

    /**
     * Combines the more-feature panel state, the bottom menu state and VideoStateSuspendUpdate; it
     * emits again whenever either state flow changes.
     */
    val actionFlow2 = combine(exposureState2, beautyPanelState, VideoStateSuspendUpdate)

    /**
     * The camera intro dialog: show flag, the bean list it pages through and the current page
     * position. OnUserClickCamera opens it for a locked VIP camera or a re-click.
     */
    val cameraListFlow = MutableStateFlow(DSLRCameraIntroduceViewState())

    /**
     * The same instance as cameraListFlow.
     */
    val whiteBalanceState = cameraListFlow

    /**
     * The colour panel state: palette point (xProgress, yProgress), slider progress, moving flag
     * and per-camera adjust values. Most code reaches it through its alias beautyParamsStateFlow.
     */
    val colorState = MutableStateFlow(DSLRCameraColorPanelState())

    /**
     * Reset by the first zoom panel opening in photo mode and by
     * BeautyPresetAction.ResetBokehFlag.
     */
    val bokehState = MutableStateFlow(BaseShowViewState(false))

    val depthState = MutableStateFlow(CameraImagePreviewViewState(false))

    /**
     * The beauty panel state: shown flag, selected presetId, customArgs (beauty key to value),
     * category, selected param and a notifyTime bumped when the saved preset list changes.
     */
    val filterState = MutableStateFlow(DSLRBeautyPanelState())

    /**
     * The camera panel state: shown flag, selected camera, style and lens ids, and a forceRefresh
     * flag that is flipped to make collectors reload.
     */
    val selectionState = MutableStateFlow(
        DSLRCameraPanelState(
            show = false
        )
    )

    /**
     * The same instance as colorState; colorPanelFlow and exposureFlow2 read it under both names.
     */
    val beautyParamsStateFlow = colorState

    val resolutionSource = MutableStateFlow<Any?>(null)

    /**
     * The resolution panel: shown flag, video fps, chosen resolution index (0 720p, 1 1080p, 2 2K,
     * 3 4K in handleClickRatio) and the disable and hide flags computed from supportedSizes.
     */
    val resolutionState = MutableStateFlow(CameraTopResolutionViewState())

    /**
     * The preset name input state; its presetBean tells SavePresetNameAction whether to rename
     * that preset or create a new one.
     */
    val captureState = MutableStateFlow(DSLRCameraBeautyPresetNameInputState())

    /**
     * The half-VIP dialog that offers a per-camera free try. Each path that shows it also calls
     * DslrFreeTryManager.grantFreeTry for the same bean.
     */
    val dslrCameraHalfVipDialogState = MutableStateFlow(DSLRCameraHalfVipDialogViewState())

    /** The new-user dialog shown instead of leaving the page; the DSLR overlay shows it as the quit dialog. */
    val newUserDialogFlow = MutableStateFlow(BaseShowViewState(false))
    // Overlay states the DSLR overlay collects; nothing in the view model sets them yet, so each
    // keeps its default (hidden / no event).
    val commonTwoBtnConfirmDialogState = MutableStateFlow(TwoBtnCommonConfirmDialogViewState())
    val panelEvents = MutableStateFlow(CameraPanelEvent())
    val defaultSettingHelpState = MutableStateFlow(BaseShowViewState(false))
    val firstEnterAnimationState = MutableStateFlow(BaseShowViewState(false))
    val dslrIntroFlow = MutableSharedFlow<Long>()

    val actionFlow = MutableStateFlow(DSLRCameraIntroduceViewState())

    val previewState = actionFlow

    val cameraState2 = MutableStateFlow<Any?>(null)


    val eventStream = MutableSharedFlow<Any>().asSharedFlow()

    val lensListFlow = MutableStateFlow<Any?>(null)

    /**
     * The same MutableSharedFlow as eventFlow, not a read-only view, so holders of it can still
     * emit.
     */
    val eventFlowReadOnly = eventFlow

    /**
     * Replay 1 with 10 extra buffer slots and DROP_OLDEST: emit never suspends, the oldest
     * buffered event is dropped when full, and a new collector first receives the last event, such
     * as the latest album thumbnail.
     */
    val eventChannel = MutableSharedFlow<Any>(1, 10, BufferOverflow.DROP_OLDEST)

    /**
     * A read-only view of eventChannel for collectors.
     */
    val actionEventsReadOnly = eventChannel.asSharedFlow()

    val lensCorrectionState = MutableStateFlow<Any?>(null)

    val captureEvents: StateFlow<*> = MutableStateFlow(null)

    val previewModeFlow = MutableStateFlow<Any?>(null)

    val cameraListChanges: Flow<*> = emptyFlow<Any>()

    val shutterState = MutableStateFlow<Any?>(null)

    val lensListChanges: Flow<*> = emptyFlow<Any>()

    /**
     * The toast overlay; showToast sets the text and hides it after two seconds only if the text
     * is still the same.
     */
    val toastState = MutableStateFlow(DSLROverlayToastState())

    val previewEvents: StateFlow<*> = MutableStateFlow(null)

    val filterChanges: Flow<*> = emptyFlow<Any>()

    val flashModeState = MutableStateFlow<Any?>(null)

    /**
     * Cleared by startVideoRecording together with historyState, timerOverlayState,
     * panelClearState and maskState before a video starts.
     */
    val gridOverlayState = MutableStateFlow(CameraOverlayState())

    val callback: Any? = null

    val timerOverlayState = MutableStateFlow(CameraOverlayState())

    /** cameraState is the mirrorless camera's shared state. */
    fun updateSharedState(copy: DslrSharedViewState.() -> DslrSharedViewState) = cameraState.updateState(copy)

    val historyState = MutableStateFlow(CameraOverlayState())

    val panelClearState = MutableStateFlow(CameraOverlayState())

    val maskState = MutableStateFlow(CameraOverlayState())

    val hdrState = MutableStateFlow<Any?>(null)

    /**
     * The one render model for the preview. Handlers change its fields in place and then send it
     * with DSLRCameraRenderModelUpdateEvent; a change without that event waits until the next
     * send. applyRenderSettings copies it before saving.
     */
    val renderParams: DslrCameraRenderModel = DslrCameraRenderModel()

    /**
     * Focus point per style id; selectStyle stores a style's default on its first selection.
     */
    var focusPoints: HashMap<Int, PointF> = HashMap()

    /**
     * Slider progress per style id. selectStyle seeds it once per style id and applyStyleStrength
     * overwrites it with each new progress. It is keyed by style id alone, so cameras whose styles
     * share an id share a value.
     */
    var beautyLevels: HashMap<Int, Float> = HashMap()

    // 每个相机的调节参数
    val adjustValuesByCamera = hashMapOf<Int, MutableMap<Int, Int>>()

    /**
     * The five panels that count as feature panels. isTimerReady is true when any of them shows,
     * and setAspectMode resets every one except the excluded key.
     */
    val featureFlows: Map<CameraEventKey, StateFlow<ShowableState>> = mapOf(
        CameraEventKey.Ratio to ratioState,
        CameraEventKey.Flash to flashState,
        CameraEventKey.MoreFeature to exposureState2,
        CameraEventKey.Timer to timerState,
        CameraEventKey.Resolution to resolutionState,
    )

    /**
     * Set by EnterPreviewAction and cleared by startLivePhoto, so EnterPreviewAction sends
     * StopVideoRecordEvent only the first time after each live shot.
     */
    val hasShownTip = AtomicBoolean(false)

    //相机数据
    val cameraBeans = arrayListOf<DSLRCameraBean>()

    /**
     * The list the intro dialog pages through; its index for a camera id becomes the dialog's
     * pagePosition.
     */
    val cameraBeanBackup = arrayListOf<DSLRCameraBean>()

    /**
     * Lens beans searched by lens id in applyLensSelection and shoot analytics.
     */
    val lensBeans = ArrayList<DSLRLensBean>()

    val logTag = "DSLRCameraViewModel"

    /**
     * Camera ids whose intro dialog has been opened. Once an id is here, a later user click
     * selects that VIP camera directly instead of reopening the dialog.
     */
    val introShownMap = HashMap<Int, Boolean>()

    var previewMode = 0

    /**
     * A camera id to select on the first onCaptureAction; it is reset to 0 after use, and 0 means
     * none.
     */
    var cameraIndex: Int = 0

    /** The camera saved by SaveUserSettingTask, restored when the DSLR list loads. */
    val lastSelectedCameraId: Int
        get() = CameraSettings.getPrefs()?.getInt("DSLR_CAMERA_ID", 0) ?: 0

    /**
     * Collects the indices sent by AddCaptureVideoFrameIndexAction; a set, so repeated indices are
     * kept once.
     */
    val downloadedIds = HashSet<Int>()

    //</editor-fold>

    //<editor-fold desc="美颜">
    var currentFilterId: String? = null

    /**
     * The photo-mode beauty values saved by refreshCameraState; SwitchToPhotoAction writes them
     * back into filterState and renderParams unless the saved preset was "NONEaa" with no values.
     */
    val cachedFilterMap = hashMapOf<Int, Float>()

    /**
     * Returned by getDefaultFlashModel; type NONE, power 0, used when the flash is turned off.
     */
    val flashOff = FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.NONE, 0)

    private val brightFlashModel = FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.BRIGHT, 0)

    /**
     * Returned by getNightFlashModel; type NIGHT.
     */
    val flashAuto = FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.NIGHT, 0)

    /**
     * Returned by getStandardFlashModel; type STANDARD.
     */
    val flashRedEye = FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.STANDARD, 0)

    /**
     * Returned by getCandlelightFlashModel; type BRIGHT_DIGITAL.
     */
    private val brightDigitalFlashModel =
        FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.BRIGHT_DIGITAL, 0)

    private val darkDigitalFlashModel =
        FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.DARK_DIGITAL, 0)

    /**
     * Set by StyleAction.OpenPanel through OpenPanelUpdate; gridEnabledFlow is the same instance.
     */
    val dslrPanelState = MutableStateFlow(CameraImagePreviewViewState(false))

    val gridEnabledFlow = dslrPanelState

    /**
     * The delete confirm dialog: shown by OnUserRemovePreset and hidden by both the confirm and
     * cancel actions.
     */
    val beautyPresetDeleteState = MutableStateFlow(BaseShowViewState(false))

    /** The preset panel's shown state; the preset panel update hides it. */
    val presetPanelState = MutableStateFlow(BaseShowViewState(false))

    /**
     * Shown by needActivationGuide.
     */
    val dslrActivationState = MutableStateFlow(BaseShowViewState(false))

    /**
     * Shown by needVideoModeGuide.
     */
    val videoModeActivationState = MutableStateFlow(BaseShowViewState(false))

    val faceState = MutableStateFlow(DSLRCenterPositionState())

    /**
     * The filter image preview. The back press hides it before anything else is considered except
     * the VIP preview.
     */
    val histogramState = MutableStateFlow(CameraImagePreviewViewState())

    val imagePreviewState = histogramState

    val exposureFlow = exposureState

    val firstOpenState = MutableStateFlow(CameraImagePreviewViewState(false))

    /**
     * Shown the first time the camera panel opens, gated by a preference that is set to false at
     * that moment.
     */
    val firstOpenFlow = MutableStateFlow(BaseShowViewState(false))

    val depthFlow = depthState

    /**
     * Combines the camera panel, shared and bottom menu states through CameraLockStateLambda.
     */
    val cameraDataFlow = combine(selectionState, lensState, beautyPanelState, CameraLockStateLambda())

    /**
     * Combines the bottom menu, camera panel and shared states through CameraThumbStateLambda.
     */
    val cameraOptionFlow = combine(beautyPanelState, selectionState, lensState, CameraThumbStateLambda())

    /**
     * The bottom params bar: zoom panel shown, beauty panel showing or collapsed, beautySelected
     * and the capturing flag beautyCombinedFlow adds.
     */
    val beautyPanelFlow = MutableStateFlow(DSLRBottomParamsState())

    /**
     * Copies isCapturing from the shared state into the bottom params and chooses beautyStateRes
     * from the beauty state: nameRes starts at one fixed value and changes to a second value or to
     * a preset item's nameResId.
     */
    val beautyCombinedFlow = combine(
        beautyPanelFlow,
        filterState,
        lensState,
    ) { beautyPanel, beautyParams, sharedState ->
        var nameRes = 2131886516
        // In face mode and for the "NONEaa" preset the name only tells whether every beauty value is still zero.
        if (isFaceMode() || beautyParams.presetId == "NONEaa") {
            // all returns true on an empty map, so "NONEaa" with no values at all also takes the
            // second value.
            if (beautyParams.customArgs.values.all { FloatUtil.isEqual(it, 0.0f) }) {
                nameRes = 2131886515
            }
            return@combine beautyPanel.copy(isCapturing = sharedState.isCapturing, beautyStateRes = nameRes)
        }
        val presetId = beautyParams.presetId
        // Only the four built-in preset ids take this branch; personal presets and any other id
        // keep the starting value.
        if (presetId == "JING_ZHIaa" || presetId == "SCULPT_PROaa"
            || presetId == "NATUREaa" || presetId == "SOFT_GLOWaa"
        ) {
            // Preset id to the preset type of the beauty panel items.
            val presetType = when (presetId) {
                "SCULPT_PROaa" -> 3
                "NATUREaa" -> 1
                "SOFT_GLOWaa" -> 2
                "JING_ZHIaa" -> 4
                else -> 0
            }
            // Looks for a preset entry (type 1) whose model paramId matches. For example
            // "NATUREaa" gives type 1 and the entry with paramId 1 supplies its name; with no
            // match the second value is used.
            val item = DslrBeautyPresets.allEntries.firstOrNull {
                it.type == 1 && it.model!!.paramId == presetType
            } ?: return@combine beautyPanel.copy(isCapturing = sharedState.isCapturing, beautyStateRes = 2131886515)
            if (!isFaceMode()) {
                nameRes = item.model!!.nameResId
            }
        }
        beautyPanel.copy(isCapturing = sharedState.isCapturing, beautyStateRes = nameRes)
    }

    /**
     * Builds the colour panel state for the view from the colour state, the flash state and the
     * bottom params.
     */
    val exposureFlow2 = combine(
        beautyParamsStateFlow,
        flashState,
        beautyPanelFlow,
    ) { presetState, bottomParams, beautyPanel ->
        val beautyPanelShowing = beautyPanel.isShowing && !beautyPanel.isCollapsed
        // hasActiveFlags reads the current values of three panels, not the combined inputs, so its
        // result refreshes only when one of the three combined flows emits.
        presetState.copy(
            beautySelected = bottomParams.beautySelected,
            beautyPanelShowing = beautyPanelShowing,
            hasActiveFlags = hasActiveFlags(),
        )
    }

    /**
     * Builds the colour panel view state: show and expanded come from the bottom menu, the
     * thumbnail, slider colours and style list from the selected camera, and the VIP tag and free
     * try count from entitlement.
     */
    val colorPanelFlow = combine(
        colorState,
        selectionState,
        lensState,
        beautyPanelState,
    ) { colorPanel, selection, sharedState, bottomMenu ->
        val newState = colorPanel.copy(show = bottomMenu.showColorPanel, isExpanded = bottomMenu.colorPanelExpanded)
        // The VIP tag shows when shared free tries remain for a non-VIP user or when the selected
        // camera is a VIP camera.
        var showVipTag = false
        var trialCount = sharedState.freeTryCounts
        // Example: freeTryCounts 3 for a user without VIP sets the tag; the same count for a VIP
        // user leaves it unset here and becomes 0 below.
        if (trialCount > 0) {
            if (!VipManager.isVip() && !PurchaseManager.instance.isPurchased("vip")) {
                showVipTag = true
            }
        }
        val bean = cameraBeans.firstOrNull { it.cameraId == selection.selectCameraId }
        if (bean != null) {
            newState.cameraId = bean.cameraId
            newState.panelThumbPath = bean.getColorPanelThumbFilePath(selection.selectStyleId)
            if (bean.isVip) {
                showVipTag = true
            }
            // With no shared free tries left, the camera's own remaining tries are shown instead;
            // a null answer counts as 0.
            if (trialCount <= 0) {
                trialCount = DslrFreeTryManager.getRemainingFreeTries(bean.cameraId) ?: 0
            }
            val styleId = selection.selectStyleId
            val style = bean.styleList.firstOrNull { it.styleId == styleId }
            if (style != null) {
                // Unparsable colours keep the default.
                var sliderColor1 = Color.BLACK
                try {
                    sliderColor1 = Color.parseColor(style.sliderColor1)
                } catch (e: Exception) {
                }
                newState.sliderColor1 = sliderColor1
                var sliderColor2 = Color.WHITE
                try {
                    sliderColor2 = Color.parseColor(style.sliderColor2)
                } catch (e: Exception) {
                }
                newState.sliderColor2 = sliderColor2
            }
            newState.styleList = bean.styleList
            newState.selectStyleId = styleId
        }
        // VIP users always see a count of 0, whatever the shared or per-camera counts were.
        if (VipManager.isVip() || PurchaseManager.instance.isPurchased("vip")) {
            trialCount = 0
        }
        newState.freeTryCounts = trialCount
        newState.isUseVipIcon = showVipTag
        newState.isBusy = bottomMenu.isBusy
        newState.isLandscape = sharedState.isLandscape
        newState
    }

    val flashCombinedFlow = combine(flashState, beautyPanelState, lensState, MainStateSuspendUpdate)

    var currentCameraIdValue = -1

    /**
     * Pairs the camera panel's and the beauty panel's shown flags for the buttons.
     */
    val buttonCombinedFlow = combine(selectionState, filterState) {
        selectionState,
        filterBeautyPanelState ->
        ButtonStateModel(selectionState.show, filterBeautyPanelState.show)
    }

    val beautyParamsFlow: StateFlow<*> = MutableStateFlow(null)

    var zoomValue: Float = 0f

    /** Set once onCaptureAction has run its first-call setup. */
    var initialized = false

    /** Set once the style adjustments have been reset, until a new camera clears it. */
    var adjustmentsReset = false

    /** Set while an exposure update waits to be applied by applySettings. */
    var exposureUpdatePending = false

    var captureRequested = false

    /**
     * Set back to false by startLivePhoto and capture at the start of each shot.
     */
    var captureEnding = false

    /**
     * openLiveModeOrNot returns at once while this is true.
     */
    var isSwitchingCamera = false

    /**
     * JumpToAlbumPageAction returns at once while this is true.
     */
    var albumOpening = false

    /** Cleared by the bottom bar's album button; nothing reads it. */
    var editMenuFullyTransform = false

    /** The portrait sub-mode the bottom bar's portrait button sets; nothing reads it. */
    var portraitMode: PortraitMode? = null

    /** The lens params the bottom bar's shutter check reads: the camera's shared state. */
    val curLensParams: DslrSharedViewState
        get() = cameraState.value

    /** The immersion view's level, found from the shared state: Full while full display is shown, else Alpha. */
    fun findImmersionViewState(): ImmersionViewLevel =
        if (cameraState.value.showFullDisplay) ImmersionViewLevel.Full else ImmersionViewLevel.Alpha

    /**
     * The exposureTime the render model had just before the last front/back switch, saved by
     * refreshBeautyState.
     */
    var lastExposureTimeValue = 0.5f

    /**
     * The adjustmentsReset value just before the last front/back switch, saved by
     * refreshBeautyState.
     */
    var lastAdjustmentsReset = false

    /**
     * Runs the first-call setup once, guarded by initialized, and then starts or resumes the
     * preview on every call. The permission check is read before any setup so startPreview gets
     * the value seen on entry.
     */
    override fun onCaptureAction(action: CameraAction4.DeleteRecipeAction) {
        val flag = CameraViewModel.hasCameraPermission()
        if (!initialized) {
            if (cameraIndex != 0) {
                handleCameraAction(CameraEvent2.OnUserClickCamera(cameraIndex))
                cameraIndex = 0
            }
            // The cached photo list gives an immediate thumbnail without animation; the coroutine
            // below reads the list again and sends the preload events.
            val dslrLatestMedia = CameraMediaManager.getInstance().usefulPhotos
            val key = AlbumThumbEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(
                if (dslrLatestMedia.isNotEmpty()) dslrLatestMedia[0] else null
            )
            emitToFlow(eventChannel, key)
            // Preloads the first media's thumbnail and, when the list is not empty, asks for the
            // visible thumbnails with 5 and the list size.
            viewModelScope.launch {
                val mediaList = CameraMediaManager.getInstance().getUsefulPhotos()
                eventChannel.emit(
                    AlbumThumbEvent.PreLoadOneMediaThumbEvent(
                        if (mediaList.isNotEmpty()) mediaList[0] else null
                    )
                )
                if (mediaList.isNotEmpty()) {
                    eventChannel.emit(AlbumThumbEvent.AutoLoadMediaInVisibleEvent(5, mediaList.size))
                }
            }
            // The settings SaveUserSettingTask stored are read back once, when the model starts up.
            viewModelScope.launch { DslrDataRecoveryLambda(this@DslrCameraViewModel)(this) }
            initialized = true
        }
        // Runs on every call, so each onCaptureAction also creates or resumes the camera view.
        startPreview(flag)
    }

    /**
     * Creates the camera view, or resumes the preview of the one already prepared. The camera view
     * is created only with permission. The ratio comes from videoRatio in face mode and imageRatio
     * otherwise.
     */
    fun startPreview(flag: Boolean = CameraViewModel.hasCameraPermission()) {
        // Without permission no camera view is requested; the permission request runs instead.
        if (flag) {
            // The shared state's free try count is refreshed before the create event, which
            // carries a snapshot of flash code, ratio, permission, front camera, prepared flag and
            // zoom.
            cameraState.updateState(FreeTryCountUpdateLambda)
            sendEvent(
                CameraEvent4.CreateCameraViewEvent(
                    isFaceMode(),
                    toCameraCode(flashState.value.flashMode),
                    if (isFaceMode()) cameraState.value.videoRatio else cameraState.value.imageRatio,
                    cameraState.value.haveCameraPermission,
                    cameraState.value.isFrontCamera,
                    cameraState.value.cameraViewPrepared,
                    cameraState.value.zoomValue
                )
            )
        } else {
            requestCameraPermission()
        }
    }

    /** Pauses the camera view's preview; the DSLR camera area pauses it on this event. */
    fun stopPreview() {
        // Only the flag and the stop event; isPreviewing and the recording state are handled by
        // the caller, as startVideoRecording does.
        cameraPaused = true
        sendEvent(CameraEvent4.StopContinuousCaptureEvent)
    }

    override fun onDebugAction(action: CameraAction7) {
    }

    /**
     * Handles four bottom bar intents; any other DslrParamsIntents value does nothing here.
     */
    fun handleBottomBarAction(action: DslrParamsIntents) {
        if (action == DslrParamsIntents.ZoomToggle) {
            // ZoomShowState receives the old shown value, and the first-open check below runs only
            // when the panel was hidden before this tap.
            val shown = beautyPanelFlow.value.zoomShow
            beautyPanelFlow.updateState(ZoomShowState(shown))
            // The first zoom opening in photo mode stores false in its preference and resets the
            // bokeh state, so this happens once per install.
            if (!shown) {
                val isFaceMode = isFaceMode()
                if (!isFaceMode && SpHelper.spStore.getBoolean("SP_KEY_DSLR_FIRST_OPEN_ZOOM", true)) {
                    SpHelper.putValue(false, "SP_KEY_DSLR_FIRST_OPEN_ZOOM")
                    bokehState.updateState(ResetPageState)
                }
            }
        } else if (action == DslrParamsIntents.DslrParamsReset) {
            Analytics.logEvent("相机_微单模式_美颜_点击")
            if (!isFaceMode()) {
                // In photo mode the beauty panel opens on the category of the first selected item;
                // in video mode the tap toggles the default beauty values instead.
                val beautyParamsList = filterState.value.buildItems()
                // Only items of type 0 with a selected model are checked, and the first such item
                // decides: a soft glow param gives 2, a nature param 1, a sculpt param 3, anything
                // else 0; no selected item gives 0.
                val findTargetIndex = run {
                    // Category of the first selected beauty item: 2 soft glow, 1 nature, 3 sculpt, else 0
                    var targetCaregory = 1
                    val it = beautyParamsList.iterator()
                    while (true) {
                        if (!it.hasNext()) {
                            targetCaregory = 0
                            break
                        }
                        val item = it.next()
                        if (item.type != 0) {
                            continue
                        }
                        val firstParamsItem = item.model!!
                        if (!firstParamsItem.selected) {
                            continue
                        }
                        if (item.type != 1) {
                            val launchCateIndex =
                                DslrBeautyPresets.softGlowItems.firstOrNull {
                                    it.paramId == firstParamsItem.paramId
                                }
                            if (launchCateIndex != null) {
                                targetCaregory = 2
                                break
                            }
                            val natureItem =
                                DslrBeautyPresets.natureItems.firstOrNull {
                                    it.paramId == firstParamsItem.paramId
                                }
                            if (natureItem != null) {
                                break
                            }
                            val sculptItem =
                                DslrBeautyPresets.sculptItems.firstOrNull {
                                    it.paramId == firstParamsItem.paramId
                                }
                            if (sculptItem != null) {
                                targetCaregory = 3
                                break
                            }
                        }
                        targetCaregory = 0
                        break
                    }
                    targetCaregory
                }
                // The selected param is kept only when it belongs to the found category, otherwise
                // -1 clears it.
                filterState.update { currState ->
                    currState.copy(
                        show = true,
                        categoryId = findTargetIndex,
                        paramId = if (DslrBeautyPresets.containsItem(currState.paramId, findTargetIndex)) {
                            currState.paramId
                        } else {
                            -1
                        }
                    )
                }
            } else {
                Analytics.logEvent("相机_微单模式_视频_美颜_点击")
                // Turning beauty on writes keys 0 and 14 with 0.3 and 0.2; turning it off clears
                // every value. isBeautyActive counts a preset other than "NONEaa" as active even
                // with no values.
                val newEnableBeauty = !isBeautyActive()
                val targetBeautyMap = linkedMapOf<Int, Float>()
                if (newEnableBeauty) {
                    targetBeautyMap.put(0, 0.3f)
                    targetBeautyMap.put(14, 0.2f)
                    renderParams.beautyCustomArgs.clear()
                    renderParams.beautyCustomArgs.putAll(targetBeautyMap)
                } else {
                    renderParams.beautyCustomArgs.clear()
                }
                Log.e(logTag, "onDispatchDSLRBottomParamsViewAction: customArgs: ${filterState.value.customArgs === targetBeautyMap},newBeautyMap:${filterState.value.customArgs == targetBeautyMap}")
                // The beauty panel gets the same map that was written to the render model, empty
                // when beauty is turned off.
                filterState.updateState(BeautyMapUpdate2(targetBeautyMap))
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
            }
        } else if (action == DslrParamsIntents.ColorPaletteEnter) {
            Analytics.logEvent("相机_微单模式_调色盘_进入")
            if (isFaceMode()) {
                Analytics.logEvent("相机_微单模式_视频_调色盘_进入")
            }
            // Entering the colour palette resets the colour state through ResetCameraSetting; the
            // video event is logged in addition in video mode.
            beautyParamsStateFlow.updateState(ResetCameraSetting)
        } else if (action == DslrParamsIntents.ZoomTypeSwitch) {
            // zoomType toggles between 0 and 1 with a toast for each; any other value becomes 0
            // with no toast.
            val type = cameraState.value.zoomType
            if (type == 0) {
                showToast(App.instance.resources.getString(2131886527) + App.instance.resources.getString(2131886526))
            } else if (type == 1) {
                showToast(App.instance.resources.getString(2131886527) + App.instance.resources.getString(2131886525))
            }
            // Example: type 1 shows the second toast and becomes 0; type 2 shows nothing and
            // becomes 0.
            cameraState.updateFlow(ZoomTypeUpdate(if (type == 0) 1 else 0))
        }
    }

    /**
     * Handles the intro dialog's buttons: back, page jump, try or use, and unlock. Other events do
     * nothing.
     */
    fun handleDslrAction(action: CameraEvent) {
        when (action) {
            is CameraEvent.OnUserClickBack -> {
                // Closing the intro dialog offers a free try only when no shared free tries remain
                // and the manager reports one available; granting it right after showing the
                // dialog keeps the offer from repeating.
                cameraListFlow.updateState(ClearState)
                if (!hasBurstFrames()) {
                    if (DslrFreeTryManager.isFreeTryAvailable(action.cameraBean)) {
                        dslrCameraHalfVipDialogState.updateState(DslrCameraSelect(action))
                        DslrFreeTryManager.grantFreeTry(action.cameraBean)
                    }
                }
            }
            is CameraEvent.OnUserClickChangeToPosition -> {
                // A position outside the intro list is ignored. With three items, positions 0 to 2
                // scroll and 3 returns.
                val ok = cameraListFlow.value.dataList.size
                if (action.position < 0 || action.position >= ok) {
                    return
                }
                viewModelScope.launch {
                    eventFlow.emit(DslrCameraEvent.ScrollToPositionInIntroduceView(action.position))
                }
            }
            is CameraEvent.OnUserClickTryUse -> {
                if (action.tryUse) {
                    Analytics.logEvent("相机_微单模式_微单相机_介绍弹窗_点击_试用")
                } else {
                    Analytics.logEvent("相机_微单模式_微单相机_介绍弹窗_点击_使用")
                }
                val cameraBean = action.cameraBean
                // The camera is selected through the normal click path first, so the style, toast
                // and analytics run before the dialog closes.
                handleCameraAction(CameraEvent2.OnUserClickCamera(cameraBean.cameraId))
                cameraListFlow.updateState(ResetLightState)
                if (!hasBurstFrames()) {
                    if (DslrFreeTryManager.isFreeTryAvailable(cameraBean)) {
                        dslrCameraHalfVipDialogState.updateState(DslrCameraSelectAction(action))
                        DslrFreeTryManager.grantFreeTry(cameraBean)
                    }
                }
            }
            is CameraEvent.OnUserClickUnLock -> {
                // The camera's Chinese name is added to the purchase page map only when present.
                val analyticsEnterInfo = hashSetOf("ENTER_INFO_相机_微单模式_微单相机_介绍弹窗")
                val cameraBean = action.cameraBean
                val dslrCameraName = cameraBean.cameraName["zh"]
                val payCameraMap = hashMapOf<String, Any>()
                if (dslrCameraName != null) {
                    payCameraMap["ENTER_MAP_KEY_相机_微单模式_付费相机"] = dslrCameraName
                }
                handleEvent(
                    CameraIntent.JumpToPurchasePage(
                        analyticsEnterInfo,
                        payCameraMap
                    )
                )
                Analytics.logPurchaseEvent("相机_微单模式_微单相机_介绍弹窗_内购页_进入")
            }
        }
    }

    /**
     * Uses one shared free try from preferences; with none left nothing changes and nothing is
     * logged.
     */
    fun consumeFreeTrial() {
        val triesLeft = SpHelper.spStore.getInt("SP_KEY_DSLR_FREE_TRY_COUNTS", 0)
        if (triesLeft > 0) {
            SpHelper.putValue(
                (triesLeft - 1),
                "SP_KEY_DSLR_FREE_TRY_COUNTS"
            )
            // FreeTryCountStateUpdater receives the count before the decrement, while the stored
            // preference already holds the new value.
            cameraState.updateFlow(FreeTryCountStateUpdater(triesLeft))
            // A count of 1 means this call used the last try, so the exhaustion event is logged
            // once.
            if (triesLeft == 1) {
                CameraModeTracker.logActionPrimary("相机_微单模式_免费权益_消耗完毕")
            }
        }
    }

    companion object {

        /**
         * Creates an EGL core with an offscreen surface the size of the bitmap and makes it
         * current on the calling thread, so the watermark processor has a GL context for that
         * thread.
         */
        fun renderWatermark(
            target: DslrCameraViewModel,
            originBmp: Bitmap,
            watermarkParams: WatermarkParams
        ): Bitmap? {
            // Teardown in finally runs on success and on failure: GL release, then no current
            // context, then surface and core release.
            val core = EglCore()
            val surface = core.createOffscreenSurface(originBmp.width, originBmp.height)
            core.makeCurrent(surface)
            try {
                return WatermarkBitmapProcessor.applyWatermark(originBmp, watermarkParams)
            } finally {
                // Release failures are swallowed so the remaining EGL teardown still runs.
                try {
                    GlContext.releaseCurrent()
                } catch (t: Throwable) {
                    // release failures are ignored so the EGL core is still torn down
                }
                core.makeNothingCurrent()
                core.releaseSurface(surface)
                core.release()
            }
        }

        /**
         * Builds watermark parameters from the saved watermark id, the cached frame data, EXIF
         * values from the media bean and the display size and file size.
         */
        fun buildWatermarkParams(w: DslrCameraViewModel,
                                 displayWidth: Int, displayHeight: Int, fileSize: Long, bean: CameraMediaBean?
        ): WatermarkParams {
            val wmParams = WatermarkParams()
            val watermarkId = WatermarkPrefs.watermarkId
            // The frame model is reset to defaults and then takes the cached custom data, so the
            // cached values win over the defaults.
            val model = FrameModel().apply { this.frameId = watermarkId }
            val modelInCache = FrameModelCache.getMergedFrameModel(watermarkId)
            FrameModelHelper.resetFrameModel(model)
            FrameModelHelper.applyCustomData(model, modelInCache)
            // For "w14" the focal length, aperture, shutter and ISO parameters are removed before
            // translation, so those values are not passed to the watermark.
            if ("w14" == watermarkId) {
                model.parameters.remove("watermark_photo_info_focal")
                model.parameters.remove("watermark_photo_info_aperture")
                model.parameters.remove("watermark_photo_info_shutter")
                model.parameters.remove("watermark_photo_info_iso")
            }
            // Default EXIF values are used as they are when no media bean is given.
            val exifInfoBean = ExifHelper.newDefaultExif()
            bean?.let { ExifHelper.fillExifInfo(exifInfoBean, it) }
            WatermarkParamsTranslator.applyFrameParams(wmParams, model, exifInfoBean, null, displayWidth, displayHeight)
            wmParams.sizeStrInfoBean.apply {
                this.width = displayWidth
                this.height = displayHeight
                this.fileSize = fileSize
                this.orientation = displayWidth
                this.bitDepth = displayHeight
            }
            return wmParams
        }

        /**
         * Maps the UI flash mode to the camera code used in flash events: 0 gives 1003, 5 gives
         * 1001, and every other value, including 1–4, 6 and 7, gives 1002.
         */
        fun toCameraCode(flash: Int): Int {
            return when (flash) {
                0 -> 1003
                5 -> 1001
                else -> 1002
            }
        }
    }

    /**
     * Dismiss and confirm both play the intro animation and close the intro list; only dismiss
     * reloads the shared free try count from preferences. Cancel does nothing.
     */
    override fun handleMainAction(action: CameraDialogEvent) {
        when (action) {
            CameraDialogEvent.DismissEvent -> {
                playIntroAnimation()
                // Dismissing may have granted a free try, so the count is read again from
                // preferences rather than trusted from state.
                cameraState.update {
                    it.copy(
                        freeTryCounts = SpHelper.sp.getInt("SP_KEY_DSLR_FREE_TRY_COUNTS", 0),
                    )
                }
                cameraListFlow.update { it.copy(show = false) }
            }

            CameraDialogEvent.ConfirmEvent -> {
                playIntroAnimation()
                cameraListFlow.update { it.copy(show = false) }
            }

            CameraDialogEvent.CancelEvent -> {}
        }
    }

    /**
     * Handles camera panel events: shutter, camera pick, grid, flash (which opens the colour
     * panel) and lens pick.
     */
    fun handleCameraAction(action: CameraEvent2) {
        when (action) {
            // Closes the camera panel and marks the bottom menu visible again.
            CameraEvent2.OnUserClickShutter -> {
                selectionState.updateEvent { copy(show = false) }
                setVisible(true)
            }

            is CameraEvent2.OnUserClickCamera -> {
                // The camera selected before this click, compared later to decide whether the
                // multi-style toast shows.
                val lastCameraId = selectionState.value.selectCameraId
                var target: DSLRCameraBean? = null
                for (bean in cameraBeans) {
                    if (bean.cameraId == action.cameraId) {
                        target = bean
                        break
                    }
                }
                target?.let { targetBean ->
                    if (targetBean.isResReady()) {
                        // A ready pick cancels any pending download-driven selection.
                        currentCameraId = -1
                        // Scrolling offers the free try dialog; a programmatic pick with neither
                        // flag only selects.
                        if (!action.byUserClick) {
                            if (action.byScroll) {
                                if (!hasBurstFrames() && DslrFreeTryManager.isFreeTryAvailable(targetBean)) {
                                    dslrCameraHalfVipDialogState.updateEvent { copy(bean = targetBean, show = true) }
                                    DslrFreeTryManager.grantFreeTry(targetBean)
                                }
                            }
                        } else if (action.cameraId != selectionState.value.selectCameraId
                            && (introShownMap[action.cameraId] != null
                                    || !targetBean.isVipCamera()
                                    || hasBurstFrames()
                                    || NewUserBenefitManager.isCameraBenefitActive()
                                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                        ) {
                            if (!hasBurstFrames() && DslrFreeTryManager.isFreeTryAvailable(targetBean)) {
                                dslrCameraHalfVipDialogState.updateEvent { copy(bean = targetBean, show = true) }
                                DslrFreeTryManager.grantFreeTry(targetBean)
                            }
                        } else {
                            // Re-clicking the selected camera, or a locked VIP camera, opens its intro dialog
                            for (i in cameraBeanBackup.indices) {
                                val bean = cameraBeanBackup[i]
                                if (bean.cameraId == action.cameraId) {
                                    introShownMap[action.cameraId] = true
                                    cameraListFlow.updateEvent { DSLRCameraIntroduceViewState(show = true, dataList = cameraBeanBackup, pagePosition = i) }
                                    bean.cameraName["zh"]?.let { zhName ->
                                        Analytics.logEvent("相机_微单模式_微单相机_介绍弹窗_弹出")
                                        Analytics.logEvent("相机_微单模式_微单相机_介绍弹窗_弹出_$zhName")
                                    }
                                    break
                                }
                            }
                        }
                        // Each pick starts on the first style, so styleList must hold at least one
                        // entry.
                        selectStyle(targetBean.styleList[0], targetBean)
                        // The toast shows only when the camera actually changed and has more than
                        // one style.
                        if (targetBean.styleList.size > 1 && lastCameraId != action.cameraId) {
                            val text = App.instance.resources.getString(R.string.dslr_camera_tips_1)
                            showToast(text)
                        }
                        if (action.sendGA) {
                            targetBean.cameraName["zh"]?.let { zhName ->
                                val nameKey = "相机_微单模式_微单相机_" + zhName + "_选中"
                                Analytics.logEvent(nameKey)
                            }
                        }
                        // A scroll pick also shows the scroll preview for this camera.
                        if (action.byScroll) {
                            updateState(exposureState, CameraBeanItemUpdate(targetBean))
                        }
                    } else if (!DslrLensCache.lensIdSet.contains(targetBean.cameraId)) {
                        currentCameraId = targetBean.cameraId
                        DslrLensCache.lensIdSet.add(targetBean.cameraId)
                        // Flipping forceRefresh always yields a changed state, so the panel
                        // redraws to show the download state.
                        val oldRefreshCounter = selectionState.value.forceRefresh
                        selectionState.update { it.copy(forceRefresh = !oldRefreshCounter) }
                        // Every LUT of every style and every colour panel thumbnail is checked;
                        // each file that exists reports success at once, each missing one is
                        // downloaded. For example, two styles with three LUTs each give up to
                        // eight results, and handleCameraResult selects the camera only once all
                        // resources are ready.
                        for (style in targetBean.styleList) {
                            for (entry in style.pribeNoMap.entries) {
                                var exists = DslrLensCache.fileExists(DslrCameraConfig.getLutLocalDir() + entry.value)
                                if (!exists) {
                                    DownloadHelper.getInstance().download(
                                        "",
                                        ResourceUrlHelper.getUrl(DslrCameraConfig.lutAssetDir + entry.value),
                                        DslrCameraConfig.getLutLocalDir() + entry.value,
                                        ResultCallbackListener(entry, this, targetBean, action.byScroll)
                                    )
                                } else {
                                    handleCameraResult(targetBean, DownloadState.SUCCESS, action.byScroll)
                                }
                            }
                            var panelExists = DslrLensCache.fileExists(
                                DslrCameraConfig.getColorPanelLocalDir() + style.colorPanelThumbName
                            )
                            if (!panelExists) {
                                DownloadHelper.getInstance().download(
                                    "",
                                    ResourceUrlHelper.getUrl(DslrCameraConfig.colorPanelAssetDir + style.colorPanelThumbName),
                                    DslrCameraConfig.getColorPanelLocalDir() + style.colorPanelThumbName,
                                    DslrStyleDownloadListener(style, this, targetBean, action.byScroll)
                                )
                            } else {
                                handleCameraResult(targetBean, DownloadState.SUCCESS, action.byScroll)
                            }
                        }
                    }
                }
            }

            // The grid button toggles the grid mode through handleSettingsAction.
            CameraEvent2.OnUserClickGrid -> handleSettingsAction()
            CameraEvent2.OnUserClickFlash -> {
                selectionState.updateEvent { copy(show = false) }
                Analytics.logEvent("相机_微单模式_相机板块_调色盘_点击")
                handleBottomBarAction(DslrParamsIntents.OpenColorPanel)
            }

            is CameraEvent2.OnUserClickLens -> {
                // Picking another lens applies it and toasts its name; picking the selected lens
                // again deselects it and clears the overlay, lens adjustments and star effect.
                val prevLensId = selectionState.value.selectLensId
                if (prevLensId != action.lensId) {
                    applyLensSelection(action.lensId, null)
                    var lensBean: DSLRLensBean? = null
                    for (lens in DslrLensCache.lensList) {
                        if (lens.lensId == action.lensId) {
                            lensBean = lens
                            break
                        }
                    }
                    lensBean?.let { bean ->
                        val text = App.instance.resources.getString(bean.lensRes)
                        showToast(text)
                    }
                } else {
                    // -1 means no lens; the overlay, lens adjust args and star fields are reset to
                    // empty values.
                    selectionState.updateEvent { copy(selectLensId = -1) }
                    renderParams.overlayModel.apply {
                        overlayId = -1L
                        overlayPath = ""
                        blendType = ""
                    }
                    renderParams.lensAdjustRenderArgs.copyValueFrom(AdjustRenderArgs())
                    renderParams.starModel.apply {
                        starImgPath = ""
                        threshold = 0.0f
                        quantity = 0.0f
                        scale = 0.0f
                        angle = 0.0f
                        opacity = 0.0f
                    }
                }
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
            }
        }
    }

    /**
     * Showing only sets the effect flag; hiding also tries the intro animation, which plays at
     * most once.
     */
    override fun handleUiAction(action: CameraEffect) {
        when (action) {
            CameraEffect.HideCameraEffect -> {
                effectState.updateEvent { copy(isShow = false) }
                playIntroAnimation()
            }

            CameraEffect.ShowCameraEffect -> effectState.updateEvent { copy(isShow = true) }
        }
    }

    /** The style effect's shown state; the camera-effect actions set it. */
    val effectState = MutableStateFlow(DSLRCameraStyleState())

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var effectFlow: Flow<DSLRCameraStyleState>

    val dslrBottomMenuState: StateFlow<*> = MutableStateFlow(null)

    /** The lifecycle the bottom bar's page-state store is looked up for; the view model holds none. */
    val stickyLifecycle: Lifecycle? = null

    /** Whether the user is VIP: the same check as the style trial count's (unpaid unless the pay record says so). */
    val vip: Boolean
        get() = VipManager.isVip() || PurchaseManager.instance.isPurchased("vip")

    /**
     * Built from the resolution state and this view model.
     */
    val dslrStateFlow = DslrStateFlow(resolutionState, this)

    /** The filter image preview: shown with its list and index, paged, and hidden on a tap. */
    fun dispatchStyleSettingAction(action: PreviewAction) {
        when (action) {
            PreviewAction.PreviewEmptyAction -> updateState(imagePreviewState, GalleryResetLambda)
            is PreviewAction.ChangeFilterIndexAction -> updateState(imagePreviewState, ActionModeUpdateLambda(action))
            is PreviewAction.ShowFilterImagePreviewAction -> updateState(imagePreviewState, ImageUrlListUpdateLambda(action))
        }
    }

    /**
     * Handles the colour panel: close, save or reset defaults, palette drags, slider scrolls and
     * style clicks. Other actions do nothing.
     */
    fun dispatchColorPanelAction(action: StyleAction) {
        when (action) {
            // Closing resets the slider state and marks the bottom menu visible again.
            StyleAction.Close -> {
                updateState(beautyParamsStateFlow, SlideResetLambda)
                setVisible(true)
            }
            // The saved default is the current camera, style, palette point and slider progress.
            StyleAction.SaveAsDefault -> {
                val state = this.selectionState.value
                val data = this.beautyParamsStateFlow.value
                val dSLRCameraColorDefaultSettingModel = DSLRCameraColorDefaultSettingModel(
                        state.selectCameraId,
                        state.selectStyleId,
                        data.xProgress,
                        data.yProgress,
                        data.sliderProgress
                )
                val config = DslrColorDefaultSettingConfig
                val settingList = config.dataList
                if (settingList != null) {
                    // Replace the stored setting of the same camera and style, or add a new one.
                    val index = settingList.indexOfFirst {
                        it.cameraId == dSLRCameraColorDefaultSettingModel.cameraId &&
                                it.styleId == dSLRCameraColorDefaultSettingModel.styleId
                    }
                    if (index != -1) {
                        settingList[index] = dSLRCameraColorDefaultSettingModel
                        DslrColorDefaultSettingConfig.saveData(settingList)
                    } else {
                        DslrColorDefaultSettingConfig.addData(dSLRCameraColorDefaultSettingModel, false)
                    }
                } else {
                    config.addData(dSLRCameraColorDefaultSettingModel, false)
                }
                ToastUtils.show(2131886636)
                this.recordLensSetting()
                Analytics.sendEvent("相机_微单模式_调色盘_设为默认值_设置成功")
            }
            StyleAction.OpenPanel -> {
                updateState(dslrPanelState, OpenPanelUpdate)
            }
            // The lens setting is recorded even when the camera or style is not found and the
            // reset stops early.
            StyleAction.ResetToDefault -> {
                recordLensSetting()
                val state = this.selectionState.value
                val dslrBean: DSLRCameraBean =
                        cameraBeans.find { it.cameraId == state.selectCameraId } ?: return
                val style =
                        dslrBean.styleList.find { it.styleId == state.selectStyleId } ?: return
                val dslrColorDefaultSettingModel =
                        DslrColorDefaultSettingConfig.findDefaultSetting(state.selectCameraId, state.selectStyleId)

                // A saved default takes precedence; without one the style's defStrengthX,
                // defStrengthY and sliderProgress are used, with missing strength keys read as 0.
                if (dslrColorDefaultSettingModel != null) {
                    applyStylePoint(
                        style,
                        dslrColorDefaultSettingModel.xProgress,
                        dslrColorDefaultSettingModel.yProgress,
                        null
                    )
                    applyStyleStrength(
                        dslrBean,
                        dslrColorDefaultSettingModel.styleId,
                        dslrColorDefaultSettingModel.sliderProgress
                    )
                }
                if (dslrColorDefaultSettingModel == null) {
                    this.applyStylePoint(
                        style,
                        style.strengthMap["defStrengthX"] ?: 0.0f,
                        style.strengthMap["defStrengthY"] ?: 0.0f,
                        null
                    )
                    applyStyleStrength(
                        dslrBean,
                        style.styleId,
                        style.sliderProgress
                    )
                }
            }
            is StyleAction.OnUserOPThePalette -> {
                // Each palette drag is recorded before it is applied. moving is passed through
                // unchanged.
                recordLensSetting()
                val id = selectionState.value.selectCameraId
                val dslrBean = cameraBeans.firstOrNull { it.cameraId == id } ?: return
                val id2 = selectionState.value.selectStyleId
                val style = dslrBean.styleList.firstOrNull { it.styleId == id2 } ?: return
                applyStylePoint(style, action.xProgress, action.yProgress, action.moving)
            }
            is StyleAction.OnUserScrollSlider -> {
                // Each slider move is recorded, then applied to the selected style of the selected
                // camera; a missing camera or style stops without applying.
                recordLensSetting()
                val id = selectionState.value.selectCameraId
                val hostBean = cameraBeans.firstOrNull { it.cameraId == id } ?: return
                val id2 = selectionState.value.selectStyleId
                val stylebean =
                    hostBean.styleList.firstOrNull { it.styleId == id2 } ?: return
                applyStyleStrength(hostBean, stylebean.styleId, action.progress)
            }
            is StyleAction.OnUserClickStyle -> {
                // Clicking the selected style does nothing, so no toast repeats.
                val id2 = selectionState.value.selectStyleId
                if (id2 == action.styleId) return

                val hostBean =
                    cameraBeans.firstOrNull { it.cameraId == selectionState.value.selectCameraId }
                            ?: return
                val stylebean = hostBean.styleList.firstOrNull { it.styleId == action.styleId }
                        ?: return
                // The localized style name shows before the style is applied.
                showToast(PrjFileHelper.getStringByLanKey2(stylebean.styleName))
                selectStyle(stylebean, hostBean)
            }
            else -> {}
        }
    }

    /** The paid-save page's "save with watermark" choice, as the portrait camera handles it, and the media save. */
    override fun handleAction(action: CameraAction3) {
        // Handles saving from the paid-save page and plain media saves; other actions go to the
        // base class.
        when (action) {
            is CameraAction3.SaveImageWithWatermarkInPreviewAction -> {
                Analytics.sendEvent("相机_付费保存页_关闭开关_保存")
                val media = action.cameraMediaBean
                val bitmap: Bitmap?
                if (action.useEffect) {
                    media.setPath(media.originalEffectPath)
                    media.setUseNoEffectPath(false)
                    bitmap = BitmapFactory.decodeFile(media.originalEffectPath)
                } else {
                    media.setPath(media.noEffectPath)
                    media.setUseNoEffectPath(true)
                    bitmap = BitmapFactory.decodeFile(media.noEffectPath)
                }
                saveCapturedMedia(media, action.exif, bitmap!!, action.bytes, false)
            }
            is CameraAction3.SaveMedia -> {
                // Saving runs on Dispatchers.Default so the caller is not blocked.
                viewModelScope.launch(Dispatchers.Default) { saveMedia(action) }
            }
            else -> super.handleAction(action)
        }
    }

    /**
     * Handles the half-VIP dialog reset, camera cycling, first-open and bokeh flags, preset
     * naming, saving and deletion.
     */
    fun handleAction(action: BeautyPresetAction) {
        when (action) {
            // Resets the half-VIP dialog and the camera settings panel through their updaters.
            BeautyPresetAction.ResetCameraPanel -> {
                dslrCameraHalfVipDialogState.updateState(DslrStateResetUpdater)
                selectionState.updateState(CameraSettingsToggleUpdater)
            }

            // Ignored while recording. Moves to the next camera by list order and wraps to the
            // first after the last; a selected id not in the list moves nowhere.
            BeautyPresetAction.SwitchToNextCamera -> {
                if (beautyPanelState.value.isRecording) {
                    return
                } else {
                    // 切换到下一个相机，最后一个时回到第一个
                    var currentIndex = -1
                    for ((index, cameraBean) in cameraBeans.withIndex()) {
                        if (cameraBean.cameraId == selectionState.value.selectCameraId) {
                            currentIndex = index
                            break
                        }
                    }
                    // Example: five cameras with the selection at index 2 move to index 3, and at
                    // index 4 move to index 0.
                    if (currentIndex >= 0 && currentIndex < cameraBeans.size - 1) {
                        val nextCamera = cameraBeans[currentIndex + 1]
                        handleCameraAction(
                            CameraEvent2.OnUserClickCamera(
                                nextCamera.cameraId,
                                byUserClick = false,
                                byScroll = true
                            )
                        )
                    } else if (currentIndex == cameraBeans.size - 1) {
                        // An empty list gives index -1, which equals size - 1, so this check keeps
                        // the wrap from reading index 0.
                        if (cameraBeans.isNotEmpty()) {
                            val firstCamera = cameraBeans[0]
                            handleCameraAction(
                                CameraEvent2.OnUserClickCamera(
                                    firstCamera.cameraId,
                                    byUserClick = false,
                                    byScroll = true
                                )
                            )
                        }
                    }
                }
            }

            // Ignored while recording. Moves to the previous camera and wraps from the first to
            // the last; a selected id not in the list moves nowhere.
            BeautyPresetAction.SwitchToPreviousCamera -> {
                if (beautyPanelState.value.isRecording) {
                    return
                } else {
                    // 切换到上一个相机，第一个时跳到最后一个
                    var currentIndex = -1
                    for ((index, cameraBean) in cameraBeans.withIndex()) {
                        if (cameraBean.cameraId == selectionState.value.selectCameraId) {
                            currentIndex = index
                            break
                        }
                    }
                    // Example: with five cameras, index 3 moves to 2 and index 0 wraps to 4.
                    if (currentIndex > 0 && currentIndex < cameraBeans.size) {
                        val nextCamera = cameraBeans[currentIndex - 1]
                        handleCameraAction(
                            CameraEvent2.OnUserClickCamera(
                                nextCamera.cameraId,
                                byUserClick = false,
                                byScroll = true
                            )
                        )
                    } else if (currentIndex == 0) {
                        // Always true here, because an index of 0 needs a non-empty list.
                        if (cameraBeans.isNotEmpty()) {
                            val firstCamera = cameraBeans[cameraBeans.size - 1]
                            handleCameraAction(
                                CameraEvent2.OnUserClickCamera(
                                    firstCamera.cameraId,
                                    byUserClick = false,
                                    byScroll = true
                                )
                            )
                        }
                    }
                }
            }

            // Clears the first-open guide flag.
            BeautyPresetAction.ClearFirstOpenFlag -> {
                firstOpenFlow.updateState(CameraStateFlagClearUpdater)
            }

            BeautyPresetAction.ResetBokehFlag -> {
                bokehState.updateState(CameraStateFlagResetUpdater)
            }

            // Closes the preset name input.
            BeautyPresetAction.DismissPresetNameInput -> {
                captureState.updateState(FacePresetClearUpdater)
            }

            is BeautyPresetAction.SavePresetNameAction -> {
                // The name input is reset first; presetBean is read after that update, so it must
                // survive the updater for a rename to happen.
                captureState.updateState(FacePresetResetUpdater)
                // A preset bean present means renaming that preset in the saved list; none means
                // creating a new preset from the current values.
                captureState.value.presetBean?.let { bean ->
                    val updateBean =
                        bean.copy(name = action.presetName)
                    DslrBeautyPresetConfig.dataList?.let { list ->
                        // 给更新到 list 里面去
                        val index = list.indexOfFirst { it.id == updateBean.id }
                        if (index != -1) {
                            list[index] = updateBean
                            DslrBeautyPresetConfig.saveData(list)
                        }
                    }
                    // 标记预设已更新
                    filterState.update {
                        // notifyTime changes on every save, so collectors reload the preset list
                        // even when nothing else in the state changed.
                        it.copy(notifyTime = System.currentTimeMillis())
                    }
                } ?: run {
                    val curFilter = filterState.value
                    // Copying detaches the preset's map from later customArgs changes and keeps
                    // insertion order.
                    val adjust = LinkedHashMap<Int, Float>()
                    adjust.putAll(curFilter.customArgs)

                    val newPreset = PCameraFacePresetBean(
                        adjust,
                        action.presetName,
                        ct = Date().time
                    )
                    // New presets store the copied values, the given name and the creation time in
                    // milliseconds.
                    DslrBeautyPresetConfig.addData(newPreset, true)

                    // 标记预设已更新
                    filterState.update {
                        it.copy(notifyTime = System.currentTimeMillis())
                    }
                    Analytics.logEvent("相机_微单模式_美颜_预设_创建成功")
                }

            }

            BeautyPresetAction.UpdatePresetPanel -> {
                presetPanelState.updateState(CameraStateFlagUnsetUpdater)
            }

            // Cancelling hides the dialog and forgets the preset picked for deletion.
            BeautyPresetAction.CancelPresetDeletion -> {
                beautyPresetDeleteState.updateState(PanelUpdateFalseLambda)
                selectedPresetBean = null
            }

            // Confirming hides the dialog; with a picked preset, every saved entry with its id is
            // removed and the list saved, an empty list when none was stored.
            BeautyPresetAction.ConfirmPresetDeletion -> {
                beautyPresetDeleteState.updateState(CameraStateFlagOffUpdater)
                selectedPresetBean?.let {
                    DslrBeautyPresetConfig.dataList?.removeAll(CameraFacePresetIdFilter(it))
                    DslrBeautyPresetConfig.saveData(DslrBeautyPresetConfig.dataList ?: arrayListOf())

                    filterState.update {
                        it.copy(notifyTime = System.currentTimeMillis())
                    }
                }
            }

            BeautyPresetAction.NoOp -> {

            }
            else -> {}
        }
    }

    /**
     * Set once a photo is generated; back, exit and camera type switches log the exit event only
     * while it is false.
     */
    var captured: Boolean = false

    /** Set while a timer countdown runs; a tap during it shoots at once. */
    var isCountingDown = false

    // First-day flag: when true, the next completed shoot records "相机_微单模式_首次进入完成拍摄用户" once.
    var firstDayFlag: Boolean? = null

    /**
     * Handles camera actions: shooting, recording, photo generation, live ISO and shutter values,
     * focus, preview and back. Others go to the base class.
     */
    override fun handleAction(action: CameraAction4) {
        when (action) {

            is CameraAction4.TakePhotoAction -> {
                // Sends the current render model so the shot uses the latest settings.
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(cameraRenderModel = renderParams))
            }

            is CameraAction4.FlagCanStopRecordVideoAction -> {
                // Records whether the running video may be stopped; startVideoRecording reads it.
                isPreviewing = action.canStopRecordVideo
            }

            is CameraAction4.AddCaptureVideoFrameIndexAction -> {
                downloadedIds.add(action.index)
            }

            is CameraAction4.FinishRecordVideoAction -> {
                // A live session in photo mode finishes as a live photo through captureAndSave;
                // other recordings finish as video through videoCaptureSuspend, both on the main
                // dispatcher.
                if (hasActiveSession() && !isFaceMode()) {
                    // camera 4 takes the LUT of its selected style unless the camera code is 1003
                    if (cameraState.value.flashMode != 1003 && selectionState.value.selectCameraId == 4) {
                        // cameraState.flashMode holds the camera code, so 1003 here means the
                        // flash code set for off; for camera 4 any other code puts back the "def"
                        // LUT of the selected style, replacing the "flash" LUT that capture set.
                        val bean = cameraBeans.firstOrNull {
                            it.cameraId == selectionState.value.selectCameraId
                        }
                        bean?.let {
                            renderParams.lutPath = it.getLutPath("def", selectionState.value.selectStyleId)
                        }
                    }
                    sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(cameraRenderModel = renderParams))

                    val mediaBean = action.cameraMediaBean
                    val rendererModel = action.cameraRenderModel as DslrCameraRenderModel
                    viewModelScope.launch(Dispatchers.Main) { captureAndSave(mediaBean, rendererModel) }
                } else {
                    val mediaBean = action.cameraMediaBean
                    val rendererModel = action.cameraRenderModel as DslrCameraRenderModel
                    viewModelScope.launch(Dispatchers.Main) { videoCaptureSuspend(mediaBean, rendererModel) }
                }
            }

            is CameraAction4.StartRecordVideoAction -> {
                // The shot has ended (saved or failed): the camera takes the next one.
                isCapturing = false
                // The shot has ended, so isCapturing is cleared before anything else and takePhoto
                // or takePhoto2 may shoot again.
                val flashCameraCode = toCameraCode(flashState.value.flashMode)

                // With a flash available and flash code 1002, the torch overlay is reset and
                // ReleaseCameraActivityCoroutine runs on the main dispatcher.
                if (cameraState.value.flashAvailable && flashCameraCode == 1002) {
                    // The front flash overlay is cleared, as the portrait camera does at this point.
                    updateState(torchState, ShowStateResetUpdater)
                    viewModelScope.launch(
                        Dispatchers.Main,
                        block = ReleaseCameraActivityCoroutine(this)
                    )
                }
            }

            is CameraAction4.GeneratePhotoAction -> {
                // Only DSLR render models are handled; any other model type ends the action
                // without saving.
                val rendererModel = action.cameraRenderModel
                if (rendererModel !is DslrCameraRenderModel) {
                    return
                }
                // camera 4 takes the LUT of its selected style unless the camera code is 1003
                if (cameraState.value.flashMode != 1003 && selectionState.value.selectCameraId == 4) {
                    val bean = cameraBeans.firstOrNull {
                        it.cameraId == selectionState.value.selectCameraId
                    }
                    bean?.let {
                        renderParams.lutPath = it.getLutPath("def", selectionState.value.selectStyleId)
                    }
                }
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(cameraRenderModel = renderParams))

                // File names use the current time in milliseconds, so two photos in the same
                // millisecond share a path.
                val photoFile = FileUtils2.getFilePath("camera/image/${System.currentTimeMillis()}.jpg")
                FileUtils2.getFilePath("camera/image/${System.currentTimeMillis()}_noEffect.jpg")
                val bitmap = action.oriBitmap
                // The media bean records path, source, time, exposure and zoom values, size, VIP
                // state and version, with both effect paths set to the same file.
                val mediaBean = CameraMediaBean().apply {
                    setPath(photoFile)
                    setCameraId("RELENS")
                    setTime(System.currentTimeMillis())
                    setType(0)
                    val shutterProgress = renderParams.exposureTime
                    // With manual AE, the progress interpolates the exposure range in nanoseconds
                    // and divides by 1e9 for seconds. Example: range 1,000,000 to 101,000,000 and
                    // progress 0.5 give 51,000,000 ns, or 0.051 s. Otherwise the value is one over
                    // a whole number built from the progress.
                    val shutterSpeedSeconds = if (supportManualAE && exposureRange != null) {
                        ((exposureRange!!.upper - exposureRange!!.lower) * shutterProgress + exposureRange!!.lower) / 1e9f
                    } else {
                        1f / floor(scaleAndOffset(1, shutterProgress, 1992f, 8f)).toInt()
                    }
                    setShutterSpeedValue(shutterSpeedSeconds)
                    setOriginalEffectPath(photoFile)
                    setNoEffectPath(photoFile)
                    setNew(true)
                    // Normalized zoom maps linearly into the device range: with 1 to 5, a value of
                    // 0.25 gives 2.
                    setZoomValue((maxZoomValue - minZoomValue) * cameraState.value.zoomValue + minZoomValue)
                    setIsoValueString(getIsoText())
                    setSsValueString(getShutterSpeedText())
                    setHeight(bitmap.height)
                    setWidth(bitmap.width)

                    // 检查是否包含自定义滤镜
                    val lutModel = FilterLutRepository.findImportedLutById(filterId)
                    lutModel?.let {
                        setCustomPribeNo(it.name)
                    }
                    setUseSolvoVex(rendererModel.useSolvoVex)

                    // Each thumbnail pair's first value becomes the key and the second the value
                    // in vipResourceMap, in the order buildThumbnailItems adds them.
                    val itemList = buildThumbnailItems(rendererModel)
                    itemList.forEach {
                        vipResourceMap[it.first] = it.second
                    }

                    // The photo counts as a VIP photo when the render model has a special camera
                    // effect.
                    setVipPhoto(rendererModel.hasSpecialCameraEffect())
                    setVipWhenTake(true)
                    setVersionCode(CameraMediaBean.getLatestVersionCode())
                    setMode(2)
                    setUseNoEffectPath(false)
                }

                // Encoding and saving run on the IO dispatcher; the analytics below run at once
                // and do not wait for the save.
                viewModelScope.launch(Dispatchers.IO) {
                    photoSaveSuspend(
                        action.bytes,
                        action.withoutEffecctBitmap,
                        bitmap,
                        photoFile,
                        rendererModel,
                        mediaBean
                    )
                }

                // Marks that this session has shot, for the exit analytics.
                captured = true
                // GA event on completed shooting
                if (firstDayFlag == true && !SpHelper.sp
                        .getBoolean("SP_KEY_DSLR_HAS_SEND_FIRST_DAY_SHOOT_GA", false)
                ) {
                    // 首次进入用户当天第一次完成拍摄
                    SpHelper.put(true, "SP_KEY_DSLR_HAS_SEND_FIRST_DAY_SHOOT_GA")
                    SpHelper.put(DateUtils2.formatDate("yyyy-MM-dd", Date()), "SP_KEY_DSLR_FIRST_ENTER_DATE")
                    GaManager.instance.send("相机_微单模式_首次进入完成拍摄用户")
                } else if (newUserWithinDay && !SpHelper.sp
                        .getBoolean("SP_KEY_DSLR_HAS_SEND_SECOND_DAY_SHOOT_GA", false)
                ) {
                    // 进入用户次日完成拍摄
                    SpHelper.put(true, "SP_KEY_DSLR_HAS_SEND_SECOND_DAY_SHOOT_GA")
                    GaManager.instance.send("相机_微单模式_次日进入完成拍摄用户")
                } else if (hdrEnabled && !SpHelper.sp
                        .getBoolean("SP_KEY_DSLR_HAS_SEND_7_DAY_SHOOT_GA", false)
                ) {
                    // 第7天使用的用户完成拍摄
                    SpHelper.put(true, "SP_KEY_DSLR_HAS_SEND_7_DAY_SHOOT_GA")
                    GaManager.instance.send("相机_微单模式_第7日进入完成拍摄用户")
                }

                // Page-entry shoot events: the home entry sends one event, and the promotion entry
                // sends one only when it came from the home banner.
                val activity = activityRef.get()
                if (activity != null) {
                    if (activity.getPageType() == CameraFromFunction.Home) {
                        GaManager.instance.send("首页_微单模式_拍摄成功")
                    } else if (activity.getPageType() == CameraFromFunction.Promotion) {
                        if (activity.pageContext.jumpIntent == CameraJumpIntent.HomeBanner) {
                            GaManager.instance.send("首页banner_微单模式_拍摄成功")
                        }
                    }
                }


                GaManager.instance.send("相机_微单模式_拍摄完成")
                SmoothPlus.logMessage("照片", "name", "相机_微单模式_拍摄成功_", "照片", "action")

                // The camera and lens shoot events need a Chinese camera name and a matching lens
                // bean; missing ones send nothing.
                val cameraBean =
                    cameraBeans.firstOrNull { it.cameraId == selectionState.value.selectCameraId }
                cameraBean?.let { it.cameraName["zh"] }?.let {
                    GaManager.instance.send("相机_微单模式_微单相机_${it}_拍摄")
                }
                val lensBean = lensBeans.firstOrNull { it.lensId == selectionState.value.selectLensId }
                lensBean?.let {
                    GaManager.instance.send("相机_微单模式_镜片_${it.lensName}_拍摄")
                }

                // The palette counts as default only when point and slider match the style's own
                // defaults; a missing camera or style counts as non-default. Saved user defaults
                // are not consulted here.
                val selectedBean = cameraBeans.firstOrNull { it.cameraId == selectionState.value.selectCameraId }
                selectedBean?.let { bean ->
                    val styleBean = bean.styleList.firstOrNull { it.styleId == selectionState.value.selectStyleId }
                    styleBean?.let {
                        val defStrengthX = it.strengthMap["defStrengthX"] ?: 0f
                        val defStrengthY = it.strengthMap["defStrengthY"] ?: 0f
                        val sliderProgress = it.sliderProgress
                        val beautyState = beautyParamsStateFlow.value

                        val isAllDefault = FloatCompare.isEqual(defStrengthX, beautyState.xProgress)
                                && FloatCompare.isEqual(defStrengthY, beautyState.yProgress)
                                && FloatCompare.isEqual(sliderProgress, beautyState.sliderProgress)

                        if (isAllDefault) {
                            GaManager.instance.send("相机_微单模式_拍摄_调色盘_默认参数")
                        } else {
                            GaManager.instance.send("相机_微单模式_拍摄_调色盘_非默认参数")
                        }
                    } ?: GaManager.instance.send("相机_微单模式_拍摄_调色盘_非默认参数")
                } ?: GaManager.instance.send("相机_微单模式_拍摄_调色盘_非默认参数")

                // "NONEaa" sends no preset event; the four built-in ids send their preset and
                // every other id counts as a personal preset.
                val finalType = filterState.value.presetId
                if (finalType != "NONEaa") {
                    when (filterState.value.presetId) {
                        "JING_ZHIaa" -> {
                            GaManager.instance.sendBeautyPresetShoot("精致")
                        }
                        "SOFT_GLOWaa" -> {
                            GaManager.instance.sendBeautyPresetShoot("柔和")
                        }
                        "SCULPT_PROaa" -> {
                            GaManager.instance.sendBeautyPresetShoot("立体")
                        }
                        "NATUREaa" -> {
                            GaManager.instance.sendBeautyPresetShoot("自然")
                        }
                        else -> {
                            TrackEvent.send("相机_微单模式_美颜_预设_拍摄_个人预设")
                        }
                    }
                }
                // Flash events fire only for a non-zero UI flash mode; the mode's label, then
                // power and scattering of the render flash model, are tracked per flash type.
                val flashMode = flashState.value.flashMode
                if (flashMode != 0) {
                    GaManager.instance.send("相机_微单模式_闪光灯_拍摄")

                    when (flashMode) {
                        1 -> {
                            GaManager.instance.sendFlashModeShoot("自动")
                        }
                        2 -> {
                            GaManager.instance.sendFlashModeShoot("晴闪")
                        }
                        3 -> {
                            GaManager.instance.sendFlashModeShoot("暗闪")
                        }
                        4 -> {
                            GaManager.instance.sendFlashModeShoot("通用")
                        }
                        5 -> {
                            GaManager.instance.sendFlashModeShoot("常亮")
                        }
                        6 -> {
                            GaManager.instance.sendFlashModeShoot("数码闪晴")
                        }
                        7 -> {
                            GaManager.instance.sendFlashModeShoot("数码闪暗")
                        }
                    }

                    // Powers 0 to 3 are tracked for the five flash types; type NONE or a power
                    // outside 0 to 3 sends nothing.
                    val flashModel = renderParams.cameraFlashModel
                    val flashPower = flashModel.type to flashModel.power
                    when (flashPower) {
                        FLASH_TYPE.BRIGHT to 0 -> {
                            CameraModeTracker.trackFlashEffect1("晴闪")
                        }
                        FLASH_TYPE.BRIGHT to 1 -> {
                            CameraModeTracker.trackFlashEffect2("晴闪")
                        }
                        FLASH_TYPE.BRIGHT to 2 -> {
                            CameraModeTracker.trackFlashEffect3("晴闪")
                        }
                        FLASH_TYPE.BRIGHT to 3 -> {
                            CameraModeTracker.trackFlashEffect4("晴闪")
                        }
                        FLASH_TYPE.NIGHT to 0 -> {
                            CameraModeTracker.trackFlashEffect1("暗闪")
                        }
                        FLASH_TYPE.NIGHT to 1 -> {
                            CameraModeTracker.trackFlashEffect2("暗闪")
                        }
                        FLASH_TYPE.NIGHT to 2 -> {
                            CameraModeTracker.trackFlashEffect3("暗闪")
                        }
                        FLASH_TYPE.NIGHT to 3 -> {
                            CameraModeTracker.trackFlashEffect4("暗闪")
                        }
                        FLASH_TYPE.STANDARD to 0 -> {
                            CameraModeTracker.trackFlashEffect1("通用")
                        }
                        FLASH_TYPE.STANDARD to 1 -> {
                            CameraModeTracker.trackFlashEffect2("通用")
                        }
                        FLASH_TYPE.STANDARD to 2 -> {
                            CameraModeTracker.trackFlashEffect3("通用")
                        }
                        FLASH_TYPE.STANDARD to 3 -> {
                            CameraModeTracker.trackFlashEffect4("通用")
                        }
                        FLASH_TYPE.BRIGHT_DIGITAL to 0 -> {
                            CameraModeTracker.trackFlashEffect1("数码闪晴")
                        }
                        FLASH_TYPE.BRIGHT_DIGITAL to 1 -> {
                            CameraModeTracker.trackFlashEffect2("数码闪晴")
                        }
                        FLASH_TYPE.BRIGHT_DIGITAL to 2 -> {
                            CameraModeTracker.trackFlashEffect3("数码闪晴")
                        }
                        FLASH_TYPE.BRIGHT_DIGITAL to 3 -> {
                            CameraModeTracker.trackFlashEffect4("数码闪晴")
                        }
                        FLASH_TYPE.DARK_DIGITAL to 0 -> {
                            CameraModeTracker.trackFlashEffect1("数码闪暗")
                        }
                        FLASH_TYPE.DARK_DIGITAL to 1 -> {
                            CameraModeTracker.trackFlashEffect2("数码闪暗")
                        }
                        FLASH_TYPE.DARK_DIGITAL to 2 -> {
                            CameraModeTracker.trackFlashEffect3("数码闪暗")
                        }
                        FLASH_TYPE.DARK_DIGITAL to 3 -> {
                            CameraModeTracker.trackFlashEffect4("数码闪暗")
                        }
                    }



                    // Scattering is truncated to an Int, and values 1 to 4 are tracked; 0 or
                    // anything above 4 sends nothing.
                    val flashScattering = flashModel.type to flashModel.mnGlowModel.scattering.toInt()
                    when (flashScattering) {
                        FLASH_TYPE.BRIGHT to 1 -> CameraModeTracker.trackFlashRange1("晴闪")
                        FLASH_TYPE.BRIGHT to 2 -> CameraModeTracker.trackFlashRange2("晴闪")
                        FLASH_TYPE.BRIGHT to 3 -> CameraModeTracker.trackFlashRange3("晴闪")
                        FLASH_TYPE.BRIGHT to 4 -> CameraModeTracker.trackFlashRange4("晴闪")
                        FLASH_TYPE.NIGHT to 1 -> CameraModeTracker.trackFlashRange1("暗闪")
                        FLASH_TYPE.NIGHT to 2 -> CameraModeTracker.trackFlashRange2("暗闪")
                        FLASH_TYPE.NIGHT to 3 -> CameraModeTracker.trackFlashRange3("暗闪")
                        FLASH_TYPE.NIGHT to 4 -> CameraModeTracker.trackFlashRange4("暗闪")
                        FLASH_TYPE.STANDARD to 1 -> CameraModeTracker.trackFlashRange1("通用")
                        FLASH_TYPE.STANDARD to 2 -> CameraModeTracker.trackFlashRange2("通用")
                        FLASH_TYPE.STANDARD to 3 -> CameraModeTracker.trackFlashRange3("通用")
                        FLASH_TYPE.STANDARD to 4 -> CameraModeTracker.trackFlashRange4("通用")
                        FLASH_TYPE.BRIGHT_DIGITAL to 1 -> CameraModeTracker.trackFlashRange1("数码闪晴")
                        FLASH_TYPE.BRIGHT_DIGITAL to 2 -> CameraModeTracker.trackFlashRange2("数码闪晴")
                        FLASH_TYPE.BRIGHT_DIGITAL to 3 -> CameraModeTracker.trackFlashRange3("数码闪晴")
                        FLASH_TYPE.BRIGHT_DIGITAL to 4 -> CameraModeTracker.trackFlashRange4("数码闪晴")
                        FLASH_TYPE.DARK_DIGITAL to 1 -> CameraModeTracker.trackFlashRange1("数码闪暗")
                        FLASH_TYPE.DARK_DIGITAL to 2 -> CameraModeTracker.trackFlashRange2("数码闪暗")
                        FLASH_TYPE.DARK_DIGITAL to 3 -> CameraModeTracker.trackFlashRange3("数码闪暗")
                        FLASH_TYPE.DARK_DIGITAL to 4 -> CameraModeTracker.trackFlashRange4("数码闪暗")
                    }
                }

                // 微单模式_美颜_拍摄
                val beautyModels = renderParams.beautyCustomArgs.filter {
                    !FloatUtil.isEqual(it.value, 0f)
                }
                // The beauty shoot event fires when any value is non-zero, or when all are zero
                // but a preset other than "NONEaa" is selected.
                if (beautyModels.isEmpty()) {
                    if (filterState.value.presetId != "NONEaa") {
                        GaManager.instance.send("相机_微单模式_美颜_拍摄")
                    }
                } else {
                    GaManager.instance.send("相机_微单模式_美颜_拍摄")
                }
                // Each non-zero beauty key listed below sends its own face shape, skin or feature
                // event; keys not listed send nothing.
                if (beautyModels.isNotEmpty()) {
                    for ((k, _) in beautyModels) {
                        when (k) {
                            102 -> {
                                GaManager.instance.sendFaceShapeShoot("瘦脸")
                            }
                            600 -> {
                                GaManager.instance.sendFaceShapeShoot("缩头")
                            }
                            103 -> {
                                GaManager.instance.sendFaceShapeShoot("下颌")
                            }
                            114 -> {
                                GaManager.instance.sendFaceShapeShoot("下庭")
                            }
                            0 -> {
                                GaManager.instance.sendSkinShoot("匀肤")
                            }
                            14 -> {
                                GaManager.instance.sendSkinShoot("肤色")
                            }
                            5 -> {
                                GaManager.instance.sendSkinShoot("祛痘")
                            }
                            3 -> {
                                GaManager.instance.sendSkinShoot("祛法令纹")
                            }
                            900 -> {
                                GaManager.instance.sendSkinShoot("面部丰盈")
                            }
                            700 -> {
                                GaManager.instance.sendSkinShoot("五官立体")
                            }
                            203 -> {
                                GaManager.instance.sendFeatureShoot("窄鼻")
                            }
                            201 -> {
                                GaManager.instance.sendFeatureShoot("鼻翼")
                            }
                            407 -> {
                                GaManager.instance.sendFeatureShoot("瞳孔")
                            }
                            412 -> {
                                GaManager.instance.sendFeatureShoot("眼部提肌")
                            }
                            11 -> {
                                GaManager.instance.sendFeatureShoot("亮唇")
                            }
                            18 -> {
                                GaManager.instance.sendFeatureShoot("亮眼")
                            }
                        }
                    }
                }

                // Style-level shoot analytics come last.
                trackCaptureAction()
            }

            is CameraAction4.ReceiveBackPressAction -> {
                // The back steps of the DSLR page (its onBackInDslrMode/onBackInNormalMode exist
                // nowhere): the album action's back closes the open panel or leaves the page.
                handleAction(AlbumAction.BackPressedAction)
            }

            is CameraAction4.AfterCameraConfigInitAction -> {
                // New output sizes rebuild supportedSizes and the selected size before the render
                // model is sent.
                onPreviewSizesAvailable(action.supportOutputSizes, action.supportVideoQualities)
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(cameraRenderModel = renderParams))
            }

            is CameraAction4.ReceiveLiveIsoValueAction -> {
                // Live values are mapped only after resetAdjustments has run, and only with manual
                // AE. pos is (value - lower) / (upper - lower): lower 100, upper 1100 and value
                // 350 give 0.25. It is not clamped, so values outside the range give positions
                // below 0 or above 1.
                if (supportManualAE && exposureRange != null && adjustmentsReset) {
                    val range = (exposureRange!!.lower to exposureRange!!.upper)
                    val myV = action.isoValue
                    val pos = (myV - range.first) * 1f / (range.second - range.first)

                    renderParams.exposureTime = pos
                }
            }

            is CameraAction4.ReceiveLiveSsValueAction -> {
                // Same linear mapping as above, here written to iso. For example, lower
                // 1000, upper 3000 and value 1500 give 0.25.
                if (supportManualAE && isoRange != null && adjustmentsReset) {
                    val range = (isoRange!!.lower to isoRange!!.upper)
                    val myV = action.ssValue
                    val pos = (myV - range.first) * 1f / (range.second - range.first)

                    renderParams.iso = pos
                }
            }

            is CameraAction4.StopVideoRecordEvent -> {
                // A free try offer takes the tap instead of shooting; otherwise video mode
                // records, a live session takes a live photo and plain photo mode shoots through
                // takePhoto2.
                val target = cameraBeans.firstOrNull {
                    it.cameraId == selectionState.value.selectCameraId
                }
                if (target != null && !hasBurstFrames() && DslrFreeTryManager.isFreeTryAvailable(target)) {
                    val item = RunBeanUpdate(target)
                    updateState(dslrCameraHalfVipDialogState, item)
                    DslrFreeTryManager.grantFreeTry(target)
                    return
                } else {
                    if (isFaceMode()) {
                        startVideoRecording()
                    } else if (hasActiveSession()) {
                        takePhoto()
                    } else {
                        takePhoto2()
                    }
                }


            }

            is CameraAction4.MoveFocusAction -> {
                // The last argument is passed as true with the new focus point.
                sendEvent(
                    CameraEvent4.UpdateCameraFocusPointEvent(
                        action.x,
                        action.y, true
                    )
                )
            }

            is CameraAction4.OnFocusAction -> {
                // A focus tap closes every feature panel.
                setAspectMode(null)
            }
            CameraAction4.EnterPreviewAction -> {
                // Only the first preview entry after each live shot sends the stop event; later
                // entries only keep the flag set.
                if (!hasShownTip.get()) {
                    sendEvent(CameraEvent4.StopVideoRecordEvent)
                }
                hasShownTip.set(true)
            }
            else -> {
                return super.handleAction(action)
            }
        }
    }

    /**
     * An idle overlay hides the intro animation state and then tries to play it, which does
     * nothing once it has played.
     */
    fun handleEvent(event: CameraOverlayEvent) {
        when (event) {
            CameraOverlayEvent.CameraOverlayIdle -> {
                animationState.update {
                    it.copy(show = false)
                }
                playIntroAnimation()
            }
            is CameraOverlayEvent.CameraOverlayTimeOut -> {
                // A timeout for another camera leaves the current preview alone.
                if (exposureState.value.cameraId == event.cameraId) {
                    updateState(exposureState, ResetScrollPreview)
                }
            }
            else -> {}
        }
    }

    val _eventFlow = MutableSharedFlow<Any>()

    val eventFlow1 = MutableSharedFlow<Any>().asSharedFlow()

    val extraState = MutableStateFlow<Any?>(null)

    val extraFlow: StateFlow<*> = MutableStateFlow(null)

    val ratioEnableState = MutableStateFlow<Any?>(null)

    val assistState = MutableStateFlow<Any?>(null)

    val nestedValueMap: HashMap<Int, Map<Int, Int>> = HashMap()

    /**
     * Routes each mode action to one handler; ChooseVideoResolutionAction goes to handleClickRatio
     * and ClickCaptureAction toggles live mode.
     */
    override fun handleAction(action: CameraModeAction) = when (action) {
        is CameraModeAction.ChooseRatioTypeAction -> handleChooseRatioType(action)  // 选择比例
        is CameraModeAction.ChooseVideoResolutionAction -> handleClickRatio(action)      // 选择点击分辨率
        is CameraModeAction.ClickFlashAction -> handleClickFlashIcon()        // 选择点击闪光灯图标
        is CameraModeAction.ChooseFlashModeAction -> handleChooseFlash(action)   // 选择点击闪光灯
        is CameraModeAction.ClickTimerAction -> handleTimerAction()                 // 选择点击定时器按钮
        is CameraModeAction.ClickGalleryAction -> handleClickGalleryAction()
        is CameraModeAction.ClickSettingsAction -> handleSettingsAction()
        is CameraModeAction.ClickCaptureAction -> openLiveModeOrNot()
        is CameraModeAction.ClickSwitchCameraAction -> handleSwitchCamera()
        is CameraModeAction.ChooseVideoFpsAction ->handleChooseVideoFpsAction(action)
        is CameraModeAction.ClickCancelAction -> handleClickCancelAction()
        is CameraModeAction.UpdateRecordingTimeAction -> handleUpdateRecordingTime(action)
        is CameraModeAction.ClickLiveAction -> handleClickLiveAction()
        is CameraModeAction.ChangeFlashModelParamsAction -> updateRender(action)
        else -> super.handleAction(action)
    }

    /**
     * 闪光灯参数更改
     */
    private fun updateRender(action: CameraModeAction.ChangeFlashModelParamsAction) {
        // The flash model for the current mode is edited and then copied into the render model.
        val flashModel =  getCurrentFlashModel()

        // 强度
        flashModel.power = action.effectProgress / 25 - 1
        // 散射
        val scattering = action.scatteringProgress / 25
        // Progress values are Ints, so both divisions truncate. Example: effect 50 gives power 1
        // and scattering 75 gives 3, which sets strength 0.075; effect below 25 gives power -1.
        flashModel.mnGlowModel.scattering = scattering.toFloat()
        // Scattering 0 or above 4 leaves strength unchanged.
        when(scattering) {
            1 -> flashModel.mnGlowModel.strength = 0.3f
            2 -> flashModel.mnGlowModel.strength = 0.225f
            3 -> flashModel.mnGlowModel.strength = 0.075f
            4 -> flashModel.mnGlowModel.strength = 0.0375f
        }

        renderParams.cameraFlashModel.copyValueFrom(flashModel)
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
    }

    /**
     * Ignored while the page is locked. With any feature panel open the tap only closes them;
     * otherwise it closes the others and toggles the more-feature panel.
     */
    private fun handleTimerAction() {
        if (isPageLocked) return
        if (isTimerReady()) {
            setAspectMode(null)
            return
        } else {
            setAspectMode(CameraEventKey.MoreFeature)
            exposureState2.updateFlowState { copy(show = !show) }
        }
    }

    private fun handleSwitchCamera() {
        // A switch is ignored while the page is locked. Panels are closed and beauty state is refreshed for the
        // new camera.
        if (isPageLocked) return
        setAspectMode(null)
        // The front/back flip itself happens in refreshBeautyState, which does nothing while
        // capturing or when capture is not allowed.
        refreshBeautyState()
    }

    // 选择视频帧率
    private fun handleChooseVideoFpsAction(action: CameraModeAction.ChooseVideoFpsAction) {
        // The panel and the camera both receive the new fps.
        resolutionState.updateFlowState { copy(videoFps = action.fps) }
        sendEvent(CameraEvent4.ChangeVideoFpsEvent(action.fps))
    }

    // 选择比例
    private fun handleChooseRatioType(action: CameraModeAction.ChooseRatioTypeAction) {
        //相机权限
        val haveCameraPermission = cameraState.value.haveCameraPermission
        // Without camera permission the toast shows and nothing changes.
        if (!haveCameraPermission) {
            ToastUtils.show(R.string.toast_no_camera_permission)
            return
        }
        val currentRatioState = ratioStateFlow
        val currentRatio = currentRatioState.value.ratioType
        val targetRatio = action.ratioType
        // Picking the current ratio does nothing.
        if (currentRatio == targetRatio) return
        ratioState.updateFlowState { copy(ratioType = action.ratioType) }
        // Ratio 1105 shows a toast but is still applied.
        if (targetRatio == 1105) {
            ToastUtils.show(R.string.toast_no_video_type)
        }
        // 摄像头是否是前置摄像头
        val cameraFront = cameraState.value.isFrontCamera
        // 是否启用视频录制模式
        val videoRecordingEnable = hasActiveSession()
        // 闪光灯模式
        val flashMode =
            toCameraCode(flashState.value.flashMode)
        // Both branches store the ratio as videoRatio; only beautyStateAccessible differs, true in
        // video mode.
        if (isFaceMode()) {
            cameraState.updateFlowState {
                copy(
                    videoRatio = action.ratioType,
                    beautyStateAccessible = true
                )
            }
        } else {
            cameraState.updateFlowState {
                copy(
                    videoRatio = action.ratioType,
                    beautyStateAccessible = false
                )
            }
        }
        // The rebuild flag is true in face mode or when live mode (which records video) is on.
        val rebuild = isFaceMode() || videoRecordingEnable
        sendEvent(
            CameraEvent4.RebuildCameraViewByRatioEvent(
                rebuild,
                flashMode,
                action.ratioType,
                haveCameraPermission,
                cameraFront
            )
        )
    }

    // 选择分辨率
    private fun handleClickRatio(action: CameraModeAction.ChooseVideoResolutionAction) {
        // Needs both a size list and a prepared camera; otherwise nothing changes.
        if (supportedSizes.isEmpty() || !cameraState.value.cameraViewPrepared) return   // 选择分辨率所有的集合为空
        val targetResolution = action.resolution
        // 选择视频时是否是 4k 视频
        if (targetResolution == 3 && renderParams.useFocusPeaking) {
            renderParams.useFocusPeaking = false
            sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
            ToastUtils.show(R.string.dslr_camera_focus_peaking_disable)
        }
        // The resolution is stored first, then the three availability flags are recomputed for the
        // current ratio.
        resolutionState.updateFlowState { copy(resolution = targetResolution) }  // 设置选择的分辨率
        resolutionState.updateFlowState {
            copy(
                disable1080P = noSize1080pForRatio(),
                disable2K = noSize2kForRatio(),
                disable4K = noSize4kForRatio()
            )
        }
        // Index 0 to 3 picks the 720p, 1080p, 2K or 4K group; any other index returns after the
        // state updates above.
        val sizeTypes = when (targetResolution) {
            0 -> arrayOf(
                SizeType.SIZE_720P,
                SizeType.SIZE_720P_1_1,
                SizeType.SIZE_720P_3_4,
                SizeType.SIZE_720P_2_3,
                SizeType.SIZE_720P_235,
                SizeType.SIZE_720P_4_3,
                SizeType.SIZE_720P_3_2,
                SizeType.SIZE_720P_16_9
            )

            1 -> arrayOf(
                SizeType.SIZE_1080P,
                SizeType.SIZE_1080P_1_1,
                SizeType.SIZE_1080P_3_4,
                SizeType.SIZE_1080P_2_3,
                SizeType.SIZE_1080P_235,
                SizeType.SIZE_1080P_4_3,
                SizeType.SIZE_1080P_3_2,
                SizeType.SIZE_1080P_16_9
            )

            2 -> arrayOf(
                SizeType.SIZE_2K,
                SizeType.SIZE_2K_1_1,
                SizeType.SIZE_2K_3_4,
                SizeType.SIZE_2K_2_3,
                SizeType.SIZE_2K_235,
                SizeType.SIZE_2K_4_3,
                SizeType.SIZE_2K_3_2,
                SizeType.SIZE_2K_16_9
            )

            3 -> arrayOf(
                SizeType.SIZE_4K,
                SizeType.SIZE_4K_1_1,
                SizeType.SIZE_4K_3_4,
                SizeType.SIZE_4K_2_3,
                SizeType.SIZE_4K_235,
                SizeType.SIZE_4K_4_3,
                SizeType.SIZE_4K_3_2,
                SizeType.SIZE_4K_16_9
            )
            else -> null
        } ?: return
        // The first entry of supportedSizes in the chosen group wins. If none matches, no size event
        // is sent and resolution keeps its old value.
        for (itemSelectedTypeSize in supportedSizes) {
            // Example: index 1 with supportedSizes [SIZE_4K, SIZE_1080P_4_3, SIZE_720P] selects
            // SIZE_1080P_4_3 and sends it with the current video ratio.
            if (sizeTypes.contains(itemSelectedTypeSize.sizeType)) {
                selectedSize = itemSelectedTypeSize
                sendEvent(
                    CameraEvent4.ResetVideoSizeEvent(
                        itemSelectedTypeSize,
                        cameraState.value.videoRatio
                    )
                )
                resolutionState.updateFlowState { copy(resolution = targetResolution) }
                break
            }
        }
    }

    /**
     * Toggles the resolution panel, or only closes panels when any feature panel is already open.
     */
    private fun handleClickLiveAction() {
        // 判断是否有intent没执行
        if (isTimerReady()) {
            setAspectMode(null)
            return
        }
        // Every feature panel except the resolution panel is reset before it toggles.
        setAspectMode(CameraEventKey.Resolution)
        // Arguments are positional, so they follow the constructor order of
        // CameraTopResolutionViewState: show is flipped, videoFps and resolution are kept, the
        // next four parameters are set to false and the three noSize flags are recomputed.
        // Reordering that constructor would silently shift these values.
        resolutionState.updateFlowState {
            copy(
                !show,
                videoFps,
                resolution,
                false,
                false,
                false,
                false,
                noSize1080pForRatio(),
                noSize2kForRatio(),
                noSize4kForRatio()
            )
        }
    }

    /**
     * Sets the UI flash mode, updates the render flash, shows or hides the flash adjust view and
     * sends the camera code.
     */
    private fun handleChooseFlash(action: CameraModeAction.ChooseFlashModeAction) {
        val targetFlashMode = action.mode
        // A locked mode is ignored entirely.
        if (isFlashModeLocked(targetFlashMode)) return
        // Click analytics fire only when the mode changes to a non-zero mode.
        if (flashState.value.flashMode != targetFlashMode) {
            if (targetFlashMode != 0) {
                when (targetFlashMode) {
                    1 -> CameraModeTracker.trackFlashClick("自动")
                    2 -> CameraModeTracker.trackFlashClick("晴闪")
                    3 -> CameraModeTracker.trackFlashClick("暗闪")
                    4 -> CameraModeTracker.trackFlashClick("通用")
                    5 -> CameraModeTracker.trackFlashClick("常亮")
                    6 -> CameraModeTracker.trackFlashClick("数码闪晴")
                    7 -> CameraModeTracker.trackFlashClick("数码闪暗")
                }
            }
        }

        // The state is updated before the copy so getCurrentFlashModel returns the model for the
        // new mode.
        flashState.updateFlowState { copy(flashMode = targetFlashMode) }
        renderParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())

        // Modes 2, 3, 4, 6 and 7 have adjustable power and scattering, so they open the adjust
        // view and post the render flash model; 0, 1 and 5 hide it.
        if (targetFlashMode in arrayOf(2, 3, 4, 6, 7)) {
            postBusEvent(PageEvent.RefreshFlashModelEvent(renderParams.cameraFlashModel))
            flashAdjustState.updateFlowState {
                CameraFlashAdjustViewState(
                    true,
                    getCurrentFlashModel()
                )
            }
        } else {
            flashAdjustState.updateFlowState { copy(show = false) }
        }

        // The codes follow toCameraCode; a mode outside 0 to 7 sends no code, though the render
        // model is still sent.
        when (targetFlashMode) {
            0 -> {
                cameraState.updateFlow(SetFlashModeUpdate(1003))
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
            }

            1, 2, 3, 4, 6, 7 -> {
                cameraState.updateFlow(SetFlashModeUpdate(1002))
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
            }

            5 -> {
                cameraState.updateFlow(SetFlashModeUpdate(1001))
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
            }
        }
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))

    }

    // 闪光灯图标
    private fun handleClickFlashIcon() {
        // Behaviour depends on shoot mode, live session and camera side; in video mode, or photo
        // mode with a live session, the icon only toggles the torch between 0 and 5.
        Analytics.logEvent("相机_微单模式_闪光灯_点击")
        val shootMode = beautyPanelState.value.cameraShootMode
        val isShootMode1 = shootMode == 1
        val isShootMode0 = shootMode == 0
        val videoModeSupport = hasActiveSession()

        // True for photo mode without a live session, and for shoot modes other than 0 and 1.
        if (!isShootMode1 && (!isShootMode0 || !videoModeSupport)) {
            if (cameraState.value.isFrontCamera) {
                // 前置摄像头：开/关闪光灯
                if (DeviceCapability.CameraAssistMode.frontFlashlight < 3 || beautyPanelState.value.cameraShootMode == 2) {
                    // On the front camera with limited front flash support, or in shoot mode 2,
                    // the icon toggles between 0 and 1.
                    val newFlashMode = if (flashState.value.flashMode != 0) 0 else 1
                    flashState.updateFlowState { copy(flashMode = newFlashMode) }
                    renderParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
                    if (newFlashMode == 1) {
                        FlashLightTracker.INSTANCE.clickFlash()
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
                        cameraState.updateFlow(SetFlashModeUpdate(1002))
                    } else {
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                        cameraState.updateFlow(SetFlashModeUpdate(1003))
                    }
                    return
                }
            } else if (DeviceCapability.CameraAssistMode.frontFlashlight < 3 || beautyPanelState.value.cameraShootMode == 2) {
                // 后置摄像头：关闭 -> 打开 -> 常亮 -> 关闭
                val newFlashMode = when (flashState.value.flashMode) {
                    // Back camera cycle: 0 to 1, 1 to 5, anything else to 0; for example mode 3
                    // becomes 0.
                    0 -> 1
                    1 -> 5
                    else -> 0
                }
                flashState.updateFlowState { copy(flashMode = newFlashMode) }
                renderParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
                when (newFlashMode) {
                    5 -> {
                        FlashLightTracker.INSTANCE.clickFlash()
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
                        cameraState.updateFlow(SetFlashModeUpdate(1001))
                    }

                    1 -> {
                        FlashLightTracker.INSTANCE.clickFlash()
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
                        cameraState.updateFlow(SetFlashModeUpdate(1002))
                    }

                    else -> {
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                        cameraState.updateFlow(SetFlashModeUpdate(1003))
                    }
                }
                return
            }
            // When neither quick toggle applies, the icon opens the flash panel, or only closes
            // panels when one is open.
            if (isTimerReady()) {
                setAspectMode(null)
            } else {
                setAspectMode(null)
                flashState.updateFlowState { copy(show = true) }
                if (flashState.value.flashMode in arrayOf(2, 3, 4, 6, 7)) {
                    FlashLightTracker.INSTANCE.clickFlash()
                    flashAdjustState.updateFlowState {
                        CameraFlashAdjustViewState(
                            true,
                            renderParams.cameraFlashModel
                        )
                    }
                }
            }
        } else {
            // 开/关常亮
            val turnOn = flashState.value.flashMode == 0
            // Any mode other than 0 turns the torch off, so a mode of 3 becomes 0.
            flashState.updateFlowState { copy(flashMode = if (turnOn) 5 else 0) }
            renderParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
            if (turnOn) {
                FlashLightTracker.INSTANCE.clickFlash()
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
                cameraState.updateFlow(SetFlashModeUpdate(1001))
            } else {
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                cameraState.updateFlow(SetFlashModeUpdate(1003))
            }
        }
    }

    /**
     * Closes every feature panel and the more-feature panel.
     */
    private fun handleClickGalleryAction() {
        setAspectMode(null)
        exposureState2.updateFlowState { copy(show = false) }
    }

    // 选择网格按钮
    private fun handleSettingsAction() {
        // Toggles the grid: 0 becomes 1 and any other value becomes 0, and the camera view gets
        // the new value.
        val newValue = if (exposureState2.value.gridSelectMode == 0) 1 else 0
        exposureState2.updateFlowState { copy(gridSelectMode = newValue) }
        sendEvent(CameraEvent4.ChangeGridModeEvent(newValue))
    }

    /**
     * Closes every feature panel and then opens the timer panel.
     */
    private fun handleClickCancelAction() {
        setAspectMode(null)
        // The more panel's timer entry opens the timer panel, as the base model's cancel action does.
        timerState.updateFlowState { copy(show = true) }
    }

    /**
     * Formats elapsed seconds as hh:mm:ss with Locale.ENGLISH, so the digits stay ASCII in every
     * locale.
     */
    private fun handleUpdateRecordingTime(action: CameraModeAction.UpdateRecordingTimeAction) {
        // Example: 3725 seconds give 62 minutes, so "01:02:05"; hours are not capped at two
        // digits.
        val elapsed = action.a.toLong()
        val minutes = elapsed / 60L
        val hour = String.format(Locale.ENGLISH, "%02d", minutes / 60L)
        val min = String.format(Locale.ENGLISH, "%02d", minutes % 60L)
        val sec = String.format(Locale.ENGLISH, "%02d", elapsed % 60L)
        val time = "$hour:$min:$sec"
        beautyPanelState.updateFlowState {
            copy(
                recordingTime = time
            )
        }
    }

    /**
     * Handles center position, zoom, pinch scale, purchase page and zoom panel intents; other
     * intents do nothing.
     */
    fun handleEvent(event: CameraIntent) {
        if (event is CameraIntent.UpdateCenterAreaPosition) {
            // ApplyCenterPosition copies the event into the center position state.
            panelState.updateFlow(ApplyCenterPosition(event))
        } else if (event is CameraIntent.UpdateZoomValue) {
            // updateCameraState retries until no concurrent write got in between.
            updateCameraState(ApplyZoomValue(event))
        } else if (event is CameraIntent.UpdateScale) {
            // Clamping before normalizing pins pinch scales outside minZoomValue..maxZoomValue to the ends
            // of the range.
            var scale = app.media3.GeometryUtils.clampFloat(event.scale, minZoomValue, maxZoomValue).toDouble()
            scale =
                app.media3.GeometryUtils.normalizeFloat(scale.toFloat(), minZoomValue, maxZoomValue).toDouble()
            // The camera and the shared state get the same normalized value, and
            // refreshExposureLut then updates the render scale.
            sendEvent(CameraEvent4.UpdateCameraZoomIntensityEvent(scale.toFloat()))
            updateCameraState(SetZoomValue(scale.toFloat()))
            refreshExposureLut()
        } else if (event is CameraIntent.JumpToPurchasePage) {
            // The purchase page opens with the camera page name and the event's info set and map.
            val navigator = PageNavigator.Holder.instance
            val pageInfo = PageInfo("相机_拍摄页", event.infoSet, event.infoMap)
            PurchasePageContext(navigator, pageInfo).showThisPage()
        } else if (event is CameraIntent.UpdateZoomState) {
            beautyPanelFlow.updateFlow(ApplyZoomBelow(event))
        }
    }

    /**
     * Sets the first-day flags, logs daily activity, shows a guide or the intro animation,
     * refreshes free tries and the album thumbnail, and finishes a pending capture toast.
     */
    fun onEnterPage() {
        val currentDate = Date()
        val format = "yyyy-MM-dd"

        // The first-day flag is read once per view model; the first entry ever stores false so
        // later entries take the date branch.
        if (firstDayFlag == null) {
            firstDayFlag = SpHelper.spStore.getBoolean("SP_KEY_DSLR_FIRST_TIME_ENTER", true)
            if (firstDayFlag == true) {
                SpHelper.putValue(
                    false,
                    "SP_KEY_DSLR_FIRST_TIME_ENTER"
                )
            } else {
                // The first-enter date is written only when the first-day shoot event is sent, so
                // with no such shot neither later flag is set.
                val dateString = SpHelper.spStore.getString(
                    "SP_KEY_DSLR_FIRST_ENTER_DATE", null
                )
                if (dateString != null) {
                    val firstEnterDate = DateUtils2.parseDate(dateString, format)
                    val firstPlusOneDay: Date = DateUtils2.addDays(firstEnterDate, 1)
                    val beginLimitDate: Date = DateUtils2.addDays(firstEnterDate, 6)
                    // With first entry on day D, day D+1 sets newUserWithinDay and times after D
                    // plus six days set hdrEnabled; days in between set neither.
                    if (DateUtils2.isSameDay(currentDate, firstPlusOneDay)) {
                        // 首次进入后的第二天
                        newUserWithinDay = true
                    } else if (currentDate.after(beginLimitDate)) {
                        // 首次进入已超过6天
                        hdrEnabled = true
                    }
                }
            }
        }

        // A missing value counts as a new day, so the first entry logs the daily event.
        val lastEnterDateString = SpHelper.spStore.getString(
            "SP_KEY_DSLR_LAST_ENTER_DATE", "1949-10-01"
        )
        val currentDateString = DateUtils2.formatDate(format, currentDate)
        // The daily event fires once per calendar day, on the first entry that day.
        if (!TextUtils.equals(lastEnterDateString, currentDateString)) {
            SpHelper.putValue(
                currentDateString,
                "SP_KEY_DSLR_LAST_ENTER_DATE"
            )
            Analytics.logEvent("相机_微单模式_每日活跃用户")
        }

        // The video-mode guide is tried only when the activation dialog was not shown, and the
        // intro animation plays only when neither appears (as after the permission result).
        if (!needActivationGuide() && !needVideoModeGuide()) {
            playIntroAnimation()
        }
        // The free tries that entering DSLR mode may have granted are shown, as the dialog's dismiss
        // reloads them.
        updateCameraState { it.copy(freeTryCounts = SpHelper.spStore.getInt("SP_KEY_DSLR_FREE_TRY_COUNTS", 0)) }

        // The newest useful photo becomes the album thumbnail without animation; an empty list
        // sends null.
        val list = CameraMediaManager.getInstance().getUsefulPhotos()
        val event = AlbumThumbEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(
            if (list.isEmpty()) null else list[0]
        )
        emitToFlow(eventChannel, event)

        // A pending capture refreshes the thumbnail with lastMedia and shows a toast, once, since
        // the flag is cleared first.
        if (captureInProgress) {
            captureInProgress = false
            val preMedia = lastMedia
            if (preMedia != null) {
                viewModelScope.launch {
                    eventChannel.emit(
                        AlbumThumbEvent.RefreshProjectAlbumThumbEvent(preMedia, true)
                    )
                    ToastUtils.show(R.string.camera_apply_preset_auto)
                }
            }
        }
    }

    /**
     * Forwards the remaining time and recording flag as an album event.
     */
    override fun onRecordProgress(timeLeft: Long, isRecording: Boolean) {
        val event = AlbumThumbEvent.RefreshVipProjectAlbumRemainTimeEvent(
            timeLeft,
            isRecording
        )
        emitToFlow(eventChannel, event)
    }

    /**
     * Starts or stops a video in video mode: checks permission and readiness, stops a running
     * video, checks storage, prepares the media bean and its output size, starts setup on a
     * background coroutine and logs analytics.
     */
    fun startVideoRecording() {
        if (!cameraState.value.haveCameraPermission) {
            ToastUtils.show(R.string.video_camera_request_camera_permission_tips)
            return
        }
        // Without a prepared camera view nothing happens.
        if (!cameraState.value.cameraViewPrepared) return
        selectionState.updateFlow(ResetCameraStateLambda)

        setAspectMode(null)

        val currentState = beautyPanelState.value
        // A tap while a video is recording stops it only when isPreviewing is true; either way it
        // returns without starting another.
        if (currentState.isRecording && currentState.cameraShootMode == 1) {
            if (isPreviewing) {
                sendEvent(CameraEvent4.StopVideoRecordEvent)
                beautyPanelState.updateFlow(ResetModeStateLambda)
                stopPreview()
                isPreviewing = false
            }
            return
        }
        // With too little free space a warning shows and nothing starts.
        if (!StorageInfo.hasEnoughSpace(0L)) {
            errorOverlayState.updateFlow(ShowWarningStateLambda)
            return
        }
        if (!cameraState.value.cameraViewPrepared) return
        // The recording flag is set before fps and overlay changes, so the bottom menu shows
        // recording while the rest is prepared.
        beautyPanelState.updateFlow(SetModeFlagStateLambda)
        sendEvent(CameraEvent4.ChangeVideoFpsEvent(resolutionState.value.videoFps))
        gridOverlayState.updateFlow(ClearGridStateLambda)
        historyState.updateFlow(ClearHistoryStateLambda)
        filterState.update { it.copy(show = false) }
        timerOverlayState.updateFlow(ClearTimerStateLambda)

        panelClearState.updateFlow(ClearPanelStateLambda)
        maskState.updateFlow(ClearMaskStateLambda)

        // Video and thumbnail paths take separate timestamps, so their names may differ by a
        // millisecond.
        val videoPath = FileUtils2.getFilePath(
            "camera/video/" + System.currentTimeMillis() + ".mp4"
        )
        val videoThumbPath = FileUtils2.getFilePath(
            "camera/image/" + System.currentTimeMillis() + ".jpg"
        )
        CommonUtils.ensureDirectory(File(videoPath).getParent())
        CommonUtils.ensureDirectory(File(videoThumbPath).getParent())
        // selectedSize must be set, normally by onPreviewSizesAvailable; the size math below
        // dereferences it without a check.
        val size: SizeTypeSize? = selectedSize
        val createTime = System.currentTimeMillis()
        val defaultPitch = "RELENS"
        val mode = 1
        val media = CameraMediaBean(videoPath, defaultPitch, createTime, mode)
        // Normalized zoom maps linearly onto minZoomValue..maxZoomValue.
        media.zoomValue = minZoomValue + cameraState.value.zoomValue * (maxZoomValue - minZoomValue)
        media.isoValueString = getIsoText()
        media.ssValueString = getShutterSpeedText()
        // The lookup uses the bean's filterId, and a found imported LUT's name is stored in
        // customPribeNo.
        val lutModel: _2ndLMenuTuneImportedLutModel? = FilterLutRepository.findImportedLutById(media.filterId)
        if (lutModel != null) {
            media.customPribeNo = lutModel.name
        }
        media.videoFps = resolutionState.value.videoFps
        media.videoThumbPath = videoThumbPath
        media.path = videoPath
        media.sizeTypeSize = size
        media.setVersionCode(CameraMediaBean.getLatestVersionCode())
        // mode is set to 2 after the constructor was given 1, so the bean ends with mode 2.
        media.mode = 2
        var destWidth = 0
        var destHeight = 0
        var minSize = 0
        var maxSize = 0
        val ratio = cameraState.value.videoRatio

        // 根据画幅比例计算视频输出宽高
        destWidth = selectedSize!!.size.width
        // Example for ratio 1104 with a 1920 by 1080 size: srcWidth 1080 / 3 * 4 = 1440 and
        // destWidth 1080, giving min 1080 and max 1440.
        destHeight = selectedSize!!.size.height
        var srcWidth = selectedSize!!.size.width
        var srcHeight = selectedSize!!.size.height
        // Example for 1105 with 1920 by 1080: destWidth becomes 1920 / 16 * 9 = 1080, srcWidth
        // stays 1920, so min 1080 and max 1920.
        when (ratio) {
            1103, 1104 -> {
                srcWidth = (destHeight / 3f * 4).toInt()
                destWidth = srcHeight
            }

            1105 -> {
                destWidth = (destWidth / 16f * 9).toInt()
            }

            1106, 1107, 1108 -> {
                srcWidth = (destWidth / 3f * 4).toInt()
            }

            else -> {
                destWidth = srcHeight
            }
        }
        // min and max are the two candidate edges; the branch below assigns them to width or
        // height.
        minSize = min(srcWidth, destWidth)
        maxSize = max(srcWidth, destWidth)

        val orientation = this.deviceOrientation
        // Orientations 226 to 314 and 46 to 134 degrees take the first branch, which fills height
        // first; others fill width first.
        val portrait = if (315 > orientation && orientation >= 226) true
        else 46 <= orientation && orientation < 135
        // Example 1105 in this branch: height is 1920 / 2.35 = 817, width is max, 1920. Example
        // 1104: height 1080, width 1080 * 1.5 = 1620.
        if (portrait) {
            media.setHeight(if (ratio == 1105) (maxSize / 2.35f).roundToInt() else minSize)
            when (ratio) {
                1103 -> {}

                1104 -> {
                    minSize = (minSize * 1.5f).roundToInt()
                }

                1106 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 4f, 3f).toInt()
                }

                1107 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 16f, 9f).toInt()
                }

                1108 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 3f, 2f).toInt()
                }

                else -> {
                    minSize = maxSize
                }
            }

            media.setWidth(minSize)
        } else {
            // The same rules with width and height swapped.
            media.setWidth(if (ratio == 1105) (maxSize / 2.35f).roundToInt() else minSize)
            when (ratio) {
                1103 -> {}

                1104 -> {
                    minSize = (minSize * 1.5f).roundToInt()
                }

                1106 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 4f, 3f).toInt()
                }

                1107 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 16f, 9f).toInt()
                }

                1108 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 3f, 2f).toInt()
                }

                else -> {
                    minSize = maxSize
                }
            }

            media.setHeight(minSize)
        }
        // Media setup runs on Dispatchers.Default so the tap returns at once.
        viewModelScope.launch(Dispatchers.Default) {
            DslrHighResSetupCoroutine(media, this@DslrCameraViewModel)()
        }
        Analytics.logEvent("相机_微单模式_视频拍摄_点击")
        // Logs fps and resolution, then whether the palette matches the style's own defaults.
        val fpsWord = resolutionState.value.videoFps.toString()
        VideoCameraTracker.logActionPrimary("相机_微单模式_视频拍摄_视频_帧率_$fpsWord")
        // Resolution 0 to 3 logs 720, 1080, 2K or 4K; any other value logs nothing.
        when (resolutionState.value.resolution) {
            0 -> {
                VideoCameraTracker.trackVideoResolution("720")
            }

            1 -> {
                VideoCameraTracker.trackVideoResolution("1080")
            }

            2 -> {
                VideoCameraTracker.trackVideoResolution("2K")
            }

            3 -> {
                VideoCameraTracker.trackVideoResolution("4K")
            }
        }
        // A missing camera or style counts as non-default; otherwise X, Y and slider must all be
        // almost equal to the style defaults for the default event.
        val currentCamera = cameraBeans.find { it.cameraId == selectionState.value.selectCameraId }
        if (currentCamera == null) {
            Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_非默认参数")
        } else {
            val currentStyle = currentCamera.styleList.find { it.styleId == selectionState.value.selectStyleId }
            if (currentStyle == null) {
                Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_非默认参数")
            } else {
                val defStrengthX = currentStyle.strengthMap["defStrengthX"] ?: 0f
                if (!FloatUtils.isAlmostEqual(defStrengthX, beautyParamsStateFlow.value.xProgress)) {
                    Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_非默认参数")
                } else {
                    val defStrengthY = currentStyle.strengthMap["defStrengthY"] ?: 0f
                    if (!FloatUtils.isAlmostEqual(defStrengthY, beautyParamsStateFlow.value.yProgress)) {
                        Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_非默认参数")
                    } else if (!FloatUtils.isAlmostEqual(currentStyle.sliderProgress, beautyParamsStateFlow.value.sliderProgress)) {
                        Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_非默认参数")
                    } else {
                        Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_默认参数")
                    }
                }
            }
        }
        // The beauty event fires whenever a preset or any beauty value is active.
        if (isBeautyActive()) {
            Analytics.logEvent("相机_微单模式_视频_美颜_拍摄")
        }
    }

    /**
     * Photo path used while a live session is on: checks permission, readiness and capturing, runs
     * or cancels the timer, then starts a live photo.
     */
    fun takePhoto() {
        if (!cameraState.value.haveCameraPermission) {
            ToastUtils.show(R.string.video_camera_request_camera_permission_tips)
            return
        }
        // A running capture or an unprepared view makes the tap do nothing.
        if (!cameraState.value.cameraViewPrepared || isCapturing) return

        setAspectMode(null)

        // A tap during the countdown sends a zero delay and shoots at once.
        if (isCountingDown) {
            isCountingDown = false
            sendEvent(CameraEvent4.StartPhotoDelayTimeEvent(0))
            startLivePhoto()
            return
        }
        // The DSLR timer's countdown in seconds; 0 shoots at once.
        val countDownTimeSec =
            TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_DSLR)
        // A non-zero countdown only starts the delay event; the shot is taken elsewhere when it
        // ends or by a second tap.
        if (countDownTimeSec != 0) {
            isCountingDown = true
            sendEvent(CameraEvent4.StartPhotoDelayTimeEvent(countDownTimeSec))
        } else {
            startLivePhoto()
        }
    }

    var autoBeautyApplied = false

    /** The last saved shot, kept in debug builds only (saveCapturedMedia). */
    var lastCapturedMedia: CameraMediaBean? = null

    var pendingIndex: Int? = null

    val derivedFlow: StateFlow<*> = MutableStateFlow(null)

    val collectedFlow: Flow<*> = emptyFlow<Any>()

    val auxiliaryState = MutableStateFlow<Any?>(null)

    /**
     * Plain photo path: readiness and canCapture checks, panels closed, count logged, then the
     * timer logic from takePhoto with capture instead of startLivePhoto.
     */
    fun takePhoto2() {
        if (!cameraState.value.cameraViewPrepared) {
            ToastUtils.show(R.string.shot_switch_camera_doing)
            return
        }
        // When capture is not allowed the tap is silent, with no toast.
        if (!cameraState.value.canCapture) {
            return
        }

        setAspectMode(null)

        // The photo count is logged before the capturing check, so taps during a running capture
        // are counted too.
        Analytics.logEvent("照片拍摄总次数")

        if (isCapturing) return
        // A tap during the countdown sends a zero delay and captures at once.
        if (isCountingDown) {
            isCountingDown = false
            sendEvent(CameraEvent4.StartPhotoDelayTimeEvent(0))
            capture()
        } else {
            // 显示倒计时
            val countdownTime =
                TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_DSLR)
            if (countdownTime != 0) {
                isCountingDown = true
                sendEvent(CameraEvent4.StartPhotoDelayTimeEvent(countdownTime))
            } else {
                capture()
            }
        }
    }

    /**
     * Shows the intro animation once per view model, and only while the preference is on (default
     * true).
     */
    fun playIntroAnimation() {
        if (!animationStarted && SpHelper.mmkv.getBoolean("SP_KEY_DSLR_ANIMATION_OPEN", true)) {
            animationStarted = true
            animationState.update {
                it.copy(
                    show = true,
                )
            }
            // Unless the user has turned the animation on explicitly, the first showing turns the
            // preference off, so the animation shows once per install.
            if (!SpHelper.mmkv.getBoolean("SP_KEY_DSLR_USER_CLICK_ANIMATION_OPEN", false)) {
                SpHelper.put(false, "SP_KEY_DSLR_ANIMATION_OPEN")
            }
        }
    }

    /**
     * Shows the video mode activation guide and returns true when it should appear; otherwise
     * returns false and changes nothing.
     */
    fun needVideoModeGuide(): Boolean {
        val mmkv: MMKV = SpHelper.mmkv
        // Users without the new-user flag see it when the activity has not shown a guide; new
        // users see it only after more than one counted entry. Both need the guide not yet shown
        // and guides enabled.
        val isNewUser = mmkv.getBoolean("SP_KEY_APP_NEW_USER", false)
        if (!isNewUser) {
            val activity: NewCameraActivity? = activityRef.get()
            if ((activity == null || !activity.shownGuide)
                && !SpHelper.mmkv.getBoolean("SP_KEY_DSLR_VIDEO_MODE_ACTIVATION_HAS_SHOW", false)
                && CameraViewModel.isGuideEnabled()
            ) {
                videoModeActivationState.update { it.copy(show = true) }
                return true
            }
        } else if (mmkv.getInt("SP_KEY_DSLR_ENTER_TIME_CN5_4", 0) > 1
            && !SpHelper.mmkv.getBoolean("SP_KEY_DSLR_VIDEO_MODE_ACTIVATION_HAS_SHOW", false)
            && CameraViewModel.isGuideEnabled()
        ) {
            videoModeActivationState.update { it.copy(show = true) }
            return true
        }
        return false
    }

    /**
     * Shows the DSLR activation guide and returns true when it has not been shown and guides are
     * enabled; the has-shown preference is not set here.
     */
    fun needActivationGuide(): Boolean {
        if (!SpHelper.mmkv.getBoolean("SP_KEY_HAS_SHOW_DSLR_ACTIVATION", false)
            && CameraViewModel.isGuideEnabled()
        ) {
            dslrActivationState.update { it.copy(show = true) }
            // Marks the activity so needVideoModeGuide skips the video guide for users without the
            // new-user flag during this activity.
            val activity: NewCameraActivity? = activityRef.get()
            if (activity != null) {
                activity.shownGuide = true
            }
            return true
        }
        return false
    }

    override fun onCameraPermissionResult(active: Boolean) {
        // Only the shared state's permission flag changes; the preview is not restarted here.
        CameraViewModel.updateState(cameraState) { it.copy(haveCameraPermission = active) }
    }

    /** On an entitlement change the render settings are applied again, as the base class asks. */
    override fun startTimerIfNeeded() = applyRenderSettings()

    // The mirrorless camera keeps no VIP preview of its own to stop.
    override fun stopTimerShooting() {}

    fun applyRenderSettings() {
        // The model and both maps are copied here so the background task works on a snapshot that
        // later edits cannot change. SaveUserSettingTask stores what DslrDataRecoveryLambda reads
        // back: the strength points and LUT intensities per camera, the timer index and the grid.
        val model = DslrCameraRenderModel(renderParams)
        val lut = filterState.value.presetId
        val isFrontCamera = cameraState.value.isFrontCamera
        val liveOpen = hasActiveSession()
        val flashMode = flashState.value.flashMode
        val imageRatio = cameraState.value.imageRatio
        val videoRatio = cameraState.value.videoRatio
        val timerMode = timerState.value.timerMode
        val gridMode = exposureState2.value.gridSelectMode
        val zoomLevel = cameraState.value.zoomValue
        val selectedCamera = selectionState.value.selectCameraId
        val selectedStyle = selectionState.value.selectStyleId
        // These locals shadow the fields of the same names. Each PointF is copied because PointF
        // is mutable, so later edits to a field's points do not reach the saved snapshot.
        val focusPoints = HashMap<Int, PointF>()
        val beautyLevels = HashMap<Int, Float>()
        val aspectMode = cameraState.value.zoomType
        val selectedLens = selectionState.value.selectLensId

        focusPoints.apply {
            for (entry in this@DslrCameraViewModel.focusPoints) {
                this[entry.key] = PointF(entry.value.x, entry.value.y)
            }
        }
        beautyLevels.apply {
            for (entry in this@DslrCameraViewModel.beautyLevels) {
                this[entry.key] = entry.value
            }
        }

        // The task runs on ThreadUtil's executor with the snapshot and this view model.
        ThreadUtil.execute(
            SaveUserSettingTask(
                model,
                lut,
                this,
                videoRatio,
                isFrontCamera,
                liveOpen,
                flashMode,
                imageRatio,
                timerMode,
                gridMode,
                zoomLevel,
                focusPoints,
                beautyLevels,
                aspectMode,
                selectedLens,
                selectedCamera,
                selectedStyle,
            ))
    }

    fun refreshExposureLut() {
        // Zoom is clamped only when zoomType is 0, and is 1.0 in every other mode. For example,
        // a zoom of 5 with maxZoomValue 4 gives 4.
        renderParams.scale =
            if (cameraState.value.zoomType == 0)
                MathUtils.clamp(cameraState.value.zoomValue, minZoomValue, maxZoomValue)
            else 1.0f
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
    }

    /**
     * Collects download results for a camera. A failure is reported once per download round; a
     * success selects the camera only when every resource is ready.
     */
    fun handleCameraResult(
        bean: DSLRCameraBean,
        result: DownloadState,
        reopenLao: Boolean,
    ) {
        // Only the first failure while the camera is still downloading acts: the id is removed, so
        // later failures of the same round show no extra toast.
        if (result == DownloadState.FAIL) {
            if (DslrDownloadCache.downloadingIds.contains(bean.cameraId)) {
                DslrDownloadCache.downloadingIds.remove(bean.cameraId)
                DslrDownloadCache.readyStates[bean.cameraId] = false
                val string = App.context.getString(R.string.edit_tips_missing_data)
                ToastUtils.showShort(string)
                val reloadLut = selectionState.value.forceRefresh
                selectionState.update {
                    // Flipping forceRefresh always changes the state, so collectors reload even when
                    // nothing else changed.
                    it.copy(forceRefresh = !reloadLut)
                }
            }
        } else if (result == DownloadState.SUCCESS) {
            // Partial successes change nothing; only the result that completes all resources marks
            // the camera ready.
            if (bean.isResReadyWithoutCache()) {
                DslrDownloadCache.downloadingIds.remove(bean.cameraId)
                DslrDownloadCache.readyStates[bean.cameraId] = true
                // Re-selects only when this camera is still the pending one; a pick of a ready
                // camera in the meantime set currentCameraId to -1.
                if (currentCameraId == bean.cameraId) {
                    handleCameraAction(
                        CameraEvent2.OnUserClickCamera(bean.cameraId, false, reopenLao)
                    )
                }
                selectionState.update {
                    it.copy(forceRefresh = !selectionState.value.forceRefresh)
                }
            }
        }
    }

    /**
     * Switches between front and back camera and resets per-camera state. Does nothing while
     * capturing or when capture is not allowed.
     */
    fun refreshBeautyState() {
        val canCapture = cameraState.value.canCapture
        if (!isCapturing && canCapture) {
            // The torch (mode 5) is turned off before switching: flags reset, render flash set to
            // the default model and code 1003 sent.
            if (flashState.value.flashMode == 5) {
                CameraViewModel.updateState(flashState, ResetFlagsStateLambda)
                renderParams.cameraFlashModel.copyValueFrom(getDefaultFlashModel())
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
            }

            // The old zoom, exposure time and reset flag are read before the switch, because the
            // switch and resetAdjustments change them.
            val logicCam = cameraState.value.zoomValue
            val lastAdvancedAlgo = renderParams.exposureTime
            val lastIsRunAlgo = adjustmentsReset
            val isFrontSwitch = !cameraState.value.isFrontCamera

            // The new side is the opposite of the current isFrontCamera.
            CameraViewModel.updateState(cameraState, SetFrontCameraUpdate(this, isFrontSwitch))
            // Sends the zoom stored at the previous switch, then the switch and direction events.
            sendEvent(CameraEvent4.UpdateCameraZoomIntensityEvent(brightness))
            sendEvent(CameraEvent4.SwitchCameraEvent)
            sendEvent(CameraEvent4.UpdateFocusAndExposureViewLensDirectionEvent(isFrontSwitch))

            // Clearing the flag first forces resetAdjustments to reset exposure time and ISO for
            // the new camera.
            adjustmentsReset = false
            resetAdjustments()

            // Exposure restarts at 0.5f for the new lens, as the portrait camera's lens switch does.
            renderParams.exposure = 0.5f
            sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))

            lastExposureTimeValue = lastAdvancedAlgo
            lastAdjustmentsReset = lastIsRunAlgo

            // 记录上次镜头信息
            brightness = logicCam
            // On the front camera in video mode without beauty, default beauty values are applied
            // and remembered through autoBeautyApplied.
            if (cameraState.value.isFrontCamera) {
                if (isFaceMode() && !isBeautyActive()) {
                    autoBeautyApplied = true
                    // BeautyParamsHelper.putDefault's result is used as the key for 0.2, and the
                    // map is written to both the render model and the beauty state.
                    val beautyParams = LinkedHashMap<Int, Float>()
                    beautyParams[BeautyParamsHelper.putDefault(0.3f, beautyParams, 0, 14)] = 0.2f
                    renderParams.beautyCustomArgs.clear()
                    renderParams.beautyCustomArgs.putAll(beautyParams)
                    CameraViewModel.updateState(filterState, SetBeautyMapUpdate(beautyParams))
                    sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
                } else {
                    // Otherwise the NONE entry is selected when no preset and no non-zero value is
                    // active.
                    val beautySet = LinkedHashMap<Int, Float>()
                    for (entry in renderParams.beautyCustomArgs.entries) {
                        if (!FloatUtils.isEqual(entry.value, 0.0f)) {
                            beautySet[entry.key] = entry.value
                        }
                    }
                    val id = filterState.value.presetId
                    // no preset and no non-zero beauty value: select the default preset
                    if (id == "NONEaa" && beautySet.isEmpty()) {
                        handleAction(BeautyAction.OnUserClickBeautyParams(DslrBeautyPresets.noneEntry))
                    }
                }
            } else {
                // Back on the rear camera in video mode, beauty added by the front switch is reset
                // while still active.
                if (isFaceMode() && autoBeautyApplied && isBeautyActive()) {
                    handleAction(BeautyAction.ResetBeautyAction)
                }
                // The same NONE-entry selection as on the front camera.
                val beautySet = LinkedHashMap<Int, Float>()
                for (entry in renderParams.beautyCustomArgs.entries) {
                    if (!FloatUtils.isEqual(entry.value, 0.0f)) {
                        beautySet[entry.key] = entry.value
                    }
                }
                val id = filterState.value.presetId
                if (id == "NONEaa" && beautySet.isEmpty()) {
                    handleAction(BeautyAction.OnUserClickBeautyParams(DslrBeautyPresets.noneEntry))
                }
            }
        }
    }

    /**
     * Records the selected lens for the selected camera; the colour state then holds this camera's
     * map.
     */
    fun recordLensSetting() {
        val currentDslr = selectionState.value
        val keyCamera: Int = currentDslr.selectCameraId
        // A per-camera map is created on first use. The colour panel state gets this same map instance,
        // not a copy.
        val dslrCache = adjustValuesByCamera[keyCamera] ?: LinkedHashMap()
        // Example: camera 3 with lens 2 gives adjustValuesByCamera {3: {2: 0}}.
        dslrCache[currentDslr.selectLensId] = 0
        adjustValuesByCamera[keyCamera] = dslrCache
        CameraViewModel.updateState(beautyParamsStateFlow) { it.copy(adjustValues = dslrCache) }
    }

    /**
     * Saves a captured photo on the IO dispatcher with the EXIF data, bitmap, original bytes and a
     * material flag.
     */
    fun saveCapturedMedia(
        mediaBean: CameraMediaBean, orientation: ExifInterface?,
        cameraFaceTimeImage: Bitmap, captureOriginImage: ByteArray?, isFromMaterial: Boolean,
    ) {
        // The watermark preference is read before the coroutine starts, as the portrait camera's
        // processPhoto reads it.
        val autoSaveWithWatermark = WatermarkPrefs.autoSaveWithWatermark
        if (ServiceConfig.debugMode || ServiceConfig.debug) {
            lastCapturedMedia = mediaBean
        }
        // SaveCapturedMediaBlock gets the watermark choice read above, so a preference change
        // during the save does not affect this photo.
        viewModelScope.launch(
            Dispatchers.IO,
            block = SaveCapturedMediaBlock(
                orientation,
                mediaBean,
                autoSaveWithWatermark,
                this,
                cameraFaceTimeImage,
                captureOriginImage,
                isFromMaterial,
            )
        )
    }

    /**
     * Resets exposure time and ISO once until adjustmentsReset is cleared again; the render model
     * is sent on every call.
     */
    fun resetAdjustments() {
        if (!adjustmentsReset) {
            adjustmentsReset = true
            // Without manual AE support, the LUT paths stay set and only their intensity drops to 0.
            if (supportManualAE) {
                sendEvent(CameraEvent4.ShowFocusPanelEvent)
                renderParams.exposureTimeLutParams.setLutPath(null)
                renderParams.exposureTimeLutParams.setIntensity(0f)
                renderParams.isoLutParams.setLutPath(null)
                renderParams.isoLutParams.setIntensity(0f)
            } else {
                renderParams.exposureTimeLutParams.setIntensity(0f)
                renderParams.isoLutParams.setIntensity(0f)
            }

            // 0.5 is the middle of the normalized range.
            renderParams.exposureTime = 0.5f
            renderParams.iso = 0.5f
        }
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
    }

    /**
     * Sends a colour transform for the value only when manual AWB is supported and the DSLR config
     * uses system AWB; otherwise nothing happens.
     */
    fun applyWhiteBalanceTemperature(ct: Float) {
        if (supportManualAWBMode && DslrCameraManager.instance.config.isUseSystemAwb) {
            val colorTransform: ColorSpaceTransform = ColorTemperatureUtil.toColorTransform(ct)!!
            sendEvent(CameraEvent4.UpdateAWBColorSpaceTransformEvent(colorTransform))
        }
    }

    /**
     * Shows the toast text and hides it after two seconds only if it is still the same text.
     */
    fun showToast(message: String) {
        CameraViewModel.updateState(toastState, ShowToastUpdate(message))

        // Example: A at 0 s and B at 1.5 s; A's timer at 2 s sees B and leaves it, and B hides at
        // 3.5 s.
        viewModelScope.launch {
            delay(2000L)
            if (TextUtils.equals(toastState.value.toastString, message)) {
                CameraViewModel.updateState(toastState, HideToastUpdate)
            }
        }
    }

    /**
     * Toggles live mode: closes panels, logs, updates live state and the render model, and when
     * the view is prepared sends the shoot-mode change with a flash code.
     */
    fun openLiveModeOrNot() {
        if (isCapturing || isSwitchingCamera) return
        // A null exclude closes every feature panel and hides the flash adjust view before the mode
        // flips.
        setAspectMode(null)
        val turnOn = !hasActiveSession()
        if (turnOn) {
            Analytics.track("相机_拍照_Live图_点击")
            val style = "常规"
            Analytics.track("相机_拍照_Live图_${style}_点击")
        }
        // The live state is updated first, so hasActiveSession below returns the new mode.
        CameraViewModel.updateState(topLiveState, LiveModeUpdateLambda(if (turnOn) 1 else 0))
        val currentLiveMode = hasActiveSession()
        val renderParams2 = renderParams
        renderParams2.isLive = currentLiveMode
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams2))
        val liveNow = hasActiveSession()
        Log.e("TAG", "openLiveModeOrNot: $liveNow")
        if (!isCapturing && !isSwitchingCamera) {
            val snapshot = cameraState.value
            // Without a prepared view only the live flag and render model change; the camera view
            // gets no shoot-mode event.
            if (snapshot.cameraViewPrepared) {
                var flash = toCameraCode(flashState.value.mode)
                // Live mode keeps flash code 1001; any other flash state is reset and sent as 1003
                if (liveNow) {
                    if (flash == 1001) {
                        flash = 1001
                    } else {
                        CameraViewModel.updateState(flashState, ResetFlagsStateAltLambda)
                        flash = 1003
                    }
                }
                renderParams2.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams2))
                // selectedSize must be set once the view is prepared; it is dereferenced without a
                // check.
                val sizeBean = selectedSize!!
                val previewSize = sizeBean.size
                val ratio = cameraState.value.imageRatio
                sendEvent(
                    CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent(
                        if (liveNow) 1 else 0,
                        previewSize,
                        ratio,
                        flash
                    )
                )
            }
        }
        if (hasActiveSession()) {
            Analytics.track("Live图_开启")
            Analytics.track("相机_微单模式_Live_开启")
        } else {
            Analytics.track("Live图_关闭")
        }
    }

    /**
     * Applies copy with compare-and-set and retries when another write changed the state in
     * between; copy may therefore run more than once and must have no side effects.
     */
    fun updateCameraState(copy: (DslrSharedViewState) -> DslrSharedViewState) {
        while (true) {
            val base = cameraState.value
            // compareAndSet compares with equals, so an equal state written between the read and
            // the set still counts as unchanged.
            val updated = copy(cameraState.value)
            if (cameraState.compareAndSet(base, updated)) break
        }
    }

    /**
     * Rebuilds supportedSizes from the camera's sizes for the current ratio (video ratio in video
     * mode, image ratio otherwise), refreshes resolution flags and picks the starting size.
     */
    override fun onPreviewSizesAvailable(
        supportOutputSizes: List<Size>,
        supportVideoQualities: List<VideoQuality>
    ) {
        val isFront = cameraState.value.isFrontCamera
        val faceMode = isFaceMode()

        // Video mode uses the video ratio; photo mode the image ratio.
        val ratio = if (faceMode) {
            cameraState.value.videoRatio
        } else {
            cameraState.value.imageRatio
        }
        // The ratio code picks the size list; unknown codes fall back to the sorted 9:16 list
        val mSupportOutputSizes: List<SizeTypeSize> = when (ratio) {
            1101 -> GeometryUtils.getSizeTypes_3_4(supportOutputSizes, supportVideoQualities)
            1102 -> GeometryUtils.getSizeTypes_9_16(supportOutputSizes, supportVideoQualities, isFront)
            1103 -> GeometryUtils.getSizeTypes_1_1(supportOutputSizes, supportVideoQualities)
            1104 -> GeometryUtils.getSizeTypes_2_3(supportOutputSizes, supportVideoQualities)
            1105 -> GeometryUtils.getSizeTypes_235(supportOutputSizes, supportVideoQualities, isFront)
            1106 -> GeometryUtils.getSizeTypes_4_3(supportOutputSizes, supportVideoQualities, isFront)
            1107 -> GeometryUtils.getSizeTypes_16_9(supportOutputSizes, supportVideoQualities, isFront)
            1108 -> GeometryUtils.getSizeTypes_3_2(supportOutputSizes, supportVideoQualities, isFront)

            else -> {
                GeometryUtils.getSizeTypes_9_16(supportOutputSizes, supportVideoQualities, isFront).apply {
                    Collections.sort(this, SizeTypeComparator())
                }
            }
        }
        // Reverses the returned list in place, so supportedSizes holds the sizes in the opposite
        // order from GeometryUtils.
        Collections.reverse(mSupportOutputSizes)

        // The list is cleared before refilling, so sizes from an earlier camera or ratio do not
        // remain.
        this.supportedSizes.clear()
        this.supportedSizes.addAll(mSupportOutputSizes)

        for (tempSize in supportedSizes) {
            Log.e(
                "RefactorCameraAreaViewS",
                "updateSupportOutputSize:temp ${tempSize.size}"
            )
        }

        for (tempSize in supportOutputSizes) {
            Log.e(
                "RefactorCameraAreaViewS",
                "updateSupportOutputSize:temp support $tempSize"
            )
        }

        // The 1080p, 2K and 4K availability flags are recomputed after `supportedSizes` is refilled,
        // so they reflect the new list.
        CameraViewModel.updateState(resolutionState) {
            val mNoSize2k = noSize2kForRatio()
            val mNoSize4k = noSize4kForRatio()
            // The same fields, in the same order, as the resolution panel's toggle sets: three
            // cleared flags, then the three size flags.
            it.copy(
                disableFps30 = false,
                disable1080P = false,
                disable2K = false,
                hide1080P = noSize1080pForRatio(),
                hide2K = mNoSize2k,
                hide4K = mNoSize4k
            )
        }

        // With an empty list, selectedSize keeps its old value and no size event is sent.
        if (supportedSizes.size > 0) {
            // The first 1080p size wins; video mode sends it and updates the resolution state, and
            // a live session only sends it.
            for (supportSize in supportedSizes) {
                when (supportSize.sizeType) {
                    SizePreset.SIZE_1080P_1_1,
                    SizePreset.SIZE_1080P_3_4,
                    SizePreset.SIZE_1080P,
                    SizePreset.SIZE_1080P_2_3,
                    SizePreset.SIZE_1080P_235,
                    SizePreset.SIZE_1080P_4_3,
                    SizePreset.SIZE_1080P_3_2,
                    SizePreset.SIZE_1080P_16_9
                    -> {
                        selectedSize = supportSize
                        if (faceMode) {
                            sendEvent(CameraEvent4.ResetVideoSizeEvent(supportSize, ratio))
                            CameraViewModel.updateState(resolutionState, ShutterStepOneLambda)
                        } else if (hasActiveSession()) {
                            selectedSize?.let { sz ->
                                sendEvent(
                                    CameraEvent4.ResetVideoSizeEvent(sz, ratio)
                                )
                            }
                        }
                        return
                    }

                    else -> {}
                }
            }

            // Without any 1080p size the first entry is used, and video mode marks the resolution
            // as 720p or 1080p by its group.
            val firstSize = supportedSizes[0]
            selectedSize = firstSize
            if (faceMode) {
                when (firstSize.sizeType) {
                    SizePreset.SIZE_720P,
                    SizePreset.SIZE_720P_3_4,
                    SizePreset.SIZE_720P_1_1,
                    SizePreset.SIZE_720P_2_3,
                    SizePreset.SIZE_720P_235,
                    SizePreset.SIZE_720P_4_3,
                    SizePreset.SIZE_720P_16_9,
                    SizePreset.SIZE_720P_3_2,
                    -> CameraViewModel.updateState(resolutionState, ShutterResetTwoLambda)

                    SizePreset.SIZE_1080P_1_1,
                    SizePreset.SIZE_1080P_3_4,
                    SizePreset.SIZE_1080P,
                    SizePreset.SIZE_1080P_2_3,
                    SizePreset.SIZE_1080P_235,
                    SizePreset.SIZE_1080P_4_3,
                    SizePreset.SIZE_1080P_3_2,
                    SizePreset.SIZE_1080P_16_9,
                    -> CameraViewModel.updateState(resolutionState, ShutterStepOneTwoLambda)

                    else -> {}
                }

                sendEvent(
                    CameraEvent4.ResetVideoSizeEvent(firstSize, ratio)
                )
            } else if (hasActiveSession()) {
                selectedSize?.let { sz ->
                    sendEvent(
                        CameraEvent4.ResetVideoSizeEvent(sz, ratio)
                    )
                }
            }
        }
    }

    override fun onCleared() {}

    /**
     * True when any of the five feature panels shows; callers use it to close panels instead of
     * opening one.
     */
    override fun isTimerReady(): Boolean {
        return featureFlows.values.any { f -> f.value.isShow() }
    }

    /**
     * Per camera id, how many times each style's palette left its defaults at a shot;
     * recordStyleDefaultReset counts it.
     */
    val panelModelChangeMap =
        hashMapOf<Int, MutableMap<Int, Int>>()

    /**
     * Palette point per style id, written by applyStylePoint and compared with the defaults at
     * each shot.
     */
    var focusPointMap = hashMapOf<Int, PointF>()

    /**
     * Slider progress per style id, compared with the defaults in recordStyleDefaultReset; a
     * missing entry counts as default.
     */
    var sliderProgressMap = hashMapOf<Int, Float>()

    /**
     * Counts shots taken with non-default palette values per camera and style, and logs once when
     * a style reaches three.
     */
    fun recordStyleDefaultReset() {
        val focused = selectionState.value
        val currentCamera = cameraBeans.find { it.cameraId == focused.selectCameraId }
        if (currentCamera != null) {
            val currentStyle = currentCamera.styleList.find { it.styleId == focused.selectStyleId }
            if (currentStyle != null) {
                val defSetting = DslrColorDefaultSettingConfig.findDefaultSetting(currentCamera.cameraId, currentStyle.styleId)
                val curFocusPoint = focusPointMap[currentStyle.styleId]
                // Exact float comparison; a saved default is used when present, otherwise the
                // style's own defaults, and a missing point counts as default.
                val focusPointIsNormal = if (curFocusPoint != null) {
                    if (defSetting != null) {
                        curFocusPoint.x == defSetting.xProgress && curFocusPoint.y == defSetting.yProgress
                    } else {
                        val defaultStrengthX = currentStyle.strengthMap["defStrengthX"] ?: 0f
                        val defaultStrengthY = currentStyle.strengthMap["defStrengthY"] ?: 0f
                        curFocusPoint.x == defaultStrengthX && curFocusPoint.y == defaultStrengthY
                    }
                } else true

                var currentStyleProgress = sliderProgressMap[currentStyle.styleId]
                // The same rule for slider progress.
                val sliderProgressIsNormal = if (currentStyleProgress != null) {
                    if (defSetting != null) {
                        currentStyleProgress == defSetting.sliderProgress
                    } else {
                        currentStyleProgress == currentStyle.sliderProgress
                    }
                } else true
                // When both match, nothing is counted; a missing camera or style skips this check
                // and is counted.
                if (focusPointIsNormal && sliderProgressIsNormal) return
            }
        }

        val latest = selectionState.value
        // The inner map is created on first use and stored back below.
        val currentCameraMap = panelModelChangeMap[latest.selectCameraId] ?: mutableMapOf()
        val count = currentCameraMap[latest.selectStyleId] ?: 0
        val newCount = count + 1
        currentCameraMap[latest.selectStyleId] = newCount

        // Only the third shot logs; the fourth and later shots do not.
        if (newCount == 3) {
            Analytics.track("相机_微单模式_调色盘_设为默认值_触发")
        }

        panelModelChangeMap[latest.selectCameraId] = currentCameraMap

        CameraViewModel.updateState(beautyParamsStateFlow, MapStateUpdater(currentCameraMap))
    }

    /**
     * Resets every feature panel except the excluded one, then hides the flash adjust view.
     */
    override fun setAspectMode(exclude: CameraEventKey?) {
        for ((key, flow) in featureFlows) {
            // Flows not listed below are left untouched. The flash adjust view is hidden even if
            // it was excluded.
            if (key == exclude) continue
            // Matching is by instance; each panel has its own reset updater.
            when (flow) {
                ratioState -> CameraViewModel.updateState(ratioState, ClearCameraUpdate)
                flashState -> CameraViewModel.updateState(flashState, ResetPanelUpdate)
                exposureState2 -> CameraViewModel.updateState(exposureState2, ResetStateLambda)
                timerState -> CameraViewModel.updateState(timerState, ZoomResetLambda)
                resolutionState -> CameraViewModel.updateState(
                    resolutionState,
                    ShutterResetLambda
                )
            }
        }
        // The flash adjust view is hidden even when the flash panel was excluded.
        CameraViewModel.updateState(flashAdjustState, ImageListClearLambda)
    }

    /**
     * True when the camera panel, the colour panel or the beauty panel shows.
     */
    fun hasActiveFlags(): Boolean {
        return selectionState.value.show || beautyParamsStateFlow.value.show || filterState.value.show
    }

    /**
     * Sets the render adjust values from the palette point: X interpolates the X ranges and Y the
     * Y ranges, then stores the point and sends the render model.
     */
    fun applyStylePoint(
        styleBean: DSLRCameraStyleBean,
        x: Float,
        y: Float,
        isMoving: Boolean?
    ) {
        val minXMap = styleBean.minRenderArgsX
        val maxXMap = styleBean.maxRenderArgsX
        val minYMap = styleBean.minRenderArgsY
        val maxYMap = styleBean.maxRenderArgsY
        val adjust = renderParams
        // Only keys in both the min and max maps are written; each range is put in ascending order
        // before RangeUtils.lerpRange.
        adjust.adjustRenderArgs.adjustValuesMap.apply {
            maxXMap.forEach {
                val minV = minXMap[it.key]
                if (minV != null) {
                    val from = min(minV, it.value)
                    val to = max(minV, it.value)
                    put(it.key, RangeUtils.lerpRange(x, from, to))
                }
            }
            // Y runs after X, so a key present in both X and Y maps ends with the Y value.
            maxYMap.forEach {
                val minV = minYMap[it.key]
                if (minV != null) {
                    val from = min(minV, it.value)
                    val to = max(minV, it.value)
                    put(it.key, RangeUtils.lerpRange(y, from, to))
                }
            }
        }
        // The point is stored per style id for recordStyleDefaultReset.
        focusPointMap.put(styleBean.styleId, PointF(x, y))
        // A null moving flag keeps the state's current value.
        val movingNow = isMoving ?: beautyParamsStateFlow.value.moving
        CameraViewModel.updateState(beautyParamsStateFlow, PointMoveUpdate(x, y, movingNow))
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(adjust))
    }

    /**
     * True while shared free tries remain; the per-camera free try offers show only when this is
     * false.
     */
    fun hasBurstFrames(): Boolean =
        getBurstCount() > 0

    /**
     * After the base handling, a guide shows if needed, or else the intro animation plays.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!needActivationGuide() && !needVideoModeGuide()) {
            playIntroAnimation()
        }
    }

    override fun resetCameraState() {
        return
    }

    /**
     * The shared free try count, read as the burst count.
     */
    fun getBurstCount(): Int {
        return cameraState.value.freeTryCounts
    }

    /**
     * With manual AE the ISO progress interpolates isoRange: 100 to 3200 and 0.25 give 875.
     * Otherwise 50 + 3150 × progress, so 0.5 gives 1625.
     */
    fun getIsoText(): String {
        return if (supportManualAE && isoRange != null) {
            val gapPercent = renderParams.iso
            val currentV = (isoRange!!.lower + (isoRange!!.upper - isoRange!!.lower) * gapPercent).toInt()
            return currentV.toString()
        } else {
            val gapPercent = renderParams.iso
            ((50 + 3150 * gapPercent)).toInt().toString()
        }
    }

    /**
     * With manual AE the exposure range in nanoseconds is interpolated, turned into seconds and
     * shown as 1 over the rounded reciprocal: 0.01 s gives "1/100". Otherwise 8 + 1992 × progress
     * is truncated: 0 gives "1/8", 0.5 "1/1004" and 1 "1/2000".
     */
    fun getShutterSpeedText(): String {
        return if (supportManualAE && exposureRange != null) {
            val gapPercent = renderParams.exposureTime
            val currentV = (exposureRange!!.lower + (exposureRange!!.upper - exposureRange!!.lower) * gapPercent) * 1.0f / 1000000000
            val currentV2 = 1.0 / currentV
            return "1/${(currentV2 + 0.5).toInt()}"
        } else {
            val gapPercent = renderParams.exposureTime
            val currentV = 8 + 1992 * gapPercent
            "1/${currentV.toInt()}"
        }
    }

    /**
     * The candlelight flash uses the BRIGHT_DIGITAL model.
     */
    override fun getCandlelightFlashModel(): FlashModel {
        return brightDigitalFlashModel
    }

    /**
     * The BRIGHT model.
     */
    override fun getBrightFlashModel(): FlashModel {
        return brightFlashModel
    }

    /**
     * The DARK_DIGITAL model.
     */
    override fun getDarkDigitalFlashModel(): FlashModel {
        return darkDigitalFlashModel
    }

    /**
     * The night flash uses the NIGHT model held as flashAuto.
     */
    override fun getNightFlashModel(): FlashModel {
        return flashAuto
    }

    /**
     * The default is the NONE model, used when flash is off.
     */
    override fun getDefaultFlashModel(): FlashModel {
        return flashOff
    }

    /**
     * The standard flash uses the STANDARD model held as flashRedEye.
     */
    override fun getStandardFlashModel(): FlashModel {
        return flashRedEye
    }

    /**
     * Reports retention on the activity, then logs the selected style at shoot time.
     */
    fun trackCaptureAction() {
        activityRef.get()?.reportEnterRetention()
        // Cameras other than 9 log only when they have more than one style and both Chinese names
        // are present.
        if (selectionState.value.selectCameraId != 9) {
            cameraBeans.firstOrNull { it.cameraId == selectionState.value.selectCameraId }?.let { it ->
                if (it.styleList.size > 1) {
                    val styleId = selectionState.value.selectStyleId
                    val clickStyleName = it.cameraName["zh"]
                    val clickParamName = it.styleList.firstOrNull { it2 ->
                        it2.styleId == styleId
                    }?.styleName?.get("zh") ?: return@let
                    if (clickStyleName != null) {
                        val logText1 = "相机_微单模式_微单相机_${clickStyleName}_拍摄_$clickParamName"
                        Analytics.logEvent(logText1)
                    }
                }
            }
        } else {
            // Camera 9 logs its style name with a fixed camera label, regardless of style count.
            cameraBeans.firstOrNull { it.cameraId == selectionState.value.selectCameraId }?.styleList?.firstOrNull { it.styleId == selectionState.value.selectStyleId }?.styleName?.get(
                "zh"
            )?.let {
                val logText1 = "相机_微单模式_微单相机_i16_拍摄_${it}"
                Analytics.logEvent(logText1)
            }
        }
    }

    /** Marks the bottom menu visible again once a panel over the camera has closed. */
    fun setVisible(visible: Boolean) {
        beautyPanelState.updateState { copy(isVisible = visible) }
    }

    /** The adjust parameters' init for a shoot mode (1, video, on the format switch); nothing shows what it sets. */
    fun initAdjustParams(shootMode: Int, reset: Boolean) {}

    /**
     * Switches from photo to video: closes panels, sets shoot mode 1, chooses the flash code,
     * saves photo beauty and applies video beauty, sets the ratio and rebuilds the camera view.
     */
    fun refreshCameraState() {
        setAspectMode(null)
        beautyPanelState.updateState { copy(isVisible = true) }
        // Both the shared state and the bottom menu record the switch; isFaceMode reads only the
        // bottom menu.
        updateSharedState { copy(shootMode = 1) }
        // The bottom menu, which isFaceMode reads, shows video from here on.
        beautyPanelState.updateState(CameraLensFrontUpdater)

        // The torch code 1001 is kept only when forceAutoFlash is off and the shared code is
        // already 1001; otherwise the flash goes off with 1003.
        val flashMode = if (cameraState.value.forceAutoFlash || cameraState.value.flashMode != 1001) {
            1003
        } else 1001

        // The UI flash mode follows the code: 1003 gives 0, 1001 gives 5.
        val s = if (flashMode == 1003) 0 else 5
        flashState.updateState(SetFlashTypeUpdate(s))
        val rp = renderParams
        // The render flash must be copied after the flash type changes, so getCurrentFlashModel
        // reflects the new type.
        rp.cameraFlashModel.copyValueFrom(getCurrentFlashModel())

        // This local shadows the filterState field and holds its current value.
        val filterState = filterState.value
        DslrBeautyPresets.softGlowItems
        // No preset and no values: video starts without beauty and the cache records "NONEaa" with
        // no values.
        if (filterState.presetId == "NONEaa" && filterState.customArgs.isEmpty()) {
            rp.beautyCustomArgs.clear()
            currentFilterId = "NONEaa"
            cachedFilterMap.clear()
        } else {
            // Otherwise the photo beauty is cached for SwitchToPhotoAction, and the render model
            // gets keys 0 and 14 with 0.3 and 0.2; the beauty state keeps the photo values.
            currentFilterId = filterState.presetId
            cachedFilterMap.clear()
            cachedFilterMap.putAll(filterState.customArgs)

            val map = hashMapOf<Int, Float>()
            map[0] = 0.3f
            map[14] = 0.2f
            rp.beautyCustomArgs.clear()
            rp.beautyCustomArgs.putAll(map)
        }

        // initAdjustParams runs on Dispatchers.Default.
        viewModelScope.launch(Dispatchers.Default) { initAdjustParams(1, true) }
        // The shoot-mode change is sent only when a size has been selected.
        selectedSize?.let {
            val previewSize = it.size
            val zAspectRatio = cameraState.value.videoRatio
            sendEvent(CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent(1, previewSize, zAspectRatio, flashMode))
        }
        updateSharedState { copy(flashMode = flashMode) }
        val z = cameraState.value.videoRatio
        // The ratio panel shows the video ratio.
        ratioState.updateState { copy(ratioType = z) }
        val haveCameraPermission = cameraState.value.haveCameraPermission
        val isFrontCamera = cameraState.value.isFrontCamera
        // The rebuild always passes true as its first argument when entering video.
        sendEvent(CameraEvent4.RebuildCameraViewByRatioEvent(true, flashMode, z, haveCameraPermission, isFrontCamera))
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(rp))
    }

    /**
     * Selects a style of a camera and applies its palette point and strength, seeding both per
     * style id on first selection.
     */
    fun selectStyle(styleBean: DSLRCameraStyleBean, cameraBean: DSLRCameraBean) {
        // The selection is written first because applyStyleStrength reads the style id from
        // selectionState.
        selectionState.updateState { copy(selectCameraId = cameraBean.cameraId, selectStyleId = styleBean.styleId) }
        val default = DslrColorDefaultSettingConfig.findDefaultSetting(cameraBean.cameraId, styleBean.styleId)
        // A saved default wins over the style's strength map; missing keys read as 0.
        if (focusPoints[styleBean.styleId] == null) {
            focusPoints[styleBean.styleId] = if (default != null) {
                //设置默认焦段值
                PointF(default.xProgress, default.yProgress)
            } else {
                PointF(
                    styleBean.strengthMap["defStrengthX"] ?: 0f,
                    styleBean.strengthMap["defStrengthY"] ?: 0f
                )
            }
        }
        // Slider progress is seeded the same way, from the saved default or the style's own
        // sliderProgress.
        if (beautyLevels[styleBean.styleId] == null) {
            if (default != null) {
                //设置风格默认强度
                beautyLevels[styleBean.styleId] = default.sliderProgress
            } else {
                beautyLevels[styleBean.styleId] = styleBean.sliderProgress
            }
        }
        //相机调色板配置
        if (!adjustValuesByCamera.containsKey(cameraBean.cameraId)) {
            adjustValuesByCamera[cameraBean.cameraId] = LinkedHashMap<Int, Int>()
        }
        // The colour state gets a copy of the camera's map, so later edits to the state's map do
        // not change adjustValuesByCamera.
        beautyParamsStateFlow.updateState {
            copy(adjustValues = adjustValuesByCamera[cameraBean.cameraId]!!.toMutableMap())
        }
        // A missing point gives PointF(), which is (0, 0).
        val focusPoint = focusPoints[styleBean.styleId] ?: PointF()
        applyStylePoint(styleBean, focusPoint.x, focusPoint.y, null)
        applyStyleStrength(cameraBean, styleBean.styleId, beautyLevels[styleBean.styleId] ?: styleBean.sliderProgress)
        // Camera 9 also logs the selected style name.
        if (cameraBean.cameraId == 9) {
            cameraBeans.firstOrNull { it.cameraId == cameraBean.cameraId }?.let {
                val styleName =
                    it.styleList.firstOrNull { styleList -> styleList.styleId == styleBean.styleId }?.styleName?.get("zh")
                        ?: return@let
                val logText1 = "相机_微单模式_微单相机_i16_调色盘_${styleName}_选中"
                Analytics.logEvent(logText1)
            }
        }
    }

    /**
     * Applies the slider progress to the LUT and white balance of a camera's style, stores it per
     * style id and sends the render model.
     */
    fun applyStyleStrength(cameraBean: DSLRCameraBean, styleId: Int, progress: Float) {
        // A style id not in the camera's list changes nothing.
        val styleBean = cameraBean.styleList.firstOrNull { it.styleId == styleId } ?: return
        val renderParams1 = renderParams
        renderParams1.apply {
            // The LUT path comes from selectionState's style id, not from styleId, so the
            // selection must already name the style.
            lutPath = cameraBean.getLutPath("def", selectionState.value.selectStyleId)
            lutFromAsset = cameraBean.fromAsset
            cameraId = cameraBean.cameraId
            // Camera 1 fixes LUT intensity at 0.8 and drives white balance from the clamped
            // progress.
            if (cameraBean.cameraId == 1) {
                renderParams1.lutIntensity = 0.8f
                val renderParams2 = GeometryUtils.clamp(0.533f, 0.375f, 0.4375f)
                renderParams1.whiteBalanceModel.intensity = 1 - GeometryUtils.clamp(progress, renderParams2, 0.75f)
                applyWhiteBalanceTemperature(renderParams1.whiteBalanceModel.intensity)
            } else if (cameraBean.cameraId == 14) {
                // 强度限制在 0-0.6
                renderParams1.lutIntensity =
                    GeometryUtils.clamp(progress, 0f, 0.6f)
                renderParams1.whiteBalanceModel.intensity = 0.5f
                applyWhiteBalanceTemperature(0.5f)
            } else {
                // Other cameras clamp the progress into the style's progress range, ordered low to
                // high, and keep white balance at 0.5.
                renderParams1.lutIntensity =
                    GeometryUtils.clamp(progress, Math.min(styleBean.minProgress, styleBean.maxProgress),  Math.max(styleBean.minProgress, styleBean.maxProgress))
                renderParams1.whiteBalanceModel.intensity = 0.5f
                applyWhiteBalanceTemperature(0.5f)
            }
        }
        // The stored and shown progress is the raw value, not the clamped one.
        beautyLevels[styleId] = progress
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams1))
        beautyParamsStateFlow.updateState { copy(sliderProgress = progress) }
    }

    /**
     * Selects a lens, logs it and rewrites the render overlay, lens adjustments and star effect
     * from the lens bean; the caller sends the render model.
     */
    fun applyLensSelection(index: Int, type: Int?) {
        // The selection is written even when no lens bean matches, and then the render model stays
        // as it was.
        selectionState.updateState { copy(selectLensId = index) }
        val lensId = selectionState.value.selectLensId
        val lensBean = lensBeans.firstOrNull { it.lensId == lensId } ?: return
        val lensName = lensBean.lensName
        val logText1 = "相机_微单模式_镜片_${lensName}_选中"
        Analytics.logEvent(logText1)
        renderParams.apply {
            // Overlay id, path and blend type come from the lens bean.
            overlayModel = DslrOverlayModel(lensBean.overlayId, lensBean.resPath, lensBean.blendType)
            // Lens adjustments are cleared before the bean's values are copied in, so values from
            // the previous lens do not remain.
            lensAdjustRenderArgs.adjustValuesMap.clear()
            starModel.apply {
                starImgPath = ""
                threshold = 0f
                quantity = 0f
                scale = 0f
                angle = 0f
                opacity = 0f
            }
            lensBean.adjustValuesMap.forEach { (paramType, value) ->
                lensAdjustRenderArgs.adjustValuesMap[paramType] = value
            }
            // The star model is replaced from the bean after the reset above.
            starModel = StarModel(
                lensBean.starResPath,
                lensBean.opacity,
                lensBean.threshold,
                lensBean.quantity,
                lensBean.scale,
                lensBean.angle,
            )
            // Lens 1 picks one of four variants, the given type or a random one; 1 to 3 override
            // the overlay and star opacity, 0 keeps the bean's values.
            when (index) {
                1 -> {
                    // nextInt(4) yields 0 to 3, matching the four branches.
                    val realType = type ?: Random(System.currentTimeMillis()).nextInt(4)
                    when (realType) {
                        0 -> {
                            ToastUtils.maxWidth
                        }
                        1 -> {
                            overlayModel.apply {
                                overlayId = 101601
                                overlayPath = DslrLensCache.getLensResPath(1)
                                blendType = "screen"
                            }
                            starModel.apply { opacity = 1.0f }
                            ToastUtils.maxWidth
                        }
                        2 -> {
                            overlayModel.apply {
                                overlayId = 101605
                                overlayPath = DslrLensCache.getLensResPath(2)
                                blendType = "screen"
                            }
                            starModel.apply { opacity = 1.0f }
                            ToastUtils.maxWidth
                        }
                        3 -> {
                            overlayModel.apply {
                                overlayId = 101607
                                overlayPath = DslrLensCache.getLensResPath(3)
                                blendType = "colordodge"
                            }
                            starModel.apply { opacity = 0.6f }
                            ToastUtils.maxWidth
                        }
                    }
                }
            }
        }
    }

    //</editor-fold>

    val uiState = MutableStateFlow<Any?>(null)

    val eventSource: StateFlow<*> = MutableStateFlow(null)

    val auxState = MutableStateFlow<Any?>(null)

    var pointsById: HashMap<Int, PointF> = HashMap()

    var valuesById: HashMap<Int, Float> = HashMap()

    val mapsById: HashMap<Int, Map<Int, Int>> = HashMap()

    val secondaryCameraBeans: ArrayList<DSLRCameraBean> = ArrayList()

    /**
     * Items are added in a fixed order: flash, beauty, VIP camera, then watermark. Every
     * activityRef.get()!! throws if the page is gone.
     */
    fun buildThumbnailItems(d: DslrCameraRenderModel): ArrayList<Pair<String, String>> {
        val items = ArrayList<Pair<String, String>>()

        // At most one flash item: NIGHT, STANDARD or DARK_DIGITAL; other flash types add nothing.
        when {
            d.cameraFlashModel.type == FLASH_TYPE.NIGHT -> {
                val title =
                    activityRef.get()!!.getString(R.string.camera_dcol_function_title_paint_the_stars)
                val file = "file:///android_asset/camera_res/thumb/camera_flash_night.webp"
                items.add(Pair(file, title))
            }

            d.cameraFlashModel.type == FLASH_TYPE.STANDARD -> {
                val title =
                    activityRef.get()!!.getString(R.string.camera_dcol_function_title_day_in_action)
                val file = "file:///android_asset/camera_res/thumb/camera_flash_standard.webp"
                items.add(Pair(file, title))
            }

            d.cameraFlashModel.type == FLASH_TYPE.DARK_DIGITAL -> {
                val title =
                    activityRef.get()!!.getString(R.string.camera_dcol_function_title_restore_the_scene)
                val file = "file:///android_asset/camera_res/thumb/camera_flash_relens_night.webp"
                items.add(Pair(file, title))
            }
        }
        // Video mode checks whether beauty is active; photo mode checks the render model's beauty
        // args.
        if (isFaceMode()) {
            if (isBeautyActive()) {
                val title =
                    activityRef.get()!!.getString(R.string.camera_dcol_function_title_beauty)
                val file = "file:///android_asset/camera_res/thumb/shot_icon_btm_face_02.webp"
                items.add(Pair(file, title))
            }
        } else {
            if (hasChangedBeautyArgs(d.beautyCustomArgs)) {
                val title =
                    activityRef.get()!!.getString(R.string.camera_dcol_function_title_beauty)
                val file = "file:///android_asset/camera_res/thumb/shot_icon_btm_face_02.webp"
                items.add(Pair(file, title))
            }
        }

        // A VIP camera adds its thumbnail and localized name.
        val selectBean = cameraBeans.find { it.cameraId == selectionState.value.selectCameraId }
        if (selectBean?.isVip == true) {
            val thumb = selectBean.thumbFilePath
            val text = PrjFileHelper.getLocalizedLabel(selectBean.cameraName)
            items.add(Pair(thumb, text))
        }
        // The watermark item is added unless the de-watermark purchase is valid.
        if (!PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip_dewatermark")) {
            val thumb =
                activityRef.get()!!.getString(R.string.camera_dcol_function_title_export_without_logo)
            val file = "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp"
            items.add(Pair(file, thumb))
        }
        return items
    }

    /**
     * Starts a live photo: clears end flags, plays the shutter sound when allowed, updates the
     * render scale and UI, checks storage, then builds the media bean, computes output size and
     * hands setup to a coroutine.
     */
    fun startLivePhoto() {
        // Reset for each new shot so the preview-entry stop event can be sent again.
        captureEnding = false
        hasShownTip.set(false)
        // The shutter sound plays only while the live sound preference is false.
        if (!SpHelper.spStore.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)) {
            CameraSettingManager.INSTANCE.playShutterSound()
        }
        refreshExposureLut()
        // The bottom menu is updated before the storage check, so it changes even when the shot is
        // refused.
        beautyPanelState.updateFlow(SetFlagStateLambda)
        updateFlow(beautyPanelState) { it.disableShowFullDisplay() }

        emitToFlow(eventChannel, AlbumThumbEvent.AlbumEventF)
        // With too little space a warning shows and nothing is captured.
        if (!StorageInfo.hasEnoughSpace(0L)) {
            errorOverlayState.updateFlow(ShowWarningStateLambda)
            return
        }
        val viewModel = this

        // Runs only once the preview is prepared and no live capture is running. isCapturing
        // is set before any work, so a repeated call does nothing.
        if (cameraState.value.cameraViewPrepared && !isCapturing) {
            Analytics.logEvent("Live图_开启_拍摄")
            isCapturing = true
            // Video and image paths take separate timestamps.
            val videoPath = FileUtils2.getFilePath("camera/video/${System.currentTimeMillis()}.mp4")
            val imagePath = FileUtils2.getFilePath("camera/image/${System.currentTimeMillis()}.jpg")
            CommonUtils.ensureDirectory(
                File(videoPath).parent,
            )
            CommonUtils.ensureDirectory(
                File(imagePath).parent,
            )
            // selectedSize must be set; it is dereferenced without a check below.
            val target = selectedSize

            val now = System.currentTimeMillis()
            // Live photo media are fixed at 30 fps, with path, no-effect path and effect path all
            // on the video file.
            val cameraBean = CameraMediaBean(videoPath, "RELENS", now, 1).apply {
                // Maps the normalized zoom linearly: 0 gives minZoomValue and 1 gives maxZoomValue. With a
                // range of 1..5, a value of 0.25 gives 2.
                zoomValue = (maxZoomValue - minZoomValue) * cameraState.value.zoomValue + minZoomValue

                isoValueString = viewModel.getIsoText()
                ssValueString = viewModel.getShutterSpeedText()
                videoFps = 30
                videoThumbPath = imagePath
                path = videoPath
                noEffectPath = videoPath
                originalEffectPath = videoPath
                sizeTypeSize = target
                setLivePhoto(true)
                mode = 2
                versionCode = CameraMediaBean.getLatestVersionCode()
            }
            // Live photos use the image ratio, where startVideoRecording uses the video ratio; the
            // size rules are the same.
            val ratio = cameraState.value.imageRatio

            // 分情况计算输出时width和height
            var w = target!!.size.width
            val h = target.size.height
            var width = target.size.width
            val height = target.size.height

            // Example for 1103 with 1920 by 1080: width 1080 / 3 * 4 = 1440 and w 1080, giving min
            // 1080 and max 1440.
            when (ratio) {
                1103, 1104 -> {
                    width = (h / 3f * 4).toInt()
                    w = height
                }

                1105 -> {
                    w = (w / 16f * 9).toInt()
                }

                1106, 1107, 1108 -> {
                    width = (w / 3f * 4).toInt()
                }

                else -> {
                    w = height
                }
            }

            val minVal = min(width, w)
            val maxVal = max(width, w)
            // In these rotation ranges the output width and height are swapped
            if ((deviceOrientation in 226..314) || (deviceOrientation in 46..134)) {
                // Example for 1105 with 1920 by 1080: w becomes 1080 and width stays 1920, so
                // height is 1920 / 2.35 = 817 and width 1920.
                cameraBean.height = if (ratio == 1105) {
                    val newWidth: Float = maxVal / 2.35f
                    newWidth.roundToInt()
                } else {
                    minVal
                }
                // 1104 with min 1080 gives 1620; other unlisted ratios use the larger edge.
                cameraBean.width = when (ratio) {
                    1103 -> {
                        // 1:1
                        minVal
                    }

                    1104 -> {
                        // 2:3
                        (minVal * 1.5f).roundToInt()
                    }

                    1106 -> {
                        // 4:3
                        ScaleUtils.scaleRound(minVal, 4f, 3f)
                    }

                    1107 -> {
                        // 16:9
                        ScaleUtils.scaleRound(minVal, 16f, 9f)
                    }

                    1108 -> {
                        // 3:2
                        ScaleUtils.scaleRound(minVal, 3f, 2f)
                    }

                    else -> {
                        maxVal
                    }
                }
            } else {
                // The same rules with width and height swapped for other orientations.
                cameraBean.width = if (ratio == 1105) {
                    val newWidth: Float = maxVal / 2.35f
                    newWidth.roundToInt()
                } else {
                    minVal
                }
                cameraBean.height = when (ratio) {
                    1103 -> {
                        // 1:1
                        minVal
                    }

                    1104 -> {
                        // 2:3
                        (minVal * 1.5f).roundToInt()
                    }

                    1106 -> {
                        // 4:3
                        ScaleUtils.scaleRound(minVal, 4f, 3f)
                    }

                    1107 -> {
                        // 16:9
                        ScaleUtils.scaleRound(minVal, 16f, 9f)
                    }

                    1108 -> {
                        // 3:2
                        ScaleUtils.scaleRound(minVal, 3f, 2f)
                    }

                    else -> {
                        maxVal
                    }
                }
            }
            // The setup coroutine object is emitted to eventChannel from Dispatchers.Default.
            viewModelScope.launch(Dispatchers.Default) {
                eventChannel.emit(
                    DslrMediaSetupCoroutine(cameraBean, viewModel),
                )
            }
            // The palette default check runs after the shot starts.
            recordStyleDefaultReset()
        }
    }

    /**
     * Takes a plain photo: marks capturing, updates the render scale, handles front flash, emits
     * signals, sends the photo event with a shutter sound, sets the flash LUT for camera 4 and
     * resets focus.
     */
    fun capture() {
        // isCapturing stays true until StartRecordVideoAction clears it.
        isCapturing = true
        captureEnding = false
        refreshExposureLut()
        val flashMode = toCameraCode(flashState.value.flashMode)
        val isFront = cameraState.value.isFrontCamera
        // On the front camera with flash code 1002, full display is turned off and
        // CloseCameraActivityCoroutine is emitted on the main dispatcher.
        if (isFront && flashMode == 1002) {
            updateFlow(beautyPanelState) { it.disableShowFullDisplay() }
            viewModelScope.launch(Dispatchers.Main) {
                eventChannel.emit(CloseCameraActivityCoroutine(viewModel = this@DslrCameraViewModel))
            }
        }
        // EmitSignalOnceCoroutine is emitted on every capture.
        viewModelScope.launch {
            eventChannel.emit(
                EmitSignalOnceCoroutine(
                    viewModel = this@DslrCameraViewModel,
                ),
            )
        }
        sendEvent(CameraEvent4.TakePhotoEvent)
        // The shutter sound plays on every capture, regardless of the live sound preference.
        CameraSettingManager.INSTANCE.playShutterSound()
        val flashCode = cameraState.value.flashMode
        val m = renderParams
        // With any flash code but 1003, camera 4 switches to its "flash" LUT for the selected
        // style; GeneratePhotoAction puts back the "def" LUT afterwards.
        if (flashCode != 1003) {
            val id = 4
            if (selectionState.value.selectCameraId == id) {
                val bean = cameraBeans.find { it.cameraId == selectionState.value.selectCameraId }
                if (bean != null) {
                    m.lutPath = bean.getLutPath("flash", selectionState.value.selectStyleId)
                }
            }
        }
        // The render model goes out after the photo event.
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(m))
        sendEvent(CameraEvent4.ResetCameraFocusEvent)
        // The palette default check runs for each capture.
        recordStyleDefaultReset()
    }

    /**
     * False while a video records in video mode or while full display is shown.
     */
    fun canSwitchMode(): Boolean {
        val stateVal = beautyPanelState.value
        return !(stateVal.isRecording && stateVal.cameraShootMode == 1) &&
                !beautyPanelState.value.showFullDisplay
    }

    /**
     * True when a preset other than "NONEaa" is selected or any beauty value is stored, even a
     * value of 0.
     */
    fun isBeautyActive(): Boolean {
        val presetId = filterState.value.presetId
        val presets = DslrBeautyPresets.softGlowItems
        return presetId != "NONEaa" ||
                !filterState.value.customArgs.isEmpty()
    }

    /**
     * Returns false as soon as one supported size is the 1080p type for the current ratio; ratios
     * outside 1101 to 1108 and an empty list give true.
     */
    fun noSize1080pForRatio(): Boolean {
        for (item in supportedSizes) {
            when (ratioState.value.ratioType) {
                // Example: ratio 1106 with SIZE_1080P_4_3 in the list returns false.
                1101 -> if (item.sizeType == SizePreset.SIZE_1080P_3_4) return false

                1102 -> if (item.sizeType == SizePreset.SIZE_1080P) return false

                1103 -> if (item.sizeType == SizePreset.SIZE_1080P_1_1) return false

                1104 -> if (item.sizeType == SizePreset.SIZE_1080P_2_3) return false

                1105 -> if (item.sizeType == SizePreset.SIZE_1080P_235) return false

                1106 -> if (item.sizeType == SizePreset.SIZE_1080P_4_3) return false

                1107 -> if (item.sizeType == SizePreset.SIZE_1080P_16_9) return false

                1108 -> if (item.sizeType == SizePreset.SIZE_1080P_3_2) return false
            }
        }
        return true
    }

    /**
     * The same check for the 2K types.
     */
    fun noSize2kForRatio(): Boolean {
        for (item in supportedSizes) {
            when (ratioState.value.ratioType) {
                1101 -> if (item.sizeType == SizePreset.SIZE_2K_3_4) return false

                1102 -> if (item.sizeType == SizePreset.SIZE_2K) return false

                1103 -> if (item.sizeType == SizePreset.SIZE_2K_1_1) return false

                1104 -> if (item.sizeType == SizePreset.SIZE_2K_2_3) return false

                1105 -> if (item.sizeType == SizePreset.SIZE_2K_235) return false

                1106 -> if (item.sizeType == SizePreset.SIZE_2K_4_3) return false

                1107 -> if (item.sizeType == SizePreset.SIZE_2K_16_9) return false

                1108 -> if (item.sizeType == SizePreset.SIZE_2K_3_2) return false
            }
        }
        return true
    }

    /**
     * The same check for the 4K types.
     */
    fun noSize4kForRatio(): Boolean {
        for (item in supportedSizes) {
            when (ratioState.value.ratioType) {
                1101 -> if (item.sizeType == SizePreset.SIZE_4K_3_4) return false

                1102 -> if (item.sizeType == SizePreset.SIZE_4K) return false

                1103 -> if (item.sizeType == SizePreset.SIZE_4K_1_1) return false

                1104 -> if (item.sizeType == SizePreset.SIZE_4K_2_3) return false

                1105 -> if (item.sizeType == SizePreset.SIZE_4K_235) return false

                1106 -> if (item.sizeType == SizePreset.SIZE_4K_4_3) return false

                1107 -> if (item.sizeType == SizePreset.SIZE_4K_16_9) return false

                1108 -> if (item.sizeType == SizePreset.SIZE_4K_3_2) return false
            }
        }
        return true
    }

    /**
     * The bottom bar's mode tabs: SwitchToPhotoAction toggles between photo and video (video while
     * isFaceMode), so it runs only when the asked mode differs. The view model has no portrait
     * capture mode, so PORTRAIT leaves the mode as it is.
     */
    fun switchMode(mode: Mode) {
        if (mode != Mode.PORTRAIT && (mode == Mode.VIDEO) != isFaceMode()) handleAction(AlbumAction.SwitchToPhotoAction)
    }

    /**
     * Video mode is shoot mode 1 in the bottom menu state.
     */
    fun isFaceMode(): Boolean {
        return beautyPanelState.value.cameraShootMode == 1
    }

    /**
     * Runs when camera data is ready: chooses render paths for ISO and white balance, applies
     * exposure, marks the view prepared, sets zoom bounds and grid, and applies each pending
     * request.
     */
    override fun applySettings(action: CameraAction4.CameraDataReadyAction) {
        val needIso = supportManualAE
        val m = renderParams

        // The render ISO effect is used only without manual AE.
        m.useIsoRender = !needIso
        // Render white balance is used when manual AWB is unsupported or the setting does not use
        // system AWB.
        m.useWhiteBalanceRender =
            !supportManualAWBMode || !CameraSettingManager.INSTANCE.settingModel.isUseSystemAwb

        if (!exposureUpdatePending) {
            val exposure = m.exposureTime
            m.exposureTime = exposure
            exposureUpdatePending = false
            // With manual AE, ISO and shutter intensities go to the camera and the exposure LUT is
            // cleared.
            if (needIso) {
                val iso = m.iso
                sendEvent(CameraEvent4.UpdateCameraIsoIntensityEvent(iso))
                sendEvent(CameraEvent4.UpdateCameraSsIntensityEvent(exposure))
                val params = m.exposureTimeLutParams
                params.lutPath = null
                params.intensity = 0f
            } else {
                // Otherwise a LUT simulates exposure: (e - 0.5) × 2 picks the negative or positive
                // file and its absolute value is the intensity. Example: 0.2 gives -0.6, so the
                // negative file at 0.6; 0.5 gives the positive file at 0.
                val modExp = (exposure - 0.5f) * 2
                val path = CameraResPaths.exposureTimePath +
                        if (modExp < 0f) "exposure_time_negtive.jpg" else "exposure_time_positive.jpg"
                val params = m.exposureTimeLutParams
                params.lutPath = path
                params.intensity = abs(modExp)
            }
            // The render model is sent before the flash reset.
            sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(m))
            // The flash mode is reset to 0 and code 1003 is sent only when camera permission is held.
            if (cameraState.value.haveCameraPermission) {
                updateFlow(flashState, ResetFlashState)
                sendEvent(
                    CameraEvent4.SwitchFlashModeEvent(1003)
                )
            }
        } else {
            resetAdjustments()
        }

        // The white balance intensity is passed as the colour temperature argument.
        val temp = m.whiteBalanceModel.intensity
        applyWhiteBalanceTemperature(temp)
        // The view is marked prepared here, so the pending checks below see it as prepared.
        updateFlow(cameraState) { it.copy(cameraViewPrepared = true) }
        updateFlow(cameraState) {
            it.copy(
                zoomMax = maxZoomValue,
                zoomMin = minZoomValue,
            )
        }
        val mode = exposureState2.value.gridSelectMode
        sendEvent(CameraEvent4.ChangeGridModeEvent(mode))
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(m))
        // The deferred requests below are each applied once and then cleared.
        if (aeLocked) {
            val manualMode = topLiveState.value.liveMode
            if (manualMode == 0 && cameraState.value.cameraViewPrepared) {
                aeLocked = false
                openLiveModeOrNot()
            }
        }
        // Switches camera side only when it differs from the wanted side.
        lensCorrection?.let {
            if (cameraState.value.cameraViewPrepared) {
                if (cameraState.value.isFrontCamera != it) {
                    refreshBeautyState()
                }
                lensCorrection = null
            }
        }
        // The parked flash mode is sent as its camera code.
        minIso?.let {
            if (cameraState.value.cameraViewPrepared) {
                when (it) {
                    0 -> {
                        cameraState.updateFlow(SetFlashModeUpdate(1003))
                        sendEvent(
                            CameraEvent4.SwitchFlashModeEvent(1003),
                        )
                    }

                    1, 2, 3, 4, 6, 7, -> {
                        cameraState.updateFlow(SetFlashModeUpdate(1002))
                        sendEvent(
                            CameraEvent4.SwitchFlashModeEvent(1002),
                        )
                    }

                    5 -> {
                        cameraState.updateFlow(SetFlashModeUpdate(1001))
                        sendEvent(
                            CameraEvent4.SwitchFlashModeEvent(1001),
                        )
                    }
                }
                minIso = null
            }
        }
        // Toggles the grid once the view is ready.
        pendingFlashMode?.let {
            if (cameraState.value.cameraViewPrepared) {
                pendingFlashMode = null
                handleAction(CameraModeAction.ClickSettingsAction)
            }
        }
        // The parked zoom goes through the same path as a zoom intent and is also sent to the
        // camera.
        pendingExposure?.let {
            if (cameraState.value.cameraViewPrepared) {
                handleEvent(CameraIntent.UpdateZoomValue(it))
                sendEvent(CameraEvent4.UpdateCameraZoomIntensityEvent(it))
                pendingExposure = null
            }
        }
    }

    val _actionFlow2 = MutableSharedFlow<Any>()

    /**
     * Handles back, album, shutter, photo/video switching, camera panel, front/back, camera type,
     * album and VIP icon actions.
     */
    fun handleAction(action: AlbumAction) {
        when (action) {
        // Back closes the topmost layer in order: VIP preview, image preview, intro list, new-user
        // dialog; only when none applies does the page close.
        AlbumAction.BackPressedAction -> {
            // The VIP state must be a CameraVipResourcePreviewState here; the cast is unchecked
            // against other types.
            if ((vipState.value as CameraVipResourcePreviewState).show) {
                postBusEvent(PageEvent.ClosePanelEvent)
                return
            }
            if (histogramState.value.show) {
                updateFlow(histogramState) { it.copy(show = false) }
                return
            }
            // Closing the intro list offers the free try for the camera on the current page.
            if (cameraListFlow.value.show) {
                updateFlow(cameraListFlow) { it.copy(show = false) }
                val value = cameraListFlow.value
                // The bean comes from the list's current page position.
                val bean = (value.dataList[value.pagePosition])
                if (!hasBurstFrames() && DslrFreeTryManager.isFreeTryAvailable(bean)) {
                    dslrCameraHalfVipDialogState.updateEvent { copy(bean = bean, show = true) }
                    DslrFreeTryManager.grantFreeTry(bean)
                }
                return
            }
            // The dialog shows only for new users who have not seen it and whose start page mode
            // is not 1.
            val dialog = NewUserBenefitManager.isNewUser() &&
                    !SpHelper.spStore.getBoolean("SP_KEY_NEW_USER_CAMERA_BACK_DIALOG_SHOWED", false) &&
                    KeyValueStore.getInstance().getSharedPreferences("SP_NAME_START_PAGE")
                        .getInt("SP_KEY_START_PAGE_MODE", 0) != 1
            if (dialog) {
                updateFlow(newUserDialogFlow) { it.copy(show = true) }
                return
            } else {
                // Leaving without a shot logs the exit event.
                if (!captured) {
                    Analytics.logEvent("相机_微单模式_未拍摄退出")
                }
                // With a parent page the base page is finished; otherwise the home page opens.
                PageNavigator.Holder.instance.run {
                    if (parentPage != null) {
                        findPage(BasePageContext::class.java)?.finish()
                    } else {
                        openPage(NewHomePageContext(this), true)
                    }
                }
            }
        }
        is AlbumAction.JumpToAlbumPageAction -> {
            // A second open while one is running is ignored.
            if (albumOpening) return
            ImageSizes.reportCameraEntry()
            if (!beautyPanelState.value.showAlbumLoading) {
                PageNavigator.Holder.instance.run {
                    CameraAlbumPageContext(this).apply {
                        // The album scrolls to the top only when asked and the save path setting
                        // is not 2.
                        if (action.showFirstMediaBean && MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH").getInt("SP_KEY_SAVE_PATH", 0) != 2) {
                            needsScrollReset = true
                        }
                    }.showThisPage()
                }
                ImageSizes.reportCameraEntry()
            }
        }

        AlbumAction.CloseAlbumAction -> {
            startVideoRecording()
        }

        // A free try offer takes the tap; otherwise a live session shoots through takePhoto and
        // plain photo mode through takePhoto2.
        AlbumAction.ShutterAction -> {
            cameraBeans.find { it.cameraId == selectionState.value.selectCameraId }.run {
                if (this != null && !hasBurstFrames() && DslrFreeTryManager.isFreeTryAvailable(this)) {
                    dslrCameraHalfVipDialogState.updateEvent { copy(bean = this@run, show = true) }
                    DslrFreeTryManager.grantFreeTry(this)
                    return
                }
                if (hasActiveSession()) {
                    takePhoto()
                } else {
                    takePhoto2()
                }
            }

        }

        // Ignored while recording. In video mode it returns to photo; in photo mode it enters
        // video through refreshCameraState.
        AlbumAction.SwitchToPhotoAction -> {
            if(beautyPanelState.value.isRecording){
                return
            }
            if(isFaceMode()){
                setAspectMode(null)
                updateFlow(beautyPanelState) { it.copy(showAlbumLoading = false) }
                var flashMode = cameraState.value.flashMode
                val isFrontCamera = cameraState.value.isFrontCamera

                val renderModel = renderParams
                // The front camera turns the flash off when returning to photo.
                if (isFrontCamera) {
                    updateFlow(flashState) { it.copy(show = false) }
                    renderModel.cameraFlashModel.copyValueFrom(getDefaultFlashModel())
                    flashMode = 1003
                }

                val presetId = filterState.value.presetId
                val softGlowItems = DslrBeautyPresets.softGlowItems
                //如果特效不为空
                if (presetId != "NONEaa" || !filterState.value.customArgs.isEmpty()) {
                    // With any beauty active, the photo beauty cached by refreshCameraState is
                    // restored into the beauty state and render model, unless the cache is
                    // "NONEaa" with no values, in which case the current values stay.
                    val map = LinkedHashMap<Int, Float>()
                    val isNoneFilter = currentFilterId == "NONEaa"
                    if (isNoneFilter && cachedFilterMap.isEmpty()) {
                        map.putAll(
                            filterState.value.customArgs
                        )
                    } else {
                        map.putAll(cachedFilterMap)
                        updateFlow(filterState) { it.copy(customArgs = map) }
                    }
                    renderModel.beautyCustomArgs.clear()
                    renderModel.beautyCustomArgs.putAll(map)
                }
                // The flash code is written to the shared state before the ratio and size events.
                cameraState.updateFlow { it.copy(flashMode = flashMode) }
                val imageRatio =
                    cameraState.value.imageRatio

                ratioState.updateState { copy(ratioType = imageRatio) }

                selectedSize?.let {
                    val size = it.size
                    val event = CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent(0, size, imageRatio, flashMode)
                    sendEvent(event)
                }
                val haveCameraPermission = cameraState.value.haveCameraPermission
                val isFrontCameraNow = cameraState.value.isFrontCamera

                // The rebuild flag is the live session state.
                val event = CameraEvent4.RebuildCameraViewByRatioEvent(
                    hasActiveSession(),
                    flashMode,
                    imageRatio,
                    haveCameraPermission,
                    isFrontCameraNow
                )
                sendEvent(event)
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderModel))
                // Back to photo: the shared state and the bottom menu, which isFaceMode reads.
                updateSharedState { copy(shootMode = 0) }
                // The bottom menu update switches isFaceMode back to photo.
                beautyPanelState.updateState(CameraLensResetUpdater)
                ToastUtils.show(R.string.keyframe_apply_to_photo)
                SurfaceRenderer.logMessage("照片", "name",
                    "相机_微单模式_格式切换_", "照片", "action")
            }else{
                // Entering video goes through refreshCameraState, then a toast and a log.
                refreshCameraState()
                ToastUtils.show(R.string.keyframe_apply_to_video)
                val logKey = "相机_微单模式_格式切换_" + "视频"

                Analytics.logEvent(logKey)
            }
        }
        // The first panel opening also shows the first-open guide and turns its preference off.
        AlbumAction.OpenCameraPanelAction -> {
            updateFlow(selectionState) { it.copy(show = true) }
            if (SpHelper.spStore.getBoolean("SP_KEY_DSLR_FIRST_OPEN_CAMERA_PANEL", true)) {
                updateFlow(firstOpenFlow) { it.copy(show = true) }
                SpHelper.putValue(false, "SP_KEY_DSLR_FIRST_OPEN_CAMERA_PANEL")
            }
            Analytics.logEvent("相机_微单模式_相机板块_点击")
        }
        AlbumAction.CloseCameraPanelAction -> {
            updateFlow(selectionState) { it.copy(show = false) }
        }
        // Only the shared state's isFrontCamera flips; no camera event is sent here.
        AlbumAction.ToggleCameraAction -> {
            updateFlow(cameraState) { it.copy(isFrontCamera = !it.isFrontCamera) }
        }
        // The camera type event is emitted from a coroutine, with the exit event logged first when
        // no photo was taken.
        AlbumAction.SwitchToSimpleCameraAction -> {
            viewModelScope.launch {
                if (!captured) {
                    Analytics.logEvent("相机_微单模式_未拍摄退出")
                }
                activityEvents.emit(CameraControlEvent.ChangeCameraTypeEvent(2, 4))
            }
        }

        AlbumAction.EnterBeautyCameraAction -> {
            Analytics.logEvent("相机底部分类_美颜相机_进入")
            viewModelScope.launch {
                activityEvents.emit(CameraControlEvent.ChangeCameraTypeEvent(3, 4))
            }
        }
            // Uses the photo view model's last photo state as the type; nothing happens without an
            // activity.
            AlbumAction.ChangeToLastCameraTypeAction -> {
                activityRef.get().let { activity ->
                    if (activity != null) {
                        viewModelScope.launch {
                            if (!captured) {
                                Analytics.logEvent("相机_微单模式_未拍摄退出")
                            }
                            activityEvents.emit(CameraControlEvent.ChangeCameraTypeEvent(activity.photoViewModel.commonState.value.lastPhotoState, 4))
                        }
                    }
                }
            }
            // Sends the photo event and then the view reset event.
            AlbumAction.OpenAlbumAction -> {
                sendEvent(CameraEvent4.TakePhotoEvent)
                sendEvent(CameraEvent4.ResetCameraViewEvent)
            }
            // Opens the purchase page with the VIP icon entry info.
            AlbumAction.VipIconClickAction -> {
                val set = HashSet<String>()
                set.add("ENTER_INFO_相机_微单模式_VIP_ICON")
                handleEvent(CameraIntent.JumpToPurchasePage(set))
            }
            else -> {}
    }
    }

    /**
     * Replaces the shared state with a fresh default state.
     */
    override fun resetSettings() {
        updateFlow(cameraState) { DslrSharedViewState() }
    }

    /**
     * Handles the beauty panel: param and preset clicks, reset, slider, categories, preset list,
     * save input, removal, and panel open and close.
     */
    fun handleAction(action: BeautyAction) {
        when (action) {
            is BeautyAction.OnUserClickBeautyParams -> {
                // Type 0 selects a single beauty param; type 1 applies a preset.
                when (action.state.type) {
                    // Selecting a param only updates the beauty state; the render model is not
                    // changed.
                    0 -> {
                        val model = action.state.model
                        filterState.setState { ModelUpdate(model) }
                    }

                    // A built-in preset applies its intensity table; a personal preset applies its
                    // stored map and moves to the front of the saved list.
                    1 -> {
                        val model = action.state.model
                        val map = HashMap<Int, Float>()
                        if (model != null) {
                            val tracker = CameraModeTracker
                            // paramId 4, 2, 3 and 1 pick the tables; any other id applies an empty
                            // map, which clears the render beauty.
                            when (model.paramId) {
                                4 -> {
                                    tracker.trackBeautyPresetSelect("精致")
                                    map.putAll(DslrBeautyPresets.jingZhiIntensities)
                                }

                                2 -> {
                                    tracker.trackBeautyPresetSelect("柔和")
                                    map.putAll(DslrBeautyPresets.softIntensities)
                                }

                                3 -> {
                                    tracker.trackBeautyPresetSelect("立体")
                                    map.putAll(DslrBeautyPresets.sculptIntensities)
                                }

                                1 -> {
                                    tracker.trackBeautyPresetSelect("自然")
                                    map.putAll(DslrBeautyPresets.natureIntensities)
                                }
                            }
                            filterState.setState { ApplyBeautyModel(model, map) }
                        } else {
                            action.state.presetBean?.let { bean ->
                                // Clicking the already selected preset deselects it.
                                if (bean.id == filterState.value.presetId) {
                                    // Clicking the selected personal preset resets the beauty
                                    // state and puts that bean into the name input state,
                                    // returning before the render model changes.
                                    filterState.setState { ResetPanelStateUpdate }
                                    captureState.setState { PresetBeanUpdate(bean) }
                                    return
                                }
                                map.putAll(bean.map)
                                // Move the chosen preset to the front of the saved list.
                                val presetConfig = DslrBeautyPresetConfig
                                val presets = presetConfig.dataList
                                if (presets != null) {
                                    val index = presets.indexOfFirst { preset -> preset.id == bean.id }
                                    if (index != -1) {
                                        // Example: [A, B, C] with C clicked becomes [C, A, B] and
                                        // is saved.
                                        presets.add(0, presets.removeAt(index))
                                        DslrBeautyPresetConfig.saveData(presets)
                                    }
                                }
                                filterState.setState { BeautyMapUpdate(bean, map) }
                                Analytics.logEvent(
                                    "相机_微单模式_美颜_预设_选中_个人预设"
                                )
                            }
                        }
                        // The render model's beauty args are replaced by the map, empty when
                        // neither a model nor a preset bean was given.
                        renderParams.beautyCustomArgs.clear()
                        renderParams.beautyCustomArgs.putAll(map)
                        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
                    }
                }
            }

            // Resets the beauty state and also marks camera permission as held.
            BeautyAction.ResetBeautyAction -> {
                filterState.setState { ResetStateUpdate }
                onCameraPermissionResult(true)
            }

            is BeautyAction.OnUserScrollOPBar -> {
                // The slider writes to the selected param id in a copy of the current values.
                val paramId = filterState.value.paramId
                val customArgs: MutableMap<Int, Float> = filterState.value.customArgs.toMutableMap()
                // The copy is written to both the beauty state and the render model.
                customArgs[paramId] = action.renderValue
                filterState.setState { BeautyMapReplaceUpdate(customArgs) }
                renderParams.beautyCustomArgs.clear()
                renderParams.beautyCustomArgs.putAll(customArgs)
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
            }

            is BeautyAction.OnUserClickToCategory -> {
                filterState.setState { BeautySelectUpdate(action) }
            }

            is BeautyAction.OnUserScrollToCategory -> {
                // The list refresh is emitted before the state update.
                viewModelScope.launch { eventFlow.emit(DslrCameraEvent.RefreshParamsRV(action.categoryId)) }
                filterState.setState { BeautyItemUpdate(action) }
            }

            is BeautyAction.ShowPresetListAction -> {
                filterState.setState { ShowFlagState }
            }

            is BeautyAction.ApplyBeautyAction -> {
                // Opens the name input and clears a beauty panel flag.
                captureState.setState { ShowPresetNameInput }
                filterState.setState { ClearFlag3 }
                Analytics.logEvent("相机_微单模式_美颜_预设_点击创建")
            }

            is BeautyAction.OnUserRemovePreset -> {
                // The preset to delete is kept until confirm or cancel.
                selectedPresetBean = action.preset
                beautyPresetDeleteState.setState { PanelUpdateTrueLambda }
            }

            // Opening clears every beauty value in the render model and the state.
            BeautyAction.OpenBeautyPanelAction -> {
                val map = hashMapOf<Int, Float>()
                renderParams.beautyCustomArgs.clear()
                filterState.setState { ApplyBeautyMap(map) }
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
            }

            // Closing selects the NONE entry through the click path.
            BeautyAction.CloseBeautyPanelAction -> {
                handleAction(BeautyAction.OnUserClickBeautyParams(DslrBeautyPresets.noneEntry))
            }
        }
    }

    /** The current camera's free tries left, as the shared camera state keeps them. */
    override fun getFreeCount(): Int = cameraState.value.freeTryCounts
}
