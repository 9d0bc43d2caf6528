/*
 * Keeps the category row in step with a user's scroll through the parameter list. As the list
 * moves, the entry in the middle of the visible range picks the category that is sent to the view
 * model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import androidx.recyclerview.widget.RecyclerView

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyAction

class ParamsScrollListener(private val owner: DslrBeautyPanel) : RecyclerView.OnScrollListener() {

    var shouldSnap = false
    /**
     * Holds the first state seen in the current gesture, and -1 between gestures.
     */
    var scrollState = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (scrollState < 0) {
            scrollState = newState
        }
        // Only a gesture that began with a finger drag updates the category, so programmatic
        // smooth scrolls, which start in the settling state, leave it alone. Reaching idle resets
        // both fields.
        shouldSnap = scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            shouldSnap = false
            scrollState = -1
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!shouldSnap) {
            return
        }
        // The item in the middle of the visible range decides the highlighted category.
        val left = owner.paramsLayoutManager.findFirstVisibleItemPosition()
        val right = owner.paramsLayoutManager.findLastVisibleItemPosition()
        // With positions 4 to 9 visible the middle is 6. When the first visible position is 0 the
        // list is at its start, and category 0 is sent.
        var centerItem = (left + right) / 2
        if (left == 0) {
            owner.viewModel.handleAction(BeautyAction.OnUserScrollToCategory(0))
        } else {
            val item = owner.paramsList[centerItem]
            // For a type 2 entry, the category of the entry after it is sent instead.
            if (item.type == 2) {
                centerItem++
                val secondItem = owner.paramsList[centerItem]
                val nextCenterToCategory = DslrBeautyPanel.categoryOf(secondItem)
                owner.viewModel.handleAction(
                    BeautyAction.OnUserScrollToCategory(
                        nextCenterToCategory
                    )
                )
            } else {
                val nextCenterToCategory = DslrBeautyPanel.categoryOf(item)
                owner.viewModel.handleAction(
                    BeautyAction.OnUserScrollToCategory(
                        nextCenterToCategory
                    )
                )
            }
        }
    }

}
