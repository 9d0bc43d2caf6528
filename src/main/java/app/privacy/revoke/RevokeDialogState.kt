/*
 * Flags whether the revoke-agreement prompt is showing on its privacy-setting page.
 */
package app.privacy.revoke

import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingPageContext

class RevokeDialogState(val pageContext: PrivacySettingPageContext) {
    var pending = false
}
