/*
 * Holds the page context and a flag that the back click consumes.
 */
package privacy.settings

import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingPageContext

class PrivacySettingState(
    val pageContext: PrivacySettingPageContext,
) {

    var settingsPending = false

}
