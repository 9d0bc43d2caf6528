/*
 * Base page context for the introduce page; it ties navigation to ElvoLiaIntroduceActivity and
 * creates a privacy callback bound to this context for subclasses.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce

import android.app.Activity
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import app.elvolia.ElvoLiaPrivacyCallback

abstract class BaseElvoLiaIntroducePageContext(appContext: PageNavigator) : BasePageContext<ElvoLiaIntroduceActivity2>(appContext) {

    val eventHelper = ElvoLiaPrivacyCallback(this)

    /**
     * Final, so every subclass opens this activity, which extends the
     * ElvoLiaIntroduceActivity2 type parameter.
     */
    final override fun getActivityClass(): Class<out Activity> {
        return ElvoLiaIntroduceActivity::class.java
    }

    override fun onStartPage() {
        super.onStartPage()
    }
}
