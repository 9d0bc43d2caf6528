package com.weltetec.depthEditor.app.page.camera.mvi.dslr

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
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import app.dslr.render.DslrCameraRenderModel

class DslrCameraViewModel : CameraViewModel() {
    var pendingExposure: Float? = null
    var currentCameraId = 0
    var pendingFlag: Boolean? = null
    var beautyPanelShown = false
    var newUserWithinDay = false
    var lastMedia: CameraMediaBean? = null
    var selectedPresetBean: PCameraFacePresetBean? = null
    var hdrEnabled = false
    var animationStarted = false
    var captureInProgress = false
    var selectedFilterFlag = false
    var aeLocked = false
    var brightness = 0f
    var isPreviewing = false
    var lensCorrection: Boolean? = null
    var pendingFlashMode: Int? = null
    var minIso: Int? = null

    /**
     * Starts at DslrSharedViewState(0), and lensState is this same instance, so a value set
     * through either name reaches collectors of both.
     */
    val cameraState = MutableStateFlow(DslrSharedViewState(0))
    // Same flow as cameraState under a second name
    val lensState = cameraState
    /**
     * Starts at DSLRCenterPositionState(0), and flashState is this same instance, so a write meant
     * for one also replaces what the other holds.
     */
    val panelState = MutableStateFlow(DSLRCenterPositionState(0))
    // Same flow as panelState under a second name
    val flashState = panelState
    val beautyState = MutableStateFlow(DSLRBottomMenuState(0))
    val beautyPanelState: MutableStateFlow<*>
    val exposureEvents: kotlinx.coroutines.flow.i_2<*>
    val exposureState: MutableStateFlow<*>
    val isoState: MutableStateFlow<*>
    val eventFlow: kotlinx.coroutines.flow.p_2<*>
    val actionFlow2: kotlinx.coroutines.flow.p_2<*>
    val animationState: MutableStateFlow<*>
    val whiteBalanceState: MutableStateFlow<*>
    val colorState: MutableStateFlow<*>
    val bokehState: MutableStateFlow<*>
    val depthState: MutableStateFlow<*>
    val filterState: MutableStateFlow<*>
    val selectionState: MutableStateFlow<*>
    val beautyParamsStateFlow: MutableStateFlow<*>
    val zoomState: MutableStateFlow<*>
    val resolutionSource: MutableStateFlow<*>
    val resolutionState: MutableStateFlow<*>
    val captureState: MutableStateFlow<*>
    val captureState2: MutableStateFlow<*>
    val previewState: MutableStateFlow<*>
    val cameraState2: MutableStateFlow<*>
    val cameraListFlow: MutableStateFlow<*>
    val messageFlow: kotlinx.coroutines.flow.p_2<*>
    val eventStream: kotlinx.coroutines.flow.n_2<*>
    val lensListFlow: MutableStateFlow<*>
    val eventFlowReadOnly: kotlinx.coroutines.flow.f_2<*>
    val actionEventsReadOnly: kotlinx.coroutines.flow.f_2<*>
    val lensCorrectionState: MutableStateFlow<*>
    val captureEvents: kotlinx.coroutines.flow.g_2<*>
    val previewModeFlow: MutableStateFlow<*>
    val cameraListChanges: kotlinx.coroutines.flow.f_2<*>
    val shutterState: MutableStateFlow<*>
    val lensListChanges: kotlinx.coroutines.flow.f_2<*>
    val focusState: MutableStateFlow<*>
    val previewEvents: kotlinx.coroutines.flow.g_2<*>
    val filterChanges: kotlinx.coroutines.flow.f_2<*>
    val flashModeState: MutableStateFlow<*>
    val gridState: MutableStateFlow<*>
    val callback: Callback
    val timerState: MutableStateFlow<*>
    val hdrState: MutableStateFlow<*>

    val renderParams: DslrCameraRenderModel

    /**
     * Null and an empty map are distinct states here, so readers must handle null before looking
     * up a key.
     */
    var focusPoints: HashMap<Int, PointF>? = null
    var beautyLevels: HashMap<Int, Float>? = null
    val adjustValuesByCamera: HashMap<Int, Map<Int, Int>>
    /**
     * The out projection lets each key map to a flow of any ShowableState subtype, and a read
     * yields a ShowableState, which needs a cast to reach subtype members.
     */
    val featureFlows: Map<CameraEventKey, kotlinx.coroutines.flow.m_2<out ShowableState>>

    /**
     * AtomicBoolean lets several threads check and set this flag in one atomic step, so a
     * check-then-set cannot pass twice.
     */
    val hasShownTip: AtomicBoolean

    val cameraBeans: ArrayList<DSLRCameraBean>
    val cameraBeanBackup: ArrayList<DSLRCameraBean>
    val lensBeans: ArrayList<DSLRLensBean>
    val logTag: String
    val introShownMap: HashMap<Int, Boolean>

    var previewMode = 0
    var cameraIndex = 0

    /**
     * A HashSet keeps each id once, however often it is added.
     */
    val downloadedIds: HashSet<String>
    var currentFilterId: String? = null
    /**
     * Values are typed Any, so every read needs a cast, which can fail at runtime.
     */
    val cachedFilterMap: HashMap<String, Any>

    val flashOff: FlashModel
    val brightFlashModel: FlashModel
    val flashAuto: FlashModel
    val flashRedEye: FlashModel
    val brightDigitalFlashModel: FlashModel
    val darkDigitalFlashModel: FlashModel
}
