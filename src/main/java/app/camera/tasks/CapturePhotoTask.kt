/*
 * Runs one step of continuous shooting. With vip and below the shot limit it takes a shot and
 * counts it; at the limit, or without vip, it stops the run. Stopping cancels the shoot timer,
 * clears the continuous flag and collapses the top menu. It then posts refresh events to the
 * count, continuous, mask, panel, camera, bottom menu and overlay states. The shot counter must be
 * non-null whenever this runs.
 */
package app.camera.tasks

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.tencent.mmkv.MMKV
import analytics.ThreadUtils
import app.export.timer.TimedRunnable
import app.entitlement.VipChecker

class CapturePhotoTask(val areaView: CameraAreaView2, val limit: Float, val shootTask: Runnable) : Runnable {
    override fun run() {
        val view = areaView
        val r = shootTask
        // The counter is raised after each shot, so with limit 3 the task shoots at counts 0, 1
        // and 2, and the fourth run, seeing 3, stops.
        val cur = view.shotCounter!!.get().toFloat()
        val target = limit
        val ctxt = view.pageContext
        if (cur == target) {
            val timer = view.shootTimer
            timer?.cancel()
            view.continuousShooting = false
            ctxt.sensorController.guideState.topMenuState.isMenuExpanded = false
            val mask = ctxt.updateController
            val progress = mask.zoomController
            // The pending flag keeps a second countdown from starting while one is in progress.
            if (!progress.pending) {
                progress.pending = true
                val owner = progress.holder
                owner.pageContext.dispatchEvent(owner.event)
                val currentTimeMillis = System.currentTimeMillis()
                // The countdown runnable is posted one second out, with the current time as its
                // start.
                ThreadUtils.postDelayed(
                    1000L,
                    TimedRunnable(0, currentTimeMillis, 1000L, progress)
                )
            }
            ctxt.shootModeController.sendOverlayEvent()
            val state = ctxt.recentMediaController
            view.postEvent(state.shootCountEvent)
            view.postEvent(state.continuousEvent)
            view.postEvent(mask.event)
            state.bottomMenuEvent()
            val shoot = ctxt.sensorController
            shoot.guideState.postPanelEvent()
            shoot.cameraState.sendEvent()
            val m = view.lastMedia
            if (m != null) {
                val prefs = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")
                // Save path 2 leaves the album entry as it is. Any other value, including the
                // default 0 when unset, hands the last shot to the bottom menu's album entry and
                // returns.
                if (prefs.getInt("SP_KEY_SAVE_PATH", 0) != 2) {
                    // The album gets the shot only after the stop events above. bottomMenuEvent
                    // fires a second time so the bottom menu picks up the new media and enlarged
                    // preview.
                    state.lastCaptured = view.lastMedia!!
                    state.mediaChanged = true
                    state.enlargePreview = true
                    state.bottomMenuEvent()
                    return
                }
            }
        } else if (!VipChecker.VipCheckerHolder.INSTANCE.hasVip()) {
            // Reached only below the limit. Without vip the run stops the same way, takes no shot,
            // and locks the continuous-shooting vip tip in the grid controller.
            val timer = view.shootTimer
            timer?.cancel()
            view.continuousShooting = false
            ctxt.sensorController.guideState.topMenuState.isMenuExpanded = false
            val state = ctxt.recentMediaController
            view.postEvent(state.shootCountEvent)
            view.postEvent(state.continuousEvent)
            val mask = ctxt.updateController
            view.postEvent(mask.event)
            val shoot = ctxt.sensorController
            shoot.guideState.postPanelEvent()
            shoot.cameraState.sendEvent()
            state.bottomMenuEvent()
            ctxt.shootModeController.sendOverlayEvent()
            val tipState = ctxt.updateController.gridController
            tipState.index = R.string.tips_continue_shoot_vip
            tipState.lock()
        } else {
            // The counter rises only after the shoot task has run; the mask and continuous events
            // then refresh the progress shown.
            r.run()
            view.shotCounter!!.incrementAndGet()
            val mask = ctxt.updateController
            view.postEvent(mask.event)
            val state = ctxt.recentMediaController
            view.postEvent(state.continuousEvent)
        }
    }
}
