/*
 * Holds the shared state and event plumbing of the camera page, for abstract subclasses that
 * supply the capture, timer and settings behaviour. Actions from the page enter through dispatch,
 * which routes each one by type to a handler. Handlers change MutableStateFlow view states through
 * the compare-and-set updateState helper, or send one-shot commands through channels and shared
 * flows in viewModelScope. syncStateFromConfig and syncFeatureFlags decide which promotion popups,
 * tips and banners show, using the entitlement and promotion configs and the is...FeatureOn flags
 * that those two methods and the popup close actions set. The orientation listener and the pay
 * registration start in init and stop in onCleared.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Range
import android.util.Size
import android.view.OrientationEventListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.SizeTypeSize
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaultConfigs
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotion
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import app.base.PageNavigator
import app.events.PayManager
import analytics2.Analytics
import app.util3.PermissionRequester
import app.toast.ToastUtils
import app.entitlement.PayRecordManager
import app.location.LocationHelper
import app.settings.LocationSettings
import app.config.coupon.CouponManager
import device.DeviceCapability
import purchase2.PurchaseHandler
import tracking.HolidayPopupTracker
import tracking.PageInfo
import quality.VideoQuality
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

/**
 * Abstract base ViewModel for the camera page (MVI).
 */
abstract class CameraViewModel : ViewModel() {

    // ==================== Permission Helper ====================

    var permissionHelper: PermissionRequester? = null

    /**
     * Shows the system audio prompt through PermissionRequester, sharing permissionHelper with the
     * camera request. The permission is checked, and the host activity read, before the counter is
     * touched.
     */
    fun requestAudioPermission() {
        val audioReady = hasAudioPermission()
        val hostActivity = activityRef.get()

        // Ask at most twice
        val requestCount = SpHelper.spStore.getInt("REQUEST_AUDIO_PERMISSION_TIME", 0)
        // The stored count caps how many calls get past this point. A stored 0 becomes 1 and the
        // call goes on, 1 becomes 2 and it goes on again, and 2 returns here. A call that passes
        // also raises the count when audio is already granted.
        if (requestCount > 1) return
        SpHelper.putValue(requestCount + 1, "REQUEST_AUDIO_PERMISSION_TIME")

        // When audio is already held, the call ends after raising the count, and
        // onPermissionGranted is not called from here.
        if (!audioReady) {
            if (permissionHelper == null) {
                permissionHelper = PermissionRequester()
            }
            // The helper is created lazily and kept. onRequestPermissionsResult forwards the
            // system result to this same instance, so the callback below gets the outcome.
            permissionHelper?.requestPermissions(hostActivity, object : PermissionRequester.Callback {
                override fun onAllGranted() {
                    onPermissionGranted()
                }

                override fun onRequesting() {
                    updateState(permissionState) { it.copy(show = true) }
                }

                // onPermissionGranted runs only when RECORD_AUDIO is in the granted list. The
                // overlay that onRequesting showed is hidden afterwards whatever the result.
                override fun onPermissionsResult(grantedList: ArrayList<Any?>, deniedList: ArrayList<Any?>, isAllGranted: Boolean) {
                    if (grantedList.contains(Manifest.permission.RECORD_AUDIO)) {
                        onPermissionGranted()
                    }
                    updateState(permissionState) { it.copy(show = false) }
                }
            }, Manifest.permission.RECORD_AUDIO)
        }
    }

    // ==================== Fields ====================

    open var isCapturing = false
    /**
     * When true, ClickRatioAction is ignored, so the ratio panel cannot open.
     */
    var isPageLocked = false
    var currentMedia: CameraMediaBean? = null
    var selectedSize: SizeTypeSize? = null
    var isVideoMode = false
    /**
     * exposureRange and isoRange stay null until handleAction stores them from
     * CameraDataReadyAction, so readers must handle null before the camera reports its
     * capabilities.
     */
    var exposureRange: Range<Long>? = null
    var isoRange: Range<Int>? = null
    var supportManualAE: Boolean = false
    var supportManualAWBMode: Boolean = false
    /**
     * One-shot flag read by resetPendingFlag, which clears it the first time it finds it set.
     */
    var isPendingFocusReset = false
    var eventJob: Job? = null
    var deviceOrientation = 0

    /**
     * Each flag records whether a promotion entry was shown the last time its config was checked:
     * isSmartFeatureOn for the Christmas tip, isSmartFeatureTwoOn for the New Year tip,
     * isAudioFeatureOn for the Spring Festival tip, isWatermarkFeatureOn for promotionState,
     * isHdrFeatureOn for the New Year promo banner, and isDewatermarkFeatureOn for the Spring
     * Festival promo banner. syncFeatureFlags shows those states again from these flags without
     * asking the configs whether to show an entry.
     */
    var isSmartFeatureOn = false
    var isSmartFeatureTwoOn = false
    var isAudioFeatureOn = false
    var isWatermarkFeatureOn = false
    var isHdrFeatureOn = false
    var isDewatermarkFeatureOn = false

    // ==================== Events ====================

    val pendingEvents = Channel<CameraEvent4>()
    /**
     * A rendezvous channel: each send waits until a collector takes the event, and receiveAsFlow
     * gives each event to one collector only, so two collectors would split the events between
     * them.
     */
    val pendingEventFlow: Flow<CameraEvent4> = pendingEvents.receiveAsFlow()

    val messageChannel = Channel<Any?>()
    val messageFlow: Flow<Any?> = messageChannel.receiveAsFlow()

    /**
     * Launches the send in viewModelScope so that callers never suspend. A send that no collector
     * takes waits in its coroutine until the scope is cancelled when the ViewModel is cleared.
     */
    fun <T> sendToChannel(flow: Channel<T>, value: T) {
        viewModelScope.launch {
            flow.send(value)
        }
    }

    /**
     * emit suspends only while a buffer is full. With no subscribers, a shared flow with no replay
     * drops the value at once.
     */
    fun <T> emitToFlow(flow: MutableSharedFlow<T>, value: T) {
        viewModelScope.launch {
            flow.emit(value)
        }
    }

    /** Emits the value on the flow, as emitToFlow does. */
    fun <T> emitEvent(flow: MutableSharedFlow<T>, value: T) = emitToFlow(flow, value)

    /** Hands the camera area a command through pendingEvents. */
    fun sendCommand(command: CameraCommand) = sendEvent(command)

    /** Filter-panel list events (LUT import results); the overlay's preset panel collects them. */
    val mviEvents = Channel<CameraMviEvent>()
    /**
     * Rendezvous like pendingEvents: postEvent's coroutine waits until the collector on this flow
     * takes the event.
     */
    val events: Flow<CameraMviEvent> = mviEvents.receiveAsFlow()

    fun postEvent(event: CameraMviEvent) = sendToChannel(mviEvents, event)

    /** Hands a camera event to the page through pendingEvents. */
    fun sendEvent(event: CameraEvent4) = sendToChannel(pendingEvents, event)

