/*
 * Turns camera-mode user actions into analytics event keys and sends them through the logging
 * methods inherited from TipViewHolder. The log* members are thin aliases that forward to a track*
 * method, so both names produce the same key. Shot, click and selection events go to
 * logActionPrimary. Purchase events go to logActionSecondary, and several of them first pass the
 * purchase id to ServiceLoaderHelper.checkAndLog. The object holds no state of its own, so the
 * methods can be called in any order.
 */
package tracking

import analytics2.Analytics
import app.log.TipViewHolder
import util.ServiceLoaderHelper

object CameraModeTracker : TipViewHolder() {
    /**
     * Returns the object itself, so callers that go through instance reach the same single object
     * as direct calls.
     */
    val instance: CameraModeTracker get() = this

    // The capture coroutine's names for the events below: flash power 0-3 is effect 1-4 and
    // flash scattering 1-4 is range 1-4.
    fun logEvent(key: String) = logActionPrimary(key)
    fun logFlashModeShot(flashName: String) = trackFlashShoot(flashName)
    fun logFlashPowerZero(flashName: String) = trackFlashEffect1(flashName)
    fun logFlashPowerOne(flashName: String) = trackFlashEffect2(flashName)
    fun logFlashPowerTwo(flashName: String) = trackFlashEffect3(flashName)
    fun logFlashPowerThree(flashName: String) = trackFlashEffect4(flashName)
    fun logFlashScatteringOne(flashName: String) = trackFlashRange1(flashName)
    fun logFlashScatteringTwo(flashName: String) = trackFlashRange2(flashName)
    fun logFlashScatteringThree(flashName: String) = trackFlashRange3(flashName)
    fun logFlashScatteringFour(flashName: String) = trackFlashRange4(flashName)
    fun logFeatureShot(paramsId: String) = trackBeautyFeatureShoot(paramsId)
    fun logFaceShapeShot(paramsId: String) = trackBeautyShapeShoot(paramsId)
    fun logSkinShot(paramsId: String) = trackBeautyFaceShoot(paramsId)
    fun logBeautyPresetShot(presetName: String) = trackBeautyPresetShoot(presetName)

    /**
     * The flash name sits between fixed segments rather than at the end. For flashName "A", the
     * key contains "_A_" just before the shot segment.
     */
    fun trackFlashShoot(flashName: String) {
        val key = "相机_微单模式_闪光灯_${flashName}_拍摄"
        logActionPrimary(key)
    }

    /**
     * The four effect keys repeat the key from trackFlashShoot and add an effect segment, and they
     * differ only in the trailing digit 1 to 4.
     */
    fun trackFlashEffect1(flashName: String) {
        val key = "相机_微单模式_闪光灯_${flashName}_拍摄_效果_1"
        logActionPrimary(key)
    }

    fun trackFlashEffect2(flashName: String) {
        val key = "相机_微单模式_闪光灯_${flashName}_拍摄_效果_2"
        logActionPrimary(key)
    }

    fun trackFlashEffect3(flashName: String) {
        val key = "相机_微单模式_闪光灯_${flashName}_拍摄_效果_3"
        logActionPrimary(key)
    }

    fun trackFlashEffect4(flashName: String) {
        val key = "相机_微单模式_闪光灯_${flashName}_拍摄_效果_4"
        logActionPrimary(key)
    }

    /**
     * Built like the effect keys, but with a range segment and a trailing digit 1 to 4.
     */
    fun trackFlashRange1(flashName: String) {
        val key = "相机_微单模式_闪光灯_${flashName}_拍摄_范围_1"
        logActionPrimary(key)
    }

    fun trackFlashRange2(flashName: String) {
        val key = "相机_微单模式_闪光灯_${flashName}_拍摄_范围_2"
        logActionPrimary(key)
    }

    fun trackFlashRange3(flashName: String) {
        val key = "相机_微单模式_闪光灯_${flashName}_拍摄_范围_3"
        logActionPrimary(key)
    }

    fun trackFlashRange4(flashName: String) {
        val key = "相机_微单模式_闪光灯_${flashName}_拍摄_范围_4"
        logActionPrimary(key)
    }

