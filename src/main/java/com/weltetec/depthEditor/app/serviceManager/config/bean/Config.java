/*
 * Holds app settings as public fields with no logic: duration strings, popup and feature switches,
 * A/B test modes, percentages and version codes. Every field starts at false, zero or null except
 * the four switches given true, so those stay on until something writes false.
 */
package com.weltetec.depthEditor.app.serviceManager.config.bean;

public class Config {

    /**
     * Durations are kept as raw strings; nothing here parses or checks their format.
     */
    public String summer24FestivalDuration;
    public String midAutumnFestivalDuration;
    public String cnMayDayFestivalDuration;
    public String mayDay24FestivalDuration;
    public String newYearFestivalDuration;
    public String christmasFestivalDuration;
    public String springFestivalDuration;

    public int versionCode;
    public boolean shouldPopSpringFestivalDialog;
    public boolean shouldPopCNMayDayDialog;
    public boolean shouldPopMidAutumnDayDialog;
    public boolean shouldPop24MayDayDialog;
    public boolean shuoldPopCNNewYearSpeicalDialog;
    public boolean shouldPop24SummerDialog;
    public boolean shouldPopChristmasAndNewYearDialog;

    public boolean statisticsTimeSwitch;
    public boolean statisticsPurchaseSwitch;

    /**
     * The true defaults, here and on the two popup switches below, hold whenever an instance is
     * built and the field is never assigned.
     */
    public boolean purchaseOriginalPriceSwitch = true; // 购买价格是否对照原价展示开关
    public boolean purchasePromotionLabelSwitch = true; // 购买推广标签展示开关
    // pop ab test start
    public boolean popNonIncentiveDialogABTestSwitch;
    /**
     * Plain int with no range check in this class; its meaning is set by whatever reads it.
     */
    public int popNonIncentiveDialogTiming;
    // pop ab test end

    // purchase ab test start
    public boolean purchaseABTestSwitch;
    public int purchaseABTestMode;
    public int purchaseTestType;
    // purchase ab test end

    // forever coupon
    public boolean newUserForeverCouponPopupSwitch = true; // 新用户永久优惠券弹窗总开关
    public boolean upgradeForeverVipPopupSwitch = true; // 升级永久VIP弹窗开关

    public boolean purchaseBannerTestSwitch;
    public int percentForPurchaseBanner; // default: 0
    public int percentForIncentiveRate;

    public int percentForWatermarkRate;

    public boolean cameraWatermarkSwitch; // 相机水印开关

    public int percentForDownloadDepthModelRate;

    // 是否下载模型开关
    public boolean downloadModelSwitch;

    public boolean notPopNewResourceWindowSwitch; // 不弹出新资源窗开关

    public boolean hideSummerActivityBanner; // 隐藏夏季活动banner开关

    public boolean oppoInstallChannelShouldShowAds;
    public int oppoChannelShowAdsVersionCode;

    public boolean isNotEditRiskManagementSwitch; // 不编辑风险管控
}