    /**
     * The sendEvent and sendEffect overloads choose between sendToChannel and emitToFlow by the
     * static type of the target, Channel or MutableSharedFlow, so one name works for both kinds of
     * stream.
     */
    fun <T> sendEvent(flow: Channel<T>, value: T) = sendToChannel(flow, value)

    /**
     * A render action from the camera page reaches the camera view as the event that carries the
     * same data (parameters, zoom). The start actions have no handler in this code.
     */
    fun sendRenderAction(action: CameraRenderAction) {
        when (action) {
            is CameraRenderAction.UpdateParamsAction -> sendEvent(CameraEvent4.CameraRenderModelUpdateEvent(action.params))
            is CameraRenderAction.SetZoomAction -> sendEvent(CameraEvent4.UpdateCameraZoomIntensityEvent(action.zoom))
            else -> {}
        }
    }

    fun <T> sendEvent(flow: MutableSharedFlow<T>, value: T) = emitToFlow(flow, value)

    fun <T> sendEffect(flow: Channel<T>, value: T) = sendToChannel(flow, value)

    fun <T> sendEffect(flow: MutableSharedFlow<T>, value: T) = emitToFlow(flow, value)

    fun <S : Any> updateFlow(stateFlow: MutableStateFlow<S>, copy: (S) -> S) = updateState(stateFlow, copy)

    /**
     * The JVM name is needed because this member extension and the two-argument updateFlow above
     * both compile to updateFlow(MutableStateFlow, Function1).
     */
    @JvmName("updateFlowOn")
    fun <S : Any> MutableStateFlow<S>.updateFlow(copy: (S) -> S) = updateState(this, copy)

    /** The block runs on the current state and returns the new one. */
    fun <S : Any> MutableStateFlow<S>.updateFlowState(copy: S.() -> S) = updateState(this) { it.copy() }

    /**
     * Same as updateFlowState: the block runs with the current state as its receiver, through the
     * compare-and-set loop in updateState.
     */
    fun <S : Any> MutableStateFlow<S>.updateEvent(copy: S.() -> S) = updateState(this) { it.copy() }

    @JvmName("updateStateOn")
    fun <S : Any> MutableStateFlow<S>.updateState(copy: S.() -> S) = updateState(this) { it.copy() }

    /** The block names the reducer to apply. */
    fun <S : Any> MutableStateFlow<S>.setState(reducer: () -> (S) -> S) = updateState(this, reducer())

    // ==================== State Flows ====================

    val ratioState = MutableStateFlow(CameraTopRatioViewState())
    /**
     * Shown by ClickRatioAction when isTimerReady returns false.
     */
    val ratioStateFlow: StateFlow<CameraTopRatioViewState> = ratioState

    val topLiveState = MutableStateFlow(CameraTopLiveViewState())

    // --- Timer state ---
    val timerState = MutableStateFlow(CameraTopTimerState(false, 0))
    val timerStateFlow: StateFlow<CameraTopTimerState> = timerState

    val torchState = MutableStateFlow(CameraFlashOverlayViewState(false))
    val torchStateFlow: StateFlow<CameraFlashOverlayViewState> = torchState

    val errorOverlayState = MutableStateFlow(CameraErrorOverlayViewState())
    /**
     * Read-only view of errorOverlayState. SetValueAction sets its textResId, and
     * UpdateIntroduceViewPositionAction sets it back to 0.
     */
    val exposureStateFlow: StateFlow<CameraErrorOverlayViewState> = errorOverlayState

    val dialogState = MutableStateFlow(CameraVipRemainTimeTipsViewState(false, false))
    val dialogStateFlow: StateFlow<CameraVipRemainTimeTipsViewState> = dialogState

    /** Whether the start-page prompt shows; nothing in the tree sets it, so it stays hidden. */
    val startPageVisibility = MutableStateFlow(false)

    val flashAdjustState = MutableStateFlow(CameraFlashAdjustViewState())
    val flashAdjustStateFlow: StateFlow<CameraFlashAdjustViewState> = flashAdjustState

    val recordAudioState = MutableStateFlow(CameraLoadingViewState(false))
    val recordAudioStateFlow: StateFlow<CameraLoadingViewState> = recordAudioState

    // --- VIP resource preview state ---
    val vipState = MutableStateFlow(CameraVipResourcePreviewState())
    val vipStateFlow: StateFlow<CameraVipResourcePreviewState> = vipState

    val elapsedTimeState = MutableStateFlow(0L)
    val elapsedTimeStateFlow: StateFlow<Long> = elapsedTimeState

    val gridState = MutableStateFlow(ShootModeOverlayViewState())
    val gridStateFlow: StateFlow<ShootModeOverlayViewState> = gridState

    // --- Common confirm dialog state ---
    val zoomLevelState = MutableStateFlow(CommonConfirmDialogViewState())
    /**
     * Holds the common confirm dialog. The base onFlashModeChanged and onFocusModeChanged hide it
     * only for function type 1.
     */
    val zoomLevelStateFlow: StateFlow<CommonConfirmDialogViewState> = zoomLevelState

    val galleryState = MutableStateFlow(CameraPanelEvent())
    val galleryStateFlow: StateFlow<CameraPanelEvent> = galleryState

    val panelEventState = MutableStateFlow(CameraPanelEvent())
    /**
     * menuStateFlow exposes panelEventState, and panelEventFlow below exposes
     * beautyIntroduceState, so each public name should be matched to its backing state by the
     * assignment, not by the name.
     */
    val menuStateFlow: StateFlow<CameraPanelEvent> = panelEventState

    val beautyIntroduceState = MutableStateFlow(CameraBeautyIntroduceViewState())
    val panelEventFlow: StateFlow<CameraBeautyIntroduceViewState> = beautyIntroduceState

    val liveModeTipsState = MutableStateFlow(CameraLiveModeTipsViewState())
    val tipStateFlow: StateFlow<CameraLiveModeTipsViewState> = liveModeTipsState

    val recentMediaState = MutableStateFlow(CameraFocusExposureState())
    /**
     * Holds a CameraFocusExposureState. syncStateFromConfig hides it each time it runs.
     */
    val recentMediaStateFlow: StateFlow<CameraFocusExposureState> = recentMediaState

    // --- Permission tips state ---
    val permissionState = MutableStateFlow(CameraPermissionTipsViewState())
    val permissionStateFlow: StateFlow<CameraPermissionTipsViewState> = permissionState

    val flashSupportState = MutableStateFlow(CameraEventInterceptViewState(false))
    val flashSupportStateFlow: StateFlow<CameraEventInterceptViewState> = flashSupportState

    val mediaState = MutableStateFlow(CameraAlbumPurchaseViewState())
    val mediaStateFlow: StateFlow<CameraAlbumPurchaseViewState> = mediaState

    /** The swipe-to-switch-mode guide over the preview; hidden until shown. */
    val swipeGuideState = MutableStateFlow(BaseShowViewState(false))

    // ==================== Promotion / Event Bus ====================

    val eventBus = MutableSharedFlow<PageEvent>(
        replay = 0,
        extraBufferCapacity = 10
    )
    /**
     * With replay 0, events emitted while nobody collects are lost. The 10 extra slots let tryEmit
     * in postBusEvent succeed without suspending until ten events are waiting for a slow
     * collector, and after that tryEmit returns false and the event is dropped.
     */
    val eventBusFlow: SharedFlow<PageEvent> = eventBus.asSharedFlow()

