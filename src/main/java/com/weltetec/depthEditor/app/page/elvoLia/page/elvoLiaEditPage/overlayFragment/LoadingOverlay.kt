/*
 * Adds, positions or removes a full-size loading view according to loadingState, and does nothing
 * when the state is null. The view is created once and re-laid out on each call. Removal clears
 * the reference, so the next show builds a new one.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment

import android.graphics.Color
import android.graphics.RectF
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.purchase3.TouchBlocker
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView
import state.ShowViewState

class LoadingOverlay {

    var loadingView: CommonLoadingView? = null

    var loadingState: ShowViewState? = null

    fun showLoading(parent: ConstraintLayout, imageFrame: RectF) {
        val state = loadingState ?: return

        if (state.show) {
            if (loadingView == null) {
                loadingView = CommonLoadingView(parent.context, null).apply {
                    setBgColor(Color.TRANSPARENT)
                    setOnTouchListener(TouchBlocker())

                    parent.addView(this, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                    )
                }
            }

            // Float edges are truncated: a frame from (10.7, 20.2) to (300.9, 400.5) gives left
            // 10, top 20, width 290 and height 380.
            loadingView?.setInnerContainerLayout(
                imageFrame.left.toInt(),
                imageFrame.top.toInt(),
                imageFrame.width().toInt(),
                imageFrame.height().toInt()
            )
        } else {
            loadingView?.let {
                parent.removeView(it)
                // removeView uses the parent passed in now, so calls must pass the same parent
                // that received the view.
                loadingView = null
            }
        }
    }
}
