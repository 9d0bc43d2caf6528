package com.weltetec.depthEditor.app.page.splash

import android.view.View
import app.page.events.BaseSplashActivity
import app.protection.ProtectionGuideDialogView
import app.splash.guide.UserInfoProtectionGuideView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageHomeMustAgreeProtectionGuideDialogBinding
import com.weltetec.depthEditor.databinding.PageHomeUserInfoProtectionGuideDialogBinding

/**
 * The launcher activity. BaseSplashActivity makes its SplashPageContext the only page on the
 * stack; the page context decides where the app goes next. Until the user agrees, the splash
 * shows the protection guide, and after a refusal the guide that asks again.
 */
class SplashActivity : BaseSplashActivity() {

    var guideView: UserInfoProtectionGuideView? = null
    var mustAgreeView: ProtectionGuideDialogView? = null

    override fun onStart() {
        super.onStart()
        firstSplashShown = true
    }

    override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        val context = pageContext ?: return
        val root = binding?.root ?: return
        if (context.userInfoGuide.awaitingConfirm) {
            val view = guideView ?: UserInfoProtectionGuideView(this, null, 0).also { view ->
                val guideBinding = PageHomeUserInfoProtectionGuideDialogBinding.inflate(layoutInflater, view, true)
                view.binding = guideBinding
                view.setState(context.userInfoGuide)
                for (button in listOf(guideBinding.agreeBtnContainer, guideBinding.btnRefuse, guideBinding.btnAgree)) {
                    button.setOnClickListener { UserInfoProtectionGuideView.handleClick(view, it) }
                }
                root.addView(view, -1, -1)
                guideView = view
            }
            view.binding.checkboxAgree.isSelected = context.userInfoGuide.agreed
        } else if (guideView != null) {
            root.removeView(guideView)
            guideView = null
        }
        if (context.mustAgreeGuide.agreed) {
            if (mustAgreeView == null) {
                val view = ProtectionGuideDialogView(this, null, 0)
                val dialogBinding = PageHomeMustAgreeProtectionGuideDialogBinding.inflate(layoutInflater, view, true)
                view.binding = dialogBinding
                view.setState(context.mustAgreeGuide)
                for (button in listOf(dialogBinding.btnExitApp, dialogBinding.btnAgree)) {
                    button.setOnClickListener { ProtectionGuideDialogView.onButtonClick(view, it) }
                }
                root.addView(view, -1, -1)
                mustAgreeView = view
            }
        } else if (mustAgreeView != null) {
            root.removeView(mustAgreeView)
            mustAgreeView = null
        }
    }

    companion object {
        /**
         * Set once the splash has started. ActivityLifecycleTracker sends any other activity
         * that is created before that back to the splash.
         */
        @JvmField
        var firstSplashShown = false

        /** A purpose card toggles its selection, and the page redraws to show it. */
        @JvmStatic
        fun handleHobbyClick(activity: SplashActivity, view: View) {
            view.isSelected = !view.isSelected
            activity.pageContext?.dispatchEvent(Event.EventPresets.SCALE)
        }

        /** The splash's own button goes on from the splash as its delay would. */
        @JvmStatic
        fun onViewClick(activity: SplashActivity, view: View) {
            val context = activity.pageContext ?: return
            SplashPageContext.routeFromFirstSplash(context)
        }
    }
}
