/*
 * Shows or hides the binding's vMask view as the parameter list moves. It re-checks when the list
 * settles to idle, and while scrolling it re-checks at most once per 30 ms. The throttle timestamp
 * is kept in the panel's lastScrollTime, not in this listener. The position check uses the panel's
 * beautyLayoutManager, so the panel must have run createView before any scroll event arrives.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitManualBeautyBinding

/**
 * Keeps vMask visible whenever the layout manager's first completely visible position is not 0, and invisible otherwise.
 */
class BeautyScrollListener(
    private val binding: PageEditSecondLevelMenuPortraitManualBeautyBinding,
    private val panel: ManualBeautyPanel
) : RecyclerView.OnScrollListener()  {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the idle state is handled, so the final resting position is always checked, even
        // when the last onScrolled call was skipped by the 30 ms throttle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            binding.vMask.apply {
                val targetVisibility = if (panel.beautyLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) View.VISIBLE else View.INVISIBLE
                // Visibility is written only when it differs from the target; a GONE mask counts
                // as neither VISIBLE nor INVISIBLE, so either branch can run from GONE.
                if (visibility != View.VISIBLE && targetVisibility == View.VISIBLE) {
                    visibility = View.VISIBLE
                } else if (visibility != View.INVISIBLE && targetVisibility == View.INVISIBLE) {
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val now = System.currentTimeMillis()
        // Throttle: with lastScrollTime at 1000, a call at 1020 is skipped (20 is not above 30)
        // and a call at 1040 updates; the field starts at 0, so the first call always passes.
        if (now - panel.lastScrollTime > 30) {
            panel.lastScrollTime = now
            binding.vMask.apply {
                val targetVisibility = if (panel.beautyLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) View.VISIBLE else View.INVISIBLE
                if (visibility != View.VISIBLE && targetVisibility == View.VISIBLE) {
                    visibility = View.VISIBLE
                } else if (visibility != View.INVISIBLE && targetVisibility == View.INVISIBLE) {
                    visibility = View.INVISIBLE
                }
            }
        }
    }
}
