package app.camera.topmenu

import app.camera.histogram.CameraTiltState
import app.camera.page.AudioMonitorState
import app.camera.page.CaptureState
import app.camera.page.TopMenuViewModel
import app.camera.topsecond.TopSecondPanelState
import camera.topmenu.CameraTopState
import app.camera.page.CameraPageState
import eventutil.EventExtras
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext

class CameraTopMenuController(
    val pageContext: CameraPageContext,
) {
    @JvmField val guideState: CameraTopState = CameraTopState(this)
    @JvmField val cameraState: TopSecondPanelState = TopSecondPanelState(this)
    val frameState: CameraTiltState = CameraTiltState(this)

    // The old page's record panel; only its storage tip flag is cleared, and nothing shows it.
    val recordPanel = RecordPanel()

    /** The old page's record panel (see recordPanel). */
    class RecordPanel {
        val storageTip = StorageTip()
    }

    /** The record panel's storage tip flag (see recordPanel). */
    class StorageTip {
        var visible = false
    }

    // The old page's camera controller: its capture state and flash controller; nothing drives them.
    val cameraController = CameraController()

    /** The old page's camera controller (see cameraController). */
    class CameraController {
        val captureState = CaptureState()
        val flashController = FlashController()
    }

    /** The capture busy flag and mode; nothing on the old page captures, so it is never busy. */
    class CaptureState {
        var busy = false

        // Nothing on the old page reads the capture mode.
        fun setMode(mode: Int) {
        }
    }

    /** The old page's flash mode; its flash model keeps its default. */
    class FlashController {
        private val flashModel = FlashModel()

        // Nothing on the old page applies the flash mode.
        fun setFlashMode(mode: Int) {
        }

        fun currentFlashModel(): FlashModel = flashModel
    }

    /** The tilt state under the name the old page reads it by. */
    val tiltState: CameraTiltState
        get() = frameState

    /** The camera page state of the old page this menu belongs to. */
    val pageState: CameraPageState
        get() = pageContext.shootModeController

    val selectedTabIndex: Int
        get() = guideState.cameraState.selectedIndex

    var isGuideShowing: Boolean = false
    var isMenuExpanded: Boolean = false
    var isSwitchEnabled: Boolean = false

    var isLocked: Boolean = false

    /** Old camera page: the audio level, capture state, forced video mode and segmentation. */
    val audioMonitor = AudioMonitorState()
    // The imported capture state (its config the reset switches off), not the nested one of cameraController.
    val captureState = app.camera.page.CaptureState()
    var forceVideoMode: Boolean = false
    val viewModel = TopMenuViewModel()

    /** Set by the camera area when the flash mode changes (and whether it is on); nothing reads them yet. */
    var flashChanged: Boolean = false
    var flashOn: Boolean = false

    /** Set by the camera area while it records video; the top menu event follows each change. */
    var isRecording: Boolean = false

    val isFeatureEnabled: Boolean
        get() = pageContext.cameraAreaController.featureEnabled

    val topMenuEvent: Event = Event(5).also { EventExtras.tag(it, "EVENT_TOP_MENU_VIEW") }

    fun sendTopMenuEvent() {
        pageContext.dispatchEvent(topMenuEvent)
    }

    /**
     * Mode ids without an entry, 1107 included, fall to ratio index 7, and index 2 is never
     * produced here. The parent is refreshed only after the ratio is stored, so it reads the new
     * value.
     */
    fun selectCameraMode(cameraModeId: Int) {
        val ratioState = guideState.ratioState
        // Maps the camera mode id to the ratio index.
        val ratio: Int = when (cameraModeId) {
            1101 -> 0
            1102 -> 1
            1103 -> 3
            1104 -> 4
            1105 -> 5
            1106 -> 6
            1108 -> 8
            else -> 7
        }
        ratioState.softenIntensity = ratio
        ratioState.cameraAreaView.refresh()
    }

    /**
     * The step index and shoot mode state are cleared before sendBottomParamsEvent, so the event
     * goes out after the reset.
     */
    fun resetCameraState() {
        val areaController = pageContext.cameraAreaController
        areaController.reset()

        val bottomBar = pageContext.bottomBarController
        bottomBar.lastStepIndex = -1
        val shootMode = bottomBar.pageContext.shootModeController
        shootMode.modeState.reset()
        bottomBar.sendBottomParamsEvent()

        guideState.panelState.reset()
        guideState.cameraState.reset()
    }
}
