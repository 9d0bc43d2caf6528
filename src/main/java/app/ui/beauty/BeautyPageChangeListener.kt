/*
 * Keeps the overlay's indicator dots and its saved page in step with ViewPager2 swipes.
 */
package app.ui.beauty

import androidx.viewpager2.widget.ViewPager2

class BeautyPageChangeListener(private val self: ZaltaLinOverlay) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val overlay = this.self
        val indicators = overlay.indicatorViews
        for (v in indicators) {
            v.isSelected = false
        }
        // With four dots, position 5 selects dot 1.
        val indicatorIndex: Int = position % overlay.indicatorViews.size
        if (indicatorIndex < overlay.indicatorViews.size) {
            overlay.indicatorViews[indicatorIndex].isSelected = true
        }
        // Saving the page lets refreshOverlay reopen the pager where the user left it; state must
        // be set.
        val s = overlay.state!!
        s.currentPage = position
    }
}
