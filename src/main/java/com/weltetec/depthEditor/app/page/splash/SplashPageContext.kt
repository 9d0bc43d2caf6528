package com.weltetec.depthEditor.app.page.splash

import android.app.Activity
import analytics.ThreadUtils
import app.base.PageNavigator
import app.page.events.MinSplashDelayTask
import app.protection.ProtectionGuideState
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.firstTimeSplash.FirstSplashPageContext

/**
 * The splash page. Until the user has agreed to the protection guide the page only shows the
 * guide; after that it initialises the app, then shows the first-run guide once, or goes on to
 * the start page after a short delay.
 */
class SplashPageContext(navigator: PageNavigator) : BaseSplashPageContext(navigator) {

    /** Shared with the protection guide dialog, which sets agreed. */
    @JvmField
    val mustAgreeGuide = ProtectionGuideState(this)

    override fun getActivityClass(): Class<out Activity> = SplashActivity::class.java

    override fun onStartPage() {
        super.onStartPage()
        val application = PageNavigator.Holder.instance.application ?: return
        val guide = application.getSharedPreferences("SP_NAME_USER_INFO_PROTECTION_GUIDE", 0)
        if (!guide.getBoolean("SP_KEY_HAS_USER_AGREED", false)) {
            // The activity shows the guide; its agree button goes on from there.
            dispatchEvent(Event.EventPresets.SCALE)
            return
        }
        initDependencies(application)
        val firstTime = preferences ?: application.getSharedPreferences("SP_FIRST_TIME_SPLASH", 0)
        preferences = firstTime
        if (!firstTime.getBoolean("SP_KEY_HAS_SEEN_FIRST_TIME_SPLASH_PAGE", false)) {
            setupUi()
            return
        }
        ThreadUtils.execute(MinSplashDelayTask(System.currentTimeMillis()), "closeSelfAndGotoHomePageSecondsLater")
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
    }
}
