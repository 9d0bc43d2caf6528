/*
 * Describes the edit page to the navigator. It carries the project file and the fromTemplate flag
 * and names ElvoLiaEditActivity as the screen to open. It also holds optional task state, from
 * which the free-trial flag is derived. Back navigation unwinds the page stack to the nearest
 * BelleDor page, else to the nearest introduce page, else closes only this page.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import android.app.Activity
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.base.PageNavigator

class ElvoLiaEditPageContext(
    appContext: PageNavigator,
    val projectFile: PrjFileModel,
    val fromTemplate: Boolean,
) : BasePageContext<ElvoLiaEditActivity>(appContext) {

    /**
     * Null when no state was handed over; isFreeTrial then reads false.
     */
    var taskState: ElvoLiaPassData? = null

    /** The page was opened with free tries handed over (a free-trial enhancement). */
    val isFreeTrial: Boolean
        get() = (taskState?.freeTryCount ?: 0) > 0

    override fun getActivityClass(): Class<out Activity> {
        return ElvoLiaEditActivity::class.java
    }

    override fun onBackPressed() {
        // The order decides the target: when both pages are on the stack, the BelleDor page wins.
        when {
            PageNavigator.Holder.instance.hasPage(BelleDorPageContext::class.java) -> {
                PageNavigator.Holder.instance.popUntil(BelleDorPageContext::class.java)
            }

            PageNavigator.Holder.instance.hasPage(ElvoLiaIntroducePageContext::class.java) -> {
                PageNavigator.Holder.instance.popUntil(ElvoLiaIntroducePageContext::class.java)
            }

            else -> {
                finish()
            }
        }
    }
}
