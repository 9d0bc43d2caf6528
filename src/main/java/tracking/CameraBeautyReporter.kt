/*
 * Turns camera and beauty-mode actions into event-name strings and sends them to several sinks:
 * logActionPrimary or logActionSecondary from TipViewHolder, Analytics photo or purchase actions,
 * and an Android debug log tagged GACN4_9. Each method builds its names from fixed segments plus
 * at most one caller value, using either a string template or CommonHelpers.checkAndConcat.
 * Purchase methods first pass the id to ServiceLoaderHelper.checkAndLog, then log the name with
 * "_" and the id appended. The object declares no fields beyond instance, so the methods need no
 * call order.
 */
package tracking

import analytics2.Analytics
import android.util.Log
import app.log.TipViewHolder
import util.CommonHelpers
import util.ServiceLoaderHelper

/**
 * Camera Beauty Reporter
 *
 * Reports camera and beauty-mode user actions to analytics.
 */
object CameraBeautyReporter : TipViewHolder() {
    /**
     * Getter that returns the object itself, so CameraBeautyReporter.instance and
     * CameraBeautyReporter are the same singleton.
     */
    val instance: CameraBeautyReporter get() = this

    // Callers that pass the whole event name, and the entry mode name of the camera start.
    fun reportEvent(eventName: String) = logActionPrimary(eventName)
    /**
     * Same body as reportEvent: the name reaches logActionPrimary unchanged, with no prefix or id
     * added.
     */
    fun reportCameraModeShoot(eventName: String) = logActionPrimary(eventName)
    fun reportToggle(eventName: String) = logActionPrimary(eventName)
    /**
     * Delegates instead of logging directly, so an entry and a default-mode start always produce
     * the same name.
     */
    fun reportEntry(modeName: String) = reportDefaultModeStart(modeName)


    /**
     * Sends two differently prefixed names. For flashId "a", the photo action is
     * 相机_拍照_闪光灯2_a_拍摄_范围_1 and the primary log gets 相机_美颜模式_闪光灯_a_拍摄_范围_1. The debug text keeps a
     * literal xxx and prints the id after the colon.
     */
    fun reportFlashRangeShoot1(flashId: String) {
        val eventName = "相机_拍照_闪光灯2_${flashId}_拍摄_范围_1"
        Analytics.reportPhotoAction(eventName)
        logActionPrimary("相机_美颜模式_闪光灯_${flashId}_拍摄_范围_1")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_范围_1: $flashId")
    }

    /**
     * Identical to reportFlashRangeShoot1 except for the trailing range number. Variants 3 and 4
     * follow the same pattern, so a change to the name format must be repeated in all four.
     */
    fun reportFlashRangeShoot2(flashId: String) {
        val eventName = "相机_拍照_闪光灯2_${flashId}_拍摄_范围_2"
        Analytics.reportPhotoAction(eventName)
        logActionPrimary("相机_美颜模式_闪光灯_${flashId}_拍摄_范围_2")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_范围_2: $flashId")
    }

    fun reportFlashRangeShoot3(flashId: String) {
        val eventName = "相机_拍照_闪光灯2_${flashId}_拍摄_范围_3"
        Analytics.reportPhotoAction(eventName)
        logActionPrimary("相机_美颜模式_闪光灯_${flashId}_拍摄_范围_3")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_范围_3: $flashId")
    }

    fun reportFlashRangeShoot4(flashId: String) {
        val eventName = "相机_拍照_闪光灯2_${flashId}_拍摄_范围_4"
        Analytics.reportPhotoAction(eventName)
        logActionPrimary("相机_美颜模式_闪光灯_${flashId}_拍摄_范围_4")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_范围_4: $flashId")
    }

