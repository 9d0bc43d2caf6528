/*
 * Base context for purchase pages: it starts loading the feature-banner list when constructed, and
 * on page start it logs a series of analytics entry events. The events are chosen from the
 * `PageInfo` supplied at construction, which names the page the user came from. The checks use its
 * `pageId`, its `tags` and its predicate flags, plus an A/B-test mode read from config prefs and
 * the VIP state of visible camera media. For two specific source pages it also reports the entry
 * through `PaywallEventLogger`, passing a boolean that tells them apart.
 */
package com.weltetec.depthEditor.app.page.purchase

import android.text.TextUtils
import android.util.Log
import analytics2.Analytics
import app.base.PageNavigator
import app.editor.ListResultHandler
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config
import tracking.PageInfo
import tracking.PaywallEventLogger

/**
 * Generic over the concrete purchase activity type. `enterInfo` is the source-page descriptor that
 * every check in `onStartPage` reads.
 */
abstract class BasePurchasePageContext<T : PurchaseBaseActivity>(navigator: PageNavigator, val enterInfo: PageInfo) : BasePageContext<T>(navigator) {

    /**
     * Public mutable list exposed to Java as a plain field; nothing in this class adds to it.
     */
    @JvmField val items = ArrayList<Any>()

    init {
        // Runs once for each new context, so each construction issues a new banner-list load whose
        // result is delivered to the handler built with this context and the code 6.
        FeatureBannerConfig.getInstance().loadDataList(ListResultHandler(this, 6));
    }

