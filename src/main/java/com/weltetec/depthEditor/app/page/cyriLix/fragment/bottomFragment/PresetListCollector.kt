/*
 * Keeps the beauty list showing the view model's preset entries while the fragment is at least
 * started, and after each emission updates the "none" button from the current beauty preset mode.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CyriLixBottomFragment.collectPresetList() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.presetItemsState.collect(object : FlowCollector<List<PortraitPresetEditor.PresetEntry>?> {
            override suspend fun emit(presetList: List<PortraitPresetEditor.PresetEntry>?) {
                // With no binding the emission is skipped, but collection goes on for later
                // values.
                binding?.let { binding ->

                    beautyAdapter.submitList(presetList)

                    val beautyModel = viewModel.editState.tuneModel2.tuneBeautyModel
                    // Example: a mode of 0 selects ivNone, and any other mode such as 2 clears it.
                    binding.ivNone.isSelected = (beautyModel.beautyPresetModel.mode == 0)
                }
            }
        })
    }
}
