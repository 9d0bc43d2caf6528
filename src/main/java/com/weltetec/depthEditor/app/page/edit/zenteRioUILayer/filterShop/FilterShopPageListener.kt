/*
 * Keeps the filter pager's controls in step with the page being shown. It records the selected
 * bean and hides the back or next arrow at either end. It also shows either the use-now button or
 * the VIP badge, depending on whether the filter is usable.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

class FilterShopPageListener(@JvmField val holder: FilterShopHolder) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Page changes are ignored while the holder has no binding or no state.
        val binding = holder.binding ?: return
        val state = holder.state ?: return

        val beans = state.beans
        val bean = beans.getOrNull(position)!!
        val filterId = bean.id
        state.selectedBean = beans[position]
        // Both arrows are first reset to visible and then hidden at the ends; with a single bean,
        // position 0 is both first and last, so both arrows become invisible.
        binding.ivLensBack.isVisible = true
        binding.ivLensNext.isVisible = true

        if (position == 0) {
            binding.ivLensBack.isInvisible = true
        }

        if (position == beans.size - 1) {
            binding.ivLensNext.isInvisible = true
        }
        val filterUsable = FilterShopEventDispatcher.isFilterUsable(filterId)
        binding.cvUseNow.run {
            // Visibility is written only when it has to change, and cvUseNow and cvVip always end
            // up in opposite states.
            if (!isVisible && filterUsable) {
                isVisible = true
            } else if (!isInvisible && !filterUsable) {
                isInvisible = true
            }
        }
        binding.cvVip.run {
            val vip = !filterUsable
            if (!isVisible && vip) {
                isVisible = true
            } else if (!isInvisible && !vip) {
                isInvisible = true
            }
        }
    }
}