    /** Events that the camera activity handles itself: mode switches, reset, screen brightness. */
    val activityEvents = MutableSharedFlow<CameraControlEvent>(extraBufferCapacity = 10)

    val christmasPopupState = MutableStateFlow(PromotionServiceState(false, false))
    val christmasPopupFlow: StateFlow<PromotionServiceState> = christmasPopupState

    val christmasTipState = MutableStateFlow(PromotionServiceState(false, false))
    val christmasTipFlow: StateFlow<PromotionServiceState> = christmasTipState

    val springPopupState = MutableStateFlow(PromotionServiceState(false, false))
    val springPopupFlow: StateFlow<PromotionServiceState> = springPopupState

    val springFestivalState = MutableStateFlow(PromotionServiceState(false, false))
    val springFestivalFlow: StateFlow<PromotionServiceState> = springFestivalState

    val newYearPopupState = MutableStateFlow(PromotionServiceState(false, false))
    val newYearPopupFlow: StateFlow<PromotionServiceState> = newYearPopupState

    val newYearTipState = MutableStateFlow(PromotionServiceState(false, false))
    val newYearTipFlow: StateFlow<PromotionServiceState> = newYearTipState

    val purchaseServiceState = MutableStateFlow(PromotionServiceState(false, false))
    val purchaseServiceFlow: StateFlow<PromotionServiceState> = purchaseServiceState

    val newYearPromoState = MutableStateFlow(PromotionServiceState(false, false))
    val newYearPromoFlow: StateFlow<PromotionServiceState> = newYearPromoState

    val newYearPromoBannerState = MutableStateFlow(PromotionServiceState(false, false))
    val newYearPromoBannerFlow: StateFlow<PromotionServiceState> = newYearPromoBannerState

    val springFestivalPromoState = MutableStateFlow(PromotionServiceState(false, false))
    val springFestivalPromoFlow: StateFlow<PromotionServiceState> = springFestivalPromoState

    val springFestivalPromoBannerState = MutableStateFlow(PromotionServiceState(false, false))
    val springFestivalPromoBannerFlow: StateFlow<PromotionServiceState> = springFestivalPromoBannerState

    val promotionState = MutableStateFlow(PromotionServiceState(false, false))
    val promotionFlow: StateFlow<PromotionServiceState> = promotionState

    // --- Login state ---
    val cancelLoginState = MutableStateFlow(BaseShowViewState(false))
    val cancelLoginFlow: StateFlow<BaseShowViewState> = cancelLoginState

    // --- Bottom menu state A ---
    val bottomMenuStateA = MutableStateFlow(BaseShowViewState(false))
    val bottomMenuFlowA: StateFlow<BaseShowViewState> = bottomMenuStateA

    // --- Bottom menu state B ---
    val bottomMenuStateB = MutableStateFlow(BaseShowViewState(false))
    val bottomMenuFlowB: StateFlow<BaseShowViewState> = bottomMenuStateB

    // --- Bottom menu state C ---
    val bottomMenuStateC = MutableStateFlow(BaseShowViewState(false))
    val bottomMenuFlowC: StateFlow<BaseShowViewState> = bottomMenuStateC

    val sharedEvents = MutableSharedFlow<Any?>()
    /**
     * Unlike the other pairs, this exposes the mutable flow itself. With no buffer, emit suspends
     * until every current subscriber has taken the value.
     */
    val sharedEventsFlow: MutableSharedFlow<Any?> = sharedEvents

    // ==================== Flash State ====================

    open val flashState = MutableStateFlow(FlashState(0, 0, false, false))
    val loadingFlag = MutableStateFlow(false)
    val loadingFlagFlow = loadingFlag

    // --- Flash introduction overlay ---
    val flashIntroduceState = MutableStateFlow(CameraFlashIntroduceViewState(false, 0))
    val flashIntroduceFlow = flashIntroduceState

    // ==================== Camera Settings ====================

    var maxZoomValue: Float = 1f
    /**
     * maxZoomValue and minZoomValue stay 1f until CameraDataReadyAction supplies the device range.
     */
    var minZoomValue: Float = 1f

    val supportedSizes = ArrayList<SizeTypeSize>()

    var isAutoExposureEnabled: Boolean = true
    var isAutoWhiteBalance: Boolean = true
    var lutIntensity: Float = 0.5f
    /**
     * previewWidth and previewHeight start at 1 and are replaced by the preview size from
     * CameraDataReadyAction.
     */
    var previewWidth = 1
    var previewHeight = 1

    // ==================== Flash Models ====================

    private val defaultFlashModel = FlashModel(MNGlowModel(CameraDefaultConfigs.defaultGlow), FLASH_TYPE.NONE, 1)
    /**
     * Each flash model is built once per ViewModel with the default glow and one FLASH_TYPE. The
     * getters return these same instances, so a change made to one is seen by every later caller.
     */
    private val brightFlashModel = FlashModel(MNGlowModel(CameraDefaultConfigs.defaultGlow), FLASH_TYPE.BRIGHT, 1)
    private val nightFlashModel = FlashModel(MNGlowModel(CameraDefaultConfigs.defaultGlow), FLASH_TYPE.NIGHT, 1)
    private val standardFlashModel = FlashModel(MNGlowModel(CameraDefaultConfigs.defaultGlow), FLASH_TYPE.STANDARD, 1)
    private val brightDigitalFlashModel = FlashModel(MNGlowModel(CameraDefaultConfigs.defaultGlow), FLASH_TYPE.BRIGHT_DIGITAL, 1)
    private val darkDigitalFlashModel = FlashModel(MNGlowModel(CameraDefaultConfigs.defaultGlow), FLASH_TYPE.DARK_DIGITAL, 1)

    // ==================== Lifecycle / Page Access ====================

    val orientationHelper = PurchaseHandler()

    val stateMutex = Mutex()
    /**
     * Resolved once, when the ViewModel is built, from the page stack. If no camera page is found,
     * the reference holds null for the ViewModel's whole life, and every activity-based step
     * (permission prompts, purchases, popups) then gets null.
     */
    val activityRef: WeakReference<NewCameraActivity> =
        WeakReference(PageNavigator.Holder.instance.findPage(NewCameraPageContext::class.java)?.getActivity())

    /**
     * Declared after activityRef so that the activity is already resolved when the listener is
     * built. Both are initialised before the init block below runs.
     */
    val orientationListener: OrientationEventListener = object : OrientationEventListener(activityRef.get()) {
        override fun onOrientationChanged(orientation: Int) {
            // ORIENTATION_UNKNOWN is reported when the device lies flat. Skipping it keeps the
            // last real angle in deviceOrientation and sends no event to the camera.
            if (orientation == ORIENTATION_UNKNOWN) return
            deviceOrientation = orientation
            postChannelEvent(CameraEvent4.UpdateCameraOrientationEvent(orientation))
        }
    }

