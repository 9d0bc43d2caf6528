/*
 * Runs as a callback with the purchased goods id after a purchase succeeds. It logs a tracking
 * event and records one promotion tracker chosen by the view model's flags. It then shows a
 * success dialog on the activity held by the view model.
 */
package com.weltetec.depthEditor.app.page.vip

import android.content.Context
import app.commonui.PurchaseSuccessDialog
import app.tasks2.DispatchRunnable
import tracking.LabourDayPromoTracker
import tracking.NewYearPromoTracker
import tracking.ReservedTracker2
import tracking.SpringFestivalPromoTracker

class PurchaseSuccessHandler(private val viewModel: VipViewModel) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        ReservedTracker2.trackEvent("首页_会员页_悬浮按钮_购买成功")
        
        // The first true flag wins, checked in the order monthly, lifetime, yearly. If none is
        // true, no promotion tracker fires.
        when {
            viewModel.hasMonthly -> NewYearPromoTracker.trackFirstYearPurchase()
            viewModel.hasLifetime -> SpringFestivalPromoTracker.trackFirstYearPurchase()
            viewModel.hasYearly -> LabourDayPromoTracker.trackFirstYearPurchase()
        }

        // `!!` throws if the activity reference has already been cleared.
        val context: Context = viewModel.activityRef.get()!!
        PurchaseSuccessDialog(context).apply {
            purchaseType = goodsId
            dismissAction = DispatchRunnable(viewModel, 16)
        }.showOnce()
    }
}
