package app.listeners2

import androidx.viewpager.widget.ViewPager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3

class PresetPagerListener(val owner: CameraIntroducePage) : ViewPager.h_2 {

    override fun a() {}

    /**
     * Only position 0 sends the preset action for the page stored in pageIndex; other values are
     * ignored.
     */
    override fun b(position: Int) {
        if (position == 0) {
            owner.also {
                // The bounds check keeps a stale pageIndex from reading past presets when the list
                // is empty or shorter.
                if (it.pageIndex in 0 until it.presets.size) {
                    val bean = it.presets[it.pageIndex]
                    it.viewModel.onAction(CameraAction3.PresetPageSelectedAction(bean.id, bean.groupId))
                }
            }
        }
    }

    override fun c(position: Int) {
        // Only records the page; the action is sent later from b(0).
        owner.pageIndex = position
    }
}
