/*
 * Runs when the blur panel's spring-back animation finishes. It clears the presenter's animating
 * flag so that touches are accepted again, and it refreshes the page. It then opens the album page
 * in edit mode if the release offset passed the blur edge predicate and the navigator has no album
 * page yet.
 */
package com.weltetec.depthEditor.app.page.home.sideSlideView

import android.animation.Animator
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.EditPagePassData
import tracking.ReservedTracker2

class BlurSlideEndListener(private val presenter: SideSlidePresenter,private val targetX : Float) : Animator.AnimatorListener {
    override fun onAnimationStart(animator : Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animator : Animator) {
        presenter.blurAnimating = false
        presenter.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        // targetX is the offset at release, not the animator's end value of 0, so the decision
        // rests on how far the user dragged.
        if (presenter.blurPredicate(targetX)) {
            val navigator = PageNavigator.Holder.instance
            if (!navigator.hasPage(AlbumPageContext::class.java)) {
                AlbumPageContext(navigator).apply {
                    editCallback = EditPagePassData(true)
                }.showThisPage()

                // The tracking event is recorded only when a new album page is actually opened.
                ReservedTracker2.track("首页_右滑_编辑页_进入")
            }
        }
    }
}
