/*
 * On terminal load progress, shows the save tips right away if the current page found is the edit
 * page context. Otherwise it stores the enable value as a pending result for later.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import task.loader.LoadProgress
import pool.Consumer

class PageContextCallback(
    val page: ElvoLiaEditPageViewModel,
    private val enable: Boolean,
) : Consumer<LoadProgress> {
    override fun accept(progress: LoadProgress) {
        if (progress.isTerminal) {
            with(page) {
                if (PageNavigator.Holder.instance.findPage(BasePageContext::class.java) is ElvoLiaEditPageContext) {
                    showSaveTips(enable)
                } else {
                    // The flag marks pendingResult as set, since the stored value alone may be
                    // false.
                    hasPendingResult = true
                    pendingResult = enable
                }
            }
        }
    }
}
