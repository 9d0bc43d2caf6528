/*
 * Logs purchase-success events for a promotion, splitting each into new-user and returning-user
 * variants by a flag cached from SpHelper. It also logs in-app purchase successes on the edit page
 * with the purchase id appended. These calls go through logActionSecondary, after
 * ServiceLoaderHelper.checkAndLog has been given the id and the base event name.
 */
package tracking

import analytics2.Analytics
import app.log.TipViewHolder
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import util.ServiceLoaderHelper

object NewYearPromoTracker : TipViewHolder() {
    val instance: NewYearPromoTracker get() = this

    /**
     * 缓存 是否新用户
     */
    private var newUserCache: Boolean? = null

    /**
     * 是否新用户
     */
    @get:JvmName("newUserFlag")
    val isNewUser: Boolean get() = isNewUser()

    /**
     * The key is read only on the first call, with false as the default when it is absent. Every
     * later call returns the cached value.
     */
    fun isNewUser(): Boolean {
        if (newUserCache == null) {
            newUserCache = SpHelper.getBoolean("SP_KEY_2025_NEW_YEAR_IS_NEW_USER", false)
        }
        return newUserCache!!
    }

    /**
     * 优惠券_25双旦促销_活动页_购买成功
     */
    fun trackPurchaseSuccess() {
        // The first-year events go out before the activity-page ones, so each call logs four
        // events.
        trackFirstYearPurchase()
        Analytics.logEvent("优惠券_25双旦促销_活动页_购买成功")

        if (isNewUser()) {
            // 优惠券_25双旦促销_活动页_购买成功_新用户
            Analytics.logEvent("优惠券_25双旦促销_活动页_购买成功_新用户")
        } else {
            // 优惠券_25双旦促销_活动页_购买成功_老用户
            Analytics.logEvent("优惠券_25双旦促销_活动页_购买成功_老用户")
        }
    }

    /**
     * 优惠券_25双旦促销_首年优惠_购买成功
     */
    fun trackFirstYearPurchase() {
        Analytics.logEvent("优惠券_25双旦促销_首年优惠_购买成功")
        if (isNewUser()) {
            // 优惠券_25双旦促销_首年优惠_购买成功_新用户
            Analytics.logEvent("优惠券_25双旦促销_首年优惠_购买成功_新用户")
        } else {
            // 优惠券_25双旦促销_首年优惠_购买成功_老用户
            Analytics.logEvent("优惠券_25双旦促销_首年优惠_购买成功_老用户")
        }
    }

    /**
     * "编辑页_人像_美体_背景保护_内购页_购买成功_" + purchaseId
     */
    fun trackEditPurchase(purchaseId: String) {
        // The id is passed with the label "purchaseId", and the base event name is passed twice,
        // the second time labelled "action".
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", "编辑页_人像_美体_背景保护_内购页_购买成功", "action", "编辑页_人像_美体_背景保护_内购页_购买成功")
        // The id is appended as is: "abc" gives "编辑页_人像_美体_背景保护_内购页_购买成功_abc".
        logActionSecondary("编辑页_人像_美体_背景保护_内购页_购买成功_" + purchaseId)
    }

    /**
     * "编辑页_人像_肤色_内购页_购买成功_" + purchaseId
     */
    fun trackSkinPurchase(purchaseId: String) {
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", "编辑页_人像_肤色_内购页_购买成功", "action", "编辑页_人像_肤色_内购页_购买成功")
        // This follows the same pattern as trackEditPurchase, using the skin-tone event name.
        logActionSecondary("编辑页_人像_肤色_内购页_购买成功_" + purchaseId)
    }

    /**
     * "编辑页_美颜_手动美颜_内购页_购买成功_" + purchaseId
     */
    fun trackBeautyPurchase(purchaseId: String) {
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", "编辑页_美颜_手动美颜_内购页_购买成功", "action", "编辑页_美颜_手动美颜_内购页_购买成功")
        // This follows the same pattern as trackEditPurchase, using the manual-beauty event name.
        logActionSecondary("编辑页_美颜_手动美颜_内购页_购买成功_" + purchaseId)
    }
}
