package warning

import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * Whether an album page's warning sheet is showing; back on the page clears it and refreshes the
 * page through its SCALE event.
 */
class WarningState(@JvmField val pageContext: BasePageContext<*>) {
    @JvmField var isShowing: Boolean = false
}
