/*
 * Handles two unrelated click cases in one listener, chosen by kind. Kind 0 treats target as a
 * zoom view holder and position as a zoom-level key. Any other kind treats target as a
 * CameraIntroducePage and position as a preset pager index.
 */
package app.click.handler

import android.view.View
import app.dispatch6.TaskRunnable5
import app.listeners2.CameraIntroducePage
import app.storage.CameraSettings
import analytics.ThreadUtils
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3

/**
 * target is cast without a check, so kind must match the target's type or onClick throws
 * ClassCastException.
 */
class DispatchClickListener(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Zoom level button: jump to the zoom stored for this level
            0 -> {
                val holder = target as ZoomPanel.ZoomAdapter.ZoomViewHolder
                val cameraState = holder.outer.outer.zoomState
                // A level missing from levelMap leaves all zoom state unchanged.
                val levelRatio = cameraState.levelMap[position] ?: return

                cameraState.currentLevel = position

                // Maps the level's ratio linearly onto the zoom range. For example, min 1, max 5
                // and ratio 2 give (2-1)/(5-1) = 0.25.
                val zoomPercent = (levelRatio - cameraState.minZoom()) /
                        (cameraState.maxZoom() - cameraState.minZoom())
                cameraState.owner.pageContext.cameraAreaController.cameraController?.setZoom(zoomPercent)

                // The fraction is stored as the default zoom only when custom parameters are
                // preserved.
                if (CameraSettings.isPreserveCustomParameters()) {
                    CameraSettings.setDefaultZoom(zoomPercent)
                }

                // Records the touch time and schedules TaskRunnable5 with code 9 to run 2000 ms
                // later.
                cameraState.state = 1
                cameraState.lastTouchTime = System.currentTimeMillis()
                ThreadUtils.postDelayed(2000L, TaskRunnable5(cameraState, 9))
                cameraState.refresh()
            }
            // Preset in the introduction page: show the previous preset and select it
            else -> {
                val page = target as CameraIntroducePage
                val binding = page.viewBinding
                // Nothing happens if the page has no view binding.
                if (binding != null) {
                    val presetIndex = position - 1
                    // Position 0 has no previous preset, so the click is ignored. Position 3 moves
                    // the pager to item 2 and dispatches the preset at index 2.
                    if (presetIndex < 0) return

                    binding.vpPreset.setCurrentItem(presetIndex, true)

                    val entry = page.presets[presetIndex]
                    val action = CameraAction3.TurnThePresetIntroducePage(entry.id, entry.groupId)
                    page.viewModel.dispatch(action)
                }
            }
        }
    }
}
