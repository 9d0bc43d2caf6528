package app.ixvatec

import app.base.PageNavigator
import app.enhance.BelleDorManager
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData

/**
 * The end of opening a finished magic-enhance task from the task list (BelleDorOpenAction, kind
 * 1): the list's loading session, shown when the open started, closes; with a project read back,
 * the ElvoLia edit page opens on it.
 */
class ElvoLiaImportCallback(val manager: BelleDorManager, val kind: Int) : (ElvoLiaJumpData?) -> Unit {

    override fun invoke(data: ElvoLiaJumpData?) {
        manager.pageContext.releaseSession()
        val prjFileModel = data?.prjFileModel ?: return
        val navigator = PageNavigator.Holder.instance
        navigator.openPage(ElvoLiaEditPageContext(navigator, prjFileModel, true), true)
    }
}
