package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrColorPanelBinding

class ColorPanelController {

    lateinit var viewModel: DslrCameraViewModel

    /**
     * lateinit: PanelScrollListener reads it on scroll, so it must be set before the list can
     * scroll.
     */
    lateinit var state: DSLRCameraColorPanelState

    /**
     * Null while the panel is not attached. Every reader must check it.
     */
    var binding: LayoutDslrColorPanelBinding? = null

    var animator: ValueAnimator? = null

    /** Set while a shot is being saved; the overlay state emitter clears it when saving ends. */
    var isLocked = false

    var adapter: DslrStyleAdapter? = null

    var scrolling = false

    /**
     * Time of the last throttled mask refresh, written by PanelScrollListener.
     */
    var lastScrollTime = 0L

    var layoutManager: LinearLayoutManager? = null

    var cachedPosition: Int = 0

    /** The style scroll request last carried out; the state emitter scrolls once per new request. */
    var lastStyleScrollRequest = 0

    /** Brings the selected style into view when it lies outside the fully visible rows first..last. */
    fun scrollToSelected(count: Int, first: Int, last: Int) {
        val index = state.styleList.indexOfFirst { it.styleId == state.selectStyleId }
        if (index !in 0 until count || index in first..last) return
        layoutManager?.scrollToPosition(index)
    }

    /**
     * Masks appear only with at least 4 items. For example, count 6, first 0, last 3 hides mask1
     * and shows mask2. A list of 3 never shows either mask.
     */
    fun updateMaskVisibility(count: Int, first: Int, last: Int) {
        val typeBinding = binding
        if (typeBinding != null) {
            val showMask1 = count > 1 && count >= 4 && first > 0
            if (typeBinding.vMask1.visibility != View.VISIBLE && showMask1) {
                typeBinding.vMask1.visibility = View.VISIBLE
            } else if (typeBinding.vMask1.visibility != View.INVISIBLE && !showMask1) {
                typeBinding.vMask1.visibility = View.INVISIBLE
            }
            val showMask2 = count > 1 && count >= 4 && last < count - 1
            if (typeBinding.vMask2.visibility != View.VISIBLE && showMask2) {
                typeBinding.vMask2.visibility = View.VISIBLE
            } else if (typeBinding.vMask2.visibility != View.INVISIBLE && !showMask2) {
                typeBinding.vMask2.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Refreshes the edge masks for the rows now visible, as the scroll listener does when a scroll
     * stops. Does nothing before the list has its layout manager.
     */
    fun updateScrollableState() {
        val manager = layoutManager ?: return
        updateMaskVisibility(state.styleList.size, manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
    }
}
