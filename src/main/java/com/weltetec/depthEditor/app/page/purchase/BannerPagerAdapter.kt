/*
 * Feeds a ViewPager with an effectively endless run of banner pages, building one BannerView2 per
 * position and cycling through BannerList by modulo. Each live view is stored in the page
 * context's map, keyed by position, so the page-change listener can release or rebind it. Only the
 * view at the context's selectedPosition plays video.
 */
package com.weltetec.depthEditor.app.page.purchase

import android.view.View
import android.view.ViewGroup
import app.ui.pager.ViewPagerAdapter

class BannerPagerAdapter(val pageContext: PurchasePageContext) : ViewPagerAdapter() {
    override fun getCount(): Int {
        // Int.MAX_VALUE pages lets swiping go on without end; position 6 with four banners shows
        // banner 2.
        return Int.MAX_VALUE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(position: Int, container: ViewGroup): Any {
        val context = container.context
        val bannerView = BannerView2(context)
        bannerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val bannerDataList = BannerList.banners
        val bannerData: BannerData = bannerDataList[position % bannerDataList.size]

        // Only the page at selectedPosition starts its video.
        bannerView.bind(bannerData, pageContext.selectedPosition == position)
        // When the video ends and the page is not paused, this advances to the next position and
        // dispatches cameraRootUpdateEvent.
        bannerView.playEndCallback = {
            if (!pageContext.paused) {
                // Moving selectedPosition forward by one marks the next position as the one whose
                // bind will play.
                pageContext.selectedPosition++
                pageContext.dispatchEvent(pageContext.cameraRootUpdateEvent)
            }
        }
        container.addView(bannerView)
        pageContext.bannerTestBViewMap[position] = bannerView
        return bannerView
    }

    override fun destroyItem(container: ViewGroup, `object`: Any) {
        val bannerView = `object` as BannerView2
        bannerView.release()
        // Removal goes by value because destroyItem gets no position; release has already stopped
        // the player.
        pageContext.bannerTestBViewMap.values.remove(bannerView)
        container.removeView(`object` as View)
    }
}
