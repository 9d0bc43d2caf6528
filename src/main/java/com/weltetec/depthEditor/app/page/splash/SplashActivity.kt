package com.weltetec.depthEditor.app.page.splash

import android.view.View
import app.page.events.BaseSplashActivity
import com.weltetec.depthEditor.app.page.Event

/**
 * The launcher activity. BaseSplashActivity makes its SplashPageContext the only page on the
 * stack; the page context decides where the app goes next.
 */
class SplashActivity : BaseSplashActivity() {

    override fun onStart() {
        super.onStart()
        firstSplashShown = true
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
