/*
 * Forwards each selected ViewPager2 page position, unchanged, to selectTag on the filter shop
 * overlay's state.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import androidx.viewpager2.widget.ViewPager2

class PageSelectHandler(val overlay: FilterShopOverlay) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        overlay.state.selectTag(position)
    }
}