    /**
     * Reports two purchase actions: one under 拍照 with the id appended, and a fixed 美颜模式 name
     * without the id. The secondary log then gets the 美颜模式 name with the id.
     */
    fun reportFlashSavePurchase(purchaseId: String) {
        // Every purchase method uses this argument order: the id, the id's parameter name, the
        // event name, "action", then the event name again.
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", "相机_拍照_闪光灯_付费保存页_购买成功", "action", "相机_拍照_闪光灯_付费保存页_购买成功")
        Analytics.reportPurchaseAction("相机_拍照_闪光灯_付费保存页_购买成功_$purchaseId")
        Analytics.reportPurchaseAction("相机_美颜模式_闪光灯_付费保存页_购买成功")
        logActionSecondary("相机_美颜模式_闪光灯_付费保存页_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_付费保存页_购买成功_xxx: $purchaseId")
    }

    /**
     * This method and the next two make no Analytics call. The id reaches only checkAndLog and the
     * secondary log.
     */
    fun reportWatermarkSavePurchase(billingItemId: String) {
        ServiceLoaderHelper.checkAndLog(billingItemId, "billingItemId", "409去水印实验_A版_付费保存页_购买成功", "action", "409去水印实验_A版_付费保存页_购买成功")
        logActionSecondary("409去水印实验_A版_付费保存页_购买成功_$billingItemId")
        Log.d("GACN4_9", "_409去水印实验_付费保存页_购买成功: $billingItemId")
    }

    fun reportWatermarkRemovePopupPurchase(billingItemId: String) {
        ServiceLoaderHelper.checkAndLog(billingItemId, "billingItemId", "409去水印实验_A版_去除水印弹窗_内购页_购买成功", "action", "409去水印实验_A版_去除水印弹窗_内购页_购买成功")
        logActionSecondary("409去水印实验_A版_去除水印弹窗_内购页_购买成功_$billingItemId")
        Log.d("GACN4_9", "_409去水印实验_A版_去除水印弹窗_内购页_购买成功: $billingItemId")
    }

    fun reportWatermarkCameraPagePurchase(billingItemId: String) {
        ServiceLoaderHelper.checkAndLog(billingItemId, "billingItemId", "409去水印实验_A版_相机页_购买成功", "action", "409去水印实验_A版_相机页_购买成功")
        logActionSecondary("409去水印实验_A版_相机页_购买成功_$billingItemId")
        Log.d("GACN4_9", "_409去水印实验_相机页_购买成功: $billingItemId")
    }

    /**
     * Writes two secondary names for one purchase, one without and one with A版, each followed by
     * the id. The Analytics action between them carries the A版 name without the id.
     */
    fun reportWatermarkInnerPagePurchase(billingItemId: String) {
        ServiceLoaderHelper.checkAndLog(billingItemId, "billingItemId", "409去水印实验_内购页_购买成功", "action", "409去水印实验_内购页_购买成功")
        logActionSecondary("409去水印实验_内购页_购买成功_$billingItemId")

        Analytics.reportPurchaseAction("409去水印实验_内购页_A版_购买成功")
        logActionSecondary("409去水印实验_内购页_A版_购买成功_$billingItemId")
        Log.d("GACN4_9", "_409去水印实验_内购页_购买成功: ")
    }

    /**
     * The beauty parameter, camera theme, dial, fill light and overall beauty purchases share one
     * shape: checkAndLog, then a secondary log of the fixed name plus "_" and the id.
     */
    fun reportBeautyParamsPurchase(purchaseId: String) {
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", "相机_美颜模式_美颜参数_付费保存页_购买成功", "action", "相机_美颜模式_美颜参数_付费保存页_购买成功")
        logActionSecondary("相机_美颜模式_美颜参数_付费保存页_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_美颜参数_付费保存页_购买成功_xxx: $purchaseId")
    }

    fun reportCameraThemePurchase(purchaseId: String) {
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", "相机_美颜模式_相机主题_付费保存页_购买成功", "action", "相机_美颜模式_相机主题_付费保存页_购买成功")
        logActionSecondary("相机_美颜模式_相机主题_付费保存页_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_相机主题_付费保存页_购买成功_xxx: $purchaseId")
    }

