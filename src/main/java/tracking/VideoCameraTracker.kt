/*
 * Logs video-capture purchase and resolution events through the inherited logActionPrimary and
 * logActionSecondary, with one id-checked purchase path.
 */
package tracking

import app.log.TipViewHolder
import util.ServiceLoaderHelper

object VideoCameraTracker : TipViewHolder() {
    val instance: VideoCameraTracker get() = this


    /**
     * Passes the id to checkAndLog under the label "id" rather than "purchaseId", then logs the
     * key with "_id" appended.
     */
    fun trackVideoPaySavePurchase(id: String) {
        val key = "相机_微单模式_视频_付费保存页_购买成功"
        ServiceLoaderHelper.checkAndLog(id, "id", key, "action", key)
        logActionSecondary("${key}_$id")
    }

    fun trackVideoWeiboCameraPurchase() {
        logActionSecondary("相机_微单模式_视频_微单相机_购买成功")
    }

    fun trackVideoBeautyPurchase() {
        logActionSecondary("相机_微单模式_视频_美颜_购买成功")
    }

    /**
     * An alias for trackVideoCaptureResolution, producing the same key.
     */
    fun trackVideoResolution(name: String) = trackVideoCaptureResolution(name)

    fun trackVideoCaptureResolution(name: String) {
        val key = "相机_微单模式_视频拍摄_分辨率_$name"
        logActionPrimary(key)
    }

    fun trackBeautyRegulatorPaySave(name: String) {
        val key = "相机_美颜模式_美颜调节盘_付费保存页_${name}_购买成功"
        logActionSecondary(key)
    }

}
