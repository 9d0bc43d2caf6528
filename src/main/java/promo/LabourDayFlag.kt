/*
 * Upgrade step whose codes come from v: 1 gives step 149 and version 98, any other value 150 and
 * 102.
 */
package promo

import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.context.AppInfo

/**
 * SP_KEY_2026_LABOUR_DAY_IS_NEW_USER (v=0)
 *     or SP_KEY_2025_NEW_YEAR_IS_NEW_USER (v=1)
 */
class LabourDayFlag(val v: Int) :
    UpgradeStep(if (v == 1) 149 else 150, if (v == 1) 98 else 102) {

    override fun run() {
        // Both branches write only when lastEnterVersion is -1; otherwise run does nothing.
        when (v) {
            0 -> {
                if (UpgradeRunner.lastEnterVersion == -1) {
                    val ctx = AppInfo.appContext
                    SpHelper.putValue(true, "SP_KEY_2026_LABOUR_DAY_IS_NEW_USER")
                }
            }
            else -> {
                if (UpgradeRunner.lastEnterVersion == -1) {
                    SpHelper.putValue(true, "SP_KEY_2025_NEW_YEAR_IS_NEW_USER")
                }
            }
        }
    }
}