    fun reportBeautyAdjustDialPurchase(purchaseId: String) {
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", "相机_美颜模式_美颜调节盘_付费保存页_购买成功", "action", "相机_美颜模式_美颜调节盘_付费保存页_购买成功")
        logActionSecondary("相机_美颜模式_美颜调节盘_付费保存页_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_美颜调节盘_付费保存页_购买成功_xxx: $purchaseId")
    }

    // --- Fill Light ---
    fun reportFillLightSelected(lightId: String) {
        // This name is built by CommonHelpers.checkAndConcat rather than a string template. The
        // call also receives the id and its parameter name ahead of the name pieces.
        logActionPrimary(CommonHelpers.checkAndConcat(lightId, "lightId", "相机_美颜模式_补光灯_", lightId, "_选中"))
        Log.d("GACN4_9", "相机_美颜模式_补光灯_xxx_选中: $lightId")
    }

    fun reportFillLightShoot(lightId: String) {
        // Passes the same pieces as reportFillLightSelected, with _拍摄 as the last piece in place
        // of _选中.
        logActionPrimary(CommonHelpers.checkAndConcat(lightId, "lightId", "相机_美颜模式_补光灯_", lightId, "_拍摄"))
        Log.d("GACN4_9", "相机_美颜模式_补光灯_xxx_拍摄: ")
    }

    fun reportFillLightSavePurchase(purchaseId: String) {
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", "相机_美颜模式_补光灯_付费保存页_购买成功", "action", "相机_美颜模式_补光灯_付费保存页_购买成功")
        logActionSecondary("相机_美颜模式_补光灯_付费保存页_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_付费保存页_购买成功_xxx: ")
    }

    fun reportBeautyPurchase(purchaseId: String) {
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", "相机_美颜模式_购买成功", "action", "相机_美颜模式_购买成功")
        logActionSecondary("相机_美颜模式_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_购买成功_xxx: ")
    }

    // --- Flash ---
    fun reportFlashClick(flashId: String) {
        // The pieces are the id and its parameter name, then the prefix, the id again and the
        // suffix. The result goes only to the primary log.
        val actionName = CommonHelpers.checkAndConcat(
            flashId,
            "flashId",
            "相机_美颜模式_闪光灯_",
            flashId,
            "_点击"
        )
        logActionPrimary(actionName)
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_点击:$flashId ")
    }

    /**
     * The effect variants use 相机_拍照_闪光灯_ without the 2 that the range variants carry. For flashId
     * "a", the photo action is 相机_拍照_闪光灯_a_拍摄_效果_1.
     */
    fun reportFlashShootEffect1(flashId: String) {
        val eventName = "相机_拍照_闪光灯_${flashId}_拍摄_效果_1"
        Analytics.reportPhotoAction(eventName)
        logActionPrimary("相机_美颜模式_闪光灯_${flashId}_拍摄_效果_1")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_效果_1: $flashId")
    }

    fun reportFlashShootEffect2(flashId: String) {
        val eventName = "相机_拍照_闪光灯_${flashId}_拍摄_效果_2"
        Analytics.reportPhotoAction(eventName)
        logActionPrimary("相机_美颜模式_闪光灯_${flashId}_拍摄_效果_2")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_效果_2: $flashId")
    }

    fun reportFlashShootEffect3(flashId: String) {
        val eventName = "相机_拍照_闪光灯_${flashId}_拍摄_效果_3"
        Analytics.reportPhotoAction(eventName)
        logActionPrimary("相机_美颜模式_闪光灯_${flashId}_拍摄_效果_3")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_效果_3: $flashId")
    }

    fun reportFlashShootEffect4(flashId: String) {
        val eventName = "相机_拍照_闪光灯_${flashId}_拍摄_效果_4"
        Analytics.reportPhotoAction(eventName)
        logActionPrimary("相机_美颜模式_闪光灯_${flashId}_拍摄_效果_4")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_效果_4: $flashId")
    }

    fun reportFlashShoot(flashId: String) {
        // The plain shoot event has no range or effect suffix. Here the debug line is written
        // before the primary log rather than after it.
        val eventName = "相机_拍照_闪光灯_${flashId}_拍摄"
        Analytics.reportPhotoAction(eventName)
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄:${flashId} ")
        logActionPrimary("相机_美颜模式_闪光灯_${flashId}_拍摄")
    }

