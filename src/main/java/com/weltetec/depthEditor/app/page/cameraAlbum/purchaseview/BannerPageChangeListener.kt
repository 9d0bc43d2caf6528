/*
 * Listens to a banner pager whose first and last items are edge copies. It writes each selected
 * position into the shared retryCount, which the auto-scroll task reads, and maps that position to
 * an indicator page.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import androidx.viewpager.widget.ViewPager
import com.weltetec.depthEditor.databinding.PageCameraAlbumPurchaseViewBinding

class BannerPageChangeListener(
    private val purchaseView: PurchaseView,
    private val binding: PageCameraAlbumPurchaseViewBinding
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    // page selected: keeps the indicator in step with the looping banner
    override fun onPageSelected(position: Int) {
        purchaseView.state.retryCount = position
        // With 5 items (3 real pages), position 4 shows indicator 0, position 0 shows indicator 2,
        // and position 3 shows 2.
        if (position == purchaseView.state.items.size - 1) {
            binding.indicatorView.currPage = 0
        } else if (position == 0) {
            binding.indicatorView.currPage = purchaseView.state.items.size - 3
        } else {
            binding.indicatorView.currPage = position - 1
        }
    }

    // scroll state changed: jumps from the edge copies back to the real pages
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (purchaseView.state.retryCount == purchaseView.state.items.size - 1) {
                // The jump is unanimated and waits until scrolling settles, so the switch to the
                // matching real page is not visible.
                binding.vpBanner.setCurrentItem(1, false)
            } else if (purchaseView.state.retryCount == 0) {
                binding.vpBanner.setCurrentItem(purchaseView.state.items.size - 2, false)
            }
        }
    }
}
