/*
 * Page context for the About Us screen, whose only override names AboutUsActivity as the activity
 * class backing this page.
 */
package com.weltetec.depthEditor.app.page.aboutUs

import android.app.Activity
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext

class AboutUsPageContext(navigator: PageNavigator) : BasePageContext<AboutUsActivity>(navigator) {
    override fun getActivityClass(): Class<out Activity> {
        return AboutUsActivity::class.java
    }
}
