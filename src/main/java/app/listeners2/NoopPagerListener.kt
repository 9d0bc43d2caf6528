/*
 * Implements every ViewPager page-change callback as empty, so registering it reacts to no scroll,
 * settle or selection event.
 */
package app.listeners2

import androidx.viewpager.widget.ViewPager

class NoopPagerListener(val owner: CameraIntroducePage) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
}