    /**
     * Uses a click segment instead of the shot segment, so clicks and shots with the same flash
     * name are logged as separate events.
     */
    fun trackFlashClick(flashName: String) {
        val key = "相机_微单模式_闪光灯_${flashName}_点击"
        logActionPrimary(key)
    }

    /**
     * checkAndLog receives the id under the label "purchaseId" and the base key under "action"
     * before anything is logged. The secondary log then runs on the base key plus an underscore
     * and the id, so purchaseId "p1" gives a key ending in "_p1".
     */
    fun trackFlashPurchaseSaveSuccess(purchaseId: String) {
        val key = "相机_微单模式_闪光灯_付费保存页_购买成功"
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", key, "action", key)
        logActionSecondary("${key}_$purchaseId")
    }

    fun trackPurchaseSavePageSuccess(purchaseId: String) {
        val key = "相机_微单模式_付费保存页_购买成功"
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", key, "action", key)
        logActionSecondary("${key}_$purchaseId")
    }

    /**
     * The camera name is placed inside the key, and ServiceLoaderHelper.checkAndLog is not called
     * here.
     */
    fun trackSemiPaidCameraSuccess(cameraName: String) {
        val key = "相机_微单模式_半付费相机_${cameraName}_付费保存页_购买成功"
        logActionSecondary(key)
    }

    fun trackWeiboCameraPurchase(cameraName: String) {
        val key = "相机_微单模式_微单相机_${cameraName}_购买成功"
        logActionSecondary(key)
    }

    fun trackWeiboCameraIntroPurchase(cameraName: String) {
        val key = "相机_微单模式_微单相机_介绍弹窗_${cameraName}_购买成功"
        logActionSecondary(key)
    }

    fun trackWeiboCameraIntroInnerPurchase(purchaseId: String) {
        val key = "相机_微单模式_微单相机_介绍弹窗_内购页_购买成功"
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", key, "action", key)
        logActionSecondary("${key}_$purchaseId")
    }

    fun trackWeiboCameraPaySavePurchase(purchaseId: String) {
        val key = "相机_微单模式_微单相机_付费保存页_购买成功"
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", key, "action", key)
        logActionSecondary("${key}_$purchaseId")
    }

    fun trackBeautyPaySavePurchase(purchaseId: String) {
        val key = "相机_微单模式_美颜_付费保存页_购买成功"
        ServiceLoaderHelper.checkAndLog(purchaseId, "purchaseId", key, "action", key)
        logActionSecondary("${key}_$purchaseId")
    }

    /**
     * Unlike the flash keys, paramsId is appended at the very end of the key.
     */
    fun trackBeautyFeatureShoot(paramsId: String) {
        val key = "相机_微单模式_美颜_拍摄_五官_$paramsId"
        logActionPrimary(key)
    }

    fun trackBeautyShapeShoot(paramsId: String) {
        val key = "相机_微单模式_美颜_拍摄_塑形_$paramsId"
        logActionPrimary(key)
    }

    fun trackBeautyFaceShoot(paramsId: String) {
        val key = "相机_微单模式_美颜_拍摄_面部_$paramsId"
        logActionPrimary(key)
    }

    /**
     * Each call produces two events: a fixed name through Analytics.logEvent, then the same name
     * with presetName appended through logActionPrimary.
     */
    fun trackBeautyPresetShoot(presetName: String) {
        Analytics.logEvent("相机_微单模式_美颜_预设_拍摄")
        val key = "相机_微单模式_美颜_预设_拍摄_$presetName"
        logActionPrimary(key)
    }

    fun trackBeautyPresetSelect(presetName: String) {
        Analytics.logEvent("相机_微单模式_美颜_预设_选中")
        val key = "相机_微单模式_美颜_预设_选中_$presetName"
        logActionPrimary(key)
    }

    /**
     * The order is reversed compared with the other purchase methods. The id-suffixed key goes to
     * logActionSecondary first, then the fixed name without the id goes to
     * Analytics.logPurchaseEvent, and checkAndLog is never called.
     */
    fun trackCameraPurchaseSuccess(purchaseId: String) {
        logActionSecondary("相机_微单模式_购买成功_$purchaseId")
        Analytics.logPurchaseEvent("相机_微单模式_购买成功")
    }
}