    /**
     * Properties are initialised in declaration order, so the listener and orientationHelper
     * already exist here. Each step is undone in onCleared, and the two must stay paired to avoid
     * a listener left running or a handler left registered.
     */
    init {
        orientationListener.enable()
        PayManager.Holder.instance.register(orientationHelper)
    }

    /**
     * Called by handleAction for DeleteRecipeAction.
     */
    abstract fun onCaptureAction(rebuildAction: CameraAction4.DeleteRecipeAction)

    abstract fun onDebugAction(debugAction: CameraAction7)

    /**
     * Called right after StopContinuousCaptureEvent is posted for PauseRecordAction.
     */
    abstract fun resetCameraState()

    /**
     * Receives true from onAllGranted and false when CAMERA is missing from the granted list in
     * requestCameraPermission.
     */
    abstract fun onCameraPermissionResult(granted: Boolean)

    /**
     * Called with the output sizes and video qualities from AfterCameraConfigInitAction.
     */
    abstract fun onPreviewSizesAvailable(sizes: List<Size>, videoQualities: List<VideoQuality>)

    /** Called when audio permission is granted. */
    open fun onPermissionGranted() {}

    /**
     * Reached from the confirm dialog's cancel button with its functionType. Subclasses that
     * override this and onFocusModeChanged should call super to keep the dialog closing for type
     * 1.
     */
    open fun onFlashModeChanged(mode: Int) {
        if (mode == 1) {
            updateState(zoomLevelState) { it.copy(show = false) }
        }
    }

    /**
     * Reached from the confirm dialog's confirm button. In the base class it does the same thing
     * as onFlashModeChanged.
     */
    open fun onFocusModeChanged(mode: Int) {
        if (mode == 1) {
            updateState(zoomLevelState) { it.copy(show = false) }
        }
    }

    // ==================== Channel Helpers ====================

    fun postBusEvent(event: PageEvent) {
        viewModelScope.launch {
            // tryEmit does not suspend, so the launch only moves the call onto viewModelScope. The
            // Boolean result is ignored, so a full buffer drops the event without notice.
            eventBus.tryEmit(event)
        }
    }

    fun postChannelEvent(event: CameraEvent4) {
        viewModelScope.launch {
            // Unlike postBusEvent, this suspends in its coroutine until the page takes the event
            // from pendingEvents.
            pendingEvents.send(event)
        }
    }

    // ==================== Abstract Methods (must be overridden) ====================

    abstract fun startTimerIfNeeded()

    /**
     * true closes the panel on ClickRatioAction, and false opens the ratio panel.
     */
    abstract fun isTimerReady(): Boolean

    /** Pass null to close the current panel. */
    abstract fun setAspectMode(mode: CameraEventKey?)

    /**
     * Called by syncStateFromConfig when a paying user still has the VIP resource preview open.
     */
    abstract fun stopTimerShooting()

    /**
     * Called after handleAction has stored the preview size, zoom, ISO, exposure and manual-mode
     * support from the same action, so overrides can read those fields.
     */
    abstract fun applySettings(data: CameraAction4.CameraDataReadyAction)

    /**
     * Called for FinishCaptureAction.
     */
    abstract fun resetSettings()

    open fun onRecordProgress(elapsedMs: Long, isTimerActive: Boolean) {}

    // ==================== MVI Handle Methods ====================

    /**
     * Hands an action to the handler of its kind. An action of a kind with no handler is dropped.
     */
    open fun dispatch(action: Any) {
        when (action) {
            is CameraAction -> dispatchCameraAction(action)
            is CameraAction3 -> handleAction(action)
            is CameraModeAction -> handleAction(action)
            is CameraPanelAction -> handleExternalAction(action)
            is CameraAction4 -> handleAction(action)
            is CameraAction7 -> onDebugAction(action)
            is CameraEffect -> handleUiAction(action)
            is CameraEvent2 -> handleInternalAction(action)
            is CameraDialogEvent -> handleMainAction(action)
        }
    }

    open fun dispatchCameraAction(action: CameraAction) {}

    open fun handleMainAction(action: CameraDialogEvent) {}

