package com.weltetec.depthEditor.app.page.vip

import android.app.Activity
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import pageevents.PageEventHub

class VipPageContext(
    appContext: PageNavigator
) : BasePageContext<VipActivity>(appContext) {

    /**
     * VipActivity reads this in onReceiveEvent to set the restore dialog's state.
     */
    val restoreFlow = PageEventHub(this, VipDisabledProvider())

    /**
     * Names the activity this page context opens.
     */
    override fun getActivityClass(): Class<out Activity> =
        VipActivity::class.java

}
