/*
 * On leaving the default depth-mode page, sends an analytics event naming the stored mode and then
 * closes the page.
 */
package com.weltetec.depthEditor.app.page.defaultdepthmode

import analytics2.Analytics
import android.app.Activity
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.serviceManager.DepthModeSettings

class DefaultDepthModePageContext(pageNavigator: PageNavigator) : BasePageContext<DefaultDepthModeActivity>(pageNavigator) {

    override fun getActivityClass(): Class<out Activity> =
        DefaultDepthModeActivity::class.java

    override fun onBackPressed() {
        if(DepthModeSettings.getDefaultDepthMode() == 0) {
            Analytics.sendEvent("默认景深模式_设置页_专业模式")
        } else if(DepthModeSettings.getDefaultDepthMode() == 1) {
            Analytics.sendEvent("默认景深模式_设置页_极致模式")
            // The flag is written only when the page is left with mode 1 stored, and nothing here
            // clears it, so switching back to mode 0 later leaves it true.
            DepthModeSettings.depthModeMmkv.putBoolean("SP_KEY_HAS_MANUALLY_SET_EXTREME_MODE", true)
        }
        finish()
    }
}
