/*
 * Pager callback that records the guide page the user settles on into the overlay's state. It then
 * dispatches the service state's event so the guide view updates.
 */
package app.page.guide

import androidx.viewpager2.widget.ViewPager2
import zenterio.ZenteRioBase
import zenterio.ZenteRioData

class GuidePageCallback(overlay: ZenteRioBase) : ViewPager2.OnPageChangeCallback() {
    val guideView: GuideOverlay = overlay

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // positionOffsetPixels is 0 only when a page sits fully in place, so frames in the middle
        // of a scroll are skipped. After a swipe settles on page 2, currentPage becomes 2.
        if (positionOffsetPixels == 0) {
            val state = guideView.state
            if (state != null) {
                state.currentPage = position
                val serviceState = (state as ZenteRioData).zenteRioViewServiceState
                serviceState.pageContext.dispatchEvent(serviceState.event)
            }
        }
    }
}
