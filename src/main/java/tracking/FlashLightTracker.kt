/*
 * Logs flash events from the colour-adjust page and the camera, plus export usage. Most methods
 * pass the argument, its label and fixed prefix and suffix text to CommonHelpers.checkAndConcat,
 * then log the result with logActionPrimary. The numbered variants differ only in their suffix.
 * Callers reach one shared object under three field names.
 */
package tracking

import app.log.TipViewHolder
import util.CommonHelpers

class FlashLightTracker : TipViewHolder() {
    fun saveAdjustFlash(tip: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tip, "name", "调色_闪光灯_", tip, "_保存"))
    }

    fun clickAdjustFlash(tip: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tip, "name", "调色_闪光灯_", tip, "_点击"))
    }

    fun exportFlashUsage(name: String) {
        // Builds its name with a template instead of checkAndConcat.
        logActionPrimary("导出资源使用_闪光灯_$name")
    }

    fun shootFlash(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_拍照_闪光灯_", tips, "_拍摄"))
    }

    fun shootFlashEffect1(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_拍照_闪光灯_", tips, "_拍摄_效果_1"))
    }

    fun shootFlashEffect2(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_拍照_闪光灯_", tips, "_拍摄_效果_2"))
    }

    fun shootFlashEffect3(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_拍照_闪光灯_", tips, "_拍摄_效果_3"))
    }

    fun shootFlashEffect4(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_拍照_闪光灯_", tips, "_拍摄_效果_4"))
    }

    /**
     * Range events use a different prefix from the effect events above, so they form a separate
     * event group.
     */
    fun shootFlashRange1(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_拍照_闪光灯2_", tips, "_拍摄_范围_1"))
    }

    fun shootFlashRange2(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_拍照_闪光灯2_", tips, "_拍摄_范围_2"))
    }

    fun shootFlashRange3(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_拍照_闪光灯2_", tips, "_拍摄_范围_3"))
    }

    fun shootFlashRange4(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_拍照_闪光灯2_", tips, "_拍摄_范围_4"))
    }

    fun clickCameraFlash(tip: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tip, "name", "相机_拍照_闪光灯_", tip, "_点击"))
    }

    /**
     * Takes no argument and always logs the same fixed event name.
     */
    fun clickFlash() {
        logActionPrimary("相机_拍照_闪光灯_点击")
    }

    /**
     * Tier saves put the tier number before the save suffix, with one method for each tier from 1
     * to 4.
     */
    fun saveAdjustFlashTier1(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "调色_闪光灯_", tips, "_1档_保存"))
    }

    fun saveAdjustFlashTier2(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "调色_闪光灯_", tips, "_2档_保存"))
    }

    fun saveAdjustFlashTier3(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "调色_闪光灯_", tips, "_3档_保存"))
    }

    fun saveAdjustFlashTier4(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "调色_闪光灯_", tips, "_4档_保存"))
    }

    companion object {
        @JvmField
        val INSTANCE: FlashLightTracker = FlashLightTracker()

        /**
         * instance and Instance point at the INSTANCE object, so all three names are one tracker.
         */
        @JvmField
        val instance: FlashLightTracker = INSTANCE

        @JvmField
        val Instance: FlashLightTracker = INSTANCE
    }
}
