/*
 * Holds the page context and a pending flag shared with the revoke dialog.
 */
package privacy

import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingPageContext

class RevokePrivacyState(pageContext: PrivacySettingPageContext) {

    val context: PrivacySettingPageContext = pageContext

    var pending = false
}
