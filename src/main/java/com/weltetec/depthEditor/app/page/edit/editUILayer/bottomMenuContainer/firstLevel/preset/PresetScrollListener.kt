/*
 * Follows the preset list's scroll gestures and, only during gestures that began with a user drag,
 * updates the store mask and makes the category of the preset at the visible centre current, then
 * refreshes the preview. Scrolls that do not start in the dragging state, such as the smooth
 * scroll from handleEvent, leave the category unchanged.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset

import androidx.recyclerview.widget.RecyclerView

import app.page.panel.PanelState

class PresetScrollListener(
    val panel: PresetMenuPanel
) : RecyclerView.OnScrollListener() {
    /**
     * -1 means no gesture is in progress; otherwise it holds the first state reported for the
     * current gesture.
     */
    var lastScrollState = -1
    var isDragging = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (lastScrollState < 0) {
            lastScrollState = newState
        }
        // Because this uses the gesture's first state, a fling that follows a drag stays marked as
        // dragging until the list goes idle.
        isDragging = lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isDragging = false
            lastScrollState = -1
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!isDragging) return

        panel.apply {
            updateStoreMask()

            // Midpoint of the first and last visible positions, for example 4 and 10 give 7. That preset's category
            // becomes current.
            val centerPosition =
                (presetLayoutManager.findFirstVisibleItemPosition() + presetLayoutManager.findLastVisibleItemPosition()) / 2
            val centerPreset = (page as PresetPanelController).presetParamsList!![centerPosition]
            val category = EditPresetConfig.instance.findModelIdByPreset(centerPreset)

            // A null category leaves the current category unchanged and skips the refresh.
            if (category != null) {
                (page as PresetPanelController).currentCategory = category

                PanelState.refreshPreview()
            }
        }
    }

}