    /**
     * Branches are tested in order, and only the first match runs. The object actions are compared
     * with ==, the data actions with is.
     */
    open fun handleAction(action: CameraAction3) {
        if (action is CameraAction3.UseBeautyModeInIntroduceViewAction) {
            updateState(flashAdjustState) { it.copy(show = false) }
        } else if (action is CameraAction3.CloseVipResourcePreviewAction) {
            updateState(vipState) { it.copy(show = false) }
        } else if (action is CameraAction3.ClickCommonConfirmDialogCancelAction) {
            // Cancel goes to onFlashModeChanged and confirm to onFocusModeChanged, each with the
            // dialog's functionType. Only type 1 closes the dialog in the base class.
            onFlashModeChanged(action.functionType)
        } else if (action is CameraAction3.ClickCommonConfirmDialogConfirmAction) {
            onFocusModeChanged(action.functionType)
        } else if (action is CameraAction3.SetValueAction) {
            updateState(errorOverlayState) { it.copy(textResId = action.value) }
        } else if (action is CameraAction3.UpdateIntroduceViewPositionAction) {
            updateState(errorOverlayState) { it.copy(textResId = 0) }
        } else if (action == CameraAction3.HideLiveModeTips) {
            updateState(liveModeTipsState) { it.copy(show = false) }
        } else if (action == CameraAction3.ShowChristmasPopupAction) {
            // The holiday popups follow one pattern. Showing a popup hides its small tip, and
            // shouldUpdateRemainTime is true when the offer ends today. Closing the popup shows
            // the tip again only if the promotion still wants its entry, and records that in the
            // matching feature flag for syncFeatureFlags.
            HolidayPopupTracker.trackHolidayPopupSpring(3)
            if (ChristmasPromo.isEndingToday()) {
                updateState(christmasPopupState) { it.copy(show = true, shouldUpdateRemainTime = true) }
            } else {
                updateState(christmasPopupState) { it.copy(show = true, shouldUpdateRemainTime = false) }
            }
            updateState(christmasTipState) { it.copy(show = false) }
        } else if (action == CameraAction3.CloseChristmasPopupAction) {
            // For example, if shouldShowEntry is true and isEndingToday is false, the tip shows
            // with shouldUpdateRemainTime false and isSmartFeatureOn becomes true.
            updateState(christmasPopupState) { it.copy(show = false) }
            if (ChristmasPromo.shouldShowEntry()) {
                isSmartFeatureOn = true
                if (ChristmasPromo.isEndingToday()) {
                    updateState(christmasTipState) { it.copy(show = true, shouldUpdateRemainTime = true) }
                } else {
                    updateState(christmasTipState) { it.copy(show = true, shouldUpdateRemainTime = false) }
                }
            } else {
                isSmartFeatureOn = false
                updateState(christmasTipState) { it.copy(show = false) }
            }
        } else if (action == CameraAction3.ClickAgreementLinkAction) {
            // If a web detail page is already open, a second one is not pushed. The agreement
            // action passes 1 and the privacy action passes 0.
            val pageNavigator = PageNavigator.Holder.instance
            if (pageNavigator.hasPage(WebDetailPageContext::class.java)) {
                return
            }
            WebDetailPageContext(pageNavigator, 1).showThisPage()
        } else if (action == CameraAction3.ClickPrivacyLinkAction) {
            val pageNavigator = PageNavigator.Holder.instance
            if (pageNavigator.hasPage(WebDetailPageContext::class.java)) {
                return
            }
            WebDetailPageContext(pageNavigator, 0).showThisPage()
        } else if (action == CameraAction3.CloseNewYearPopupAction) {
            // Same close pattern for the New Year coupon, with canShowCouponEntry deciding and
            // isSmartFeatureTwoOn recording the result.
            updateState(newYearPopupState) { it.copy(show = false) }
            if (NewYearPromotionConfig.instance.canShowCouponEntry()) {
                isSmartFeatureTwoOn = true
                if (NewYearPromotionConfig.isCouponInLastDay()) {
                    updateState(newYearTipState) { it.copy(show = true, shouldUpdateRemainTime = true) }
                } else {
                    updateState(newYearTipState) { it.copy(show = true, shouldUpdateRemainTime = false) }
                }
            } else {
                isSmartFeatureTwoOn = false
                updateState(newYearTipState) { it.copy(show = false) }
            }
        } else if (action == CameraAction3.ShowNewYearPopupAction) {
            HolidayPopupTracker.trackHolidayPopupNewYear(3)
            if (NewYearPromotionConfig.isCouponInLastDay()) {
                updateState(newYearPopupState) { it.copy(show = true, shouldUpdateRemainTime = true) }
            } else {
                updateState(newYearPopupState) { it.copy(show = true, shouldUpdateRemainTime = false) }
            }
            updateState(newYearTipState) { it.copy(show = false) }
        } else if (action == CameraAction3.CloseSpringFestivalPopupAction) {
            // Same close pattern for the Spring Festival coupon, recorded in isAudioFeatureOn.
            updateState(springPopupState) { it.copy(show = false) }
            if (SpringFestivalPromotion.shouldShowEntry()) {
                isAudioFeatureOn = true
                if (SpringFestivalPromotion.isCouponExpiringToday()) {
                    updateState(springFestivalState) { it.copy(show = true, shouldUpdateRemainTime = true) }
                } else {
                    updateState(springFestivalState) { it.copy(show = true, shouldUpdateRemainTime = false) }
                }
            } else {
                isAudioFeatureOn = false
                updateState(springFestivalState) { it.copy(show = false) }
            }
        } else if (action == CameraAction3.ShowSpringFestivalPopupAction) {
            // Counts the popup showing for analytics, then shows it with the same last-day rule,
            // and hides the Spring Festival tip.
            Analytics.logCount("\u4f18\u60e0\u5238_\u6625\u8282\u6d3b\u52a8_\u76f8\u673a\u9875\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570")
            if (SpringFestivalPromotion.isCouponExpiringToday()) {
                updateState(springPopupState) { it.copy(show = true, shouldUpdateRemainTime = true) }
            } else {
                updateState(springPopupState) { it.copy(show = true, shouldUpdateRemainTime = false) }
            }
            updateState(springFestivalState) { it.copy(show = false) }
        } else if (action == CameraAction3.ClickUpgradeAction) {
            val activity = activityRef.get()
            if (activity != null) {
                // The callback shows the discount when one is active or when the promotion
                // purchase popup is currently visible. It is assigned before the purchase so it is in
                // place for the result. Nothing happens if the activity is gone.
                val showDiscount = CouponManager.isState21 || purchaseServiceState.value.show
                val callback = CouponPurchaseHandler(showDiscount, this)
                orientationHelper.onPurchased = callback
                orientationHelper.purchase(activity, 5)
            }
        } else if (action == CameraAction3.CloseNewYearPromoPopupAction) {
            // The promo popups carry no remaining-time flag. Closing one shows its banner when the
            // promotion's entry condition holds and records that in the flag, and showing one
            // hides its banner.
            updateState(newYearPromoState) { it.copy(show = false) }
            if (NewYearPromo.shouldShowEntry()) {
                isHdrFeatureOn = true
                updateState(newYearPromoBannerState) { it.copy(show = true) }
            } else {
                isHdrFeatureOn = false
                updateState(newYearPromoBannerState) { it.copy(show = false) }
            }
        } else if (action == CameraAction3.ShowNewYearPromoPopupAction) {
            updateState(newYearPromoState) { it.copy(show = true) }
            updateState(newYearPromoBannerState) { it.copy(show = false) }
        } else if (action == CameraAction3.CloseSpringFestivalPromoPopupAction) {
            updateState(springFestivalPromoState) { it.copy(show = false) }
            if (SpringFestivalPromo.shouldShowEntry()) {
                isDewatermarkFeatureOn = true
                updateState(springFestivalPromoBannerState) { it.copy(show = true) }
            } else {
                isDewatermarkFeatureOn = false
                updateState(springFestivalPromoBannerState) { it.copy(show = false) }
            }
        } else if (action == CameraAction3.ShowSpringFestivalPromoPopupAction) {
            updateState(springFestivalPromoState) { it.copy(show = true) }
            updateState(springFestivalPromoBannerState) { it.copy(show = false) }
        } else if (action == CameraAction3.ClosePromotionPopupAction) {
            // The promotion popup lives in purchaseServiceState and its banner in promotionState.
            // ClickUpgradeAction reads purchaseServiceState.show to choose whether a discount is
            // shown.
            updateState(purchaseServiceState) { it.copy(show = false) }
            if (PromotionConfig.isUpgradeAvailable()) {
                isWatermarkFeatureOn = true
                updateState(promotionState) { it.copy(show = true) }
            } else {
                isWatermarkFeatureOn = false
                updateState(promotionState) { it.copy(show = false) }
            }
        } else if (action == CameraAction3.ShowPromotionPopupAction) {
            updateState(purchaseServiceState) { it.copy(show = true) }
            updateState(promotionState) { it.copy(show = false) }
        } else if (action == CameraAction3.ClickLoginAgreementAction) {
            WebDetailPageContext(PageNavigator.Holder.instance!!, 1).showThisPage()
        } else if (action == CameraAction3.ClickLoginPrivacyAction) {
            WebDetailPageContext(PageNavigator.Holder.instance!!, 0).showThisPage()
        } else if (action == CameraAction3.CancelLoginAction) {
            // Shows a short toast before hiding the login state, while CloseLoginAction only hides
            // it.
            ToastUtils.showShort("\u53d6\u6d88\u767b\u5f55")
            cancelLoginState.update { it.copy(show = false) }
        } else if (action == CameraAction3.CloseLoginAction) {
            cancelLoginState.update { it.copy(show = false) }
        } else if (action is CameraAction3.UpdateRecentMediaAction) {
            // The new timestamp makes the state differ from the old one even when the same media
            // bean arrives again, so the StateFlow, which skips equal values, still emits and the
            // album view updates.
            mediaState.update {
                it.copy(
                    lastUpdateTime = System.currentTimeMillis(),
                    cameraMediaBean = action.mediaBean,
                    show = action.showAnimation
                )
            }
        } else if (action == CameraAction3.RefreshVipStateAction) {
            syncStateFromConfig()
        } else if (action == CameraAction3.CloseFlashIntroduceAction) {
            updateState(flashIntroduceState) { it.copy(show = false) }
        } else if (action == CameraAction3.ClickFlashIntroducePurchaseAction) {
            // Opens the purchase page with a page tag for this entry point.
            val pageInfo = PageInfo("ENTER_INFO_\u76f8\u673a_\u95ea\u5149\u706f_\u4ecb\u7ecd\u5f39\u7a97")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
        } else if (action is CameraAction3.ClickFlashTypeAction) {
            // Forwards the chosen type as a CameraModeAction. The base handler for that type has
            // no branch for SelectFlashTypeAction, so a subclass override must handle it.
            handleAction(CameraModeAction.SelectFlashTypeAction(action.flashType))
        } else if (action is CameraAction3.ShowVipRemainTimeTipsAction) {
            updateState(dialogState) { it.copy(show = true) }
        } else if (action is CameraAction3.HideVipRemainTimeTipsAction) {
            updateState(dialogState) { it.copy(show = false) }
        }
    }

