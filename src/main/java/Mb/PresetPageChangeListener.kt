/*
 * Keeps the state's index in step with swipes and arrow taps, then refreshes the arrows.
 */
package Mb

import androidx.viewpager2.widget.ViewPager2

class PresetPageChangeListener(
    val owner: PresetIntroOverlay,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // 更新 state
        owner.state?.apply { index = position }
        // 通知 UI 刷新
        owner.refreshUi()
    }
}
