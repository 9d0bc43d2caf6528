/*
 * Reacts to each page event by first passing it to a WeChat-login dialog handler and then
 * redrawing two indicators on the introduce screen. One is a dot marking any completed, unviewed
 * magic-enhance task. The other is the trial area, which shows a VIP prompt, a free-try count
 * label, or neither, based on the camera benefit, a valid "vip" record, the remaining free tries
 * and WeChat binding. On restart it asks the page context to recount free tries, and that recount
 * dispatches a SCALE event.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce

import android.view.View
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.dialogs.EnhanceWxLoginDialogPage
import app.enhance.remote.BelleDorManager
import app.entitlement.PayRecordManager
import app.events.WxLoginManager

class ElvoLiaIntroduceActivity : ElvoLiaIntroduceActivity2() {

    private val eventDispatcher = EnhanceWxLoginDialogPage()

    override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        val binding = binding ?: return
        val pageContext = pageContext ?: return
        // The owner is reassigned on every event before dispatch, so the handler always acts for
        // the current page context's eventHandler.
        eventDispatcher.owner = pageContext.eventHandler
        eventDispatcher.dispatchState(event, binding.root)
        // 更新小红点
        binding.ivRecentTaskDot.visibility = View.GONE
        for (task in BelleDorManager.Holder.INSTANCE.copyTasks()) {
            if (task.isComplete && !task.downloadedViewed && task.enhanceType == BelleDorType.MAGIC_ENHANCE) {
                binding.ivRecentTaskDot.visibility = View.VISIBLE
                break
            }
        }
        // 更新免费试用标签
        if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") && pageContext.freeTryCount <= 0) {
            if (WxLoginManager.isWeixinBound()) {
                binding.clFreeTry.visibility = View.INVISIBLE
                binding.clVipInterceptor.visibility = View.VISIBLE
                binding.tvTry.visibility = View.INVISIBLE
                return
            }
        }
        binding.clVipInterceptor.visibility = View.INVISIBLE
        binding.tvTry.visibility = View.VISIBLE
        binding.clFreeTry.visibility = View.INVISIBLE
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return
        }
        // Only counts 1 and 2 have a label; a count of 0 or 3 leaves the free-try tag hidden and
        // the try button visible.
        if (pageContext.freeTryCount != 1 && pageContext.freeTryCount != 2) {
            return
        }
        binding.clFreeTry.visibility = View.VISIBLE
        if (pageContext.freeTryCount == 1) {
            binding.tvFreeCount.setText(R.string.ml_free_count_1)
        } else {
            binding.tvFreeCount.setText(R.string.ml_free_count_2)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Skipped when no page context is attached.
        pageContext?.refreshFreeTryCount()
    }
}
