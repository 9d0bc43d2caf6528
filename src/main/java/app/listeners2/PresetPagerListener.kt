package app.listeners2

import androidx.viewpager.widget.ViewPager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3

class PresetPagerListener(val owner: CameraIntroducePage) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Only the idle state 0 sends the preset action for the page stored in pageIndex; other states
     * are ignored.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == 0) {
            owner.also {
                // The bounds check keeps a stale pageIndex from reading past presets when the list
                // is empty or shorter.
                if (it.pageIndex in 0 until it.presets.size) {
                    val bean = it.presets[it.pageIndex]
                    it.viewModel.dispatch(CameraAction3.TurnThePresetIntroducePage(bean.id, bean.groupId))
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Only records the page; the action is sent once scrolling is idle again.
        owner.pageIndex = position
    }
}
