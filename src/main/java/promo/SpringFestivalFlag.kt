/*
 * A v of 1 gives step 145 and version 95, other values 149 and 100; v of 0 sets the 2026 spring
 * festival flag only for new users, where lastEnterVersion is -1.
 */
package promo

import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.context.AppInfo
import util.MessageHelper

class SpringFestivalFlag(val v: Int) :
    UpgradeStep(if (v == 1) 145 else 149, if (v == 1) 95 else 100) {

    override fun run() {
        when (v) {
            0 -> {
                if (UpgradeRunner.lastEnterVersion == -1) {
                    val ctx = AppInfo.appContext
                    SpHelper.putValue(true, "SP_KEY_2026_SPRING_FESTIVAL_IS_NEW_USER")
                }
            }
            else -> {
                val ctx = AppInfo.appContext
                // Any v besides 0 logs lastEnterVersion before checking it, so upgrading users are
                // logged too, then sets the 2025 national day flag only for -1.
                val lastVersion = UpgradeRunner.lastEnterVersion
                MessageHelper.logInt("upgrade: true,", lastVersion, "UpgradeToVersionCN95")
                if (lastVersion == -1) {
                    SpHelper.putValue(true, "SP_KEY_2025_NATIONAL_DAY_IS_NEW_USER")
                }
            }
        }
    }
}
