/*
 * Handles a tap on an imported LUT item. If the tapped entry differs from the selected filter, it
 * starts the panel-height animation with a background task, a scroll task and an apply task.
 * Either way, it then reports the tap to the adapter's listener.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.view.View

internal class PresetItemClickListener(
    private val panel: BraviNorPanel,
    private val adapter: BraviNorPanel.ImportedLutAdapter,
    private val holder: BraviNorPanel.ImportedLutAdapter.LutItemViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        panel.binding?.let { binding ->
            val currentFilterId = panel.uiState.cameraFilterPanelViewState.selectedFilterId
            val targetId = adapter.currentList[position].id
            if (currentFilterId != targetId) {
                panel.animatePanelHeight(
                    PresetPanelBackgroundTask(0),
                    PresetScrollTask(position, 0, binding, panel),
                    PresetApplyTask(panel, binding, position)
                )
            }
        }
        // Uses holder.layoutPosition, which can differ from position, and skips the listener when
        // that index is out of range.
        val item = adapter.currentList.getOrNull(holder.layoutPosition) ?: return
        adapter.listener?.onLutClick(
            holder.layoutPosition,
            item
        )
    }
}
