package com.weltetec.depthEditor.app.page.purchase

import androidx.viewpager.widget.ViewPager

class BannerPageChangeListener(val activity: PurchaseActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The indicator shows the banner index, not the virtual pager position.
        activity.binding.indicatorViewB.setCurrPage(position % BannerList.banners.size)
        val pageContext = activity.pageContext
        val lastPosition = pageContext.selectedPosition
        // selectedPosition is only updated in onPageScrollStateChanged when scrolling goes idle, so here it can still hold
        // the page being left. That page's player is released.
        if (pageContext.bannerTestBViewMap[lastPosition] != null && lastPosition != position) {
            (activity.pageContext.bannerTestBViewMap[lastPosition] as BannerView2).release()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val position = activity.binding.vpTestVersionB.currentItem
            val pageContext = activity.pageContext
            // selectedPosition is set before the rebind below, so bind's comparison is true and
            // this page starts playing.
            pageContext.selectedPosition = position
            if (pageContext.bannerTestBViewMap[position] != null) {
                val adapter = activity.bannerAdapter!!
                val bannerView = activity.pageContext.bannerTestBViewMap[position] as BannerView2?
                if (bannerView != null) {
                    val bannerDataList = BannerList.banners
                    val bannerData = bannerDataList[position % bannerDataList.size]
                    bannerView.bind(bannerData, position == adapter.pageContext.selectedPosition)
                }
            }
        }
    }
}
