package lens.intro

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * A small page state of the edit page: a shown flag, a count, and a list with a current index.
 * Its clickers change one of them and send updateEvent to the page.
 */
class CountedState(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField var shown = false
    @JvmField var count = 0
    @JvmField val items = ArrayList<Any?>()
    @JvmField var index = 0
    @JvmField val updateEvent: Event = Event.EventPresets.EVENT_PAGE_STATE_UPD
}