    /**
     * 进入内购页的统计
     */
    override fun onStartPage() {
        // The parent's start logic runs before any of the purchase-entry events below are logged.
        super.onStartPage()
        val paywallEventLogger = PaywallEventLogger;
        // The checks inside this block are independent `if`s rather than an else-chain, so a
        // single entry can log many events.
        if (enterInfo != null) {
            Analytics.logAction("内购页_进入");
            val pageName = enterInfo.pageId;
            // One page name gets a fixed event; every other name is turned into an event by
            // appending a suffix, e.g. pageId "X" logs "X_内购页_进入".
            if (TextUtils.equals(pageName, "暑期活动页_内购页")) {
                Analytics.logAction("暑期活动页_内购页_进入");
            } else {
                Analytics.logAction(pageName + "_内购页_进入");
            }
            // Example of the stacking: pageName "镜头介绍页" logs the generic event at 32, the prefixed
            // event at 37, and this one as well.
            if (TextUtils.equals(pageName, "镜头介绍页")) {
                Analytics.logAction("编辑页—付费镜头_内购页_进入");
            }
            if (enterInfo.isStorePage()) {
                Analytics.logAction("编辑页_内购页_进入");
            }
            if (enterInfo.isBannerPage()) {
                Analytics.logAction("编辑页_付费悬浮banner_内购页_进入");
            }
            if (enterInfo.isAdjustSavePage()) {
                Analytics.logAction("编辑页_调整保存_内购页_进入");
            }
            if (TextUtils.equals(pageName, "相机_美颜_付费保存页") || TextUtils.equals(pageName, "相机_wb_手动_美颜_付费保存页")) {
                Analytics.logAction("相机_付费保存页_内购页_进入");
            }
            if (enterInfo.isBeautyPage()) {
                Analytics.logAction("编辑页_美颜_内购页_进入");
            }
            if (TextUtils.equals(pageName, "独立一键出片")) {
                Analytics.logAction("独立一键出片_内购页_进入");
                Log.d("devtrace", "独立一键出片_内购页_进入: ");
            }
            if (TextUtils.equals(pageName, "编辑页_相框_悬浮banner")) {
                Analytics.logAction("相框_" + enterInfo.group + "_付费悬浮banner_内购页进入");
            }
            if (TextUtils.equals(pageName, "编辑页_付费镜头光晕")) {
                Analytics.logAction("编辑页_" + enterInfo.group + "_付费镜头光晕_内购页进入");
            }
            if (pageName.equals("编辑页_超清修复")) {
                Analytics.logAction("编辑页_超清修复_内购页_进入");
            }
            if (pageName.equals("编辑页_调色_HSL")) {
                Analytics.logAction("编辑页_调色_HSL_内购页_进入");
            }
            if (pageName.equals("编辑页_局部调色_调整保存")) {
                Analytics.logAction("编辑页_局部调色_调整保存_内购页_进入");
            }
            if (TextUtils.equals(pageName, "ENTER_FROM_快捷编辑")) {
                Analytics.logAction("快捷编辑_内购页_进入");
                // Only tags equal to one of the four listed values produce an event, one event per
                // matching tag; any other tag is ignored.
                for (tag in enterInfo.tags) {
                    if (tag == "美颜_预设" || tag == "智能优化" || tag == "一键出片" || tag == "AI增强") {
                        val log = "快捷编辑_" + tag + "_内购页_进入";
                        Analytics.logAction(log);
                    }
                }
            }
            if (pageName.equals("极致景深")) {
                Analytics.logAction("编辑页_光圈_主体保护_内购页_进入");
            }
            if (pageName.equals("相册页_内购banner")) {
                Analytics.logAction("相册页_内购banner_内购页_进入");
            }
            // Config may be null; in that case no A/B event is logged.
            val config: Config? = ConfigManager2.getInstance().config
            if (config != null && config.purchaseABTestSwitch) {
                // Falls back to -1 when the key was never stored, which matches neither branch, so
                // only stored modes 1 and 2 log an event.
                val abTestMode = ConfigManager2.getInstance().prefs.getInt("SP_KEY_PURCHASE_AB_TEST_MODE", -1)
                if (abTestMode == 1) {
                    Analytics.logAction("首年折扣AB测试_A版_内购页_进入");
                } else if (abTestMode == 2) {
                    Analytics.logAction("首年折扣AB测试_B版_内购页_进入");
                }
            }
            // The tag count must be exactly one, so the loop logs at most one filter-specific
            // event; with zero or several tags it logs nothing.
            if (pageName.equals("编辑页_付费滤镜") && enterInfo.tags.size == 1) {
                for (filterName in enterInfo.tags) {
                    val log = "编辑页_付费滤镜_" + filterName + "_内购页_进入";
                    Analytics.logAction(log);
                }
            }
            if (enterInfo.tags.contains("ENTER_INFO_相机_美颜模式_付费拦截")) {
                Analytics.logAction("相机_美颜模式_付费保存页_内购页_进入");
                Log.d("GACN4_9", "相机_美颜模式_付费保存页_内购页_进入: ");
            }
            // Needs both the camera page id and the VIP-icon tag; the tag alone on another page
            // does not log this event.
            if (TextUtils.equals("相机_拍摄页", enterInfo.pageId) && enterInfo.tags.contains("ENTER_INFO_相机_美颜模式_VIP_ICON")) {
                Analytics.logAction("相机_美颜模式_内购页_进入");
            }
            if (TextUtils.equals("相机_拍摄页", enterInfo.pageId) && enterInfo.tags.contains("ENTER_INFO_相机_美颜模式_VIP_ICON") ||
                enterInfo.tags.contains("ENTER_INFO_相机_美颜模式_付费拦截")
            ) {
            }
            if (TextUtils.equals("相机_拍摄页", enterInfo.pageId) && enterInfo.tags.contains("ENTER_INFO_相机_微单模式_VIP_ICON")) {
                Analytics.logAction("相机_微单模式_内购页_进入");
            }
            if (TextUtils.equals(enterInfo.pageId, "相机页_付费保存页")) {
                Analytics.logAction("409去水印实验_A版_付费保存页_内购页_进入");
                Log.d("GACN4_9", "_409去水印实验_付费保存页_内购页_进入: ");
            }
            // This one tag logs two separate events.
            if (enterInfo.tags.contains("ENTER_INFO_相机_美颜模式_闪光灯_付费拦截")) {
                Analytics.logAction("相机_拍照_闪光灯_付费保存页_内购页_进入");
                Analytics.logAction("相机_美颜模式_闪光灯_付费保存页_内购页_进入");
                Log.d("GACN4_9", "相机_美颜模式_闪光灯_付费保存页_内购页_进入: ");
            }
            if (TextUtils.equals(enterInfo.pageId, "ENTER_INFO_相机_闪光灯_介绍弹窗")) {
                Analytics.logAction("闪光灯内购入口_介绍弹窗_内购页_进入");
            }
            if (enterInfo.tags.contains("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截"))  {
                Analytics.logAction("相机_美颜模式_美颜调节盘_付费保存页_内购页_进入");
                Log.d("GACN4_9", "相机_美颜模式_美颜调节盘_付费保存页_内购页_进入: ");
            }
            if (enterInfo.tags.contains("ENTER_INFO_相机_美颜模式_相机预设_付费拦截")) {
                Analytics.logAction("相机_美颜模式_相机主题_付费保存页_内购页_进入");
                Log.d("GACN4_9", "相机_美颜模式_相机主题_付费保存页_内购页_进入: ");
            }
            if (enterInfo.tags.contains("ENTER_INFO_相机_美颜模式_美颜参数_付费拦截")) {
                Analytics.logAction("相机_美颜模式_美颜参数_付费保存页_内购页_进入");
                Log.d("GACN4_9", "相机_美颜模式_美颜参数_付费保存页_内购页_进入: ");
            }
            if (TextUtils.equals(enterInfo.pageId, "去水印提示弹窗_内购页")) {
                Analytics.logAction("409去水印实验_A版_去除水印弹窗_内购页_进入")
                Log.d("GACN4_9", "_409去水印实验_A版_去除水印弹窗_内购页_进入: ");
            }
            if(enterInfo.isCameraPage) {
                Analytics.logAction("409去水印实验_A版_相机页_内购页_进入");
                Log.d("GACN4_9", "_409去水印实验_相机页_内购页_进入: ");
            }
            if (enterInfo.tags.contains("ENTER_INFO_相机_美颜模式_补光灯_付费拦截")) {
                Analytics.logAction("相机_美颜模式_补光灯_付费保存页_内购页_进入");
                Log.d("GACN4_9", "相机_美颜模式_补光灯_付费保存页_内购页_进入: ");
            }
            if (TextUtils.equals(pageName, "ENTER_FROM_美妆笔") || TextUtils.equals(pageName, "ENTER_FROM_编辑页_美妆笔_悬浮banner")) {
                Analytics.logAction("编辑页_美颜_美妆笔_内购页_进入");
            }
            if (TextUtils.equals(pageName, "编辑页_美体") || TextUtils.equals(pageName, "ENTER_FROM_编辑页_美体_悬浮banner")) {
                Analytics.logAction("编辑页_人像_美体_内购页_进入");
                Log.e("aaaaa", "编辑页_人像_美体_内购页_进入: ");
            }
            if (TextUtils.equals(pageName, "编辑页_背景保护")) {
                Analytics.logAction("编辑页_人像_美体_背景保护_内购页_进入");
            }
            if (TextUtils.equals(pageName, "编辑页_手动美颜")) {
                Analytics.logAction("编辑页_美颜_手动美颜_内购页_进入");
            }
            if (TextUtils.equals(pageName, "编辑页_肤色")) {
                Analytics.logAction("编辑页_人像_肤色_内购页_进入");
            }
            if (!enterInfo.isCameraPage && !TextUtils.equals(pageName, "相机设置内购卡片_内购页")) {
            }
            // These two events and the debug log fire for every entry that reaches this block,
            // whatever the source page.
            Analytics.logAction("409去水印实验_内购页_进入");
            Analytics.logAction("409去水印实验_内购页_进入_A版");
            Log.d("GACN4_9", "_409去水印实验_内购页_进入: ");
            if (TextUtils.equals(pageName, "ENTER_FROM_美妆") || TextUtils.equals(pageName, "ENTER_FROM_编辑页_美妆_悬浮banner")) {
                Analytics.logAction("编辑页_人像_美妆_内购页_进入");
            }
            if (TextUtils.equals(pageName, "ENTER_FROM_编辑页_底部栏")) {
                Analytics.logAction("编辑页_底部栏_内购页_进入");
            }
            // Only camera media that report VIP-resource use are collected into `result`.
            val visibleMediaList = CameraMediaManager.getInstance().getVisibleMediaList()
            val result = ArrayList<CameraMediaBean>()
            for (cameraMediaBean in visibleMediaList) {
                if (cameraMediaBean.isUseVipResource()) {
                    result.add(cameraMediaBean)
                }
            }
            // One event is logged whatever the number of VIP items; `result` is used only for this
            // emptiness test.
            if (!result.isEmpty()) {
                Analytics.logAction("VIP暂存生效_内购页_进入");
            }
            if (TextUtils.equals(pageName, "ENTER_FROM_VIP页面")) {
                Analytics.logAction("首页_会员页_内购页_进入");
            }
        }
        // Sits outside the `enterInfo != null` block, so it runs after all the checks above.
        if (TextUtils.equals(enterInfo.pageId, "编辑页_AI消除")) {
            Analytics.logAction("编辑页_AI消除_内购页_进入");
            Log.d("GACN4_8", "编辑页_AI消除_内购页_进入: ");
        }

        // The `else if` means at most one paywall call per entry: `false` for the filter intro
        // dialog and `true` for the preset intro dialog. Any other page makes no call.
        if (TextUtils.equals(enterInfo.pageId, "ENTER_FROM_相机页滤镜介绍弹窗")) {
            paywallEventLogger.logInAppPurchaseEntered(false);
        } else if (TextUtils.equals(enterInfo.pageId, "ENTER_FROM_相机页预设介绍弹窗")) {
            paywallEventLogger.logInAppPurchaseEntered(true);
        }
    }
}
