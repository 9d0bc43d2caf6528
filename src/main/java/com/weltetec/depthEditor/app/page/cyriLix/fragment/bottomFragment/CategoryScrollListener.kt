/*
 * Keeps the selected category in step with a scrolling preset list: the entry under the list's
 * center decides which category counts as selected. It writes that id to the view model's
 * selectedCategory and categoryFlow and passes it to the fragment's category adapter for
 * highlighting. It shares the fragment's pendingLayout flag with MultiActionClickListener, which
 * sets it on a preset click; while set, scroll events are ignored, and this listener clears it
 * once scrolling goes idle.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import kotlinx.coroutines.flow.update

class CategoryScrollListener(
    private val fragment: CyriLixBottomFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.pendingLayout = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Skipped during a click-triggered scroll, so the entries passing under the center do not
        // change the category.
        if (fragment.pendingLayout) return
        val view = recyclerView.findChildViewUnder(
            (recyclerView.width / 2).toFloat(),
            (recyclerView.height / 2).toFloat()
        ) ?: return
        val holder = recyclerView.getChildViewHolder(view)
        val adapterPosition = holder?.absoluteAdapterPosition ?: RecyclerView.NO_POSITION
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val items = fragment.beautyAdapter.currentList
        // Drops a position at or past the end of currentList, since indexing it below would throw.
        if (adapterPosition >= items.size) return
        val item = items[adapterPosition]
        val categoryId = when (item) {
            is PortraitPresetEditor.PresetEntry.BeautyModeEntry -> item.categoryId
            is PortraitPresetEditor.PresetEntry.EmptyModeEntry -> item.categoryId
        }
        val categoryChanged = categoryId != fragment.viewModel.selectedCategory
        if (categoryChanged) {
            val viewModel = fragment.viewModel
            if (viewModel.selectedCategory != categoryId) {
                viewModel.selectedCategory = categoryId
                viewModel.categoryFlow.update {
                    viewModel.selectedCategory
                }
            }
            fragment.categoryAdapter?.setSelectedCategory(categoryId)
        }
    }
}// class CategoryScrollListener
