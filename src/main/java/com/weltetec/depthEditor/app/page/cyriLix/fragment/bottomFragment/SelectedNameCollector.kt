/*
 * Smooth-scrolls the beauty list to the first beauty-mode entry whose categoryId equals each name
 * emitted by tabFlow, collecting again each time the fragment reaches STARTED.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CyriLixBottomFragment.collectSelectedName() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.tabFlow.collect(object : FlowCollector<String?> {
            override suspend fun emit(name: String?) {
                // The adapter's current list is read at emission time, so a name that arrives
                // before the matching entries are submitted finds nothing.
                val list = beautyAdapter.currentList
                val index: Int = list.indexOfFirst { (it is PortraitPresetEditor.PresetEntry.BeautyModeEntry) && (it.categoryId == name) }

                // indexOfFirst gives -1 when nothing matches, which fails this check and leaves
                // the scroll position unchanged.
                if (index in list.indices) {
                    binding?.let { binding ->
                        pendingLayout = true

                        val scroller = NoSnapSmoothScroller(binding.rvBeauty.getContext())
                        scroller.targetPosition = index
                        beautyLayoutManager.startSmoothScroll(scroller)
                    }
                }
            }
        })
    }
}
