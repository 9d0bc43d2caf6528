/*
 * Routes an accepted value by kind. Kind 0 treats the value as the tapped custom model, makes its
 * key the active intensity and then refreshes the custom panel. Any other kind posts a task that
 * carries the board response together with the target and the argument.
 */
package app.camera.presetfilter

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.OneClickPresetController
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import pool.Consumer
import app.dispatch6.TaskRunnable3
import analytics.ThreadUtils

class ConsumerRouter(val kind: Int, val target: Any, val argument: Any) :
    Consumer<Any?> {
    override fun accept(value: Any?) {
            when (kind) {
                0 -> {
                    val panel = argument as CameraCustomPanelController
                    val (paramsKey) = value as CameraCustomModel
                    (target as FilterPanelPresetHolder).activeIntensityName = paramsKey
                    // activeIntensityName is set first because both the sync and the refresh read
                    // it.
                    panel.syncCustomModels()
                    panel.refreshPresetProgress()
                }
                else -> {
                    val resultConsumer = target as OneClickPresetController
                    val executor = argument as Runnable
                    val boardResponse = value as BoardResponse
                    ThreadUtils.post(
                        TaskRunnable3(boardResponse, 3, resultConsumer, executor))
                }
            }
        }
}