    open fun handleAction(action: CameraModeAction) {
        if (action is CameraModeAction.ClickRatioAction) {
            // A locked page ignores ratio clicks before any panel is opened or closed.
            if (isPageLocked) {
                return
            }
            // When isTimerReady returns false, the ratio panel opens and ratioState is shown.
            // Otherwise any open panel is closed by passing null.
            if (!isTimerReady()) {
                setAspectMode(CameraEventKey.Ratio)
                updateState(ratioState) { it.copy(show = true) }
            } else {
                setAspectMode(null)
            }
        } else if (action is CameraModeAction.ClickConfirmAction) {
            CameraSettingPageContext(PageNavigator.Holder.instance).showThisPage()
        } else if (action is CameraModeAction.ClickCancelAction) {
            updateState(timerState) { it.copy(show = true) }
        } else if (action is CameraModeAction.ClickGalleryAction) {
            updateState(timerState) { it.copy(show = false) }
        } else if (action is CameraModeAction.ChangeTimerModeAction) {
            // The state is updated first. The timer manager is then switched with the shooting
            // type chosen from the concrete ViewModel class, and a subclass that is none of the
            // three only changes the state.
            updateState(timerState) { it.copy(timerMode = action.timerMode) }

            if (this is CameraViewModel2) {
                TimerShootManager.getInstance().switchTimerMode(action.timerMode, TimerShootManager.TYPE_NORMAL)
            } else if (this is BeautyPaletteViewModel) {
                TimerShootManager.getInstance().switchTimerMode(action.timerMode, TimerShootManager.TYPE_PORTRAIT)
            } else if (this is DslrCameraViewModel) {
                TimerShootManager.getInstance().switchTimerMode(action.timerMode, TimerShootManager.TYPE_DSLR)
            }
        } else if (action is CameraModeAction.ClickHelpAction) {
            // Help hides both the flash adjust panel and the flash state's show flag.
            updateState(flashAdjustState) { it.copy(show = false) }
            updateState(flashState) { it.copy(show = false) }
        } else if (action is CameraModeAction.ShowFlashIntroduceAction) {
            // Shows the flash introduction for the given mode and logs the showing for analytics.
            updateState(flashIntroduceState) { it.copy(show = true, showFlashMode = action.mode) }
            Analytics.log("闪光灯内购入口_介绍弹窗_弹出")
        }
    }

    open fun handleExternalAction(action: CameraPanelAction) {}

    open fun handleAction(action: CameraAction4) {
        if (action is CameraAction4.CameraDataReadyAction) {
            // The capability fields are all stored before applySettings runs, so the subclass sees
            // them. The manual white-balance flag is also written to a global setting for code
            // outside this ViewModel.
            previewWidth = action.previewW
            previewHeight = action.previewH
            maxZoomValue = action.maxZoomValue
            minZoomValue = action.minZoomValue
            isoRange = action.supportIsoRange
            exposureRange = action.supportExposureTimeRange
            supportManualAE = action.supportManualAE
            supportManualAWBMode = action.supportManualAWBMode
            app.storage.CameraSettings.isAwbSupported = action.supportManualAWBMode
            applySettings(action)
        } else if (action is CameraAction4.RefreshConfigAction) {
            syncStateFromConfig()
        } else if (action is CameraAction4.AfterCameraConfigInitAction) {
            onPreviewSizesAvailable(action.supportOutputSizes, action.supportVideoQualities)
        } else if (action is CameraAction4.DeleteRecipeAction) {
            onCaptureAction(action)
        } else if (action is CameraAction4.FinishCaptureAction) {
            resetSettings()
        } else if (action is CameraAction4.DealPermissionsResultAction) {
            onRequestPermissionsResult(action.requestCode, action.permissions, action.grantResults)
        } else if (action is CameraAction4.PauseRecordAction) {
            // The stop event is queued for the camera view before the subclass resets its state.
            // Because the send runs in a coroutine, the reset may finish before the view receives
            // the event.
            postChannelEvent(CameraEvent4.StopContinuousCaptureEvent)
            resetCameraState()
        } else if (action is CameraAction4.MoveExposureAction) {
            postChannelEvent(CameraEvent4.UpdateCameraFocusPointEvent(action.x, action.y, true, true))
        } else if (action is CameraAction4.CloseCameraAction) {
            setAspectMode(null)
        } else if (action is CameraAction4.ResumeRecordAction && !hasCameraPermission()) {
            // A resume asks for the camera only when it is missing. A resume with the permission
            // held does nothing in this handler.
            requestCameraPermission()
        }
    }

    open fun handleUiAction(action: CameraEffect) {}

    open fun handleInternalAction(action: CameraEvent2) {}

    /**
     * Same two-request cap as requestAudioPermission, on a separate counter, so the audio and
     * camera prompts are limited apart from each other.
     */
    fun requestCameraPermission() {
        val hostActivity = activityRef.get()
        // Ask at most twice
        val requestCount = SpHelper.spStore.getInt("REQUEST_CAMERA_PERMISSION_TIME", 0)
        // Stored 0 and 1 let the request go ahead and are raised to 1 and 2. From 2 on, the call
        // returns and the permission is not asked for again.
        if (requestCount > 1) return
        SpHelper.putValue(requestCount + 1, "REQUEST_CAMERA_PERMISSION_TIME")
        if (permissionHelper == null) {
            permissionHelper = PermissionRequester()
        }
        permissionHelper?.requestPermissions(hostActivity, object : PermissionRequester.Callback {
            override fun onAllGranted() {
                onCameraPermissionResult(true)
            }

            override fun onRequesting() {
                updateState(permissionState) { it.copy(show = true) }
            }

            // The overlay shown by onRequesting is hidden first. A denial then reports false
            // and shows the tip toast.
            override fun onPermissionsResult(grantedList: ArrayList<Any?>, deniedList: ArrayList<Any?>, isAllGranted: Boolean) {
                updateState(permissionState) { it.copy(show = false) }
                if (!grantedList.contains(Manifest.permission.CAMERA)) {
                    onCameraPermissionResult(false)
                    val msgContext: Context? = hostActivity
                    ToastUtils.showTextWithOffset(
                        ToastUtils.maxWidth,
                        msgContext!!.getString(R.string.video_permission_camera_tips)
                    )
                }
            }
        }, Manifest.permission.CAMERA)
    }

