/*
 * Keeps indicators and saved page in step with the pager: each selection clears all indicators,
 * selects the one at position modulo their count, then stores the position.
 */
package camera.presetintro

import androidx.viewpager2.widget.ViewPager2

class PresetPageChangeListener(
    private val overlay: PresetIntroOverlay,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        overlay.indicators.forEach {
            it.isSelected = false
        }
        if (position % overlay.indicators.size < overlay.indicators.size) {
            overlay.indicators[position % overlay.indicators.size].isSelected = true
        }

        // Assumes a bound state.
        overlay.state!!.currentPage = position
    }

}