    // --- Lens / Orientation ---
    fun reportLensFacingCount(isFront: Boolean) {
        // The flag selects a fixed segment: true gives 拍摄模式次数_beauty_前置镜头 and false gives
        // 拍摄模式次数_beauty_后置镜头.
        logActionPrimary("拍摄模式次数_beauty_${if (isFront) "前置" else "后置"}镜头")
        Log.d("GACN4_9", "拍摄模式次数_beauty_xx镜头: $isFront")
    }

    fun reportOrientationCount(isPortrait: Boolean) {
        // True selects 竖屏 and false selects 横屏, for example 拍摄模式次数_beauty_横屏 when isPortrait is
        // false.
        logActionPrimary("拍摄模式次数_beauty_${if (isPortrait) "竖屏" else "横屏"}")
        Log.d("GACN4_9", "拍摄模式次数_beauty_横屏_竖屏: $isPortrait")
    }

    // --- White Balance ---
    fun reportWhiteBalanceShoot(wbId: String) {
        // Uses the same checkAndConcat piece order as the flash and fill light names, with the
        // lowercase wb segment kept as it is.
        val actionName = CommonHelpers.checkAndConcat(
            wbId,
            "wbId",
            "相机_美颜模式_wb_",
            wbId,
            "_拍摄"
        )
        logActionPrimary(actionName)
        Log.d("GACN4_9", "相机_美颜模式_wb_xxx_拍摄: ")
    }

    // --- Ratio ---
    fun reportRatioSelected(ratioId: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(ratioId, "ratioId", "相机_美颜模式_比例_", ratioId, "_选中"))
        Log.d("GACN4_9", "相机_美颜模式_比例_xxx_选中: $ratioId")
    }

    fun reportRatioShoot(ratioId: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(ratioId, "ratioId", "相机_美颜模式_比例_", ratioId, "_拍摄"))
        Log.d("GACN4_9", "相机_美颜模式_比例_xxx_拍摄: $ratioId")
    }

    // --- Beauty Params ---
    fun reportBeautyParamClick(categoryId: String) {
        // Appended by template rather than checkAndConcat, so the id follows 点击_ directly and no
        // parameter name is passed along.
        logActionPrimary("相机_美颜模式_美颜参数_点击_$categoryId")
        Log.d("GACN4_9", "相机_美颜模式_美颜参数_点击_xxx: $categoryId")
    }

    fun reportBeautyParamShoot(paramName: String) {
        // Beauty-parameter shoot names carry a group segment: 五官 here, and 塑形 or 面部 in the next
        // two methods, which write no debug line.
        logActionPrimary("相机_美颜模式_美颜参数_拍摄_五官_$paramName")
        Log.d("GACN4_9", "相机_美颜模式_美颜参数_拍摄_五官_xxx: $paramName")
    }

    fun reportBeautyShapeParam(paramName: String) {
        logActionPrimary("相机_美颜模式_美颜参数_拍摄_塑形_$paramName")
    }

    fun reportBeautyFaceParam(paramName: String) {
        logActionPrimary("相机_美颜模式_美颜参数_拍摄_面部_$paramName")
    }

    // --- Beauty Palette ---
    fun reportBeautyPaletteShoot(position: String) {
        // The palette position goes to checkAndConcat like the ids above, placed between the 美颜盘_
        // prefix and the _拍摄 suffix.
        logActionPrimary(
            CommonHelpers.checkAndConcat(
                position, "position", "相机_美颜模式_美颜调色盘_美颜盘_", position, "_拍摄"
            )
        )
        Log.d("GACN4_9", "相机_美颜模式_美颜调色盘_美颜盘_xxx_拍摄: $position")
    }

    // --- Default Mode Start ---
    fun reportDefaultModeStart(modeName: String) {
        // Also reached through reportEntry. Mode name "x" gives 相机页启动_默认模式_x.
        logActionPrimary("相机页启动_默认模式_$modeName")
    }
}