    /**
     * Undoes both steps of init. Without this the listener would keep calling back into a cleared
     * ViewModel and PayManager would keep its handler.
     */
    override fun onCleared() {
        orientationListener.disable()
        PayManager.Holder.instance.unregister(orientationHelper)
    }

    /**
     * Returns true only when it has just shown the flash introduction. For example, the first call
     * with 4 for a user with neither the camera benefit nor "vip" shows it and returns true, a
     * second call with 4 returns false, and a call with 2 always returns false.
     */
    fun tryShowPurchasePopup(flag: Int): Boolean {
        if (flag in arrayOf(3, 4, 7)) {
            if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                // The once-per-flag memory lives in the activity's cacheMap, so it is reset when
                // the activity is recreated. With no activity, nothing is shown.
                val currentActivity = activityRef.get() ?: return false
                val cache = currentActivity.cacheMap
                val shown = cache[flag]
                // A missing entry counts as not shown. The flag is marked before the popup state
                // changes.
                if (shown == null || !shown) {
                    cache[flag] = true
                    updateState(flashIntroduceState) { it.copy(show = true, showFlashMode = flag) }
                    Analytics.log("\u95ea\u5149\u706f\u5185\u8d2d\u5165\u53e3_\u4ecb\u7ecd\u5f39\u7a97_\u5f39\u51fa")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Rebuilds the visible state from the entitlement and promotion configs. It runs for
     * RefreshVipStateAction and RefreshConfigAction and may be overridden.
     */
    open fun syncStateFromConfig() {
        val hasValidCouponOrSub = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        if (hasValidCouponOrSub) {
            // For a paying user with the VIP preview still open, the timer shooting is stopped and
            // the preset list is refreshed before the timer is started again.
            if (vipState.value.show) {
                stopTimerShooting()
                postBusEvent(PageEvent.RefreshPresetListEvent)
            }
            startTimerIfNeeded()
            // Stamps the current time into elapsedTimeState, so collectors see a new value on each
            // sync.
            viewModelScope.launch {
                elapsedTimeState.update { System.currentTimeMillis() }
            }
        }
        // Holding the dewatermark item while the preview is open refreshes the preset panel. This
        // is checked apart from the VIP branch above.
        if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip_dewatermark") && vipState.value.show) {
            postBusEvent(PageEvent.RefreshPresetPanelEvent)
        }
        updateState(recentMediaState) { it.copy(show = false) }
        if (LocationSettings.hasLocationMarker()) {
            // Location updates start on Dispatchers.Default when the location marker setting is
            // on, passing the activity, which may be null.
            viewModelScope.launch(Dispatchers.Default) {
                LocationHelper.LocationHolder.INSTANCE.startLocationUpdates(activityRef.get())
            }
        }
        // The Christmas tip takes precedence. The New Year tip is checked only when the Christmas
        // entry is off, so while Christmas shows, newYearTipState and isSmartFeatureTwoOn keep
        // their old values.
        if (ChristmasPromo.shouldShowEntry()) {
            if (ChristmasPromo.isEndingToday()) {
                updateState(christmasTipState) { it.copy(show = true, shouldUpdateRemainTime = true) }
            } else {
                updateState(christmasTipState) { it.copy(show = true, shouldUpdateRemainTime = false) }
            }
            isSmartFeatureOn = true
        } else {
            isSmartFeatureOn = false
            updateState(christmasTipState) { it.copy(show = false) }
            if (NewYearPromotionConfig.instance.canShowCouponEntry()) {
                isSmartFeatureTwoOn = true
                if (NewYearPromotionConfig.isCouponInLastDay()) {
                    updateState(newYearTipState) { it.copy(show = true, shouldUpdateRemainTime = true) }
                } else {
                    updateState(newYearTipState) { it.copy(show = true, shouldUpdateRemainTime = false) }
                }
            } else {
                isSmartFeatureTwoOn = false
                updateState(newYearTipState) { it.copy(show = false) }
            }
        }
        // The Spring Festival tip and the three banners below are each decided on their own and
        // set their feature flags to match.
        if (SpringFestivalPromotion.shouldShowEntry()) {
            if (SpringFestivalPromotion.isCouponExpiringToday()) {
                updateState(springFestivalState) { it.copy(show = true, shouldUpdateRemainTime = true) }
            } else {
                updateState(springFestivalState) { it.copy(show = true, shouldUpdateRemainTime = false) }
            }
            isAudioFeatureOn = true
        } else {
            isAudioFeatureOn = false
            updateState(springFestivalState) { it.copy(show = false) }
        }
        if (PromotionConfig.isUpgradeAvailable()) {
            isWatermarkFeatureOn = true
            updateState(promotionState) { it.copy(show = true) }
        } else {
            isWatermarkFeatureOn = false
            updateState(promotionState) { it.copy(show = false) }
        }
        if (NewYearPromo.shouldShowEntry()) {
            isHdrFeatureOn = true
            updateState(newYearPromoBannerState) { it.copy(show = true) }
        } else {
            isHdrFeatureOn = false
            updateState(newYearPromoBannerState) { it.copy(show = false) }
        }
        if (SpringFestivalPromo.shouldShowEntry()) {
            isDewatermarkFeatureOn = true
            updateState(springFestivalPromoBannerState) { it.copy(show = true) }
        } else {
            isDewatermarkFeatureOn = false
            updateState(springFestivalPromoBannerState) { it.copy(show = false) }
        }
    }

    // ==================== Reset / Session ====================

    fun resetPendingFlag(forceEnable: Boolean) {
        // Acts only once per set flag. It clears the flag and sets dialogState.show to
        // forceEnable, and a later call finds the flag clear and does nothing.
        if (isPendingFocusReset) {
            isPendingFocusReset = false
            updateState(dialogState) { it.copy(show = forceEnable) }
        }
    }

    /**
     * For users with the camera benefit or "vip", hides every holiday popup, tip and banner,
     * twelve states in all. Others return at once. The is...FeatureOn flags are left as they are.
     */
    open fun refreshVipFeatures() {
        if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return
        }
        updateState(christmasPopupState) { it.copy(show = false) }
        updateState(christmasTipState) { it.copy(show = false) }
        updateState(newYearPopupState) { it.copy(show = false) }
        updateState(newYearTipState) { it.copy(show = false) }
        updateState(springFestivalState) { it.copy(show = false) }
        updateState(springPopupState) { it.copy(show = false) }
        updateState(promotionState) { it.copy(show = false) }
        updateState(purchaseServiceState) { it.copy(show = false) }
        updateState(newYearPromoBannerState) { it.copy(show = false) }
        updateState(newYearPromoState) { it.copy(show = false) }
        updateState(springFestivalPromoState) { it.copy(show = false) }
        updateState(springFestivalPromoBannerState) { it.copy(show = false) }
    }

    /**
     * Re-applies the tips and banners from the feature flags and isSupportedOnDevice without
     * checking the entry conditions again; only the last-day checks are read afresh. For example,
     * isHdrFeatureOn true on a supported device shows the New Year promo banner even if the
     * promotion no longer wants it.
     */
    fun syncFeatureFlags() {
        if (isAudioFeatureOn && isSupportedOnDevice()) {
            if (SpringFestivalPromotion.isCouponExpiringToday()) {
                updateState(springFestivalState) { it.copy(show = true, shouldUpdateRemainTime = true) }
            } else {
                updateState(springFestivalState) { it.copy(show = true, shouldUpdateRemainTime = false) }
            }
        } else {
            updateState(springFestivalState) { it.copy(show = false) }
        }
        if (isWatermarkFeatureOn && isSupportedOnDevice()) {
            updateState(promotionState) { it.copy(show = true) }
        } else {
            updateState(promotionState) { it.copy(show = false) }
        }
        if (isHdrFeatureOn && isSupportedOnDevice()) {
            updateState(newYearPromoBannerState) { it.copy(show = true) }
        } else {
            updateState(newYearPromoBannerState) { it.copy(show = false) }
        }
        if (isDewatermarkFeatureOn && isSupportedOnDevice()) {
            updateState(springFestivalPromoBannerState) { it.copy(show = true) }
        } else {
            updateState(springFestivalPromoBannerState) { it.copy(show = false) }
        }
        // The Christmas-over-New-Year order matches syncStateFromConfig, except that the New Year
        // tip is always hidden or shown here when the Christmas tip is off.
        if (isSmartFeatureOn && isSupportedOnDevice()) {
            if (ChristmasPromo.isEndingToday()) {
                updateState(christmasTipState) { it.copy(show = true, shouldUpdateRemainTime = true) }
            } else {
                updateState(christmasTipState) { it.copy(show = true, shouldUpdateRemainTime = false) }
            }
        } else {
            updateState(christmasTipState) { it.copy(show = false) }
            if (isSmartFeatureTwoOn && isSupportedOnDevice()) {
                if (NewYearPromotionConfig.isCouponInLastDay()) {
                    updateState(newYearTipState) { it.copy(show = true, shouldUpdateRemainTime = true) }
                } else {
                    updateState(newYearTipState) { it.copy(show = true, shouldUpdateRemainTime = false) }
                }
            } else {
                updateState(newYearTipState) { it.copy(show = false) }
            }
        }
    }

    // ==================== Permission ====================

    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Nothing happens when no request has been made yet, because the helper is created only by
        // the request methods.
        permissionHelper?.onRequestPermissionsResult(permissions, grantResults)
    }

