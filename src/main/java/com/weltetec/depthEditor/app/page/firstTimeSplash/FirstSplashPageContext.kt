/*
 * Picks the page to open once the splash ends. A new user whose cached ids are exactly OPTION_TWO
 * gets the settings panel released, INTENTION_B saved, the camera page opened and an event logged.
 * Any other new user goes through the same steps with INTENTION_A and the home page. Returning
 * users go straight to the home page, with no intention saved and nothing logged.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.base.PageNavigator

class FirstSplashPageContext (appContext : PageNavigator) : BaseFirstSplashPageContext(appContext) {

    companion object{
        fun navigateAfterSplash(){
            if (NewUserBenefitManager.isNewUser()) {
                val cachedUserIdsFromRemote = NewUserBenefitManager.cachedIds
                // The size check matters: a user cached with both OPTION_ONE and OPTION_TWO goes
                // to the home page.
                if (cachedUserIdsFromRemote.size == 1 && cachedUserIdsFromRemote.contains(NewUserBenefitManager.OPTION_TWO)) {
                    PageNavigator.Holder.instance.releaseSettingsPanel()
                    NewUserBenefitManager.saveUserIntention(NewUserBenefitManager.INTENTION_B)
                    PageNavigator.Holder.instance.openPage(NewCameraPageContext(PageNavigator.Holder.instance), true)
                    Analytics.logEvent("闪屏_相机页_进入")
                } else {
                    PageNavigator.Holder.instance.releaseSettingsPanel()
                    NewUserBenefitManager.saveUserIntention(NewUserBenefitManager.INTENTION_A)
                    PageNavigator.Holder.instance.openPage(NewHomePageContext(PageNavigator.Holder.instance), true)
                    Analytics.logEvent("闪屏_首页_进入")
                }
            } else {
                PageNavigator.Holder.instance.openPage(NewHomePageContext(PageNavigator.Holder.instance), true)
            }

        }
    }
}
