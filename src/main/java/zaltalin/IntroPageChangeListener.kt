package zaltalin

import androidx.viewpager2.widget.ViewPager2

/** Keeps exactly one indicator dot of the beauty introduce pager selected: the current page's. */
class IntroPageChangeListener(private val panel: BeautyIntroducePanel) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        for (dot in panel.indicators) {
            dot.isSelected = false
        }
        if (panel.indicators.isNotEmpty()) {
            panel.indicators[position % panel.indicators.size].isSelected = true
        }
    }
}
