/*
 * Runs when the camera panel's spring-back animation finishes. It clears the camera animating
 * flag, which unblocks touches, and it refreshes the page. If the release offset passed the camera
 * edge predicate, it records a tracking event and opens a camera page with the default jump
 * intent, marked as coming from the home slide.
 */
package com.weltetec.depthEditor.app.page.home.sideSlideView

import android.animation.Animator
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import tracking.ReservedTracker2

class CameraSlideEndListener (private val presenter: SideSlidePresenter,private val targetX : Float) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator : Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }


    override fun onAnimationEnd(animator : Animator) {
        presenter.cameraAnimating = false
        presenter.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        // targetX is the dragOffset captured at release, so a short drag that springs back leaves
        // the user on the home page.
        if(presenter.cameraPredicate(targetX)){
            val navigator = PageNavigator.Holder.instance
            // The early return means no second camera page is stacked and no tracking event is
            // recorded.
            if (navigator.hasPage(NewCameraPageContext::class.java)) {
                return
            }

            ReservedTracker2.track("首页_左滑_相机页_进入")

            val view = NewCameraPageContext(navigator,CameraJumpIntent.DefaultJumpIntent,CameraFromFunction.FromHomeSlide)
            view.showThisPage()
        }
    }

}
