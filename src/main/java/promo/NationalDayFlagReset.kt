/*
 * Clears two national-day new-user flags for users whose lastEnterVersion isn't -1, the value the
 * other steps treat as a new user; first-run users keep whatever the flags hold. Step and version
 * codes come from the caller.
 */
package promo

import app.context.AppInfo
import com.weltetec.depthEditor.app.serviceManager.SpHelper

/**
 * 老用户升级时把 “SP_KEY_HOME_2024_NATIONALDAY_NEWUSER” 及 “..._NEWUSER_2” 都置为 false。
 */
class NationalDayFlagReset(stepCode: Int, versionCode: Int) : UpgradeStep(stepCode, versionCode) {
    override fun run() {
        val ctx = AppInfo.appContext
        if (UpgradeRunner.lastEnterVersion != -1) {
            var sp = SpHelper.spStore
            sp.putBoolean("SP_KEY_HOME_2024_NATIONALDAY_NEWUSER", false)
            sp.putBoolean("SP_KEY_HOME_2024_NATIONALDAY_NEWUSER_2", false)
        }
    }
}
