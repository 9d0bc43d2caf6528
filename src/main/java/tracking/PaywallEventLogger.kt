/*
 * Sends paywall and AI-removal analytics events. Camera paid-effect popup events are split by user
 * type and by whether the popup came from the preset or the filter page. User type is read again
 * on every call from the SP_KEY_COMMON_IS_NEW_USER flag, and an unset flag counts as a returning
 * user. The popup, purchase-page entry and purchase-success methods each emit a general event,
 * then its user-type variant, then a preset- or filter-specific event with its own user-type
 * variant. The remaining methods build one event name from a tab or preset string and pass it to
 * logActionPrimary.
 */
package tracking

import analytics2.Analytics
import app.log.TipViewHolder
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import util.ServiceLoaderHelper

object PaywallEventLogger : TipViewHolder() {
    @JvmField
    val instance: PaywallEventLogger = this


    /**
     * 导出页 使用AI 消除
     */
    fun logExportSelneTro(tabName: String) {
        // The tab name ends the event name, so tab "X" gives "导出资源使用_AI消除_X".
        logActionPrimary("导出资源使用_AI消除_$tabName")
    }


    /**
     * 独立一键出片 - 保存
     */
    fun logSingleKeyExportSaved(presetName: String) {
        logActionPrimary("独立一键出片_编辑页_保存成功_风景_$presetName")
    }

    /**
     * 相机页面 付费效果展示弹窗 弹出
     */
    fun logCameraPaidEffectPopupShown(isPresetPage: Boolean) {
        // A new user on the preset page yields four events: the general popup event, its new-user
        // variant, the preset popup event and the preset new-user variant.
        Analytics.trackEvent("相机_付费效果展示弹窗_弹出")
        if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.trackEvent("相机_付费效果展示弹窗_弹出_新用户")
        } else {
            Analytics.trackEvent("相机_付费效果展示弹窗_弹出_老用户")
        }

        if (isPresetPage) {
            Analytics.trackEvent("相机_付费效果展示弹窗_预设_弹出")
            if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                Analytics.trackEvent("相机_付费效果展示弹窗_预设_弹出_新用户")
            } else {
                Analytics.trackEvent("相机_付费效果展示弹窗_预设_弹出_老用户")
            }
        } else {
            Analytics.trackEvent("相机_付费效果展示弹窗_滤镜_弹出")
            if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                Analytics.trackEvent("相机_付费效果展示弹窗_滤镜_弹出_新用户")
            } else {
                Analytics.trackEvent("相机_付费效果展示弹窗_滤镜_弹出_老用户")
            }
        }

    }

    fun logInAppPurchaseSuccess(purchaseId: String, isPresetPage: Boolean) {
        ServiceLoaderHelper.checkAndLog(
            purchaseId,
            "purchaseId",
            "相机_付费效果展示弹窗_弹出_内购页_购买成功",
            "action",
            "相机_付费效果展示弹窗_弹出_内购页_购买成功"
        )
        // Every logActionSecondary name embeds purchaseId before any user-type suffix. For
        // example, id "p1" with a returning user gives "..._购买成功_p1_老用户" alongside the plain
        // Analytics event.
        logActionSecondary("相机_付费效果展示弹窗_弹出_内购页_购买成功_$purchaseId")
        if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.trackUserEvent("相机_付费效果展示弹窗_弹出_内购页_购买成功_新用户")
            logActionSecondary("相机_付费效果展示弹窗_弹出_内购页_购买成功_${purchaseId}_新用户")
        } else {
            Analytics.trackUserEvent("相机_付费效果展示弹窗_弹出_内购页_购买成功_老用户")
            logActionSecondary("相机_付费效果展示弹窗_弹出_内购页_购买成功_${purchaseId}_老用户")
        }

        // The page branch repeats the user-type split, so each call sends four logActionSecondary
        // events in total.
        if (isPresetPage) {
            Analytics.trackUserEvent("相机_付费效果展示弹窗_预设_弹出_内购页_购买成功")
            logActionSecondary("相机_付费效果展示弹窗_预设_弹出_内购页_购买成功_$purchaseId")
            if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                Analytics.trackUserEvent("相机_付费效果展示弹窗_预设_弹出_内购页_购买成功_新用户")
                logActionSecondary("相机_付费效果展示弹窗_预设_弹出_内购页_购买成功_${purchaseId}_新用户")
            } else {
                Analytics.trackUserEvent("相机_付费效果展示弹窗_预设_弹出_内购页_购买成功_老用户")
                logActionSecondary("相机_付费效果展示弹窗_预设_弹出_内购页_购买成功_${purchaseId}_老用户")
            }
        } else {
            Analytics.trackUserEvent("相机_付费效果展示弹窗_滤镜_弹出_内购页_购买成功")
            logActionSecondary("相机_付费效果展示弹窗_滤镜_弹出_内购页_购买成功_$purchaseId")
            if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                Analytics.trackUserEvent("相机_付费效果展示弹窗_滤镜_弹出_内购页_购买成功_新用户")
                logActionSecondary("相机_付费效果展示弹窗_滤镜_弹出_内购页_购买成功_${purchaseId}_新用户")
            } else {
                Analytics.trackUserEvent("相机_付费效果展示弹窗_滤镜_弹出_内购页_购买成功_老用户")
                logActionSecondary("相机_付费效果展示弹窗_滤镜_弹出_内购页_购买成功_${purchaseId}_老用户")
            }
        }
    }

    fun logInAppPurchaseEntered(isPresetPage: Boolean) {
        // These events follow the same three-level pattern as the popup events but use
        // trackUserEvent and carry no purchase id.
        Analytics.trackUserEvent("相机_付费效果展示弹窗_弹出_内购页_进入")
        if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.trackUserEvent("相机_付费效果展示弹窗_弹出_内购页_进入_新用户")
        } else {
            Analytics.trackUserEvent("相机_付费效果展示弹窗_弹出_内购页_进入_老用户")
        }
        if (isPresetPage) {
            Analytics.trackUserEvent("相机_付费效果展示弹窗_预设_弹出_内购页_进入")
            if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                Analytics.trackUserEvent("相机_付费效果展示弹窗_预设_弹出_内购页_进入_新用户")
            } else {
                Analytics.trackUserEvent("相机_付费效果展示弹窗_预设_弹出_内购页_进入_老用户")
            }
        } else {
            Analytics.trackUserEvent("相机_付费效果展示弹窗_滤镜_弹出_内购页_进入")
            if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                Analytics.trackUserEvent("相机_付费效果展示弹窗_滤镜_弹出_内购页_进入_新用户")
            } else {
                Analytics.trackUserEvent("相机_付费效果展示弹窗_滤镜_弹出_内购页_进入_老用户")
            }
        }
    }

    /**
     * 编辑页 AI消除
     */
    fun logEditSelneTroClick(tabName: String) {
        logActionPrimary("编辑页_AI消除_点击_$tabName")
    }

    fun logEditSelneTroApplied(tabName: String) {
        // Here "_应用" follows the tab name, whereas in the click and save events the tab name ends
        // the name.
        logActionPrimary("编辑页_AI消除_$tabName" + "_应用")
    }

    fun logEditSelneTroSave(tabName: String) {
        logActionPrimary("编辑页_AI消除_保存_$tabName")
    }
}
