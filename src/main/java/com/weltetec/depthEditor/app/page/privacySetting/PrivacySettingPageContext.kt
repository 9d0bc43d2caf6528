/*
 * Page context for the privacy settings screen. It owns the three overlay state objects, each
 * built with this context, and names PrivacySettingActivity as the activity that displays them.
 */
package com.weltetec.depthEditor.app.page.privacySetting

import com.weltetec.depthEditor.app.page.BasePageContext
import app.base.PageNavigator
import privacy.settings.PrivacySettingState
import app.privacy.revoke.RevokeDialogState
import privacy.RevokePrivacyState

class PrivacySettingPageContext(appContext: PageNavigator) :
    BasePageContext<PrivacySettingActivity>(appContext) {

    val personalInfoCollectState = PrivacySettingState(this)

    val revokePolicyState = RevokeDialogState(this)

    val revokeConfirmState = RevokePrivacyState(this)

    override fun getActivityClass(): Class<PrivacySettingActivity> {
        return PrivacySettingActivity::class.java
    }
}
