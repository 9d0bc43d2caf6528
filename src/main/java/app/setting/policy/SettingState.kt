/*
 * Carries the settings page context, through which the link spans reach the page manager, plus an
 * enabled flag that starts false.
 */
package app.setting.policy

import com.weltetec.depthEditor.app.page.setting.SettingPageContext

class SettingState(val pageContext: SettingPageContext) {
    var enabled: Boolean = false
}
