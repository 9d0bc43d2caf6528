/*
 * Links a BannerView's pager to its auto-scroll and indicator dots. Dragging cancels the pending
 * auto-scroll runnable, and settling restarts it when auto-scroll is enabled. Each page selection
 * repaints every indicator so that only the dot for the current banner shows as selected.
 */
package app.commonui

import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.commonViews.BannerView
import android.widget.ImageView

class BannerPageChangeListener(val banner: BannerView) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            // 用户开始拖动，暂停自动滚动
            banner.bannerHandler.removeCallbacks(banner.autoScrollRunnable)
        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // 滚动完成，重新开始自动滚动
            if (banner.autoScrollEnabled) {
                banner.startAutoScroll()
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // This is stored before the empty check, so the banner's currentItem tracks the pager even
        // when there are no banners.
        banner.currentItem = position
        if (banner.banners.isNotEmpty()) {
            // Pager positions can exceed the banner count, and the modulo maps them back; for
            // example, position 7 with 3 banners selects indicator 1.
            val realPosition = position % banner.banners.size
            // 更新指示器
            val indicatorLayout = banner.binding.indicatorLayout
            for (i in 0 until indicatorLayout.childCount) {
                // Every child of the indicator layout must be an ImageView, or this cast throws
                // ClassCastException.
                val indicator = indicatorLayout.getChildAt(i) as ImageView
                if (i == realPosition) {
                    indicator.setImageResource(R.drawable.banner_indicator_selected)
                } else {
                    indicator.setImageResource(R.drawable.banner_indicator_unselected)
                }
            }
        }
    }
}
