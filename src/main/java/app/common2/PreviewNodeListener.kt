/*
 * Receives the load progress from EditModeController.enterMode and acts only on a terminal update
 * for a page that is not finished. On success it plays the morph animation, focuses the canvas on
 * the original image's focus point or on 0.5, 0.5, and then either applies a preset (mode 9) or
 * passes the mode to toneCurveModule. On failure it shows a long toast. In both cases it then
 * hides the loading indicator.
 */
package app.common2

import app.beauty.preset.MorphAnimator
import app.depth.ReLensAppProcessContext
import app.dispatch7.RunnableDispatcher
import pool.Consumer
import app.toast.ToastUtils
import app.holder.AppContextHolder
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import task.loader.LoadProgress

class PreviewNodeListener(
    @JvmField val controller: EditModeController,
    @JvmField val editor: ReLensAppProcessContext,
    @JvmField val mode: Int,
    @JvmField val prjFile: PrjFileModel,
) : Consumer<Any?> {

    override fun accept(loadProgress: Any?) {
        // Any argument that is not a LoadProgress throws ClassCastException here.
        val progress = loadProgress as LoadProgress
        val pageContext = controller.pageContext
        // A finished page returns before the loading indicator is hidden.
        if (pageContext.finished) {
            return
        }
        // Non-terminal updates are ignored, so the work below runs once the load ends.
        if (!progress.isTerminal) {
            return
        }
        if (progress.isReady) {
            var x: Float
            var y: Float
            val focus = editor.origImageNode.focusPoint
            if (focus != null) {
                x = focus.x
                y = focus.y
                focus.toString()
                val width = ToastUtils.maxWidth
            } else {
                // With no focus point, the canvas focuses on 0.5, 0.5.
                x = 0.5f
                y = 0.5f
            }
            MorphAnimator.playMorphAnimation(pageContext)
            // The canvas focuses the point as the page's initial focus does (its active gesture).
            val cameraController = pageContext.canvasArea.findActiveGesture()
            val cm = prjFile
            cameraController.focusOnPoint(x, y, RunnableDispatcher(20, controller, cm), true)
            val menuHub = pageContext.serviceManager
            val currentMode = mode
            // Mode 9 applies the preset named by the confirm controller's remainingText and marks
            // it loaded; every other mode goes to toneCurveModule.switchMode.
            if (currentMode == 9) {
                val presetPanel = menuHub.presetPanelController
                val editPageController = pageContext.editPageController
                val controller2 = editPageController.jumpToMainConfirmController
                val remaining = controller2.remainingText
                presetPanel.applyPresetById(remaining)
                presetPanel.presetLoaded = true
            } else {
                val model = menuHub.toneCurveModule
                model.switchMode(currentMode)
            }
        } else {
            val string = AppContextHolder.context.getString(R.string.resource_load_network_fail)
            ToastUtils.showLong(string)
        }
        // Reached after both success and failure, so the indicator is cleared either way.
        val editPageController2 = pageContext.editPageController
        val controller3 = editPageController2.loadingToggle
        controller3.hide()
    }
}
