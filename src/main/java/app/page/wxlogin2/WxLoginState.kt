/*
 * Toggle state for the login dialog that holds the agreement flag and a prebuilt shake event.
 * Activating always marks the agreement as given before the base toggle runs.
 */
package app.page.wxlogin2

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import app.context.AppInfo
import app.ui.PageEventToggle

class WxLoginState(
    pageContext: BaseEditPageContext
) : PageEventToggle(pageContext) {

    val shakeEvent = Event(5)
    var agreed = false

    init {
        shakeEvent.putExtraInfo("EVENT_SHAKE_TEXT", "")
    }

    override fun activate() {
        val context = AppInfo.appContext
        agreed = true
        super.activate()
    }
}
