package app.page.export

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The export prompt of the edit page: the top menu's export button opens it (shown) for a user
 * whose export is not unlocked, clearing the callback an earlier showing left, and the page
 * redraws on the event it sends.
 */
class ExportUsageTracker(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField
    var shown: Boolean = false

    @JvmField
    var callback: Runnable? = null

    /** Set when a page event is still owed once the queued export work has run. */
    @JvmField
    var pendingEvent: Boolean = false

    /** Closes the prompt; its page event is owed until the queued export work has run. */
    fun dismiss() {
        shown = false
        pendingEvent = true
    }

    /** The tree shows nothing it records; the caller goes on to the result page. */
    fun trackExportUsage() {
    }
}
