/*
 * Records portrait-editing purchase and save events by building keys from fixed prefixes plus
 * optional names or ids. Purchases go to logActionSecondary and manual saves to logActionPrimary.
 * The methods that take a purchaseId first call ServiceLoaderHelper.checkAndLog with that id and
 * the base key, then log the base key with "_id" appended.
 */
package tracking

import android.util.Log
import app.log.TipViewHolder
import util.ServiceLoaderHelper

object PortraitBeautyTracker : TipViewHolder() {
    val instance: PortraitBeautyTracker get() = this


    fun trackBodyInnerPurchaseSuccess() {
        val key = "编辑页_人像_美体_内购页_购买成功"
        logActionSecondary(key)
        Log.e("aaaaa", "${key}: ")
    }

    fun trackBodyInnerPurchaseNamed(name: String) {
        val key = "编辑页_人像_美体_内购页_购买成功_$name"
        logActionSecondary(key)
        Log.e("aaaaa", "编辑页_人像_美体_内购页_购买成功_xxx: ")
    }

    fun trackVipDraftPurchaseSuccess() {
        val key = "VIP暂存生效_内购页_购买成功"
        logActionSecondary(key)
    }

    fun trackVipDraftPurchaseNamed(name: String) {
        val key = "VIP暂存生效_内购页_购买成功_$name"
        logActionSecondary(key)
    }

    fun trackManualBodySave(name: String) {
        val key = "编辑页_人像_美体_保存_手动_$name"
        logActionPrimary(key)
    }

    fun trackMakeupInnerPurchaseSuccess(purchaseId: String) {
        val key = "编辑页_人像_美妆_内购页_购买成功"
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", key, "action", key)
        logActionSecondary("${key}_$purchaseId")
    }

    /**
     * Builds a two-part suffix, category first and makeup name second; for "c" and "m" the key
     * ends in "_c_m". No checkAndLog call is made here.
     */
    fun trackMakeupInnerPurchaseDetail(categoryName: String, makeupName: String) {
        val key = "编辑页_人像_美妆_内购页_购买成功_$categoryName"
        logActionSecondary("${key}_$makeupName")
    }

    fun trackBottomBarInnerPurchase(purchaseId: String) {
        val key = "编辑页_底部栏_内购页_购买成功"
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", key, "action", key)
        logActionSecondary("${key}_$purchaseId")
    }


}
