package app.camera.tasks

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.tencent.mmkv.MMKV
import analytics.ThreadUtils
import app.export.timer.TimedRunnable
import app.util3.CommonUtils

/**
 * One step of continuous shooting. It stops once the shot counter equals limit, stops early
 * without vip, and otherwise takes one more shot.
 */
class CapturePhotoTask(val areaView: CameraAreaView2, val limit: Float, val shootTask: Runnable) : Runnable {
    override fun run() {
        val view = areaView
        val r = shootTask
        val cur = view.shotCounter!!.get().toFloat()
        val target = limit
        val ctxt = view.pageContext
        // This is an exact float comparison with the counter, so a limit that is not a whole
        // number never stops the series here.
        if (cur == target) {
            val timer = view.shootTimer
            timer?.cancel()
            view.continuousShooting = false
            ctxt.topMenuController.leftMenu.menuState.expanded = false
            val mask = ctxt.uiOverlay
            val progress = mask.countdownState
            // The running flag keeps a second countdown from starting while one is in progress.
            if (!progress.running) {
                progress.running = true
                val overlay = progress.overlay
                overlay.owner.notifyChanged(overlay.shootPanelState)
                val currentTimeMillis = System.currentTimeMillis()
                ThreadUtils.runOnUiThreadDelayed(
                    1000L,
                    TimedRunnable(0, currentTimeMillis, 1000L, progress)
                )
            }
            ctxt.shootModeController.sendOverlayEvent()
            val state = ctxt.continuousShootController
            view.refreshState(state.resultPanel)
            view.refreshState(state.thumbnailPanel)
            view.refreshState(mask.shootPanelState)
            state.update()
            val shoot = ctxt.topMenuController
            shoot.leftMenu.reset()
            shoot.rightMenu.reset()
            val m = view.lastMedia
            if (m != null) {
                val prefs = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")
                // Save path 2 skips the result panel. Any other value, including the default 0
                // when unset, shows the result with autosave and returns.
                if (prefs.getInt("SP_KEY_SAVE_PATH", 0) != 2) {
                    state.media = view.lastMedia!!
                    state.showResult = true
                    state.autoSave = true
                    state.update()
                    return
                }
            }
        } else if (!CommonUtils.hasVipOrFree(0L)) {
            val timer = view.shootTimer
            timer?.cancel()
            view.continuousShooting = false
            ctxt.topMenuController.leftMenu.menuState.expanded = false
            val state = ctxt.continuousShootController
            view.refreshState(state.resultPanel)
            view.refreshState(state.thumbnailPanel)
            val mask = ctxt.uiOverlay
            view.refreshState(mask.shootPanelState)
            val shoot = ctxt.topMenuController
            shoot.leftMenu.reset()
            shoot.rightMenu.reset()
            state.update()
            ctxt.shootModeController.sendOverlayEvent()
            val tipState = ctxt.updateController.gridController
            tipState.index = R.string.tips_continue_shoot_vip
            tipState.lock()
        } else {
            // The shot runs before the counter is incremented, so the counter reaches limit only
            // after the last shot has been started.
            r.run()
            view.shotCounter!!.incrementAndGet()
            val mask = ctxt.uiOverlay
            view.refreshState(mask.shootPanelState)
            val state = ctxt.continuousShootController
            view.refreshState(state.thumbnailPanel)
        }
    }
}
