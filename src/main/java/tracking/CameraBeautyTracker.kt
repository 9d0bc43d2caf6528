/*
 * Logs camera beauty taps and shots. Each call sends a general event, then a second one split by
 * whether the stored new-user flag is set. Callers use the shared instance in the companion.
 */
package tracking

import app.log.TipViewHolder
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import util.CommonHelpers

class CameraBeautyTracker : TipViewHolder() {
    // 点击
    fun clickBeautyCamera(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_美颜_", tips, "_点击"))
        // Reads SP_KEY_COMMON_IS_NEW_USER with a default of false, so a missing flag is logged as
        // an old user.
        if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            logActionPrimary("相机_美颜_${tips}_点击_新用户")
        } else {
            logActionPrimary("相机_美颜_${tips}_点击_老用户")
        }
    }

    fun shootBeauty(tips: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(tips, "name", "相机_美颜_", tips, "_拍摄"))
        if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            logActionPrimary("相机_美颜_${tips}_拍摄_新用户")
        } else {
            logActionPrimary("相机_美颜_${tips}_拍摄_老用户")
        }
    }

    fun shootShapeBeauty(name: String) {
        // Shaping and face events build their names with templates, not checkAndConcat, and place
        // the name after the shot segment.
        logActionPrimary("相机_美颜_塑形_拍摄_$name")

        if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            logActionPrimary("相机_美颜_塑形_拍摄_${name}_新用户")
        } else {
            logActionPrimary("相机_美颜_塑形_拍摄_${name}_老用户")
        }
    }

    fun shootFaceBeauty(name: String) {
        logActionPrimary("相机_美颜_面部_拍摄_$name")

        if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            logActionPrimary("相机_美颜_面部_拍摄_${name}_新用户")
        } else {
            logActionPrimary("相机_美颜_面部_拍摄_${name}_老用户")
        }
    }

    companion object {
        @JvmField
        val instance = CameraBeautyTracker()
    }
}
