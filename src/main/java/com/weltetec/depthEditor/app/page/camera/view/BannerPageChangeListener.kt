/*
 * Keeps the page indicator and the stored position in step with the pager for a looping banner
 * whose first and last pages repeat real ones. onPageSelected records each position in
 * controller.state.purchaseCount, and onPageScrollStateChanged reads it once scrolling settles.
 */
package com.weltetec.depthEditor.app.page.camera.view

import androidx.viewpager.widget.ViewPager
import com.weltetec.depthEditor.databinding.PageCameraAlbumPurchaseViewBinding

class BannerPageChangeListener(
    private val controller: PurchaseBannerController,
    private val binding: PageCameraAlbumPurchaseViewBinding
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        controller.state.purchaseCount = position
        // With 5 pages, position 4 shows indicator 0, position 0 shows 2, and positions 1 to 3
        // show 0 to 2.
        if (position == controller.state.purchaseItems!!.size - 1) {
            binding.indicatorView.setCurrPage(0)
        } else if (position == 0) {
            binding.indicatorView.setCurrPage(controller.state.purchaseItems!!.size - 3)
        } else {
            binding.indicatorView.setCurrPage(position - 1)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // The first and last pages are copies; once idle, jump to the matching real page
        if (state == 0) {
            if (controller.state.purchaseCount == controller.state.purchaseItems!!.size - 1) {
                // This jump fires onPageSelected again, and the target page maps to the same
                // indicator index, so the dot does not move.
                binding.vpBanner.setCurrentItem(1, false)
            } else if (controller.state.purchaseCount == 0) {
                binding.vpBanner.setCurrentItem(controller.state.purchaseItems!!.size - 2, false)
            }
        }
    }


}
