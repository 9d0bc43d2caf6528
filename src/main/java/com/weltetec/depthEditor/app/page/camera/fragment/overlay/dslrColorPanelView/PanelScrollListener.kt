/*
 * Keeps the panel's edge masks in step with the style list's scroll position. It reads the first
 * and last visible rows from the controller's layout manager and passes them, with the list size
 * from the controller's state, to updateMaskVisibility. Updates run when scrolling settles and,
 * throttled, while the user drags; frames during a fling are skipped until the list goes idle.
 * Nothing happens before the layout manager is set.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import androidx.recyclerview.widget.RecyclerView

class PanelScrollListener(val controller: ColorPanelController) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val layoutManager = controller.layoutManager
                if (layoutManager != null) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    val state = controller.state
                    controller.updateMaskVisibility(state.styleList.size, first, last)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // 拖动时最多每30ms刷新一次遮罩
            val nowTime = System.currentTimeMillis()
            // Wall-clock throttle: with lastScrollTime at 1000, a drag frame at 1020 is skipped,
            // while one at 1031 refreshes the masks and stores 1031.
            if (nowTime - controller.lastScrollTime > 30) {
                controller.lastScrollTime = nowTime
                val layoutManager = controller.layoutManager
                if (layoutManager != null) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    val state = controller.state
                    controller.updateMaskVisibility(state.styleList.size, first, last)
                }
            }
        }
    }

}
