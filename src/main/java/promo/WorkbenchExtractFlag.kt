/*
 * Upgrade step that marks first-run users, those with lastEnterVersion of -1, for
 * SP_KEY_SHOULD_EXTRACT_NEW_WB; upgraders are left unchanged.
 */
package promo

import com.weltetec.depthEditor.app.serviceManager.SpHelper

class WorkbenchExtractFlag(stepCode: Int, versionCode: Int) : UpgradeStep(stepCode, versionCode) {
    override fun run() {
        if (UpgradeRunner.lastEnterVersion == -1) {
            SpHelper.putValue(true, "SP_KEY_SHOULD_EXTRACT_NEW_WB")
        }
    }
}
