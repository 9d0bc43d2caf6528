/*
 * Upgrade step that sets the 2024 new-year promotion new-user flag only when lastEnterVersion is
 * -1, and otherwise does nothing.
 */
package promo

import com.weltetec.depthEditor.app.serviceManager.SpHelper

class NewYearPromoFlag : UpgradeStep {
    constructor(stepCode: Int, versionCode: Int) : super(stepCode, versionCode)

    override fun run() {
        if (UpgradeRunner.lastEnterVersion == -1) {
            SpHelper.putValue(true, "SP_KEY_2024_NEW_YEAR_PROMOTION_IS_NEW_USER")
        }
    }
}
