/*
 * Page context that opens TestActivity for its page, passing null to BasePageContext.
 */
package com.weltetec.depthEditor.app.page.test

import android.app.Activity
import com.weltetec.depthEditor.app.page.BasePageContext

class TestPageContext protected constructor() : BasePageContext<TestActivity>(null) {

    override fun getActivityClass(): Class<out Activity> {
        return TestActivity::class.java
    }

}
