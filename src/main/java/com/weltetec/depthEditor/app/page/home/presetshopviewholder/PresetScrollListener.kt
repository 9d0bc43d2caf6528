/*
 * Keeps the category tabs in step with the preset list while the user drags it. Scroll-state
 * callbacks decide whether the current gesture began as a drag. Scroll callbacks then map the
 * middle visible row to its category and dispatch a change.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import androidx.recyclerview.widget.RecyclerView

// 列表联动，滚动时需要选中对应的category
class PresetScrollListener(val owner: PresetShopViewHolder) : RecyclerView.OnScrollListener() {

    var scrollState = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (scrollState < 0) {
            scrollState = newState
        }
        // scrollState keeps the first state seen since the last idle. A drag that turns into a
        // fling therefore still counts as dragging, while a scroll that starts by settling never
        // does.
        owner.dragging = scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 停止滚动
            owner.dragging = false
            scrollState = -1
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (owner.itemAdapter.itemCount <= 0) {
            return
        }
        if (!owner.dragging) return// 只处理手动拖动
        // Middle of the visible rows: for example, a first row of 4 and a last row of 10 give 7.
        val position =
            (owner.presetLayoutManager.findFirstVisibleItemPosition() + owner.presetLayoutManager.findLastVisibleItemPosition()) / 2
        //滑动时需要选中对应的category
        var i = 0
        val categories = owner.state!!.categories
        val categorySize = categories.size
        // Counts presets through the categories in order until the count reaches the middle row,
        // so a category switch is dispatched only when that row lies in another category.
        for (j in 0 until categorySize) {
            val presetShopModels = categories[j].presetShopModel
            for (presetModel in presetShopModels) {
                if (i == position) {
                    if (owner.state!!.selectedCategory != j) {
                        owner.state!!.selectedCategory = j
                        owner.state!!.dispatchEvent()
                    }
                    return
                }
                i++
            }
        }
    }
}
