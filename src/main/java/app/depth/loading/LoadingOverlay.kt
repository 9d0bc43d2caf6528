/*
 * Shows or hides a full-screen loading view inside a parent ViewGroup according to
 * OverlayState.visible. state is lateinit, so it must be assigned before updateLoading is first
 * called.
 */
package app.depth.loading

import android.graphics.Color
import android.view.ViewGroup
import app.context.ScreenUtil
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView
import com.weltetec.depthEditor.app.page.Event

class LoadingOverlay {
    lateinit var state: OverlayState
    var loadingView: CommonLoadingView? = null

    fun updateLoading(event: Event, parent: ViewGroup) {
        val should = state.visible
        if (should) {
            // The view is created only when none exists, so repeated visible calls never stack a
            // second view and just re-lay it out.
            if (loadingView == null) {
                loadingView = CommonLoadingView(parent.context, null).also {
                    it.setBgColor(Color.TRANSPARENT)
                    parent.addView(it, ViewGroup.LayoutParams(-1, -1))
                }
            }
            // Runs on every visible call, sizing the inner container to the screen width by the
            // real screen height.
            loadingView?.setInnerContainerLayout(0, 0, ScreenUtil.getScreenWidth(), ScreenUtil.getRealScreenHeight())
        } else {
            loadingView?.let {
                parent.removeView(it)
                // Clearing the reference makes the next visible call build a fresh view.
                loadingView = null
            }
        }
    }
}
