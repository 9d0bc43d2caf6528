package app.clicks

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The lens param intro of the edit page: whether it shows, and for which param key. Showing it
 * redraws the page.
 */
class CalvaVoIntroState(val host: BaseEditPageContext) {
    var showing = false
    var paramKey: String? = null

    fun show(key: String) {
        paramKey = key
        showing = true
        host.dispatchEvent(Event.EventPresets.SCALE)
    }
}
