/*
 * Handles the end of an ElvoLia processing run, but only while the page is on top. It clears the
 * reprocessing flag and fills the task's progress. When no project model came back, it cancels the
 * task and reports failure. Otherwise it opens the edit page with that model, marks the task
 * viewed, dispatches SCALE and logs success.
 */
package app.elvolia.action

import analytics2.Analytics
import app.base.PageNavigator
import app.enhance.remote.BelleDorManager
import app.enhance.remote.BelleDorManager2
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

class ElvoLiaSaveAction(
    val pageContext: ElvoLiaPageContext
) : Function1<ElvoLiaJumpData?, Unit> {

    override fun invoke(data: ElvoLiaJumpData?) {
        val elvoLiaPageContext = pageContext

        if (!elvoLiaPageContext.isTopPage) return
        elvoLiaPageContext.reprocessing = false
        // Progress is set to 1 before the null check below, so even a failed run ends at full
        // progress.
        elvoLiaPageContext.currentTask?.let {
            it.reprocessProgress = 1f
            elvoLiaPageContext.updateTaskState(it)
        }

        val prjFileModel = data?.prjFileModel
        if (prjFileModel == null) {
            BelleDorManager2.InstanceHolder.instance.cancelTask(pageContext.currentTask)
            pageContext.onTaskFailed()
            return
        }

        // 增强成功且为免费用户
        if (!(NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))) {
            Analytics.sendEvent("独立一键出片_免费试用_编辑页")
        }

        // The current page is deactivated before the edit page opens, and the edit page takes this
        // page's editPage as its taskState.
        elvoLiaPageContext.active = false
        val navigator = PageNavigator.Holder.instance
        navigator.openPage(ElvoLiaEditPageContext(
            navigator, prjFileModel, true
        ).apply { taskState = elvoLiaPageContext.editPage }, true)

        // 任务状态
        BelleDorManager.Holder.INSTANCE.markViewed(pageContext.currentTask)
        elvoLiaPageContext.dispatchEvent(Event.EventPresets.SCALE)

        Analytics.sendEvent("独立一键出片_处理成功")


    }

}
