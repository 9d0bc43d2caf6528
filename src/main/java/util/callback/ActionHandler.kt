package util.callback

import app.task4.MediaExporter
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

/**
 * The save panel of the album and portfolio pages: a caller sets [target] (or [selectedBean]) and
 * [mode] (1: save the video) and calls [execute]. While the video exports, the progress task sets
 * [progress] and [estimateTime] (seconds) and asks the page to redraw; [dismiss] closes the panel.
 */
class ActionHandler(val pageContext: BasePageContext<*>) {
    var target: Any? = null
    var selectedBean: Any? = null
    var mode = 0
    var progress = 0f
    var estimateTime = 0
    var isShowing = false

    fun execute() {
        val bean = (target ?: selectedBean) as? CameraMediaBean ?: return
        if (mode != 1) return
        isShowing = true
        progress = 0f
        estimateTime = 0
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
        MediaExporter.INSTANCE.exportVideo(bean.path, bean.useExtendWatermark()) { dismiss() }
    }

    /** The deferred follow-up the dispatch tasks post: runs the pending save. */
    fun handle() = execute()

    fun dismiss() {
        isShowing = false
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