    // ==================== Flash Model Getters ====================

    open fun getDefaultFlashModel(): FlashModel = defaultFlashModel

    open fun getBrightFlashModel(): FlashModel = brightFlashModel

    open fun getNightFlashModel(): FlashModel = nightFlashModel

    open fun getStandardFlashModel(): FlashModel = standardFlashModel

    /**
     * Maps flashState's flashType to a model. For example, 2 gives the bright model, 6 gives the
     * BRIGHT_DIGITAL model through getCandlelightFlashModel, and 0, 1, 5 or any other value gives
     * the NONE model. Subclasses can change each result through the open getters.
     */
    fun getCurrentFlashModel(): FlashModel {
        val cache = when (flashState.value.flashType) {
            2 -> getBrightFlashModel()
            3 -> getNightFlashModel()
            4 -> getStandardFlashModel()
            6 -> getCandlelightFlashModel()
            7 -> getDarkDigitalFlashModel()
            else -> getDefaultFlashModel()
        }
        return cache
    }

    open fun getDarkDigitalFlashModel(): FlashModel = darkDigitalFlashModel

    open fun getCandlelightFlashModel(): FlashModel = brightDigitalFlashModel

    open fun isSupportedOnDevice(): Boolean = true

    /**
     * True only for liveMode 2 or 3.
     */
    fun isProcessingState(): Boolean = topLiveState.value.liveMode == 2 || topLiveState.value.liveMode == 3

    /**
     * Any liveMode other than 0 counts as an active session, which also locks flash modes in
     * isFlashModeLocked.
     */
    fun hasActiveSession(): Boolean = topLiveState.value.liveMode != 0

    /**
     * Every liveMode that passes isProcessingState (2 or 3) is also non-zero, so for those values
     * hasActiveSession adds no further condition.
     */
    fun isActiveAndProcessing(): Boolean = hasActiveSession() && isProcessingState()

    /**
     * Whether a flash mode may not be chosen now: in live mode only off (0) and constant light (5)
     * stay, as turning live on resets every other flash mode (toggleLiveMode, openLiveModeOrNot).
     */
    fun isFlashModeLocked(mode: Int): Boolean = hasActiveSession() && mode != 0 && mode != 5

    /** The free tries left for the current camera; only the DSLR cameras have free tries. */
    open fun getFreeCount(): Int = 0

    // ==================== Companion ====================

    companion object {

        /**
         * Compares only the model's type, so any model with type NIGHT or STANDARD passes, not
         * only the instances held here.
         */
        @JvmStatic
        fun isNightOrStandardFlash(cameraFlashModel: FlashModel): Boolean =
            cameraFlashModel.type == FLASH_TYPE.NIGHT || cameraFlashModel.type == FLASH_TYPE.STANDARD

        /**
         * True only when the device level reported by DeviceCapability equals 4.
         */
        @JvmStatic
        fun isFullLevelDevice(): Boolean =
            DeviceCapability.getLevel() == 4

        /**
         * Whether the camera's intro guides (the DSLR and portrait activation dialogs, the video
         * mode guide) may show; nothing in this version switches them off.
         */
        @JvmStatic
        fun isGuideEnabled(): Boolean = true

        /**
         * Checks against the application context, so it works even when activityRef holds no
         * activity.
         */
        @JvmStatic
        fun hasCameraPermission(): Boolean {
            return ContextCompat.checkSelfPermission(
                PageNavigator.Holder.instance.application,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun hasAudioPermission(): Boolean {
            return ContextCompat.checkSelfPermission(
                PageNavigator.Holder.instance.application,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        }

        /** Retries the compare-and-set until the new state is applied. */
        @JvmStatic
        fun <S : Any> updateState(
            stateFlow: MutableStateFlow<S>,
            copy: (S) -> S
        ) {
            // Reads the state, builds the new one and swaps it in only if the state still equals
            // what was read. When another thread changes it first, the loop tries again, so the
            // block may run more than once and should only compute a new value without other
            // effects.
            while (!stateFlow.compareAndSet(stateFlow.value, copy(stateFlow.value))) {
            }
        }

        /** Whether the camera may start at high resolution: on high-end devices only. */
        @JvmStatic
        fun supportsHighResolution(): Boolean = DeviceCapability.isHighEnd()
    }
}
