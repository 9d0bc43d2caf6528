/*
 * Creates and owns the controllers of the old camera page, passing each one either this object or
 * the page context. It also starts two remote loads during construction, whose callbacks target
 * modeHandler and enhanceSession. Properties and the init block run in the order written, so
 * anything a controller constructor reads from this must be declared above it.
 */
package app.camera.state

import app.guide2.GuideTip
import app.camera.modeguide.ModeGuideState
import app.camera.overlay.CameraStateMachine
import app.camera.whitebalance.WhiteBalanceState
import app.depth.loading.OverlayState
import app.editor.overlay.ZenteRioState
import app.export.timer.RunState
import frame.menu.FrameListCallback
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import app.log.DelayedRefreshTask
import app.notice.CyvoVikConfig
import page.module.PageExtension
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraGuideConfig
import dialog2.ConfirmDialogData
import guide2.GuideState
import zenterio.ZenteRioData
import timer.TimedTask
import ui.denoise.DenoiseLoadingState
import ui.tip.PermissionTipData
import camera.tip2.TipState

class CameraPageModules(
    @JvmField val pageContext: CameraPageContext
) {

    @JvmField val event = Event(5)

    /** Old camera page: the state its zoom cleanup resets. */
    val refreshState = app.camera.page.PanelFlags()
    /**
     * These constructors receive this while construction is still running, and fields declared
     * further down are still null when they run.
     */
    val zoomController = RunState(this)
    val focusController = GuideTip(this)
    val exposureController = TipState(this)
    val whiteBalanceController = WhiteBalanceState(this)
    val lensController = PermissionTipData(this)
    val modeHandler = GuideState(pageContext)
    val gridController = ZenteRioState(this)

    /**
     * Runs after modeHandler is set and before levelController and the properties below it exist.
     */
    init {
        // The cast is unchecked: because generics are erased, a wrong result type would only fail
        // where the callback uses the list.
        @Suppress("UNCHECKED_CAST")
        CameraGuideConfig.instance.load(FrameListCallback(modeHandler, 2) as ResultCallback<List<GuideConfigModel>>)
        event.putExtraInfo("EVENT_OVERLAY_TIP", Any())
    }

    @JvmField val levelController = DelayedRefreshTask(this)
    /**
     * apply runs the fetch right away during construction, with the new PageExtension as its
     * callback target.
     */
    val enhanceSession = PageExtension().apply {
        CyvoVikConfig.instance.fetchDataList(FrameListCallback(this, 4))
    }
    val flashController = TimedTask(this)
    val timerController = ZenteRioData(this)
    /**
     * previewSettings and captureSettings are two separate instances built from the same context.
     */
    val previewSettings = ConfirmDialogData(pageContext)
    val captureSettings = ConfirmDialogData(pageContext)
    val histogramController = OverlayState(pageContext)
    val enhanceResultCallback = ModeGuideState(this)
    val stateMachine = CameraStateMachine(this)
    val gestureController = DenoiseLoadingState(this)

    /** The recipe page's first quick-save tip; this old page shows none. */
    val quickSaveTip = QuickSaveTip()

    class QuickSaveTip {
        // Old camera page: nothing shows the job of this tip.
        fun show() {
        }
    }

    /** The filter-name tip's state that ZenteRioView hands its tip holder; this old page keeps none. */
    val tipViewState: Any? = null
}
