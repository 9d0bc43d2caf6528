/*
 * Handles the two flags reported when background protection is toggled in body editing. If neither
 * flag is set, a user without an active camera benefit or a valid "vip" item is sent to the
 * purchase page. Otherwise the page's upload presenter is shown, and either a finished task for
 * the same original image is reused or a new BGRemoveServerTask is started, with
 * BgRemoveTaskListener reporting its progress. If either flag is set, a notice is shown, or a hint
 * dialog when that notice is null. bodyEditState.requestTask is the shared slot that links one
 * toggle to the next.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import android.content.Context
import app.dialogs.CyvoVikDialog
import app.entitlement.PayRecordManager
import app.page.overlay.LoadingToggle
import app.base.PageNavigator
import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.BGRemoveServerTask
import tracking.PageInfo
import selneTro.SelneTroLoadingPresenter

class BgProtectToggleCallback(
    val bodyEditState: BodyEditState,
    val loadingView: LoadingToggle
) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(serviceUnavailable: Boolean, needUpgrade: Boolean) {
        // When the state is hidden, the callback does nothing at all, and the loading view stays
        // as it was.
        if (!bodyEditState.visible) return

        loadingView.hide()
        if (!serviceUnavailable && !needUpgrade) {
            // Entitlement holds if either check passes. Without it, the purchase page opens and no
            // upload or presenter activation happens.
            if (!(NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))) {
                val pageNavigator = PageNavigator.Holder.instance
                pageNavigator.openPage(PurchasePageContext(
                    pageNavigator,
                    PageInfo("编辑页_背景保护")
                ), false)
                return
            }

            // The upload's loading view is the page's loading presenter (its cancel cancels the
            // task); it shows from Idle with the progress reset.
            val context = bodyEditState.pageContext.layerManager.selneTroLoadingPresenter
            context.progress = 0
            val loadingType = SelneTroLoadingPresenter.UploadState.Idle
            context.state = loadingType
            context.activate()

            // Reuse needs all three conditions: not cancelled, state 7 (the value
            // BgRemoveTaskListener.onFinish writes on success), and the same original file path.
            // An old task for a different image fails the path check and is replaced.
            val lastBgRemoveTask = bodyEditState.requestTask
            val prjFileHolder = bodyEditState.modelProvider
            if (lastBgRemoveTask != null && !lastBgRemoveTask.isCancel &&
                lastBgRemoveTask.taskState == 7 &&
                lastBgRemoveTask.prjImagePath == prjFileHolder.get().origFile.path
            ) {
                bodyEditState.onTaskReady(lastBgRemoveTask)
            } else {
                // Setting isCancel makes the old task's BgRemoveTaskListener stop driving the
                // shared presenter and unregister at its next state change.
                lastBgRemoveTask?.isCancel = true
                val prjContext = prjFileHolder.get()
                // start background remove
                val serverTask = BGRemoveServerTask(
                    prjContext.id,
                    prjContext.origFile.path,
                    prjContext.origFile.path
                )
                // The task is stored before it is driven, so the next toggle can reuse it or
                // cancel it.
                bodyEditState.requestTask = serverTask
                // Keep this registration ahead of handleTaskState, so the listener is in place
                // before the task is driven.
                PortraitTaskManager.registerTaskListener(
                    serverTask,
                    BgRemoveTaskListener(
                        bodyEditState,
                        serverTask
                    )
                )
                PortraitTaskManager.handleTaskState(serverTask)
                Analytics.logEvent("编辑页_人像_美体_背景保护_开始上传")
            }
        } else {
            // If the service is unavailable, the primary notice is used. If only an upgrade is
            // needed, the secondary notice is used.
            if (serviceUnavailable) bodyEditState.primaryNotice?.let { priNotice ->
                bodyEditState.showNotice(priNotice)
                return
            }
            if (!serviceUnavailable) bodyEditState.secondaryNotice?.let { secNotice ->
                bodyEditState.showNotice(secNotice)
                return
            }

            // This is reached only when the notice chosen above is null.
            val cyvoVikDialog = CyvoVikDialog(bodyEditState.pageContext.getActivity() as Context)
            cyvoVikDialog.title = App.instance.getString(R.string.common_hint)
            cyvoVikDialog.content = App.instance.getString(R.string.purchase_page_debug_alert)
            cyvoVikDialog.show()
        }
    }
}
