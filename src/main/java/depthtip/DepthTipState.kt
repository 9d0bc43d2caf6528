package depthtip

import app.base.PageNavigator

/**
 * The "why does the import take long" tip of the depth loading view: shown once, then the page on
 * top is asked to redraw.
 */
class DepthTipState {
    @JvmField var shown: Boolean = false
    @JvmField val pageHolder: PageNavigator = PageNavigator.Holder.instance

    object Holder {
        @JvmField val instance = DepthTipState()
    }
}
