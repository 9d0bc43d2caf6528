/*
 * Runs the camera's beauty mode page. It keeps one mutable CameraRenderModel2, beautyParams,
 * together with a set of MutableStateFlow panel states that the overlay collects. Handlers for the
 * top menu, bottom menu, palette, face panel, mood light and preset actions change those states,
 * edit beautyParams in place and then send it in a PCameraRenderModelUpdateEvent. A still capture
 * arrives as GeneratePhotoAction and goes to savePhoto, which fills a CameraMediaBean and launches
 * SaveCameraPhotoCoroutine on IO. That coroutine writes the files and then, on Main, runs
 * VipGateSaveCoroutine, which either opens the VIP preview with buildThumbnailList's items or
 * passes the shot to processPhoto for the final save. Panel visibility is coordinated through
 * panelStateFlows, setAspectMode, isTimerReady and updatePreviewLayout, and one-time prompts and
 * retention reports depend on flags kept in the key-value store.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import app.surface.SurfaceRenderer
import android.graphics.Bitmap
import android.util.Pair
import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dslr.render.CameraRenderModel2
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.ClearCameraUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.ImageListClearLambda
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.ResetPanelUpdate
import app.util3.BitmapRecycler
import java.io.ByteArrayInputStream
import java.io.IOException
import analytics2.Analytics
import android.opengl.EGLSurface
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.frame.params.watermark.ExifInfoBean
import com.weltetec.frame.params.watermark.WatermarkParams
import app.watermark14.WatermarkParamsTranslator
import thread.factory.FrameModelCache
import app.gl6.GlContext
import egl.EglCore
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.beauty.presets.BeautyPresets
import tracking.CameraBeautyReporter
import app.prefs.ExifHelper
import app.prefs.WatermarkBitmapProcessor
import java.util.concurrent.atomic.AtomicBoolean
import android.graphics.BitmapFactory
import app.camera.benefits.NewUserBenefitsState
import app.camera.res.CameraResPaths
import app.prefs.WatermarkPrefs
import camera.savepath.CameraSaveSettings
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteData
import util.ViewHelpers
import kotlin.math.abs
import android.hardware.camera2.params.ColorSpaceTransform
import app.analytics.EventReporter
import app.context.DateUtils2
import app.toast.ToastUtils
import device.DeviceCapability
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalanceManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import util.DrmHelper
import com.tencent.mmkv.MMKV
import java.util.Date
import android.graphics.RectF
import android.util.Size
import util.MainThread
import geometry2.GeometryUtils
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import preset.SizePreset
import quality.VideoQuality
import app.context.ScreenUtil
import app.sizes.SizeTypeComparator
import com.weltetec.depthEditor.app.page.camera.manager.BeautyPaletteDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import android.content.res.Configuration
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import app.dslr.render.requiresFullRender
import app.beauty.preset.scaleAndOffset
import util.FlashHelper
import geometry2.nearlyEquals
import util2.FileUtils2
import kotlin.math.floor
import android.content.Context
import app.context.AppInfo
import com.weltetec.depthEditor.app.page.camera.manager.CameraFilterPresets
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import util.CommonUtils
import app.util.image.ImageSizes
import app.base.PageNavigator
import scale.ScaleUtils
import app.util3.StorageInfo
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import com.weltetec.depthEditor.app.page.camera.manager.CameraConfigs
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteDefaultSettingModel
import kotlinx.coroutines.flow.Flow
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaults
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import util2.KeyValueStore
import tracking.PageInfo
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.app.page.camera.manager.FacePresetConfig
import com.weltetec.depthEditor.app.page.camera.manager.PresetIdMatcher
import tracking.LivePhotoTracker
import app.dslr.render.WhiteBalanceModel2
import app.util3.CameraActivityHelper

/**
 * View model of the beauty camera page. It overrides the CameraViewModel hooks for capture,
 * permission, preview sizes and actions, and it reads shared flows such as flashState, ratioState,
 * timerState, recentMediaState and vipState together with flags such as supportManualAE and
 * isPageLocked.
 */
class BeautyPaletteViewModel : CameraViewModel() {
    /**
     * Runs after the effect image is on disk and decides whether the shot is saved now or held
     * behind the VIP preview. It is an inner class so that it can call buildThumbnailList,
     * updateState and processPhoto on this model.
     */
    inner class VipGateSaveCoroutine(
        private val cameraRenderModel: CameraRenderModel2,
        private val cameraMediaBean: CameraMediaBean,
        private val exif: ExifInterface?,
        private val effectBitmap: Bitmap,
        private val bytes: ByteArray,
    ) {
        suspend fun run() {
            // A shot needs payment only when the render model needs a full render and neither the
            // new-user camera benefit nor the "vip" item is active. For example,
            // requiresFullRender true with both checks false gives needPaySave true, and a valid
            // vip purchase alone turns it false.
            val needPaySave = cameraRenderModel.requiresFullRender() &&
                !NewUserBenefitManager.isCameraBenefitActive() &&
                !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            if (needPaySave) {
                // Builds the thumbnail and label pairs the VIP preview lists. They come from the
                // same render model the shot was taken with, so they match that shot and not any
                // later change to beautyParams.
                val vipResourcePair = buildThumbnailList(cameraRenderModel)

                val stateUpdate = ExifStateUpdate(
                    cameraMediaBean,
                    exif,
                    bytes,
                    cameraRenderModel,
                    vipResourcePair
                )
                // The final save does not run here. vipState keeps the bean, the EXIF, the JPEG
                // bytes, the render model and the resource list for the preview, and
                // handleAction's preview save actions later carry a bean, EXIF and bytes of the
                // same kinds back for the save.
                updateState(vipState, stateUpdate)
            } else {
                // With no payment needed, the effect bitmap that was already written goes straight
                // to processPhoto along with the original bytes.
                processPhoto(cameraMediaBean, exif, effectBitmap, bytes)
            }
        }
    }

    /**
     * Writes the files of one still shot and then hands over to the VIP gate. savePhoto launches
     * it on Dispatchers.IO. The plain frame goes to filePath2 and the effect frame to filePath,
     * both named from one timestamp.
     */
    inner class SaveCameraPhotoCoroutine(
        private val bytes: ByteArray,
        private val noEffectBitmap: Bitmap?,
        private val filePath2: String,
        private val cameraMediaBean: CameraMediaBean,
        private val effectBitmap: Bitmap,
        private val filePath: String,
        private val cameraRenderModel: CameraRenderModel2,
    ) {
        suspend fun run() {
            // EXIF is read from the capture's JPEG bytes. An IOException leaves exif null, and
            // that null is passed on to the gate and then to processPhoto, so a missing EXIF does
            // not stop the save.
            val inputStream = ByteArrayInputStream(bytes)
            var exif: ExifInterface? = null
            try {
                exif = ExifInterface(inputStream)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The plain frame is optional. It is written only when BitmapRecycler.isUsable accepts
            // it, and noEffectPath is switched to filePath2 only if that write succeeds. Otherwise
            // the bean keeps the effect path that savePhoto put there.
            noEffectBitmap?.also {
                if (BitmapRecycler.isUsable(it)) {
                    val saveSuccess = BitmapRecycler.save(it, filePath2)
                    if (saveSuccess) {
                        cameraMediaBean.noEffectPath = filePath2
                    }
                    // The plain bitmap is recycled whether or not its save worked. Nothing later
                    // in this flow receives it: the gate gets only the effect bitmap.
                    it.recycle()
                }
            }
            // The effect bitmap is not recycled here, because the gate may pass it on to
            // processPhoto. If this write fails, neither the gate nor the later save runs for the
            // shot.
            val saveSuccess = BitmapRecycler.save(effectBitmap, filePath)
            if (saveSuccess) {
                // The gate runs on the main thread. It updates vipState there, or launches
                // processPhoto, which moves its own work back to IO.
                withContext(Dispatchers.Main) {
                    VipGateSaveCoroutine(
                        cameraRenderModel,
                        cameraMediaBean,
                        exif,
                        effectBitmap,
                        bytes
                    ).run()
                }
            }
        }
    }

    /**
     * Reducer that opens the VIP resource preview. The positional copy fills the state's first six
     * fields in their declared order: true first, then the bean, the EXIF, the bytes, the render
     * model and the list.
     */
    class ExifStateUpdate(
        private val cameraMediaBean: CameraMediaBean,
        private val exif: ExifInterface?,
        private val bytes: ByteArray,
        private val cameraRenderModel: CameraRenderModel2,
        private val vipResourcePair: ArrayList<Pair<String, String>>,
    ) : (CameraVipResourcePreviewState) -> CameraVipResourcePreviewState {
        override fun invoke(type: CameraVipResourcePreviewState): CameraVipResourcePreviewState {
            return type.copy(
                true, cameraMediaBean,
                exif, bytes, cameraRenderModel, vipResourcePair
            )
        }
    }

    /**
     * Reducer for selecting a face preset. It casts the action to SelectPresetAction, so building
     * it with any other CameraAction throws ClassCastException when the reducer is invoked.
     */
    class SelectActionStateUpdate(
        private val action: CameraAction,
        private val userArgs: UserArgs,
    ) : (PCameraFaceViewState) -> PCameraFaceViewState {
        override fun invoke(type: PCameraFaceViewState): PCameraFaceViewState {
            return type.copy(
                facePresetId = (action as CameraAction.SelectPresetAction).preset.id,
                isShowPresetDelete = false,
                currentFaceArgs = userArgs,
            )
        }
    }

    /**
     * Live mode value for the top bar. toggleLiveMode writes 1 for on and 0 for off, and
     * shootLivePhoto also reads 2 and 3 for its labels.
     */
    class SetLiveModeStateUpdate(
        private val liveMode: Int,
    ) : (CameraTopLiveViewState) -> CameraTopLiveViewState {
        override fun invoke(type: CameraTopLiveViewState): CameraTopLiveViewState {
            return type.copy(
                liveMode = liveMode,
            )
        }
    }

    /**
     * Sets the lens flag. onPhotoCaptured uses it to flip between the front and back cameras.
     */
    class FrontCameraStateUpdate(
        private val isFrontCamera: Boolean,
    ) : (PCameraSharedViewState) -> PCameraSharedViewState {
        override fun invoke(type: PCameraSharedViewState): PCameraSharedViewState {
            return type.copy(
                isFrontCamera = isFrontCamera,
            )
        }
    }

    /**
     * An object, yet isVip is computed at each invoke, so every updateSlider call reads the
     * current new-user benefit and purchase state rather than the state at construction time.
     */
    object VipBottomMenuStateUpdate : (PCameraBottomMenuViewState) -> PCameraBottomMenuViewState {
        override fun invoke(type: PCameraBottomMenuViewState): PCameraBottomMenuViewState {
            return type.copy(
                isVip = NewUserBenefitManager.isCameraBenefitActive() ||
                    PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"),
            )
        }
    }

    class SetArgsStateUpdate(
        private val args: UserArgs,
    ) : (PCameraFaceViewState) -> PCameraFaceViewState {
        override fun invoke(type: PCameraFaceViewState): PCameraFaceViewState {
            return type.copy(
                currentFaceArgs = args
            )
        }
    }

    /**
     * Replaces all three per-mode intensity maps together, so no map keeps entries from an earlier
     * state.
     */
    class SetIntensityMapsStateUpdate(
        private val lutIntensityMap: Map<String, Int>,
        private val faceIntensityMap: Map<String, Float>,
        private val shapeIntensityMap: Map<String, Float>,
    ) : (BeautyPaletteViewState) -> BeautyPaletteViewState {
        override fun invoke(type: BeautyPaletteViewState): BeautyPaletteViewState {
            return type.copy(
                lutIntensityMap = lutIntensityMap,
                faceIntensityMap = faceIntensityMap,
                shapeIntensityMap = shapeIntensityMap,
            )
        }
    }

    /**
     * startPreview applies this once the permission check passes, so the shared state shows the
     * permission before the view is created.
     */
    object SetFirstFlagStateUpdate : (PCameraSharedViewState) -> PCameraSharedViewState {
        override fun invoke(type: PCameraSharedViewState): PCameraSharedViewState {
            return type.copy(
                haveCameraPermission = true,
            )
        }
    }

    object ClearFlagsStateUpdate : (PCameraSharedViewState) -> PCameraSharedViewState {
        override fun invoke(type: PCameraSharedViewState): PCameraSharedViewState {
            return type.copy(
                cameraViewPrepared = false,
            )
        }
    }

    /**
     * onLiveChanged applies this reducer, which sets haveCameraPermission to false.
     */
    object ClearFlagsAltStateUpdate : (PCameraSharedViewState) -> PCameraSharedViewState {
        override fun invoke(type: PCameraSharedViewState): PCameraSharedViewState {
            return type.copy(
                haveCameraPermission = false,
            )
        }
    }

    /**
     * The cast requires a ShowPresetDeleteAction. Any other CameraAction throws ClassCastException
     * when the reducer runs.
     */
    class ApplyActionFlagStateUpdate(
        private val action: CameraAction,
    ) : (PCameraFaceViewState) -> PCameraFaceViewState {
        override fun invoke(type: PCameraFaceViewState): PCameraFaceViewState {
            return type.copy(
                isShowPresetDelete = (action as CameraAction.ShowPresetDeleteAction).isDelete,
            )
        }
    }

    /**
     * applySettings applies this once the camera data is ready. onPhotoCaptured and toggleLiveMode
     * do nothing until cameraViewPrepared is true.
     */
    object SetThirdFlagStateUpdate : (PCameraSharedViewState) -> PCameraSharedViewState {
        override fun invoke(type: PCameraSharedViewState): PCameraSharedViewState {
            return type.copy(
                cameraViewPrepared = true,
            )
        }
    }

    /**
     * Clears the intensity selection and the preset delete mode together.
     */
    object ResetSelectionStateUpdate : (PCameraFaceViewState) -> PCameraFaceViewState {
        override fun invoke(type: PCameraFaceViewState): PCameraFaceViewState {
            return type.copy(
                selectIntensityFlag = false,
                isShowPresetDelete = false,
            )
        }
    }

    object HidePaletteStateUpdate : (BeautyPaletteViewState) -> BeautyPaletteViewState {
        override fun invoke(type: BeautyPaletteViewState): BeautyPaletteViewState {
            return type.copy(
                show = false,
            )
        }
    }

    /**
     * Combiner for flashCombinedFlow. Only isFrontCamera from the shared state is taken. The
     * bottom-menu state is a required input of combine, and no field of it is read, but a change
     * in it still makes the flow emit again.
     */
    object MergeDisplayStateSuspend {
        suspend operator fun invoke(
            type: FlashState,
            type2: PCameraBottomMenuViewState,
            type3: PCameraSharedViewState
        ): FlashState {
            return type.copy(
                isFrontCamera = type3.isFrontCamera,
            )
        }
    }

    object ClearSelectionStateUpdate : (PCameraFaceViewState) -> PCameraFaceViewState {
        override fun invoke(type: PCameraFaceViewState): PCameraFaceViewState {
            return type.copy(
                selectIntensityFlag = false,
            )
        }
    }

    /**
     * Panel event for select mode 100, with the parallax strings. ApplyAltTipStateUpdate builds
     * the same event for mode 101 with the perspective strings.
     */
    object ApplyTipStringStateUpdate : (CameraPanelEvent) -> CameraPanelEvent {
        override fun invoke(type: CameraPanelEvent): CameraPanelEvent {
            return type.copy(
                show = true,
                textResId = R.string.camera_parallax_tip,
                targetTextResId = R.string.camera_parallax_target,
                explainResId = R.string.camera_parallax_stylize_explain,
                selectMode = 100,
            )
        }
    }

    object ApplyAltTipStateUpdate : (CameraPanelEvent) -> CameraPanelEvent {
        override fun invoke(type: CameraPanelEvent): CameraPanelEvent {
            return type.copy(
                show = true,
                textResId = R.string.camera_perspective_tip,
                targetTextResId = R.string.camera_perspective_target,
                explainResId = R.string.camera_perspective_stylize_explain,
                selectMode = 101,
            )
        }
    }

    /**
     * Zoom saved for the other lens. onPhotoCaptured sends this value for the new lens and then
     * stores the old lens's zoom here, so a second switch brings back the zoom that was in use
     * before.
     */
    @JvmField
    var zoomLevel = 0f

    /**
     * Set once the tip toast for param 900 has been shown. ChangeSelectedParamIdAction therefore
     * shows it at most once per model instance.
     */
    var flashEnabled = false

    /**
     * Null until onEnter reads the AB-test first-entry key. true means this is the first entry,
     * and reportShootAnalytics then sends the AB first-day shot event once.
     */
    var cachedAmbient: Boolean? = null

    /**
     * When not null, applySettings clears it and runs ClickSettingsAction once the camera view is
     * prepared.
     */
    var pendingAction: Int? = null

    /**
     * Zoom intensity held until the camera is ready. applySettings applies it through
     * SetZoomAction and then sets it back to null.
     */
    var cachedIntensity: Float? = null

    /**
     * Deferred requests; applySettings consumes each one once the camera view is prepared.
     */
    var pendingFlag: Boolean? = null

    /**
     * onEnter sets this when today is the day after the stored first-entry date.
     * reportShootAnalytics reads it for the second-day event, and StartRecordVideoAction clears
     * it.
     */
    private var capturing = false

    /**
     * onEnter sets this when today is more than six days after the stored first-entry date. It
     * controls the seventh-day event in reportShootAnalytics.
     */
    @JvmField
    var isLoading = false

    /**
     * AB-test counterpart of capturing. onEnter sets it on the day after the AB first-entry date.
     */
    @JvmField
    var pendingCapture = false

    /**
     * Counts entries in three states: null before the first onEnter, true after the first, and
     * false from the second entry on.
     */
    @JvmField
    var portraitOnce: Boolean? = null

    /**
     * takePhoto and shootLivePhoto drop taps while this is set. takeLivePhoto and
     * onCaptureFinished clear it.
     */
    override var isCapturing = false

    /**
     * processPhoto sets this only when photos are saved to the app or to both destinations.
     */
    var lastMediaBean: CameraMediaBean? = null

    /**
     * Set when the shutter is tapped while the face panel or the palette is open. The tap is then
     * not passed to the base class.
     */
    var deferredTakePhoto = false

    /**
     * Once set, takeLivePhoto still resets its flags but returns before starting a recording.
     * onCaptureFinished sets it as well.
     */
    var livePhotoRunning = false

    /**
     * When AfterCameraConfigInitAction sees this set, it clears it and forces a new exposure
     * reset.
     */
    var isFaceDetected: Boolean = false

    /**
     * Null until onEnter reads the first-entry key. true on the very first entry, and it then also
     * makes both DSLR activation checks return false.
     */
    var firstDayEntered: Boolean? = null

    var functionChecked = false

    /**
     * reportCaptureSettings sets this on its first run so that the capture settings are reported
     * only once per model.
     */
    var aspectRatioReported = false

    /**
     * Set on onEnter's debug path. While it holds, reportShootAnalytics sends the default-mode
     * shot events.
     */
    var cameraModeActive: Boolean = false

    /**
     * When set, applySettings clears it and toggles live mode once the view is prepared.
     */
    var gridEnabled = false

    var currentFacePreset: PCameraFacePresetBean? = null

    /**
     * The render model that handlers edit in place. Each edit is followed by sending it in a
     * PCameraRenderModelUpdateEvent. savePhoto falls back to it for a frame without a
     * CameraRenderModel2, and publishParams snapshots it.
     */
    val beautyParams = CameraRenderModel2()

    /** The window brightness the camera page set for video, at least 0.75. */
    var screenBrightness: Float = 0f

    /**
     * handleShutterAction reads the mirror, quality, sound and watermark options from here after
     * StartCaptureUpdate has been applied.
     */
    val captureState = MutableStateFlow(CameraBottomParamsViewState2())

    /**
     * Bottom menu state: fold, pure mode, VIP flags and album loading. updateSlider changes it
     * with compare-and-set.
     */
    val sliderState = MutableStateFlow(PCameraBottomMenuViewState())

    /**
     * The same flow object as sliderState, under the name flashCombinedFlow combines.
     */
    val postProcessFlow = sliderState

    /**
     * Album thumbnail events. With no replay and ten buffer slots that drop the oldest, an emit
     * never suspends, but an event emitted while nothing collects is lost.
     */
    val captureEvents = MutableSharedFlow<CameraProjectAlbumEvent>(
        replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val eventFlow = captureEvents.asSharedFlow()

    val actionFlowSource = MutableSharedFlow<Any>()

    val actionFlow = actionFlowSource.asSharedFlow()

    /**
     * Capacity one: OpenBeautyPaletteAndNotifyAction sends true here, and the send suspends only
     * while an earlier value has not been received. receiveAsFlow hands each value to a single
     * collector.
     */
    val commandChannel = Channel<Any>(capacity = 1)

    val commandFlow = commandChannel.receiveAsFlow()

    /** Starts the manual-mode button's move onto the beauty shutter; nothing sets it yet, so it stays false. */
    val startMakeUpViewState = MutableStateFlow(false)

    val grayscaleState = MutableStateFlow(BaseShowViewState(false))

    val grayscaleStateFlow = grayscaleState

    /**
    * 摄影美颜参数
    */
    val beautyParamsState = MutableStateFlow(PCameraFaceViewState())
    // Beauty list refresh signal the overlay collects; nothing emits it yet.
    val beautyValueFlow = MutableSharedFlow<Long>()

    val beautyParamsStateFlow = beautyParamsState


    /**
     * Backs quitDialogState. tipText holds a string resource id, and CancelAction sets it to 0
     * when it hides the dialog.
     */
    private val dialogFlow = MutableStateFlow(DialogViewState(false))

    /** The quit and confirm dialog's state (back for a new user, face none, reset), which the overlay shows. */
    val quitDialogState: StateFlow<DialogViewState> get() = dialogFlow

    val editingState = MutableStateFlow(BaseShowViewState(false))

    val editingStateFlow = editingState

    val beautyMenuState = MutableStateFlow(BaseShowViewState(false))

    val beautyMenuStateFlow = beautyMenuState

    val beautyInternalState = MutableStateFlow(BaseShowViewState(false))

    val beautyInternalStateFlow = beautyInternalState

    val moreFeatureState = MutableStateFlow(MoreFeatureViewState(false, 0))

    val moreFeatureStateFlow = moreFeatureState

    /**
     * The lens, permission and prepared flags that most handlers read. _cameraState and
     * sharedState are this same flow.
     */
    val cameraState = MutableStateFlow(PCameraSharedViewState())

    /** The shared camera state, as the portrait overlay's guide layout collects it. */
    val sharedState: StateFlow<PCameraSharedViewState> get() = cameraState

    /** The focus and exposure overlay state (locks, points, exposure), as the portrait overlay's exposure control presenter collects it. */
    val overlayStateFlow: StateFlow<CameraFocusExposureState> get() = recentMediaState

    /**
     * combine reads its inputs when the property is initialised, so postProcessFlow and
     * cameraState have to be declared above it. The merged flow carries the flash state with
     * isFrontCamera taken from cameraState.
     */
    val flashCombinedFlow = combine(flashState, postProcessFlow, cameraState, MergeDisplayStateSuspend::invoke)

    /**
     * Palette render state. resetCurrentModeValue writes its assistProgressValue map, and
     * updateFillLightEnabled reads its show flag.
     */
    val renderFlow = MutableStateFlow(BeautyPaletteViewState())

    /** The face panel's state under the name its action handlers use: the flow the overlay renders. */
    val beautyState = beautyParamsState

    /**
    * 摄影补光
    */
    val fillLightState = MutableStateFlow(PCameraMoodLightViewState())

    val fillLightStateFlow = fillLightState

    /**
     * An atomic flag kept separately from the flows.
     */
    val cameraSideState = AtomicBoolean(false)

    /** Paths of saved shots; the overlay shows each as the result thumbnail. */
    val thumbnailPathFlow = MutableSharedFlow<String>()

    /**
     * The panels that setAspectMode closes and that isTimerReady checks. A panel missing from this
     * map is neither closed by setAspectMode nor counted as open.
     */
    val panelStateFlows: Map<CameraEventKey, StateFlow<ShowableState>> = mapOf(
        CameraEventKey.Ratio to ratioState,
        CameraEventKey.Flash to flashState,
        CameraEventKey.MoreFeature to moreFeatureStateFlow,
        CameraEventKey.Timer to timerState,
    )

    /**
     * Runnables held back while an activation dialog may be showing. onEnter adds to the list, and
     * runPendingTasks drains it after a dialog closes or when no dialog was shown.
     */
    val pendingTasks = ArrayList<Runnable>()

    /**
     * Screen brightness value that ResetZoomAction sets again when the mood light is turned off.
     */
    var currentZoom = 0f

    // Draws the watermark inside a temporary offscreen GL context.
    fun renderWatermark(bitmap: Bitmap, params: WatermarkParams): Bitmap? {
        // The EGL context is made current on an offscreen surface the size of the bitmap before
        // the processor runs, because GL calls need a current context on this thread.
        val glContext = EglCore()
        val surface: EGLSurface = glContext.createOffscreenSurface(bitmap.width, bitmap.height)
        glContext.makeCurrent(surface)
        try {
            return WatermarkBitmapProcessor.applyWatermark(bitmap, params)
        } finally {
            // The finally block releases in reverse order: it unbinds the context, then releases
            // the surface and the context. GL objects are therefore freed even when applyWatermark
            // throws.
            try {
                GlContext.releaseCurrent()
            } catch (e: Throwable) {
                // Cleanup failures are ignored so the context is still released.
            }
            glContext.makeNothingCurrent()
            glContext.releaseSurface(surface)
            glContext.release()
        }
    }

    /**
     * Builds the watermark parameters for one image. A new FrameModel with the stored watermark id
     * is reset and merged with the cached custom data. EXIF fields come from the bean when one is
     * given, and the size fields come from the arguments.
     */
    fun createWatermarkParams(width: Int, height: Int, fileSize: Long, bean: CameraMediaBean?): WatermarkParams {
        val params = WatermarkParams()
        val frameId = WatermarkPrefs.watermarkId
        val model = FrameModel()
        model.setFrameId(frameId)
        val customModel = FrameModelCache.getMergedFrameModel(frameId)
        FrameModelHelper.resetFrameModel(model)
        FrameModelHelper.applyCustomData(model, customModel)
        // For frame id "w14" the focal, aperture, shutter and ISO parameters are removed before
        // translation, so that frame is built without those photo-info entries.
        if ("w14" == frameId) {
            model.parameters.remove("watermark_photo_info_focal")
            model.parameters.remove("watermark_photo_info_aperture")
            model.parameters.remove("watermark_photo_info_shutter")
            model.parameters.remove("watermark_photo_info_iso")
        }
        // A default EXIF record is used when bean is null, so the translator always receives an
        // ExifInfoBean.
        val exifInfo: ExifInfoBean = ExifHelper.newDefaultExif()
        if (bean != null) {
            ExifHelper.fillExifInfo(exifInfo, bean)
        }
        WatermarkParamsTranslator.applyFrameParams(params, model, exifInfo, null, width, height)
        val sizeStrInfoBean = params.sizeStrInfoBean
        sizeStrInfoBean.width = width
        sizeStrInfoBean.height = height
        sizeStrInfoBean.fileSize = fileSize
        sizeStrInfoBean.orientation = width
        sizeStrInfoBean.bitDepth = height
        return params
    }

    // Reports the current capture settings only once.
    fun reportCaptureSettings() {
        // The flag is set before any report is sent and stays set for the life of the model, so
        // later calls return at once.
        if (!aspectRatioReported) {
            aspectRatioReported = true
            // Ratio codes 1101 to 1108 map to their labels. Any other code sends no ratio report,
            // but the remaining reports still run.
            val ratio = when (ratioState.value.ratioType) {
                1101 -> "3:4"
                1102 -> "9:16"
                1103 -> "1:1"
                1104 -> "2:3"
                1105 -> "1:2.35"
                1106 -> "4:3"
                1107 -> "16:9"
                1108 -> "3:2"
                else -> null
            }
            val reporter = CameraBeautyReporter
            if (ratio != null) {
                reporter.reportRatioShoot(ratio)
            }
            // zoomState holds the soften flag and the light mode id as well as the zoom, so it is
            // read for those reports.
            val state = zoomState
            if (state.value.softenOpen) {
                reporter.logActionPrimary("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u53bb\u7070_\u5f00\u542f")
                Log.d("GACN4_9", "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u53bb\u7070_\u5f00\u542f: ")
            } else {
                reporter.logActionPrimary("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u53bb\u7070_\u5173\u95ed")
                Log.d("GACN4_9", "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u53bb\u7070_\u5173\u95ed: ")
            }
            // Light mode ids 0 to 3 each have a fill light report. Any other id sends none.
            when (state.value.lightModeSelectId) {
                0 -> reporter.reportFillLightShoot("\u81ea\u7136\u5149")
                1 -> reporter.reportFillLightShoot("\u9762\u5149\u706f")
                2 -> reporter.reportFillLightShoot("\u786c\u5149\u706f")
                3 -> reporter.reportFillLightShoot("\u67d4\u5149\u706f")
            }
            if (fillLightState.value.isOpen) {
                reporter.logActionPrimary("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u8865\u5149\u706f_\u6c1b\u56f4\u706f_\u5f00\u542f")
                Log.d(
                    "GACN4_9",
                    "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u8865\u5149\u706f_\u6c1b\u56f4\u706f_\u5f00\u542f: "
                )
            } else {
                reporter.logActionPrimary("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u8865\u5149\u706f_\u6c1b\u56f4\u706f_\u5173\u95ed")
                Log.d(
                    "GACN4_9",
                    "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u8865\u5149\u706f_\u6c1b\u56f4\u706f_\u5173\u95ed: "
                )
            }
        }
    }

    /** Set once the shutter has shown the album's latest photo and launched the album update. */
    var isAlbumInitialized = false

    /** The portrait shutter: the capture command with the capture state, once the camera may be used. */
    fun handleShutterAction(action: ShutterAction.TakePicture) {
        // Permission is read before the album setup below, and that setup runs whether or not the
        // picture can then be taken.
        val hasPermission = hasCameraPermission()
        // Kept as a lambda so that the capture options are read only after StartCaptureUpdate has
        // changed captureState.
        val takePhoto: () -> Unit = {
            val mirrorEnabled = captureState.value.mirrorEnabled
            val frontFacing = isFrontFacing()
            val quality = captureState.value.quality
            val flashMode = toFlashMode(flashState.value.mode)
            val soundEnabled = captureState.value.soundEnabled
            val watermarkEnabled = captureState.value.watermarkEnabled
            val intensity = beautyParamsState.value.intensity
            sendCommand(
                CameraCommand.TakePhoto(
                    frontFacing, flashMode, quality, mirrorEnabled, soundEnabled, watermarkEnabled, intensity
                )
            )
        }
        // Runs on the first shutter only. The newest useful photo, or null for an empty list, goes
        // to the album thumbnail, and an AlbumUpdateTask is launched in viewModelScope.
        if (!isAlbumInitialized) {
            val list = CameraMediaManager.getInstance().usefulPhotos
            val event = CameraProjectAlbumEvent.LatestPhoto(if (!list.isEmpty()) list[0] else null)
            emitEvent(captureEvents, event)
            viewModelScope.launch(block = AlbumUpdateTask(this, null))
            isAlbumInitialized = true
        }
        // Without permission nothing is captured and captureState is left as it was; only the
        // permission request is started.
        if (hasPermission) {
            captureState.updateState(StartCaptureUpdate)
            takePhoto()
        } else {
            requestCameraPermission()
        }
    }

    // Recomputes whether the fill light may be shown from the currently open panels.
    fun updateFillLightEnabled() {
        // The fill light is allowed while the bottom menu is folded, or while no panel is open. A
        // selected param id other than -1, the face panel, the palette render state or the timer
        // panel each block it. For example, an unfolded menu with the face panel open gives false.
        var showFlag = true
        if (!sliderState.value.isFolded && (beautyParamsState.value.selectedParamId != -1 || beautyState.value.show
                    || renderFlow.value.show || timerState.value.show)
        ) {
            showFlag = false
        }
        fillLightState.updateState(ApplyShowFlagToExposureState(showFlag))
    }

    override fun onDebugAction(action: CameraAction7) {
        when (action) {
            is CameraAction7.ChooseShootModeAction -> {
                // "portrait" returns at once and leaves the panels and the flash state unchanged.
                if (action.shootMode == "portrait") {
                    return
                }
                // Other modes close every panel and reset the flash mode before the switch, so the
                // new camera type starts with no panel open.
                setAspectMode(null)
                flashState.updateState(ResetModeState)
                updateFillLightEnabled()
                // Mode names map to camera type indices: "self timer" gives 1, "dslr" gives 4 and
                // also logs an analytics event, and "manual" or any other name gives 0.
                val index = when (action.shootMode) {
                    "self timer" -> 1
                    "manual" -> 0
                    "dslr" -> {
                        Analytics.event("\u62cd\u6444\u6a21\u5f0f\u6309\u94ae_\u5fae\u5355\u6a21\u5f0f_\u8fdb\u5165")
                        4
                    }
                    else -> 0
                }
                // fromState 3 is the value that every camera type change from this model sends.
                sendEvent(activityEvents, CameraControlEvent.ChangeCameraTypeEvent(index, fromState = 3))
            }
            is CameraAction7.ShootModeResetAction -> {
                setAspectMode(null)
                timerState.updateState(ResetShutterState)
                updateFillLightEnabled()
            }
            else -> {}
        }
    }

    /**
     * Resets the face args to an empty map. ApplyUserArgsWithLimit is applied to the panel state,
     * and the render model's custom args end up empty with makeup turned off before the model is
     * sent.
     */
    fun restoreBeautyParams() {
        // The current palette mode's assist value is set to zero first, as every manual beauty
        // change does.
        resetCurrentModeValue()

        val values = HashMap<Int, Float>()
        val userArgs = UserArgs.fromMap(values)
        beautyState.updateState(ApplyUserArgsWithLimit(userArgs))

        beautyParams.beautyCustomArgs.clear()
        beautyParams.beautyCustomArgs.putAll(values)
        beautyParams.makeupArgs.clear()
        beautyParams.makeupOpen = false
        beautyParams.makeupRecipeIsPaid = false
        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
    }

    /**
     * Result of the DSLR activation dialog. Dismissing it hides the dialog and switches to camera
     * type 4. Confirming it hides the dialog and runs the tasks held while it was shown.
     */
    override fun handleInternalAction(action: CameraEvent2) {
        val dialogStateFlow = dslrActivationState
        when (action) {
            CameraEvent2.DismissEvent -> {
                // The positional copy sets the state's first field, its shown flag, to false.
                dialogStateFlow.update { it.copy(false) }
                sendEvent(activityEvents, CameraControlEvent.ChangeCameraTypeEvent(4, fromState = 3))
            }
            CameraEvent2.ConfirmEvent -> {
                dialogStateFlow.update { it.copy(false) }
                runPendingTasks()
            }
            else -> {}
        }
    }

    fun clearBeautyParams() {
        resetCurrentModeValue()

        // Unlike the restore method, the values come from UserArgs() and are applied to the panel
        // state without a limit.
        val userArgs = UserArgs()
        val paramsNoModes = userArgs.toMap()
        beautyState.updateState(ApplyUserArgsToPanelState(userArgs))

        beautyParams.beautyCustomArgs.clear()
        // The render model gets the same UserArgs() default map, so the preview and the panel
        // agree after the reset.
        beautyParams.beautyCustomArgs.putAll(paramsNoModes)
        beautyParams.makeupArgs.clear()
        beautyParams.makeupOpen = false
        beautyParams.makeupRecipeIsPaid = false
        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
    }

    /**
     * Result of the DSLR video activation dialog. Hiding it switches to camera type 4, and showing
     * it runs the held tasks, the same pattern as handleInternalAction.
     */
    override fun handleUiAction(action: CameraEffect) {
        val effectState = dslrVideoActivationState
        when (action) {
            CameraEffect.HideCameraEffect -> {
                effectState.update { it.copy(false) }
                sendEvent(activityEvents, CameraControlEvent.ChangeCameraTypeEvent(4, fromState = 3))
            }
            CameraEffect.ShowCameraEffect -> {
                effectState.update { it.copy(true) }
                runPendingTasks()
            }
            else -> {}
        }
    }

    // Sets the value of the currently selected palette mode back to 0.
    fun resetCurrentModeValue() {
        // Copied into a mutable map so that the state's own map is not changed in place;
        // MapStateUpdateLambda then sets the copy. For example, with palette mode "cn" the "cn"
        // entry becomes 0 and the other modes keep their values.
        val currentModes = renderFlow.value.assistProgressValue.toMutableMap()
        currentModes[colorPaletteState.value.cameraBeautyPaletteModel.mode] = 0
        renderFlow.updateState(MapStateUpdateLambda(currentModes))
    }

    companion object {
        // Maps the flash state's mode to the flash value of the capture command.
        @JvmStatic
        fun toFlashMode(flashMode: Int): Int {
            // Flash state modes map to three capture values: 0 gives 1003, 5 gives 1001, and every
            // other mode gives 1002. StartRecordVideoAction and onCaptureFinished test for 1002 on
            // the front camera.
            return when (flashMode) {
                0 -> 1003
                5 -> 1001
                else -> 1002
            }
        }
    }

    // Declared before init, which lays out the preview through them.
    val frameLayoutState = MutableStateFlow(PCameraTopMenuViewState())
    val zoomState = MutableStateFlow(CameraBottomParamsViewState2())

    init {
        // The preset lists replace any existing items, so the panel holds only BeautyPresets
        // entries: the camera's skin (face tab), reshape (shape tab) and feature (facial tab)
        // lists, the key groups the DSLR shot report tracks as face, shape and feature.
        val cameraPanelParams = beautyState.value
        val skinItems = cameraPanelParams.cameraFaceParamsList
        skinItems.clear()
        skinItems.addAll(BeautyPresets.compactBaseItems)
        val reshapeItems = cameraPanelParams.cameraShapeParamsList
        reshapeItems.clear()
        reshapeItems.addAll(BeautyPresets.compactSkinItems)
        val makeupItems = cameraPanelParams.cameraFacialParamsList
        makeupItems.clear()
        makeupItems.addAll(BeautyPresets.filterItems)

        // The timer panel starts at the portrait countdown the manager holds (3 s is 1, 5 s is 2),
        // and the colour panel shows only in pure mode, as TogglePureModeAction keeps it.
        val timerIndex = when (TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_PORTRAIT)) {
            3 -> 1
            5 -> 2
            else -> 0
        }
        // The timer index is applied through ChangeTimerModeAction, so the timer panel starts on
        // the countdown the manager already holds.
        timerState.updateState(SetActionIndexState(CameraModeAction.ChangeTimerModeAction(timerIndex)))
        fillLightState.updateState(SetPanelVisibleUpdate(sliderState.value.isPureMode))

        // The render args start as the face panel's current args, and the model is sent once so
        // the renderer starts from the same values the panel shows.
        beautyParams.beautyCustomArgs.clear()
        beautyParams.beautyCustomArgs.putAll(beautyState.value.currentFaceArgs.toMap())
        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))

