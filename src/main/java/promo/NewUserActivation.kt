/*
 * Marks a new user, one whose lastEnterVersion is -1, for activation and the spring festival
 * promotion and logs one event, unless the feature flags report unlocked.
 */
package promo

import util.MainThread
import app.context.AppInfo
import app.dispatch6.CameraTaskRunnable
import com.weltetec.depthEditor.app.serviceManager.AppStatusStore
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.preference.PreferenceStore
import tracking.LivePhotoTracker

/**
 * 新用户激活标记
 */
class NewUserActivation(stepCode: Int, versionCode: Int) : UpgradeStep(stepCode, versionCode) {
    override fun run() {
        if (UpgradeRunner.lastEnterVersion == -1) {
            val ctx = AppInfo.appContext
            if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                val isEnable: Boolean = AppStatusStore.statusFlag
                // This flag is written through AppStatusStore's preferences, while the promotion
                // flag below goes through SpHelper.
                AppStatusStore.preferences.edit()
                    .putBoolean("SP_KEY_NEW_USER_ACTIVATION_IS_NEW_USER", true).apply()
                SpHelper.putValue(true, "SP_KEY_2024_SPRING_FESTIVAL_PROMOTION_IS_NEW_USER")
                LivePhotoTracker.instance.logActionPrimary("新用户激活_生效人数")
            }
        }
        // Posted on every run, for new and upgrading users alike.
        MainThread.post(CameraTaskRunnable(5))
    }
}
