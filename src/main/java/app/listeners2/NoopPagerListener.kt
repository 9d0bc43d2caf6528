package app.listeners2

import androidx.viewpager.widget.ViewPager

/**
 * Every method is empty, so attaching this listener has no effect.
 */
class NoopPagerListener(val owner: CameraIntroducePage) : ViewPager.h_2 {

    override fun a() {
    }

    override fun b(position: Int) {
    }

    override fun c(position: Int) {
    }
}
