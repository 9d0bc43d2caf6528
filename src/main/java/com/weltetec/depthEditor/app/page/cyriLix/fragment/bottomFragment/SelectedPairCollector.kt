/*
 * Scrolls the beauty list to the entry picked by each (modeId, categoryId) pair from lutFlow while
 * the fragment is started, logging scroll failures.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CyriLixBottomFragment.collectSelectedPair() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.lutFlow.collect(object : FlowCollector<Pair<Int, String?>> {
            override suspend fun emit(pair: Pair<Int, String?>) {
                val id = pair.first
                val name = pair.second
                val list = beautyAdapter.currentList
                // match by id and name
                val index: Int = list.indexOfFirst { (it is PortraitPresetEditor.PresetEntry.BeautyModeEntry) && (it.mode.modeId == id) && (it.categoryId == name) }
                    .takeIf { it >= 0 }
                    // fall back to matching by id only
                    ?: list.indexOfFirst { (it is PortraitPresetEditor.PresetEntry.BeautyModeEntry) && (it.mode.modeId == id) }

                // Only a hit in either search scrolls; -1 from both leaves the list where it is.
                if (index in list.indices) {
                    binding?.let { binding ->
                        pendingLayout = true

                        // An exception while creating or starting the scroller is logged under
                        // "CenterLayout" instead of ending collection of lutFlow.
                        try {
                            val l = beautyLayoutManager
                            val scroller = textspan.CenterSmoothScroller(binding.rvBeauty.getContext()).apply {
                                this.targetPosition = index
                            }
                            l.startSmoothScroll(scroller);
                        } catch (e: Exception) {
                            Log.e("CenterLayout", "", e)
                        }
                    }
                }
            }
        })
    }
}
