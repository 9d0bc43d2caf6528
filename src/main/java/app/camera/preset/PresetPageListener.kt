/*
 * Keeps the stored selection and the back and next buttons in step with the page the user swipes
 * to.
 */
package app.camera.preset

import androidx.viewpager2.widget.ViewPager2

class PresetPageListener(
    val panel: BraviNorPanel
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        panel.state.selectPreset(position)
        panel.updateNavButtons(position)
    }
}
