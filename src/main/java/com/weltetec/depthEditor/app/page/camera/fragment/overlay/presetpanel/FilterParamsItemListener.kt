/*
 * Turns taps on filter items into camera actions on the panel's view model. Before dispatching a
 * tap on a filter whose resource is missing, it asks the panel to animate its height.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import app.camera.filter.TuneFilterAdapter2

class FilterParamsItemListener(val panel: BraviNorPanel) : TuneFilterAdapter2.TuneFilterListener {
    override fun onItemLongClick(item: _2ndLMenuTuneFilterParamsConfigModel?) {
        // A null item throws here, before anything is dispatched.
        panel.viewModel.dispatch(CameraAction2.LongPressFilterItemAction(item!!))
    }

    /**
     * A filter whose resource is downloaded is dispatched directly.
     */
    override fun onItemClick(position: Int, item: _2ndLMenuTuneFilterParamsConfigModel?) {
        if (item!!.isDownloaded()) {
            panel.viewModel.dispatch(CameraAction2.ClickFilterItemAction(position, item))
        } else {
            val binding = panel.binding
            // Skipped when the panel has no binding or this filter is already selected; the two
            // mode-0 runnables apply the span size for this position. The click is dispatched
            // either way.
            if (binding != null && panel.uiState.cameraFilterPanelViewState.selectedFilterId != item.filterId) {
                panel.animatePanelHeight(
                    ConfigLoadTask(0),
                    PresetPanelRunnable(panel, binding, position, 0),
                    VipMediaSaveRunnable(panel, binding, position, 0)
                )
            }
            panel.viewModel.dispatch(CameraAction2.ClickFilterItemAction(position, item))
        }
    }
}
