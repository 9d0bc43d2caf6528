/*
 * Advances the banner pager one page with animation, then reposts itself after the banner's scroll
 * interval; it stops rescheduling once the banner list is empty.
 */
package app.commonui

import com.weltetec.depthEditor.app.commonViews.BannerView

class BannerAutoScrollTask(val banner: BannerView) : Runnable {
    override fun run() {
        if (banner.banners.isNotEmpty()) {
            val currentItem = banner.binding.bannerViewPager.currentItem
            banner.binding.bannerViewPager.setCurrentItem(currentItem + 1, true)
            banner.bannerHandler.postDelayed(this, banner.scrollInterval.toLong())
        }
    }
}