        // Called during construction so that the panel offsets match the starting ratio before any
        // action arrives.
        updatePreviewLayout()
        // The settings PortraitSettingsSaver stored are read back once, when the model starts up.
        viewModelScope.launch { StateRestoreCoroutine(this@BeautyPaletteViewModel).run() }
    }

    var savedIntValue: Int? = null

    /**
     * onPhotoCaptured stores the exposure time of the lens being left here.
     */
    var savedFloatValue: Float? = null

    /**
     * onPhotoCaptured stores cachedFlag's value from before the switch here.
     */
    var savedFlag: Boolean? = null

    var isMovieFlashOn: Boolean = false

    /**
     * CameraPanelFourthAction hides this state.
     */
    val captureStateFlow = MutableStateFlow(BaseShowViewState(false))

    /**
     * Shown once, on the first mood light turn-on, through ResetZoomAction. CameraPanelThirdAction
     * hides it.
     */
    val ambientGuideState = MutableStateFlow(BaseShowViewState(false))

    /** The new-user guide the overlay shows; nothing in the camera sets it yet, so it stays hidden. */
    val newUserGuideState = MutableStateFlow(NewUserGuideViewState())

    /**
    * 摄影美颜调色盘
    */
    val colorPaletteState = MutableStateFlow(PCameraBeautyPaletteViewState())

    /** Clears the palette's per-mode intensity maps (the retry action's reset). */
    private val cMapsClearStateUpdater: (PCameraBeautyPaletteViewState) -> PCameraBeautyPaletteViewState =
        { it.copy(mapLutIntensity = hashMapOf(), mapFaceIntensity = hashMapOf(), mapShapeIntensity = hashMapOf()) }

    /**
     * EnterPreviewAction sends StopVideoRecordEvent only on the change from false to true.
     * takeLivePhoto sets the flag back to false.
     */
    val isProcessing = AtomicBoolean(false)

    var currentFloatValue: Float = 0f

    /**
     * Handles preview save and focus/exposure actions. Anything not matched here goes to the base
     * class.
     */
    override fun handleAction(action: CameraAction3) {
        val intent = action
        when (intent) {
            is CameraAction3.SaveLivePhotoInPreviewAction -> {
                // The live photo save runs on Dispatchers.Default. The coroutine is given
                // viewModelScope so that it can launch further work that outlives this block.
                viewModelScope.launch(Dispatchers.Default) {
                    CameraSaveMediaCoroutine(intent.cameraMediaBean, this@BeautyPaletteViewModel).run(viewModelScope)
                }
            }
            is CameraAction3.SaveImageWithWatermarkInPreviewAction -> {
                Analytics.report("相机_付费保存页_关闭开关_保存")
                // Saving from the preview with the switch off. useEffect decides which saved file
                // becomes the bean's path and which file is decoded again for processPhoto.
                val cameraMediaBean = intent.cameraMediaBean
                val bitmap: Bitmap
                if (intent.useEffect) {
                    cameraMediaBean.path = cameraMediaBean.originalEffectPath
                    cameraMediaBean.setUseNoEffectPath(false)
                    bitmap = BitmapFactory.decodeFile(cameraMediaBean.originalEffectPath)
                } else {
                    cameraMediaBean.path = cameraMediaBean.noEffectPath
                    cameraMediaBean.setUseNoEffectPath(true)
                    bitmap = BitmapFactory.decodeFile(cameraMediaBean.noEffectPath)
                }
                processPhoto(
                    cameraMediaBean,
                    intent.exif,
                    bitmap,
                    intent.bytes
                )
            }
            is CameraAction3.SaveVipImageInPreviewAction -> {
                // The VIP save keeps the effect image and marks the bean as VIP-remaining before
                // the save on Dispatchers.IO.
                val cameraMediaBean = intent.cameraMediaBean
                cameraMediaBean.path = cameraMediaBean.originalEffectPath
                cameraMediaBean.setUseNoEffectPath(false)
                cameraMediaBean.setVipRemain(true)
                viewModelScope.launch(Dispatchers.IO) {
                    saveVipImageInPreview(intent)
                }
            }
            is CameraAction3.SaveAction -> {
                // The save action is passed as a whole to MarkVipRemainCoroutine on
                // Dispatchers.Default.
                viewModelScope.launch(Dispatchers.Default) {
                    MarkVipRemainCoroutine(intent, this@BeautyPaletteViewModel)()
                }
            }
            CameraAction3.ClickFocusAndExposureViewLockExposureAction -> {
                // Toggles the exposure lock. Locking applies the current exposure time again
                // through applyExposure, and unlocking resets the exposure LUTs through
                // resetLutIntensity. The flag itself flips after either step.
                val item = recentMediaState.value
                val old = item.isLockExposure
                val new = !old
                if (new) {
                    applyExposure(beautyParams.exposureTime)
                } else {
                    resetLutIntensity()
                }

                updateState(recentMediaState) { it.copy(isLockExposure = new) }
            }
            is CameraAction3.ClickFocusAndExposureViewLockFocusAction -> {
                val item = recentMediaState.value
                val old = item.isLockFocus
                val new = !old
                // Releasing the focus lock sets the focus intensity to 0 and refocuses at the
                // tapped point. Locking only sets the flag.
                if (!new) {
                    sendEvent(CameraEvent4.UpdateCameraFocusIntensityEvent(0f))
                    sendEvent(CameraEvent4.UpdateCameraFocusPointEvent(intent.x, intent.y))
                }
                updateState(recentMediaState) { it.copy(isLockFocus = new) }
            }
            CameraAction3.ClickFocusAndExposureViewUnlockAction -> {
                // Unlock clears both locks and resets the exposure LUTs.
                resetLutIntensity()
                updateState(recentMediaState) { it.copy(isLockExposure = false, isLockFocus = false) }
            }
            is CameraAction3.ClickFocusAndExposureViewHideFocusAction -> {
                // Hiding the focus view sends intensity -0.5 and the point, and clears the focus
                // lock but leaves the exposure lock unchanged.
                sendEvent(CameraEvent4.UpdateCameraFocusIntensityEvent(-0.5f))
                sendEvent(CameraEvent4.UpdateCameraFocusPointEvent(intent.x, intent.y))
                updateState(recentMediaState) { it.copy(isLockFocus = false) }
            }
            is CameraAction3.ChangeFocusAndExposureViewExposureAction -> {
                // The exposure slider changes only the render model's exposure. The overlay's
                // exposure value is copied from it when the control line is shown or hidden.
                beautyParams.exposure = intent.intensity
                Log.e("TAG", "ChangeFocusAndExposureViewExposureAction: ${beautyParams.exposure}")
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            CameraAction3.HideExposureControlLineAction -> {
                updateState(recentMediaState) {
                    it.copy(
                        hideExposureControlLine = true,
                        exposure = beautyParams.exposure
                    )
                }
            }
            CameraAction3.ShowExposureControlLineAction -> {
                updateState(recentMediaState) {
                    it.copy(
                        hideExposureControlLine = false,
                        exposure = beautyParams.exposure
                    )
                }
            }
            CameraAction3.ClickShutterAction -> {
                // While the face panel or the palette is open, the tap is recorded in
                // deferredTakePhoto instead of starting a capture.
                if (beautyParamsState.value.show || colorPaletteState.value.show) {
                    deferredTakePhoto = true
                } else {
                    super.handleAction(intent)
                }
            }
            else -> super.handleAction(intent)
        }
    }

    /**
     * Starts the final save of a photo on Dispatchers.IO. The watermark preference is read on the
     * caller's thread before the launch, so a change made after this call does not affect the save
     * already started.
     */
    fun processPhoto(mediaBean: CameraMediaBean, exif: ExifInterface?, bitmap: Bitmap, bytes: ByteArray?) {
        val autoSaveWithWatermark = WatermarkPrefs.autoSaveWithWatermark
        // lastMediaBean is updated only for the app or both destinations. A phone-only save leaves
        // the previous bean in place.
        if (CameraSaveSettings.isSavePhotoToApp() || CameraSaveSettings.isSavePhotoToBoth()) {
            lastMediaBean = mediaBean
        }
        viewModelScope.launch(Dispatchers.IO) {
            saveCapturedPhoto(
                exif,
                mediaBean,
                autoSaveWithWatermark,
                bitmap,
                bytes,
            )
        }
    }

    private suspend fun saveCapturedPhoto(exif: ExifInterface?, mediaBean: CameraMediaBean, autoSaveWithWatermark: Boolean, bitmap: Bitmap, bytes: ByteArray?) {
        // A null bytes array is replaced by an empty one, so SavePhotoCoroutine always receives an
        // array.
        SavePhotoCoroutine(exif, mediaBean, autoSaveWithWatermark, this, bitmap, bytes ?: ByteArray(0)).run()
    }

    private suspend fun saveVipImageInPreview(action: CameraAction3.SaveVipImageInPreviewAction) {
        SaveExifCoroutine(action, this)()
    }

    /**
     * Closes the activation and guide dialogs. Each close loops on ViewHelpers.emitState, using
     * the value read in that pass, until the call reports success.
     */
    override fun handleExternalAction(action: CameraPanelAction) {
        when (action) {
            CameraPanelAction.CameraPanelFirstAction -> {
                // retry until the hidden state is stored without a concurrent change
                var old: BaseShowViewState
                do {
                    old = portraitActivationState.value
                } while (!ViewHelpers.emitState(old, false, portraitActivationState, old))
                // Only closing the portrait activation releases the held tasks.
                runPendingTasks()
            }
            CameraPanelAction.CameraPanelSecondAction -> {
            }
            CameraPanelAction.CameraPanelFourthAction -> {
                var old: BaseShowViewState
                do {
                    old = captureStateFlow.value
                } while (!ViewHelpers.emitState(old, false, captureStateFlow, old))
            }
            CameraPanelAction.CameraPanelThirdAction -> {
                var old: BaseShowViewState
                do {
                    old = ambientGuideState.value
                } while (!ViewHelpers.emitState(old, false, ambientGuideState, old))
            }
            CameraPanelAction.Clicked, CameraPanelAction.EnterBeautyMode -> {}
        }
    }

    /** Set once resetLutIntensity has reset the render model; cleared when it must reset again. */
    var resetDone = false

    fun resetLutIntensity() {
        // The reset runs once until applyExposure or AfterCameraConfigInitAction clears resetDone.
        // A repeated call only sends the model again.
        if (!resetDone) {
            resetDone = true
            // With manual AE support the LUT paths are dropped. Otherwise the paths stay and only their
            // intensities go to zero.
            if (supportManualAE) {
                sendEvent(CameraEvent4.ShowFocusPanelEvent)
                beautyParams.exposureTimeLutParams.lutPath = null
                beautyParams.exposureTimeLutParams.intensity = 0f
                beautyParams.isoLutParams.lutPath = null
                beautyParams.isoLutParams.intensity = 0f
            } else {
                beautyParams.exposureTimeLutParams.intensity = 0f
                beautyParams.isoLutParams.intensity = 0f
            }

            // 0.5 is the slider middle. getShutterText shows it as 1/1004 without manual AE (8 +
            // 1992 × 0.5), and getIsoText shows 1625 (50 + 3150 × 0.5).
            beautyParams.exposureTime = 0.5f
            beautyParams.iso = 0.5f
        }
        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
    }

    /**
     * Handles camera lifecycle and capture events. Unmatched actions go to the base class.
     */
    override fun handleAction(action: CameraAction4) {
        val event = action
        when (event) {
            CameraAction4.TakePhotoAction -> {
                // Sends the current model again so that the capture uses the latest render
                // settings.
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            // The bottom menu's shutter: its release (a tap, or the end of a press) takes the picture.
            CameraAction4.ShutterReleaseAction -> handleShutterAction(ShutterAction.TakePicture)
            is CameraAction4.FinishRecordVideoAction -> {
                // A finished video is processed only while a live session is active. The capture
                // action is launched on Main, and the shoot analytics are reported right after the
                // launch, not after the action completes.
                if (hasActiveSession()) {
                    val mediaBean = event.cameraMediaBean
                    // The event's render model has to be a CameraRenderModel2, because the cast
                    // throws ClassCastException for any other type.
                    val renderModel = event.cameraRenderModel as CameraRenderModel2
                    viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        CameraCaptureSuspendAction(this@BeautyPaletteViewModel, mediaBean, renderModel).execute()
                    }
                    reportShootAnalytics()
                }
            }
            is CameraAction4.StartRecordVideoAction -> {
                // Starting a recording clears capturing, which reportShootAnalytics reads for the
                // second-day event.
                capturing = false
                val mapModel = toFlashMode(flashState.value.mode)
                // On the front camera with capture flash value 1002, the torch state is reset and
                // the activity helper releases on the main thread.
                if (cameraState.value.isFrontCamera && mapModel == 1002) {
                    updateState(torchState, ShowStateResetUpdater)
                    viewModelScope.launch(Dispatchers.Main) {
                        activityRef.get()?.let { CameraActivityHelper.release(it) }
                    }
                }
            }
            is CameraAction4.GeneratePhotoAction -> {
                // Still frames arrive here. A render model that is not a CameraRenderModel2, or a
                // null one, falls back to this model's beautyParams.
                val withoutEffectBitmap = event.withoutEffecctBitmap
                val renderModel = event.cameraRenderModel
                val bytes = event.bytes
                val direction = event.oriBitmap
                (renderModel as? CameraRenderModel2 ?: beautyParams).let {
                    savePhoto(direction, withoutEffectBitmap, bytes, it)
                }
            }
            CameraAction4.ReceiveBackPressAction -> {
                // A back press with a live session takes a live photo; without one it finishes a
                // still capture through onCaptureFinished.
                if (hasActiveSession()) {
                    takeLivePhoto()
                } else {
                    onCaptureFinished()
                }
            }
            is CameraAction4.AfterCameraConfigInitAction -> {
                // Camera config is ready. The capture size is chosen from the new lists before the
                // model is sent, and a pending face-detected flag forces a reset by clearing
                // resetDone first.
                onPreviewSizesAvailable(
                    event.supportOutputSizes,
                    event.supportVideoQualities
                )
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                if (isFaceDetected) {
                    isFaceDetected = false
                    resetDone = false
                    resetLutIntensity()
                    // After the forced reset the exposure is set back to the middle, 0.5, and the
                    // model is sent again.
                    beautyParams.exposure = 0.5f
                    sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                }
            }
            is CameraAction4.ReceiveLiveSsValueAction -> {
                if (!supportManualAE) {
                    return
                }
                val range = exposureRange ?: return
                // Live values are taken only while resetDone is set, meaning after an automatic
                // reset. Once applyExposure clears it, the user's manual level is no longer
                // overwritten by the camera's reports.
                if (!resetDone) {
                    return
                }
                val start = range.lower
                val end = range.upper
                val duration = end - start
                // Maps the shutter value to 0..1 across the device range. For example, range
                // 100..1100 with ssValue 600 gives (600 - 100) / 1000 = 0.5. A range with equal
                // ends makes the float divisor zero, which gives Infinity or NaN.
                beautyParams.exposureTime =
                    (event.ssValue - start) * 1.0f / duration
            }
            is CameraAction4.ReceiveLiveIsoValueAction -> {
                if (!supportManualAE) {
                    return
                }
                val range = isoRange ?: return
                if (!resetDone) {
                    return
                }
                val start = range.lower
                val end = range.upper
                val duration = end - start
                // The same mapping for ISO. For example, range 100..3200 with isoValue 1650 gives
                // 0.5.
                beautyParams.iso =
                    (event.isoValue - start) * 1.0f / duration
            }
            is CameraAction4.CancelRecordVideoAction -> {
                if (hasActiveSession()) {
                    // Cancelling a recording shoots again: a live photo when a session is active,
                    // otherwise a still photo.
                    shootLivePhoto()
                } else {
                    takePhoto()
                }
            }
            is CameraAction4.MoveFocusAction -> {
                sendEvent(CameraEvent4.UpdateCameraFocusPointEvent(event.x, event.y, true))
            }
            is CameraAction4.OnFocusAction -> {
                // A tap on the preview closes panels. The palette closes through RetryAction, the
                // face panel through ResetAction, and a selected bottom param through
                // ResetAwbAction.
                setAspectMode(null)
                if (colorPaletteState.value.show) {
                    handleAction(BeautyAction.RetryAction)
                } else if (beautyParamsState.value.show) {
                    dispatchCameraAction(CameraAction.ResetAction)
                }
                if (zoomState.value.selectItemId != -1) {
                    onBottomParamsAction(CameraAction5.ResetAwbAction)
                }
            }
            CameraAction4.EnterPreviewAction -> {
                // isProcessing is read and then set in two steps; only a call that finds it false
                // sends StopVideoRecordEvent.
                if (!isProcessing.get()) {
                    sendEvent(CameraEvent4.StopVideoRecordEvent)
                }
                isProcessing.set(true)
            }
            CameraAction4.SwitchCameraAction -> {
                val paletteModels = CameraBeautyPaletteData.paletteModels
                var findIndex = -1
                // Finds the index of the current palette mode. findIndex stays -1 when that mode
                // is not in the list.
                for ((index, model) in paletteModels.withIndex()) {
                    if (model.mode == colorPaletteState.value.cameraBeautyPaletteModel.mode) {
                        findIndex = index
                        break
                    }
                }
                val end = CameraBeautyPaletteData.paletteModels.lastIndex
                // Steps to the next mode and wraps from the last to the first. For example, with
                // four models, index 3 goes to 0 and index 1 goes to 2. A missing current mode
                // (-1) also gives 0.
                val targetIndex = if (findIndex == end) 0 else findIndex + 1
                val newModel = paletteModels[targetIndex].copy()
                handleAction(BeautyAction.ChangeModeAction(newModel))
                // The mode change is applied first, and then the tip event is posted with the new
                // mode.
                postBusEvent(PageEvent.BeautyPaletteModeTipEvent(newModel.mode))
            }
            CameraAction4.StopCaptureAction -> {
                val paletteModels = CameraBeautyPaletteData.paletteModels
                var findIndex = -1
                for ((index, model) in paletteModels.withIndex()) {
                    if (model.mode == colorPaletteState.value.cameraBeautyPaletteModel.mode) {
                        findIndex = index
                        break
                    }
                }
                // Steps back and wraps from the first to the last. With four models, index 0 goes
                // to 3 and index 2 goes to 1.
                val targetIndex =
                    if (findIndex == 0) CameraBeautyPaletteData.paletteModels.lastIndex else findIndex - 1
                val newModel = paletteModels[targetIndex].copy()
                handleAction(BeautyAction.ChangeModeAction(newModel))
                postBusEvent(PageEvent.BeautyPaletteModeTipEvent(newModel.mode))
            }
            else -> super.handleAction(event)
        }
    }

    /**
     * Applies a manual exposure level in 0..1. With manual AE the camera receives the ISO and
     * shutter intensities and the exposure LUT is cleared. Without it the preview uses an exposure
     * LUT instead.
     */
    fun applyExposure(level: Float) {
        beautyParams.exposureTime = level
        // Clearing resetDone lets the next resetLutIntensity call reset again, and it stops live
        // shutter and ISO values from replacing the manual level.
        resetDone = false
        if (supportManualAE) {
            sendEvent(CameraEvent4.UpdateCameraIsoIntensityEvent(beautyParams.iso))
            sendEvent(CameraEvent4.UpdateCameraSsIntensityEvent(level))
            beautyParams.exposureTimeLutParams.lutPath = null
            beautyParams.exposureTimeLutParams.intensity = 0f
        } else {
            // Without manual AE, temp is (level - 0.5) × 2, in -1..1. For example, 0.3 gives -0.4,
            // which selects the negative LUT at intensity 0.4; 0.8 gives the positive LUT at 0.6.
            val temp = (level - 0.5f) * 2
            val lutPath = (
                CameraResPaths.exposureTimePath +
                if (temp < 0f) "exposure_time_negtive.jpg" else "exposure_time_positive.jpg"
            )
            beautyParams.exposureTimeLutParams.lutPath = lutPath
            beautyParams.exposureTimeLutParams.intensity = abs(temp)
        }
        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
        // With permission granted, the flash state is reset and the camera flash is set to 1003,
        // the value toFlashMode gives for mode 0.
        if (cameraState.value.haveCameraPermission) {
            updateState(
                flashState,
                ResetFlashState
            )
            sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
        }
    }

    /** The shared camera state under the name the top-menu handlers use: the one flow, cameraState. */
    @JvmField
    val _cameraState = cameraState

    /**
     * A bottom-menu flow separate from sliderState. ClickFlashAction reads its cameraShootMode.
     */
    @JvmField
    val _sliderState = MutableStateFlow(CameraBottomMenuViewState())

    @JvmField
    val _zoomState = MutableStateFlow(CameraBottomParamsViewState2())

    @JvmField
    val _adjustState = MutableStateFlow(PCameraTopMoreFeatureState(false, 0))

    /**
     * onPhotoCaptured copies this into savedFlag and sets it to false on each lens switch.
     */
    @JvmField
    var cachedFlag: Boolean? = null

    @JvmField
    var cachedExposure: Float? = null

    /**
     * Handles the top menu: flash, live, grid, lens, timer and ratio actions. Anything else goes
     * to the base class.
     */
    override fun handleAction(action: CameraModeAction) {
        when (action) {
            is CameraModeAction.ClickFlashAction -> {
                // The click events are logged only while the flash state's enable flag is false.
                if (!flashState.value.enable) {
                    Analytics.logEvent("相机_拍照_闪光灯_点击")
                    Analytics.logEvent("相机_美颜模式_闪光灯_点击")
                    Log.d("GACN4_9", "相机_美颜模式_闪光灯_点击: ")
                }
                // There are four flash paths. A live session toggles between auto and closed. On
                // the front camera, devices at capability level 3 or higher open the flash panel,
                // and lower ones toggle between 0 and 1. On the back camera, low-level devices or
                // shoot mode 2 cycle through modes, and the rest open the panel.
                if (hasActiveSession()) {
                    // isAuto is read before the update and decides the camera flash value: 1001
                    // when the mode was 0, and 1003 otherwise.
                    val isAuto = flashState.value.mode == 0
                    updateState(flashState, FlashCloseStateLambda(isAuto))
                    beautyParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
                    sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                    if (isAuto) {
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
                    } else {
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                    }
                } else if (_cameraState.value.isFrontCamera) {
                    if (DeviceCapability.instance.getLevel() >= 3) {
                        // When any panel is already open, this tap only closes panels.
                        if (isTimerReady()) {
                            setAspectMode(null)
                        } else {
                            setAspectMode(null)
                            updateState(flashState, ShowOverlayStateUpdateLambda)
                            updatePreviewLayout()
                            // Modes 2, 3, 4, 6 and 7 are the ones ChooseFlashModeAction sends
                            // UpdateFlashModelEvent for, so the adjust panel opens with the
                            // current flash model.
                            if (arrayOf(
                                    2,
                                    3,
                                    4,
                                    6,
                                    7
                                ).contains(flashState.value.mode)
                            ) {
                                updateState(
                                    flashAdjustState,
                                    FlashModelStateUpdateLambda(this)
                                )
                            }
                        }
                    } else {
                        // The front camera on a lower-level device toggles: any mode other than 0
                        // gives 0, and mode 0 gives 1.
                        val newMode = if (flashState.value.mode != 0) {
                            0
                        } else {
                            1
                        }
                        updateState(flashState, ModeStateUpdateLambda(newMode))
                        beautyParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
                        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                        when (newMode) {
                            0 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                            1 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
                            else -> return
                        }
                    }
                } else if (DeviceCapability.instance.getLevel() < 3 || _sliderState.value.cameraShootMode == 2) {
                    // The back-camera cycle is 0 → 1 → 5 → 0, and any other mode falls back to 0.
                    // The camera values are 1003, 1002 and 1001 in turn.
                    val newMode = when (flashState.value.mode) {
                        0 -> 1
                        1 -> 5
                        else -> 0
                    }
                    updateState(flashState, ModeStateUpdateLambda(newMode))
                    beautyParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
                    sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                    when (newMode) {
                        0 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                        1 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
                        5 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
                        else -> return
                    }
                } else {
                    if (isTimerReady()) {
                        setAspectMode(null)
                    } else {
                        setAspectMode(null)
                        updateState(flashState, ShowOverlayStateUpdateLambda)
                        updatePreviewLayout()
                        if (arrayOf(
                                2,
                                3,
                                4,
                                6,
                                7
                            ).contains(flashState.value.mode)
                        ) {
                            updateState(flashAdjustState, FlashModelStateUpdateLambda(this))
                        }
                    }
                }
            }

            is CameraModeAction.ClickCaptureAction -> toggleLiveMode()
            is CameraModeAction.ClickSettingsAction -> {
                // The grid flips between 0 and 1. Any value other than 0 becomes 0.
                val newMode = if (adjustState.value.gridSelectMode == 0) 1 else 0
                updateState(adjustState, SetGridStateReducer(newMode))
                sendEvent(CameraEvent4.ChangeGridModeEvent(newMode))
            }

            is CameraModeAction.ClickSwitchCameraAction -> {
                // The lens switch is ignored while the page is locked. It closes all panels and
                // then flips the lens through onPhotoCaptured.
                if (isPageLocked) return
                setAspectMode(null)
                onPhotoCaptured()
            }

            is CameraModeAction.ClickTimerAction -> {
                if (isPageLocked) return
                // With a panel open the tap only closes panels. Otherwise every panel except the
                // more-feature one is hidden, ToggleGridReducer runs, and the layout is
                // recomputed.
                if (isTimerReady()) {
                    setAspectMode(null)
                } else {
                    setAspectMode(CameraEventKey.MoreFeature)
                    updateState(adjustState, ToggleGridReducer)
                    updatePreviewLayout()
                }
            }

            is CameraModeAction.ChooseRatioTypeAction -> {
                // A ratio change needs camera permission, and choosing the ratio already in use is
                // ignored before any report is sent.
                val haveCameraPermission = _cameraState.value.haveCameraPermission
                if (!haveCameraPermission) {
                    ToastUtils.show(R.string.camera_lack_permission)
                    return
                }
                if (ratioState.value.ratioType == action.ratioType) return
                val ratioText = when (action.ratioType) {
                    1101 -> "3:4"
                    1102 -> "9:16"
                    1103 -> "1:1"
                    1104 -> "2:3"
                    1105 -> "1:2.35"
                    1106 -> "4:3"
                    1107 -> "16:9"
                    1108 -> "3:2"
                    else -> null
                }
                ratioText?.let { CameraBeautyReporter.reportRatioSelected(it) }
                updateState(ratioState, ApplyActionToTopBar(action))
                // 1105 (1:2.35) also shows a toast after the state update.
                if (action.ratioType == 1105) {
                    ToastUtils.show(R.string.cp_ratio_2_toast)
                }
                // The layout is recomputed before the rebuild. The rebuild event carries the lens
                // and the flash value read before ApplyActionToToolState runs.
                updatePreviewLayout()
                val isFrontCamera = _cameraState.value.isFrontCamera
                val isV = hasActiveSession()
                val timerMode = toFlashMode(flashState.value.mode)
                updateState(_cameraState, ApplyActionToToolState(action))
                sendEvent(
                    CameraEvent4.RebuildCameraViewByRatioEvent(
                        isV,
                        timerMode,
                        action.ratioType,
                        haveCameraPermission,
                        isFrontCamera
                    )
                )
            }

            is CameraModeAction.ChooseFlashModeAction -> {
                // Locked modes are ignored. A mode's report is sent only when the mode actually
                // changes to a non-zero value.
                if (isFlashModeLocked(action.mode)) return
                if (flashState.value.mode != action.mode) {
                    if (action.mode != 0) {
                        when (action.mode) {
                            4 -> CameraBeautyReporter.reportFlashClick("通用")
                            5 -> CameraBeautyReporter.reportFlashClick("常亮")
                            6 -> CameraBeautyReporter.reportFlashClick("数码闪晴")
                            3 -> CameraBeautyReporter.reportFlashClick("暗闪")
                            2 -> CameraBeautyReporter.reportFlashClick("晴闪")
                            7 -> CameraBeautyReporter.reportFlashClick("数码闪暗")
                            1 -> CameraBeautyReporter.reportFlashClick("自动")
                        }
                    }
                }
                updateState(flashState, ApplyActionToModeState(action))
                beautyParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
                // Adjustable modes send their flash model and open the adjust state. The other
                // modes close it with ResetDialogState.
                if (arrayOf(2, 3, 4, 6, 7).contains(action.mode)) {
                    sendEvent(CameraEvent4.UpdateFlashModelEvent(beautyParams.cameraFlashModel))
                    updateState(flashAdjustState) { it.copy(true, getCurrentFlashModel()) }
                } else {
                    updateState(flashAdjustState, ResetDialogState)
                }
                // Camera flash values follow toFlashMode: 0 gives 1003, 5 gives 1001, and 1 to 4,
                // 6 and 7 give 1002.
                when (action.mode) {
                    0 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                    1, 2, 3, 4, 6, 7 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
                    5 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
                }
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }

            is CameraModeAction.ChangeFlashModelParamsAction -> {
                val mFlashModel: FlashModel = getCurrentFlashModel()
                // The progress values are integers divided by 25. An effect value of 0..100 gives
                // power -1..3, for example 60 gives 2 - 1 = 1. A scattering value of 50 gives 2,
                // with strength 0.225.
                mFlashModel.power = action.effectProgress / 25 - 1
                val scattering = action.scatteringProgress / 25
                mFlashModel.mnGlowModel.scattering = scattering.toFloat()
                // A scattering outside 1..4 leaves strength as copied from getCurrentFlashModel().
                when (scattering) {
                    4 -> mFlashModel.mnGlowModel.strength = 0.0375f
                    3 -> mFlashModel.mnGlowModel.strength = 0.075f
                    2 -> mFlashModel.mnGlowModel.strength = 0.225f
                    1 -> mFlashModel.mnGlowModel.strength = 0.3f
                }
                beautyParams.cameraFlashModel.copyValueFrom(mFlashModel)
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }

            is CameraModeAction.ClickRatioAction -> {
                // Analytics are logged only when the panel is being opened. The base class toggles
                // the panel, and the layout then follows its new state.
                if (!ratioState.value.show) {
                    DrmHelper.logDebug(
                        "相机_美颜模式_比例_点击",
                        "action",
                        "相机_美颜模式_比例_点击",
                        "GACN4_9",
                        "相机_美颜模式_比例_点击: ",
                    )
                }
                super.handleAction(action)
                updatePreviewLayout()
            }
            else -> super.handleAction(action)
        }
    }

    fun applyWhiteBalance(intensity: Float) {
        // Only a device with manual AWB and the system AWB setting on gets a color transform. For
        // every other case applySettings sets useWhiteBalanceRender, so white balance is handled
        // in rendering.
        if (supportManualAWBMode && CameraSettingManager.INSTANCE.settingModel.isUseSystemAwb) {
            val transform: ColorSpaceTransform = WhiteBalanceManager.createColorSpaceTransform(intensity)!!
            sendEvent(CameraEvent4.UpdateAWBColorSpaceTransformEvent(transform))
        }
    }

    /**
     * Runs on each entry to the page. It handles a one-time debug setup, first-entry and retention
     * flags from the key-value store, the album thumbnail and the VIP menu flags, and then shows
     * at most one activation dialog.
     */
    fun onEnter() {
        // The debug flag is used once. A toast task is queued, cameraModeActive is set, and the
        // "cn" palette mode is selected if it exists.
        if (EventReporter.debugMode) {
            EventReporter.debugMode = false
            pendingTasks.add(ShowStringToast())
            cameraModeActive = true
            val portraitModel = CameraBeautyPaletteData.paletteModels.find { it.mode == "cn" }
            if (portraitModel != null) {
                handleAction(BeautyAction.ChangeModeAction(portraitModel))
            }
        }
        // null becomes true on the first entry, and true becomes false on the second. false then
        // stays false.
        if (portraitOnce == null) {
            portraitOnce = true
        } else if (portraitOnce == true) {
            portraitOnce = false
        }
        // The store key is read only once per model. On the first entry ever the key is stored as
        // false, so later entries go on to the date checks.
        if (firstDayEntered == null) {
            val mmkv: MMKV = SpHelper.spStore
            firstDayEntered = mmkv.getBoolean("SP_KEY_FIRST_TIME_ENTER_PORTRAIT_MODE", true)
            if (firstDayEntered == true) {
                SpHelper.putValue(false, "SP_KEY_FIRST_TIME_ENTER_PORTRAIT_MODE")
            } else {
                // The date is the one reportShootAnalytics stores on the first-day shot. Without
                // it (no first-day shot yet) both flags stay false.
                val dateString = mmkv.getString("SP_KEY_PORTRAIT_FIRST_ENTER_DATE", null as String?)
                if (dateString != null) {
                    val firstEnterDate = DateUtils2.parseDate(dateString, "yyyy-MM-dd")
                    val windowStart = DateUtils2.addDays(firstEnterDate, 1)
                    val windowEnd = DateUtils2.addDays(firstEnterDate, 6)
                    val today = Date()
                    // Today equal to the stored date plus one day sets capturing. Today after the
                    // stored date plus six days sets isLoading. Days 2 to 6 set neither.
                    if (DateUtils2.isSameDay(today, windowStart)) {
                        capturing = true
                    } else if (today.after(windowEnd)) {
                        isLoading = true
                    }
                }
            }
        }
        // Same pattern as above with the AB test keys, setting pendingCapture on D+1 and
        // isCaptureQueued after D+6.
        if (cachedAmbient == null) {
            val mmkv: MMKV = SpHelper.spStore
            cachedAmbient = mmkv.getBoolean("SP_KEY_FIRST_TIME_ENTER_PORTRAIT_MODE_IN_CAMERA_AB_TEST", true)
            if (cachedAmbient == true) {
                SpHelper.putValue(false, "SP_KEY_FIRST_TIME_ENTER_PORTRAIT_MODE_IN_CAMERA_AB_TEST")
            } else {
                val dateString = mmkv.getString("SP_KEY_PORTRAIT_FIRST_ENTER_DATE_IN_CAMERA_AB_TEST", null as String?)
                if (dateString != null) {
                    val firstEnterDate = DateUtils2.parseDate(dateString, "yyyy-MM-dd")
                    val windowStart = DateUtils2.addDays(firstEnterDate, 1)
                    val windowEnd = DateUtils2.addDays(firstEnterDate, 6)
                    val today = Date()
                    if (DateUtils2.isSameDay(today, windowStart)) {
                        pendingCapture = true
                    } else if (today.after(windowEnd)) {
                        isCaptureQueued = true
                    }
                }
            }
        }
        // The newest useful photo, or null for none, sets the album thumbnail without animation.
        val allMedia: ArrayList<CameraMediaBean> = CameraMediaManager.getInstance().getUsefulPhotos()
        if (allMedia.isEmpty()) {
            emitToFlow(captureEvents, CameraProjectAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(null))
        } else {
            emitToFlow(captureEvents, CameraProjectAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(allMedia[0]))
        }
        // Both VIP reducers run on every entry, so the bottom menu reflects purchases made while
        // the page was away.
        updateSlider(UpdateBottomMenuVipState)
        updateSlider(UpdateBottomMenuVipFlag)
        // The checks short-circuit in the order portrait, DSLR, DSLR video, so at most one dialog
        // is shown per entry. If one is shown, the held tasks wait until it closes.
        if (!(tryShowPortraitActivation() || tryShowDslrActivation() || tryShowDslrVideoActivation())) {
            runPendingTasks()
        }
    }

    fun tryShowDslrActivation(): Boolean {
        // Returns false on the first entry. It also returns false when a VIP tip is pending (set
        // by tryShowPortraitActivation), when the store key says it was shown, or when guides are
        // off.
        if (firstDayEntered == true) {
            return false
        }
        val hasPendingVipTip = activityRef.get()?.pendingVipTip == true
        val hasShownGuide = SpHelper.spStore.getBoolean("SP_KEY_HAS_SHOW_DSLR_ACTIVATION", false)
        if (hasPendingVipTip || hasShownGuide || !isGuideEnabled()) {
            return false
        }
        // Marks the dialog as shown, retrying until the state update succeeds.
        do {
            val flow = dslrActivationState
            val value = flow.value
        } while (!ViewHelpers.emitState(value, true, flow, value))
        // shownGuide makes tryShowDslrVideoActivation return false for as long as this activity
        // exists.
        activityRef.get()?.shownGuide = true
        return true
    }

    override fun onRecordProgress(position: Long, showSubMenu: Boolean) {
        // Recording progress is passed on as an album event carrying the position and whether to
        // show the sub menu.
        emitToFlow(captureEvents, CameraProjectAlbumEvent.RefreshVipProjectAlbumRemainTimeEvent(position, showSubMenu))
    }

    fun tryShowDslrVideoActivation(): Boolean {
        if (firstDayEntered == true) {
            return false
        }
        val hasPendingVipTip = activityRef.get()?.pendingVipTip == true
        val hasShownGuide = activityRef.get()?.shownGuide == true
        // This one also stays hidden once the DSLR dialog has been shown on the same activity.
        val hasDisplayed = SpHelper.spStore.getBoolean("SP_KEY_DSLR_VIDEO_MODE_ACTIVATION_HAS_SHOW", false)
        if (hasPendingVipTip || hasShownGuide || hasDisplayed || !isGuideEnabled()) {
            return false
        }
        do {
            val flow = dslrVideoActivationState
            val value = flow.value
        } while (!ViewHelpers.emitState(value, true, flow, value))
        return true
    }

    fun tryShowPortraitActivation(): Boolean {
        // The portrait activation has no first-entry check. It depends only on its store key and
        // the guide setting.
        val hasDisplayed = SpHelper.spStore.getBoolean("SP_KEY_HAS_SHOW_PORTRAIT_ACTIVATION", false)
        if (hasDisplayed || !isGuideEnabled()) {
            return false
        }
        // Same retry; pendingVipTip then makes both DSLR dialogs return false.
        do {
            val flow = portraitActivationState
            val value = flow.value
        } while (!ViewHelpers.emitState(value as BaseShowViewState, true, flow, value))
        // Setting pendingVipTip here makes both DSLR checks return false afterwards.
        activityRef.get()?.pendingVipTip = true
        return true
    }

    /**
     * Switches between the front and back lens. It swaps the stored zoom, saves the exposure of
     * the lens being left, and resets exposure for the new lens.
     */
    fun onPhotoCaptured() {
        val cameraViewPrepared = _cameraState.value.cameraViewPrepared
        // Ignored while the page is locked or before the camera view is prepared.
        if (isPageLocked || !cameraViewPrepared) return
        val currentMode = flashState.value.mode
        // Mode 5 (camera value 1001) is turned off before the switch, and the camera is sent 1003.
        if (currentMode == 5) {
            updateState(flashState, FlagsStateUpdateLambda)
            beautyParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
            sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
        }
        // The zoom, exposure time and cachedFlag are read before the resets below overwrite them.
        val prevZoomLevel = zoomState.value.zoomValue
        val prevExposureValue = beautyParams.exposureTime
        val prevBackLut = cachedFlag
        // isFront is the new lens, the opposite of the current one.
        val isFront = !_cameraState.value.isFrontCamera
        updateState(_cameraState, FrontCameraStateUpdate(isFront))
        // The new lens starts at zoomLevel, the value saved on the previous switch, and
        // selectItemId -1 clears any bottom param selection.
        updateState(zoomState) { it.copy(zoomValue = zoomLevel, selectItemId = -1) }
        // Runs after isFrontCamera has flipped, so the range uses the new lens's limits.
        updateZoomRange()
        sendEvent(CameraEvent4.SwitchCameraEvent)
        sendEvent(CameraEvent4.UpdateCameraZoomIntensityEvent(zoomLevel))
        sendEvent(CameraEvent4.UpdateFocusAndExposureViewLensDirectionEvent(isFront))
        cachedFlag = false
        // resetLutIntensity resets only if resetDone is clear, but the exposure is set to the
        // middle, 0.5, in either case.
        resetLutIntensity()
        beautyParams.exposure = 0.5f
        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
        savedFloatValue = prevExposureValue
        savedFlag = prevBackLut
        // Stores the old lens's zoom, which the next switch applies.
        zoomLevel = prevZoomLevel
    }

    /**
     * Top-menu grid and more-feature state. gridSelectMode 1 means the grid is on, as savePhoto
     * reports it.
     */
    val adjustState = MutableStateFlow(PCameraTopMoreFeatureState(false, 0))

    /** On an entitlement change the beauty parameters are published again, as the base class asks. */
    override fun startTimerIfNeeded() = publishParams()

    /** Leaving the VIP preview resets the bottom menu's VIP state. */
    override fun stopTimerShooting() = onReset()

    override fun onCameraPermissionResult(granted: Boolean) {
        updateState(cameraState) { it.copy(haveCameraPermission = granted) }
    }

    fun publishParams() {
        // beautyParams.copy() and every other value are read on the calling thread. The posted
        // saver only runs later on the main thread.
        val snapshot = beautyParams.copy()
        // When the current palette mode has no stored intensity, the defaults are 50 for LUT and
        // 0.5f for face and shape.
        MainThread.post(
            PortraitSettingsSaver(
                snapshot,
                colorPaletteState.value.cameraBeautyPaletteModel.mode,
                colorPaletteState.value.mapLutIntensity[colorPaletteState.value.cameraBeautyPaletteModel.mode]
                    ?: 50,
                colorPaletteState.value.mapFaceIntensity[colorPaletteState.value.cameraBeautyPaletteModel.mode]
                    ?: 0.5f,
                colorPaletteState.value.mapShapeIntensity[colorPaletteState.value.cameraBeautyPaletteModel.mode]
                    ?: 0.5f,
                beautyParamsState.value.facePresetId,
                beautyParamsState.value.selectedMakeupRecipeId,
                beautyParamsState.value.makeupIntensity,
                beautyParamsState.value.makeupIntensityMemory,
                topLiveState.value.liveMode,
                flashState.value.flashMode,
                cameraState.value.isFrontCamera,
                cameraState.value.imageRatio,
                timerState.value.timerMode,
                adjustState.value.gridSelectMode,
                zoomState.value.lightModeSelectId,
                zoomState.value.zoomValue
            )
        )
    }

    /**
     * 切换 Live 模式
     */
    fun toggleLiveMode() {
        // Taps while a transition is running or the page is locked are ignored entirely.
        if (!switching && !isPageLocked) {
            // 关闭之前的功能
            setAspectMode(null)

            // 设置Live
            val next = if (hasActiveSession()) {
                // next is the opposite of the current session: true when no live session is
                // active, false when one is.
                DrmHelper.logDebug(
                    "相机_美颜模式_Live图_关闭",
                    "action",
                    "相机_美颜模式_Live图_关闭",
                    "GACN4_9",
                    "相机_美颜模式_Live图_关闭: "
                )
                false
            } else {
                DrmHelper.logDebug(
                    "相机_美颜模式_Live图_开启",
                    "action",
                    "相机_美颜模式_Live图_开启",
                    "GACN4_9",
                    "相机_美颜模式_Live图_开启 "
                )
                true
            }
            // The live click events are logged only when live is being turned on.
            if (next) {
                Analytics.logEvent("相机_拍照_Live图_点击")
                val shootModeName = "常规"
                Analytics.logEvent("相机_拍照_Live图_${shootModeName}_点击")
            }
            // Writes live mode 1 or 0. The hasActiveSession() calls after this update decide the
            // render flag and the shoot-mode event.
            updateState(
                topLiveState,
                SetLiveModeStateUpdate(
                    if (next) 1 else 0
                )
            )

            // 渲染参数同步Live模式
            val liveMode = hasActiveSession()
            // The render model carries the live flag so the renderer follows the mode.
            beautyParams.isLive = liveMode
            sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            val liveOpened = hasActiveSession()
            Log.e("TAG", "openLiveModeOrNot: $liveOpened")

            // Repeats the switching and lock check, and the shoot-mode event is sent only once the
            // camera view is prepared.
            if (!switching && !isPageLocked) {
                if (cameraState.value.cameraViewPrepared) {
                    // 切换拍照模式比例
                    var flash = toFlashMode(flashState.value.flashMode)
                    // Turning live on keeps flash value 1001 (mode 5). Any other flash is reset to
                    // the default state and sent as 1003.
                    if (liveOpened) {
                        if (flash == 1001) {
                            flash = 1001
                        } else {
                            updateState(flashState, ResetDefaultState)
                            flash = 1003
                        }
                    }

                    beautyParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
                    sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                    val imageRatio = cameraState.value.imageRatio
                    // selectedSize has to have been set by onPreviewSizesAvailable before this
                    // point, because !! throws when it is null.
                    sendEvent(
                        CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent(
                            if (liveOpened) 1 else 0,
                            selectedSize!!.size,
                            imageRatio,
                            flash
                        )
                    )
                }
            }

            // The on and off events follow the session state read after the update.
            if (hasActiveSession()) {
                // 打开 Live
                Analytics.logEvent("Live图_开启")
            } else {
                // 关闭 Live
                Analytics.logEvent("Live图_关闭")
            }
        }
    }

    /**
     * 以比较并交换的方式更新底部菜单状态
     */
    fun updateSlider(update: (PCameraBottomMenuViewState) -> PCameraBottomMenuViewState) {
        // compareAndSet compares against old, so a change by another thread between the read and
        // the set makes it fail, and the loop repeats with a fresh read.
        do {
            val old = sliderState.value
        } while (!sliderState.compareAndSet(old, update(sliderState.value)))
    }

    // 根据预览区域位置更新各面板布局
    fun updatePreviewLayout() {
        // With the mood light open, the panels take fixed reset states instead of positions
        // computed from the preview rectangle.
        if (fillLightState.value.isOpen) {
            if (isTimerReady()) {
                updateState(frameLayoutState, ResetPrimaryIntensityUpdate)
            } else {
                updateState(frameLayoutState, ResetIntensityToZeroUpdate)
            }
            updateState(zoomState, ResetFaceParamsUpdate)
            updateState(sliderState, ResetMainSliderUpdate)
            updateState(sliderState, ResetSecondarySliderUpdate)
        } else {
            // 当前画幅
            val imageRatio = ratioState.value.ratioType
            // 得到实际画幅比例
            val imageRatioValue = when (imageRatio) {
                // 0.42553192 is 1 / 2.35, the portrait form of 1:2.35. Code 1103 and any unknown
                // code use 1.
                1102 -> 9f / 16f
                1101 -> 3f / 4f
                1104 -> 2f / 3f
                1105 -> 0.42553192f
                1106 -> 4f / 3f
                1107 -> 16f / 9f
                1108 -> 3f / 2f
                else -> 1f
            }

            // 得到预览区宽度
            val previewWidth = if (imageRatio == 1102 || imageRatio == 1105) {
                // 9:16 and 1:2.35 use the full screen width. Other ratios leave a 20 dp margin on
                // tall screens (width / height below 0.5) and a 48 dp margin otherwise.
                ScreenUtil.getScreenWidth()
            } else if (ScreenUtil.getScreenWidth() * 1f / ScreenUtil.getRealScreenHeight() < 0.5f) {
                ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(20f)
            } else {
                ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(48f)
            }
            val previewHeight = ScreenUtil.getRealScreenHeight()

            // 得到预览区比例
            val previewRatioValue = previewWidth.toFloat() / previewHeight.toFloat()

            // 预览区 宽 高
            val (w, h) = if (previewRatioValue >= imageRatioValue) {
                // The image is fitted inside the preview area. For example, a 1080 × 2400 screen
                // at 3 px per dp and ratio 3:4 has width 1080 - 60 = 1020 and area ratio 0.425 <
                // 0.75, so w = 1020 and h = 1360.
                kotlin.Pair((previewHeight * imageRatioValue).toInt(), previewHeight)
            } else {
                kotlin.Pair(previewWidth, (previewWidth / imageRatioValue).toInt())
            }

            // 4:3, 16:9 and 3:2 are centred vertically, and the other ratios sit at 35% of the
            // spare height. In the example that is (2400 - 1360) × 0.35 = 364, so the bottom is
            // 1724.
            val top = (ScreenUtil.getRealScreenHeight() - h) * when (imageRatio) {
                1106, 1107, 1108 -> {
                    0.5f
                }
                else -> 0.35f
            }

            // The preview is centred horizontally. In the example, left = 540 - 510 = 30 and right
            // = 1050.
            val left = ScreenUtil.getScreenWidth() * 0.5f - (w) / 2f
            val right = ScreenUtil.getScreenWidth() * 0.5f + (w) / 2f
            val bottom = top + h

            val previewRect = RectF(left, top, right, bottom)
            // The top thresholds are half of 15% of the screen height, minus or plus 40 dp. In the
            // example that is (360 - 120) / 2 = 120 and (360 + 120) / 2 = 240, so a top of 364
            // gives the reset offset.
            val topLimit = ScreenUtil.getRealScreenHeight() * 0.15f - ScreenUtil.dpToPx(40f)
            val topLimitV1 = ScreenUtil.getRealScreenHeight() * 0.15f + ScreenUtil.dpToPx(40f)
            val topDistance = topLimit / 2f
            val topDistanceV1 = topLimitV1 / 2f
            // An open panel keeps the top-menu state, whatever the preview's position.
            if (isTimerReady()) {
                updateState(frameLayoutState, RetainIntensityUpdate)
            } else if (previewRect.top < topDistance) {
                updateState(frameLayoutState, ResetIntensityToZeroSecondUpdate)
            } else if (previewRect.top < topDistanceV1) {
                updateState(frameLayoutState, TopPanelOffsetReducer(previewRect, topDistance))
            } else {
                updateState(frameLayoutState, ResetTopPanelOffsetReducer)
            }

            // The bottom lines sit at 83.6% of the height less 6 dp, and less another 59 dp. In
            // the example they are 1988.4 and 1811.4, so a bottom of 1724 is above both and
            // UpdateBottomParamsLambda2 applies.
            val bottomLimit =
                ScreenUtil.getRealScreenHeight() * 0.836f - ScreenUtil.dpToPx(6f) - ScreenUtil.dpToPx(
                    59f
                )
            val bottomLimitV1 =
                ScreenUtil.getRealScreenHeight() * 0.836f - ScreenUtil.dpToPx(6f)

            if (previewRect.bottom > bottomLimitV1) {
                updateState(zoomState, UpdateBottomParamsLambda(previewRect, bottomLimit))
            } else if (previewRect.bottom > bottomLimit) {
                updateState(zoomState, UpdateBottomMenuOffsetLambda(previewRect, bottomLimit))
            } else {
                updateState(zoomState, UpdateBottomParamsLambda2(bottomLimit, previewRect))
            }

            // The slider threshold adds 18.5% of the screen width below the bottom line. In the
            // example that is 1988.4 + 199.8 = 2188.2, so 1724 gives ResetSliderStateUpdate.
            val bottomLimitV2 =
                ScreenUtil.getRealScreenHeight() * 0.836f - ScreenUtil.dpToPx(6f) + ScreenUtil.getScreenWidth() * 0.185f
            if (previewRect.bottom > bottomLimitV2) {
                updateState(sliderState, ResetShootStateLambda)
            } else {
                updateState(sliderState, ResetSliderStateUpdate)
            }

            // The last threshold is 10 dp above the screen bottom, 2370 in the example, so 1724
            // gives ResetSliderValuesUpdate.
            val bottomLimitV3 = ScreenUtil.getRealScreenHeight() - ScreenUtil.dpToPx(10f)
            if (previewRect.bottom > bottomLimitV3) {
                updateState(sliderState, ResetSliderDefaultsUpdate)
            } else {
                updateState(sliderState, ResetSliderValuesUpdate)
            }
        }
    }

    /**
     * 更新 范围
     */
    fun updateZoomRange() {
        // 设置范围
        val defaultValue = if (cameraState.value.isFrontCamera) 1f else 0.5f
        val maxValue = if (cameraState.value.isFrontCamera) 3f else 6f
        // The lower bound is the larger of the device limit and the per-camera default, and the
        // upper bound is the smaller. For example, a back camera with minZoomValue 0.6 and
        // maxZoomValue 10 gives a range of 0.6..6.
        val min = max(minZoomValue, defaultValue)
        val max = min(maxValue, maxZoomValue)
        // ZoomRangeReducer takes the upper bound first and then the lower one.
        updateState(zoomState, ZoomRangeReducer(max, min))
    }

    /**
     * 重置事件
     */
    fun onReset() {

        updateSlider(VipBottomMenuStateUpdate)
    }

    /**
     * Live 开关
     */
    fun onLiveChanged(live: Boolean) {
        updateState(cameraState, ClearFlagsAltStateUpdate)
    }

    /**
     * Chooses the capture size for the current ratio. The helper's list for the ratio is reversed
     * and stored, and the first entry that is a 1080P preset of any ratio is chosen; if there is
     * none, the first entry is chosen.
     */
    override fun onPreviewSizesAvailable(
        supportOutputSizes: List<Size>,
        supportVideoQualities: List<VideoQuality>
    ) {
        // The ratio is read from cameraState, which ChooseRatioTypeAction updates through
        // ApplyActionToToolState.
        val imageRatio = cameraState.value.imageRatio
        val list = when (imageRatio) {
            1102 -> GeometryUtils.getSizeTypes_9_16(
                supportOutputSizes,
                supportVideoQualities,
                cameraState.value.isFrontCamera
            )
            1101 -> GeometryUtils.getSizeTypes_3_4(supportOutputSizes, supportVideoQualities)
            1103 -> GeometryUtils.getSizeTypes_1_1(supportOutputSizes, supportVideoQualities)
            1104 -> GeometryUtils.getSizeTypes_2_3(supportOutputSizes, supportVideoQualities)
            1105 -> GeometryUtils.getSizeTypes_235(
                supportOutputSizes,
                supportVideoQualities,
                cameraState.value.isFrontCamera
            )
            1106 -> GeometryUtils.getSizeTypes_4_3(
                supportOutputSizes,
                supportVideoQualities,
                cameraState.value.isFrontCamera
            )
            1107 -> GeometryUtils.getSizeTypes_16_9(
                supportOutputSizes,
                supportVideoQualities,
                cameraState.value.isFrontCamera
            )
            1108 -> GeometryUtils.getSizeTypes_3_2(
                supportOutputSizes,
                supportVideoQualities,
                cameraState.value.isFrontCamera
            )
            else -> {
                // Unknown ratio codes use the 9:16 list, sorted with SizeTypeComparator before the
                // shared reverse below.
                val temp = GeometryUtils.getSizeTypes_9_16(
                    supportOutputSizes,
                    supportVideoQualities,
                    cameraState.value.isFrontCamera
                )
                Collections.sort(temp, SizeTypeComparator())
                temp
            }
        }
        // Reverses the helper's order, so supportedSizes[0], which is the fallback below, comes from
        // the end of that order.
        Collections.reverse(list)
        // supportedSizes is refilled in place, so anything holding the same list sees the new sizes.
        supportedSizes.clear()
        // supportedSizes is refilled from the reversed list, and the debug logs below print it and
        // the raw sizes.
        supportedSizes.addAll(list)

        // 调试输出
        for (temp in supportedSizes) {
            Log.e("RefactorCameraAreaViewS", "updateSupportOutputSize:temp ${temp.size}")
        }
        for (temp in supportOutputSizes) {
            Log.e("RefactorCameraAreaViewS", "updateSupportOutputSize:temp support ${temp}")
        }

        // 默认1080P
        if (supportedSizes.size > 0) {
            // An empty list leaves selectedSize as it was, and toggleLiveMode and takeLivePhoto
            // read it with !!.
            var result = false
            for (temp in supportedSizes) {
                if (arrayOf(
                        SizePreset.SIZE_1080P_1_1,
                        SizePreset.SIZE_1080P_3_4,
                        SizePreset.SIZE_1080P,
                        SizePreset.SIZE_1080P_2_3,
                        SizePreset.SIZE_1080P_235,
                        SizePreset.SIZE_1080P_4_3,
                        SizePreset.SIZE_1080P_3_2,
                        SizePreset.SIZE_1080P_16_9,
                    ).contains(temp.sizeType)
                ) {
                    result = true
                    selectedSize = temp

                    // With a live session the chosen size is sent at once so the recording uses
                    // it.
                    if (hasActiveSession()) {
                        selectedSize?.let {
                            sendEvent(
                                CameraEvent4.ResetVideoSizeEvent(
                                    it,
                                    imageRatio
                                )
                            )
                        }
                    }
                    break
                }
            }
            if (!result) {
                // No 1080P entry: the first entry of the reversed list is used, and with a session
                // it is sent the same way.
                selectedSize = supportedSizes[0]

                if (hasActiveSession()) {
                    selectedSize?.let { sendEvent(CameraEvent4.ResetVideoSizeEvent(it, imageRatio)) }
                }
            }
        }
    }

    /**
     * 加载相册缩略图
     */
    override fun onCaptureAction(rebuildAction: CameraAction4.DeleteRecipeAction) {
        // Runs the VIP bottom-menu reducer before the album thumbnail is refreshed.
        updateSlider(VipBottomMenuReducer)
        val urls: List<CameraMediaBean> =
            CameraMediaManager.getInstance().getUsefulPhotos()
        if (urls.isEmpty()) {
            emitToFlow(
                captureEvents,
                CameraProjectAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(null)
            )
        } else {
            emitToFlow(
                captureEvents,
                CameraProjectAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(urls[0])
            )
        }
        // The focus lock views are reset on every call.
        updateState(recentMediaState, FocusLockVisibilityReducer)
        // Each resume starts the preview, as the DSLR camera's resume does.
        startPreview()
    }

    // 是否有任一功能面板处于显示状态
    override fun isTimerReady(): Boolean {
        // True when any panel in panelStateFlows reports itself shown. Many handlers treat a true
        // result as "this tap only closes panels".
        return panelStateFlows.values.any {
            it.value.isShow()
        }
    }

    /**
     * 累计当前调色盘模式的使用次数，第 3 次时上报
     */
    fun recordPaletteUsage() {
        // Only shots whose palette differs from its default are counted. The count is kept per
        // mode, and the event fires only when it reaches exactly 3; for example 2 → 3 logs once
        // and 3 → 4 does not.
        if (colorPaletteState.value.hasChangedFromDefault()) {
            val mode = colorPaletteState.value.cameraBeautyPaletteModel.mode
            val counts = colorPaletteState.value.beautyPaletteSetDefaultPhotoCountMap.toMutableMap()
            var count = counts[mode] ?: 0
            count++
            counts[mode] = count
            if (count == 3) {
                Analytics.logEvent("相机_美颜模式_美颜调色盘_设为默认值_触发")
            }
            updateState(colorPaletteState, PaletteUsageCountUpdate(counts))
        }
    }

    /**
     * Portrait activation dialog. onEnter, permission results and the bottom activation check show
     * it, and CameraPanelFirstAction hides it.
     */
    val portraitActivationState = MutableStateFlow(BaseShowViewState(false))

    /**
     * DSLR activation dialog, closed through handleInternalAction.
     */
    val dslrActivationState = MutableStateFlow(BaseShowViewState(false))

    /**
     * DSLR video activation dialog, closed through handleUiAction.
     */
    val dslrVideoActivationState = MutableStateFlow(BaseShowViewState(false))

    // Hides every other panel when the panel of the given key is shown
    override fun setAspectMode(shownKey: CameraEventKey?) {
        for ((key, flow) in panelStateFlows) {
            // Keys are compared by identity, so a null argument hides every panel in the map.
            if (key !== shownKey) {
                // The when compares each flow against these properties by equality. A flow with no
                // branch is left as it is.
                when (flow) {
                    ratioState -> {
                        val wasShowing = ratioState.value.show
                        updateState(ratioState, ClearCameraUpdate)
                        // The layout is recomputed here only when the ratio panel was open, and
                        // again at the end in every case.
                        if (wasShowing) {
                            updatePreviewLayout()
                        }
                    }

                    flashState -> {
                        updateState(flashState, ResetPanelUpdate)
                    }

                    adjustState -> {
                        updateState(adjustState) { it.copy(show = false) }
                    }

                    moreFeatureState -> {
                        updateState(moreFeatureState) { it.copy(show = false) }
                    }
                }
            }
        }
        // Runs after every other panel is hidden so the flash adjust view and preview reflect the
        // final panel state.
        updateState(flashAdjustState, ImageListClearLambda)
        updatePreviewLayout()
    }

    fun applyPaletteModel(model: CameraBeautyPaletteModel) {
        // The intensities come from the per-mode maps first, then from the stored default setting
        // for the mode, and, for the LUT only, from the model's own default.
        val lutRange = BeautyPaletteDefaultSettingConfig.instance.findByMode(model.mode)

        val faceScale = colorPaletteState.value.mapFaceIntensity[model.mode] ?: lutRange?.faceIntensity
        val shapeScale = colorPaletteState.value.mapShapeIntensity[model.mode] ?: lutRange?.shapeIntensity
        val lutFraction = colorPaletteState.value.mapLutIntensity[model.mode]
            ?: lutRange?.lutIntensity
            ?: model.defaultLutIntensity
        // The model maps its LUT intensity to the normalized value used for the render model and
        // for the adjust interpolation below.
        val lutNormalized = model.mapLutIntensity(lutFraction)

        val computedAdjustValues = hashMapOf<Long, Float>()
        val computedBeautyValues = hashMapOf<Int, Float>()

        // With both scales known, the check below reads the state's palette model. Callers such as
        // ChangeModeAction and ClearAction have already set that model to the one passed in.
        if (faceScale != null && shapeScale != null) {
            if (colorPaletteState.value.cameraBeautyPaletteModel.faceArgs.isNotEmpty()
                || colorPaletteState.value.cameraBeautyPaletteModel.shapeArgs.isNotEmpty()
            ) {
                // Each face arg moves from its levelMapC offset toward its signed value. For
                // example, offset 0, signed 0.8 and scale 0.5 give 0.4.
                model.faceArgs.forEach { (key, raw) ->
                    val offset = CameraBeautyPaletteData.levelMapC[key] ?: .0F
                    val signed = CameraBeautyPaletteData.signedIntensity(raw, key)
                    val adjusted = offset + (signed - offset) * faceScale
                    computedBeautyValues[key] = adjusted
                }
                // Each shape arg moves from its levelMapE offset toward its levelMapD limit; the
                // arg's own value is not used. For example, offset 0, limit 1 and scale 0.25 give
                // 0.25.
                model.shapeArgs.forEach { (key, raw) ->
                    val offset = CameraBeautyPaletteData.levelMapE[key] ?: .0F
                    val limit = CameraBeautyPaletteData.levelMapD[key] ?: 1F

                    val adjusted = offset + (limit - offset) * shapeScale

                    computedBeautyValues[key] = adjusted
                }
            } else {
                // With no args in the mode, every non-zero UserArgs default is scaled: face keys
                // (those in defaultLevels) with faceScale, and shape keys (those in levelMapD)
                // with shapeScale. Zero defaults and keys in neither map are left out of the
                // result.
                UserArgs().toMap().forEach { (key, raw) ->
                    if (raw != 0F) {
                        // 其他情况，要按照level面板来计算
                        if (CameraBeautyPaletteData.defaultLevels.containsKey(key)) {
                            val offset = CameraBeautyPaletteData.levelMapC[key] ?: .0F
                            val limit = CameraBeautyPaletteData.defaultLevels[key] ?: 1F
                            computedBeautyValues[key] = offset + (limit - offset) * faceScale
                        } else if (CameraBeautyPaletteData.levelMapD.containsKey(key)) {
                            val offset = CameraBeautyPaletteData.levelMapE[key] ?: .0F
                            val limit = CameraBeautyPaletteData.levelMapD[key] ?: 1F
                            computedBeautyValues[key] = offset + (limit - offset) * shapeScale
                        }
                    }
                }
            }
        } else {
            // Without both scales, the model's raw face and shape args are used only when both are
            // non-empty. Otherwise the UserArgs() defaults are used.
            if (model.faceArgs.isNotEmpty() && model.shapeArgs.isNotEmpty()) {
                model.faceArgs.forEach {
                    computedBeautyValues[it.key] = it.value
                }
                model.shapeArgs.forEach {
                    computedBeautyValues[it.key] = it.value
                }
            } else {
                computedBeautyValues.putAll(UserArgs().toMap())
            }
        }

        // update ui
        val portraitUserArgs = UserArgs.fromMap(computedBeautyValues)
        // The face panel shows the computed args before the render model is changed.
        updateState(beautyParamsState, ApplyUserArgsToPanelState(portraitUserArgs))

        // Below the LUT midpoint each adjust value runs linearly from its normal value at 0 to its
        // default at 0.5, and from 0.5 up it stays at the default. For example, normal 0, default
        // 100 and lutNormalized 0.25 give 50.
        model.adjustArgs.forEach {
            val specifyDefault = CameraBeautyPaletteData.keyedAdjustments[it.key] ?: 100F
            val specifyNormal = CameraBeautyPaletteData.defaultIntensities[it.key] ?: 0F
            if (!(lutNormalized >= 0.5F)) {
                computedAdjustValues[it.key] = (specifyDefault - specifyNormal) * lutNormalized * 2 + specifyNormal
            } else {
                computedAdjustValues[it.key] = specifyDefault
            }
        }

        // update render args
        beautyParams.beautyLutIntensity = lutNormalized
        // Both maps are replaced as a whole, so args from the previous mode do not remain.
        beautyParams.adjustArgs.clear()
        beautyParams.adjustArgs.putAll(computedAdjustValues)
        beautyParams.beautyCustomArgs.clear()
        beautyParams.beautyCustomArgs.putAll(computedBeautyValues)  // 美颜变化

        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
    }

    override fun onFlashModeChanged(type: Int) {
        when (type) {
            // Types 100 and 101 both hide the zoom level panel, and any other type does nothing.
            100 -> {
                updateState(zoomLevelState) { it.copy(show = false) }
            }

            101 -> {
                updateState(zoomLevelState) { it.copy(show = false) }
            }
        }
    }

    override fun onFocusModeChanged(type: Int) {
        when (type) {
            // 100 also restores the face args to an empty map, and 101 also resets them to the
            // UserArgs defaults.
            100 -> {
                updateState(zoomLevelState) { it.copy(show = false) }
                restoreBeautyParams()
            }

            101 -> {
                updateState(zoomLevelState) { it.copy(show = false) }
                clearBeautyParams()
            }

        }
    }

    /**
     * Counts shots in the store and shows the bottom activation once, when the count reaches 2,
     * and only while neither beauty panel is open.
     */
    fun checkShowPortraitActivation(countShoot: Boolean) {
        val spStore = SpHelper.spStore
        var shootTimes = spStore.getInt("SP_KEY_PORTRAIT_CLICK_SHOOT_TIMES", 0)
        // The count stops at 2, so later shots no longer write the store. For example, the second
        // counted shot writes 2 and can then trigger the dialog.
        if (shootTimes < 2 && countShoot) {
            shootTimes++
            SpHelper.putValue(shootTimes, "SP_KEY_PORTRAIT_CLICK_SHOOT_TIMES")
        }
        if (!beautyParamsState.value.show && !colorPaletteState.value.show) {
            // When a full render is needed, a prompt is allowed only while the activity is resumed
            // and has no pending VIP tip.
            if (beautyParams.requiresFullRender()) {
                val activity: NewCameraActivity? = activityRef.get()
                // When a full render is needed, no prompt is shown without a resumed activity or
                // while its VIP tip is pending.
                if (activity == null || !activity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) || activity.pendingVipTip) {
                    return
                }
            }
            // After the dialog shows, the store key is set so it does not appear again.
            if (shootTimes >= 2 && !spStore.getBoolean("SP_KEY_HAS_SHOW_PORTRAIT_BOTTOM_ACTIVATION", false)) {
                // mark the bottom activation as shown, retrying until the state update wins
                do {
                    val expected = portraitActivationState.value
                } while (!ViewHelpers.emitState(expected, true, portraitActivationState, expected))
                SpHelper.putValue(true, "SP_KEY_HAS_SHOW_PORTRAIT_BOTTOM_ACTIVATION")
            }
        }
    }

    fun resetBeautyState(resetBeauty: Boolean) {
        // Press-and-hold comparison. While pressed, a copy without makeup, custom or adjust args
        // and with no beauty LUT (intensity 0.5) is sent; on release the real beautyParams is sent
        // again. beautyParams itself is not changed here.
        if (resetBeauty) {
            val resetRender = CameraRenderModel2()
            resetRender.copyFrom(beautyParams)
            resetRender.makeupArgs.clear()
            resetRender.beautyCustomArgs.clear()
            resetRender.adjustArgs.clear()

            resetRender.beautyLutIntensity = 0.5F
            resetRender.beautyLutPath = null
            sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(resetRender))
        } else {
            sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // After the base class's handling, at most one activation dialog is shown, and the held
        // tasks run only when none is shown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (tryShowPortraitActivation()) return
        if (tryShowDslrActivation()) return
        if (tryShowDslrVideoActivation()) return
        runPendingTasks()
    }

    override fun resetCameraState() {
        // Do nothing
    }

    fun runPendingTasks() {
        // Tasks run in the order they were added, and the list is then cleared so each one runs
        // once.
        pendingTasks.forEach { it.run() }
        pendingTasks.clear()
    }

    fun reportShootAnalytics() {
        // The retention report goes through the activity when one is still referenced.
        activityRef.get()?.reportEnterRetention()

        // The default-mode events are sent on every shot while cameraModeActive holds.
        if (cameraModeActive) {
            Analytics.report("2507前置默认模式_手动_拍摄")

            Analytics.report("2507前置默认模式_B版_手动_拍摄")

            Analytics.report("2507前置默认模式_B版_手动_人像模式_拍摄")
            Analytics.report("2507默认镜头_默认模式_手动_拍摄_1B2B")
        }

        // Each chain sends at most one of the first-day, next-day and seventh-day events per shot,
        // each once ever because of its store key. The first-day branch also stores today's date,
        // which onEnter uses to measure later entries.
        if (firstDayEntered == true && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_FIRST_DAY_SHOOT_GA", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_FIRST_DAY_SHOOT_GA")
            SpHelper.putValue(DateUtils2.formatDate("yyyy-MM-dd", Date()), "SP_KEY_PORTRAIT_FIRST_ENTER_DATE")
            Analytics.report("相机_人像模式_首次进入完成拍摄用户")
        } else if (capturing && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_SECOND_DAY_SHOOT_GA", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_SECOND_DAY_SHOOT_GA")
            Analytics.report("相机_人像模式_次日进入完成拍摄用户")
        } else if (isLoading && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_7_DAY_SHOOT_GA", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_7_DAY_SHOOT_GA")
            Analytics.report("相机_人像模式_第7日进入完成拍摄用户")
        }
        // The AB-test chain repeats the same pattern with its own keys and with cachedAmbient,
        // pendingCapture and isCaptureQueued.
        if (cachedAmbient == true && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_FIRST_DAY_SHOOT_GA_IN_CAMERA_AB_TEST", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_FIRST_DAY_SHOOT_GA_IN_CAMERA_AB_TEST")
            SpHelper.putValue(DateUtils2.formatDate("yyyy-MM-dd", Date()), "SP_KEY_PORTRAIT_FIRST_ENTER_DATE_IN_CAMERA_AB_TEST")
            val alpha = "2507AB实验_相机_人像模式_首次进入完成拍摄用户_1B2B"
            Analytics.report(alpha)
        } else if (pendingCapture && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_SECOND_DAY_SHOOT_GA_IN_CAMERA_AB_TEST", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_SECOND_DAY_SHOOT_GA_IN_CAMERA_AB_TEST")
            Analytics.report("2507AB实验_相机_人像模式_次日进入完成拍摄用户_1B2B")
        } else if (isCaptureQueued && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_7_DAY_SHOOT_GA_IN_CAMERA_AB_TEST", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_7_DAY_SHOOT_GA_IN_CAMERA_AB_TEST")
            Analytics.report("2507AB实验_相机_人像模式_第7日进入完成拍摄用户_1B2B")
        }
    }

    fun applyAdjustIntensity(feature: MakeupRecipeBean, value: Int) {
        // Maps a 0..100 slider to makeup values: 0..50 runs from 0 up to each arg's default, and
        // 50..100 from the default up to its maximum. For example, default 0.4, maximum 1 and
        // value 75 give 0.3 + 0.4 = 0.7. Only makeupArgs is edited, and the callers send the
        // model.
        val result = mutableMapOf<String, Float>()
        feature.makeupArgs.forEach { (k, v) ->
            if (value <= 50) {
                result[k] = v.defaultValue * value / 50.0f
            } else {
                result[k] = (v.maxValue - v.defaultValue) * (value - 50) / 50.0f + v.defaultValue
            }
        }
        beautyParams.makeupArgs.clear()
        beautyParams.makeupArgs.putAll(result)
    }

    fun savePhoto(
        bmp: Bitmap,
        noEffectBmp: Bitmap?,
        jpegBarr: ByteArray,
        renderModel: CameraRenderModel2
    ) {
        // One timestamp names both files, so the effect file and the plain file share a stem.
        val timeStamp = System.currentTimeMillis()
        val photoPath = FileUtils2.getFilePath("camera/image/${timeStamp}.jpg")
        val noEffectPhotoPath = FileUtils2.getFilePath("camera/image/${timeStamp}_noEffect.jpg")
        val media = CameraMediaBean().apply {
            path = photoPath
            cameraId = "RELENS"
            time = timeStamp
            type = 0
            // Shutter speed in seconds. With manual AE it is the 0..1 position inside the device
            // range, in nanoseconds, divided by 1e9. Without it the value comes from
            // scaleAndOffset with 1992 and 8, the constants getShutterText also uses.
            shutterSpeedValue = beautyParams.exposureTime.let {
                val exposureRange = this@BeautyPaletteViewModel.exposureRange
                if (supportManualAE && exposureRange != null) {
                    (exposureRange.lower + (exposureRange.upper - exposureRange.lower) * it) / 1_000_000_000f
                } else {
                    1f / floor(scaleAndOffset(1, it, 1992f, 8f)).toInt()
                }
            }
            // Both paths start as the effect file. SaveCameraPhotoCoroutine switches noEffectPath
            // only after the plain file is written.
            originalEffectPath = photoPath
            noEffectPath = photoPath
            isNew = true
            // Stores the zoom as an actual value, zoomMin + span × position. For example, 1..10 at
            // 0.5 gives 5.5.
            zoomValue = zoomState.value.run { zoomMin + (zoomMax - zoomMin) * zoomValue }
            isoValueString = getIsoText()
            ssValueString = getShutterText()
            height = bmp.height
            width = bmp.width
            // customPribeNo is set only when filterId matches an imported LUT. Otherwise it keeps
            // its default.
            FilterLutRepository.findImportedLutById(filterId)?.let { customPribeNo = it.name }
            isUseSolvoVex = renderModel.useSolvoVex
            // The same thumbnail list the VIP gate builds, stored in the bean's vipResourceMap
            // keyed by asset path.
            buildThumbnailList(renderModel).forEach {
                vipResourceMap[it.first] = it.second
            }
            isVipPhoto = renderModel.requiresFullRender()
            // Records whether the user had the camera benefit or the vip item at the moment of the
            // shot.
            isVipWhenTake =
                if (NewUserBenefitManager.isCameraBenefitActive()) true else PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            mode = 1
            versionCode = CameraMediaBean.getLatestVersionCode()
            setUseNoEffectPath(false)
        }
        CameraBeautyReporter.logActionPrimary("拍摄模式次数_beauty")
        Log.d("GACN4_9", "拍摄模式次数_beauty: ")
        CameraBeautyReporter.reportLensFacingCount(cameraState.value.isFrontCamera)
        // Orientations other than landscape and portrait send no orientation report.
        when (App.context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> CameraBeautyReporter.reportOrientationCount(false)
            Configuration.ORIENTATION_PORTRAIT -> CameraBeautyReporter.reportOrientationCount(true)
            else -> {}
        }
        // The home-page entry reports depend on the page type the activity reports.
        activityRef.get()?.let {
            if (it.getPageType() == CameraFromFunction.HomeBeautyMode) {
                CameraBeautyReporter.logActionPrimary("首页_美颜模式_拍摄成功")
                Log.d("GACN4_9", "首页_美颜模式_拍摄成功:")
            } else if (it.getPageType() == CameraFromFunction.HomeBanner) {
                CameraBeautyReporter.logActionPrimary("首页banner_美颜模式_拍摄成功")
                Log.d("GACN4_9", "首页banner_美颜模式_拍摄成功: ")
            }
        }
        // The flash reports run only when the flash state's flashMode is not 0.
        flashState.value.apply {
            if (flashMode != 0) {
                // 开启闪光灯后进行拍摄
                Analytics.logEvent("相机_拍照_闪光灯_拍摄")
                Analytics.logEvent("相机_美颜模式_闪光灯_拍摄")
                Log.d("GACN4_9", "相机_美颜模式_闪光灯_拍摄: ")
                when (flashMode) {
                    1 -> CameraBeautyReporter.reportFlashShoot("自动")
                    2 -> CameraBeautyReporter.reportFlashShoot("晴闪")
                    3 -> CameraBeautyReporter.reportFlashShoot("暗闪")
                    4 -> CameraBeautyReporter.reportFlashShoot("通用")
                    5 -> CameraBeautyReporter.reportFlashShoot("常亮")
                    6 -> CameraBeautyReporter.reportFlashShoot(
                        "数码闪晴"
                    )
                    7 -> CameraBeautyReporter.reportFlashShoot(
                        "数码闪暗"
                    )
                }
                // Reports the flash power by comparing a (type, power) pair with each flash type,
                // with FlashHelper.isFlashPair checking levels 1 to 3.
                renderModel.cameraFlashModel.run {
                    val p = type to power
                    val type = FLASH_TYPE.BRIGHT
                    when {
                        p == (type to 0) -> CameraBeautyReporter.reportFlashShootEffect1(
                            "晴闪"
                        )
                        FlashHelper.isFlashPair(1, type, p) -> CameraBeautyReporter.reportFlashShootEffect2(
                            "晴闪"
                        )
                        FlashHelper.isFlashPair(2, type, p) -> CameraBeautyReporter.reportFlashShootEffect3(
                            "晴闪"
                        )
                        FlashHelper.isFlashPair(3, type, p) -> CameraBeautyReporter.reportFlashShootEffect4(
                            "晴闪"
                        )
                        else -> {}
                    }
                    run {
                        val type = FLASH_TYPE.NIGHT
                        when {
                            p == (type to 0) -> CameraBeautyReporter.reportFlashShootEffect1(
                                "暗闪"
                            )
                            FlashHelper.isFlashPair(1, type, p) -> CameraBeautyReporter.reportFlashShootEffect2(
                                "暗闪"
                            )
                            FlashHelper.isFlashPair(2, type, p) -> CameraBeautyReporter.reportFlashShootEffect3(
                                "暗闪"
                            )
                            FlashHelper.isFlashPair(3, type, p) -> CameraBeautyReporter.reportFlashShootEffect4(
                                "暗闪"
                            )
                            else -> {}
                        }
                    }
                    val type2 = FLASH_TYPE.STANDARD
                    when {
                        p == (type2 to 0) -> CameraBeautyReporter.reportFlashShootEffect1(
                            "通用"
                        )
                        FlashHelper.isFlashPair(1, type2, p) -> CameraBeautyReporter.reportFlashShootEffect2(
                            "通用"
                        )
                        FlashHelper.isFlashPair(2, type2, p) -> CameraBeautyReporter.reportFlashShootEffect3(
                            "通用"
                        )
                        FlashHelper.isFlashPair(3, type2, p) -> CameraBeautyReporter.reportFlashShootEffect4(
                            "通用"
                        )
                        else -> {}
                    }

                    val type3 = FLASH_TYPE.BRIGHT_DIGITAL
                    when {
                        p == (type3 to 0) -> CameraBeautyReporter.reportFlashShootEffect1(
                            "数码闪晴"
                        )
                        FlashHelper.isFlashPair(1, type3, p) -> CameraBeautyReporter.reportFlashShootEffect2(
                            "数码闪晴"
                        )
                        FlashHelper.isFlashPair(2, type3, p) -> CameraBeautyReporter.reportFlashShootEffect3(
                            "数码闪晴"
                        )
                        FlashHelper.isFlashPair(3, type3, p) -> CameraBeautyReporter.reportFlashShootEffect4(
                            "数码闪晴"
                        )
                        else -> {}
                    }
                    val type4 = FLASH_TYPE.DARK_DIGITAL
                    when {
                        p == (type4 to 0) -> CameraBeautyReporter.reportFlashShootEffect1(
                            "数码闪暗"
                        )
                        FlashHelper.isFlashPair(1, type4, p) -> CameraBeautyReporter.reportFlashShootEffect2(
                            "数码闪暗"
                        )
                        FlashHelper.isFlashPair(2, type4, p) -> CameraBeautyReporter.reportFlashShootEffect3(
                            "数码闪暗"
                        )
                        FlashHelper.isFlashPair(3, type4, p) -> CameraBeautyReporter.reportFlashShootEffect4(
                            "数码闪暗"
                        )
                        else -> {}
                    }
                }
                // Reports the scattering range the same way, with levels 1 to 4 of the integer
                // scattering value.
                renderModel.cameraFlashModel.mnGlowModel.run {
                    val p = renderModel.cameraFlashModel.run { type to scattering.toInt() }
                    val type = FLASH_TYPE.BRIGHT
                    when {
                        FlashHelper.isFlashPair(1, type, p) -> CameraBeautyReporter.reportFlashRangeShoot1(
                            "晴闪"
                        )

                        FlashHelper.isFlashPair(2, type, p) -> CameraBeautyReporter.reportFlashRangeShoot2(
                            "晴闪"
                        )

                        FlashHelper.isFlashPair(3, type, p) -> CameraBeautyReporter.reportFlashRangeShoot3(
                            "晴闪"
                        )

                        FlashHelper.isFlashPair(4, type, p) -> CameraBeautyReporter.reportFlashRangeShoot4(
                            "晴闪"
                        )

                        else -> {}
                    }
                    run {
                        val type1 = FLASH_TYPE.NIGHT
                        when {
                            FlashHelper.isFlashPair(1, type1, p) -> CameraBeautyReporter.reportFlashRangeShoot1(
                                "暗闪"
                            )

                            FlashHelper.isFlashPair(2, type1, p) -> CameraBeautyReporter.reportFlashRangeShoot2(
                                "暗闪"
                            )

                            FlashHelper.isFlashPair(3, type1, p) -> CameraBeautyReporter.reportFlashRangeShoot3(
                                "暗闪"
                            )

                            FlashHelper.isFlashPair(4, type1, p) -> CameraBeautyReporter.reportFlashRangeShoot4(
                                "暗闪"
                            )

                            else -> {}
                        }
                    }
                    val type2 = FLASH_TYPE.STANDARD
                    when {
                        FlashHelper.isFlashPair(1, type2, p) -> CameraBeautyReporter.reportFlashRangeShoot1(
                            "通用"
                        )

                        FlashHelper.isFlashPair(2, type2, p) -> CameraBeautyReporter.reportFlashRangeShoot2(
                            "通用"
                        )

                        FlashHelper.isFlashPair(3, type2, p) -> CameraBeautyReporter.reportFlashRangeShoot3(
                            "通用"
                        )

                        FlashHelper.isFlashPair(4, type2, p) -> CameraBeautyReporter.reportFlashRangeShoot4(
                            "通用"
                        )

                        else -> {}
                    }
                    val type3 = FLASH_TYPE.BRIGHT_DIGITAL
                    when {
                        FlashHelper.isFlashPair(1, type3, p) -> CameraBeautyReporter.reportFlashRangeShoot1(
                            "数码闪晴"
                        )

                        FlashHelper.isFlashPair(2, type3, p) -> CameraBeautyReporter.reportFlashRangeShoot2(
                            "数码闪晴"
                        )

                        FlashHelper.isFlashPair(3, type3, p) -> CameraBeautyReporter.reportFlashRangeShoot3(
                            "数码闪晴"
                        )

                        FlashHelper.isFlashPair(4, type3, p) -> CameraBeautyReporter.reportFlashRangeShoot4(
                            "数码闪晴"
                        )

                        else -> {}
                    }
                    val type4 = FLASH_TYPE.DARK_DIGITAL
                    when {
                        FlashHelper.isFlashPair(1, type4, p) -> CameraBeautyReporter.reportFlashRangeShoot1(
                            "数码闪暗"
                        )

                        FlashHelper.isFlashPair(2, type4, p) -> CameraBeautyReporter.reportFlashRangeShoot2(
                            "数码闪暗"
                        )

                        FlashHelper.isFlashPair(3, type4, p) -> CameraBeautyReporter.reportFlashRangeShoot3(
                            "数码闪暗"
                        )

                        FlashHelper.isFlashPair(4, type4, p) -> CameraBeautyReporter.reportFlashRangeShoot4(
                            "数码闪暗"
                        )

                        else -> {}
                    }
                }
            }
        }
        // The same ratio labels as reportCaptureSettings. Unknown codes send nothing.
        val ratio = when (ratioState.value.ratioType) {
            1101 -> "3:4"
            1102 -> "9:16"
            1103 -> "1:1"
            1104 -> "2:3"
            1105 -> "1:2.35"
            1106 -> "4:3"
            1107 -> "16:9"
            1108 -> "3:2"
            else -> null
        }
        if (ratio != null) CameraBeautyReporter.reportRatioShoot(ratio)
        // timerMode 1 is 3 s and 2 is 5 s, the same mapping init uses. Other values are not
        // reported.
        timerState.value.timerMode.also {
            when (it) {
                1 -> {
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_倒计时_3s")
                    Log.d("GACN4_9", "相机_美颜模式_倒计时_3s: ")
                }
                2 -> {
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_倒计时_5s")
                    Log.d("GACN4_9", "相机_美颜模式_倒计时_5s: ")
                }
                0 -> {
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_倒计时_关闭")
                    Log.d("GACN4_9", "相机_美颜模式_倒计时_关闭: ")
                }
            }
        }
        // The grid is reported only when it is on.
        if (adjustState.value.gridSelectMode == 1) {
            CameraBeautyReporter.logActionPrimary("相机_美颜模式_网格线_打开")
            Log.d("GACN4_9", "相机_美颜模式_网格线_打开: ")
        }
        if (renderModel.softenOpen) {
            CameraBeautyReporter.logActionPrimary("相机_美颜模式_去灰_开启_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_去灰_开启_拍摄: ")
        } else {
            CameraBeautyReporter.logActionPrimary("相机_美颜模式_去灰_关闭_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_去灰_关闭_拍摄: ")
        }
        zoomState.value.whiteBalanceModel.run {
            // Type 0 is reported as automatic, and the intensity is not read for it.
            if (whiteBalanceType == 0) {
                CameraBeautyReporter.reportWhiteBalanceShoot("自动")
            } else {
                val awb = intensity
                val awb2 = 1f - awb
                val warm = 0.4375f
                val cool = 0.651f
                // A `when` on a Float compares exactly. Only intensity settings whose 1 - awb lands
                // exactly on one of these constants count as a preset. For example, intensity
                // 0.5625 gives 0.4375, which reports warm. Any other value reports manual.
                when (awb2) {
                    cool -> CameraBeautyReporter.reportWhiteBalanceShoot("冷白皮")
                    warm -> CameraBeautyReporter.reportWhiteBalanceShoot("暖调")
                    else -> CameraBeautyReporter.reportWhiteBalanceShoot("手动")
                }
            }
        }
        // Fill light ids 0 to 3 each send a report, and other ids send none.
        when(zoomState.value.selectItemId) {
            0 -> CameraBeautyReporter.reportFillLightShoot("自然光")
            1 -> CameraBeautyReporter.reportFillLightShoot("面光灯")
            2 -> CameraBeautyReporter.reportFillLightShoot("硬光灯")
            3 -> CameraBeautyReporter.reportFillLightShoot("柔光灯")
        }
        if (fillLightState.value.isOpen) {
            CameraBeautyReporter.logActionPrimary("相机_美颜模式_补光灯_氛围灯_开启_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_开启_拍摄: ")
        } else {
            CameraBeautyReporter.logActionPrimary("相机_美颜模式_补光灯_氛围灯_关闭_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_关闭_拍摄: ")
        }
        // 美颜调色盘
        colorPaletteState.value.run {
            Analytics.logEvent("相机_美颜模式_美颜调色盘_${cameraBeautyPaletteModel.gAName}_拍摄")
            var result_x = mapFaceIntensity[cameraBeautyPaletteModel.mode] ?: 0.5f
            val result_y = mapShapeIntensity[cameraBeautyPaletteModel.mode] ?: 0.5f
            CameraBeautyReporter.logActionPrimary("相机_美颜模式_美颜调色盘_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_美颜调色盘_拍摄: ")
            // Reports the palette position as a quadrant of face (x) and shape (y) around 0.5,
            // where nearlyEquals decides when an axis is centred. For example, x 0.7 with y 0.5
            // reports the first quadrant, and x 0.5 with y 0.3 the fourth.
            if (result_y.nearlyEquals(0.5f) && result_x.nearlyEquals(0.5f)) {
                CameraBeautyReporter.reportBeautyPaletteShoot("原点")
            } else if (result_y.nearlyEquals(0.5f) && result_x > 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第一象限")
            } else if (result_y.nearlyEquals(0.5f) && result_x < 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第三象限")
            } else if (result_x.nearlyEquals(0.5f) && result_y > 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第二象限")
            } else if (result_x.nearlyEquals(0.5f) && result_y < 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第四象限")
            } else if (result_x < 0.5f && result_y > 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第二象限")
            } else if (result_x < 0.5f && result_y < 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第三象限")
            } else if (result_x > 0.5f && result_y < 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第四象限")
            } else if (result_x > 0.5f && result_y > 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第一象限")
            }
        }
        // Only non-zero custom args are reported. The group is logged once, and then each listed
        // param id has its own report; ids not listed send nothing.
        renderModel.beautyCustomArgs
            .filterValues { !it.nearlyEquals(0f) }.takeIf { it.isNotEmpty() }?.run {
            CameraBeautyReporter.logActionPrimary("相机_美颜模式_美颜参数_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_美颜参数_拍摄: ")

            this.forEach { (t, u) ->
                when (t) {
                    102 -> CameraBeautyReporter.reportBeautyShapeParam("瘦脸")
                    600 -> CameraBeautyReporter.reportBeautyShapeParam("缩头")
                    103 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "下颌"
                    )
                    114 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "下庭"
                    )
                    113 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "中庭"
                    )
                    106 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "v脸"
                    )
                    104 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "下巴长短"
                    )
                    105 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "瘦颧骨"
                    )
                    101 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "脸颊"
                    )
                    107 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "发际线"
                    )
                    108 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "缩额头"
                    )
                    111 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "颅顶"
                    )
                    0 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "匀肤"
                    )
                    14 -> CameraBeautyReporter.reportBeautyFaceParam("肤色")
                    5 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "祛痘"
                    )
                    3 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "祛法令纹"
                    )
                    900 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "面部丰盈"
                    )
                    700 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "五官立体"
                    )
                    22 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "清晰"
                    )
                    2 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "祛眼袋"
                    )
                    7 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "去油光"
                    )
                    9 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "高光"
                    )
                    1 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "白牙"
                    )
                    23 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "气色"
                    )
                    203 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "窄鼻"
                    )
                    201 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "鼻翼"
                    )
                    407 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "瞳孔"
                    )
                    412 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "眼部提肌"
                    )
                    11 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "亮唇"
                    )
                    18 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "亮眼"
                    )
                    204 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "鼻尖"
                    )
                    206 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "人中"
                    )
                    300 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "唇大小"
                    )
                    303 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "唇厚度"
                    )
                    400 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "眼大小"
                    )
                    401 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "眼高"
                    )
                    406 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "眼睑下至"
                    )
                }
            }
        }
        // The makeup on/off events are logged only for palette modes that carry makeup args.
        if (colorPaletteState.value.cameraBeautyPaletteModel.makeupArgs.isNotEmpty()) {

            if (renderModel.makeupOpen) Analytics.logEvent("相机_美颜模式_美颜调色盘_美妆_开启_拍摄")
            else Analytics.logEvent("相机_美颜模式_美颜调色盘_美妆_关闭_拍摄")
        }

        if (renderModel.makeupOpen) {
            // The recipe id is logged only when makeup is open and a non-empty id is selected.
            beautyParamsState.value.selectedMakeupRecipeId.takeIf { !it.isNullOrEmpty() }?.let {
                SurfaceRenderer.logMessage(it, "makeupId", "相机_美颜模式_美颜参数_拍摄_美妆_", it, "action")
            }
        }

        if (beautyParamsState.value.facePresetId.isNotEmpty()) {
            Analytics.logEvent("相机_美颜模式_美颜_预设_拍摄")
        }

        // The file writing is launched and not awaited, so reportShootAnalytics runs right after
        // the launch and before the files exist.
        viewModelScope.launch(Dispatchers.IO) {
            SaveCameraPhotoCoroutine(
                jpegBarr,
                noEffectBmp,
                noEffectPhotoPath,
                media,
                bmp,
                photoPath,
                renderModel,
            ).run()
        }
        reportShootAnalytics()
    }

    /**
     * AB-test counterpart of isLoading, which onEnter sets after the sixth day.
     */
    var isCaptureQueued = false

    /**
     * Set while a countdown started by takePhoto or shootLivePhoto is running. The next such call
     * cancels the countdown with a delay-0 event and shoots at once.
     */
    var isWaitingCapture = false

    /**
     * Chooses "Photo" or "Video" in the live photo mode event.
     */
    var isPhotoModeActive = false

    fun getShutterText(): String {
        // With manual AE the nanosecond value at the current position is inverted and rounded. For
        // example, range 100000..100000000 ns at position 0 gives 1/10000. Without it the text is
        // 1/(8 + 1992 × position), from 1/8 to 1/2000.
        return if (supportManualAE && exposureRange != null) {
            val min = exposureRange!!.lower.toFloat()
            val diff = exposureRange!!.upper - exposureRange!!.lower
            "1/" + (1.0 / ((diff * beautyParams.exposureTime + min) * 1.0f / 1000000000) + 0.5).toInt()
        } else {
            "1/" + (8.0f + 1992.0f * beautyParams.exposureTime).toInt()
        }
    }

    fun getIsoText(): String {
        // The ISO text is the device-range value at the position, or 50 + 3150 × position
        // (50..3200) without manual AE. For example, 0.5 gives 1625.
        return if (supportManualAE && isoRange != null) {
            val min = isoRange!!.lower.toFloat()
            val diff = isoRange!!.upper - isoRange!!.lower
            "${(diff * beautyParams.iso + min).toInt()}"
        } else {
            "${(50.0f + 3150.0f * beautyParams.iso).toInt()}"
        }
    }

    fun buildThumbnailList(model: CameraRenderModel2): ArrayList<Pair<String, String>> {
        // Lists the paid features a shot uses as pairs of asset thumbnail path and label. Every
        // label is read through activityRef with !!, so an activity has to be referenced whenever
        // an item is added.
        val items = ArrayList<Pair<String, String>>()

        // Flash item: varies by flash type
        when (model.cameraFlashModel.type) {
            // Only the night, standard and dark digital flash types add an item.
            FLASH_TYPE.NIGHT -> {
                items += Pair("file:///android_asset/camera_res/thumb/camera_flash_night.webp",
                    activityRef.get()!!.getString(R.string.retouch_adjust_light))
            }
            FLASH_TYPE.STANDARD -> {
                items += Pair("file:///android_asset/camera_res/thumb/camera_flash_standard.webp",
                    activityRef.get()!!.getString(R.string.retouch_flash))
            }
            FLASH_TYPE.DARK_DIGITAL -> {
                items += Pair("file:///android_asset/camera_res/thumb/camera_flash_relens_night.webp",
                    activityRef.get()!!.getString(R.string.camera_relens_night))
            }
            else -> {}
        }

        // Palette item: varies by color palette mode
        val pm: Context = AppInfo.appContext

        // Palette modes without an entry here add no palette item.
        when (colorPaletteState.value.cameraBeautyPaletteModel.mode) {
            "cn" -> {
                items += Pair("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_clear))
            }
            "sn" -> {
                items += Pair("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_natural))
            }
            "br" -> {
                items += Pair("file:///android_asset/camera_res/thumb/portrait_mode_thumbnail_br_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_br))
            }
            "rl" -> {
                items += Pair("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_leica_v_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_leica))
            }
            "gl" -> {
                items += Pair("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_gl_tanning_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_gl))
            }
            "nt" -> {
                items += Pair("file:///android_asset/camera_res/thumb/portrait_mode_thumbnail_nt_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_nt))
            }
            "ks" -> {
                items += Pair("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_candy_tone_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_candy))
            }
        }

        // Beauty/VIP item: check if any VIP params are enabled
        val beautyItems = BeautyPresets.compactBaseItems
        // A beauty item counts when it is VIP and its param is non-zero in the render model. The
        // three preset lists are checked in turn until one matches.
        var isVip = false
        for (tab in beautyItems) {
            if (tab.isVip && (model.beautyCustomArgs[tab.paramId] ?: 0f) != 0f) {
                isVip = true
                break
            }
        }
        if (!isVip) {
            val portraitItems = BeautyPresets.compactSkinItems
            for (tab in portraitItems) {
                if (tab.isVip && (model.beautyCustomArgs[tab.paramId] ?: 0f) != 0f) {
                    isVip = true
                    break
                }
            }
        }
        if (!isVip) {
            val filterItems = BeautyPresets.filterItems
            for (tab in filterItems) {
                if (tab.isVip && (model.beautyCustomArgs[tab.paramId] ?: 0f) != 0f) {
                    isVip = true
                    break
                }
            }
        }
        // && binds tighter than ||, so a paid makeup recipe counts only while makeup is open.
        if (isVip || model.makeupOpen && model.makeupRecipeIsPaid) {
            items += Pair("file:///android_asset/camera_res/thumb/shot_icon_btm_face_02.webp",
                activityRef.get()!!.getString(R.string.camera_relens_beauty))
        }

        // Filter item: check if using a filter preset
        val lightRenderModel = model.lightRenderModel
        // Light filter presets 2 and 3 are the ones that add a filter item, the same presets the
        // live photo log reports.
        if (lightRenderModel != null && (lightRenderModel.isSameRender(CameraFilterPresets.getPreset(2))
                    || lightRenderModel.isSameRender(CameraFilterPresets.getPreset(3)))) {
            items += Pair("file:///android_asset/camera_res/thumb/shot_icon_edit_tune_lighting_02.webp",
                activityRef.get()!!.getString(R.string.camera_relens_filter))
        }

        // Remove watermark item
        if (!PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip_dewatermark")) {
            // The watermark item is added unless the de-watermark purchase is valid.
            items += Pair("file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp",
                activityRef.get()!!.getString(R.string.camera_wartermark))
        }

        return items
    }

    fun takeLivePhoto() {
        // Starts a live photo. The capture flags are reset first, so even an early return below
        // leaves isCapturing false and isProcessing cleared.
        isCapturing = false
        isProcessing.set(false)

        // The shutter sound plays unless the live-sound key is set to true.
        if (!SpHelper.spStore.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)) {
            CameraSettingManager.INSTANCE.playShutterSound()
        }

        // The flash support state and the bottom menu are updated, and the album shows an empty
        // refresh, before the checks below.
        updateState(flashSupportState, ToggleStateUpdater)
        updateSlider(ShowBottomMenuReducer)
        emitToFlow(captureEvents, CameraProjectAlbumEvent.RefreshProjectAlbumEmptyEvent)

        // Failing the space check shows the error overlay and returns before livePhotoRunning is
        // set.
        if (!StorageInfo.hasEnoughSpace(0L)) {
            val errorAction: (CameraErrorOverlayViewState) -> CameraErrorOverlayViewState = SetErrorStateReducer
            updateState(errorOverlayState, errorAction)
            return
        }

        // Nothing is recorded before the view is prepared, or while an earlier live photo is still
        // marked as running.
        if (!cameraState.value.cameraViewPrepared || livePhotoRunning) return

        Analytics.logEvent("Live图_开启_拍摄")
        livePhotoRunning = true

        // The video and thumbnail names each read the clock separately.
        val videoPath = FileUtils2.getFilePath("camera/video/${System.currentTimeMillis()}.mp4")
        val imagePath = FileUtils2.getFilePath("camera/image/${System.currentTimeMillis()}.jpg")
        CommonUtils.ensureDirectory(File(videoPath).parent)
        CommonUtils.ensureDirectory(File(imagePath).parent)

        // selectedSize has to be set, because the size is read with !! below.
        val sizeType = selectedSize
        val mediaBean = CameraMediaBean(videoPath, "RELENS", System.currentTimeMillis(), 1)
        val zoomMin = zoomState.value.zoomMin
        val zoomScale = zoomState.value.zoomValue
        // The bean stores the actual zoom, min + span × position, as savePhoto does.
        val zoomAdjusted = zoomMin + (zoomState.value.zoomMax - zoomState.value.zoomMin) * zoomScale
        mediaBean.zoomValue = zoomAdjusted
        mediaBean.isoValueString = getIsoText()
        mediaBean.ssValueString = getShutterText()
        // Live photos are recorded at 30 fps, with the image path used as the video thumbnail.
        mediaBean.videoFps = 30
        mediaBean.videoThumbPath = imagePath
        mediaBean.path = videoPath
        mediaBean.noEffectPath = videoPath
        mediaBean.originalEffectPath = videoPath
        mediaBean.sizeTypeSize = sizeType
        mediaBean.setMode(1)
        mediaBean.isLivePhoto = true
        mediaBean.versionCode = CameraMediaBean.getLatestVersionCode()

        val ratio = cameraState.value.imageRatio
        var w = sizeType!!.size.width
        var h = sizeType.size.height
        var outW = w
        var outH = w

        when (ratio) {
            1103, 1104 -> {
                outW = (h / 3.0f * 4).toInt()
                outH = h
            }
            1105 -> {
                outH = (w / 16.0f * 9).toInt()
            }
            1106, 1107, 1108 -> {
                outW = (w / 3.0f * 4).toInt()
            }
            else -> {
                outH = h
            }
        }

        val minDim = min(outW, outH)
        val maxDim = max(outW, outH)
        // An orientation near 90 or 270 degrees (46..134 or 226..314) puts the short side as the
        // height; otherwise the short side is the width. For example, ratio 1104 with minDim 1080
        // in portrait gives 1080 wide and 1620 high.
        if (deviceOrientation in 226..314 || deviceOrientation in 46..134) {
            mediaBean.height = if (ratio == 1105) (maxDim / 2.35f).roundToInt() else minDim
            mediaBean.width = when (ratio) {
                1103 -> minDim
                1104 -> (minDim * 1.5f).roundToInt()
                1106 -> ScaleUtils.scaleRound(minDim, 4.0f, 3.0f)
                1107 -> ScaleUtils.scaleRound(minDim, 16.0f, 9.0f)
                1108 -> ScaleUtils.scaleRound(minDim, 3.0f, 2.0f)
                else -> maxDim
            }
        } else {
            mediaBean.width = if (ratio == 1105) (maxDim / 2.35f).roundToInt() else minDim
            mediaBean.height = when (ratio) {
                1103 -> minDim
                1104 -> (minDim * 1.5f).roundToInt()
                1106 -> ScaleUtils.scaleRound(minDim, 4.0f, 3.0f)
                1107 -> ScaleUtils.scaleRound(minDim, 16.0f, 9.0f)
                1108 -> ScaleUtils.scaleRound(minDim, 3.0f, 2.0f)
                else -> maxDim
            }
        }

        // The recording is started on this background coroutine, so it has not started when
        // takeLivePhoto returns. The beauty values logged below are read when the coroutine runs.
        viewModelScope.launch(Dispatchers.Default) {
            // The bitrate estimate from the bean's size and the recording start, as the DSLR media
            // setup does for the DSLR live shot (ComputeRecordBitrateCoroutine, its portrait twin).
            ComputeRecordBitrateCoroutine(mediaBean, this@BeautyPaletteViewModel).invoke()

            // The shutter text has the form "1/<denominator>"
            val ss = mediaBean.ssValueString.removePrefix("1/").toFloat()
            val ms = ((ss - abs(ss).toLong().toFloat()) * 1000000.0f).toInt()
            val iso = mediaBean.isoValueString.toFloat()
            val zoom = CameraUtils.getZoomStr(zoomAdjusted)
            var beauty = ""
            // Each enabled beauty part adds a label with its value × 100, separated by single
            // spaces.
            if (beautyParams.smoothEnable != 0f) {
                beauty = "美颜_磨皮" + (beautyParams.smooth * 100).toInt()
            }
            if (beautyParams.beautyEnable != 0f) {
                if (beauty.isNotEmpty()) beauty = "$beauty "
                beauty = beauty + "美颜_美型" + (beautyParams.beauty * 100).toInt()
            }
            if (beautyParams.makeupOpen) {
                if (beauty.isNotEmpty()) beauty = "$beauty "
                beauty = beauty + "美颜_美妆" + (100 * beautyParams.makeupValue).toInt()
            }
            if (beautyParams.whitenEnable != 0f) {
                if (beauty.isNotEmpty()) beauty = "$beauty "
                beauty = beauty + "美颜_美白" + (beautyParams.whiten * 100).toInt()
            }

            // The filter label is added only for light presets 2 and 3.
            var filter = ""
            val lightModel = beautyParams.lightRenderModel
            if (lightModel != null) {
                if (lightModel.isSameRender(CameraFilterPresets.getPreset(2)) || lightModel.isSameRender(
                        CameraFilterPresets.getPreset(3)
                    )) {
                    filter = filter + "调整_滤镜_" + lightModel.pribeNo
                }
            }

            val modeStr = if (isPhotoModeActive) "Photo" else "Video"
            Analytics.logEvent("相机_Mode_$modeStr")
            Analytics.logEvent("Live图_开启_拍摄_${CameraAreaView2.RatioLabel.getRatioText(ratio)}_${mediaBean.sizeTypeSize?.sizeType}_${ms}ms_${iso}_${zoom}_$beauty $filter")
        }

        // Runs right away, before the launched coroutine has finished.
        recordPaletteUsage()
    }

    fun onCaptureFinished() {
        // Fires the still capture. It marks a capture as running and clears isCapturing before the
        // events are sent.
        livePhotoRunning = true
        isCapturing = false
        val timerMode = toFlashMode(flashState.value.mode)
        // On the front camera with value 1002 the torch state is shown for 100 ms and then hidden
        // on the main thread.
        if (cameraState.value.isFrontCamera && timerMode == 1002) {
            updateState(torchState, ShowStateLambda)
            viewModelScope.launch(Dispatchers.Main) {
                delay(100L)
                updateState(torchState) { it.copy(show = false) }
            }
        }
        // TakePhotoEvent goes out before the sound and the focus reset, and the palette usage is
        // counted after them.
        sendEvent(CameraEvent4.TakePhotoEvent)
        CameraSettingManager.INSTANCE.playShutterSound()
        sendEvent(CameraEvent4.ResetCameraFocusEvent)
        recordPaletteUsage()
    }

    fun openAlbum(fromLivePhoto: Boolean) {
        // Ignored while the album is loading.
        if (sliderState.value.showAlbumLoading) return
        val isDebug = PageNavigator.isDebug
        val singleton = PageNavigator.Holder.instance
        val page = CameraAlbumPageContext(singleton)
        // Coming from a live photo, the album page gets needsScrollReset unless the stored save
        // path setting is 2.
        if (fromLivePhoto) {
            val spStore = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")
            val savePath = spStore.getInt("SP_KEY_SAVE_PATH", 0)
            if (savePath != 2) {
                page.needsScrollReset = true
            }
        }
        page.showThisPage()
        ImageSizes.reportCameraEntry()
    }

    fun handleAction(action: BeautyAction) {
        when (action) {
            is BeautyAction.ChangeModeAction -> {
                // Handles palette actions: mode, face/shape and LUT intensity changes, reset,
                // clear, retry, default saving and closing.
                val item = action.cameraBeautyPaletteModel
                // The style click is logged only when the mode actually changes.
                if (item.mode != colorPaletteState.value.cameraBeautyPaletteModel.mode) {
                    val styleId = item.gAName
                    Analytics.logEvent("相机_美颜模式_美颜调色盘_${styleId}_点击")
                }

                if (item.makeupArgs.isNotEmpty()) {
                    Analytics.logEvent("相机_美颜模式_美颜调色盘_美妆风格_点击")
                }

                // The state gets a copy of the model before applyPaletteModel runs, because that
                // method reads the state's model args.
                val newModel = item.copy()
                updateState(colorPaletteState) {
                    it.copy(
                        cameraBeautyPaletteModel = newModel
                    )
                }

                applyPaletteModel(item)

                // Modes with a makeup style name select that recipe at intensity 50, its defaults.
                // Any other mode clears the recipe and turns makeup off.
                val recipeId = MakeupRecipes.styleNames[newModel.mode]
                if (recipeId != null) {
                    val recipe = MakeupRecipes.findRecipe(recipeId)
                    if (recipe != null) {
                        updateState(beautyParamsState) {
                            it.copy(
                                selectedMakeupRecipeId = recipeId
                            )
                        }
                        applyAdjustIntensity(recipe, 50)
                        beautyParams.apply {
                            makeupOpen = true
                            makeupRecipeIsPaid = recipe.isPaid
                        }
                    }
                } else {
                    updateState(beautyParamsState) {
                        it.copy(
                            selectedMakeupRecipeId = null
                        )
                    }
                    beautyParams.makeupArgs.clear()
                    beautyParams.makeupOpen = false
                    beautyParams.makeupRecipeIsPaid = false
                }

                // applyPaletteModel has already sent the model once. This second send adds the LUT
                // path, the mode and the makeup state.
                beautyParams.beautyLutPath = newModel.lutPath
                beautyParams.beautyPaletteMode = newModel.mode
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is BeautyAction.ChangeBeautyAction -> {
                // Stores the new face and shape intensities for the current mode and then builds
                // the args again with the same interpolation applyPaletteModel uses.
                resetCurrentModeValue()
                val faceIntensities = colorPaletteState.value.mapFaceIntensity.toMutableMap()
                val shapeIntensities = colorPaletteState.value.mapShapeIntensity.toMutableMap()
                val key = colorPaletteState.value.cameraBeautyPaletteModel.mode
                val faceIntensity = action.faceIntensity
                faceIntensities[key] = faceIntensity
                val shapeIntensity = action.shapeIntensity
                shapeIntensities[key] = shapeIntensity

                updateState(colorPaletteState) {
                    it.copy(
                        mapFaceIntensity = faceIntensities,
                        mapShapeIntensity = shapeIntensities
                    )
                }

                val customArgs = hashMapOf<Int, Float>()

                if (colorPaletteState.value.cameraBeautyPaletteModel.faceArgs.isEmpty()
                    && colorPaletteState.value.cameraBeautyPaletteModel.shapeArgs.isEmpty()
                ) {
                    UserArgs().toMap().forEach {
                        // Zero defaults are skipped, so those keys are missing from the new args.
                        if ((it.value as Number).toFloat() == 0f) {
                            return@forEach
                        }
                        if (CameraBeautyPaletteData.defaultLevels.containsKey(it.key)) {
                            val base = CameraBeautyPaletteData.levelMapC[it.key] ?: 0f
                            val level = CameraBeautyPaletteData.defaultLevels[it.key] ?: 1f
                            val value = (base + (level - base) * faceIntensity).toFloat()
                            customArgs[it.key] = value
                        } else if (CameraBeautyPaletteData.levelMapD.containsKey(it.key)) {
                            val base = CameraBeautyPaletteData.levelMapE[it.key] ?: 0f
                            val level = CameraBeautyPaletteData.levelMapD[it.key] ?: 1f
                            val value = (base + (level - base) * shapeIntensity).toFloat()
                            customArgs[it.key] = value
                        }
                    }
                } else {
                    // Modes with args use their own face args, scaled from the levelMapC offset
                    // toward each signed value.
                    colorPaletteState.value.cameraBeautyPaletteModel.faceArgs.forEach {
                        val base = CameraBeautyPaletteData.levelMapC[it.key] ?: 0f
                        var defaultValue = it.value.toFloat()
                        defaultValue = CameraBeautyPaletteData.signedIntensity(defaultValue, it.key)
                        val value = (base + (defaultValue - base) * faceIntensity).toFloat()
                        customArgs[it.key] = value
                    }
                    colorPaletteState.value.cameraBeautyPaletteModel.shapeArgs.forEach {
                        val base = CameraBeautyPaletteData.levelMapE[it.key] ?: 0f
                        // Shape targets come from levelMapD, so only the keys of shapeArgs
                        // matter here.
                        val defaultValue = CameraBeautyPaletteData.levelMapD[it.key] ?: 1f
                        val value = (base + (defaultValue - base) * shapeIntensity).toFloat()
                        customArgs[it.key] = value
                    }
                }
                // The panel and the render model both receive the new args, and the render map is
                // replaced as a whole.
                val params = UserArgs.fromMap(customArgs)
                updateState(beautyParamsState) {
                    it.copy(
                        currentFaceArgs = params
                    )
                }
                beautyParams.beautyCustomArgs.clear()
                beautyParams.beautyCustomArgs.putAll(customArgs)
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is BeautyAction.ChangeLutIntensityAction -> {
                // Stores the 0..100 LUT intensity for the current mode and builds the adjust args
                // again.
                resetCurrentModeValue()
                val lutIntensities = colorPaletteState.value.mapLutIntensity.toMutableMap()
                val key = colorPaletteState.value.cameraBeautyPaletteModel.mode
                val lutIntensity = action.lutIntensity
                lutIntensities[key] = lutIntensity

                updateState(colorPaletteState) {
                    it.copy(
                        mapLutIntensity = lutIntensities
                    )
                }
                // rate is value / 100. Below 50 each adjust arg runs from its default value toward
                // its maximum as 2 × rate; from 50 up it is the maximum. For example, default 0,
                // maximum 100 and intensity 30 give 60.
                val rate = lutIntensity * 1f / 100
                val adjustArgs = hashMapOf<Long, Float>()
                if (colorPaletteState.value.cameraBeautyPaletteModel.adjustArgs.isNotEmpty()) {
                    colorPaletteState.value.cameraBeautyPaletteModel.adjustArgs.forEach {
                        var maxValue = CameraBeautyPaletteData.keyedAdjustments[it.key]?.toFloat()
                            ?: 100f
                        val defaultValue =
                            CameraBeautyPaletteData.defaultIntensities[it.key]?.toFloat() ?: 0f
                        val needMapToDefault = lutIntensity * 1f / 100 < 0.5f
                        if (needMapToDefault) {
                            maxValue = (defaultValue + (maxValue - defaultValue) * rate * 2).toFloat()
                        }
                        adjustArgs[it.key] = maxValue
                    }
                }
                beautyParams.adjustArgs.clear()
                beautyParams.adjustArgs.putAll(adjustArgs)

                // The render LUT intensity comes from the palette model's own mapping. A mode not
                // in the list leaves it unchanged.
                CameraBeautyPaletteData.paletteModels.find { it.mode == key }?.let {
                    beautyParams.beautyLutIntensity = it.mapLutIntensity(lutIntensity)
                }
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            BeautyAction.ResetBeautyAction -> {
                // The reset button shoots: a live photo with a session, otherwise a still. It then
                // counts the shot for the bottom activation.
                if (hasActiveSession()) {
                    shootLivePhoto()
                } else {
                    takePhoto()
                }
                checkShowPortraitActivation(true)
            }
            BeautyAction.ClearAction -> {
                // Removes the current mode's stored intensities, so applyPaletteModel falls back
                // to the saved default or to the model's defaults.
                resetCurrentModeValue()
                val faceIntensities = colorPaletteState.value.mapFaceIntensity.toMutableMap()
                val shapeIntensities = colorPaletteState.value.mapShapeIntensity.toMutableMap()
                val lutIntensities = colorPaletteState.value.mapLutIntensity.toMutableMap()
                val curMode = colorPaletteState.value.cameraBeautyPaletteModel.mode
                faceIntensities.remove(curMode)
                shapeIntensities.remove(curMode)
                lutIntensities.remove(curMode)
                updateState(colorPaletteState) {
                    it.copy(
                        mapLutIntensity = lutIntensities,
                        mapFaceIntensity = faceIntensities,
                        mapShapeIntensity = shapeIntensities
                    )
                }
                val item = colorPaletteState.value.cameraBeautyPaletteModel
                applyPaletteModel(item)
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            BeautyAction.RetryAction -> {
                // Clears the intensity maps of all modes, not only the current one.
                updateState(colorPaletteState, cMapsClearStateUpdater)
                // The intensity view and the hint are hidden before the fill light and activation
                // checks.
                updateState(zoomState) { it.copy(isIntensityShow = false, hint = null) }
                updateFillLightEnabled()
                checkShowPortraitActivation(false)
                // The palette closes as OpenBeautyPalettePanelAction(false) closes it.
                updateState(colorPaletteState) {
                    it.copy(show = false, top = UiInfo(Behavior.Gone(exit = ExitDirection.Top)))
                }
            }
            is BeautyAction.ContractParamAction -> {
                // Press-and-hold comparison, handled as in resetBeautyState.
                resetBeautyState(action.press)
            }
            BeautyAction.CancelAction -> {
                // Hides the quit dialog and clears its tip text.
                updateState(dialogFlow) { it.copy(value = false, tipText = 0) }
            }
            BeautyAction.DismissAction -> {
                // Saves the current mode's intensities as that mode's default, taking stored
                // values first and the model defaults otherwise.
                val curMode = colorPaletteState.value.cameraBeautyPaletteModel.mode
                val faceIntensity = colorPaletteState.value.mapFaceIntensity[curMode]
                    ?: colorPaletteState.value.cameraBeautyPaletteModel.defaultFaceIntensity
                val shapeIntensity = colorPaletteState.value.mapShapeIntensity[curMode]
                    ?: colorPaletteState.value.cameraBeautyPaletteModel.defaultShapeIntensity
                val lutIntensity = colorPaletteState.value.mapLutIntensity[curMode]
                    ?: colorPaletteState.value.cameraBeautyPaletteModel.defaultLutIntensity
                val item = CameraBeautyPaletteDefaultSettingModel(
                    curMode,
                    faceIntensity,
                    shapeIntensity,
                    lutIntensity
                )
                // An existing entry for the mode is replaced and the whole list saved. A new mode
                // is added instead. With a null list nothing is stored, and the toast and event
                // follow in every case.
                val curList =
                    CameraConfigs.beautyPaletteDefaultSettingConfig.dataList
                if (curList != null) {
                    val curIndex =
                        curList.indexOfFirst { it.mode == item.mode }
                    if (curIndex != -1) {
                        curList[curIndex] = item
                        CameraConfigs.beautyPaletteDefaultSettingConfig.saveData(curList)
                    } else {
                        CameraConfigs.beautyPaletteDefaultSettingConfig.addData(item, false)
                    }
                }
                ToastUtils.show(R.string.set_default_success)
                resetCurrentModeValue()
                Analytics.logEvent("相机_美颜模式_美颜调色盘_设为默认值_设置成功")
            }
            // The panel's close control closes it as the bottom menu's palette button does.
            BeautyAction.ClosePanelAction -> onPageAction(CameraPageAction.OpenBeautyPalettePanelAction(false))
            else -> {}
        }

    }

    var initialized: Boolean = false

    var switching: Boolean = false

    var pendingAmbient: Boolean? = null

    var paused: Boolean = false

    /** Set once the camera page has restarted the beauty preview. */
    var previewStarted: Boolean = false

    /**
     * Creates the camera view, or resumes the preview of the one already prepared, with the same
     * settings the mood light event carries. Without permission, permission is asked for instead.
     */
    fun startPreview() {
        // Without permission the camera view is not created, and only a permission request is
        // made.
        if (hasCameraPermission()) {
            // The permission is held: the state says so, as the camera area needs it to build the view.
            updateState(cameraState, SetFirstFlagStateUpdate)
            // The event carries the session, flash value, ratio, permission, lens, prepared flag
            // and zoom, so the camera area can build the view or resume it with them.
            sendEvent(
                CameraEvent4.CreateCameraViewEvent(
                    hasActiveSession(),
                    toFlashMode(flashState.value.mode),
                    ratioState.value.ratioType,
                    cameraState.value.haveCameraPermission,
                    cameraState.value.isFrontCamera,
                    cameraState.value.cameraViewPrepared,
                    zoomState.value.zoomValue
                )
            )
        } else {
            requestCameraPermission()
        }
    }

    fun isFrontFacing(): Boolean = _cameraState.value.isFrontCamera

    /**
     * Palette guide. It is shown on the first palette open for users without the new-user key, or
     * on the second open for users with it.
     */
    val beautyGuideState = MutableStateFlow(BaseShowViewState(false))

    /**
     * Handles page-level actions: opening panels, purchase, mode switches, back, album and
     * shooting.
     */
    fun onPageAction(action: CameraPageAction) {
        when (action) {
            is CameraPageAction.OpenBeautyPalettePanelAction -> {
                // Clears the bottom params' undo and hint only when no memory item and no
                // intensity item is selected; otherwise the state is kept as it is.
                updateState(zoomState){ state ->
                    state.takeIf {
                        it.memoryNo == -1 && it.intensityNo == -1
                    }?.copy(
                        memoryNo = -1,
                        undoNo = null,
                        intensityNo = -1,
                        isIntensityShow = false,
                        hint = null
                    ) ?: state
                }

                // The first open is written to the store at once and delays the palette's entry by
                // 500 ms.
                val isFirstOpen = run {
                    var firstOpen = false
                    SpHelper.spStore.getBoolean(
                        "SP_KEY_HAS_SHOW_PORTRAIT_BEAUTY_ACTIVATION",
                        false
                    ).let {
                        if (!it) {
                            firstOpen = true
                            SpHelper.putValue(true, "SP_KEY_HAS_SHOW_PORTRAIT_BEAUTY_ACTIVATION")
                        }
                    }

                    firstOpen
                }
                // The click is logged only when the palette is being opened.
                if(!colorPaletteState.value.show){
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_美颜调色盘_点击")
                    Log.d("GACN4_9", "相机_美颜模式_美颜调色盘_点击: ")
                }
                // show follows isFromLongClick, so OpenBeautyPalettePanelAction(false) closes the
                // palette and true opens it.
                updateState(colorPaletteState) { state ->
                    state.copy(
                        show = action.isFromLongClick,
                        top = if (action.isFromLongClick) {
                            UiInfo(
                                type = Behavior.Visible(enter = EnterDirection.Top),
                                delay = if (isFirstOpen) 500 else 0
                            )
                        } else UiInfo(Behavior.Gone(exit = ExitDirection.Top))
                    )
                }
                updateFillLightEnabled()

                val spStore = SpHelper.spStore
                // The first-open key is cleared on the first open and the second-open key on the
                // second, so the guide is considered at most twice.
                val isFirstOpenPalette = spStore.getBoolean("SP_KEY_PORTRAIT_FIRST_OPEN_PALETTE", true)
                if(isFirstOpenPalette){
                    SpHelper.putValue(false, "SP_KEY_PORTRAIT_FIRST_OPEN_PALETTE")
                    val isOSNew = spStore.getBoolean("SP_KEY_PORTRAIT_NEW_USER_IN_CN86", false)
                    if(!isOSNew){
                        updateState(beautyGuideState){ state -> state.copy(show = true) }
                    }
                }else{
                    val isSecondOpenPalette = spStore.getBoolean("SP_KEY_PORTRAIT_SECOND_OPEN_PALETTE", true)
                    if(isSecondOpenPalette){
                        SpHelper.putValue(false, "SP_KEY_PORTRAIT_SECOND_OPEN_PALETTE")
                        val isOSNew = spStore.getBoolean("SP_KEY_PORTRAIT_NEW_USER_IN_CN86", false)
                        if(isOSNew){
                            updateState(beautyGuideState) { state -> state.copy(show = true) }
                        }
                    }
                }
            }

            is CameraPageAction.OpenVipPurchaseAction -> {
                PurchasePageContext(
                    PageNavigator.Holder.instance,
                    PageInfo("相机_拍摄页", "ENTER_INFO_相机_美颜模式_VIP_ICON")
                ).showThisPage()
            }

            is CameraPageAction.ToggleBeautyParamsAction -> {
                // Toggles the face panel. The click is logged only when opening, and the bottom
                // hint is cleared in both directions.
                val showFaceDialog = beautyParamsState.value.show
                if (!showFaceDialog) {
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_美颜参数_点击")
                    Log.d("GACN4_9", "相机_美颜模式_美颜参数_点击: ")
                }
                updateState(beautyParamsState) { pCameraFaceState ->
                    pCameraFaceState.copy(
                        show = !pCameraFaceState.show,
                        top = if (!pCameraFaceState.show) {
                            UiInfo(type = Behavior.Visible(enter = EnterDirection.Top))
                        } else UiInfo(type = Behavior.Gone(exit = ExitDirection.Top))
                    )
                }
                updateState(zoomState) { state -> state.copy(hint = null) }
                updateFillLightEnabled()
            }

            CameraPageAction.TogglePureModeAction -> {
                // Leaving pure mode also hides the colour panel, while entering it keeps the
                // panel's current state.
                val isPureMode = !sliderState.value.isPureMode
                var showColorPanel = fillLightState.value.isShowColorPanel
                if(!isPureMode){
                    showColorPanel = false
                }
                updateState(fillLightState) { state ->
                    state.copy(isShowColorPanel = showColorPanel)
                }
                updateState(sliderState) { state: PCameraBottomMenuViewState ->
                    state.copy(isPureMode = isPureMode)
                }
                updateFillLightEnabled()
            }

            is CameraPageAction.RestoreLastCameraTypeAction -> {
                // Without an activity nothing happens. Otherwise the last photo state of the photo
                // view model is the camera type sent.
                activityRef.get()?.let { activity ->
                    val lastPhotoState =
                        activity.photoViewModel.commonState.value.lastPhotoState
                    sendEvent(
                        activityEvents,
                        CameraControlEvent.ChangeCameraTypeEvent(
                            lastPhotoState,
                            fromState = 3
                        )
                    )
                }
            }

            is CameraPageAction.EnterMirrorlessModeAction -> {
                Analytics.logEvent("相机底部分类_微单模式_进入")
                sendEvent(
                    activityEvents,
                    CameraControlEvent.ChangeCameraTypeEvent(4, fromState = 3)
                )
            }

            is CameraPageAction.SwitchToCameraType2Action -> {
                sendEvent(
                    activityEvents,
                    CameraControlEvent.ChangeCameraTypeEvent(2, fromState = 3)
                )
            }

            is CameraPageAction.BackAction -> {
                // Back closes the VIP preview first and stops there.
                if (vipState.value.show) {
                    postBusEvent(PageEvent.ClosePanelEvent)
                    return
                }
                // A new user whose start page mode is not 1, and who has not seen it yet, gets the
                // quit dialog instead of leaving.
                if(NewUserBenefitManager.isNewUser()
                    && !SpHelper.spStore.getBoolean("SP_KEY_NEW_USER_CAMERA_BACK_DIALOG_SHOWED", false)
                    && KeyValueStore.getInstance().getPreferences("SP_NAME_START_PAGE")
                        .getInt("SP_KEY_START_PAGE_MODE", 0) != 1){
                    updateState(dialogFlow) { it.copy(value = true) }
                    return
                }
                val navigator = PageNavigator.Holder.instance
                // With a parent page the current page finishes. Without one, the home page opens.
                if (navigator.getParentPage() != null) {
                    navigator.findPage(BasePageContext::class.java)!!.finish()
                } else {
                    navigator.openPage(NewHomePageContext(navigator), true)
                }
            }

            is CameraPageAction.JumpToAlbumPageAction -> {
                // The album is not opened while the page is locked.
                if (isPageLocked) return
                ImageSizes.reportCameraEntry()
                openAlbum(action.showFirstMediaBean)
            }

            CameraPageAction.OpenBeautyPaletteAndNotifyAction -> {
                onPageAction(CameraPageAction.OpenBeautyPalettePanelAction(true))
                // The send runs in a coroutine because a send on a full channel suspends.
                viewModelScope.launch {
                    commandChannel.send(true)
                }
            }

            is CameraPageAction.ShootAction -> {
                // Shoots a live photo or a still, then counts the shot for the bottom activation.
                if(hasActiveSession()){
                    shootLivePhoto()
                }else{
                    takePhoto()
                }
                checkShowPortraitActivation(true)
            }
            else -> {}
        }
    }

    /**
     * Handles the bottom params: soften, zoom, mood light, white balance, sub-menus and fill light
     * presets.
     */
    fun onBottomParamsAction(action: CameraAction5) {
        when (action) {
            is CameraAction5.SetIndexAction -> {
                // A repeated soften value is ignored before any analytics are logged.
                if(zoomState.value.softenOpen == action.open){
                    return
                }
                if(action.open){
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_去灰_开启")
                    Log.d("GACN4_9", "相机_美颜模式_去灰_开启: ")
                }else{
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_去灰_关闭")
                    Log.d("GACN4_9", "相机_美颜模式_去灰_关闭: ")
                }
                updateState(zoomState) { state ->
                    state.copy(softenOpen = action.open)
                }
                beautyParams.softenOpen = action.open
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is CameraAction5.SetZoomAction -> {
                updateState(zoomState) { state: CameraBottomParamsViewState2 ->
                    state.copy(zoomValue = action.intensity, selectItemId = -1)
                }
                // The camera receives the same zoom value the state now holds.
                sendEvent(CameraEvent4.UpdateCameraZoomIntensityEvent(action.intensity))
            }

            is CameraAction5.SetPresetAction -> {
                updateState(zoomState) { state: CameraBottomParamsViewState2 ->
                    state.toPreset(action.index)
                }
                // The preset index itself is sent as the zoom intensity; for example, index 2
                // sends 2.0.
                sendEvent(CameraEvent4.UpdateCameraZoomIntensityEvent(action.index.toFloat()))
            }

            is CameraAction5.ResetZoomAction -> {
                // Toggles the mood light. Taps are ignored while switching or while the page is
                // locked.
                if (switching || isPageLocked) return
                val turnLight = !fillLightState.value.isOpen
                updateState(fillLightState){ self -> self.copy(isOpen = turnLight) }
                // Turning the light on flips previewFlag, sets the screen ratio and brightness to
                // 1.0, shows the guide screen on the back camera and resets the camera.
                if(turnLight){
                    updateState(sliderState){ state -> state.copy( previewFlag = !state.previewFlag ) }
                    updateState(fillLightState){ state ->
                        state.copy(currentScreenRatio = 1.0f)
                    }
                    if (!cameraState.value.isFrontCamera) {
                        updateState(cameraState) { state -> state.copy(showGuideScreen = true) }
                    }

                    sendEvent(activityEvents, CameraControlEvent.ResetCameraEvent)

                    handlePanelAction(
                        MoodLightAction.ChangeScreenAction(1.0f)
                    )
                }else{
                    // Turning it off sets the brightness back to currentZoom.
                    handlePanelAction(MoodLightAction.ChangeScreenAction(currentZoom))
                }
                updatePreviewLayout()
                updateFillLightEnabled()
                // The mood light event is sent after the layout and fill light states are updated,
                // with the current session, flash value, ratio, permission and lens.
                sendEvent(
                    CameraEvent4.OpenMoodLightOrCloseEvent(
                        openMoodLight = turnLight,
                        videoMode = hasActiveSession(),
                        flashMode = toFlashMode(flashState.value.mode),
                        ratioType = ratioState.value.ratioType,
                        haveCameraPermissions = cameraState.value.haveCameraPermission,
                        isFrontCamera = cameraState.value.isFrontCamera
                    )
                )

                val spStore = SpHelper.spStore
                // The ambient guide shows on the first turn-on only.
                if(turnLight
                    && !spStore.getBoolean("SP_KEY_HAS_SHOW_PORTRAIT_AMBIENT_GUIDE", false)){
                    SpHelper.putValue(true, "SP_KEY_HAS_SHOW_PORTRAIT_AMBIENT_GUIDE")
                    ambientGuideState.update { state ->
                        state.copy(show = true)
                    }
                }
                if(turnLight){
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_补光灯_氛围灯_开启")
                    Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_开启: ")
                }else{
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_补光灯_氛围灯_关闭")
                    Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_关闭: ")
                }
            }

            is CameraAction5.ClickAWBSemiCircleMenuAction -> {
                // Index 0 is automatic, type 0 at 0.5. Index 1 uses the stored default style.
                // Indexes 2 and 3 use fixed manual intensities, and 0.5625 is the one savePhoto
                // reports as warm.
                when (action.index) {
                    0 -> {
                        updateState(zoomState, SetProgressDefaultHalf)
                        applyWhiteBalance(0.5f)
                        beautyParams.whiteBalanceModel.apply {
                            this.whiteBalanceType = 0
                            this.intensity = 0.5f
                        }
                    }
                    1 -> {
                        updateState(zoomState) { state: CameraBottomParamsViewState2 -> state.copy(whiteBalanceModel = WhiteBalanceModel2(7, CameraDefaults.defaultStyle.intensity)) }
                        CameraDefaults.defaultStyle.also { newStyle ->
                            applyWhiteBalance(newStyle.intensity)
                            beautyParams.whiteBalanceModel.apply {
                                this.whiteBalanceType = 7
                                this.intensity = newStyle.intensity
                            }
                        }
                    }
                    2 -> {
                        updateState(zoomState) { state: CameraBottomParamsViewState2 ->
                            state.copy(whiteBalanceModel = WhiteBalanceModel2(7, 0.34899998f))
                        }
                        applyWhiteBalance(0.34899998f)
                        beautyParams.whiteBalanceModel.apply {
                            this.whiteBalanceType = 7
                            this.intensity = 0.34899998f
                        }
                    }
                    3 -> {
                        updateState(zoomState) { state: CameraBottomParamsViewState2 ->
                            state.copy(whiteBalanceModel = WhiteBalanceModel2(7, 0.5625f))
                        }
                        applyWhiteBalance(0.5625f)
                        beautyParams.whiteBalanceModel.apply {
                            this.whiteBalanceType = 7
                            this.intensity = 0.5625f
                        }
                    }
                }
                // The model is sent once after whichever branch ran. Any other index sends it
                // unchanged.
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is CameraAction5.ChangeAWBSemiCircleAction -> {
                // The slider value is inverted; for example 0.3 gives intensity 0.7. The result is
                // also stored as the default style, which menu index 1 applies again.
                updateState(zoomState) { state: CameraBottomParamsViewState2 -> state.copy(whiteBalanceModel = WhiteBalanceModel2(7, 1f - action.intensity)) }
                applyWhiteBalance(1f - action.intensity)
                beautyParams.whiteBalanceModel.apply {
                    this.whiteBalanceType = 7
                    this.intensity = 1f - action.intensity
                }.also {
                    CameraDefaults.defaultStyle.intensity = 1f - action.intensity
                    Log.d("devlog", "onDispatchBottomParamsAction: change to ${1f - action.intensity}")
                }
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is CameraAction5.ResetAwbAction -> {
                // The sub-menu actions move the bottom params according to the currently selected
                // menu, and then recompute whether the fill light may show.
                updateState(zoomState) { state -> state.toWarmth() }
                updateFillLightEnabled()

            }
            is CameraAction5.ToggleAwbAction -> {
                if(zoomState.value.selectedMenu == 2){
                    updateState(zoomState) { state -> state.toCool() }
                }else{
                    updateState(zoomState) { state -> state.toLamp() }
                }
                CameraBeautyReporter.logActionPrimary("相机_美颜模式_补光灯_点击")
                Log.d("GACN4_9", "相机_美颜模式_补光灯_点击: ")
                updateFillLightEnabled()
            }
            is CameraAction5.ResetNsAction -> {
                if(zoomState.value.selectedMenu == 1){
                    updateState(zoomState) { state -> state.toCool() }
                }else{
                    updateState(zoomState) { state -> state.toPreset() }
                }
                CameraBeautyReporter.logActionPrimary("相机_美颜模式_wb_点击")
                Log.d("GACN4_9", "相机_美颜模式_wb_点击: ")
                updateFillLightEnabled()
            }
            is CameraAction5.ClickNsAction -> {
                if(zoomState.value.selectedMenu == 0){
                    updateState(zoomState) { state -> state.toColor() }
                }else{
                    updateState(zoomState) { state -> state.toSoften() }
                }
                updateFillLightEnabled()
            }

            is CameraAction5.SetSubAction -> {
                val currentLightSelectId = zoomState.value.lightModeSelectId
                // The selection is reported only when the light id changes.
                if (currentLightSelectId != action.light.id) {
                    when (action.light.id) {
                        0 -> {
                            CameraBeautyReporter.reportFillLightSelected("自然光")
                        }
                        1 -> {
                            CameraBeautyReporter.reportFillLightSelected("面光灯")
                        }
                        2 -> {
                            CameraBeautyReporter.reportFillLightSelected("硬光灯")
                        }
                        3 -> {
                            CameraBeautyReporter.reportFillLightSelected("柔光灯")
                        }
                    }
                }
                updateState(zoomState) { state: CameraBottomParamsViewState2 -> state.applySub(action) }

                // The light id selects the filter preset for the render model.
                beautyParams.lightRenderModel = CameraFilterPresets.getPreset(action.light.id)
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                // The bus event carries the id and whether the mood light is off.
                postBusEvent(
                    PageEvent.LightModelSelectedEvent(
                        action.light.id,
                        !fillLightState.value.isOpen
                    )
                )
            }
            else -> {}
        }
    }

    var forceFrontFlag: Boolean? = null

    /**
     * A second shared-state flow alongside cameraState. applySettings marks it prepared, and
     * takePhoto and shootLivePhoto check its prepared flag.
     */
    val uiState = MutableStateFlow(PCameraSharedViewState())

    /**
     * applySettings copies its cameraShootMode into the render model.
     */
    val menuState = MutableStateFlow(CameraBottomMenuViewState())

    fun updateBottomMenuState(update: CameraBottomMenuViewState.() -> CameraBottomMenuViewState) = menuState.updateState(update)

    /**
     * Tab and preset click events for the face panel.
     */
    val eventsSource = MutableSharedFlow<CameraViewEvent>()

    /**
     * applySettings reads its selectItemId for the white balance entry check.
     */
    val bottomParams = MutableStateFlow(CameraBottomParamsViewState2())

    /**
     * Holds the face preset dialogs (save, apply, reset) and the preset being edited.
     */
    val exposureState = MutableStateFlow(FacePresetDialogState())

    /**
     * Preset delete confirmation. RemovePresetAction shows it and the delete actions hide it.
     */
    val editingFlag = MutableStateFlow(BaseShowViewState(false))

    var flashGranted = false

    var takingPhoto = false

    /**
     * Makes the white balance entry check in applySettings run only once it has found an activity.
     */
    var checkedExternalLink = false

    /**
     * The preset waiting for delete confirmation. It is cleared on cancel or confirm.
     */
    var facePreset: PCameraFacePresetBean? = null

    /**
     * Handles face panel actions: param and tab changes, presets, confirmation dialogs, makeup and
     * shooting.
     */
    override fun dispatchCameraAction(action: CameraAction) {
        when (action) {
            is CameraAction.ChangeBeautyParamsAction -> {
                // A face slider change also sets the palette assist value to zero, and then the
                // args are rebuilt with only this param changed.
                resetCurrentModeValue()
                val current = this.beautyState.value.currentFaceArgs
                val newArgs = UserArgs.Factory.update(current, action.paramId, action.value)
                updateState(beautyState) { it.copy(processing = false, currentFaceArgs = newArgs) }
                beautyParams.beautyCustomArgs.clear()
                beautyParams.beautyCustomArgs.putAll(newArgs.toMap())
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }

            is CameraAction.ChangeTabAction -> {
                // The tab report and TabClickEvent are sent only on an actual tab change.
                if (this.beautyState.value.tab != action.tab) {
                    when (action.tab) {
                        CameraFeatureType.FACE -> CameraBeautyReporter.reportBeautyParamClick(
                            "\u9762\u90e8"
                        )

                        CameraFeatureType.SHAPE -> CameraBeautyReporter.reportBeautyParamClick(
                            "\u5851\u5f62"
                        )

                        CameraFeatureType.FACIAL -> CameraBeautyReporter.reportBeautyParamClick(
                            "\u4e94\u5b98"
                        )

                        CameraFeatureType.PRESET -> CameraBeautyReporter.reportBeautyParamClick(
                            "\u9884\u8bbe"
                        )

                        CameraFeatureType.MAKEUP -> CameraBeautyReporter.reportBeautyParamClick(
                            "\u7f8e\u5986"
                        )

                        else -> {}
                    }
                    updateState(beautyState) { it.copy(processing = false, tab = action.tab) }
                    sendEvent(
                        eventsSource, CameraViewEvent.TabClickEvent(action.tab)
                    )
                }
            }

            is CameraAction.UserScrollChangeTabAction -> {
                // A tab change from scrolling drops the new tab's selected param and sends no
                // event.
                if (this.beautyState.value.tab != action.tab) {
                    updateState(beautyState) {
                        it.copy(
                            processing = false,
                            tab = action.tab,
                            tabParamIdMap = it.tabParamIdMap - action.tab
                        )
                    }
                }
            }

            is CameraAction.ChangeSelectedParamIdAction -> {
                // Param 900 shows the tip toast the first time only.
                if (action.paramId == 900 && !this.flashEnabled) {
                    ToastUtils.show(R.string.tips_lut_adjust)
                    this.flashEnabled = true
                }
                updateState(beautyState) {
                    it.copy(processing = false, tabParamIdMap = it.tabParamIdMap + (it.tab to action.paramId))
                }
            }

            is CameraAction.CancelAction -> {
                // Opens the save-preset dialog and clears the current tab's selected param.
                updateState(exposureState) {
                    it.copy(
                        processing = false, showSavePresetDialog = true
                    )
                }
                updateState(beautyState) {
                    it.copy(
                        processing = false, tabParamIdMap = it.tabParamIdMap - it.tab
                    )
                }
                Analytics.logEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u7f8e\u989c\u53c2\u6570_\u9884\u8bbe_\u70b9\u51fb\u521b\u5efa")
            }

            is CameraAction.RemovePresetAction -> {
                updateState(editingFlag) { it.copy(show = true) }
                this.facePreset = action.preset
            }

            is CameraAction.SelectPresetAction -> {
                // A new preset moves to the front of the stored list, is applied to the panel and
                // render args, and is announced. Tapping the preset already selected opens the
                // apply dialog instead.
                if (this.beautyState.value.facePresetId != action.preset.id) {
                    resetCurrentModeValue()
                    val configManager =
                        FacePresetConfig.instance
                    val presets = configManager.dataList
                    if (presets != null) {
                        val index = presets.indexOfFirst { it.id == action.preset.id }
                        if (index != -1) {
                            // removeAt followed by add(0) keeps the list length. For example, [A,
                            // B, C] with C selected gives [C, A, B].
                            presets.add(0, presets.removeAt(index))
                            FacePresetConfig.instance.saveData(
                                presets
                            )
                        }
                    }
                    val newArgs = UserArgs.Factory.fromMap(action.preset.map)
                    updateState(beautyState) {
                        it.copy(
                            processing = false,
                            facePresetId = action.preset.id,
                            facePreset = action.preset,
                            currentFaceArgs = newArgs
                        )
                    }
                    beautyParams.beautyCustomArgs.clear()
                    beautyParams.beautyCustomArgs.putAll(newArgs.toMap())
                    sendEvent(
                        CameraEvent4.PCameraRenderModelUpdateEvent(
                            beautyParams
                        )
                    )
                    sendEvent(
                        eventsSource, CameraViewEvent.PresetClickEvent(action.preset)
                    )
                    Analytics.logEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u7f8e\u989c\u53c2\u6570_\u9884\u8bbe_\u9009\u4e2d")
                } else {
                    updateState(beautyState) { it.copy(processing = false, tabParamIdMap = it.tabParamIdMap - it.tab) }
                    updateState(exposureState) {
                        it.copy(processing = false, presetBean = action.preset, showApplyPresetDialog = true)
                    }
                }
            }

            is CameraAction.ShowPresetDeleteAction -> {
                updateState(beautyState) {
                    it.copy(
                        processing = false,
                        isShowPresetDelete = action.isDelete
                    )
                }
            }

            is CameraAction.ConfirmAction -> {
                // The first time, only the confirm dialog's tip is set and the key stored. From
                // then on the restore runs directly.
                if (SpHelper.spStore.getBoolean("KEY_FACE_NONE_CONFIRM_DIALOG_SHOW", false)) {
                    restoreBeautyParams()
                } else {
                    SpHelper.putValue(
                        true,
                        "KEY_FACE_NONE_CONFIRM_DIALOG_SHOW"
                    )
                    updateState(dialogFlow) {
                        it.copy(
                            processing = false,
                            tipText = R.string.tips_face_none_confirm_dialog
                        )
                    }
                }
            }

            is CameraAction.ApplyAction -> {
                // Same pattern for the reset: the first time sets the tip, and later calls reset
                // to defaults directly.
                if (SpHelper.spStore.getBoolean("KEY_FACE_RESET_CONFIRM_DIALOG_SHOW", false)) {
                    clearBeautyParams()
                } else {
                    SpHelper.putValue(
                        true,
                        "KEY_FACE_RESET_CONFIRM_DIALOG_SHOW"
                    )
                    updateState(dialogFlow) {
                        it.copy(
                            processing = false,
                            tipText = R.string.camera_reset_paramater
                        )
                    }
                }
            }

            is CameraAction.ContractParamAction -> {
                resetBeautyState(action.press)
            }

            is CameraAction.ResetAction -> {
                // Clears the selected param and updates capture readiness before
                // checkShowPortraitActivation(false) and hiding.
                updateState(beautyState) { it.copy(processing = false, tabParamIdMap = it.tabParamIdMap - it.tab) }
                updateFillLightEnabled()
                checkShowPortraitActivation(false)
                // The face panel closes as ToggleBeautyParamsAction closes it.
                updateState(beautyParamsState) {
                    it.copy(show = false, top = UiInfo(type = Behavior.Gone(exit = ExitDirection.Top)))
                }
            }

            is CameraAction.DefaultAction -> {
                // Shoots a live photo or a still and counts the shot.
                if (hasActiveSession()) shootLivePhoto() else takePhoto()
                checkShowPortraitActivation(true)
            }

            CameraAction.ExitAction -> {
                // Closes the palette and clears the current tab's selected param.
                onPageAction(CameraPageAction.OpenBeautyPalettePanelAction(false))
                updateState(beautyState) { it.copy(processing = false, tabParamIdMap = it.tabParamIdMap - it.tab) }
            }

            is CameraAction.SelectMakeupRecipeAction -> {
                val recipe = action.recipe
                val recipeId = recipe?.id
                // Each recipe keeps its own intensity, defaulting to 50. A null recipe turns
                // makeup off.
                val savedIntensity =
                    recipeId?.let { this.beautyState.value.makeupIntensityMemory[it] } ?: 50
                updateState(beautyState) {
                    it.copy(
                        selectedMakeupRecipeId = recipeId, processing = false
                    )
                }
                if (recipe != null) {
                    CameraBeautyReporter.reportBeautyParamClick(recipe.id)
                    applyAdjustIntensity(recipe, savedIntensity)
                    beautyParams.makeupOpen = true
                    beautyParams.makeupRecipeIsPaid = recipe.isPaid
                } else {
                    beautyParams.makeupArgs.clear()
                    beautyParams.makeupOpen = false
                    beautyParams.makeupRecipeIsPaid = false
                }
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }

            is CameraAction.ChangeMakeupIntensityAction -> {
                // The change is dropped when no recipe is selected or the id is unknown.
                val recipeId = this.beautyState.value.selectedMakeupRecipeId ?: return
                val recipe = MakeupRecipes.findRecipe(recipeId) ?: return
                // The intensity is remembered for this recipe before the render args change.
                val newMemory = this.beautyState.value.makeupIntensityMemory.toMutableMap()
                newMemory[recipeId] = action.intensity
                updateState(beautyState) {
                    it.copy(
                        makeupIntensityMemory = newMemory,
                        processing = false
                    )
                }
                applyAdjustIntensity(recipe, action.intensity)
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            else -> {}
        }
    }

    /**
     * Handles the mood light panel's colour, saturation, screen and seeking flags.
     */
    fun handlePanelAction(action: MoodLightAction) {
        when (action) {
            MoodLightAction.ResetMoodLightAction -> {
                // Toggles the colour panel.
                val showColorPanel = !fillLightState.value.isShowColorPanel
                updateState(fillLightState) {
                    it.copy(
                        isShowColorPanel = showColorPanel
                    )
                }
            }

            is MoodLightAction.ChangeMoodLightColorAction -> {
                updateState(fillLightState) {
                    it.copy(
                        pickColor = action.color
                    )
                }
            }

            is MoodLightAction.ChangeSaturationAction -> {
                updateState(fillLightState) {
                    it.copy(
                        saturationIntensity = action.saturation
                    )
                }
            }

            is MoodLightAction.ChangeScreenAction -> {
                updateState(fillLightState) {
                    it.copy(
                        screenIntensity = action.screen
                    )
                }
                // The screen value is also sent to the activity as a brightness change.
                emitToFlow(
                    activityEvents, CameraControlEvent.ChangeScreenBrightnessEvent(action.screen)
                )
            }

            is MoodLightAction.SeekColorAction -> {
                updateState(fillLightState) {
                    it.copy(
                        isSeekColor = action.isSeekColor
                    )
                }
            }

            is MoodLightAction.SeekSaturationAction -> {
                updateState(fillLightState) {
                    it.copy(
                        isSeekSaturation = action.isSeekSaturation
                    )
                }
            }

            is MoodLightAction.SeekScreenAction -> {
                updateState(fillLightState) {
                    it.copy(
                        isSeekScreen = action.isSeekScreen
                    )
                }
            }
        }
    }

    /**
     * Handles preset and dialog actions from the face panel.
     */
    fun handlePresetAction(action: BraviNorAction) {
        when (action) {
            BraviNorAction.ShowSliderAction -> {
                updateState(sliderState) { it.copy(value = true) }
            }

            BraviNorAction.OpenAlbumAction -> {
                openAlbum(true)
            }

            BraviNorAction.PresetResetAction -> {
                updateState(exposureState) { it.copy(processing = false, showPresetResetDialog = true) }
            }

            is BraviNorAction.PresetNameInputSaveAction -> {
                updateState(exposureState) { it.copy(processing = false, showSavePresetDialog = false) }
                // No presetBean means a new preset made from the current face args and timestamped
                // now. Otherwise the existing preset is renamed in place by id.
                val currentBean = this.exposureState.value.presetBean
                if (currentBean == null) {
                    val preset = PCameraFacePresetBean(
                        beautyState.value.currentFaceArgs.toMap(),
                        action.presetName,
                        Date().time
                    )
                    val configManager =
                        FacePresetConfig.instance
                    configManager.addData(preset, true)
                    val presets: MutableList<PCameraFacePresetBean> = ArrayList()
                    val presetList = FacePresetConfig.instance.dataList
                    if (presetList != null) {
                        presets.addAll(presetList)
                    }
                    // The panel list is loaded again from the config, and notifyUpdateTime changes
                    // so the panel refreshes even when the list is equal.
                    beautyState.update {
                        it.copy(
                            facePresets = presets,
                            notifyUpdateTime = System.currentTimeMillis()
                        )
                    }
                    Analytics.logEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u7f8e\u989c\u53c2\u6570_\u9884\u8bbe_\u521b\u5efa\u6210\u529f")
                } else {
                    // The copy keeps the preset's map and takes the new name. An id not found in
                    // the list is not stored.
                    val presetCopy = currentBean.copy(currentBean.map, action.presetName)
                    val configManager =
                        FacePresetConfig.instance
                    val presets = configManager.dataList
                    if (presets != null) {
                        val index = presets.indexOfFirst { it.id == presetCopy.id }
                        if (index != -1) {
                            presets[index] = presetCopy
                            FacePresetConfig.instance.saveData(
                                presets
                            )
                        }
                    }
                    val changes: MutableList<PCameraFacePresetBean> = ArrayList()
                    val presetList = FacePresetConfig.instance.dataList
                    if (presetList != null) {
                        changes.addAll(presetList)
                    }
                    beautyState.update {
                        it.copy(
                            facePresets = changes,
                            notifyUpdateTime = System.currentTimeMillis()
                        )
                    }
                }
            }

            is BraviNorAction.ShowDialogAction -> {
                updateState(dialogFlow) { it.copy(processing = false, value = true) }
            }

            BraviNorAction.DialogClick -> {
                updateState(exposureState) { it.copy(processing = false, showSavePresetDialog = false) }
            }

            is BraviNorAction.CancelDeletePresetAction -> {
                updateState(editingFlag) { it.copy(show = false) }
                this.facePreset = null
            }

            is BraviNorAction.ConfirmDeletePresetAction -> {
                updateState(editingFlag) { it.copy(show = false) }
                // With no held preset only the dialog closes.
                val preset = this.facePreset ?: return
                val configManager = FacePresetConfig.instance
                val presets = configManager.dataList
                // Removes every preset PresetIdMatcher matches, saves the list, and loads the
                // panel list again from the config.
                presets?.removeAll(PresetIdMatcher(preset))
                val configManager2 = FacePresetConfig.instance
                val presetList = configManager2.dataList
                configManager2.saveData(presetList ?: ArrayList())
                val newPresets: MutableList<PCameraFacePresetBean> = ArrayList()
                val presetList2 = FacePresetConfig.instance.dataList
                if (presetList2 != null) {
                    newPresets.addAll(presetList2)
                }
                beautyState.update {
                    it.copy(
                        facePresets = newPresets,
                        notifyUpdateTime = System.currentTimeMillis()
                    )
                }
                this.facePreset = null
            }
            else -> {}
        }
    }

    /**
     * 更新相机参数
     */
    override fun applySettings(action: CameraAction4.CameraDataReadyAction) {
        // Render-side ISO is used without manual AE, and render-side white balance whenever the
        // system AWB path is not used.
        beautyParams.useIsoRender = !this.supportManualAE
        beautyParams.useWhiteBalanceRender =
            !this.supportManualAWBMode || !CameraSettingManager.INSTANCE.settingModel.isUseSystemAwb
        // Auto exposure on sends the current level through applyExposure, which clears resetDone.
        // Otherwise the exposure LUTs are reset.
        if (this.isAutoExposureEnabled) {
            applyExposure(
                beautyParams.exposureTime
            )
        } else {
            resetLutIntensity()
        }
        applyWhiteBalance(
            beautyParams.whiteBalanceModel.intensity
        )
        beautyParams.cameraShootMode = menuState.value.cameraShootMode
        // Both uiState and cameraState are marked prepared, because takePhoto reads uiState and
        // the lens switch reads cameraState.
        updateState(uiState) { it.copy(cameraViewPrepared = true) }
        // The portrait's own shared state, which the lens switch reads, is ready too.
        updateState(cameraState, SetThirdFlagStateUpdate)
        // The zoom range is computed for the current lens now that the camera data is ready.
        updateZoomRange()
        sendEvent(CameraEvent4.ChangeGridModeEvent(this.adjustState.value.gridSelectMode))
        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))

        // The deferred requests run only after the prepared flags have been set above.
        if (gridEnabled && this.uiState.value.cameraViewPrepared) {
            gridEnabled = false
            toggleLiveMode()
        }
        // pendingFlag holds the requested lens (true for front). The switch happens only when it
        // differs from the current one.
        if (pendingFlag != null && this.uiState.value.cameraViewPrepared) {
            if (cameraState.value.isFrontCamera != pendingFlag) onPhotoCaptured()
            pendingFlag = null
        }
        if (pendingAction != null && this.uiState.value.cameraViewPrepared) {
            pendingAction = null
            handleAction(CameraModeAction.ClickSettingsAction)
        }
        if (cachedIntensity != null && this.uiState.value.cameraViewPrepared) {
            val pendingIntensity = cachedIntensity!!
            onBottomParamsAction(CameraAction5.SetZoomAction(pendingIntensity))
            cachedIntensity = null
        }
        // Without an activity the entry check is skipped and checkedExternalLink stays false, so
        // it is tried again on the next call.
        val activity = activityRef.get() ?: return
        val fromFunction = activity.getPageType()
        // A white balance entry turns the AWB menu on once, unless item 2 is already selected.
        if (!checkedExternalLink) {
            if (fromFunction == CameraFromFunction.FromWhiteBalanceFunction
                && bottomParams.value.selectItemId != 2
            ) {
                onBottomParamsAction(CameraAction5.ToggleAwbAction)
            }
            checkedExternalLink = true
        }
    }

    /**
     * Starts a live shot with the portrait countdown.
     */
    fun shootLivePhoto() {
        if (!cameraState.value.haveCameraPermission) {
            ToastUtils.show(R.string.need_camera_permission)
            return
        }
        // Nothing happens before the view is prepared or while a capture is running.
        if (!this.uiState.value.cameraViewPrepared) return
        if (isCapturing) return
        setAspectMode(null)
        // A second call during the countdown cancels it with a delay-0 event and shoots at once.
        // The analytics below are skipped on this path.
        if (isWaitingCapture) {
            isWaitingCapture = false
            sendEvent(CameraEvent4.StartPhotoDelayTimeEvent(0))
            takeLivePhoto()
            return
        } else {
            // With a zero countdown the live photo starts immediately.
            val curDelay = TimerShootManager.getInstance()
                .getCountDownTimeSec(TimerShootManager.TYPE_PORTRAIT)
            // A non-zero countdown only starts the delay and sets isWaitingCapture. The shot
            // itself is taken on the next call, which is handled by the branch above.
            if (curDelay != 0) {
                isWaitingCapture = true
                sendEvent(CameraEvent4.StartPhotoDelayTimeEvent(curDelay))
            } else takeLivePhoto()
        }
        Log.e("TAG", "gaLive: ")
        LivePhotoTracker.instance.logActionPrimary("\u76f8\u673a_\u62cd\u7167_Live\u56fe_\u62cd\u6444")
        // Live modes 1, 2 and 3 have labels, and 0 logs nothing.
        when (this.topLiveState.value.liveMode) {
            1 -> LivePhotoTracker.instance.shootLivePhoto("\u5e38\u89c4")
            2 -> LivePhotoTracker.instance.shootLivePhoto("2K")
            3 -> LivePhotoTracker.instance.shootLivePhoto("4K")
        }
    }

    override fun resetSettings() {
        // Clears the transient capture flags in uiState.
        updateState(uiState) {
            it.copy(
                isProcessing = false,
                isFlashShowing = false,
                isRecording = false,
                isCapturing = false,
                yuvReceived = false
            )
        }
    }

    /**
     * Takes a still photo using the same countdown pattern as shootLivePhoto. The shot itself is
     * fired by onCaptureFinished.
     */
    fun takePhoto() {
        if (!cameraState.value.haveCameraPermission) {
            ToastUtils.show(R.string.need_camera_permission)
            return
        }
        if (!this.uiState.value.cameraViewPrepared) return
        setAspectMode(null)
        // This is logged before the isCapturing and timer checks, so taps that end up ignored
        // still count.
        Analytics.logEvent("\u7167\u7247\u62cd\u6444\u603b\u6b21\u6570")
        val activity = activityRef.get()
        // This event counts shots taken while the activity reports isSwitchingMode.
        if (activity != null && activity.isSwitchingMode) {
            Analytics.logEvent("\u7f8e\u989c\u9884\u8bbe_\u7f8e\u989c\u6a21\u5f0f_\u62cd\u6444\u6210\u529f")
        }
        if (isCapturing) return
        // A call during the countdown cancels it and shoots at once. Otherwise a non-zero
        // countdown starts and the shot waits for the next call.
        if (isWaitingCapture) {
            isWaitingCapture = false
            sendEvent(CameraEvent4.StartPhotoDelayTimeEvent(0))
            onCaptureFinished()
        } else {
            val curDelay = TimerShootManager.getInstance()
                .getCountDownTimeSec(TimerShootManager.TYPE_PORTRAIT)
            if (curDelay != 0) {
                isWaitingCapture = true
                sendEvent(CameraEvent4.StartPhotoDelayTimeEvent(curDelay))
            } else {
                onCaptureFinished()
            }
        }
    }

    /** The continuous-shoot loading overlay's state, which the overlay fragment combines with the other overlays. */
    val continuousShootLoadingState = MutableStateFlow(ContinuousShootLoadingViewState())

    /** The new-user benefits overlay's state; nothing sets it yet, so the overlay stays hidden. */
    val benefitsState = MutableStateFlow(NewUserBenefitsState())

    /** The beauty palette's default-setting help dialog; the overlay fragment shows it while show is set. */
    val beautyPaletteHelpState = MutableStateFlow(BaseShowViewState(false))

    /** The face preset delete dialog. */
    val presetDeleteState = MutableStateFlow(BaseShowViewState(false))

    /** The face preset rename dialog, with the preset being renamed (null for a new one). */
    val presetRenameState = MutableStateFlow(PCameraFacePresetNameInputState())
}
