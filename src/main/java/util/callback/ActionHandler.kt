package util.callback

import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * The target the numbered task dispatchers hand a page action to: run it (handle or execute),
 * dismiss it, report its progress, and name the page it belongs to so the album and portfolio
 * pages can reschedule their timers afterwards.
 */
interface ActionHandler {
    val pageContext: BasePageContext<*>?
    var progress: Float

    fun handle()

    fun execute()

    fun dismiss()
}
