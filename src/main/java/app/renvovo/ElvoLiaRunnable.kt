/*
 * Runs a deferred step that opens the edit page for the given pass data when canEnter is true, or
 * logs an analytics event when it is false, and then invokes onFinish if one was given.
 */
package app.renvovo

import analytics2.Analytics
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaPassData
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext

class ElvoLiaRunnable(
    @JvmField val navigator: PageNavigator, @JvmField val passData: ElvoLiaPassData, @JvmField val canEnter: Boolean?,
    @JvmField val onFinish: Runnable?, @JvmField val pageParam: String, @JvmField val openViaNavigator: Boolean
) : Runnable {

    override fun run() {
        // A null canEnter throws here, before onFinish runs.
        if (canEnter!!) {
            val elvoLiaPageContext = ElvoLiaPageContext(navigator, pageParam)
            elvoLiaPageContext.editPage = passData
            if (openViaNavigator) {
                navigator.openPage(elvoLiaPageContext, true)
            } else {
                elvoLiaPageContext.showThisPage()
            }
        } else {
            Analytics.onEvent("独立一键出片_紧急公告板_弹出次数")
        }
        if (onFinish != null) {
            onFinish.run()
        }
    }
}
