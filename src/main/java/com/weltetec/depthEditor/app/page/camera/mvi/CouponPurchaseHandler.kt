/*
 * Callback run with the purchased goods id after a camera-page purchase. It records success for
 * each promotion that is active, then shows a purchase-success dialog. Three promotions are
 * checked through CouponManager.instance state flags, and the fourth through a flag fixed when the
 * handler is built. The checks are separate ifs, so one purchase may be logged for several
 * campaigns or for none.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import app.commonui.PurchaseSuccessDialog
import app.config.coupon.CouponManager
import app.dispatch6.DispatchRunnable2
import tracking.LabourDayPromoTracker
import tracking.NationalDayCouponTracker
import tracking.NewYearPromoTracker
import tracking.SpringFestivalPromoTracker

class CouponPurchaseHandler(
    private val have2026LabourDayCouponWhenPay: Boolean,
    private val viewModel: CameraViewModel
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        val couponManager = CouponManager.instance
        // Each block calls its tracker first, then logs an overall action and one new-user or
        // old-user variant chosen by that tracker's isNewUser.
        if (couponManager.isState18) {
            NationalDayCouponTracker.trackNationalDayPromoPurchase()
            Analytics.logAction("优惠券_25国庆促销_相机页弹窗_购买成功")
            if (NationalDayCouponTracker.isNewUser()) Analytics.logAction("优惠券_25国庆促销_相机页弹窗_购买成功_新用户") else Analytics.logAction("优惠券_25国庆促销_相机页弹窗_购买成功_老用户")
        }
        if (couponManager.isState19) {
            NewYearPromoTracker.trackPurchaseSuccess()
            Analytics.logAction("优惠券_25双旦促销_相机页弹窗_购买成功")
            if (NewYearPromoTracker.isNewUser()) Analytics.logAction("优惠券_25双旦促销_相机页弹窗_购买成功_新用户") else Analytics.logAction("优惠券_25双旦促销_相机页弹窗_购买成功_老用户")
        }
        if (couponManager.isState20) {
            SpringFestivalPromoTracker.trackPurchaseSuccess()
            Analytics.logAction("优惠券_26春节促销_相机页弹窗_购买成功")
            if (SpringFestivalPromoTracker.isNewUser()) Analytics.logAction("优惠券_26春节促销_相机页弹窗_购买成功_新用户") else Analytics.logAction("优惠券_26春节促销_相机页弹窗_购买成功_老用户")
        }
        // This campaign uses the constructor flag rather than CouponManager, so it reflects the
        // value captured when the handler was created.
        if (have2026LabourDayCouponWhenPay) {
            LabourDayPromoTracker.trackPurchaseSuccess()
            Analytics.logAction("优惠券_26五一促销_相机页弹窗_购买成功")
            if (LabourDayPromoTracker.isNewUser()) Analytics.logAction("优惠券_26五一促销_相机页弹窗_购买成功_新用户") else Analytics.logAction("优惠券_26五一促销_相机页弹窗_购买成功_老用户")
        }
        // The activity reference must still be set when this runs; the !! throws
        // NullPointerException if it has been cleared.
        val purchaseSuccessDialog = PurchaseSuccessDialog(viewModel.activityRef.get()!!)
        purchaseSuccessDialog.purchaseType = goodsId
        // Closing the dialog dispatches DispatchRunnable2 with the view model and code 18.
        purchaseSuccessDialog.dismissAction = DispatchRunnable2(viewModel, 18)
        purchaseSuccessDialog.showOnce()
    }
}
