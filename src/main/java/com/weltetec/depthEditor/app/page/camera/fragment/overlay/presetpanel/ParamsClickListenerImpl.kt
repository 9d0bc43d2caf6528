/*
 * Handles long presses on filter items. A collected filter only dispatches the collected-item
 * action. Any other filter that is not already selected first animates the panel height, using
 * background, scroll and apply steps bound to the collect list. The same action is dispatched
 * after that.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import app.camera.filter.TuneFilterAdapter
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

class ParamsClickListenerImpl(
    private val context: BraviNorPanel
) : TuneFilterAdapter.OnFilterLongClickListener {
    override fun onItemLongClick(position: Int, item: _2ndLMenuTuneFilterParamsConfigModel) {
        // Because of the early return, the panel animation never runs for collected filters.
        if (context.viewModel.isCollected(item.filterId)) {
            context.viewModel.dispatch(
                CameraAction2.ClickCollectedFilterItemAction(
                    position,
                    item
                )
            )
            return
        }
        // When binding is null, the animation is skipped but the action below is still dispatched.
        context.binding?.run {
            // The selected id is read before the dispatch below, so this comparison sees the
            // previous selection.
            if (context.uiState.cameraFilterPanelViewState.selectedFilterId != item.filterId) {
                context.animatePanelHeight(
                    PresetPanelBackgroundTask(1),
                    PresetScrollTask(
                        position,
                        1,
                        this,
                        context
                    ),
                    PresetApplyTask(
                        this,
                        context,
                        position
                    )
                )
            }
        }
        context.viewModel.dispatch(CameraAction2.ClickCollectedFilterItemAction(position, item))
    }
}
