/*
 * Keeps the preset category selection in step with the list as it scrolls. Each scroll step takes
 * the child at the RecyclerView's centre and finds its entry in the panel adapter's currentList.
 * If that entry's categoryId differs from the editor's selectedCategoryId, the editor takes the
 * new id and the panel refreshes. While the panel's pendingScroll flag is set, tracking is paused;
 * the flag is cleared once scrolling goes idle.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.page.panel.PanelState

/**
 * 监听滚动，更新分类选中状态
 */
class BeautyPresetScrollListener(private val panel: BeautyPresetPanel) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Tracking resumes only after the list fully stops, so items passed during a pending
            // scroll never change the category.
            panel.pendingScroll = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (panel.pendingScroll) return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        // For example, a 1080×120 list is probed at (540, 60). A gap between children there gives
        // null, and that step is skipped.
        val view = recyclerView.findChildViewUnder(
            (recyclerView.width / 2).toFloat(),
            (recyclerView.height / 2).toFloat()
        ) ?: return
        val position = recyclerView.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val currentList = panel.beautyModeAdapter.currentList
        if (position >= currentList.size) return

        val presetEntry = currentList[position] as PortraitPresetEditor.PresetEntry
        val categoryId = when (presetEntry) {
            is PortraitPresetEditor.PresetEntry.BeautyModeEntry -> presetEntry.categoryId
            is PortraitPresetEditor.PresetEntry.EmptyModeEntry -> presetEntry.categoryId
        }
        val presetEditor = panel.page as PortraitPresetEditor
        if (categoryId != presetEditor.selectedCategoryId) {
            // Only a real change triggers refreshPreview, so scrolling within one category causes
            // no refresh.
            presetEditor.selectedCategoryId = categoryId
            PanelState.refreshPreview()
        }
    }
}
