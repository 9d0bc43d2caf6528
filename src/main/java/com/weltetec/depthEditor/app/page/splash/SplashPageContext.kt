package com.weltetec.depthEditor.app.page.splash

import android.app.Activity
import analytics.ThreadUtils
import app.base.PageNavigator
import app.page.events.MinSplashDelayTask
import app.protection.ProtectionGuideState
import app.splash.guide.GuideState
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.firstTimeSplash.FirstSplashPageContext

/**
 * The splash page. Until the user has agreed to the protection guide the page only shows the
 * guide; after that it initialises the app, then shows the first-run guide once, or goes on to
 * the start page after a short delay.
 */
class SplashPageContext(navigator: PageNavigator) : BaseSplashPageContext(navigator) {

    /** The protection guide, shown while awaitingConfirm is set. */
    @JvmField
    val userInfoGuide = GuideState(this)

    /** The guide shown after a refusal, while its agreed is set. */
    @JvmField
    val mustAgreeGuide = ProtectionGuideState(this)

    override fun getActivityClass(): Class<out Activity> = SplashActivity::class.java

    override fun onStartPage() {
        super.onStartPage()
        val application = App.instance ?: return
        // The navigator's application is read by the guide and by the pages after the splash.
        pageManager.application = application
        val guide = application.getSharedPreferences("SP_NAME_USER_INFO_PROTECTION_GUIDE", 0)
        if (!guide.getBoolean("SP_KEY_HAS_USER_AGREED", false)) {
            // The activity shows the guide; its agree button goes on from there.
            userInfoGuide.awaitingConfirm = true
            dispatchEvent(Event.EventPresets.SCALE)
            return
        }
        initDependencies(application)
        goToNextPage(this)
    }

    /** The first-run guide, shown once. */
    override fun setupUi() {
        preferences?.edit()?.putBoolean("SP_KEY_HAS_SEEN_FIRST_TIME_SPLASH_PAGE", true)?.apply()
        val navigator = PageNavigator.Holder.instance
        navigator.openPage(FirstSplashPageContext(navigator), true)
    }

    companion object {
        /** From the first-run guide on to the page that the user's answers lead to. */
        @JvmStatic
        fun routeFromFirstSplash(context: SplashPageContext) {
            FirstSplashPageContext.navigateAfterSplash()
        }

        /**
         * After the app is initialised: the first-run guide once, otherwise the start page after
         * the splash's minimum delay.
         */
        @JvmStatic
        fun goToNextPage(context: SplashPageContext) {
            val application = context.pageManager.application ?: return
            val firstTime = context.preferences ?: application.getSharedPreferences("SP_FIRST_TIME_SPLASH", 0)
            context.preferences = firstTime
            if (!firstTime.getBoolean("SP_KEY_HAS_SEEN_FIRST_TIME_SPLASH_PAGE", false)) {
                context.setupUi()
                return
            }
            ThreadUtils.execute(MinSplashDelayTask(System.currentTimeMillis()), "closeSelfAndGotoHomePageSecondsLater")
        }
    }
}
