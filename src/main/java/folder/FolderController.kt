package folder

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

/**
 * Whether the album folder list is open on an album or portfolio page. AlbumFolderView slides in
 * while isShowing is set and out once it clears.
 */
class FolderController(@JvmField val pageContext: BasePageContext<*>) {
    @JvmField
    var isShowing = false

    fun hide() {
        // An unchanged value returns early, so the event fires only on an actual change.
        if (!isShowing) {
            return
        }
        isShowing = false
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    /** A folder was picked from the list, which closes it. */
    fun notifyChanged() {
        hide()
    }
}
