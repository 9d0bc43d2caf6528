package com.weltetec.depthEditor.app.page.splash

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import app.beauty.presets.TaskRunnable
import app.page.events.BaseSplashActivity
import app.protection.ProtectionGuideDialogView
import app.splash.guide.LinkClickSpan
import app.splash.guide.UserInfoProtectionGuideView
import app.tasks2.DispatchRunnable
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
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
                guideBinding.tvTitle.setText(R.string.user_info_protection_guide_title)
                // The terms and the privacy policy open their pages from the text and from the
                // confirm line; elsewhere a tap on the confirm line ticks the box. The links are
                // set first, so a tap on one takes its link rather than the line's span.
                val terms = getString(R.string.account_login_service_agreement)
                val privacy = getString(R.string.huo_privacy_policy)
                val content = getString(R.string.user_info_protection_guide_content)
                guideBinding.tvContent.text = SpannableStringBuilder(content).also {
                    UserInfoProtectionGuideView.applyClickableSpans(it, content, terms, true, TaskRunnable(view, 17))
                    UserInfoProtectionGuideView.applyClickableSpans(it, content, privacy, true, DispatchRunnable(view, 14))
                }
                val confirm = getString(R.string.user_info_protection_guide_confirm)
                guideBinding.tvConfirmAgree.text = SpannableStringBuilder(confirm).also {
                    UserInfoProtectionGuideView.applyClickableSpans(it, confirm, terms, false, TuneHdActionRunnable(view, 14))
                    UserInfoProtectionGuideView.applyClickableSpans(it, confirm, privacy, false, DispatchRunnable(view, 14))
                    it.setSpan(LinkClickSpan(view, DeferredRunnable(view, 14)), 0, confirm.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                guideBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
                guideBinding.tvConfirmAgree.movementMethod = LinkMovementMethod.getInstance()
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
                dialogBinding.tvTitle.setText(R.string.must_agree_protection_guide_title)
                dialogBinding.tvContent.setText(R.string.must_agree_protection_guide_content)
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
