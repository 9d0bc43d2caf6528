/*
 * Drives a half-screen purchase panel: it picks banner entries by device capability, tracks VIP,
 * coupon and promotion flags, and turns them into a product id for the pay service. show()
 * refreshes this state, logs analytics and registers with PayManager for billing events, and
 * dismiss() unregisters, so events only arrive while the panel is shown. startPurchase() arms
 * awaitingPurchase, and onReceiveEvent() handles exactly one billing event per armed purchase.
 * After a success it closes the panel and opens a follow-up dialog. Every state change ends in
 * notifyPageEvent() so the owning page redraws.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import device.DeviceCapability
import tracking.NationalDayCouponTracker
import tracking.NewYearPromoTracker
import tracking.SpringFestivalPromoTracker
import tracking.LabourDayPromoTracker
import analytics2.Analytics
import app.commonui.PurchaseSuccessDialog
import app.config.coupon.CouponManager
import app.events.PayManager
import app.toast.ToastUtils
import billing.BillingEvent
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import android.app.Activity
import android.util.Log
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ServiceLoaderHelper

class PurchaseView2(val pageContext: BasePageContext<*>) {
    /**
     * Fixed at construction: four entries on capable devices, five on low-end or low-memory ones;
     * later device changes do not rebuild it.
     */
    val items: ArrayList<PurchaseBannerInfo>
    var isShowing: Boolean = false
    /**
     * True only when the user is not VIP and config enables the promotion label; recomputed on
     * each show().
     */
    var needsVipCheck : Boolean = false
    var showOriginalPrice : Boolean = true
    var notVip: Boolean = false
    /**
     * Coupon choice; toggled by onCouponClick() and reset to true by every show(), and
     * getPurchaseProductId() needs it true to offer the first-year product.
     */
    var ready: Boolean = true
    /**
     * Holds the return value of the last purchase() call; onReceiveEvent() ignores billing events
     * while it is false.
     */
    var awaitingPurchase: Boolean = false
    // Flipped by app.listener3.SwitchClickListener's else case (nothing creates it with an unlisted kind).
    var expanded: Boolean = false

    var retryCount : Int = 0
    /**
     * The four promotion flags are read from CouponManager in init and again in each show(), so
     * they follow promotions that start or end between construction and display.
     */
    var isPromoOne:Boolean = false
    var isPromoTwo:Boolean = false
    var isPromoThree:Boolean = false
    var isPromoFour:Boolean = false
    var productId: String  = "relens_forever_2"
    init{
        // The banner list differs by device capability
        val list = ArrayList<PurchaseBannerInfo>()
        val deviceCapability = DeviceCapability.instance
        // Both checks must pass for the capable-device list; a device that is only low-memory
        // still gets the five-entry list.
        if (!deviceCapability.isLowEndDevice() && !deviceCapability.isLowMemoryDevice()) {
            list.add(PurchaseBannerInfo(R.drawable.pg_purchase_banner_item_low_device3, R.drawable.pg_purchase_banner_item_low_device_title3, R.string.purchase_dewatermark_desc3))
            list.add(PurchaseBannerInfo(R.drawable.pg_purchase_banner_item_common2, R.drawable.pg_purchase_banner_item_title_calligraphy5, R.string.purchase_dewatermark_desc5))
            list.add(PurchaseBannerInfo(R.drawable.pg_purchase_banner_item_low_device3, R.drawable.pg_purchase_banner_item_low_device_title3, R.string.purchase_dewatermark_desc3))
            list.add(PurchaseBannerInfo(R.drawable.pg_purchase_banner_item_common2, R.drawable.pg_purchase_banner_item_title_calligraphy5, R.string.purchase_dewatermark_desc5))
        } else {
            list.add(PurchaseBannerInfo(R.drawable.pg_purchase_banner_item_low_device4, R.drawable.pg_purchase_banner_item_low_device_title4, R.string.purchase_dewatermark_desc4))
            list.add(PurchaseBannerInfo(R.drawable.pg_purchase_banner_item_common2, R.drawable.pg_purchase_banner_item_title_calligraphy5, R.string.purchase_dewatermark_desc5))
            list.add(PurchaseBannerInfo(R.drawable.pg_purchase_banner_item_low_device3, R.drawable.pg_purchase_banner_item_low_device_title3, R.string.purchase_dewatermark_desc3))
            list.add(PurchaseBannerInfo(R.drawable.pg_purchase_banner_item_low_device4, R.drawable.pg_purchase_banner_item_low_device_title4, R.string.purchase_dewatermark_desc4))
            list.add(PurchaseBannerInfo(R.drawable.pg_purchase_banner_item_common2, R.drawable.pg_purchase_banner_item_title_calligraphy5, R.string.purchase_dewatermark_desc5))
        }
        items = list
        val couponManager = CouponManager.instance
        isPromoOne = couponManager.isNationalDayPromoActive()
        isPromoTwo = couponManager.isNewYearPromoActive()
        isPromoThree = couponManager.isSpringFestivalPromoActive()
        isPromoFour = couponManager.isLabourDayPromoActive()
        // For example, with only the new-year promotion active this gives "relens_yearly"; with
        // none active it stays "relens_forever_2".
        productId = if (isPromoOne || isPromoTwo || isPromoThree || isPromoFour) "relens_yearly" else "relens_forever_2"
    }

    /**
     * Reads the flags, not the productId field. Example: notVip true, ready true, isPromoTwo true
     * gives "relens_first_year"; after one coupon tap ready is false and the result is
     * "relens_yearly", as it is for any VIP user.
     */
    fun getPurchaseProductId(): String {
        return if (notVip && ready && (isPromoOne || isPromoTwo||isPromoThree|| isPromoFour)) "relens_first_year" else "relens_yearly"
    }

    fun dismiss(){
        // Calling dismiss twice is harmless: the second call neither redraws nor unregisters
        // again.
        if (!isShowing){
            return
        }
        isShowing = false
        notifyPageEvent()
        // Unregistering here means billing events arriving after the panel closes are not
        // delivered to this object.
        PayManager.Holder.instance.unregister(this)
    }

    fun startPurchase(productId: String){
        // If purchase() returns false, awaitingPurchase stays false and any later billing event is
        // dropped by onReceiveEvent().
        awaitingPurchase = PayManager.Holder.instance.purchase(pageContext.getActivity() as Activity, productId)
    }

    /** Restore: asks the pay service for the account's pay record again. */
    fun onRestoreClick() {
        PayManager.Holder.instance.queryPayRecord()
    }

    /** Coupon: the coupon is used or not; the view redraws with the new choice. */
    fun onCouponClick() {
        // Each tap flips the choice, so two taps restore the coupon; the redraw lets the page show
        // the price for the new choice.
        ready = !ready
        notifyPageEvent()
    }

    fun notifyPageEvent(){
        // The single redraw path: every state change in this class ends by dispatching this preset
        // event to the owning page.
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    /** Opens the privacy policy (web detail page, argument 1) unless a web detail page is already open. */
    fun onPrivacyPolicyClick() {
        // Prevents stacking a second web detail page on top of one that is already open.
        if (!pageContext.pageManager.hasPage(WebDetailPageContext::class.java)) {
            WebDetailPageContext(pageContext.pageManager, 1).showThisPage()
        }
    }

    fun show(openType: PurchaseHolders){
        // Guard keeps repeated show() calls from logging analytics twice or registering twice with
        // PayManager.
        if (isShowing){
            return
        }
        isShowing = true
        val couponManager = CouponManager.instance
        notVip = !couponManager.isVip
        needsVipCheck = notVip && ConfigManager2.getInstance().isPurchasePromotionLabelShown
        showOriginalPrice = ConfigManager2.getInstance().isPurchaseOriginalPriceShown
        // Each opening starts with the coupon applied, whatever the user chose the previous time.
        ready = true
        isPromoOne = couponManager.isNationalDayPromoActive()
        isPromoTwo = couponManager.isNewYearPromoActive()
        isPromoThree = couponManager.isSpringFestivalPromoActive()
        isPromoFour = couponManager.isLabourDayPromoActive()
        // Same rule as in init, applied again because promotions may have changed since
        // construction.
        productId = if (isPromoOne || isPromoTwo || isPromoThree|| isPromoFour) "relens_yearly" else "relens_forever_2"
        Analytics.logEvent("去水印内购弹窗_进入")
        Analytics.logEvent("409去水印实验_A版_去水印半屏弹窗_弹出")
        Log.d("GACN4_9", "_409去水印实验_去水印半屏弹窗_弹出: ")
        notifyPageEvent()
        // Registration comes last, after all state is set; events sent before this point never
        // reach onReceiveEvent().
        PayManager.Holder.instance.register(this)
    }

    /**
     * EventBus delivers on the main thread, so the dialogs and page updates below may touch UI
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BillingEvent) {
        if (!awaitingPurchase) {
            return
        }
        // Cleared before the type check, so any event, success or not, uses up the armed purchase.
        awaitingPurchase = false
        when(event.type){
            1 -> {
                val purchaseGoodsId: String = event.purchaseGoodsId
                Analytics.logEvent("去水印内购弹窗_购买成功")
                Analytics.logEvent("去水印内购弹窗_购买成功_${purchaseGoodsId}")
                ServiceLoaderHelper.checkAndLog(purchaseGoodsId, "billingItemId", "409去水印实验_A版_去水印半屏弹窗_购买成功", "action", "409去水印实验_A版_去水印半屏弹窗_购买成功")

                Analytics.logEvent("409去水印实验_A版_去水印半屏弹窗_购买成功_${purchaseGoodsId}")
                Log.d("GACN4_9", "_409去水印实验_去水印半屏弹窗_购买成功: ${purchaseGoodsId}")
                // The extra promotion analytics fire only for the first-year product. The else-if
                // chain logs just the first active promotion, checked in the order national day,
                // new year, spring festival, labour day.
                if(purchaseGoodsId == "relens_first_year"){
                    val couponManager = CouponManager.instance
                    if(couponManager.isNationalDayPromoActive()){
                        Analytics.logEvent("优惠券_25国庆促销_首年优惠_购买成功")
                        if (NationalDayCouponTracker.isNewUser()){
                            Analytics.logEvent("优惠券_25国庆促销_首年优惠_购买成功_新用户")
                        }else{
                            Analytics.logEvent("优惠券_25国庆促销_首年优惠_购买成功_老用户")

                        }
                    }else if(couponManager.isNewYearPromoActive()){
                        Analytics.logEvent("优惠券_25双旦促销_首年优惠_购买成功")
                        if (NewYearPromoTracker.isNewUser()){
                            Analytics.logEvent("优惠券_25双旦促销_首年优惠_购买成功_新用户")
                        }else{
                            Analytics.logEvent("优惠券_25双旦促销_首年优惠_购买成功_老用户")

                        }
                    }else if(couponManager.isSpringFestivalPromoActive()){
                        Analytics.logEvent("优惠券_26春节促销_首年优惠_购买成功")
                        if (SpringFestivalPromoTracker.isNewUser()){
                            Analytics.logEvent("优惠券_26春节促销_首年优惠_购买成功_新用户")
                        }else{
                            Analytics.logEvent("优惠券_26春节促销_首年优惠_购买成功_老用户")

                        }
                    }else if(couponManager.isLabourDayPromoActive()){
                        Analytics.logEvent("优惠券_26五一促销_首年优惠_购买成功")
                        if (LabourDayPromoTracker.isNewUser()){
                            Analytics.logEvent("优惠券_26五一促销_首年优惠_购买成功_新用户")
                        }else{
                            Analytics.logEvent("优惠券_26五一促销_首年优惠_购买成功_老用户")

                        }
                    }  }


                // Any product other than "relens_dewatermark" gets the success dialog. dismiss()
                // runs first, so the dialog's own dismissAction later finds isShowing false and
                // does nothing.
                if (event.purchaseGoodsId != "relens_dewatermark"){
                    dismiss()
                    PurchaseSuccessDialog(pageContext.getActivity() as Activity)
                        .apply {
                            this.purchaseType = event.purchaseGoodsId
                            this.dismissAction = Runnable {
                                this@PurchaseView2.dismiss()
                            }
                        }.showOnce()
                }else {
                    dismiss()
                    // Only camera album and portfolio pages get a follow-up dialog; on any other
                    // page type the panel just closes and redraws.
                    when(pageContext){
                        is CameraAlbumPageContext -> {
                            pageContext.toolbarController.apply {
                                titleRes = R.string.export_auto_save_times_fail_title
                                contentRes = R.string.export_auto_save_times_fail_content
                                confirmTextRes = R.string.export_auto_save_times_fail_btn

                                // Confirm and cancel both only redraw the page; neither starts any
                                // further action.
                                onConfirm = Runnable {
                                    notifyPageEvent()
                                }
                                onCancel = Runnable {
                                    notifyPageEvent()
                                }

                            }.show()
                        }
                        is PortfolioPageContext -> {
                            pageContext.exportState.apply {
                                titleRes = R.string.export_auto_save_times_fail_title
                                contentRes = R.string.export_auto_save_times_fail_content
                                confirmTextRes = R.string.export_auto_save_times_fail_btn

                                onConfirm = Runnable {
                                    notifyPageEvent()
                                }
                                onCancel = Runnable {
                                    notifyPageEvent()
                                }

                            }.show()
                        }
                    }
                    // Redraws once more after the dialog is configured and shown, so the page
                    // reflects both the closed panel and the new dialog.
                    notifyPageEvent()
                }
            }
            // For types 2 and 3 the panel stays open and is not dismissed, but awaitingPurchase is
            // already cleared, so the user must start a new purchase.
            2, 3 -> {
                ToastUtils.maxWidth
            }
        }
    }


}
