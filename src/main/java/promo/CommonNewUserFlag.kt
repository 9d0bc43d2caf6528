/*
 * A v of 1 gives step 123 and version 60, others 0 and 0; v of 0 always sets the common new-user
 * flag, while other v mark only users whose lastEnterVersion isn't -1.
 */
package promo

import com.weltetec.depthEditor.app.serviceManager.SpHelper

class CommonNewUserFlag(val v: Int) :
    UpgradeStep(if (v == 1) 123 else 0, if (v == 1) 60 else 0) {
    override fun run() {
        when (v) {
            0 -> SpHelper.putValue(true, "SP_KEY_COMMON_IS_NEW_USER")
            else -> {
                if (UpgradeRunner.lastEnterVersion != -1) {
                    SpHelper.putValue(true, "SP_KEY_USER_BEFORE_CN_3_7_1")
                }
            }
        }
    }
}
