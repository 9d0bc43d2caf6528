package app.page.export

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The edit page's export usage panel (EditPageController.exportUsageTracker): the top menu's
 * export shows it once (shown) when no pro content blocks the export; its export click calls
 * trackExportUsage and opens the result page.
 */
class ExportUsageTracker(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField var shown: Boolean = false
    @JvmField var callback: Runnable? = null

    /** The tree shows nothing it records; the caller goes on to the result page. */
    fun trackExportUsage() {
    }
}
